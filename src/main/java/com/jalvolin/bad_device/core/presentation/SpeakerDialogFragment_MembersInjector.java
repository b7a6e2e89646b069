/*
 * Fills the fragment's four package-visible injected fields from providers, implementing
 * dagger.MembersInjector. injectMembers takes one instance from each provider and writes it into
 * the target, in the order view settings, repository, listener, text utils. Each static inject
 * method writes a single field and can be called on its own.
 */
package com.jalvolin.bad_device.core.presentation;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeakerDialogFragment_MembersInjector implements MembersInjector<SpeakerDialogFragment> {

    /**
     * Providers are held rather than values, so each injectMembers call asks them again; whether
     * that yields a new instance depends on how each provider is scoped.
     */
    private final Provider<SpeakerViewSettings> viewSettingsProvider;
    private final Provider<BadDeviceRepository> repositoryProvider;
    private final Provider<SpeakerDialogListener> listenerProvider;
    private final Provider<TextUtils> textUtilsProvider;

    public SpeakerDialogFragment_MembersInjector(Provider<SpeakerViewSettings> viewSettingsProvider,
                                                 Provider<BadDeviceRepository> repositoryProvider,
                                                 Provider<SpeakerDialogListener> listenerProvider,
                                                 Provider<TextUtils> textUtilsProvider) {

        this.viewSettingsProvider = viewSettingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.listenerProvider = listenerProvider;
        this.textUtilsProvider = textUtilsProvider;
    }

    /**
     * Static factory that does the same as the constructor, taking the same four providers in the
     * same order.
     */
    public static MembersInjector<SpeakerDialogFragment> create(
            Provider<SpeakerViewSettings> viewSettingsProvider,
            Provider<BadDeviceRepository> repositoryProvider,
            Provider<SpeakerDialogListener> listenerProvider,
            Provider<TextUtils> textUtilsProvider) {

        return new SpeakerDialogFragment_MembersInjector(
                viewSettingsProvider,
                repositoryProvider,
                listenerProvider,
                textUtilsProvider
        );
    }

    @Override
    public void injectMembers(SpeakerDialogFragment instance) {

        // Each get() is evaluated in turn, so a provider that throws leaves the fields after it
        // unset.
        injectViewSettings(instance, viewSettingsProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectListener(instance, listenerProvider.get());
        injectTextUtils(instance, textUtilsProvider.get());
    }

    /**
     * These are direct field writes from the same package, which is why the fragment's injected
     * fields cannot be private.
     */
    public static void injectViewSettings(SpeakerDialogFragment instance, SpeakerViewSettings viewSettings) {
        instance.viewSettings = viewSettings;
    }

    public static void injectRepository(SpeakerDialogFragment instance, BadDeviceRepository repository) {
        instance.repository = repository;
    }

    public static void injectListener(SpeakerDialogFragment instance, SpeakerDialogListener listener) {
        instance.listener = listener;
    }

    public static void injectTextUtils(SpeakerDialogFragment instance, TextUtils textUtils) {
        instance.textUtils = textUtils;
    }
}
