package res;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * View ids of the congrats card (layout card_item).
 */
public final class Ids {
    public static final int imageView = R.id.card_image;
    public static final int dividerView = R.id.card_divider;
    public static final int animationView = R.id.card_animation;
    public static final int cardView = R.id.card_view;
    public static final int titleView = R.id.card_title;

    private Ids() {
    }
}
