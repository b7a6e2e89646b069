package app.callerid;

import com.google.i18n.phonenumbers.g_2;

public interface PhoneNumberParser {
    /**
     * The implementation in CallerIdResolver returns null when both parse attempts fail.
     */
    g_2 parse(String number);
}
