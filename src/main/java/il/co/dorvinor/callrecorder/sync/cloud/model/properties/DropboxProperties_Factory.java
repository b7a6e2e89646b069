/*
 * Supplies DropboxProperties objects: get and newInstance build a new one on each call. The create
 * method always returns one shared factory, held in a nested class that is initialised on first
 * use.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model.properties;

import dagger.internal.Factory;

public final class DropboxProperties_Factory implements Factory<DropboxProperties> {
  @Override
  public DropboxProperties get() {
    return newInstance();
  }

  public static DropboxProperties_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DropboxProperties newInstance() {
    return new DropboxProperties();
  }

  private static final class InstanceHolder {
    private static final DropboxProperties_Factory INSTANCE = new DropboxProperties_Factory();
  }
}
