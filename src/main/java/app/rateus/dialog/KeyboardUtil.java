/*
 * Hides the soft keyboard shown for one EditText and then clears that field's focus.
 */
package app.rateus.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

abstract class KeyboardUtil {

    public static void hideKeyboard(EditText editText) {
        InputMethodManager m = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method service exists, is active for this field and the field
        // holds focus; HIDE_NOT_ALWAYS keeps a keyboard that was shown forced.
        if (m != null && m.isActive(editText) && editText.isFocused()) {
            m.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            editText.clearFocus();
        }
    }

}
