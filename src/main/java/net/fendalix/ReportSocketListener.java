/*
 * Drives one report over a single WebSocket: once the socket opens, the request is serialized to
 * JSON and sent, and the first server text message decides the outcome. An acknowledged status
 * completes the emitter and closes with 1000. A bad message, a transport failure or a non-1000
 * close signals an error through the shared emitter, each guarded by isDisposed.
 */
package net.fendalix;

import il.co.dorvinor.callrecorder.yoni.reports.model.ReportRequest;
import il.co.dorvinor.callrecorder.yoni.reports.model.StatusResponse;

import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import timber.log.Timber;

class ReportSocketListener extends WebSocketListener {
  final ReportSocketClient socketClient;

  final ReportRequest request;
  final CompletableEmitter callback;

  ReportSocketListener(
      ReportSocketClient socketClient,
      ReportRequest request,
      CompletableEmitter callback) {
    this.socketClient = socketClient;

    this.request = request;
    this.callback = callback;
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    super.onOpen(webSocket, response);

    Timber.tag(ReportManager.TAG).d("Socket onOpen: response %s", response);

    // The send runs on the io scheduler rather than on the thread that delivered onOpen.
    Single.just(request)
        .subscribeOn(Schedulers.io())
        .subscribe(
            report ->
                sendRequest(webSocket, (ReportRequest) report),
            (error) -> handleError(webSocket, (Throwable) error));
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    super.onMessage(webSocket, text);

    Timber.tag(ReportManager.TAG).d("Socket onMessage: text %s", text);

    try {
      StatusResponse statusResponse =
          socketClient.getGson().fromJson(text, StatusResponse.class);

      // Gson yields null for empty input; treating that as a failure keeps an empty message from
      // completing the report.
      if (statusResponse == null) {
        throw new NullPointerException();
      }

      // A message without a status field leaves status null, so equals throws and the catch
      // reports it as an error too.
      if (!statusResponse.status.equals("acknowledged")) {
        throw new RuntimeException("Wrong status: " + statusResponse.status);
      }

      // After onComplete the emitter reports itself disposed, so later failure callbacks skip
      // onError.
      callback.onComplete();
      webSocket.close(1000, null);
    } catch (Exception ex) {
      // onError runs only while the emitter is not disposed.
      if (!callback.isDisposed()) {
        callback.onError(ex);
      }

      // Closes the socket with 1003. If onClosed is then reached, it reports an error only while
      // the emitter is not disposed.
      ReportSocketClient.handleFailure(socketClient, webSocket, ex);
    }
  }

  @Override
  public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    super.onFailure(webSocket, t, response);

    Timber.tag(ReportManager.TAG).d("Socket error: error %s response %s", t, response);

    // The error is signalled before the socket is closed with 1003; the guard skips it if the
    // report already finished or the subscriber disposed.
    if (!callback.isDisposed()) {
      callback.onError(t);
    }

    ReportSocketClient.handleFailure(socketClient, webSocket, t);
  }

  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    super.onClosed(webSocket, code, reason);

    Timber.tag(ReportManager.TAG).d("Socket closed: code %s reason %s", code, reason);

    // Codes other than 1000 mean the report did not finish normally, so they fail the emitter if
    // it is still live.
    switch (code) {
      // 1000 is the normal closure code
      case 1000:
        break;
      default:
        if (!callback.isDisposed()) {
          callback.onError(new Throwable("Wrong socket code: " + code));
        }
    }
  }

  /**
   * Serializes and sends the given request over the provided web socket.
   */
  private void sendRequest(WebSocket webSocket, ReportRequest request) {
    String json = socketClient.getGson().toJson(request);
    webSocket.send(json);
  }

  /**
   * Forwards the error to the socket client error handler.
   */
  private void handleError(WebSocket webSocket, Throwable throwable) {
    ReportSocketClient.handleFailure(socketClient, webSocket, throwable);
  }
}
