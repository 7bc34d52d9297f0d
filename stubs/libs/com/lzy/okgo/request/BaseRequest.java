/*
 * Stand-in for OkGo 2.x's request base (com.lzy.okgo.request), which no registry serves: the url,
 * the text parameters, and execute, which hands the built okhttp3 request to OkGo.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String mUrl;
    protected final Map<String, String> mParams = new LinkedHashMap<>();
    private Object mTag;

    protected BaseRequest(String url) {
        mUrl = url;
    }

    /** The tag goes with the okhttp3 request, so OkGo.cancelTag can find it. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    /** A null value is dropped; a new value replaces the key's old one (no caller asks to keep both). */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) mParams.put(key, value);
        return (R) this;
    }

    protected abstract Request buildRequest();

    public void execute(AbsCallback callback) {
        OkGo.getInstance().enqueue(buildRequest().newBuilder().tag(mTag).build(), callback);
    }
}
