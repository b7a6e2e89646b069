package app.di3;

import adapter.CallAdapters;

import android.content.Context;

import app.callerid.CallerIdApi;

import converter.BodyConverters;

import http.HttpClients;

import okhttp3.OkHttpClient;

import rest.BodyConverter;
import rest.CallWrapper;
import rest.RestAdapter;

public class NetworkModule {

    public static BodyConverter.Factory provideConverterFactory() {
        return BodyConverters.create();
    }

    public static CallWrapper.Factory provideCallAdapterFactory() {
        return CallAdapters.create();
    }

    /**
     * All REST calls resolve against this fixed base URL, sent through the given HTTP client.
     */
    public static RestAdapter provideRetrofit(BodyConverter.Factory converterFactory,
                                      CallWrapper.Factory callAdapterFactory,
                                      OkHttpClient client) {
        return new RestAdapter.Builder()
                .baseUrl("https://api.service.example/")
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
    }

    /**
     * Instance method, unlike the static providers, so a module object must be passed to
     * factories.
     */
    public CallerIdApi provideApi(RestAdapter retrofit) {
        return retrofit.create(CallerIdApi.class);
    }

    /**
     * Each call builds a new client from the shared builder.
     */
    public OkHttpClient provideHttpClient(Context context) {
        return HttpClients.INSTANCE.newBuilder(context).build();
    }

}
