/*
 * Wraps the server's address endpoint. Each public method builds an OkGo POST to the same
 * api_useraddress action, picks the operation with the act parameter, adds the userkey read once
 * in the constructor, and returns before any reply arrives. Later, a StringCallback parses the
 * reply body with Gson into a result bean and hands it to the caller's listener, and transport
 * failures go to the listener's onError. The methods share only the userkey field, so the object
 * should be created after the signed-in user's data is available.
 */
package operation.myInfo;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiUseraddressList;
import operation.ResultBean.PubStatus;
import operation.ResultBean.ShowAddressDao;

public class EditAddress {
    /**
     * Sent with every request to identify the user. It is fixed at construction, so a user change
     * after that is not seen by an existing instance.
     */
    private String userkey;

    public EditAddress() {
        try {
            // Any exception from this chain, such as the shared data or its inner object not being
            // set yet, is only logged. The object is still built, and userkey stays null for every
            // request.
            userkey = MainFragmentActivity.data.getData().getUserkey();
        } catch (Exception e) {
            Logger.i(e.toString());
        }
    }

    /**
     * @param typeid   地址类型
     */
    public void browseAddress(int typeid, final OnConnectFinishListener listener) {
        // Tagging with this instance lets all of its pending requests be cancelled together
        // through OkGo's tag-based cancel. act=list returns the addresses of the given typeid.
        PostRequest request=OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("typeid",typeid);
        // execute is asynchronous, so the method returns at once and the result reaches the caller
        // only through the listener.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Unlike the other calls here, the body is parsed as a list result, so onSuccess
                // receives an ApiUseraddressList.
                ApiUseraddressList status = new Gson().fromJson(s, ApiUseraddressList.class);
                if (listener != null)
                    listener.onSuccess(status);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs first and the exception is then passed on. With a
                // null listener the failure, like a success, is parsed or handled and dropped
                // silently.
                super.onError(call, response, e);
                if (listener != null)
                    listener.onError(e);
            }
        });

    }

    /**
     * @param typeid   地址类型
     * @param fullname 姓名
     * @param phone    手机
     * @param cityid   地址
     * @param street   收货地址
     * @param postcode 邮编
     */
    public void addAddress(int typeid, String fullname, String phone, String cityid, String street, String postcode, final EditUserInfo.OnConnectFinishListener listener) {
        // act=address creates an address from the given fields. The listener parameter is
        // EditUserInfo's interface rather than this class's, so callers must pass that type here.
        PostRequest request=OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "address")
                .params("userkey", userkey)
                .params("typeid",typeid)
                .params("fullname",fullname)
                .params("phone",phone)
                .params("cityid",cityid)
                .params("postcode",postcode)
                .params("street",street)
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus status = new Gson().fromJson(s, PubStatus.class);
                if (listener != null)
                    listener.onSuccess(status);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null)
                    listener.onError(e);
            }
        });
    }

    /**
     * @param typeid 地址类型
     * @param id     地址id
     */
    public void defaultAddress(int typeid, int id, final OnConnectFinishListener listener) {
        // act=myasdefault marks the address with this id as the default within the given typeid.
        PostRequest request=OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "myasdefault")
                .params("userkey", userkey)
                .params("typeid", typeid)
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus status = new Gson().fromJson(s, PubStatus.class);
                if (listener != null)
                    listener.onSuccess(status);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null)
                    listener.onError(e);
            }
        });
    }

    /**
     * @param id 地址id
     */
    public void showAddress(int id, final OnConnectFinishListener listener) {
        // act=show fetches one address by id and sends no typeid. The reply is parsed into
        // ShowAddressDao below.
        PostRequest request=OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "show")
                .params("userkey", userkey)
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ShowAddressDao status = new Gson().fromJson(s, ShowAddressDao.class);
                if (listener != null)
                    listener.onSuccess(status);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null)
                    listener.onError(e);
            }
        });
    }

    /**
     * @param id       地址id
     * @param fullname 姓名
     * @param phone    手机
     * @param cityid   地址
     * @param street   收货地址
     * @param postcode 邮编
     */
    public void editAddress(int id, String fullname, String phone, String cityid, String street, String postcode, final OnConnectFinishListener listener) {
        // act=editress updates the address with this id. Unlike addAddress, no typeid is sent.
        PostRequest request=OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "editress")
                .params("userkey", userkey)
                .params("id",id)
                .params("fullname",fullname)
                .params("phone",phone)
                .params("cityid",cityid)
                .params("postcode",postcode)
                .params("street",street)
        ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus status = new Gson().fromJson(s, PubStatus.class);
                if (listener != null)
                    listener.onSuccess(status);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null)
                    listener.onError(e);
            }
        });
    }

    /**
     * @param typeid 地址类型
     * @param id     地址id
     */
    public void deleteAddress(int typeid, int id, final OnConnectFinishListener listener) {
        // act=deladdress removes the address by id, with its typeid sent alongside.
        PostRequest request=OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "deladdress")
                .params("userkey", userkey)
                .params("typeid",typeid)
                .params("id",id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PubStatus status = new Gson().fromJson(s, PubStatus.class);
                if (listener != null)
                    listener.onSuccess(status);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null)
                    listener.onError(e);
            }
        });
    }

    /**
     * Every call site uses this interface raw, so onSuccess receives an Object whose class depends
     * on the method called. browseAddress gives ApiUseraddressList, showAddress gives
     * ShowAddressDao, and the rest give PubStatus, so implementers must cast to match.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T t);

        void onError(Exception e);
    }
}
