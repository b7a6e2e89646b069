/*
 * Lists the runtime permissions call recording needs: writing external storage, recording audio
 * and changing audio settings.
 */
package com.jalvolin.record.core.data;

public final class CallRecPermissions {

    // Permissions used for call recording
    public static final String[] CALL_RECORD_PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
}
