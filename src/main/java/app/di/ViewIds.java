/*
 * Holds view ids as mutable statics: 175 hex literals named view_, whose values repeat their
 * names, followed by fields read from R.id when the class initializes. Because the fields are not
 * final they are not compile-time constants, so a switch over clicked view ids cannot use them as
 * case labels, and an assignment anywhere changes the value every later reader sees.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class ViewIds {
  /**
   * The literals are not sorted by value, so look fields up by name and keep each value equal to
   * the hex in its name.
   */
  public static int view_7f0a00a9 = 0x7f0a00a9;

  public static int view_7f0a0188 = 0x7f0a0188;

  public static int view_7f0a02a5 = 0x7f0a02a5;

  public static int view_7f0a00aa = 0x7f0a00aa;

  public static int view_7f0a018b = 0x7f0a018b;

  public static int view_7f0a02a6 = 0x7f0a02a6;

  public static int view_7f0a00ab = 0x7f0a00ab;

  public static int view_7f0a018c = 0x7f0a018c;

  public static int view_7f0a02ac = 0x7f0a02ac;

  public static int view_7f0a00ac = 0x7f0a00ac;

  public static int view_7f0a018e = 0x7f0a018e;

  public static int view_7f0a02ad = 0x7f0a02ad;

  public static int view_7f0a00ad = 0x7f0a00ad;

  public static int view_7f0a0190 = 0x7f0a0190;

  public static int view_7f0a02d7 = 0x7f0a02d7;

  public static int view_7f0a00ae = 0x7f0a00ae;

  public static int view_7f0a0191 = 0x7f0a0191;

  public static int view_7f0a02da = 0x7f0a02da;

  public static int view_7f0a00af = 0x7f0a00af;

  public static int view_7f0a0192 = 0x7f0a0192;

  public static int view_7f0a02dc = 0x7f0a02dc;

  public static int view_7f0a00b0 = 0x7f0a00b0;

  public static int view_7f0a0194 = 0x7f0a0194;

  public static int view_7f0a02dd = 0x7f0a02dd;

  public static int view_7f0a00b1 = 0x7f0a00b1;

  public static int view_7f0a0196 = 0x7f0a0196;

  public static int view_7f0a02f4 = 0x7f0a02f4;

  public static int view_7f0a00b2 = 0x7f0a00b2;

  public static int view_7f0a0197 = 0x7f0a0197;

  public static int view_7f0a02f5 = 0x7f0a02f5;

  public static int view_7f0a00b3 = 0x7f0a00b3;

  public static int view_7f0a0198 = 0x7f0a0198;

  public static int view_7f0a02f6 = 0x7f0a02f6;

  public static int view_7f0a00b8 = 0x7f0a00b8;

  public static int view_7f0a01a4 = 0x7f0a01a4;

  public static int view_7f0a02f7 = 0x7f0a02f7;

  public static int view_7f0a00b9 = 0x7f0a00b9;

  public static int view_7f0a01a5 = 0x7f0a01a5;

  public static int view_7f0a02f8 = 0x7f0a02f8;

  public static int view_7f0a00c2 = 0x7f0a00c2;

  public static int view_7f0a01a6 = 0x7f0a01a6;

  public static int view_7f0a02f9 = 0x7f0a02f9;

  public static int view_7f0a00d0 = 0x7f0a00d0;

  public static int view_7f0a01aa = 0x7f0a01aa;

  public static int view_7f0a02fc = 0x7f0a02fc;

  public static int view_7f0a00de = 0x7f0a00de;

  public static int view_7f0a01ac = 0x7f0a01ac;

  public static int view_7f0a0309 = 0x7f0a0309;

  public static int view_7f0a00df = 0x7f0a00df;

  public static int view_7f0a01ad = 0x7f0a01ad;

  public static int view_7f0a030a = 0x7f0a030a;

  public static int view_7f0a00e3 = 0x7f0a00e3;

  public static int view_7f0a01c2 = 0x7f0a01c2;

  public static int view_7f0a030d = 0x7f0a030d;

  public static int view_7f0a00e4 = 0x7f0a00e4;

  public static int view_7f0a01c3 = 0x7f0a01c3;

  public static int view_7f0a030f = 0x7f0a030f;

  public static int view_7f0a00e5 = 0x7f0a00e5;

  public static int view_7f0a01c8 = 0x7f0a01c8;

  public static int view_7f0a0319 = 0x7f0a0319;

  public static int view_7f0a00e6 = 0x7f0a00e6;

  public static int view_7f0a01e3 = 0x7f0a01e3;

  public static int view_7f0a031a = 0x7f0a031a;

  public static int view_7f0a00ed = 0x7f0a00ed;

  public static int view_7f0a01e4 = 0x7f0a01e4;

  public static int view_7f0a031c = 0x7f0a031c;

  public static int view_7f0a00f9 = 0x7f0a00f9;

  public static int view_7f0a01e5 = 0x7f0a01e5;

  public static int view_7f0a031d = 0x7f0a031d;

  public static int view_7f0a00fc = 0x7f0a00fc;

  public static int view_7f0a01e6 = 0x7f0a01e6;

  public static int view_7f0a031e = 0x7f0a031e;

  public static int view_7f0a00fd = 0x7f0a00fd;

  public static int view_7f0a01e7 = 0x7f0a01e7;

  public static int view_7f0a031f = 0x7f0a031f;

  public static int view_7f0a00fe = 0x7f0a00fe;

  public static int view_7f0a01e9 = 0x7f0a01e9;

  public static int view_7f0a0320 = 0x7f0a0320;

  public static int view_7f0a004b = 0x7f0a004b;

  public static int view_7f0a00ff = 0x7f0a00ff;

  public static int view_7f0a020f = 0x7f0a020f;

  public static int view_7f0a0321 = 0x7f0a0321;

  public static int view_7f0a004d = 0x7f0a004d;

  public static int view_7f0a0100 = 0x7f0a0100;

  public static int view_7f0a0210 = 0x7f0a0210;

  public static int view_7f0a0322 = 0x7f0a0322;

  public static int view_7f0a005c = 0x7f0a005c;

  public static int view_7f0a0101 = 0x7f0a0101;

  public static int view_7f0a0211 = 0x7f0a0211;

  public static int view_7f0a0324 = 0x7f0a0324;

  public static int view_7f0a0064 = 0x7f0a0064;

  public static int view_7f0a0102 = 0x7f0a0102;

  public static int view_7f0a0212 = 0x7f0a0212;

  public static int view_7f0a0326 = 0x7f0a0326;

  public static int view_7f0a0068 = 0x7f0a0068;

  public static int view_7f0a011f = 0x7f0a011f;

  public static int view_7f0a0213 = 0x7f0a0213;

  public static int view_7f0a0329 = 0x7f0a0329;

  public static int view_7f0a0074 = 0x7f0a0074;

  public static int view_7f0a0129 = 0x7f0a0129;

  public static int view_7f0a0214 = 0x7f0a0214;

  public static int view_7f0a0335 = 0x7f0a0335;

  public static int view_7f0a0077 = 0x7f0a0077;

  public static int view_7f0a012c = 0x7f0a012c;

  public static int view_7f0a021c = 0x7f0a021c;

  public static int view_7f0a0337 = 0x7f0a0337;

  public static int view_7f0a0082 = 0x7f0a0082;

  public static int view_7f0a0133 = 0x7f0a0133;

  public static int view_7f0a023d = 0x7f0a023d;

  public static int view_7f0a0338 = 0x7f0a0338;

  public static int view_7f0a0083 = 0x7f0a0083;

  public static int view_7f0a0134 = 0x7f0a0134;

  public static int view_7f0a023e = 0x7f0a023e;

  public static int view_7f0a0339 = 0x7f0a0339;

  public static int view_7f0a0084 = 0x7f0a0084;

  public static int view_7f0a0141 = 0x7f0a0141;

  public static int view_7f0a0240 = 0x7f0a0240;

  public static int view_7f0a033a = 0x7f0a033a;

  public static int view_7f0a0085 = 0x7f0a0085;

  public static int view_7f0a0142 = 0x7f0a0142;

  public static int view_7f0a0244 = 0x7f0a0244;

  public static int view_7f0a033c = 0x7f0a033c;

  public static int view_7f0a0086 = 0x7f0a0086;

  public static int view_7f0a0143 = 0x7f0a0143;

  public static int view_7f0a0248 = 0x7f0a0248;

  public static int view_7f0a033d = 0x7f0a033d;

  public static int view_7f0a0089 = 0x7f0a0089;

  public static int view_7f0a0144 = 0x7f0a0144;

  public static int view_7f0a0249 = 0x7f0a0249;

  public static int view_7f0a033f = 0x7f0a033f;

  public static int view_7f0a008a = 0x7f0a008a;

  public static int view_7f0a0146 = 0x7f0a0146;

  public static int view_7f0a024c = 0x7f0a024c;

  public static int view_7f0a0342 = 0x7f0a0342;

  public static int view_7f0a008b = 0x7f0a008b;

  public static int view_7f0a0147 = 0x7f0a0147;

  public static int view_7f0a0250 = 0x7f0a0250;

  public static int view_7f0a0343 = 0x7f0a0343;

  public static int view_7f0a008c = 0x7f0a008c;

  public static int view_7f0a0156 = 0x7f0a0156;

  public static int view_7f0a0251 = 0x7f0a0251;

  public static int view_7f0a0344 = 0x7f0a0344;

  public static int view_7f0a008d = 0x7f0a008d;

  public static int view_7f0a0161 = 0x7f0a0161;

  public static int view_7f0a0252 = 0x7f0a0252;

  public static int view_7f0a0345 = 0x7f0a0345;

  public static int view_7f0a008f = 0x7f0a008f;

  public static int view_7f0a016c = 0x7f0a016c;

  public static int view_7f0a0257 = 0x7f0a0257;

  public static int view_7f0a0346 = 0x7f0a0346;

  public static int view_7f0a0092 = 0x7f0a0092;

  public static int view_7f0a016d = 0x7f0a016d;

  public static int view_7f0a025d = 0x7f0a025d;

  public static int view_7f0a035b = 0x7f0a035b;

  public static int view_7f0a0094 = 0x7f0a0094;

  public static int view_7f0a016e = 0x7f0a016e;

  public static int view_7f0a025e = 0x7f0a025e;

  public static int view_7f0a00a0 = 0x7f0a00a0;

  public static int view_7f0a016f = 0x7f0a016f;

  public static int view_7f0a0271 = 0x7f0a0271;

  public static int view_7f0a00a1 = 0x7f0a00a1;

  public static int view_7f0a0170 = 0x7f0a0170;

  public static int view_7f0a0276 = 0x7f0a0276;

  public static int view_7f0a00a2 = 0x7f0a00a2;

  public static int view_7f0a017c = 0x7f0a017c;

  public static int view_7f0a0277 = 0x7f0a0277;

  public static int view_7f0a00a3 = 0x7f0a00a3;

  public static int view_7f0a0180 = 0x7f0a0180;

  public static int view_7f0a0278 = 0x7f0a0278;

  public static int view_7f0a00a4 = 0x7f0a00a4;

  public static int view_7f0a0182 = 0x7f0a0182;

  public static int view_7f0a0279 = 0x7f0a0279;

  public static int view_7f0a00a5 = 0x7f0a00a5;

  public static int view_7f0a0187 = 0x7f0a0187;

  public static int view_7f0a027e = 0x7f0a027e;

  /**
   * From here each field reads R.id, so these values follow the resource build rather than a fixed
   * literal.
   */
  public static int progress_bar = R.id.progress_bar;

  /**
   * delete and selectAll hold menu item ids, which differ from the menu resource ids that StyleIds
   * holds.
   */
  public static int delete = R.id.menu_delete;

  public static int selectAll = R.id.menu_select_all;

  /**
   * j2, i2 and L0 read the efv_title, efv_content and efv_icon ids, matching the efvTitle,
   * efvContent and efvIcon attribute indices that AttrIds holds in j, h and i.
   */
  public static int j2 = R.id.efv_title;

  public static int i2 = R.id.efv_content;

  public static int L0 = R.id.efv_icon;

  public static int settings_list = R.id.settings_list;

  public static int option_title = R.id.option_title;

  public static int option_icon = R.id.option_icon;

  public static int option_switch = R.id.option_switch;

  public static int option_spinner = R.id.option_spinner;

  public static int timeText = R.id.time_text;

  public static int durationText = R.id.duration_text;

  /**
   * playButton and play_button below both read R.id.play_button; they are separate statics, so
   * reassigning one leaves the other unchanged.
   */
  public static int favoriteButton = R.id.favorite_button;

  public static int playButton = R.id.play_button;

  public static int typeIcon = R.id.type_icon;

  public static int divider = R.id.divider;

  public static int headerText = R.id.header_text;

  public static int name_text = R.id.name_text;

  public static int avatar = R.id.avatar;

  public static int action_button = R.id.action_button;

  public static int r2 = R.id.usage_percent;

  public static int q2 = R.id.usage_message;

  public static int u1 = R.id.usage_warning_layout;

  public static int V = R.id.usage_progress;

  public static int t1 = R.id.usage_action_button;

  public static int play_button = R.id.play_button;

  public static int current_time = R.id.current_time;

  public static int total_time = R.id.total_time;

  public static int seek_bar = R.id.seek_bar;

  public static int controls_layout = R.id.controls_layout;

  public static int primary_name = R.id.primary_name;

  public static int secondary_name = R.id.secondary_name;

  public static int loading_bar = R.id.loading_bar;

  public static int equalizer = R.id.equalizer;

  public static int ad_container = R.id.ad_container;

  public static int toolbar = R.id.toolbar;

  public static int menu_share = R.id.menu_share;
}
