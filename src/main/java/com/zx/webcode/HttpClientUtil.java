package com.zx.webcode;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zx.webcode.utils.DialogUtils;
import com.zx.webcode.utils.JudgeNetUtils;
import com.zx.webcode.utils.RoundDialog;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network engine: sends the requests built by UrlsListener / ErpUrlListener over one shared
 * OkHttpClient and hands every reply to the observer on the main thread, tagged with the request
 * code. A successful reply is passed on as the raw body String.
 */
public class HttpClientUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context ctx;
    private ProtocalEngineObserver observer;
    private RoundDialog loadingDialog;

    public HttpClientUtil(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The client every request of the app goes through (RetrofitBase derives its client from it).
     */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public void setObserver(ProtocalEngineObserver observer) {
        this.observer = observer;
    }

    // ---------------------------------------------------------------- requests

    public void doGet(String url, String token, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        enqueue(bearer(builder, token).get().build(), current);
    }

    /**
     * OkHttp refuses a GET with a body, so the body is dropped and a plain GET is sent.
     */
    public void doGet(String url, RequestBody requestBody, String token, int current) {
        doGet(url, token, current);
    }

    public void doPost(String url, FormBody formBody, String token, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        enqueue(bearer(builder, token).post(formBody).build(), current);
    }

    /**
     * Posts the entries form-encoded. A map whose only key is "" carries a JSON text, which is
     * posted as an application/json body.
     */
    public void doPost(String url, Map<String, String> map, String token, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        RequestBody body;
        if (map.size() == 1 && map.containsKey("")) {
            String json = map.get("");
            body = RequestBody.create(JSON, json == null ? "" : json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        }
        enqueue(bearer(builder, token).post(body).build(), current);
    }

    /**
     * Posts the form without a user token (the client credentials are form fields).
     */
    public void doPost(String url, FormBody formBody, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        enqueue(builder.post(formBody).build(), current);
    }

    /**
     * Posts the form with HTTP Basic authorization built from user and password.
     */
    public void doPost(String url, FormBody formBody, String user, String password, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        builder.header("Authorization", Credentials.basic(user, password));
        enqueue(builder.post(formBody).build(), current);
    }

    /**
     * HTTP DELETE carrying the form as its body.
     */
    public void doDeleteGet(String url, FormBody formBody, String token, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        enqueue(bearer(builder, token).delete(formBody).build(), current);
    }

    /**
     * Token request to an outside OAuth service: the form is posted without authorization.
     */
    public void doTokenPost(String url, FormBody formBody, int current) {
        doPost(url, formBody, current);
    }

    /**
     * GET on an outside service; the access key travels as the AccessKeyId query parameter.
     */
    public void get(String url, String accessKeyId, int current) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverError(ProtocalEngineObserver.ERROR_REQUEST, current, url);
            return;
        }
        if (!TextUtils.isEmpty(accessKeyId)) {
            httpUrl = httpUrl.newBuilder().addQueryParameter("AccessKeyId", accessKeyId).build();
        }
        enqueue(new Request.Builder().url(httpUrl).get().build(), current);
    }

    /**
     * Multipart upload: one part named partName holding the file under fileName.
     */
    public void setUpLoadImage(String url, String partName, String fileName, File file, String token, int current) {
        Request.Builder builder = newBuilder(url, current);
        if (builder == null) {
            return;
        }
        String type = URLConnection.guessContentTypeFromName(fileName);
        MediaType mediaType = type == null ? OCTET : MediaType.parse(type);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(partName, fileName, RequestBody.create(mediaType, file))
                .build();
        enqueue(bearer(builder, token).post(body).build(), current);
    }

    // ---------------------------------------------------------------- delivery entry points

    /**
     * Reply of a Retrofit call: a String is taken as the body, a bean is turned back into its
     * JSON text, null means no data.
     */
    public <T> void requestSuccessFinished(T data, int current) {
        if (data == null) {
            deliverError(ProtocalEngineObserver.ERROR_NO_DATA, current, null);
            return;
        }
        String body = data instanceof String ? (String) data : new Gson().toJson(data);
        deliverBody(body, current);
    }

    public void requestFailed(String msg, int current) {
        deliverError(ProtocalEngineObserver.ERROR_REQUEST, current, msg);
    }

    /**
     * Result of the background Baidu OCR post: what 1 carries the reply text, what 2 a failure.
     */
    public void returnBaiduContent(String content, int current, int what) {
        if (what == 1) {
            deliverBody(content, current);
        } else if (what == 2) {
            deliverError(ProtocalEngineObserver.ERROR_NETWORK, current, content);
        }
    }

    // ---------------------------------------------------------------- loading dialog

    public void showDialog() {
        if (!isLiveActivity()) {
            return;
        }
        if (loadingDialog == null) {
            DialogUtils dialogUtils = new DialogUtils(ctx);
            dialogUtils.getLoading();
            loadingDialog = dialogUtils.getRoundDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hintDialog() {
        // the dialog exists only for an Activity context; once that is destroyed its window is gone
        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) ctx).isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isShowDialog() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    private boolean isLiveActivity() {
        if (!(ctx instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) ctx;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---------------------------------------------------------------- internals

    private Request.Builder newBuilder(String url, int current) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverError(ProtocalEngineObserver.ERROR_REQUEST, current, url);
            return null;
        }
        return new Request.Builder().url(httpUrl);
    }

    private static Request.Builder bearer(Request.Builder builder, String token) {
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder;
    }

    private void enqueue(Request request, final int current) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(ProtocalEngineObserver.ERROR_NETWORK, current, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(ProtocalEngineObserver.ERROR_NETWORK, current, e);
                    return;
                }
                int status = response.code();
                if (status == 401) {
                    deliverExit(current, body);
                } else if (status >= 200 && status < 300) {
                    deliverBody(body, current);
                } else {
                    deliverError(status, current, body);
                }
            }
        });
    }

    /**
     * Runs the body through JudgeNetUtils: a clean body goes to OnProtocalSuccess (or the 401 path
     * when it says code 401), anything else to OnProtocalError with the matching error code.
     */
    private void deliverBody(final String body, final int current) {
        final String judge = JudgeNetUtils.HanlderResponseData(body);
        if (UrlUtils.RESPONSE_SUCCESS.equals(judge)) {
            if (isCode401(body)) {
                deliverExit(current, body);
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    hintDialog();
                    if (observer != null) {
                        observer.OnProtocalSuccess(body, current);
                    }
                }
            });
        } else {
            deliverError(errorCodeOf(body), current, judge);
        }
    }

    private void deliverError(final int errorCode, final int current, final Object obj) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                hintDialog();
                if (observer != null) {
                    observer.OnProtocalError(errorCode, current, obj);
                }
            }
        });
    }

    /**
     * A refused login: the observer hears the 401 as an error first (BaseActivity shows its
     * re-login hint for it), then OnExitLogin.
     */
    private void deliverExit(final int current, final String body) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                hintDialog();
                if (observer != null) {
                    observer.OnProtocalError(401, current, body);
                    observer.OnExitLogin();
                }
            }
        });
    }

    /**
     * Error code for a body JudgeNetUtils rejected, following the order of its checks.
     */
    private static int errorCodeOf(String body) {
        if (body == null || body.trim().isEmpty()) {
            return ProtocalEngineObserver.ERROR_NO_DATA;
        } else if (body.equals("error") || body.contains("refused")) {
            return ProtocalEngineObserver.ERROR_NETWORK;
        } else if (body.startsWith("<!")) {
            return ProtocalEngineObserver.ERROR_PARSE_DATA;
        } else if (body.contains("Not Found")) {
            return ProtocalEngineObserver.ERROR_OTHER;
        } else if (body.contains(" No address associated with hostname")) {
            return ProtocalEngineObserver.ERROR_NETWORK;
        } else if (body.contains("ENOENT (No such file or directory)")) {
            return ProtocalEngineObserver.ERROR_OTHER;
        } else if (body.contains("500 Internal Server Error")) {
            return ProtocalEngineObserver.ERROR_REQUEST;
        }
        return ProtocalEngineObserver.ERROR_NETWORK;
    }

    private static boolean isCode401(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonElement code = element.getAsJsonObject().get("code");
                return code != null && code.isJsonPrimitive() && "401".equals(code.getAsString());
            }
        } catch (RuntimeException e) {
            // not JSON: no login state in it
        }
        return false;
    }
}
