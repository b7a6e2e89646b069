/*
 * Holds one process-wide BadDeviceComponent, built from a BadDeviceDependencies instance, and
 * gives the dialog fragments access to it. initAndGet must run once before any call to get.
 */
package com.jalvolin.bad_device.di;

import com.jalvolin.bad_device.api.BadDeviceAppDependencies;
import com.jalvolin.bad_device.api.BadDeviceDialogApi;
import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment;
import com.jalvolin.bad_device.core.presentation.SpeakerDialogFragment;

import dagger.Component;

import timber.log.Timber;

@BadDevice
@Component(dependencies = BadDeviceDependencies.class, modules = BadDeviceApiModule.class)
public abstract class BadDeviceComponent implements BadDeviceDialogApi {

  /**
   * Nested component that merges the lib and app dependency sources into the single
   * BadDeviceDependencies object the outer component is built from.
   */
  @BadDevice
  @Component(dependencies = { BadDeviceLibDependencies.class, BadDeviceAppDependencies.class })
  public interface BadDeviceDependenciesComponent extends BadDeviceDependencies {}

  /**
   * Volatile so that a thread reading the field outside the lock in initAndGet or get sees a fully
   * built component.
   */
  private static volatile BadDeviceComponent sBadDeviceComponent;
  private static final String LOG_TAG = "CALL.REC.LIB_" + BadDeviceComponent.class.getSimpleName();

  /**
   * Throws RuntimeException until initAndGet has stored a component.
   */
  public static BadDeviceComponent get() {
    if (sBadDeviceComponent == null) {
      throw new RuntimeException("You must call 'initAndGet(..)' method");
    } else {
      return sBadDeviceComponent;
    }
  }

  /**
   * Double-checked locking builds the component at most once; later calls ignore their argument,
   * log a warning and return the first component.
   */
  public static BadDeviceComponent initAndGet(BadDeviceDependencies dependencies) {
    if (sBadDeviceComponent == null) {
      synchronized (BadDeviceComponent.class) {
        if (sBadDeviceComponent == null) {
          Timber.tag(LOG_TAG).w("Create new component");
          sBadDeviceComponent = DaggerBadDeviceComponent.builder()
              .badDeviceDependencies(dependencies)
              .build();
        } else {
          Timber.tag(LOG_TAG).w("Component already exist!");
        }
      }
    } else {
      Timber.tag(LOG_TAG).w("Component already exist!");
    }
    return sBadDeviceComponent;
  }

  /**
   * Fills the fragment's injected fields; call this before the fragment uses them.
   */
  public abstract void inject(BadDeviceDialogFragment fragmentDialogBadDevice);
  public abstract void inject(SpeakerDialogFragment fragmentDialogSpeaker);
}
