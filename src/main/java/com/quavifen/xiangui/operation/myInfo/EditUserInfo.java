/*
 * Updates the user's profile fields on the server and runs the avatar change flow. Each simple
 * edit sends one act value and one or two fields, together with the user key read once in the
 * constructor, to the api_userinfo endpoint. It then parses the JSON reply into PubStatus, or into
 * UserInfo for getUserInfo, and passes it to the listener. Changing the avatar takes three steps:
 * EditPhoto takes the picked image path from an Intent and calls startPhotoZoom, which launches a
 * crop activity that writes TempHeadPortrait.jpg under external storage. EditUpload then posts
 * that same file and hands back ApiUserinfoPhoto. The crop output path and the upload path must
 * stay identical for the flow to work.
 */
package com.quavifen.xiangui.operation.myInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiUserinfoPhoto;
import dao.ApiDao.PubStatus;
import dao.ApiDao.UserInfo;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class EditUserInfo {
    /**
     * Stays null if reading the stored user data fails in the constructor; it is not read again
     * later.
     */
    private String userkey;
    public EditUserInfo() {
        try {
            userkey = MainFragmentActivity.data.getData().getUserkey();
        }catch (Exception e){
            Logger.w(e.toString());
        }
    }
    /**
     * 修改性别
     * @param sex 性别
     * @param listener 修改接口
     */
    public void EditSex(int sex,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editsex")
                .params("userkey", userkey)
                .params("sex", sex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A parsed reply does not mean the edit was accepted; that outcome is
                        // carried inside PubStatus, and an empty body gives null here.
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
     * 修改角色
     * @param type 角色
     * @param listener 修改接口
     */
    public void EditIAM(int type,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editmyrole")
                .params("userkey", userkey)
                .params("myrole", type)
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
     * 修改昵称
     */
    public void EditNick(String nick,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editnickname")
                .params("userkey", userkey)
                .params("nickname", nick)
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
     * 修改手机号码
     */
    public void EditPhone(String phone,String mobilecode,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editusername")
                .params("userkey", userkey)
                .params("username", phone)
                .params("yzcode", mobilecode)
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
     * 修改头像
     */
    public void EditPhoto(Intent data,Activity activity){
        // Expects the picker result list under "select_result". A null intent, a missing extra or
        // any other exception is caught, logged and reported to the user with a toast.
        try {
            // getStringArrayListExtra returns null when the extra is missing, so the size call
            // below throws; the catch then logs it and shows the failure toast.
            List<String> path = data.getStringArrayListExtra("select_result");
            // An empty list does nothing at all: no crop is started and no toast is shown.
            if (path.size()>0){
                // Only the first selected path is used; any further selections are ignored.
                File mFile = new File(path.get(0).toString());
                if (mFile.exists()) {
                    // Uri.fromFile yields a file scheme Uri, and that Uri is what the crop Intent
                    // receives as its data.
                    Uri uri = Uri.fromFile(mFile);//获取文件Uri地址
                    startPhotoZoom(uri,activity);
                } else {
                    ToastUtil.show(activity, "文件不存在！");
                }
            }
        }catch (Exception e){
            Logger.w(e.toString());
            ToastUtil.show(activity, "头像修改失败！");
        }
    }

    /**
     * 上传服务器
     */
    public void EditUpload(Intent data, final OnConnectFinishListener listener) {
        // The Intent is used only for this null check; the uploaded bytes come from the fixed crop
        // output file. When data is null, no request is made and the listener is never called.
        if (data != null) {
            // Must match the output path set in startPhotoZoom; otherwise a different file, or
            // none, is what gets sent.
            File file = new File(Environment.getExternalStorageDirectory(), "/TempHeadPortrait.jpg");
            OkGo.<String>post(Urls.Action("api_userinfo"))
                    .tag(this)
                    .params("act", "photo")
                    .params("userkey", userkey)
                    .params("pics", file)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The upload reply parses into ApiUserinfoPhoto rather than PubStatus,
                            // so the listener's T differs from the other edit calls.
                            ApiUserinfoPhoto apiPhoto = new Gson().fromJson(s, ApiUserinfoPhoto.class);
                            if (listener != null) {
                                listener.onSuccess(apiPhoto);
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
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "info")
                .params("userkey", userkey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The only read operation in this class; its reply parses into UserInfo.
                        UserInfo userInfo = new Gson().fromJson(s, UserInfo.class);
                        if (listener != null) {
                            listener.onSuccess(userInfo);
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
     * 修改集市名称
     */
    public void edtiBazaarname(String myname,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editmycname")
                .params("userkey", userkey)
                .params("mycname", myname)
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
     * 编辑集市地址
     */
    public void editBazaaraddress(String address,final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editmycress")
                .params("userkey", userkey)
                .params("mycress", address)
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
     * 实名认证
     */
    public void certification(String realname,String idCard,final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editrealname")
                .params("userkey", userkey)
                .params("realname", realname)
                .params("idcard", idCard)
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
     * 编辑标签
     * @param tagname 标签
     */
    public void editTags(String tagname, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "edittagname")
                .params("userkey", userkey)
                .params("tagname", tagname)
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
     * 个性签名
     */
    public void editSign(final OnConnectFinishListener listener,String usersign) {
        // Unlike the other methods, this signature takes the listener first and the text second.
        OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "editsign")
                .params("userkey", userkey)
                .params("usersign", usersign)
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
     * T is not tied to any method: callers get PubStatus, UserInfo or ApiUserinfoPhoto depending
     * on the call and must cast to match. EditAddress.addAddress also takes this type.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T bean);

        void onError(Exception e);
    }



    /**
     * Builds an implicit crop Intent. Its extras are read by whichever activity handles the
     * com.android.camera.action.CROP action, so their effect depends on that app.
     */
    public void startPhotoZoom(Uri uri,Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 8);

        //设置要裁剪的宽高
        intent.putExtra("outputX", 300);
        // The crop is scaled to 300 by 300 pixels; with the 8 by 8 ratio above, that is 1:1, so
        // the square selection is not stretched.
        intent.putExtra("outputY", 300);
        // The cropped image is written to this file, the same one EditUpload later posts.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "/TempHeadPortrait.jpg")));
        intent.putExtra("outputFormat", "JPEG");
        // return-data asks the crop activity to put the image in the result Intent as well as
        // writing the output file.
        intent.putExtra("return-data", true);
        // The result comes back to the activity's onActivityResult under request code 2001, and
        // that code is how the crop result is told apart there.
        activity.startActivityForResult(intent, 2001);
    }
}
