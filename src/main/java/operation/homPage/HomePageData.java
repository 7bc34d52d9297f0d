/*
 * Home page data source. Each public method posts one request to a server endpoint, sending an
 * "act" plus paging or filter values. It parses the body with Gson into the matching result bean
 * and hands that to an optional listener, or forwards the exception after the default OkGo error
 * handling. The user key is copied from the global profile once, when the instance is created, and
 * reused by every request that sends it. So an instance must be created after login data exists,
 * and it keeps the old key if the user changes. Every request is tagged with the instance.
 */
package operation.homPage;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiBanner;
import operation.ResultBean.ApiCircleHotcircle;
import operation.ResultBean.ApiDemandList;
import operation.ResultBean.ApiGoodsList;
import operation.ResultBean.ApiGoodsNewList;
import operation.ResultBean.ApiServiceList;

/**
 * @Description: 首页数据管理类
 */
public class HomePageData {

    /**
     * No try/catch here, unlike the category loader. Any exception while reading the profile is
     * thrown out of the constructor to whoever creates the instance.
     */
    private String userkey = MainFragmentActivity.data.getData().getUserkey();

    /***
     *@Description: 轮播图
     */
    public void getBannerData(int position, final OnConnectFinishListener listener) {
        // No user key is sent. The position value picks which banner slot the server returns.
        OkGo.<String>post(Urls.Action("api_banner"))
                .tag(this)
                .params("act", "list")
                .params("position", position)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiBanner bean = new Gson().fromJson(s, ApiBanner.class);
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

    /***
     *@Description: 获取交易市场商品数据集合
     */
    public void getGoodsList(int sectionid, int page, int pagesize, String cityname, String indcid, String cityid, final OnConnectFinishListener listener) {
        // Goods-market list request. Note the argument order sectionid, page, pagesize, cityname,
        // indcid, cityid. getSeacherData uses the same endpoint and act but takes indcid before
        // cityname, so callers must not swap the two strings when moving between the methods.
        OkGo.<String>post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("sectionid", sectionid)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("indcid", indcid)
                .params("cityid", cityid)
                .params("cityname", cityname)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiGoodsList list = new Gson().fromJson(s, ApiGoodsList.class);
                        if (listener != null) {
                            listener.onSuccess(list);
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
     * Same endpoint, act and result type as getGoodsList, with extra filters: sort, price range,
     * keyword, put mode, condition, role and class. The search screen can therefore reuse the
     * goods-list handling for its results. Each value is sent as given, with no defaults filled
     * in.
     */
    public void getSeacherData(int sectionid, int page, int pagesize, String indcid, String cityname, int sortid, String mprice,
                               String hprice, String cityid, String keyword, int putmode, int condition, int myrole, String classid, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("sectionid", sectionid)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("indcid", indcid)
                .params("cityname", cityname)
                .params("putmode", putmode)
                .params("condition", condition)
                .params("myrole", myrole)
                .params("sortid", sortid)
                .params("mprice", mprice)
                .params("hprice", hprice)
                .params("cityid", cityid)
                .params("keyword", keyword)
                .params("classid", classid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw response is logged before parsing, which makes it possible to
                        // compare the server's output with what the listener received.
                        Logger.d(s);
                        ApiGoodsList goodsList = new Gson().fromJson(s, ApiGoodsList.class);
                        if (listener != null) {
                            listener.onSuccess(goodsList);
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

    /***
     *@Description: 获取需求市场商品数据信息
     */
    public void getNeedSearch(int page, int pagesize, String location, int sortid, String mprice,
                              String hprice, String cityid, String keyword, String classid, int putmode, int typeid, final OnConnectFinishListener listener) {

        // Demand-market search. It sends sort, price range, city, keyword, class, put mode and
        // type filters to the demand endpoint and parses the result into ApiDemandList.
        OkGo.<String>post(Urls.Action("api_demand"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("putmode", putmode)
                .params("sortid", sortid)
                .params("mprice", mprice)
                .params("hprice", hprice)
                .params("cityid", cityid)
                .params("keyword", keyword)
                .params("classid", classid)
                .params("typeid", typeid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiDemandList list = new Gson().fromJson(s, ApiDemandList.class);
                        if (listener != null) {
                            // Only this method catches exceptions thrown by the listener's
                            // onSuccess and logs them as warnings. In the other methods, such an
                            // exception escapes into the OkGo callback.
                            try {
                                listener.onSuccess(list);
                            } catch (Exception e) {
                                Logger.w(e.toString());
                            }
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

    /***
     *@Description: 获取服务市场数据
     */
    public void getServiceSearch(int page, int pagesize, int sortid, String mprice,
                                 String hprice, String cityid, String keyword, String classid, final OnConnectFinishListener listener) {
        // Service-market search. It has the same paging, sort, price, city, keyword and class
        // filters as the demand search, but no put mode or type. The result is parsed into
        // ApiServiceList.
        OkGo.<String>post(Urls.Action("api_service"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("sortid", sortid)
                .params("mprice", mprice)
                .params("hprice", hprice)
                .params("cityid", cityid)
                .params("keyword", keyword)
                .params("classid", classid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiServiceList list = new Gson().fromJson(s, ApiServiceList.class);
                        if (listener != null) {
                            listener.onSuccess(list);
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

    /***
     *@Description: 获取热门圈子接口
     */
    public void getHotCircle(final OnConnectFinishListener listener) {
        // Hot circle list for the current user. Only the act and user key are sent.
        OkGo.<String>post(Urls.Action("api_circle"))
                .tag(this)
                .params("act", "hotcircle")
                .params("userkey", userkey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiCircleHotcircle hotcircle = new Gson().fromJson(s, ApiCircleHotcircle.class);
                        if (listener != null) {
                            listener.onSuccess(hotcircle);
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

    /***
     *@Description: 获取最新商品
     */
    public void getNewGoods(int page, int pagezise, final OnConnectFinishListener listener) {
        // The page size is sent under the key "pagezise", as are getNeedGoods and getServiceGoods.
        // The search methods above use "pagesize".
        OkGo.<String>post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "newslist")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagezise", pagezise)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Logs the HTTP status code together with the body, so a non-200 answer
                        // that still reaches onSuccess shows up in the log.
                        Logger.i("code:" + response.code() + "  body:" + s);
                        ApiGoodsNewList goodsNewList = new Gson().fromJson(s, ApiGoodsNewList.class);
                        if (listener != null) {
                            listener.onSuccess(goodsNewList);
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

    /***
     *@Description: 获取需求商品
     */
    public void getNeedGoods(int page, int pagezise, int typeid, final OnConnectFinishListener listener) {
        // Same endpoint and act as getNeedSearch, but with sectionid fixed at 1 and only page,
        // size and type sent. It parses into the same ApiDemandList.
        OkGo.<String>post(Urls.Action("api_demand"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("sectionid", 1)
                .params("page", page)
                .params("pagezise", pagezise)
                .params("typeid", typeid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsed before the null check, so a malformed body throws even when no
                        // listener was given.
                        ApiDemandList demandList = new Gson().fromJson(s, ApiDemandList.class);
                        // 回调接口
                        if (listener != null) {
                            listener.onSuccess(demandList);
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

    /***
     *@Description: 获取服务商品接口
     */
    public void getServiceGoods(int page, int pagezise, final OnConnectFinishListener listener) {
        // Same endpoint and result type as getServiceSearch, with only paging sent and no filters.
        OkGo.<String>post(Urls.Action("api_service"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagezise", pagezise)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiServiceList serviceList = new Gson().fromJson(s, ApiServiceList.class);
                        if (listener != null) {
                            listener.onSuccess(serviceList);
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

    /***
     *@Description: 连接完成接口
     */
    public interface OnConnectFinishListener<T> {
        /**
         * Methods take the raw type, so each listener gets its result unchecked and must cast it
         * to the bean the called method parses.
         */
        void onSuccess(T result);

        void onError(Exception e);
    }

}
