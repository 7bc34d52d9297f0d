/*
 * Sends the signed-in user's account requests (drafts, ads, published goods, favourites, payments
 * and payout binding) to the server as asynchronous OkGo POST form requests, and hands the parsed
 * replies to a listener the caller supplies. Each public method follows the same steps. It posts
 * to an endpoint built by Urls.Action, selects the server operation with an "act" value, and adds
 * the userkey that the constructor read once. On success the reply string is parsed with Gson into
 * that method's response type and passed to onSuccess; on failure the exception is passed to
 * onError. Every request carries this instance as its OkGo tag, which is the handle OkGo uses to
 * cancel requests by tag.
 */
package com.quavifen.xiangui.operation.myInfo;

import android.util.Log;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiAdsAdd;
import dao.ApiDao.ApiAdsList;
import dao.ApiDao.ApiAdsShines;
import dao.ApiDao.ApiFAvList;
import dao.ApiDao.ApiMydraftList;
import dao.ApiDao.ApiPayPay;
import dao.ApiDao.ApiPublicList;
import dao.ApiDao.PubStatus;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyBusiness {
    /**
     * Read once, at construction, and sent as the "userkey" parameter of every request. An
     * instance keeps this value even if the session data changes later. If the lookup in the
     * constructor throws, the field stays null and later requests are built with that null value.
     */
    private String userkey;

    public MyBusiness() {
        try {
            // The lookup walks the static MainFragmentActivity.data chain. A failure anywhere in
            // the chain, such as an unset holder, lands in the catch below.
            this.userkey = MainFragmentActivity.data.getData().getUserkey();
        } catch (Exception e) {
            // The failure is only logged as a warning, so construction still succeeds and the
            // caller cannot tell that userkey is missing.
            Logger.w(e.toString());
        }
    }

    /**
     * 获取草稿
     *
     * @param page     页码
     * @param pagesize 页量
     */
    public void getDraftData(int page, int pagesize, final OnConnectFinishListener<ApiMydraftList> listener) {
        // Lists the drafts page by page through api_mydraft with act "list". page and pagesize are
        // sent unchanged, with no range check; for example, page 2 with pagesize 10 is sent
        // exactly as 2 and 10.
        PostRequest myRequest = OkGo.post(Urls.Action("api_mydraft"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagesize", pagesize);

        // execute is asynchronous, so this method returns before either listener callback runs.
        // The caller must wait for the listener rather than a return value.
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Gson returns null for an empty body, so the listener can receive a null bean. A
                // body that is not valid JSON makes fromJson throw here, and that exception is not
                // passed to listener.onError.
                ApiMydraftList bean = new Gson().fromJson(s, ApiMydraftList.class);
                // A null listener is allowed. The request is still sent and its result is dropped.
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base StringCallback handling runs first, then the exception is forwarded
                // unchanged. The bean type is never built on this path.
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });

    }

    /**
     * 我的广告
     *
     * @param page     页码
     * @param pagesize 页量
     */
    public void getAdsData(int page, int pagesize, final OnConnectFinishListener<ApiAdsList> listener) {
        // Lists the user's ads through api_ads with act "list". The same endpoint serves
        // removeAds, editAds, addAds, shineAds and lightAd, which differ only in their act value
        // and parameters.
        PostRequest myRequest = OkGo.post(Urls.Action("api_ads"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagesize", pagesize);

        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ApiAdsList bean = new Gson().fromJson(s, ApiAdsList.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }


    /**
     * 删除草稿
     *
     * @param id     草稿编号
     * @param source 来源
     */
    public void deleteDraft(int id, int source, final OnConnectFinishListener<PubStatus> listener) {
        // A draft is named by the id and source pair, and both are sent. The reply is a generic
        // PubStatus rather than a list.
        PostRequest myRequest = OkGo.post(Urls.Action("api_mydraft"))
                .tag(this)
                .params("act", "del")
                .params("userkey", userkey)
                .params("id", id)
                .params("source", source);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Deletes an ad through api_ads with act "del". Unlike draft and published-goods deletion,
     * only the id is sent here, with no source.
     */
    public void removeAds(int id, final OnConnectFinishListener<PubStatus> listener) {
        PostRequest myRequest = OkGo.post(Urls.Action("api_ads"))
                .tag(this)
                .params("act", "del")
                .params("userkey", userkey)
                .params("id", id);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * 编辑广告
     *
     * @param id      广告编号
     * @param url     链接
     * @param keyword 搜索关键词
     * @param oldpic  老图片
     * @param files   新图片
     * @param listener 回调
     */
    public void editAds(int id, String url, String keyword, String oldpic, List<File> files, final OnConnectFinishListener<ApiAdsAdd> listener) {

        // Editing sends the existing picture reference as the string "oldpic" and any new images
        // as files under the repeated key "pics[]". Adding files makes OkGo send the body as
        // multipart form data instead of a plain form.
        PostRequest myRequest = OkGo.post(Urls.Action("api_ads"))
                .tag(this)
                .params("act","edit")
                .params("userkey", userkey)
                .params("id",id)
                .params("oldpic",oldpic)
                .params("keyword",keyword)
                .addFileParams("pics[]",files)
                .params("url", url);

        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw reply is logged at error level under the tag "my" before it is parsed,
                // whatever the outcome.
                Log.e("my",s);
                ApiAdsAdd bean = new Gson().fromJson(s, ApiAdsAdd.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });

    }

    /**
     * 添加广告
     *
     * @param keyword  关键词
     * @param url      链接
     * @param files    图片
     * @param listener 回调
     */
    public void addAds(String keyword, String url, List<File> files, final OnConnectFinishListener<ApiAdsAdd> listener) {

        // Creating an ad uses the same fields as editAds but sends no id and no oldpic. The server
        // gives the new ad its identity, and the reply is parsed into the same ApiAdsAdd type that
        // editAds uses.
        PostRequest myRequest = OkGo.post(Urls.Action("api_ads"))
                .tag(this)
                .params("act", "add")
                .params("userkey", userkey)
                .params("keyword", keyword)
                .params("url", url)
                .addFileParams("pics[]", files);
        // The reply is parsed into ApiAdsAdd. Like the other methods, a body that fails to parse
        // throws from inside onSuccess instead of reaching onError.
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("myBusiness",s);
                ApiAdsAdd bean = new Gson().fromJson(s, ApiAdsAdd.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }


    /**
     * 发布中
     *
     * @param page     页码
     * @param pagesize 页量
     */
    public void getSending(int page, int pagesize, final OnConnectFinishListener<ApiPublicList> listener) {

        // Lists the goods the user is publishing through api_mypublist with act "publist". It uses
        // the same page and pagesize paging as the draft and ad lists.
        PostRequest myRequest = OkGo.post(Urls.Action("api_mypublist"))
                .tag(this)
                .params("act", "publist")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagesize", pagesize);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ApiPublicList bean = new Gson().fromJson(s, ApiPublicList.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });

    }

    /**
     * 删除对应来源商品信息
     *
     * @param id       商品编号
     * @param source   来源
     */
    public void deletSending(int id, int source, final OnConnectFinishListener<PubStatus> listener) {
        // Deletes a published item through api_mypublist. Like deleteDraft, the item is named by
        // its id and source, so both values must match what the list reply returned.
        PostRequest myRequest = OkGo.post(Urls.Action("api_mypublist"))
                .tag(this)
                .params("act", "del")
                .params("userkey", userkey)
                .params("id", id)
                .params("source", source);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });

    }

    /**
     * 支付接口
     */
    public void getPayInfo(String order_id, final OnConnectFinishListener<ApiPayPay> listener) {
        // Asks api_pay with act "pay" for the payment details of an order. order_id is a String
        // here, while the ad and goods ids elsewhere are ints.
        PostRequest myRequest = OkGo.post(Urls.Action("api_pay"))
                .tag(this)
                .params("act", "pay")
                .params("userkey", userkey)
                .params("order_id", order_id);
        // The reply is parsed into ApiPayPay. getShinePay also parses into this type, from the
        // same api_pay endpoint.
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ApiPayPay bean = new Gson().fromJson(s, ApiPayPay.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * 收藏产品列表
     */
    public void getPariseData(int page, final OnConnectFinishListener<ApiFAvList> listener){

        // Lists favourites through api_fav. Only page is sent, with no pagesize, so the number of
        // items per page is left to the server.
        PostRequest myRequest = OkGo.post(Urls.Action("api_fav"))
                .tag(this)
                .params("act","list")
                .params("userkey", userkey)
                .params("page", page);

        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw reply is logged at error level under the tag "my" before it is parsed.
                Log.e("my",s);
                ApiFAvList bean = new Gson().fromJson(s, ApiFAvList.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Removes a favourite through api_fav with act "favdel", named only by its id. The reply is a
     * generic PubStatus.
     */
    public void cancleParise(int id, final OnConnectFinishListener<PubStatus> listener){
        PostRequest myRequest = OkGo.post(Urls.Action("api_fav"))
                .tag(this)
                .params("act","favdel")
                .params("userkey", userkey)
                .params("id", id);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }


    /**
     * Posts act "shines" to api_ads with an order id instead of an ad id. It is the only method
     * whose reply is parsed into ApiAdsShines.
     */
    public void shineAds(String order_id, final OnConnectFinishListener<ApiAdsShines> listener) {
        PostRequest myRequest = OkGo.post(Urls.Action("api_ads"))
                .tag(this)
                .params("act", "shines")
                .params("userkey", userkey)
                .params("order_id", order_id);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ApiAdsShines bean = new Gson().fromJson(s, ApiAdsShines.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Same endpoint and reply type as getPayInfo, but with act "shine_pay". Passing the same
     * order_id produces a different server operation here.
     */
    public void getShinePay(String order_id, final OnConnectFinishListener<ApiPayPay> listener) {
        PostRequest myRequest = OkGo.post(Urls.Action("api_pay"))
                .tag(this)
                .params("act", "shine_pay")
                .params("userkey", userkey)
                .params("order_id", order_id);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw reply is written with Logger.d before it is parsed.
                Logger.d(s);
                ApiPayPay bean = new Gson().fromJson(s, ApiPayPay.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * 广告刷新
     *
     * @param listener 回调
     */
    public void lightAd(int id, final OnConnectFinishListener<PubStatus> listener) {

        // Posts act "refresh" to api_ads for one ad id and receives only a PubStatus. No paging or
        // list data comes back.
        PostRequest myRequest = OkGo.post(Urls.Action("api_ads"))
                .tag(this)
                .params("act", "refresh")
                .params("userkey", userkey)
                .params("id", id);

        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Posts act "polish" to api_mypublist. Like the other api_mypublist calls that target one
     * item, it names the item by id and source.
     */
    public void goodsShine(int id, int source, final OnConnectFinishListener<PubStatus> listener) {
        PostRequest myRequest = OkGo.post(Urls.Action("api_mypublist"))
                .tag(this)
                .params("act", "polish")
                .params("userkey", userkey)
                .params("id", id)
                .params("source", source);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw reply is written with Logger.d before it is parsed into PubStatus.
                Logger.d(s);
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Sends the account string to api_userinfo with act "bindalipay". It is the only method here
     * that targets that endpoint. The value is passed unchanged, with no format check.
     */
    public void bindalipay(String aliaccount, final OnConnectFinishListener<PubStatus> listener) {
        PostRequest myRequest = OkGo.post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "bindalipay")
                .params("userkey", userkey)
                .params("aliaccount", aliaccount);
        myRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus bean = new Gson().fromJson(s, PubStatus.class);
                if (listener != null) {
                    listener.onSuccess(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Callback contract shared by every request method. T is the response type that method passes
     * to Gson. A transport failure reaches onError. onSuccess receives whatever Gson produced,
     * which is null for an empty body. A body that fails to parse throws before either method is
     * called, so neither callback runs in that case.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T bean);

        void onError(Exception e);

    }

}
