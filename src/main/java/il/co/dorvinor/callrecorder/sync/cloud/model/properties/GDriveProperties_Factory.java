/*
 * Supplies GDriveProperties objects: get and newInstance make a new one per call. The create
 * method hands back one shared factory held in a lazily initialised nested class.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model.properties;

import dagger.internal.Factory;

public final class GDriveProperties_Factory implements Factory<GDriveProperties> {
  @Override
  public GDriveProperties get() {
    return newInstance();
  }

  public static GDriveProperties_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GDriveProperties newInstance() {
    return new GDriveProperties();
  }

  private static final class InstanceHolder {
    private static final GDriveProperties_Factory INSTANCE = new GDriveProperties_Factory();
  }
}
