package com.zx.webcode;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking form post for the Baidu OCR calls; run it off the main thread.
 */
public class HttpUtil {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Posts params (already "key=value&..." encoded) to url + "?access_token=" + accessToken and
     * returns the reply body. A non-2xx reply throws.
     */
    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        Request request = new Request.Builder()
                .url(requestUrl + "?access_token=" + accessToken)
                .post(RequestBody.create(FORM, params))
                .build();
        try (Response response = HttpClientUtil.getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            String result = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + result);
            }
            return result;
        }
    }
}
