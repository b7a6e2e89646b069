/*
 * Dagger module that configures the bad-device library. It supplies view settings for the device
 * dialog and the speaker dialog, built from colors, a drawable and Build.MANUFACTURER. It also
 * supplies library settings holding DeviceHelper's manufacturer and model lists plus two OS
 * version codes. The speaker settings depend on those library settings through their badOS field.
 * Both dialog listener interfaces are bound to BadDevRepository.
 */
package il.co.dorvinor.callrecorder.call_recorder.di;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;
import com.onegravity.contactpicker.R;

import dagger.Binds;
import dagger.Provides;

import il.co.dorvinor.callrecorder.call_recorder.repository.BadDevRepository;
import il.co.dorvinor.callrecorder.yoni.permissions.DeviceHelper;

import javax.inject.Singleton;

@dagger.Module
public abstract class BadDeviceModule {

    @Provides
    @Singleton
    public static BadDeviceViewSettings provideBadDevViewSettings(Context context) {

        // The colors come from two R classes. The accent comes from the contact picker library's
        // resources, while the tip color and the gray star drawable come from the app's own
        // resources.
        Resources res = context.getResources();
        return new BadDeviceViewSettings(
            res.getColor(R.color.colorAccent),
            res.getColor(il.co.dorvinor.callrecorder.yoni.R.color.quick_tip),
            context.getResources().getDrawable(il.co.dorvinor.callrecorder.yoni.R.drawable.star_2_gray),
            Build.MANUFACTURER,
            true
        );
    }

    @Provides
    @Singleton
    public static BadDeviceLibSettings provideLibSettings() {
        // The two version arguments are P (API 28) and LOLLIPOP_MR1 (API 22). The speaker settings
        // below compare SDK_INT against this object's badOS field.
        return new BadDeviceLibSettings(
            DeviceHelper.MANUFACTURERS_WITH_NON_WORKING_RECORDER,
            DeviceHelper.MODELS_WITH_NON_WORKING_RECORDER,
            Build.VERSION_CODES.P,
            Build.VERSION_CODES.LOLLIPOP_MR1
        );
    }

    @Provides
    @Singleton
    public static SpeakerViewSettings provideSpeakerViewSettings(
            Context context,
            BadDeviceLibSettings libSettings) {

        // The last constructor argument is true when the device's SDK_INT is at or above
        // libSettings.badOS. For example, with badOS = 28, an API 29 device gives true and an API
        // 27 device gives false.
        Resources res = context.getResources();
        return new SpeakerViewSettings(
            res.getColor(R.color.colorAccent),
            res.getColor(il.co.dorvinor.callrecorder.yoni.R.color.quick_tip),
            Build.MANUFACTURER,
            true,
            Build.VERSION.SDK_INT >= libSettings.badOS
        );
    }


    /**
     * Both listener types resolve to BadDevRepository, so one repository type handles callbacks
     * from both dialogs.
     */
    @Binds
    @Singleton
    public abstract BadDeviceDialogListener provideBadDevDialogListener(BadDevRepository badDevRepository);

    @Binds
    @Singleton
    public abstract SpeakerDialogListener provideSpeakerDialogListener(BadDevRepository badDevRepository);
}
