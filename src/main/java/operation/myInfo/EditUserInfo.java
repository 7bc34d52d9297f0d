/*
 * Sends the current user's profile changes and reads to the api_userinfo endpoint, and drives the
 * avatar flow of pick, crop and upload. Each network method posts one act value with the userkey
 * captured in the constructor, parses the reply with Gson into PubStatus, UserInfo or
 * ApiUserinfoPhoto, and hands it to the listener, while failures go to onError. For the avatar,
 * EditPhoto takes the first picked path and calls startPhotoZoom, which starts a crop that writes
 * a square JPEG to TempHeadPortrait.jpg in external storage under request code 2001. EditUpload
 * then posts that same file, so it must be called only after the crop has returned.
 */
package operation.myInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiUserinfoPhoto;
import operation.ResultBean.PubStatus;
import operation.ResultBean.UserInfo;

import tool.ToastUtil;

public class EditUserInfo {
    /**
     * Identifies the user in every request. It is read once, so later changes to the shared user
     * data do not reach an existing instance.
     */
    private String userkey;

    public EditUserInfo() {
        try {
            // A failure here is logged at warn level and leaves userkey null for all later
            // requests.
            userkey = MainFragmentActivity.data.getData().getUserkey();
        } catch (Exception e) {
            Logger.w(e.toString());
        }
    }


    /**
     * @param editsex 性别
     */
    public void EditSex(int editsex, final OnConnectFinishListener listener) {
        // Tagging with this instance lets its pending requests be cancelled together by tag. The
        // int is sent as sex exactly as given, with no range check on the client.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editsex")
                .params("userkey",userkey)
                .params("sex",editsex)
                ;
        // The request runs asynchronously, and the parsed PubStatus or the failure reaches the
        // caller only through the listener, which may be null.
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
     * @param editmyrole 角色
     */
    public void EditIAM(int editmyrole, final OnConnectFinishListener listener) {
        // act=editmyrole sends the role code as myrole, unchecked.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editmyrole")
                .params("userkey",userkey)
                .params("myrole",editmyrole)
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
     * @param nick 昵称
     */
    public void EditNick(String nick, final OnConnectFinishListener listener) {
        // The nickname goes out unchanged, with no check for empty or overlong text on the client.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editnickname")
                .params("userkey",userkey)
                .params("nickname",nick)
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

    /*修改手机号*/

    /**
     * @param phone  手机号
     * @param yzcode 验证码
     */
    public void EditPhone(String phone, String yzcode, final OnConnectFinishListener listener) {
        // The new number is sent under the field username together with the verification code. The
        // client does not check the code itself.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editusername")
                .params("userkey",userkey)
                .params("username",phone)
                .params("yzcode",yzcode)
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
     * 取选中的图片并打开裁剪
     */
    public void EditPhoto(Intent pic, Activity activity) {
        // Any exception here, such as a missing extra or a null intent, is logged and ends the
        // method with a short message to the user.
        try {
            // Only the first selected path is used.
            List<String> result = pic.getStringArrayListExtra("select_result");
            // An empty list falls through with no message and no crop.
            if (result.size() > 0) {
                File file = new File(result.get(0).toString());
                // A missing file is reported instead of launching a crop with no input.
                if (file.exists()) {
                    startPhotoZoom(Uri.fromFile(file), activity);
                } else {
                    ToastUtil.show(activity, "文件不存在！");
                }
            }
        } catch (Exception ex) {
            Logger.w(ex.toString());
            ToastUtil.show(activity, "图片选择失败！");
        }
    }


    /**
     * @param data 你的Intent对象
     */
    public void EditUpload(Intent data, final OnConnectFinishListener listener) {
        // A null intent returns with no request and no listener call. Apart from this check the
        // intent's contents are not read, because the image comes from the fixed file below.
        if (data == null) {
            return;
        }
        // This must stay the same path that startPhotoZoom gives the cropper as output, since the
        // upload reads the crop's result from here.
        File path = new File(Environment.getExternalStorageDirectory(), "/TempHeadPortrait.jpg");
        // Passing a File under pics makes OkGo send the request as a multipart upload rather than
        // a plain form.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","photo")
                .params("userkey",userkey)
                .params("pics",path)
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply is parsed as ApiUserinfoPhoto, not PubStatus, so listeners of this
                // call must cast to that type.
                ApiUserinfoPhoto status = new Gson().fromJson(s, ApiUserinfoPhoto.class);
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
     * 获取用户详情信息
     */
    public void getUserInfo(final OnConnectFinishListener listener) {
        // act=info sends only the userkey, and the reply is parsed into UserInfo below.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","info")
                .params("userkey",userkey)
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UserInfo status = new Gson().fromJson(s, UserInfo.class);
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
     * 修改集市名称
     */
    public void edtiBazaarname(String bazaarname, final OnConnectFinishListener listener) {
        // act=editmycname sends the given name under the field mycname.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editmycname")
                .params("userkey",userkey)
                .params("mycname",bazaarname)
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
     * 修改集市地址
     */
    public void editBazaaraddress(String bazaaraddress, final OnConnectFinishListener listener) {
        // act=editmycress sends the given address under the field mycress.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editmycress")
                .params("userkey",userkey)
                .params("mycress",bazaaraddress)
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
     * 保存实名认证信息
     */
    public void certification(String realname, String card, final OnConnectFinishListener listener) {
        // Name and card number go out under realname and idcard, with no format check on the
        // client.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editrealname")
                .params("userkey",userkey)
                .params("realname",realname)
                .params("idcard",card)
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
     * 编辑标签名称
     */
    public void editTags(String tagname, final OnConnectFinishListener listener) {
        // act=edittagname sends the text as tagname, unchanged.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","edittagname")
                .params("userkey",userkey)
                .params("tagname",tagname)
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
     * 修改签名(备注)
     */
    public void editSign(final OnConnectFinishListener listener, String usersign) {
        // Here the listener comes first, unlike every other method in this class, so callers must
        // mind the argument order.
        PostRequest request=OkGo.<String>post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act","editsign")
                .params("userkey",userkey)
                .params("usersign",usersign)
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

    public void startPhotoZoom(Uri uri, Activity activity) {
        // This is the crop action of the system camera app. If no app handles it,
        // startActivityForResult throws ActivityNotFoundException; this method does not catch it,
        // though the try block in EditPhoto does.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 8);
        // Equal values 8 and 8 give a 1:1 ratio, so the crop box is square, matching the 300 by
        // 300 output.
        intent.putExtra("aspectY", 8);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // The cropped image is written to this file, which is the one EditUpload posts.
        intent.putExtra("output", Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "/TempHeadPortrait.jpg")));
        intent.putExtra("outputFormat", "JPEG");
        // The cropped bitmap is also asked for in the result intent, but EditUpload only checks
        // that intent for null and uploads the file.
        intent.putExtra("return-data", true);
        // Request code 2001 is what the activity's onActivityResult must match before passing the
        // result intent to EditUpload.
        activity.startActivityForResult(intent, 2001);
    }

    /**
     * Call sites use this interface raw, so onSuccess gets an Object. getUserInfo gives UserInfo,
     * EditUpload gives ApiUserinfoPhoto, and the other methods, plus EditAddress.addAddress, give
     * PubStatus.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T t);

        void onError(Exception e);
    }
}
