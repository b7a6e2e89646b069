/*
 * Supplies GoogleDriveProperties through Dagger's Factory interface from one shared stateless
 * factory. get, provideInstance and newGoogleDriveProperties each call the no-argument
 * constructor, so every call yields a new object and nothing is cached here.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model.properties;

import dagger.internal.Factory;

public final class GoogleDriveProperties_Factory implements Factory<GoogleDriveProperties> {
  /**
   * One shared instance is enough because the factory keeps no state; create hands it out.
   */
  private static final GoogleDriveProperties_Factory INSTANCE = new GoogleDriveProperties_Factory();

  @Override
  public GoogleDriveProperties get() {
    return provideInstance();
  }

  public static GoogleDriveProperties provideInstance() {
    return new GoogleDriveProperties();
  }

  public static GoogleDriveProperties_Factory create() {
    return INSTANCE;
  }

  public static GoogleDriveProperties newGoogleDriveProperties() {
    return new GoogleDriveProperties();
  }
}
