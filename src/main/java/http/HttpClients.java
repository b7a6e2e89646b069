package http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared OkHttp client builders: one for the REST API, one with short timeouts for sockets.
 */
public final class HttpClients {

    public static final HttpClients INSTANCE = new HttpClients();

    /** In seconds, applied to both connect and read of socket clients. */
    private static final int SOCKET_TIMEOUT = 5;

    private HttpClients() {
    }

    public OkHttpClient.Builder newBuilder(Context context) {
        return new OkHttpClient.Builder();
    }

    public OkHttpClient.Builder clientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS);
    }
}
