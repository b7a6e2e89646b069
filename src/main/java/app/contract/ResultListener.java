package app.contract;

import app.callback.Callback;

public interface ResultListener {

  /**
   * Passes the success flag and the callback to notify together.
   */
  void onResult(boolean successStatus, Callback listener);

}
