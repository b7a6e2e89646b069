package res;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * Layout ids of the congrats card.
 */
public final class Layouts {
    public static final int cardItem = R.layout.card_item;

    private Layouts() {
    }
}
