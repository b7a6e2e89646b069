/*
 * Decides whether a phone number belongs to a stored contact. When the caller-id setting is
 * enabled, matches converts the number to national format through PhoneNumberParser and
 * libphonenumber, then reports a match if the repository finds an entry for that formatted string.
 * Parse or format failures are reported, and the raw number is used instead.
 */
package app.phone;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import contacts.ContactsRepository;

import matcher.NumberMatcher;

import numbers.PhoneNumberParser;

import reporting.ErrorReporter;

import settings.CallerIdSettings;

public class ContactNumberChecker implements NumberMatcher {

  private final Context context;
  private final ContactsRepository repository;
  private final CallerIdSettings settings;

  public ContactNumberChecker(final Context context, final ContactsRepository repository,
                              final CallerIdSettings settings) {
    this.context = context;
    this.repository = repository;
    this.settings = settings;
  }

  private String toNationalFormat(final String number) {
    try {
      final Phonenumber.PhoneNumber phoneUtil = PhoneNumberParser.parse(context, number);
      final String nationalFormat = PhoneNumberUtil.getInstance().format(phoneUtil, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
      // An empty formatting result falls back to the original input, so an empty string is not
      // used as the lookup key in place of a real number.
      return TextUtils.isEmpty(nationalFormat) ? number : nationalFormat;
    } catch (Exception e) {
      ErrorReporter.report(e);
    }

    return number;
  }

  @Override
  public boolean matches(final String phone) {
    if (!settings.isEnabled()) {
      return false;
    }

    final String national = toNationalFormat(phone);
    return (null != repository.findByNumber(national));
  }
}
