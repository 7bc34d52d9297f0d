/*
 * Stand-in for OkGo 2.x's AbsCallback (com.lzy.okgo.callback), which no registry serves:
 * convertSuccess turns the reply into T off the main thread; onSuccess and onError run on it.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no reply came (network failure). */
    public void onError(Call call, Response response, Exception e) {
    }
}
