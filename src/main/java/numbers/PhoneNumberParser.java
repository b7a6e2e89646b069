package numbers;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Parses a number with the SIM country as the default region.
 */
public final class PhoneNumberParser {

    private PhoneNumberParser() {
    }

    public static Phonenumber.PhoneNumber parse(Context context, String number) throws NumberParseException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return PhoneNumberUtil.getInstance().parse(number, tm.getSimCountryIso().toUpperCase(Locale.US));
    }
}
