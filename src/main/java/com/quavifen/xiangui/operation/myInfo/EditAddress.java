/*
 * Manages the user's saved addresses on the server: listing them, adding, showing, editing and
 * deleting one, and making one the default. Each of these sends a POST request to the
 * api_useraddress endpoint with its own act value. The user key is read once in the constructor
 * and sent with every request; if that lookup fails, the key stays null for the life of the
 * instance. Each method returns immediately. The OkGo callback then parses the JSON reply with
 * Gson into ApiUseraddressList, ShowAddressDao or PubStatus and passes it to the listener, or
 * passes the exception on failure.
 */
package com.quavifen.xiangui.operation.myInfo;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiUseraddressList;
import dao.ApiDao.PubStatus;
import dao.ApiDao.ShowAddressDao;

import okhttp3.Call;
import okhttp3.Response;

public class EditAddress {
    /**
     * Set only in the constructor and never refreshed, so a new instance is needed to pick up a
     * different stored user key.
     */
    private String userkey;
    
    public EditAddress() {
        // Failure here is caught and logged so the object is still created; every request is then
        // built with a null userkey.
        try {
            userkey = MainFragmentActivity.data.getData().getUserkey();
        } catch (Exception e) {
            Logger.i(e.toString());
        }
    }

    /**
     * 浏览全部地址
     */
    public void browseAddress(int type, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "list")
                .params("userkey", userkey)
                .params("typeid", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson gives null for an empty body, and that null reaches the listener; a
                        // reply that does not match the bean throws inside this callback instead.
                        ApiUseraddressList bean = new Gson().fromJson(s, ApiUseraddressList.class);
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
     * 添加地址
     */
    public void addAddress(int type, String rullname, String phone, String cityid, String street, String postcode, final EditUserInfo.OnConnectFinishListener listener) {
        // This method takes EditUserInfo's listener type rather than the one declared below, so
        // callers must pass an EditUserInfo.OnConnectFinishListener; rullname is sent under the
        // name fullname.
        OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "address")
                .params("userkey", userkey)
                .params("typeid", type)
                .params("fullname", rullname)
                .params("phone", phone)
                .params("cityid", cityid)
                .params("postcode", postcode)
                .params("street", street)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Every write operation here returns a PubStatus. onSuccess only means a
                        // reply was received and parsed, so whether the change took effect must be
                        // read from that bean.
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
     * 设置默认地址
     */
    public void defaultAddress(int type, int id, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "myasdefault")
                .params("userkey", userkey)
                .params("typeid", type)
                .params("id", id)
                .execute(new StringCallback() {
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
     * 显示地址
     */
    public void showAddress(int id, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "show")
                .params("userkey", userkey)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A single address reply parses into ShowAddressDao, a different bean from
                        // the list reply of browseAddress.
                        ShowAddressDao bean = new Gson().fromJson(s, ShowAddressDao.class);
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
     * 编辑地址
     */
    public void editAddress(int id, String rullname, String phone, String cityid, String street, String postcode, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "editress")
                .params("userkey", userkey)
                .params("id", id)
                .params("fullname", rullname)
                .params("phone", phone)
                .params("cityid", cityid)
                .params("postcode", postcode)
                .params("street", street)
                .execute(new StringCallback() {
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
     * 删除地址
     */
    public void deleteAddress(int type, int id, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "deladdress")
                .params("userkey", userkey)
                .params("typeid", type)
                .params("id", id)
                .execute(new StringCallback() {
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
     * Same shape as the listeners in EditUserInfo and SearchInterf, but a separate type. A
     * listener built for one class therefore cannot be passed to another class's methods, except
     * where a method names the other type, as addAddress does.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T bean);

        void onError(Exception e);
    }
}
