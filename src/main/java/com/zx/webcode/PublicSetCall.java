package com.zx.webcode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicSetCall<T> {
    private HttpClientUtil engine;


    public PublicSetCall(HttpClientUtil engine) {
        this.engine = engine;
    }

    /**
     * This method's own T hides the class T, so the callback type is not checked against the
     * call's type.
     */
    public <T> void setCall(Call call, int current) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit calls onResponse for every HTTP status. On non-2xx replies body() is
                // null, and that null is still passed on as success.
                T data = response.body();
                engine.requestSuccessFinished(data, current);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // GET requests have no body
                engine.requestFailed(String.valueOf(call.request().body()), current);
            }
        });
    }
}
