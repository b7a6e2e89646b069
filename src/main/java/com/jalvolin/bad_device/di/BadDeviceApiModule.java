/*
 * Binds the BadDevice-scoped repository to both dialog interfaces, so the component serves
 * BadDeviceDialog and SpeakerDialog requests from one repository provider.
 */
package com.jalvolin.bad_device.di;

import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.data.api.SpeakerDialog;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BadDeviceApiModule {

    @Binds
    @BadDevice
    public abstract BadDeviceDialog provideBadDeviceDialog(BadDeviceRepository repository);

    @Binds
    @BadDevice
    public abstract SpeakerDialog provideSpeakerDialog(BadDeviceRepository repository);
}
