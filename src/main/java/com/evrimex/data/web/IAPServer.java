/*
 * Sets up an OkHttp client with short timeouts and a relay for product details. Each public
 * request method returns a stream that fails at once with an "IAP disabled" error, without opening
 * a socket or touching storage.
 */
package com.evrimex.data.web;

import android.content.Context;

import com.evrimex.data.local.ProductStorage;
import com.evrimex.model.response.ProductDetails;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class IAPServer {

  public static final int TIMEOUT_SOCKET_SHORT = 2500;
  public static final int TIMEOUT_SOCKET_LONG = 10000;

  /**
   * Applied in seconds to both the connect and read timeouts.
   */
  private static final int TIMEOUT = 5;
  private static final String LOG_TAG = "DIAP_SERVER";
  private static final String SERVER_ADDRESS = "ws://203.0.113.10:8000";

  private volatile Disposable requestGetProduct;
  /**
   * Created without a default value, so subscribers receive nothing until details are pushed.
   */
  private final BehaviorRelay<ProductDetails> resultGetProduct;

  private final ProductStorage productStorage;
  private final Context context;
  private final Gson gson;
  private final OkHttpClient client;

  public IAPServer(ProductStorage productStorage, Context context, Gson gson) {
    this.productStorage = productStorage;
    this.context = context;
    this.gson = gson;
    this.resultGetProduct = BehaviorRelay.create();
    this.client = new OkHttpClient.Builder()
               .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
               .readTimeout(TIMEOUT, TimeUnit.SECONDS)
               .build();
  }

  private WebSocket socket(WebSocketListener listener) {
    Request request = new Request.Builder()
                              .url(SERVER_ADDRESS)
                              .build();
    return client.newWebSocket(request, listener);
  }

  public synchronized Completable afterPurchase(long timeout) {
    // Subscribers get onError straight away; nothing is sent.
    return Completable.error(new Throwable("IAP disabled"));
  }

  public synchronized Single<ProductDetails> getProductDetails(String productId, long timeout) {
    // The Single fails on subscribe, so no product details are ever emitted here.
    return Single.error(new Throwable("IAP disabled"));
  }

  private void clearRequestGetProduct() {
    requestGetProduct = null;
  }

  public Completable sendReport(int reportType, boolean purchaseSuccess) {
    // Fails on subscribe regardless of the report type or success flag.
    return Completable.error(new Throwable("IAP disabled"));
  }
}
