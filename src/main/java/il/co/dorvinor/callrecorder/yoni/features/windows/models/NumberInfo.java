/*
 * Immutable result of looking up a phone number: its network, country and libphonenumber type. The
 * constructor takes network first and number third, which differs from the field order.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.models;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class NumberInfo {

    public final String number;

    public final String country;
    public final String network;
    public final PhoneNumberUtil.PhoneNumberType type;

    public NumberInfo(String network, String country, String number, PhoneNumberUtil.PhoneNumberType type) {
        this.network = network;
        this.country = country;
        this.number = number;
        this.type = type;
    }
}
