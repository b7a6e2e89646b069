/*
 * Creates ReportSocketClient objects for injection; the factory is stateless, so create hands out
 * one shared instance while get builds a new client every call.
 */
package net.fendalix;

import dagger.internal.Factory;

public final class SocketClientFactory implements Factory<ReportSocketClient> {
  @Override
  public ReportSocketClient get() {
    return newInstance();
  }

  public static SocketClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportSocketClient newInstance() {
    return new ReportSocketClient();
  }

  private static final class InstanceHolder {
    static final SocketClientFactory INSTANCE = new SocketClientFactory();
  }
}
