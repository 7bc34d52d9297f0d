/*
 * Stand-in for OkGo 2.x's PostRequest (com.lzy.okgo.request), which no registry serves: collects
 * form fields and files and posts them as a url-encoded form, or as multipart/form-data when
 * there are files (each file part under the name given, e.g. "pics[]").
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private final Map<String, List<File>> mFiles = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest params(String key, File file) {
        return addFileParams(key, Collections.singletonList(file));
    }

    /** Each caller names a key once. */
    public PostRequest addFileParams(String key, List<File> files) {
        // A second call with the same key replaces that key's files in this stub, where OkGo adds
        // them to the ones already there.
        mFiles.put(key, files);
        return this;
    }

    @Override
    protected Request buildRequest() {
        boolean hasFile = false;
        for (List<File> list : mFiles.values()) {
            if (!list.isEmpty()) hasFile = true;
        }
        RequestBody body;
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : mFiles.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) form.add(entry.getKey(), entry.getValue());
            body = form.build();
        }
        return new Request.Builder().url(mUrl).post(body).build();
    }
}
