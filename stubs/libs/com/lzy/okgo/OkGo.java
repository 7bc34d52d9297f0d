/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: builds GET and POST requests,
 * carries them with the served okhttp3 and calls the callbacks back on the main looper.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkGo sInstance = new OkGo();
    private final OkHttpClient mClient = new OkHttpClient();

    private OkGo() {
        // One request at a time to each host, in the order made, so replies come back in that order.
        mClient.dispatcher().setMaxRequestsPerHost(1);
    }

    public static OkGo getInstance() {
        return sInstance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** Cancels every request still running; a cancelled request calls nothing back. */
    public void cancelAll() {
        mClient.dispatcher().cancelAll();
    }

    /** Cancels the requests still waiting or running that were made with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag == call.request().tag()) call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag == call.request().tag()) call.cancel();
        }
    }

    /**
     * Sends the request on okhttp's threads. The reply body is converted there; onSuccess (for a
     * 2xx reply) or onError then runs on the main looper.
     */
    @SuppressWarnings("unchecked")
    public void enqueue(Request request, final AbsCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final Object data = callback.convertSuccess(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                        }
                    });
                } catch (final Exception e) {
                    if (call.isCanceled()) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
