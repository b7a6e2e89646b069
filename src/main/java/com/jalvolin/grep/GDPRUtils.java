package com.jalvolin.grep;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Identifies if the user is from a GDPR protected area.
 *
 */
public class GDPRUtils {

    /**
     * Country codes where GDPR-sensitive app parts are disabled.
     */
    private static List<String> euCountries = new ArrayList<>();

    static {
        euCountries.add("AT"); // Austria
        euCountries.add("BE"); // Belgium
        euCountries.add("BG"); // Bulgaria
        euCountries.add("HR"); // Croatia
        euCountries.add("CY"); // Cyprus
        euCountries.add("DK"); // Denmark
        euCountries.add("EE"); // Estonia
        euCountries.add("FI"); // Finland
        euCountries.add("FR"); // France
        euCountries.add("CZ"); // Czech Republic
        euCountries.add("DE"); // Germany
        euCountries.add("GR"); // Greece
        euCountries.add("HU"); // Hungary
        euCountries.add("IE"); // Ireland
        euCountries.add("IT"); // Italy
        euCountries.add("LV"); // Latvia
        euCountries.add("LT"); // Lithuania
        euCountries.add("LU"); // Luxembourg
        euCountries.add("MT"); // Malta
        euCountries.add("NL"); // Netherlands
        euCountries.add("PL"); // Poland
        euCountries.add("PT"); // Portugal
        euCountries.add("RO"); // Romania
        euCountries.add("SK"); // Slovakia
        euCountries.add("SI"); // Slovenia
        euCountries.add("ES"); // Spain
        euCountries.add("SE"); // Sweden
        euCountries.add("GB"); // United Kingdom
    }

    /**
     *
     * @return - true if we are in GDPR safe area - so do not perform contacts cross request.
     */
    public static boolean isProtectedCountry(Context context){
        String countryId = identifyCountry(context);
        // An unknown country (null or empty) counts as unprotected.
        boolean isProtected = !TextUtils.isEmpty(countryId) && euCountries.contains(countryId);

        Timber.i("GDPR/ country protected %s", isProtected);
        return isProtected;
    }

    /**
     * Identifies a current country from the SIM, falling back to the network.
     */
    private static String identifyCountry(Context context){
        String simCountry = getSimCode(context);
        if (!TextUtils.isEmpty(simCountry)){
            return simCountry;
        }

        // fallback
        return getNetworkCode(context);
    }

    /**
     * Upper-cases in Locale.US so results stay stable under locales with unusual case rules. Any
     * failure yields null.
     */
    private static String getSimCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null){
                String code = tm.getSimCountryIso();
                if (code != null){
                    countryCode = code.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e){
        }

        Timber.i("GDPR/ country sim code %s", countryCode);
        return countryCode;
    }

    private static String getNetworkCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null){
                String code = tm.getNetworkCountryIso();
                if (code != null){
                    countryCode = code.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e){
        }

        Timber.i("GDPR/ country network code %s", countryCode);
        return countryCode;
    }
}
