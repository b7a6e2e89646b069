/*
 * Assembles the network stack. An OkHttpClient built from WebHelper's builder with the app
 * Context, Gson conversion and RxJava2 call adapters are combined into one Retrofit with a fixed
 * base URL. IdentifyApi is then created from that Retrofit. Each piece is a singleton, so the
 * Retrofit and IdentifyApi share one client.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.Context;

import dagger.Provides;

import il.co.dorvinor.callrecorder.web.WebHelper;
import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class WebModule {

    @Provides
    @Singleton
    public static CallAdapter.Factory provideCallFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    public static Converter.Factory provideConverterFactory() {
        return GsonConverterFactory.create();
    }
    @Provides
    @Singleton
    public static Retrofit provideRetrofit(CallAdapter.Factory callAdapterFactory, Converter.Factory converterFactory, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end with a slash. Relative endpoint
        // paths in IdentifyApi resolve against this base.
        return new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }


    /**
     * Unlike the static providers above, this method and provideClient are instance methods, so
     * the component needs a WebModule instance.
     */
    @Provides
    @Singleton
    public IdentifyApi provideApi(Retrofit retrofit){
        return retrofit.create(IdentifyApi.class);
    }

    @Provides
    @Singleton
    public OkHttpClient provideClient(Context context) {
        return new WebHelper().createDefaultRetrofitBuilder(context).build();
    }

}
