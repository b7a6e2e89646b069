package dialogs;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * String ids of the delete-confirmation dialog.
 */
public final class DialogTexts {
    public static int deleteTitle = R.string.delete_selected_records;
    public static int deleteMessage = R.string.delete_selected_message;
    public static int confirm = R.string.mc_confirm;
    public static int cancel = R.string.mc_cancel;

    private DialogTexts() {
    }
}
