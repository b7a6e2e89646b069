/*
 * Implements BadDeviceComponent by wiring providers by hand from one BadDeviceDependencies
 * instance. The constructor builds the graph once: the context feeds a cached storage, storage
 * plus lib settings feed a cached repository, and TextUtils is cached on its own. Both dialog
 * accessors and both fragment injectors share that one repository. Values read straight from the
 * dependencies are null-checked on every request and are not cached.
 */
package com.jalvolin.bad_device.di;

import android.content.Context;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.TextUtils_Factory;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.BadDeviceRepository_Factory;
import com.jalvolin.bad_device.core.data.BadDeviceStorage;
import com.jalvolin.bad_device.core.data.BadDeviceStorage_Factory;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.data.api.SpeakerDialog;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment_MembersInjector;
import com.jalvolin.bad_device.core.presentation.SpeakerDialogFragment;
import com.jalvolin.bad_device.core.presentation.SpeakerDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBadDeviceComponent extends BadDeviceComponent {

    private Provider<Context> contextProvider;
    private Provider<BadDeviceStorage> badDeviceStorageProvider;
    private Provider<BadDeviceLibSettings> libSettingsProvider;
    private Provider<BadDeviceRepository> badDeviceRepositoryProvider;
    private Provider<TextUtils> textUtilsProvider;
    /**
     * Kept so each fragment injection can read view settings and listeners directly, without
     * wrapping them in providers.
     */
    private final BadDeviceDependencies badDeviceDependencies;

    private DaggerBadDeviceComponent(BadDeviceDependencies badDeviceDependencies) {
        this.badDeviceDependencies = badDeviceDependencies;
        initialize(badDeviceDependencies);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the providers built before it, so storage must exist
     * before the repository factory receives it.
     */
    private void initialize(final BadDeviceDependencies badDeviceDependencies) {
        this.contextProvider = new ContextProvider(badDeviceDependencies);
        // DoubleCheck keeps the first instance it creates, so storage is built at most once per
        // component.
        this.badDeviceStorageProvider = DoubleCheck.provider(
                BadDeviceStorage_Factory.create(contextProvider));
        this.libSettingsProvider = new LibSettingsProvider(badDeviceDependencies);
        // Cached the same way, so dialogBadDev, dialogSpeaker and both fragments all receive one
        // shared repository.
        this.badDeviceRepositoryProvider = DoubleCheck.provider(
                BadDeviceRepository_Factory.create(badDeviceStorageProvider, libSettingsProvider));
        this.textUtilsProvider = DoubleCheck.provider(TextUtils_Factory.create());
    }

    /**
     * View settings and listener are read fresh from the dependencies and throw
     * NullPointerException if null. The repository and TextUtils are the shared cached instances.
     */
    private BadDeviceDialogFragment injectBadDeviceDialogFragment(BadDeviceDialogFragment instance) {
        BadDeviceDialogFragment_MembersInjector.injectViewSettings(instance, Preconditions.checkNotNull(
                badDeviceDependencies.viewBadSettings(),
                "Cannot return null from a non-@Nullable component method"));
        BadDeviceDialogFragment_MembersInjector.injectRepository(instance,
                badDeviceRepositoryProvider.get());
        BadDeviceDialogFragment_MembersInjector.injectListener(instance, Preconditions.checkNotNull(
                badDeviceDependencies.dialogBadDevListener(),
                "Cannot return null from a non-@Nullable component method"));
        BadDeviceDialogFragment_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
        return instance;
    }

    /**
     * Mirrors the bad-device injection, using the speaker view settings and speaker listener
     * instead.
     */
    private SpeakerDialogFragment injectSpeakerDialogFragment(SpeakerDialogFragment instance) {
        SpeakerDialogFragment_MembersInjector.injectViewSettings(instance, Preconditions.checkNotNull(
                badDeviceDependencies.viewSpeakerSettings(),
                "Cannot return null from a non-@Nullable component method"));
        SpeakerDialogFragment_MembersInjector.injectRepository(instance,
                badDeviceRepositoryProvider.get());
        SpeakerDialogFragment_MembersInjector.injectListener(instance, Preconditions.checkNotNull(
                badDeviceDependencies.dialogSpeakerListener(),
                "Cannot return null from a non-@Nullable component method"));
        SpeakerDialogFragment_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
        return instance;
    }

    /**
     * Both accessors return the same repository object, exposed through a different interface.
     */
    @Override
    public BadDeviceDialog dialogBadDev() {
        return badDeviceRepositoryProvider.get();
    }

    @Override
    public SpeakerDialog dialogSpeaker() {
        return badDeviceRepositoryProvider.get();
    }

    @Override
    public void inject(BadDeviceDialogFragment fragment) {
        injectBadDeviceDialogFragment(fragment);
    }

    @Override
    public void inject(SpeakerDialogFragment fragment) {
        injectSpeakerDialogFragment(fragment);
    }

    public static final class Builder {
        private BadDeviceDependencies badDeviceDependencies;

        private Builder() {}

        /**
         * Rejects null immediately, so a missing source fails here rather than at build.
         */
        public Builder badDeviceDependencies(
                BadDeviceDependencies badDeviceDependencies) {
            this.badDeviceDependencies = Preconditions.checkNotNull(badDeviceDependencies);
            return this;
        }

        /**
         * Throws IllegalStateException if badDeviceDependencies was never set.
         */
        public BadDeviceComponent build() {
            Preconditions.checkBuilderRequirement(badDeviceDependencies,
                    BadDeviceDependencies.class);
            return new DaggerBadDeviceComponent(badDeviceDependencies);
        }
    }

    /**
     * Adapts dependencies.context() to a Provider. Each call asks the dependencies again and
     * rejects a null result.
     */
    private static class ContextProvider implements Provider<Context> {
        private final BadDeviceDependencies badDeviceDependencies;

        ContextProvider(BadDeviceDependencies badDeviceDependencies) {
            this.badDeviceDependencies = badDeviceDependencies;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(badDeviceDependencies.context(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for libSettings, read on each get and null-checked.
     */
    private static class LibSettingsProvider implements Provider<BadDeviceLibSettings> {
        private final BadDeviceDependencies badDeviceDependencies;

        LibSettingsProvider(BadDeviceDependencies badDeviceDependencies) {
            this.badDeviceDependencies = badDeviceDependencies;
        }

        @Override
        public BadDeviceLibSettings get() {
            return Preconditions.checkNotNull(badDeviceDependencies.libSettings(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
