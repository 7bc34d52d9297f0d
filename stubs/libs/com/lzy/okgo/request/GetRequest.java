/* Stand-in for OkGo 2.x's GetRequest (com.lzy.okgo.request), which no registry serves: a GET of the url with the parameters in its query. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) url.addQueryParameter(entry.getKey(), entry.getValue());
        return new Request.Builder().url(url.build()).build();
    }
}
