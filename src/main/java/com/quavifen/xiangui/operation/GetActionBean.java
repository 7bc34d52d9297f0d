/*
 * Sends one-off authenticated POST actions to the server and hands the parsed reply back to a
 * caller. The actions cover deletes, circle management, favourites, orders, refunds, logistics,
 * feedback and several lookups. Building an instance reads the session key from
 * MainFragmentActivity.data and shows a loading dialog at once; the caller then invokes one action
 * method with an OkGoFinishListener. Each action stores that listener in the shared mListener
 * field, posts a form whose act field selects the operation to an endpoint from Urls.Action, and
 * on reply dismisses the dialog, parses the JSON with Gson into an action-specific type and passes
 * both raw string and object to the listener. Network failures dismiss the dialog and are
 * forwarded to onError unchanged.
 */
package com.quavifen.xiangui.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.google.gson.Gson;
import com.hyphenate.easeui.ApiToinfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiCircleDetail;
import dao.ApiDao.ApiDemandShowcall;
import dao.ApiDao.ApiGoodsOrder;
import dao.ApiDao.ApiGoodsShowcall;
import dao.ApiDao.ApiServiceShowcall;
import dao.ApiDao.ApiTradeDetail;
import dao.ApiDao.ApiUsershopShopinfo;
import dao.ApiDao.PubStatus;
import dao.ApiDao.RefundStatus;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * The dialog is shown only in the constructor and no method shows it again, so a second action on
 * the same instance runs without a visible spinner. A fresh instance per action keeps one spinner
 * and one listener tied to one request.
 */
public class GetActionBean {
    /**
     * Loading spinner owned by this instance. Every path that ends an action dismisses it: a
     * reply, a network error, a failed local check or a caught parse error. Three lookups also
     * dismiss it before sending.
     */
    private Dialog pDialog;

    /**
     * Session key read once in the constructor and sent as the userkey form field by every action
     * except ApiHxuserinfo. It is a copy of the String taken at construction, so a later change to
     * the session object is not seen by an existing instance.
     */
    private String UserKey = "";
    private String UserName = "";
    private int UserId = 0;

    /**
     * Must be an Activity, since the constructor casts it to inflate the dialog layout. It is also
     * the context for validation toasts and parse-error toasts.
     */
    private Context mContext;

