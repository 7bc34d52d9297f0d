/*
 * Groups the home page and search requests. Each method posts to one endpoint (banners, goods,
 * demands, services or hot circles) with an act value and filter fields, parses the JSON reply
 * into the matching ApiDao bean and passes it to an OnConnectFinishListener. The user key is read
 * once from MainFragmentActivity's shared data when the object is built, and it is sent with every
 * request except banner loading. No method checks errcode, so listeners get the parsed bean for
 * any successful HTTP reply and must test it themselves. Transport failures arrive through
 * onError. Every request is tagged with this instance, so OkGo can cancel all pending ones by that
 * tag.
 */
package com.quavifen.xiangui.operation.homPage;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiBanner;
import dao.ApiDao.ApiCircleHotcircle;
import dao.ApiDao.ApiDemandList;
import dao.ApiDao.ApiGoodsList;
import dao.ApiDao.ApiGoodsNewList;
import dao.ApiDao.ApiServiceList;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageData {
    /**
     * This is null when the shared login data was unavailable at construction. Every later request
     * sends the value captured then, so a login that happens after construction is not picked up
     * by this instance.
     */
    private String userkey;

    public HomePageData(){
        // Reading the shared data can throw before login data exists. The exception is only logged
        // as a warning so construction still succeeds.
        try{
            userkey = MainFragmentActivity.data.getData().getUserkey();
        }catch (Exception ex){
            Logger.w(ex.toString());
        }
    }

    /**
     * The methods take this interface raw, so onSuccess gets the bean as Object and callers cast
     * it to the type each method parses.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T bean);
        void onError(Exception e);
    }


    /**
     * Loads the banner set for one slot given by position. It is the only request here that is
     * sent without the user key.
     */
    public void getBannerData(int position,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_banner")).tag(this)
                .params("act", "list")
                .params("position", position)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiBanner bean = new Gson().fromJson(s, ApiBanner.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first so OkGo's default error handling still happens,
                        // then the listener gets the exception. Every method here uses the same
                        // order.
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Pages through goods in one section, filtered by industry, city id and city name. page and
     * pagesize are passed unchanged, so their base and limits are set by the server.
     */
    public void getGoodsList(int sectionid, int page, int pagesize, String cityname, String indcid, String cityid, final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_goods")).tag(this)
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
                        ApiGoodsList bean = new Gson().fromJson(s,ApiGoodsList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Full goods search on the same api_goods list action as getGoodsList. It adds filters for
     * sort, a price range from mprice to hprice, keyword, class, put mode, condition and role. The
     * price bounds are strings and are sent as given.
     */
    public void getSeacherData(int sectionid, int page, int pagesize, String indcid, String cityname,
                               int sortid, String mprice, String hprice, String cityid, String keyword, int putmode,
                               int condition, int myrole, String classid,  final OnConnectFinishListener listener ){
        OkGo.<String>post(Urls.Action("api_goods")).tag(this)
                .params("act","list")
                .params("userkey",userkey)
                .params("sectionid",sectionid)
                .params("page",page)
                .params("pagesize",pagesize)
                .params("indcid",indcid)
                .params("cityname",cityname)
                .params("putmode",putmode)
                .params("condition",condition)
                .params("myrole",myrole)
                .params("sortid",sortid)
                .params("mprice",mprice)
                .params("hprice",hprice)
                .params("cityid",cityid)
                .params("keyword",keyword)
                .params("classid",classid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only this search logs the raw reply body before parsing it.
                        Logger.d(s);
                        ApiGoodsList bean = new Gson().fromJson(s,ApiGoodsList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Searches demands on api_demand with the same sort, price range, city, keyword and class
     * filters as the goods search, plus put mode and typeid. It has no section or industry field.
     */
    public void getNeedSearch(int page, int pagesize, String tagid, int sortid, String mprice,
                              String hprice, String cityid, String keyword, String classid,
                              int putmode, int typeid, final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_demand")).tag(this)
                .params("act","list")
                .params("userkey",userkey)
                .params("page",page)
                .params("pagesize",pagesize)
                .params("putmode",putmode)
                .params("sortid",sortid)
                .params("mprice",mprice)
                .params("hprice",hprice)
                .params("cityid",cityid)
                .params("keyword",keyword)
                .params("classid",classid)
                .params("typeid",typeid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // getNeedGoods parses into the same ApiDemandList, so both demand requests
                        // deliver the same bean type to the listener.
                        ApiDemandList bean = new Gson().fromJson(s,ApiDemandList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Service search on api_service. It has no section, put mode or type field, only paging, sort,
     * price range, city, keyword and class.
     */
    public void getServiceSearch(int page, int pagesize, int sortid, String mprice,
                              String hprice, String cityid, String keyword, String classid, final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_service")).tag(this)
                .params("act","list")
                .params("userkey",userkey)
                .params("page",page)
                .params("pagesize",pagesize)
                .params("sortid",sortid)
                .params("mprice",mprice)
                .params("hprice",hprice)
                .params("cityid",cityid)
                .params("keyword",keyword)
                .params("classid",classid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiServiceList bean = new Gson().fromJson(s,ApiServiceList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }



    /**
     * Loads the hot circle list for the current user. It takes no paging, so the server decides
     * how many circles come back.
     */
    public void getHotCircle(final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_circle")).tag(this)
                .params("act", "hotcircle")
                .params("userkey", userkey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiCircleHotcircle bean = new Gson().fromJson(s,ApiCircleHotcircle.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Loads the newest goods through the newslist action. The page size is sent under the field
     * name pagezise, while getGoodsList and the searches use pagesize.
     */
    public void getNewGoods(int page, int pagezise, final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_goods")).tag(this)
               .params("act", "newslist")
               .params("userkey", userkey)
               .params("page", page)
               .params("pagezise", pagezise)
               .execute( new StringCallback() {
                   @Override
                   public void onSuccess(String s, Call call, Response response) {
                               // This is the only callback here that records the HTTP status code
                               // next to the body.
                               Logger.i("code:"+response.code()+"  body:"+s);
                       ApiGoodsNewList bean = new Gson().fromJson(s, ApiGoodsNewList.class);
                       if (listener!=null){
                           listener.onSuccess(bean);
                       }
                   }

                   @Override
                   public void onError(Call call, Response response, Exception e) {
                       super.onError(call, response, e);
                       if (listener != null){
                           listener.onError(e);
                       }
                   }
               });
    }

    /**
     * Loads one page of demands with sectionid fixed at 1 and the caller's typeid. It uses the
     * same list action as getNeedSearch but sends none of its filters, and it also sends the page
     * size as pagezise.
     */
    public void getNeedGoods(int page, int pagezise, int typeid, final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_demand")).tag(this)
               .params("act", "list")
               .params("userkey", userkey)
               .params("sectionid", 1)
               .params("page", page)
               .params("pagezise", pagezise)
               .params("typeid", typeid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiDemandList bean = new Gson().fromJson(s, ApiDemandList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * Loads one unfiltered page of services through the same list action as getServiceSearch, with
     * the page size sent as pagezise.
     */
    public void getServiceGoods(int page, int pagezise, final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_service")).tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("page", page)
                .params("pagezise", pagezise)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiServiceList bean = new Gson().fromJson(s, ApiServiceList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }
}
