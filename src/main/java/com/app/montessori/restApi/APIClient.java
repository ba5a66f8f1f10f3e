/*
 * Keeps one lazily created APIClient whose getRestAdapter builds the ExecuteAPI service on first
 * use, with Gson conversion and an OkHttp interceptor. getIp reads the api.ip property on each
 * call, so a change to it affects later requests without rebuilding the client. The interceptor
 * swaps the Urls.ip prefix of a request URL for getIp() and leaves URLs with any other prefix
 * untouched.
 */
package com.app.montessori.restApi;

import com.app.montessori.interfaces.Urls;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit adapter of the app. The JVM property "api.ip", when set, stands in for
 * Urls.ip at the front of every request URL, relative or absolute.
 */
public class APIClient {

    private static APIClient apiClient;
    private ExecuteAPI executeAPI;

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized APIClient getInstance() {
        if (apiClient == null) {
            apiClient = new APIClient();
        }
        return apiClient;
    }

    public static String getIp() {
        String ip = System.getProperty("api.ip");
        // An empty property counts as unset.
        return ip == null || ip.isEmpty() ? Urls.ip : ip;
    }

    /**
     * Urls.baseUrl on the server in use.
     */
    public static String getBaseUrl() {
        return getIp() + Urls.baseUrl.substring(Urls.ip.length());
    }

    public synchronized ExecuteAPI getRestAdapter() {
        // The service is built once; later calls return the same instance.
        if (executeAPI == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String url = request.url().toString();
                            if (url.startsWith(Urls.ip)) {
                                request = request.newBuilder().url(getIp() + url.substring(Urls.ip.length())).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            executeAPI = new Retrofit.Builder()
                    .baseUrl(Urls.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ExecuteAPI.class);
        }
        return executeAPI;
    }
}
