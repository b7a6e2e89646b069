package il.co.dorvinor.callrecorder.yoni.features.callerId.model;

import android.Manifest;

/**
 * Holds the permission list that caller ID needs: the call state and incoming number, and the
 * contacts it looks names up in.
 */
public final class CallerIdPermissions {

    public static final String[] CALLER_ID_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS
    };
}
