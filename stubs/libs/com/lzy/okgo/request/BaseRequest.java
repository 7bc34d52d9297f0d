/*
 * Stand-in for OkGo 2.x's request base (com.lzy.okgo.request), which no registry serves: the url,
 * the tag, the text parameters, and execute, which hands the built okhttp3 request to OkGo.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String mUrl;
    protected Object mTag;
    protected final Map<String, List<String>> mParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    /** A null value is dropped. isReplace (default true) replaces an earlier value of the key. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        List<String> values = mParams.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            mParams.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    protected abstract Request buildRequest();

    public void execute(AbsCallback callback) {
        OkGo.getInstance().enqueue(buildRequest(), callback);
    }
}
