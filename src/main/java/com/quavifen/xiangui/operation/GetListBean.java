/*
 * Fetches lists from the app's server by POSTing form fields with OkGo, parsing each string reply
 * with Gson into a matching DAO type, and handing both to a caller's OkGoFinishListener. The
 * constructor reads the logged-in user's key from MainFragmentActivity's static data. Every
 * request except the goods-class list sends that key as "userkey", next to an "act" value that
 * picks the list on the endpoint built by Urls.Action. Each public method stores its listener in
 * the shared field, builds a StringCallback that copies it, fires the request and returns at once,
 * so results arrive later through onSuccess or onError. The caller must cast the Object it
 * receives to the type that the chosen method parses.
 */
package com.quavifen.xiangui.operation;

import android.content.Context;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiCircleBlacklist;
import dao.ApiDao.ApiCircleCircleclass;
import dao.ApiDao.ApiCircleGoodslist;
import dao.ApiDao.ApiCircleMycreate;
import dao.ApiDao.ApiCircleReviewlist;
import dao.ApiDao.ApiCircleUserlist;
import dao.ApiDao.ApiCirclelist;
import dao.ApiDao.ApiExpressList;
import dao.ApiDao.ApiFirecircle;
import dao.ApiDao.ApiMessageList;
import dao.ApiDao.ApiMessagePushlist;
import dao.ApiDao.ApiMybankList;
import dao.ApiDao.ApiNewcircle;
import dao.ApiDao.ApiRecgoods;
import dao.ApiDao.ApiTradeBuy;
import dao.ApiDao.ApiTradeSale;
import dao.ApiDao.ApiTxbanklist;
import dao.ApiDao.ApiTxrecordList;
import dao.ApiDao.ApiUsershop;
import dao.ApiDao.TypeList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Every request is tagged with this instance, so cancelling OkGo requests by this object as the
 * tag stops all requests it has started and leaves other callers' requests alone.
 */
public class GetListBean {
          /**
           * One field serves every method. Each callback copies it when its request starts, so
           * every reply goes to the listener passed with that call.
           */
          private OkGoFinishListener mListener;
          /**
           * These are filled once, in the constructor, so a login that changes after this object
           * is built is not seen by it; build a new instance to pick up a new user key. Only
           * UserKey goes into the request bodies below.
           */
          private String UserKey,UserName;
           private int UserId;
          private Context mContext;

          /**
           * The constructor takes a snapshot of the session values and sends nothing over the
           * network; the list methods can be called right after it returns.
           */
          public GetListBean(Context context) {
                    this.mContext = context;
                    try{
                              // The chained getData() calls throw if the static data or its inner
                              // object is null, for example before any login has stored it. The
                              // first throw skips the remaining lines, so UserKey and UserName
                              // keep null and UserId keeps 0.
                              UserKey = MainFragmentActivity.data.getData().getUserkey();
                              UserName = MainFragmentActivity.data.getData().getUsername();
                              UserId   = MainFragmentActivity.data.getData().getId();

                    }catch (Exception e){
                              // The catch only logs, so construction always completes; a failed
                              // read shows up later in what the server returns, not as an
                              // exception from here.
                              Logger.e(e.toString());
                    }
          }


          //我的银行卡列表

