/*
 * Decides whether the device counts as being in a protected country. It takes the SIM country
 * code, or the network country code when the SIM code is empty, uppercases it and looks it up in a
 * fixed list of ISO codes. ContactsCollector calls isProtectedCountry before any lookup.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GDPRUtils {
    /**
     * Master switch; while true the country check runs, and when false isProtectedCountry always
     * answers false.
     */
    private static final boolean ENABLED = true;
    /**
     * Uppercase two-letter ISO codes, matching the uppercased codes read from TelephonyManager.
     */
    private static List<String> euCountries = new ArrayList<String>();

    static {
        euCountries.add("AT");
        euCountries.add("BE");
        euCountries.add("BG");
        euCountries.add("HR");
        euCountries.add("CY");
        euCountries.add("DK");
        euCountries.add("EE");
        euCountries.add("FI");
        euCountries.add("FR");
        euCountries.add("CZ");
        euCountries.add("DE");
        euCountries.add("GR");
        euCountries.add("HU");
        euCountries.add("IE");
        euCountries.add("IT");
        euCountries.add("LV");
        euCountries.add("LT");
        euCountries.add("LU");
        euCountries.add("MT");
        euCountries.add("NL");
        euCountries.add("PL");
        euCountries.add("PT");
        euCountries.add("RO");
        euCountries.add("SK");
        euCountries.add("SI");
        euCountries.add("ES");
        euCountries.add("SE");
        euCountries.add("GB");
    }

    /**
     * Any exception or null value gives null.
     */
    private static String getNetworkCode(Context context) {
        String networkCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String networkCodeRaw = tm.getNetworkCountryIso();
                if (networkCodeRaw != null) {
                    networkCode = networkCodeRaw.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        Timber.i("GDPR/ country network code %s", networkCode);
        return networkCode;
    }

    private static String getSimCode(Context context) {
        String simCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String simCodeRaw = tm.getSimCountryIso();
                if (simCodeRaw != null) {
                    simCode = simCodeRaw.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        Timber.i("GDPR/ country sim code %s", simCode);
        return simCode;
    }

    /**
     * The SIM country wins; the network country is read only when the SIM code is null or empty.
     */
    private static String identifyCountry(Context context) {
        String networkCode;

        String simCode = getSimCode(context);

        if (TextUtils.isEmpty(simCode)) {
            networkCode = getNetworkCode(context);
        } else {
            networkCode = simCode;
        }

        return networkCode;
    }

    public static boolean isProtectedCountry(Context context) {
        if (!ENABLED) {
            return false;
        }

        String country = identifyCountry(context);

        // An unknown country (null or empty) is treated as not protected.
        boolean protect = !TextUtils.isEmpty(country) && euCountries.contains(country);
        Timber.i("GDPR/ country protected %s", protect);
        return protect;
    }
}
