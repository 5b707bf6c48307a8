/*
 * Gives every API interface one shared OkHttp client, whose interceptor adds the session headers
 * just before each request leaves. Because the headers are read at send time, a login or logout
 * applies to later requests without rebuilding any API.
 */
package com.qp.pintianxia.okhttp;

import com.qp.pintianxia.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API; every request carries the session's token and uid, read when it is sent.
 */
public class RetrofitCreateHelper {
    /**
     * Shared by every API built here, so all of them use the same connection pool and interceptor.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // Values that are null or only blanks are left out rather than sent as empty
                    // headers; for example, before login, neither header is added.
                    if (!StringUtils.isEmpty(APP.Token)) {
                        builder.header("token", APP.Token);
                    }
                    if (!StringUtils.isEmpty(APP.uid)) {
                        builder.header("uid", APP.uid);
                    }
                    return chain.proceed(builder.build());
                }
            })
            .build();

    public static <T> T createApi(Class<T> clazz, String url) {
        // Builds a new Retrofit on each call; url must be a valid base URL ending in a slash, or
        // Retrofit throws, and Gson parses the replies.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(clazz);
    }
}