          public void mybanklist(OkGoFinishListener listener){
                    // Posts act=mybanklist with the user key to the api_userinfo endpoint, and
                    // reports the reply as an ApiMybankList. The field has to be assigned before
                    // the callback below is built, because that callback's field initializer reads
                    // it during construction.
                    mListener   =  listener;

                    // The request is only described here; nothing is sent until execute is called
                    // on it below.
                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_userinfo"))
                              .tag(this)
                              .params("act","mybanklist")
                              .params("userkey",UserKey);
                    postRequest
                              .execute(new StringCallback() {
                                        // The inner field has the same name as the outer one, so
                                        // every mListener in this callback's methods resolves to
                                        // this copy and not to the shared field. The same pattern
                                        // repeats in every method below.
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  // Gson maps the reply's JSON onto ApiMybankList. A
                                                  // body that Gson cannot read as that type throws
                                                  // here, and the listener is not reached.
                                                  ApiMybankList bean = new Gson().fromJson(s, ApiMybankList.class);
                                                  // A null listener is accepted: the request still
                                                  // runs, and its result is dropped here.
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  // The base StringCallback's onError stays in the
                                                  // chain before the listener is told; the same call,
                                                  // response and exception are passed on unchanged.
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }

          //可提现到的银行卡列表

          public void mytxbanklist(OkGoFinishListener listener){
                    // Same flow and endpoint as mybanklist, but act=txbanklist selects a different
                    // list, which is parsed as ApiTxbanklist. Callers must cast to ApiTxbanklist
                    // and not to ApiMybankList, even though both come from api_userinfo.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_userinfo"))
                              .tag(this)
                              .params("act","txbanklist")
                              .params("userkey",UserKey);
                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  // A reply shaped for another list type still parses,
                                                  // but any fields that don't match ApiTxbanklist stay
                                                  // at their defaults rather than raising an error.
                                                  ApiTxbanklist bean = new Gson().fromJson(s, ApiTxbanklist.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }

          //提现记录列表

          public void TxrecordList(OkGoFinishListener listener, int page, int pagesize){
                    // Pages through api_txrecord with act=list. Page and pagesize go to the server
                    // exactly as given, with no range check here: page=2 and pagesize=20 send
                    // those two numbers, and how they map to rows is decided by the server.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_txrecord"))
                              .tag(this)
                              .params("act","list")
                              .params("userkey",UserKey)
                              .params("page",page)
                              .params("pagesize",pagesize);
                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  // Each page arrives as its own ApiTxrecordList;
                                                  // merging pages for display is left to the listener.
                                                  ApiTxrecordList bean = new Gson().fromJson(s, ApiTxrecordList.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }

          //消息 详细内容列表

          public void MmessageList (OkGoFinishListener listener, int page, int pagesize){
                    // Uses the same paging fields as TxrecordList, but against api_message, parsed
                    // as ApiMessageList. The act value "list" is also used by other endpoints, so
                    // the endpoint, not act, tells these requests apart.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_message"))
                              .tag(this)
                              .params("act","list")
                              .params("userkey",UserKey)
                              .params("page",page)
                              .params("pagesize",pagesize);
                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  ApiMessageList bean = new Gson().fromJson(s, ApiMessageList.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }

          //评论列表

          public void ApiCircleReviewlist (OkGoFinishListener listener, int id, int page, int pagesize){
                    // Posts act=reviewlist to api_circle. The id argument is sent as the "id"
                    // field beside page and pagesize, so each id is paged on its own.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                              .tag(this)
                              .params("act","reviewlist")
                              .params("userkey",UserKey)
                              .params("id",id)
                              .params("page",page)
                              .params("pagesize",pagesize);
                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  // Here ApiCircleReviewlist names the imported DAO
                                                  // class. The method of the same name does not clash,
                                                  // because Java keeps method names and type names
                                                  // apart, and the same holds for the other methods
                                                  // named after their DAO types.
                                                  ApiCircleReviewlist bean = new Gson().fromJson(s, ApiCircleReviewlist.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }

//拉黑列表

          public void ApiCircleBlacklist (OkGoFinishListener listener,int id, int page, int pagesize){
                    // Takes the same id, page and pagesize as ApiCircleReviewlist on the same
                    // endpoint; only act=blacklist and the parsed type ApiCircleBlacklist differ.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                              .tag(this)
                              .params("act","blacklist")
                              .params("userkey",UserKey)
                              .params("id",id)
                              .params("page",page)
                              .params("pagesize",pagesize);
                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  ApiCircleBlacklist bean = new Gson().fromJson(s, ApiCircleBlacklist.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }
          //我的圈子类型

          public void ApiCircleCircleclass (OkGoFinishListener listener,int typeid){
                    // Has no paging; typeid is the only filter sent with the user key, and the
                    // whole reply is parsed as one ApiCircleCircleclass.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                              .tag(this)
                              .params("act","circleclass")
                              .params("userkey",UserKey)
                              .params("typeid",typeid);

                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  ApiCircleCircleclass bean = new Gson().fromJson(s, ApiCircleCircleclass.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }

////我的圈子
 public void ApiCircleMycreate (OkGoFinishListener listener){
           // Sends only the user key with act=mycreate, so everything this call returns comes in a
           // single reply with no page or pagesize.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                     .tag(this)
                     .params("act","mycreate")
                     .params("userkey",UserKey);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiCircleMycreate bean = new Gson().fromJson(s, ApiCircleMycreate.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }
          ////我的加入圈子
          public void ApiCircleMyjoin (OkGoFinishListener listener){
                    // Sends act=myjoin but parses the reply with the same ApiCircleMycreate type
                    // as ApiCircleMycreate does, so listeners for both calls cast to
                    // ApiCircleMycreate.
                    mListener   =  listener;

                    PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                              .tag(this)
                              .params("act","myjoin")
                              .params("userkey",UserKey);
                    postRequest
                              .execute(new StringCallback() {
                                        private final OkGoFinishListener mListener = GetListBean.this.mListener;
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                                  // Because the type is shared, any change to the
                                                  // fields of ApiCircleMycreate affects the parsing of
                                                  // both the mycreate and myjoin replies.
                                                  ApiCircleMycreate bean = new Gson().fromJson(s, ApiCircleMycreate.class);
                                                  if (mListener != null) {
                                                            mListener.onSuccess(s, bean);
                                                  }


                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                                  super.onError(call, response, e);
                                                  if (mListener != null) {
                                                            mListener.onError(call, response, e);
                                                  }

                                        }
                              });
          }


 ////圈子成员
 public void ApiCircleUserlist (OkGoFinishListener listener, int id, int page, int pagesize){
           // Posts act=userlist with the id to scope the list and page and pagesize to slice it,
           // and parses the reply as ApiCircleUserlist.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                     .tag(this)
                     .params("act","userlist")
                     .params("userkey",UserKey)
                     .params("id",id)
                     .params("page",page)
                     .params("pagesize",pagesize);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiCircleUserlist bean = new Gson().fromJson(s, ApiCircleUserlist.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }


 ////发现圈子

 public void ApiCircleFirecircle (OkGoFinishListener listener){
           // Sends act=firecircle with only the user key and no paging; the reply is parsed as
           // ApiFirecircle.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                     .tag(this)
                     .params("act","firecircle")
                     .params("userkey",UserKey);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiFirecircle bean = new Gson().fromJson(s, ApiFirecircle.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }


  ////发现圈子---新建的圈子
 public void ApiCircleNewcircle (OkGoFinishListener listener, int page, int pagesize){
           // Posts act=newcircle with paging but no id or class filter, so the same page and
           // pagesize always ask for the same slice of one list; the reply is parsed as
           // ApiNewcircle.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                     .tag(this)
                     .params("act","newcircle")
                     .params("userkey",UserKey)
                     .params("page",page)
                     .params("pagesize",pagesize);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiNewcircle bean = new Gson().fromJson(s, ApiNewcircle.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }



 ////圈子列表

//indclass  类别
//page  页
//pagesize  每页数量
 public void ApiCirclelist (OkGoFinishListener listener, int indclass, int page, int pagesize){
           // Of all the api_circle calls here, only this one sends "indclass", next to the paging
           // fields; the reply is parsed as ApiCirclelist.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                     .tag(this)
                     .params("act","circlelist")
                     .params("userkey",UserKey)
                     .params("indclass",indclass)
                     .params("page",page)
                     .params("pagesize",pagesize);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiCirclelist bean = new Gson().fromJson(s, ApiCirclelist.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }

  ////商城 商品

 public void ApiGoodslist (OkGoFinishListener listener, int cid, String keyword, int page, int pagesize){
           // Posts act=goodslist to api_circle with a category id, a keyword and paging, and
           // parses the reply as ApiCircleGoodslist. This is the only method here that takes a
           // String filter.
           mListener   =  listener;
           // The keyword is logged before the request is built, so every search term appears in
           // debug output; a null keyword logs as "keyword:null".
           Logger.d("keyword:"+keyword);
           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_circle"))
                     .tag(this)
                     .params("act","goodslist")
                     .params("userkey",UserKey)
                     .params("cid",cid)
                     .params("keyword",keyword)
                     .params("page",page)
                     .params("pagesize",pagesize);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiCircleGoodslist bean = new Gson().fromJson(s, ApiCircleGoodslist.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

           }

                     });


          }

         // 系统消息详情

public void ApiMessagePushlist (OkGoFinishListener listener, int
                                        page, int pagesize){
           // Uses the api_message endpoint like MmessageList, but act=pushlist selects another
           // list, and the reply is parsed as ApiMessagePushlist.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_message"))
                     .tag(this)
                     .params("act","pushlist")
                     .params("userkey",UserKey)
                     .params("page",page)
                     .params("pagesize",pagesize);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiMessagePushlist bean = new Gson().fromJson(s, ApiMessagePushlist.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }



///商品分类列表
public void ApiClassGoodsclasslist (OkGoFinishListener listener){
          // Posts act=goodsclasslist to api_class without the user key, so this call sends the
          // same body whether or not the constructor managed to read the session. The reply is
          // parsed as TypeList.
          mListener   =  listener;

          PostRequest postRequest = OkGo.<String>post(Urls.Action("api_class"))
                    .tag(this)
                    .params("act","goodsclasslist");
          postRequest
                    .execute(new StringCallback() {
                              private final OkGoFinishListener mListener = GetListBean.this.mListener;
                              @Override
                              public void onSuccess(String s, Call call, Response response) {

                                        TypeList bean = new Gson().fromJson(s, TypeList.class);
                                        if (mListener != null) {
                                                  mListener.onSuccess(s, bean);
                                        }


                              }

                              @Override
                              public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        if (mListener != null) {
                                                  mListener.onError(call, response, e);
                                        }

                              }
                    });
}

   //求购信息列表
public void ApiTradeBuy(OkGoFinishListener listener, int page, int pagesize){
         // Posts act=buy to api_trade with paging, and parses the reply as ApiTradeBuy.
         mListener   =  listener;

         PostRequest postRequest = OkGo.<String>post(Urls.Action("api_trade"))
                   .tag(this)
                   .params("act","buy")
                   .params("userkey",UserKey)
                   .params("page",page)
                   .params("pagesize",pagesize);
         postRequest
                   .execute(new StringCallback() {
                             private final OkGoFinishListener mListener = GetListBean.this.mListener;
                             @Override
                             public void onSuccess(String s, Call call, Response response) {

                                       ApiTradeBuy bean = new Gson().fromJson(s, ApiTradeBuy.class);
                                       if (mListener != null) {
                                                 mListener.onSuccess(s, bean);
                                       }


                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                       super.onError(call, response, e);
                                       if (mListener != null) {
                                                 mListener.onError(call, response, e);
                                       }

                             }
                   });
}

         //出售信息列表

public void ApiTradeSale(OkGoFinishListener listener, int
                                 page, int pagesize){
           // Mirrors ApiTradeBuy on the same endpoint; only act=sale and the parsed type
           // ApiTradeSale differ, so the two lists can be loaded side by side with separate
           // listeners.
           mListener   =  listener;

           PostRequest postRequest = OkGo.<String>post(Urls.Action("api_trade"))
                     .tag(this)
                     .params("act","sale")
                     .params("userkey",UserKey)
                     .params("page",page)
                     .params("pagesize",pagesize);
           postRequest
                     .execute(new StringCallback() {
                               private final OkGoFinishListener mListener = GetListBean.this.mListener;
                               @Override
                               public void onSuccess(String s, Call call, Response response) {

                                         ApiTradeSale bean = new Gson().fromJson(s, ApiTradeSale.class);
                                         if (mListener != null) {
                                                   mListener.onSuccess(s, bean);
                                         }


                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                         super.onError(call, response, e);
                                         if (mListener != null) {
                                                   mListener.onError(call, response, e);
                                         }

                               }
                     });
 }


//////物流列表


public void ApiExpressList (OkGoFinishListener listener){
          // Posts act=list to api_express with only the user key and no paging, and parses the
          // reply as ApiExpressList.
          mListener   =  listener;

          PostRequest postRequest = OkGo.<String>post(Urls.Action("api_express"))
                    .tag(this)
                    .params("act","list")
                    .params("userkey",UserKey);
          postRequest
                    .execute(new StringCallback() {
                              private final OkGoFinishListener mListener = GetListBean.this.mListener;
                              @Override
                              public void onSuccess(String s, Call call, Response response) {

                                        ApiExpressList bean = new Gson().fromJson(s, ApiExpressList.class);
                                        if (mListener != null) {
                                                  mListener.onSuccess(s, bean);
                                        }


                              }

                              @Override
                              public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        if (mListener != null) {
                                                  mListener.onError(call, response, e);
                                        }

                              }
                    });
}


        /////相关物品/////
        public void ApiGoodsRec(OkGoFinishListener listener, int id , int page, int pagesize){
        // Posts act=recgoods to api_goods. The id is sent with page and pagesize, so each id's
        // list is paged separately; the reply is parsed as ApiRecgoods.
        mListener   =  listener;

        PostRequest postRequest = OkGo.<String>post(Urls.Action("api_goods"))
        .tag(this)
        .params("act","recgoods")
        .params("userkey",UserKey)
        .params("id",id)
        .params("page",page)
        .params("pagesize",pagesize);
        postRequest
        .execute(new StringCallback() {
        private final OkGoFinishListener mListener = GetListBean.this.mListener;
        @Override
        public void onSuccess(String s, Call call, Response response) {

        ApiRecgoods bean = new Gson().fromJson(s, ApiRecgoods.class);
        if (mListener != null) {
        mListener.onSuccess(s, bean);
        }


        }

        @Override
        public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (mListener != null) {
        mListener.onError(call, response, e);
        }

        }
        });
        }




/**
 * Posts act=newslist to api_usershop. The userid argument is sent as a field of its own, separate
 * from the session's userkey, so the shop being listed can differ from the logged-in user; the
 * reply is parsed as ApiUsershop.
 */
public void ApiUsershopNewslist (OkGoFinishListener listener,int userid,int page, int pagesize){
          // This assignment has the same ordering need as in every other method: it must come
          // before the callback below is constructed.
          mListener   =  listener;

          PostRequest postRequest = OkGo.<String>post(Urls.Action("api_usershop"))
                    .tag(this)
                    .params("act","newslist")
                    .params("userkey",UserKey)
                    .params("userid",userid)
                    .params("page",page)
                    .params("pagesize",pagesize);
          postRequest
                    .execute(new StringCallback() {
                              private final OkGoFinishListener mListener = GetListBean.this.mListener;
                              @Override
                              public void onSuccess(String s, Call call, Response response) {

                                        // ApiUsershop is also the type used by ApiUsershopList, so
                                        // one listener can handle replies from both methods with a
                                        // single cast.
                                        ApiUsershop bean = new Gson().fromJson(s, ApiUsershop.class);
                                        if (mListener != null) {
                                                  mListener.onSuccess(s, bean);
                                        }


                              }

                              @Override
                              public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        if (mListener != null) {
                                                  mListener.onError(call, response, e);
                                        }

                              }
                    });
}


////个人销售列表/////
public void ApiUsershopList(OkGoFinishListener listener, int userid, int
                                    typeid, int page, int pagesize){
        // Uses the same endpoint and type as ApiUsershopNewslist, with act=list and an added
        // typeid filter. Userid, typeid, page and pagesize are all sent as given.
        mListener   =  listener;

        PostRequest postRequest = OkGo.<String>post(Urls.Action("api_usershop"))
        .tag(this)
        .params("act","list")
        .params("userkey",UserKey)
        .params("userid",userid)
        .params("typeid",typeid)
        .params("page",page)
        .params("pagesize",pagesize);
        postRequest
        .execute(new StringCallback() {
        private final OkGoFinishListener mListener = GetListBean.this.mListener;
        @Override
        public void onSuccess(String s, Call call, Response response) {

        ApiUsershop bean = new Gson().fromJson(s, ApiUsershop.class);
        if (mListener != null) {
        mListener.onSuccess(s, bean);
        }


        }

        @Override
        public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (mListener != null) {
        mListener.onError(call, response, e);
        }

        }
        });
        }
      /**
       * Receives each result. On success it gets the raw reply string and the Gson-parsed bean as
       * an Object, whose real class depends on which GetListBean method was called. On failure it
       * gets OkGo's call, response and exception as delivered to the callback. For each request,
       * only one of the two methods is called, and only if the listener passed in was not null.
       */
      public interface OkGoFinishListener {
            //加载成功
            void onSuccess(String data, Object object);

            //加载失败
            void onError(Call call, Response response, Exception e);

           }

}
