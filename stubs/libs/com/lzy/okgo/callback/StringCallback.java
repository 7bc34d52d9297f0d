/* Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo.callback), which no registry serves: the reply body as text. */
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
