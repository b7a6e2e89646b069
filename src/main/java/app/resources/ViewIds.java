/*
 * Holds view resource ids in public static, non-final fields. The first block is made of fixed
 * integer literals, while the rate-us block reads R.id, so only the rate-us block follows changes
 * to the generated resources.
 */
package app.resources;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class ViewIds
{
    /**
     * Because these fields are not final, they are not constant expressions and cannot be used as
     * switch case labels; compare them in if statements instead.
     */
    public static int recordButtonView = 0x7F0A02CB;
    public static int listView = 0x7F0A0305;
    public static int emptyView = 0x7F0A0306;
    public static int titleView = 0x7F0A030C;
    public static int playButtonView = 0x7F0A0089;

    /**
     * A literal id here must equal the id that the inflated layout actually declares. A mismatch
     * shows up only at runtime, as a findViewById lookup that returns null.
     */
    public static int stopButtonView = 0x7F0A0095;
    public static int deleteButtonView = 0x7F0A0096;
    public static int shareButtonView = 0x7F0A0097;
    public static int nameView = 0x7F0A0098;
    public static int dateView = 0x7F0A0099;
    public static int durationView = 0x7F0A009A;
    public static int typeView = 0x7F0A009B;
    public static int numberView = 0x7F0A009C;
    public static int progressView = 0x7F0A009D;
    public static int seekBarView = 0x7F0A009E;

    public static int toolbarView = 0x7F0A009F;
    public static int searchView = 0x7F0A00A7;
    public static int menuView = 0x7F0A00A8;

    public static int dialogView = 0x7F0A00BF;
    public static int switchView = 0x7F0A00CE;
    public static int checkBoxView = 0x7F0A00CF;
    public static int spinnerView = 0x7F0A0113;
    public static int imageView = 0x7F0A0148;
    public static int headerView = 0x7F0A0149;
    public static int footerView = 0x7F0A015C;
    public static int badgeView = 0x7F0A017B;
    public static int tabView = 0x7F0A017E;
    public static int cardView = 0x7F0A0193;
    public static int containerView = 0x7F0A0238;
    public static int rootView = 0x7F0A025B;


    // rate-us dialog (app.rateus.dialog.RateUsDialog)
    public static int contentLayout = R.id.rateus_content_layout;
    /**
     * These R.id values are assigned when ViewIds is first initialized, so the first read of any
     * field here triggers that initialization.
     */
    public static int card = R.id.rateus_card;
    public static int laterButton = R.id.rateus_later_button;
    public static int closeButton = R.id.rateus_close_button;
    /**
     * star0 to star4 and emoji0 to emoji4 are five separate fields each. Because no array holds
     * them, choosing one by rating index needs an explicit mapping.
     */
    public static int star0 = R.id.rateus_star0;
    public static int star1 = R.id.rateus_star1;
    public static int star2 = R.id.rateus_star2;
    public static int star3 = R.id.rateus_star3;
    public static int star4 = R.id.rateus_star4;
    public static int emoji0 = R.id.rateus_emoji0;
    public static int emoji1 = R.id.rateus_emoji1;
    public static int emoji2 = R.id.rateus_emoji2;
    public static int emoji3 = R.id.rateus_emoji3;
    public static int emoji4 = R.id.rateus_emoji4;
    public static int bonusImage = R.id.rateus_bonus_image;
    public static int bonusContainer = R.id.rateus_bonus_container;
    public static int headerText = R.id.rateus_header_text;
    public static int thankYouText = R.id.rateus_thank_you_text;
    public static int ratingTitle = R.id.rateus_rating_title;
    public static int ratingSubtitle = R.id.rateus_rating_subtitle;
    public static int inputRow = R.id.rateus_input_row;
    public static int feedbackInput = R.id.rateus_feedback_input;
    public static int inputBackground = R.id.rateus_input_background;
    public static int cursor = R.id.rateus_cursor;
    public static int submitButton = R.id.rateus_submit_button;
    public static int rateOnStoreButton = R.id.rateus_rate_on_store_button;
    public static int outerRing = R.id.rateus_outer_ring;
    public static int innerRing = R.id.rateus_inner_ring;
    public static int iconImage = R.id.rateus_icon_image;
    public static int dividerBar = R.id.rateus_divider_bar;
}
