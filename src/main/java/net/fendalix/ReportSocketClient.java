package net.fendalix;

import com.google.gson.Gson;

import http.HttpClients;

import il.co.dorvinor.callrecorder.yoni.reports.model.ReportRequest;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import reporting.ErrorReporter;

import timber.log.Timber;

public class ReportSocketClient {

  private final OkHttpClient client;
  private final Gson gson;

  public ReportSocketClient() {
    gson = new Gson();
    // Built once per client; every report still opens its own socket on this client.
    client =
        HttpClients.INSTANCE.clientBuilder().build();
  }

  /**
   * Submits a report request over a web socket.
   *
   * @param request report payload
   * @return completable that completes when the report has been acknowledged or errors on failure
   */
  public Completable submitReport(ReportRequest request) {
    // Logs the whole request object.
    Timber.tag(ReportManager.TAG).d("Socket report: %s", request);

    // Each callback gets a fresh socket and listener, so concurrent reports never share a
    // connection.
    // Only a dispose by the subscriber cancels the socket; a finished report closes it itself.
    AtomicReference<WebSocket> socket = new AtomicReference<>();
    return Completable.create(callback -> socket.set(sendReport(request, callback)))
        .doOnDispose(() -> socket.get().cancel());
  }

  /**
   * Opens a websocket whose listener sends the report payload.
   *
   * @param report report payload
   * @param callback callback notified on success or failure
   */
  private WebSocket sendReport(ReportRequest report, CompletableEmitter callback) {
    return openSocket(new ReportSocketListener(this, report, callback));
  }

  /**
   * Logs an error and records the failure with the error reporter; closes the socket.
   */
  private void reportError(WebSocket socket, Throwable throwable) {
    Timber.tag(ReportManager.TAG).e(throwable);
    ErrorReporter.report(throwable);
    // 1003 is the WebSocket close code for unacceptable data. Any close code other than 1000 is
    // reported as an error by the listener's onClosed.
    socket.close(1003, null);
  }

  /**
   * Establishes a WebSocket connection to the report server (the system property
   * callrecorder.report.url may point it elsewhere).
   */
  private WebSocket openSocket(WebSocketListener wsListener) {
    Request request =
        new Request.Builder()
            .url(System.getProperty("callrecorder.report.url", "wss://report-server.example"))
            .build();

    return client.newWebSocket(request, wsListener);
  }

  /**
   * Returns the JSON serializer used for report messages.
   */
  Gson getGson() {
    return gson;
  }

  /**
   * Lets the socket listener hand failures to the given client.
   */
  static void handleFailure(ReportSocketClient socketClient, WebSocket socket, Throwable throwable) {
    // Static bridge so the listener can reach the private reportError.
    socketClient.reportError(socket, throwable);
  }
}
