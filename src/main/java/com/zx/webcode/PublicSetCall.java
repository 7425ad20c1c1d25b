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
                // null, and requestSuccessFinished reports that null as an error.
                T data = response.body();
                engine.requestSuccessFinished(data, current);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                engine.requestFailed(String.valueOf(t), current);
            }
        });
    }
}
