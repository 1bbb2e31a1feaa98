/*
 * Builds the three Retrofit service proxies for the main, share and live-match base URLs after
 * updating the security provider. The main and share adapters use the default converter, while the
 * live-match adapter uses RawConverter, so its calls return byte arrays. Every adapter routes
 * failures through CustomRetrofitErrorHandler and gets its own OkHttp client with 15-second
 * timeouts.
 */
package com.garrevan.ws.web;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.garrevan.ws.WSApp;
import com.squareup.okhttp.OkHttpClient;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class WSRestClient <T>{

    private WSApi apiService;

    private WSLiveMatchApi apiLiveMatchService;

    private WSShareApi apiShareService;

    public WSRestClient(String URL, String shareURL, String liveMatchURL) {
        // Runs before any adapter is built, so the updated provider is in place before the first
        // connection.
        initializeSSLContext(WSApp.getInstance());
        RestAdapter restAdapter = createAdapter(URL);

        apiService = restAdapter.create(WSApi.class);
        apiShareService = createAdapter(shareURL).create(WSShareApi.class);
        apiLiveMatchService = createAdapterForRawResponse(liveMatchURL).create(WSLiveMatchApi.class);
    }

    public static void initializeSSLContext(Context mContext) {
        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Can replace the platform's security provider through Google Play services; both
            // failure kinds are only printed, so construction goes on with the existing provider.
            ProviderInstaller.installIfNeeded(mContext.getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            // Indicates that Google Play services is out of date, disabled, etc.
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            // Indicates a non-recoverable error; the ProviderInstaller is not able to install an up-to-date Provider.
        }
    }

    public WSApi getApiService() {
        return apiService;
    }

    public WSShareApi getShareApiService() {
        return apiShareService;
    }

    public WSLiveMatchApi getLiveMatchApi() {
        return apiLiveMatchService;
    }

    private RestAdapter createAdapter(String URL) {
        return new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(URL)
                .setErrorHandler(new CustomRetrofitErrorHandler(WSApp.getInstance()))
                .setClient(new OkClient(getClient()))
                .build();

    }

    /**
     * Same as createAdapter except for RawConverter, which is why WSLiveMatchApi callbacks take
     * byte[].
     */
    private RestAdapter createAdapterForRawResponse(String URL) {
        return new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(new RawConverter())
                .setEndpoint(URL)
                .setErrorHandler(new CustomRetrofitErrorHandler(WSApp.getInstance()))
                .setClient(new OkClient(getClient()))
                .build();
    }

    private OkHttpClient getClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // A connect or read taking over 15 seconds ends in SocketTimeoutException, which the error
        // handler reports as code 100.
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(15, TimeUnit.SECONDS);
        return okHttpClient;
    }
}
