// Stands in for the OkGo HTTP library's OkGo (not served by the registry): a small replacement
// written from this project's callers (AppLoader only calls getInstance().init(application)).
package com.lzy.okgo;

import android.app.Application;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and builds the shared client.
     */
    public OkGo init(Application app) {
        context = app;
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return this;
    }
}
