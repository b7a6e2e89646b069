package il.co.dorvinor.callrecorder.yoni.activities;

/**
 * Actions run on a contact profile when it gets control back (after the player or a permission
 * screen).
 */
final class ProfileActions {

    private ProfileActions() {
    }

    /** The recordings may have changed meanwhile, so the profile's list is loaded again. */
    static void onPermissionResult(ContactProfileActivity activity) {
        activity.reloadRecords();
    }
}
