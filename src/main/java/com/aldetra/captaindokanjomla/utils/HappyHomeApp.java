package com.aldetra.captaindokanjomla.utils;

import a8.b0_2;

import androidx.appcompat.app.g_2;
import androidx.multidex.b_2;

import com.aldetra.captaindokanjomla.data.api.ApiEndpoints;
import com.aldetra.captaindokanjomla.data.api.ServiceInterceptor;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import n8.a_2;

import w8.t_2;

/**
 * Holds the process-wide instance and a lazily built, shared API client.
 */
public class HappyHomeApp extends b_2 {



    private static String errorMessage = "";



    private static HappyHomeApp instance;

    private static final String TAG = HappyHomeApp.class.getSimpleName();



    /**
     * Public and mutable, with no assignment in this class; readers may see null until some other
     * code sets it.
     */
    public static Locale storeAppLocale;



    public static HappyHomeApp getInstance() {

        return instance;

    }



    private static ApiEndpoints apiEndpoints;



    /**
     * Lazy init has no locking, so two threads calling first at the same moment may each build a
     * client; the last write wins.
     */
    public static ApiEndpoints getApiService() {

        if (apiEndpoints == null) {

            apiEndpoints = initApiService();

        }

        return apiEndpoints;

    }



    static {

        // Runs once when the class loads, before any activity is created.
        g_2.I(true);

    }



    private static t_2 retrofit;



    @Override

    public void onCreate() {

        super.onCreate();

        instance = this;

    }



    /**
     * The client logs full request and response bodies, then runs ServiceInterceptor; the connect
     * timeout is 1 minute and the other two are 45 seconds each.
     */
    private static t_2 getRetrofit() {

        if (retrofit != null) {

            return retrofit;

        } else {

            a_2 interceptor = new a_2();

            interceptor.c(a_2.a_3.BODY);

            b0_2 okHttpClient = new b0_2.a_2().a(interceptor).b(new ServiceInterceptor())

                    .e(1L, TimeUnit.MINUTES)

                    .M(45L, TimeUnit.SECONDS)

                    .N(45L, TimeUnit.SECONDS)

                    .c();

            retrofit = new t_2.b_2()

                    .c("https://api.sample-store.example/public/api/v1.0/")

                    .f(okHttpClient)

                   .a(x8.a_2.f())

                    .d();



            return retrofit;

        }

    }



    private static ApiEndpoints initApiService() {

        return getRetrofit().b(ApiEndpoints.class);

    }



}
