// Stand-in for OkGo's Request (com.lzy.okgo, not served): a form POST through OkHttp, cookies kept in memory.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.CookieManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().cookieJar(new JavaNetCookieJar(new CookieManager())).build();
    private final FormBody.Builder form = new FormBody.Builder();
    private HttpUrl url;

    protected Request(String url) {
        // Unlike OkGo, when the system property api.server is set, its scheme, host and port
        // replace those of every request URL, and the path and query are kept.
        this.url = HttpUrl.get(url);
        String server = System.getProperty("api.server");
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            this.url = this.url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
    }

    public R params(String key, String value) {
        form.add(key, value == null ? "" : value);
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart((Request<String, ? extends Request>) this);
        CLIENT.newCall(new okhttp3.Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure goes straight to onFinish, whereas OkGo would call onError
                // first.
                main.post(callback::onFinish);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String body = response.body().string();
                main.post(() -> {
                    callback.onSuccess(new Response<>(body));
                    callback.onFinish();
                });
            }
        });
    }
}
