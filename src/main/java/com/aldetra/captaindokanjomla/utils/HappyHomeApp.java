/*
 * Application subclass that records itself as a static instance in onCreate and lazily builds one
 * shared Retrofit client and ApiEndpoints service. getApiService creates the service on its first
 * call through getRetrofit. getRetrofit configures OkHttp with body logging, a network
 * interceptor, timeouts and an optional server override, then caches the Retrofit instance in a
 * static field for later calls.
 */
package com.aldetra.captaindokanjomla.utils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.tasks.TaskExecutors;

import com.aldetra.captaindokanjomla.data.api.ApiEndpoints;
import com.aldetra.captaindokanjomla.data.api.ServiceInterceptor;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class HappyHomeApp extends MultiDexApplication {



    private static String errorMessage = "";



    private static HappyHomeApp instance;

    private static final String TAG = HappyHomeApp.class.getSimpleName();

    /** The system property that points the app at another API server. */
    public static final String API_SETTING = "captaindokanjomla.api";



    public static Locale storeAppLocale;



    /**
     * Returns null until onCreate has run.
     */
    public static HappyHomeApp getInstance() {

        return instance;

    }



    private static ApiEndpoints apiEndpoints;



    public static ApiEndpoints getApiService() {

        if (apiEndpoints == null) {

            apiEndpoints = initApiService();

        }

        return apiEndpoints;

    }



    static {

        // Runs once when the class loads, before any activity starts, so AppCompat can inflate
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }



    private static Retrofit retrofit;



    @Override

    public void onCreate() {

        super.onCreate();

        instance = this;

    }



    private static Retrofit getRetrofit() {

        // Once the client is built, it and its interceptors are reused. Later changes to the
        // system property have no effect.
        if (retrofit != null) {

            return retrofit;

        } else {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The setting: with -Dcaptaindokanjomla.api=http://host:port every request, the absolute
            // URLs included, goes to that server instead.
            String api = System.getProperty(API_SETTING);
            if (api != null) {
                // HttpUrl.get throws IllegalArgumentException if the property is not a well-formed
                // http or https URL.
                HttpUrl server = HttpUrl.get(api);
                // Only the scheme, host and port are swapped. The path and query, including the
                // base path, stay as requested.
                builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                        .newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
            }

            // Because it is added after the override, the logging interceptor sees the rewritten
            // URL. It logs full request and response bodies.
            OkHttpClient okHttpClient = builder.addInterceptor(interceptor).addNetworkInterceptor(new ServiceInterceptor())

                    .connectTimeout(1L, TimeUnit.MINUTES)

                    .readTimeout(45L, TimeUnit.SECONDS)

                    .writeTimeout(45L, TimeUnit.SECONDS)

                    .build();

            retrofit = new Retrofit.Builder()

                    .baseUrl("https://cp.shop.example/public/api/v1.0/")

                    .client(okHttpClient)

                    // Callbacks on the main thread, as Retrofit does by itself on a device.
                    .callbackExecutor(TaskExecutors.mainThreadExecutor)

                   .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())

                    .build();



            return retrofit;

        }

    }



    private static ApiEndpoints initApiService() {

        return getRetrofit().create(ApiEndpoints.class);

    }



}