    /**
     * Creating the object has a visible side effect: the spinner appears before any action is
     * chosen. An instance built without calling an action leaves the spinner on screen, since only
     * the action callbacks and validation branches dismiss it.
     */
    public GetActionBean(Context mContext) {
        this.mContext = mContext;

        try {

            // All three values come from the same static session object. If that object or its
            // data is not available yet, the call throws, the remaining assignments are skipped,
            // and the fields keep their initial values, so later requests still go out with the
            // initial UserKey.
            UserKey = MainFragmentActivity.data.getData().getUserkey();
            UserName = MainFragmentActivity.data.getData().getUsername();
            UserId = MainFragmentActivity.data.getData().getId();

        } catch (Exception e) {
            // The failure is only logged as a warning; the constructor carries on and still builds
            // and shows the dialog.
            Logger.w(e.toString());
        }

        // 加载对话框，创建时即显示，请求结束后关闭
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.loading_spinkit, null);
        // The CustomDialog style wraps the inflated spinner view. show() comes after
        // setContentView, so the dialog appears with its content already set.
        pDialog = new Dialog(mContext, R.style.CustomDialog);
        pDialog.setContentView(view);
        pDialog.show();
    }

    /**
     * 删除服务
     */
    public void ApiServiceDel(OkGoFinishListener listener, int ID) {
        // The listener is stored in the instance field rather than captured by the callback. If
        // another action starts on this object before the reply arrives, both replies go to the
        // newer listener.
        this.mListener = listener;
        // Form fields: act selects the operation on the api_service module, userkey identifies the
        // session and id names the record. The goods and demand deletes below use the same three
        // fields, changing only the module.
        PostRequest request = OkGo.post(Urls.Action("api_service"))
                .tag(this)
                .params("act", "del")
                .params("userkey", UserKey)
                .params("id", ID);
        // execute is asynchronous: this method returns at once and the result arrives later in
        // exactly one of the two callbacks below.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed first, so the spinner closes even when no listener was given.
                pDialog.dismiss();
                // The reply is mapped onto PubStatus, the status shape shared by most write
                // actions here. The raw string is passed along as well, so a caller can still read
                // fields that PubStatus does not map.
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                // A null listener is tolerated: the request still runs and the dialog still
                // closes, and the reply is simply dropped.
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the base StringCallback error handling before this class's own cleanup and
                // forwarding.
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    // Forwards the OkHttp call, response and exception untouched, so the caller
                    // decides how to report the failure.
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 删除商品
     */
    public void ApiGoodsDel(OkGoFinishListener listener, int ID) {
        // Same flow as ApiServiceDel, differing only in the api_goods module.
        this.mListener = listener;
        // Deletes a goods record by id under the current session; the reply is a plain PubStatus.
        PostRequest request = OkGo.post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "del")
                .params("userkey", UserKey)
                .params("id", ID);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 删除需求
     */
    public void ApiDemandDel(OkGoFinishListener listener, int ID) {
        // Same flow as ApiServiceDel, differing only in the api_demand module.
        this.mListener = listener;
        // Deletes a demand record by id; act, userkey and id have the same roles as in the other
        // deletes.
        PostRequest request = OkGo.post(Urls.Action("api_demand"))
                .tag(this)
                .params("act", "del")
                .params("userkey", UserKey)
                .params("id", ID);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 新增意见反馈
     */
    public void ApiProposalAdd(OkGoFinishListener listener, final String sContent) {
        // No local checks: an empty sContent is posted as is and any rejection comes from the
        // server's reply.
        this.mListener = listener;
        // General feedback is sent with typeid 0 and an empty itemid. ApiProposalMsgAdd uses the
        // same proposal act with typeid 2, a real itemid and a source, so these fields are all
        // that tell the two kinds apart.
        PostRequest request = OkGo.post(Urls.Action("api_message"))
                .tag(this)
                .params("act", "proposal")
                .params("userkey", UserKey)
                .params("content", sContent)
                .params("typeid", 0)
                .params("itemid", "");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 留言反馈
     */
    public void ApiProposalMsgAdd(OkGoFinishListener listener, int ItemId, String sContent, int source) {
        // Same listener handling as the other actions; the reply is a PubStatus.
        this.mListener = listener;
        // Posts to the same api_message module and act as ApiProposalAdd, adding the item being
        // commented on and the caller's source value, both sent unchanged.
        PostRequest request = OkGo.post(Urls.Action("api_message"))
                .tag(this)
                .params("act", "proposal")
                .params("userkey", UserKey)
                .params("content", sContent)
                .params("typeid", 2)
                .params("itemid", ItemId)
                .params("source", source);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 回复消息
     */
    public void ApiMessageReply(OkGoFinishListener listener, int ID, String sContent) {
        this.mListener = listener;

        // Debug logging of the target id and reply text before the request is built. It has no
        // effect on what is sent.
        Logger.d("id" + ID);
        Logger.d("sContent" + sContent);

        // A reply uses act reply and carries the message id, instead of the typeid and itemid pair
        // used by the proposal actions.
        PostRequest request = OkGo.post(Urls.Action("api_message"))
                .tag(this)
                .params("act", "reply")
                .params("userkey", UserKey)
                .params("content", sContent)
                .params("id", ID);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 新增圈子
     */
    public void ApiCircleAdd(OkGoFinishListener listener, String Add_Circle_Title, String Add_Circle_Tag,
                             String Add_Circle_Indclass, File Add_Circle_FacePic) {
        // The listener is stored even when a check below rejects the form, though in that case it
        // is never called.
        this.mListener = listener;

        // Checks run in order and stop at the first failure. For example, an empty title together
        // with an empty tag shows only the title message. Each failed check shows a toast and
        // closes the dialog but never calls the listener, so the caller gets no callback for a
        // rejected form.
        if (Add_Circle_Title.length() == 0) {
            ToastUtil.show(mContext, "圈子名称不能为空");
            pDialog.dismiss();
        } else if (Add_Circle_Tag.length() == 0) {
            ToastUtil.show(mContext, "圈子介绍不能为空");
            pDialog.dismiss();
        } else if (Add_Circle_Indclass.length() == 0) {
            ToastUtil.show(mContext, "请选择行业类型");
            pDialog.dismiss();
        } else if (!Add_Circle_FacePic.exists()) {
            ToastUtil.show(mContext, "请选择头像");
            pDialog.dismiss();
        } else {

            // Reached only when all four checks pass. pics[] is the field name for the image, and
            // attaching a File makes OkGo send the request as multipart form data.
            PostRequest request = OkGo.post(Urls.Action("api_circle"))
                    .tag(this)
                    .params("act", "add")
                    .params("userkey", UserKey)
                    .params("title", Add_Circle_Title)
                    .params("tag", Add_Circle_Tag)
                    .params("indclass", Add_Circle_Indclass)
                    .params("pics[]", Add_Circle_FacePic);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Same reply handling as the other write actions: close the spinner, parse to
                    // PubStatus, notify.
                    pDialog.dismiss();
                    PubStatus result = new Gson().fromJson(s, PubStatus.class);
                    if (mListener != null) {
                        mListener.onSuccess(s, result);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    pDialog.dismiss();
                    if (mListener != null) {
                        mListener.onError(call, response, e);
                    }
                }
            });
        }
    }

    /**
     * 编辑圈子图片
     */
    public void ApiCircleEditpic(OkGoFinishListener listener, int id, int typeid, File Edit_Pic) {
        // Unlike ApiCircleAdd, nothing is checked locally before the upload.
        this.mListener = listener;

        // id and typeid go straight to the server with the new image under pics[], so an
        // unreadable File shows up only as a failed request.
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "editpic")
                .params("userkey", UserKey)
                .params("id", id)
                .params("typeid", typeid)
                .params("pics[]", Edit_Pic);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 删除圈子
     */
    public void ApiCircleCircledel(OkGoFinishListener listener, int ID) {
        // Same shape as the simple deletes, on the api_circle module with act circledel.
        this.mListener = listener;
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "circledel")
                .params("userkey", UserKey)
                .params("id", ID);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 转让圈子
     */
    public void ApiCircleTranser(OkGoFinishListener listener, int id, int touserid) {
        // Same listener handling as the other circle actions; the reply is a PubStatus.
        this.mListener = listener;
        // touserid names the member who receives the circle given by id; both are sent as given.
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "transfer")
                .params("userkey", UserKey)
                .params("id", id)
                .params("touserid", touserid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 申请加入圈子
     */
    public void ApiCircleJoin(OkGoFinishListener listener, int iD) {
        // The join, signout, review, remove and recovery actions each post only act, userkey and
        // one id to api_circle.
        this.mListener = listener;
        // They differ solely in the act string, so which record id refers to is decided by the
        // server for each act.
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "join")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 退出圈子
     */
    public void ApiCircleSignout(OkGoFinishListener listener, int iD) {
        // Leaves the circle identified by iD; only the act value differs from ApiCircleJoin.
        this.mListener = listener;
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "signout")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 审核圈子成员加入
     */
    public void ApiCircleReview(OkGoFinishListener listener, int iD) {
        // Approves a pending membership; the id is passed through as given.
        this.mListener = listener;
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "review")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 移除圈子成员
     */
    public void ApiCircleRemove(OkGoFinishListener listener, int iD) {
        // Removes a member; same request shape as ApiCircleReview with act remove.
        this.mListener = listener;
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "remove")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 恢复圈子成员
     */
    public void ApiCircleRecovery(OkGoFinishListener listener, int iD) {
        // Restores a removed member; same request shape with act recovery.
        this.mListener = listener;
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "recovery")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 邀请圈子成员
     *
     * @param id       圈子ID
     * @param mobile   邀请用户的手机号码
     */
    public void ApiCircleInvitation(OkGoFinishListener listener, int id, String mobile) {
        // The listener is stored even when the length check fails, though it is then never called.
        this.mListener = listener;

        // Only the length is checked, not the characters: any 11-character string passes. A
        // 10-character entry, for instance, stops here with a toast, a closed dialog and no
        // listener callback.
        if (mobile.length() != 11) {
            ToastUtil.show(mContext, "手机号码位数不一致");
            pDialog.dismiss();
        } else {

            // The circle id and the invitee's mobile go to the server, which does any further
            // checking.
            PostRequest request = OkGo.post(Urls.Action("api_circle"))
                    .tag(this)
                    .params("act", "invitation")
                    .params("userkey", UserKey)
                    .params("id", id)
                    .params("mobile", mobile);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    pDialog.dismiss();
                    PubStatus result = new Gson().fromJson(s, PubStatus.class);
                    if (mListener != null) {
                        mListener.onSuccess(s, result);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    pDialog.dismiss();
                    if (mListener != null) {
                        mListener.onError(call, response, e);
                    }
                }
            });
        }
    }

    /**
     * 查看圈子详情
     */
    public void ApiCircleDetail(OkGoFinishListener listener, int iD) {
        // Same listener handling as the other actions, but with a richer result type.
        this.mListener = listener;
        PostRequest request = OkGo.post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "circledetail")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                // Circle details parse into ApiCircleDetail instead of PubStatus, so a listener
                // must cast obj to that type.
                ApiCircleDetail result = new Gson().fromJson(s, ApiCircleDetail.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 添加物流信息
     */
    public void ApiExpressAdd(OkGoFinishListener listener, String orderid, String express_co, String express_no) {
        // The listener is stored before the checks, but a rejected form never reaches it.
        this.mListener = listener;

        // The carrier is checked before the tracking number; either one being empty stops the
        // request with a toast and no listener callback.
        if (express_co.length() == 0) {
            ToastUtil.show(mContext, "请选择物流公司");
            pDialog.dismiss();
        } else if (express_no.length() == 0) {
            ToastUtil.show(mContext, "请填写物流单号");
            pDialog.dismiss();
        } else {
            // The orderid parameter is sent under the key order_id, the same key the api_trade
            // actions use.
            PostRequest request = OkGo.post(Urls.Action("api_express"))
                    .tag(this)
                    .params("act", "add")
                    .params("userkey", UserKey)
                    .params("order_id", orderid)
                    .params("express_co", express_co)
                    .params("express_no", express_no);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    pDialog.dismiss();
                    PubStatus result = new Gson().fromJson(s, PubStatus.class);
                    if (mListener != null) {
                        mListener.onSuccess(s, result);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    pDialog.dismiss();
                    if (mListener != null) {
                        mListener.onError(call, response, e);
                    }
                }
            });
        }
    }

    /**
     * 关闭交易
     */
    public void ApiTradeClose(OkGoFinishListener listener, String orderid) {
        // Same listener handling as the other actions; the reply is a PubStatus.
        this.mListener = listener;
        // Closes the trade for the given order; only act differs from ApiTradeConfirm.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "close_trade")
                .params("userkey", UserKey)
                .params("order_id", orderid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 确认交易
     */
    public void ApiTradeConfirm(OkGoFinishListener listener, String orderid) {
        this.mListener = listener;
        // Confirms the trade for the given order with act confirm; the reply is a PubStatus.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "confirm")
                .params("userkey", UserKey)
                .params("order_id", orderid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 添加收藏
     */
    public void ApiFavAdd(OkGoFinishListener listener, int iD, int typeid) {
        // Same listener handling as the other actions; the reply is a PubStatus.
        this.mListener = listener;
        // Adding a favourite sends the target as itemid together with a typeid. ApiFavDel sends a
        // single id instead, so the two methods take different identifiers.
        PostRequest request = OkGo.post(Urls.Action("api_fav"))
                .tag(this)
                .params("act", "favadd")
                .params("userkey", UserKey)
                .params("itemid", iD)
                .params("typeid", typeid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    public void ApiFavDel(OkGoFinishListener listener, int iD) {
        // Same listener handling as ApiFavAdd; the reply is a PubStatus.
        this.mListener = listener;
        // Removal needs only the favourite's id, with no typeid.
        PostRequest request = OkGo.post(Urls.Action("api_fav"))
                .tag(this)
                .params("act", "favdel")
                .params("userkey", UserKey)
                .params("id", iD);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 商品联系电话
     */
    public void ApiGoodsShowcall(OkGoFinishListener listener, int Gid) {
        this.mListener = listener;
        // Asks the goods module for contact details using act showcall; the reply parses into
        // ApiGoodsShowcall.
        PostRequest request = OkGo.post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "showcall")
                .params("userkey", UserKey)
                .params("id", Gid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                // Unlike most actions, parsing and the listener call are wrapped together. Any
                // exception, whether from Gson or from the listener itself, becomes a toast with
                // its message, and onError is not called, so the caller gets no callback in that
                // case.
                try{
                    ApiGoodsShowcall result = new Gson().fromJson(s, ApiGoodsShowcall.class);
                    if (mListener != null) {
                        mListener.onSuccess(s, result);
                    }
                }catch (Exception ex){
                    // The exception message is shown as is, after a fixed prefix.
                    ToastUtil.show(mContext, "接口异常>>>" + ex.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 服务联系电话
     */
    public void ApiServiceShowcall(OkGoFinishListener listener, int Gid) {
        this.mListener = listener;
        // Same showcall flow as ApiGoodsShowcall on the api_service module, parsing into
        // ApiServiceShowcall.
        PostRequest request = OkGo.post(Urls.Action("api_service"))
                .tag(this)
                .params("act", "showcall")
                .params("userkey", UserKey)
                .params("id", Gid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                // Same wrapping as in ApiGoodsShowcall: a parse or listener exception becomes a
                // toast instead of a callback.
                try {
                    ApiServiceShowcall result = new Gson().fromJson(s, ApiServiceShowcall.class);
                    if (mListener != null) {
                        mListener.onSuccess(s, result);
                    }
                }catch (Exception ex){
                    ToastUtil.show(mContext, "接口异常>>>" + ex.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 需求联系电话
     */
    public void ApiDemandShowcall(OkGoFinishListener listener, int Gid) {
        this.mListener = listener;
        // Same showcall flow on the api_demand module, parsing into ApiDemandShowcall.
        PostRequest request = OkGo.post(Urls.Action("api_demand"))
                .tag(this)
                .params("act", "showcall")
                .params("userkey", UserKey)
                .params("id", Gid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                // As in the other showcall methods, a failure here ends in a toast and no listener
                // call.
                try {
                    ApiDemandShowcall result = new Gson().fromJson(s, ApiDemandShowcall.class);
                    if (mListener != null) {
                        mListener.onSuccess(s, result);
                    }
                }catch (Exception ex){
                    ToastUtil.show(mContext, "接口异常>>>" + ex.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 商品下单
     */
    public void ApiGoodsOrder(OkGoFinishListener listener, int gid, String addrid, String online, int source) {
        this.mListener = listener;

        // Debug log of the source value before the order request is built.
        Logger.d("source:" + source);

        // addr_id and online are passed through as the caller's strings, and source as an int,
        // with no local checks. The reply parses into ApiGoodsOrder.
        PostRequest request = OkGo.post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "order")
                .params("userkey", UserKey)
                .params("id", gid)
                .params("addr_id", addrid)
                .params("online", online)
                .params("source", source);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                ApiGoodsOrder result = new Gson().fromJson(s, ApiGoodsOrder.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 聊天对象的用户信息
     */
    public void ApiHxuserinfo(OkGoFinishListener listener, String id) {
        this.mListener = listener;
        // The spinner is closed before the request is sent, so this lookup runs with no visible
        // loading state. The dismiss calls in the callbacks then have no visible effect.
        pDialog.dismiss();
        // Only act and id are sent, with no userkey, and the reply parses into ApiToinfo.
        PostRequest request = OkGo.post(Urls.Action("api_hxuserinfo"))
                .tag(this)
                .params("act", "toinfo")
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                ApiToinfo result = new Gson().fromJson(s, ApiToinfo.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 订单详情
     */
    public void ApiTradeDetail(OkGoFinishListener listener, String orderid) {
        this.mListener = listener;
        // As in ApiHxuserinfo, the spinner closes before sending, so fetching the order detail
        // shows no loading state.
        pDialog.dismiss();
        // Order detail parses into ApiTradeDetail, so a listener must cast obj to that type.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "detail")
                .params("userkey", UserKey)
                .params("order_id", orderid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                ApiTradeDetail result = new Gson().fromJson(s, ApiTradeDetail.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 修改订单价格
     */
    public void ApiTradeEditordprice(OkGoFinishListener listener, String orderid, String price) {
        this.mListener = listener;
        // The spinner is closed before sending here as well.
        pDialog.dismiss();
        // The order goes under the key orderid rather than order_id as in the other api_trade
        // actions. price is sent as the caller's string without local checks.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "editordprice")
                .params("userkey", UserKey)
                .params("orderid", orderid)
                .params("price", price);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                PubStatus result = new Gson().fromJson(s, PubStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 申请退款
     */
    public void ApiTradeRequestRefund(OkGoFinishListener listener, String orderid) {
        this.mListener = listener;
        // The three refund actions differ only in act and all parse into RefundStatus rather than
        // PubStatus.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "request_refund")
                .params("userkey", UserKey)
                .params("order_id", orderid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                // A listener must cast obj to RefundStatus for the refund actions.
                RefundStatus result = new Gson().fromJson(s, RefundStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 取消退款
     */
    public void ApiTradeCancelRefund(OkGoFinishListener listener, String orderid) {
        this.mListener = listener;
        // Cancels a pending refund request for the given order.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "cancel_refund")
                .params("userkey", UserKey)
                .params("order_id", orderid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                RefundStatus result = new Gson().fromJson(s, RefundStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 同意退款
     */
    public void ApiTradeAgreeRefund(OkGoFinishListener listener, String orderid) {
        this.mListener = listener;
        // Approves the refund for the given order; same request shape as the other refund actions.
        PostRequest request = OkGo.post(Urls.Action("api_trade"))
                .tag(this)
                .params("act", "agree_refund")
                .params("userkey", UserKey)
                .params("order_id", orderid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                RefundStatus result = new Gson().fromJson(s, RefundStatus.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * 获取店铺信息
     */
    public void ApiUsershopShopinfo(OkGoFinishListener listener,int userId) {
        this.mListener = listener;
        // userid is the shop owner passed by the caller, not the UserId field read in the
        // constructor. The session is still identified by userkey.
        PostRequest request = OkGo.post(Urls.Action("api_usershop"))
                .tag(this)
                .params("act", "shopinfo")
                .params("userkey", UserKey)
                .params("userid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                pDialog.dismiss();
                // Shop info parses into ApiUsershopShopinfo.
                ApiUsershopShopinfo result = new Gson().fromJson(s, ApiUsershopShopinfo.class);
                if (mListener != null) {
                    mListener.onSuccess(s, result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pDialog.dismiss();
                if (mListener != null) {
                    mListener.onError(call, response, e);
                }
            }
        });
    }

    /**
     * Callback contract for every action. onSuccess gets the raw JSON plus a parsed object whose
     * type depends on the action (PubStatus, RefundStatus, ApiCircleDetail and so on), so
     * implementations cast obj according to the action they started. Neither method is called when
     * a local check rejects the input.
     */
    public interface OkGoFinishListener {
        void onSuccess(String json, Object obj);

        void onError(Call call, Response response, Exception e);
    }

    /**
     * Shared by all actions and replaced by each call. Callbacks read it when the reply arrives,
     * not when the request was sent.
     */
    private OkGoFinishListener mListener;
}
