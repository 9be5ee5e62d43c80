package com.teldalin.API;

import android.os.Handler;
import android.os.Looper;

import com.teldalin.MyApplication;
import com.teldalin.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The frame server's Retrofit, at the address of the frame_server_url setting. Its callbacks run
 * on the main looper, since they touch views.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.mAppContext.getString(R.string.frame_server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
