/*
 * Builds a Retrofit instance for DefineUrl.host. Its OkHttpClient comes from the shared client and
 * adds a fixed header, set at construction, to every outgoing request. Reply bodies are read into
 * each method's declared return type by the nested Gson converter factory, which reads the stream
 * and closes it even when parsing fails.
 */
package com.zx.webcode.OkhttpCacheInterceptor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.zx.webcode.HttpClientUtil;
import com.zx.webcode.var.DefineUrl;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit on DefineUrl.host over the shared OkHttpClient; every request carries the given
 * header. Replies are read with Gson.
 */
public class RetrofitBase {
    private final String headerName;
    private final String headerValue;

    public RetrofitBase(Context ctx, String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    public Retrofit getRetrofit() {
        // newBuilder copies the shared client's settings and shares its connection pool and
        // dispatcher, so adding the interceptor here leaves the shared client unchanged. Each call
        // to getRetrofit builds a fresh client and a fresh Retrofit.
        OkHttpClient client = HttpClientUtil.getOkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any header of the same name already on the request
                        // instead of adding a second copy.
                        Request request = chain.request().newBuilder()
                                .header(headerName, headerValue)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit rejects a base URL that does not end in a slash. A host of host/api becomes
        // host/api/, while host/api/ is kept as it is.
        String baseUrl = DefineUrl.host.endsWith("/") ? DefineUrl.host : DefineUrl.host + "/";
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new GsonFactory(new Gson()))
                .build();
    }

    /**
     * Reads reply bodies into the declared type with Gson.
     */
    private static final class GsonFactory extends Converter.Factory {
        private final Gson gson;

        GsonFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The adapter is looked up once for the declared type, and the returned converter
            // reuses it for every body it reads.
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // The finally block closes the body even when fromJson throws, which
                        // releases the underlying connection.
                        return adapter.fromJson(value.charStream());
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
