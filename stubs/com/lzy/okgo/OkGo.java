// Stand-in for OkGo (com.lzy.okgo, not served): only the members this app calls, handing on to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
