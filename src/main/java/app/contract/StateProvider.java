package app.contract;

import app.flow.FlowResult;

public interface StateProvider {

  /**
   * Readiness is a separate check from getState.
   */
  boolean isReady();

  FlowResult getState();

}
