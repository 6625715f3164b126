/*
 * Builds one Retrofit instance, shared by every service it creates. Its OkHttp client adds the
 * stored session cookie and bearer token to each outgoing request. The interceptor reads both
 * values from PreferenceUtil on every request, so a change to them applies to the next call
 * without rebuilding the client.
 */
package com.eltaza.commerce.retrofit;

import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    String cookie = PreferenceUtil.getCookie();
                    if (cookie != null) {
                        // Only the text before the first ';' is sent, which drops cookie
                        // attributes: a stored "SESSION=abc; Path=/" goes out as "SESSION=abc".
                        // Calling header replaces any Cookie header the request already carried.
                        builder.header("Cookie", cookie.split(";")[0]);
                    }
                    String token = PreferenceUtil.getToken();
                    if (token != null) {
                        // A stored token t produces the value "Bearer t". No Authorization header
                        // is added when the token is null.
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                }
            })
            .build();

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Returns a Retrofit implementation of the given annotated interface. Every such service
     * shares the client, base URL and Gson converter above.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
