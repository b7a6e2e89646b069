/*
 * Implements the nested dependencies component by forwarding each BadDeviceDependencies method to
 * one of two sources: the context to the app dependencies, and the listeners and settings to the
 * lib dependencies. Each forwarded value is null-checked on every call and never cached, so the
 * sources are queried again each time. The builder needs both sources set before build.
 */
package com.jalvolin.bad_device.di;

import android.content.Context;

import com.jalvolin.bad_device.api.BadDeviceAppDependencies;
import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;

import dagger.internal.Preconditions;

public final class DaggerBadDeviceComponent_BadDeviceDependenciesComponent implements
        BadDeviceComponent.BadDeviceDependenciesComponent {

  private final BadDeviceAppDependencies badDeviceAppDependencies;

  private final BadDeviceLibDependencies badDeviceLibDependencies;

  /**
   * Lib source comes first and app source second, matching the argument order used in build.
   */
  private DaggerBadDeviceComponent_BadDeviceDependenciesComponent(
      BadDeviceLibDependencies badDeviceLibDependenciesParam,
      BadDeviceAppDependencies badDeviceAppDependenciesParam) {
    this.badDeviceLibDependencies = badDeviceLibDependenciesParam;
    this.badDeviceAppDependencies = badDeviceAppDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The only method that reads the app dependencies; a null context throws NullPointerException
   * here.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(
        badDeviceAppDependencies.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This and the four methods below read the lib dependencies, with the same null check on each
   * call.
   */
  @Override
  public BadDeviceDialogListener dialogBadDevListener() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.dialogBadDevListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SpeakerDialogListener dialogSpeakerListener() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.dialogSpeakerListener(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BadDeviceLibSettings libSettings() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.libSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BadDeviceViewSettings viewBadSettings() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.viewBadSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SpeakerViewSettings viewSpeakerSettings() {
    return Preconditions.checkNotNull(
        badDeviceLibDependencies.viewSpeakerSettings(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each setter rejects null right away; build then checks that both sources were set.
   */
  public static final class Builder {
    private BadDeviceAppDependencies badDeviceAppDependencies;

    private BadDeviceLibDependencies badDeviceLibDependencies;

    private Builder() {}

    public Builder badDeviceAppDependencies(BadDeviceAppDependencies badDeviceAppDependenciesParam) {
      this.badDeviceAppDependencies = Preconditions.checkNotNull(badDeviceAppDependenciesParam);
      return this;
    }

    public Builder badDeviceLibDependencies(
        BadDeviceLibDependencies badDeviceLibDependenciesParam) {
      this.badDeviceLibDependencies = Preconditions.checkNotNull(badDeviceLibDependenciesParam);
      return this;
    }

    /**
     * Checks the lib source before the app source. If neither was set, the IllegalStateException
     * names BadDeviceLibDependencies.
     */
    public BadDeviceComponent.BadDeviceDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(badDeviceLibDependencies, BadDeviceLibDependencies.class);
      Preconditions.checkBuilderRequirement(badDeviceAppDependencies, BadDeviceAppDependencies.class);
      // Returns a new instance on every build call; nothing here is shared between builds.
      return new DaggerBadDeviceComponent_BadDeviceDependenciesComponent(badDeviceLibDependencies, badDeviceAppDependencies);
    }
  }
}
