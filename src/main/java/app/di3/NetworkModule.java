/*
 * Providers for the REST stack. It supplies Gson converter and RxJava2 call adapter factories, an
 * OkHttpClient, and a Retrofit built from those three. The IdentifyApi is then created from that
 * Retrofit.
 */
package app.di3;

import android.content.Context;

import http.HttpClients;

import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public static Converter.Factory provideConverterFactory() {
        // Request and response bodies are mapped to and from JSON with Gson.
        return GsonConverterFactory.create();
    }

    public static CallAdapter.Factory provideCallAdapterFactory() {
        // Lets API methods return RxJava2 types such as Single or Observable.
        return RxJava2CallAdapterFactory.create();
    }

    /**
     * All REST calls resolve against this base URL (the system property callrecorder.callerid.url
     * may point it elsewhere), sent through the given HTTP client.
     */
    public static Retrofit provideRetrofit(Converter.Factory converterFactory,
                                      CallAdapter.Factory callAdapterFactory,
                                      OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end in a slash, so an override through
        // the property must end with one too.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("callrecorder.callerid.url", "https://api.service.example/"))
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
    }

    public IdentifyApi provideApi(Retrofit retrofit) {
        // Retrofit builds a proxy that turns each IdentifyApi method into an HTTP call.
        return retrofit.create(IdentifyApi.class);
    }

    public OkHttpClient provideHttpClient(Context context) {
        // A new client is built on every call, from the builder that HttpClients returns for this
        // context.
        return HttpClients.INSTANCE.newBuilder(context).build();
    }

}
