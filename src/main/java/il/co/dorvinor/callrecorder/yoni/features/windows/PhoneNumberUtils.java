/*
 * Turns raw phone strings into display details with libphonenumber, and reads the call log and the
 * SIM. extractInfoFromNumber calls parseNumber, which adds the SIM country's dialing code from
 * getSimCountry before parsing. It then takes the national format, region name, carrier and number
 * type from the parsed result. getLastCallDate separately queries the call log for one number and
 * formats the time of its newest entry. Failures inside the lookups are logged and leave fields
 * empty or null instead of propagating.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import il.co.dorvinor.callrecorder.yoni.features.callerId.Iso2Phone;
import il.co.dorvinor.callrecorder.yoni.features.windows.models.NumberInfo;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

public class PhoneNumberUtils {

    @NonNull
    @SuppressLint("MissingPermission")
    public static NumberInfo extractInfoFromNumber(@NonNull Context context, String phone) {
        // The phone must be non-null, because this check runs before the try block. The literal
        // marker skips parsing and is kept as the display number, with empty carrier and country
        // and an UNKNOWN type.
        if (phone.equals("Private number")) {
            return new NumberInfo("", "", "Private number", PhoneNumberUtil.PhoneNumberType.UNKNOWN);
        }

        String countryName = "", carrierName = "";
        // Stays null if parsing fails or yields no number, so NumberInfo may carry a null type.
        PhoneNumberUtil.PhoneNumberType numberType = null;

        try {
            Phonenumber.PhoneNumber parsedNumber = parseNumber(context, phone);
            carrierName = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(
                    parsedNumber, Locale.getDefault());

            // Formatting, region and type need a parsed number; when parseNumber returns null,
            // these stay empty and the caller's raw string is returned as the phone.
            if (parsedNumber != null) {

                String formatted = PhoneNumberUtil.getInstance().format(parsedNumber,
                        PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                // An empty national format leaves the original string in place.
                if (!TextUtils.isEmpty(formatted)) {
                    phone = formatted;
                }

                String regionCode = PhoneNumberUtil.getInstance().getRegionCodeForNumber(parsedNumber);
                // The region code becomes a localized country name; for example, "IL" gives
                // "Israel" under an English default locale.
                countryName = new Locale("", regionCode).getDisplayCountry();
                numberType = PhoneNumberUtil.getInstance().getNumberType(parsedNumber);
            }

        } catch (Exception e) {
            Timber.e(e);
        }

        return new NumberInfo(carrierName, countryName, phone, numberType);
    }

    @NonNull
    @SuppressLint("MissingPermission")
    public static String getLastCallDate(Context context, String number) {
        String countryName = "";
        Cursor cursor = null;

        try {
            Uri.Builder builder = CallLog.Calls.CONTENT_URI.buildUpon();

            // From API 17 the provider is asked for at most one row; on older versions only the
            // first row is read anyway.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                builder
                        .appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, String.valueOf(1))
                        .build();
            }

            Uri uri = builder.build();
            String where = CallLog.Calls.NUMBER + "=?";

            // The default call-log order is newest first, so the first row is the latest call.
            String orderBy = CallLog.Calls.DEFAULT_SORT_ORDER;

            ContentResolver contentResolver = context.getContentResolver();
            // Matching is exact on the stored number string, so the same number written with or
            // without a prefix finds no row.
            cursor = contentResolver.query(uri, null, where, new String[]{number}, orderBy);

            if (cursor != null && cursor.moveToFirst()) {
                long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));

                // A fixed English locale keeps month abbreviations in English whatever the device
                // language.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm", new Locale("en"));
                countryName = sdf.format(new Date(date));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // The cursor is closed on every path, including when the query or formatting throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return countryName;
    }

    @Nullable
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getSimCountry(@NonNull Context context) {
        String country = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            country = telephonyManager.getSimCountryIso().toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            Timber.e(e);
        }

        return country;
    }

    @Nullable
    public static Phonenumber.PhoneNumber parseNumber(@NonNull Context context, @NonNull String phone) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        Phonenumber.PhoneNumber numberProto = null;
        String simCountry = getSimCountry(context);

        // With a null SIM country there is no code, and the number is parsed without one below.
        String code = simCountry != null ? Iso2Phone.getPhone(simCountry) : null;

        // Only a single leading zero is stripped before the dialing code is put in front.
        if (phone.startsWith("0")) {
            phone = phone.substring(1);
        }

        // A number that already starts with "+" is taken as international and gets no prefix.
        if (!phone.startsWith("+")) {
            code = "+" + code;
        } else {
            code = "";
        }

        String fullNumber = code + phone;

        try {
            // The SIM country is passed as the default region; the library uses it only for
            // strings without a leading plus.
            numberProto = phoneUtil.parse(fullNumber, simCountry);
        } catch (Exception e) {
            Timber.e(e);

            // Fall back to the number without the country code prefix
            try {
                // The fallback parses the zero-stripped number against the SIM region alone; if
                // this also fails, the method returns null.
                numberProto = phoneUtil.parse(phone, simCountry);
            } catch (NumberParseException e1) {
                Timber.e(e1);
            }
        }

        return numberProto;
    }
}
