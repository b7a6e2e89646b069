/*
 * Parses a raw phone number string into a libphonenumber PhoneNumber.
 */
package app.callerid;

import com.google.i18n.phonenumbers.Phonenumber;

public interface PhoneNumberParser {
    Phonenumber.PhoneNumber parse(String number);
}
