/*
 * Posts the user key to the user-info endpoint as soon as an instance is built, parses the JSON
 * reply into UserInfo and passes it to the listener only when errcode is 0. A nonzero errcode ends
 * with no callback and no message, while a network failure shows a toast on the given activity.
 */
package com.quavifen.xiangui.operation.add;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class GetUserInfo {
	Activity mActivity ;
	DataFinishListener dataFinishListener ;
	
	public void setFinishListener(DataFinishListener finishListener){
		this.dataFinishListener = finishListener ;
	}
	
	public interface DataFinishListener{
		void dataFinishSuccessfully(UserInfo bean);
	}

	public GetUserInfo(Activity activity, String mUserkey){
		this.mActivity = activity ;
		
		// The listener is read only when the reply arrives, so set it right after construction.
		OkGo.<String>post(Urls.Action("api_userinfo")).tag(this)
				.params("act", "info")
				.params("userkey", mUserkey)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						Logger.d(s);
						UserInfo bean = new Gson().fromJson(s, UserInfo.class);
						if(bean.getErrcode()==0) {
							dataFinishListener.dataFinishSuccessfully(bean);
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						ToastUtil.show(mActivity,"Error:接口或网络异常");
					}
				});

	}

}
