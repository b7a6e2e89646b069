package com.jalvolin.bad_device.core.presentation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class BadDeviceDialogFragmentTest {
    @Test
    public void aFlaggedPhoneIsWarnedUntilDontShowAgain() {
        ShadowBuild.setManufacturer("HUAWEI");
        FragmentActivity main = (FragmentActivity) Launcher.toMain();
        DialogFragment warning = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BadDeviceDialogFragment");
        assertNotNull(warning);
        Dialog dialog = warning.getDialog();
        assertTrue(dialog.isShowing());
        String noticed = ((TextView) dialog.findViewById(R.id.text_os)).getText().toString();
        assertTrue(noticed, noticed.contains("Huawei"));

        dialog.findViewById(R.id.dont_show_again_area).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.dont_show_again_check)).isChecked());
        dialog.findViewById(R.id.ok_button).performClick();
        Launcher.idle(1000);
        assertFalse(dialog.isShowing());

        // next time the main screen opens: no warning; the system's speaker advice (Android 9 and later) instead
        FragmentActivity again = (FragmentActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Launcher.idle(1000);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("BadDeviceDialogFragment"));
        DialogFragment speaker = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("SpeakerDialogFragment");
        assertNotNull(speaker);
        assertTrue(speaker.getDialog().isShowing());
    }
}
