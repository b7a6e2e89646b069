/*
 * Holds integer timing values and one float factor as package-level constants. Many values are
 * HIDE_ALL multiplied by a float factor and cast to int, which truncates any fraction, so changing
 * HIDE_ALL rescales all of them together.
 */
package tap.lib.rateus.dialog;

final class Timings {

    static final int WAITER_DELAY = 30;
    static final int HIDE_ALL = 100;
    static final float COEF = 1.6f;

    static final int OPEN_DELAY = 150;

    static final int SCALING_BIG_PICTURE = 440;
    static final int CIRCLE_FADING = 160;

    /**
     * With HIDE_ALL at 100, this gives 100 × 20f = 2000; likewise COLORING is 150 and
     * FIRST_COLORING is 240.
     */
    static final int SCALING_VIEW = (int) (HIDE_ALL * 20f);
    static final int COLORING = (int) (HIDE_ALL * 1.5f);
    static final int COLORING_DELAY = (int) (HIDE_ALL * 1f);
    static final int TEXT_FADING = (int) (HIDE_ALL * 2f);
    static final int FEEDBACK_BUTTONS_FADING = (int) (HIDE_ALL * 1.5f);

    static final int FIRST_SCENE = (int) (HIDE_ALL * 4f);
    static final int FIRST_SCENE_CLOSE_BTN = (int) (HIDE_ALL * 3f);
    static final int FIRST_SCENE_FILL_DELAY = (int) (HIDE_ALL * 1.5f);
    static final int FIRST_SCENE_UNFILL_DELAY = (int) (HIDE_ALL * 3f);
    static final int FIRST_SCENE_TEXT_DELAY = (int) (HIDE_ALL * 1.2f);
    static final int FIRST_COLORING = (int) (HIDE_ALL * 2.4f);
    static final int FIRST_COLORING_DELAY = (int) (HIDE_ALL * 1.6f);

    static final int CURSOR_BLINKING = 500;
    static final int RESIZING_TO_BIG = 360;
    static final int CIRCLE_ROTATE = 480;
    static final int ICON_FADING = 440;
    static final int SCALING_RATE = 300;

    static final int RESIZING_TO_NORMAL = 320;
    static final int LAST_DELAY = 750;
    static final int LAST_SCENE = 400;
}
