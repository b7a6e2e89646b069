/*
 * Exposes drawable resource ids as mutable statics: 36 hex literals whose values repeat their
 * field names, then fields read from R.drawable when the class first initializes. No field is
 * final, so none is a compile-time constant, and an assignment anywhere changes the value every
 * later reader sees.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class DrawableIds {
  /**
   * Each literal's value equals the hex in its name, so edit the name and the value together to
   * keep that match.
   */
  public static int drawable_7f080113 = 0x7f080113;

  public static int drawable_7f080114 = 0x7f080114;

  public static int drawable_7f080115 = 0x7f080115;

  public static int drawable_7f080161 = 0x7f080161;

  public static int drawable_7f080162 = 0x7f080162;

  public static int drawable_7f080163 = 0x7f080163;

  public static int drawable_7f080166 = 0x7f080166;

  public static int drawable_7f080167 = 0x7f080167;

  public static int drawable_7f08016a = 0x7f08016a;

  public static int drawable_7f08016c = 0x7f08016c;

  public static int drawable_7f080082 = 0x7f080082;

  public static int drawable_7f080083 = 0x7f080083;

  public static int drawable_7f0800b1 = 0x7f0800b1;

  public static int drawable_7f0800b4 = 0x7f0800b4;

  public static int drawable_7f0800be = 0x7f0800be;

  public static int drawable_7f0800bf = 0x7f0800bf;

  public static int drawable_7f0800c0 = 0x7f0800c0;

  public static int drawable_7f0800c1 = 0x7f0800c1;

  public static int drawable_7f0800c2 = 0x7f0800c2;

  public static int drawable_7f0800c3 = 0x7f0800c3;

  public static int drawable_7f0800c4 = 0x7f0800c4;

  public static int drawable_7f0800c5 = 0x7f0800c5;

  public static int drawable_7f0800c6 = 0x7f0800c6;

  public static int drawable_7f0800cb = 0x7f0800cb;

  public static int drawable_7f0800cc = 0x7f0800cc;

  public static int drawable_7f0800cd = 0x7f0800cd;

  public static int drawable_7f0800ce = 0x7f0800ce;

  public static int drawable_7f0800cf = 0x7f0800cf;

  public static int drawable_7f0800d0 = 0x7f0800d0;

  public static int drawable_7f0800d6 = 0x7f0800d6;

  public static int drawable_7f0800e7 = 0x7f0800e7;

  public static int drawable_7f0800f9 = 0x7f0800f9;

  public static int drawable_7f080102 = 0x7f080102;

  public static int drawable_7f08010d = 0x7f08010d;

  public static int drawable_7f08010e = 0x7f08010e;

  public static int drawable_7f080111 = 0x7f080111;

  /**
   * From here each field reads R.drawable, so its value follows the resource build, not a fixed
   * literal.
   */
  public static int tutorial_image = R.drawable.tutorial_image;

  public static int A = R.drawable.ic_empty_records;

  public static int ic_call_incoming = R.drawable.ic_call_incoming;

  public static int ic_call_outgoing = R.drawable.ic_call_outgoing;

  public static int ic_privacy = R.drawable.ic_privacy;

  public static int ic_consent = R.drawable.ic_consent;

  public static int ic_ads = R.drawable.ic_ads;

  public static int callTypePositive = R.drawable.out_call;

  public static int callTypeDefault = R.drawable.in_call;

  /**
   * default_avatar and ic_avatar both read R.drawable.ic_avatar and start equal, but they are
   * separate statics: assigning one leaves the other unchanged.
   */
  public static int default_avatar = R.drawable.ic_avatar;

  /**
   * These come in checked/unchecked and selected/unselected pairs for checkbox, label, card and
   * dot, with cardLoading as an extra card id outside the pairs.
   */
  public static int checkboxChecked = R.drawable.premium_checkbox_checked;

  public static int checkboxUnchecked = R.drawable.premium_checkbox_unchecked;

  public static int labelSelected = R.drawable.premium_label_selected;

  public static int labelUnselected = R.drawable.premium_label_unselected;

  public static int cardSelected = R.drawable.premium_card_selected;

  public static int cardUnselected = R.drawable.premium_card_unselected;

  public static int cardLoading = R.drawable.premium_card_loading;

  public static int dotSelected = R.drawable.premium_dot_selected;

  public static int dotUnselected = R.drawable.premium_dot_unselected;

  /**
   * Six icons, First through Sixth, map to premium_feature_icon_1 to _6; TextIds holds
   * featureTextFirst to featureTextSixth in the same order, one text per icon.
   */
  public static int featureIconFirst = R.drawable.premium_feature_icon_1;

  public static int featureIconSecond = R.drawable.premium_feature_icon_2;

  public static int featureIconThird = R.drawable.premium_feature_icon_3;

  public static int featureIconFourth = R.drawable.premium_feature_icon_4;

  public static int featureIconFifth = R.drawable.premium_feature_icon_5;

  public static int featureIconSixth = R.drawable.premium_feature_icon_6;

  public static int ic_avatar = R.drawable.ic_avatar;

  public static int ic_play = R.drawable.ic_play;

  public static int ic_pause = R.drawable.ic_pause;

  /**
   * ic_back and ic_back_dark_theme are separate ids, and nothing here chooses between them.
   */
  public static int ic_back = R.drawable.ic_back;

  public static int ic_back_dark_theme = R.drawable.ic_back_dark_theme;
}
