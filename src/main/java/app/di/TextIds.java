/*
 * Holds string resource ids as mutable statics: 92 hex literals named text_, whose values repeat
 * their names, followed by fields read from R.string when the class first initializes. None of the
 * fields is final, so none is a compile-time constant: none can be a switch case label, and any
 * code that assigns one changes it for every later reader.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class TextIds {
  /**
   * The literals are not sorted by value, so find them by name rather than by position.
   */
  public static int text_7f1300c2 = 0x7f1300c2;

  public static int text_7f1301c7 = 0x7f1301c7;

  public static int text_7f1300c3 = 0x7f1300c3;

  public static int text_7f1301c8 = 0x7f1301c8;

  public static int text_7f1300c4 = 0x7f1300c4;

  public static int text_7f1301d3 = 0x7f1301d3;

  public static int text_7f1300c5 = 0x7f1300c5;

  public static int text_7f1301d4 = 0x7f1301d4;

  public static int text_7f1300c6 = 0x7f1300c6;

  public static int text_7f1301d5 = 0x7f1301d5;

  public static int text_7f1300c7 = 0x7f1300c7;

  public static int text_7f1301d6 = 0x7f1301d6;

  public static int text_7f1300c8 = 0x7f1300c8;

  public static int text_7f1301d7 = 0x7f1301d7;

  public static int text_7f1300c9 = 0x7f1300c9;

  public static int text_7f1301d8 = 0x7f1301d8;

  public static int text_7f1300ca = 0x7f1300ca;

  public static int text_7f1301d9 = 0x7f1301d9;

  public static int text_7f1300cc = 0x7f1300cc;

  public static int text_7f1301db = 0x7f1301db;

  public static int text_7f1300ce = 0x7f1300ce;

  public static int text_7f1301df = 0x7f1301df;

  public static int text_7f1300d5 = 0x7f1300d5;

  public static int text_7f1301e6 = 0x7f1301e6;

  public static int text_7f1300d6 = 0x7f1300d6;

  public static int text_7f1301e7 = 0x7f1301e7;

  public static int text_7f1300d7 = 0x7f1300d7;

  public static int text_7f1301e8 = 0x7f1301e8;

  public static int text_7f1300d8 = 0x7f1300d8;

  public static int text_7f1300e0 = 0x7f1300e0;

  public static int text_7f1300f2 = 0x7f1300f2;

  public static int text_7f13014c = 0x7f13014c;

  public static int text_7f13014d = 0x7f13014d;

  public static int text_7f13014e = 0x7f13014e;

  public static int text_7f130150 = 0x7f130150;

  public static int text_7f130151 = 0x7f130151;

  public static int text_7f130152 = 0x7f130152;

  public static int text_7f130153 = 0x7f130153;

  public static int text_7f130154 = 0x7f130154;

  public static int text_7f130155 = 0x7f130155;

  public static int text_7f13001c = 0x7f13001c;

  public static int text_7f130156 = 0x7f130156;

  public static int text_7f130021 = 0x7f130021;

  public static int text_7f130157 = 0x7f130157;

  public static int text_7f130023 = 0x7f130023;

  public static int text_7f130158 = 0x7f130158;

  public static int text_7f130031 = 0x7f130031;

  public static int text_7f13015d = 0x7f13015d;

  public static int text_7f130033 = 0x7f130033;

  public static int text_7f130160 = 0x7f130160;

  public static int text_7f130034 = 0x7f130034;

  public static int text_7f130161 = 0x7f130161;

  public static int text_7f130035 = 0x7f130035;

  public static int text_7f130163 = 0x7f130163;

  public static int text_7f130036 = 0x7f130036;

  public static int text_7f130164 = 0x7f130164;

  public static int text_7f130041 = 0x7f130041;

  public static int text_7f130166 = 0x7f130166;

  public static int text_7f130042 = 0x7f130042;

  public static int text_7f130167 = 0x7f130167;

  public static int text_7f13004d = 0x7f13004d;

  public static int text_7f130168 = 0x7f130168;

  public static int text_7f13008b = 0x7f13008b;

  public static int text_7f130179 = 0x7f130179;

  public static int text_7f13008f = 0x7f13008f;

  public static int text_7f13018d = 0x7f13018d;

  public static int text_7f130092 = 0x7f130092;

  public static int text_7f13018e = 0x7f13018e;

  public static int text_7f130098 = 0x7f130098;

  public static int text_7f13018f = 0x7f13018f;

  public static int text_7f13009a = 0x7f13009a;

  public static int text_7f130190 = 0x7f130190;

  public static int text_7f13009b = 0x7f13009b;

  public static int text_7f130191 = 0x7f130191;

  public static int text_7f1300a9 = 0x7f1300a9;

  public static int text_7f130194 = 0x7f130194;

  public static int text_7f1300aa = 0x7f1300aa;

  public static int text_7f130197 = 0x7f130197;

  public static int text_7f1300b0 = 0x7f1300b0;

  public static int text_7f130198 = 0x7f130198;

  public static int text_7f1300b1 = 0x7f1300b1;

  public static int text_7f130199 = 0x7f130199;

  public static int text_7f1300b2 = 0x7f1300b2;

  public static int text_7f1301a5 = 0x7f1301a5;

  public static int text_7f1300b3 = 0x7f1300b3;

  public static int text_7f1301a6 = 0x7f1301a6;

  public static int text_7f1300b4 = 0x7f1300b4;

  public static int text_7f1301a8 = 0x7f1301a8;

  public static int text_7f1300b6 = 0x7f1300b6;

  public static int text_7f1301b9 = 0x7f1301b9;

  public static int text_7f1300c1 = 0x7f1300c1;

  public static int text_7f1301c6 = 0x7f1301c6;

  /**
   * From here each field reads R.string, so its value is fixed only when TextIds initializes and
   * follows the resource build.
   */
  public static int permission_required = R.string.permission_required;

  public static int autostart_unavailable = R.string.autostart_unavailable;

  /**
   * privacy_policy_link and privacy_policy_url both read R.string.privacy_policy_url and start
   * equal, but they are separate statics: assigning one leaves the other unchanged.
   */
  public static int privacy_policy_link = R.string.privacy_policy_url;

  /**
   * selected shares its name with ColorIds.selected, which holds a color id, so qualify it by
   * class to keep the two apart.
   */
  public static int selected = R.string.selected;

  public static int file_provider_authority = R.string.file_provider_authority;

  public static int share_title = R.string.share_title;

  public static int share_error = R.string.share_error;

  /**
   * Several field names differ from the resources they read, for example permissions_info here and
   * mc_cancel for permissionDialogCancel, so trace usage by resource name as well as field name.
   */
  public static int permissionsChannelName = R.string.permissions_info;

  public static int permissionsNotificationText = R.string.need_permissions_for_rec;

  public static int permissionDialogTitle = R.string.permission_dialog_title;

  public static int permissionDialogMessagePrefix = R.string.permission_dialog_message_prefix;

  public static int permissionDialogMessageSuffix = R.string.permission_dialog_message_suffix;

  public static int permissionDialogCancel = R.string.mc_cancel;

  public static int permissionDialogSettings = R.string.permission_dialog_settings;

  public static int permissionDenied = R.string.permission_denied;

  public static int settings_title = R.string.settings_title;

  public static int privacy_policy_url = R.string.privacy_policy_url;

  public static int no_app_found = R.string.no_app_found;

  public static int incoming_calls = R.string.incoming_calls;

  public static int outgoing_calls = R.string.outgoing_calls;

  public static int auto_detect_caller = R.string.auto_detect_caller;

  public static int privacy_policy = R.string.privacy_policy;

  public static int consent_status = R.string.consent_status;

  public static int ad_consent = R.string.ad_consent;

  public static int O = R.string.usage_unlimited;

  public static int x0 = R.string.usage_unlimited_percent;

  public static int iap_month = R.string.iap_month;

  public static int iap_year = R.string.iap_year;

  public static int purchaseError = R.string.purchase_error;

  public static int loading = R.string.premium_loading;

  public static int googleNotAvailable = R.string.google_not_available;

  public static int trialPriceDescription = R.string.trial_price_description;

  public static int priceDescription = R.string.price_description;

  public static int purchaseFailed = R.string.purchase_failed;

  public static int billingLoading = R.string.billing_loading;

  public static int billingUnavailable = R.string.billing_unavailable;

  public static int paymentInfoRegular = R.string.payment_info_regular;

  public static int paymentInfoYearly = R.string.payment_info_yearly;

  public static int yearlyPrice = R.string.yearly_price;

  public static int yearlyPricePerPeriod = R.string.yearly_price_per_period;

  public static int trialDays = R.string.trial_days;

  public static int trialPrice = R.string.trial_price;

  public static int regularPrice = R.string.regular_price;

  public static int yearlyDiscount = R.string.yearly_discount;

  /**
   * featureTextFirst to featureTextSixth run in the same order as DrawableIds.featureIconFirst to
   * featureIconSixth, six of each.
   */
  public static int featureTextFirst = R.string.feature_text_first;

  public static int featureTextSecond = R.string.feature_text_second;

  public static int featureTextThird = R.string.feature_text_third;

  public static int featureTextFourth = R.string.feature_text_fourth;

  public static int featureTextFifth = R.string.feature_text_fifth;

  public static int featureTextSixth = R.string.feature_text_sixth;

  public static int record_unavailable = R.string.record_unavailable;

  public static int time_format = R.string.time_format;

  public static int today = R.string.today;

  public static int yesterday = R.string.yesterday;
}
