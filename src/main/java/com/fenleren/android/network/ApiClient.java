/*
 * Sets up the HTTP stack for the backend API. It builds an OkHttp client with an auth interceptor,
 * a per-request User-Agent header and a logging interceptor, plus a factory that builds Retrofit
 * services on top of that client with Gson conversion and RxJava2 call adapters. The fields are
 * static and initialize in textual order, so a field must stay above any field whose initializer
 * reads it.
 */
package com.fenleren.android.network;

import android.content.Context;
import android.os.Build;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenleren.android.FenlerenApplication;
import com.fenleren.android.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Can be overridden with the fenleren.api.url system property; otherwise the built-in default
     * is used.
     */
    private static String baseUrl = System.getProperty("fenleren.api.url", "https://api.learning.example/api/front/");

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create());

    public static Retrofit retrofit = retrofitBuilder.build();

    private static Interceptor baseInterceptor = AuthInterceptor.INSTANCE;
    /**
     * Must stay below baseInterceptor, because createClientBuilder reads that field during static
     * initialization, and it would still be null if this line came first.
     */
    private static final OkHttpClient.Builder clientBuilder = createClientBuilder();

    private static final Gson gson = createGson();
    /**
     * readTimeout mutates the shared builder and returns it, so the builder reaches
     * HttpClientProvider already set to a 25-second read timeout.
     */
    private static final OkHttpClient httpClient = HttpClientProvider.HttpClientFactory.buildClient(clientBuilder.readTimeout(25, TimeUnit.SECONDS));

    private static OkHttpClient.Builder createClientBuilder()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added, so auth acts first and the logger sees the
        // request after the User-Agent header is added. Level.NONE turns the log output off.
        builder.addInterceptor(baseInterceptor);

        builder.addInterceptor(ApiClient::addUserAgent);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        return builder;
    }

    private static Response addUserAgent(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("User-Agent", userAgent()).build());
    }

    private static Gson createGson()
    {
        return new GsonBuilder().create();
    }

    private static String userAgent() {

        // With Android release 13 on a phone, the result reads name/version android/13 (mobile).
        // If the context or resource lookup throws, the parentheses stay empty and the exception
        // text goes to c.a.a_2.b.
        String androidVersion = Build.VERSION.RELEASE;
        String appVersion = "10.3.10";
        String deviceType = "";

        try {
            Context context = FenlerenApplication.Companion.getAppContext();
            boolean tablet = context.getResources().getBoolean(R.bool.isTablet);
            deviceType = tablet ? "tablet" : "mobile";
        } catch (Exception e) {
            c.a.a_2.b(e.toString());
        }

        return String.format("%s/%s %s/%s (%s)", "ExampleApp", appVersion, "android", androidVersion, deviceType);
    }

    public static ApiService createApi()
    {
        // Builds a new Retrofit instance and service proxy on each call, and all of them share the
        // one httpClient and Gson instance.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
