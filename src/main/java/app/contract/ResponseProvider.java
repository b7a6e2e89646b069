package app.contract;

import app.flow.ScreenState;

public interface ResponseProvider {

  /**
   * Yields the screen state to show as the response.
   */
  ScreenState getResponse();

}
