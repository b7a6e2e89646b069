/*
 * Shows a full-window rating dialog fragment. Its card lets the user pick one of five emoji, then
 * sends the user to the store listing for the top pick or asks for written feedback for the
 * others. Each step is a transition scene: a TransitionSet is passed to beginDelayedTransition,
 * then visibility and layout params are changed, and transition listeners chain the scenes. The
 * order is open, unfill, then a pulse of the fifth emoji; a pick leads to the rated layout;
 * sending feedback leads to a thanks scene and a closing scene. Shared flags such as
 * pickedRatingBefore, rated, animating, allowDismiss and cancelledScale carry state between scenes
 * and decide when dismissal is allowed. The text setters take effect only if called before the
 * view is created, and show() adds the fragment only while the stored enabled flag is on.
 */
package tap.lib.rateus.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.Transition.TransitionListener;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.transitionseverywhere.Rotate;
import com.transitionseverywhere.extra.Scale;

import java.util.ArrayList;
import java.util.List;

import tap.lib.rateus.R;
import tap.lib.rateus.listeners.DialogListener;

/**
 * One instance covers one run of the dialog. shown, rated and blockChoice are only ever set to
 * true, so after a rating, resuming the same instance only plays the closing scene.
 */
public final class RateUsDialog extends AppCompatDialogFragment {
    /**
     * Rating indices 0 to 4. They match the view tags set in bindViews, the positions in both
     * emoji lists and the value passed to DialogListener.onRatingClicked.
     */
    public static final int RATING_STAR1 = 0;
    public static final int RATING_STAR2 = 1;
    public static final int RATING_STAR3 = 2;
    public static final int RATING_STAR4 = 3;
    public static final int RATING_STAR5 = 4;
    /**
     * Fragment tag used when show() adds this dialog.
     */
    private static final String TAG = "rate_us_dialog";
    /**
     * Package id used in both store intents; set by show().
     */
    private String appPackageName = "";

    /**
     * Set by end1Scene, only when cancelOnlyAfterRating is false, and by end2Scene. isAllowDismiss
     * combines it with the current pick to gate outside taps, the close button and back.
     */
    private boolean allowDismiss;

    /**
     * True from a rating tap until end1Scene or end2Scene runs; while it is true, isCursorVisible
     * keeps the cursor view hidden.
     */
    private boolean animating;

    private interface OnVisibleListener {

        void onVisible();

    }

    /**
     * Index i holds the view tagged i in bindViews. Only the passive row takes taps; the
     * visibility of the active row shows which levels are filled.
     */
    private List<View> ratePassiveButtons = new ArrayList<>();
    private List<View> rateActiveButtons = new ArrayList<>();

    /**
     * Set once the open animation has begun, so onResume never replays the opening.
     */
    private boolean shown = false;
    private boolean rated = false;
    /**
     * -1 until the first pick, then the last picked index. activateAnimation updates it only after
     * its own code and setMargins have read the old value.
     */
    private int pickedRatingBefore = -1;
    /**
     * Set by cancelScale and cleared only when a new pulse starts. While set, the pulse's update
     * listener does nothing and end1Scene does not start the fifth-emoji pulse.
     */
    private boolean cancelledScale;

    private String googlePlayText = null;
    private String sendFeedbackText = null;
    private String describeWhyText = null;
    private String questionText = null;
    private String bestAnswer = null;
    private String thanksText = null;
    /**
     * When false, the close button fades in and dismissal is allowed as soon as the opening unfill
     * ends. When true, both wait for a pick.
     */
    private boolean cancelOnlyAfterRating = true;

    /**
     * Set when inflating the layout runs out of memory; onResume then dismisses before any view is
     * touched.
     */
    private boolean exit = false;

    private Resources resources;
    /********************************** Animation properties **********************************/
    private boolean blockChoice = false;

    /********************************** Parent views **********************************/
    private View btnClose;
    /**
     * Shown instead of Close only in the top-rating layout. Its tap dismisses even when
     * isAllowDismiss is false.
     */
    private View btnSkip;
    private ConstraintLayout parentAll;
    private CardView cardView;


    /********************************** Passive emojies **********************************/
    private Handler cursorHandler;
    /**
     * Each passive emoji's tag is its rating, set in bindViews.
     */
    private ImageView ratePassive0;
    private ImageView ratePassive1;
    private ImageView ratePassive2;
    private ImageView ratePassive3;
    private ImageView ratePassive4;

    /********************************** Active emojies **********************************/
    private ImageView rateActive0;
    private ImageView rateActive1;
    private ImageView rateActive2;
    private ImageView rateActive3;
    private ImageView rateActive4;

    /********************************* Rate deafult views *********************************/
    private ImageView bigPicture;
    private ViewGroup stars;
    private TextView questionView;
    private TextView thanksView;
    private TextView textRate;
    /**
     * In the top-rating layout this is a filled button with an icon; in the other layout it is a
     * plain text link beside the feedback form.
     */
    private DrawableTextView btnRateGoogle;
    private TextView textRateUsGoogle;
    private View divider;
    private AppCompatEditText fieldFeeback;
    /**
     * Separate view toggled by cursorRunnable to look like a blinking caret while the feedback
     * field is idle and unfocused.
     */
    private View cursor;
    private View frameFeeback;
    private TextView btnFeedback;

    /********************************* Rate success views *********************************/
    private Circle circleFirst;
    private Circle circleSecond;
    private ImageView iconInCircle;
    private View iconHider;

    /********************************** Animators **********************************/

    private ValueAnimator scaleAnimator;
    /**
     * Holds only the unfill scene, so end1Scene can detach unfillListener from it.
     */
    private TransitionSet currentSet;

    /********************************** User data **********************************/
    private String feedback;

    /********************************** Runnables **********************************/
    private Runnable cursorRunnable = new Runnable() {

        // Toggles the cursor view every 500 ms while isCursorVisible holds and forces it hidden
        // otherwise. It reposts itself only while the feedback field is visible, so hiding the
        // field, as startCloseAnimation does, ends the loop after its next tick.
        public void run() {
            if (isCursorVisible()) {
                if (cursor.getVisibility() == View.VISIBLE) {
                    cursor.setVisibility(View.INVISIBLE);
                } else {
                    cursor.setVisibility(View.VISIBLE);
                }
            } else {
                cursor.setVisibility(View.INVISIBLE);
            }

            if (fieldFeeback.getVisibility() == View.VISIBLE)
                cursorHandler.postDelayed(this, 500);
        }

    };
    /********************************** Scene listeners **********************************/
    private TransitionListener scene1Listener = new TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {

        }

        // Opening scene over, whether it ended or was cancelled: the filled emoji are emptied
        // next.
        @Override
        public void onTransitionEnd(Transition transition) {
            startUnfillAnimation();
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            startUnfillAnimation();
        }

        @Override
        public void onTransitionPause(Transition transition) {

        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    };
    /**
     * End, cancel and pause all lead to end1Scene, which first removes this listener from
     * currentSet so later callbacks from that set do not repeat the hand-over.
     */
    private TransitionListener unfillListener = new TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {

        }

        @Override
        public void onTransitionEnd(Transition transition) {
            end1Scene(this);
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            end1Scene(this);
        }

        @Override
        public void onTransitionPause(Transition transition) {
            end1Scene(this);
        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    };
    /**
     * end2Scene is also called directly at the end of startRateClicked. Running it again is
     * harmless: startCursorBlinking clears pending blinks, and startScaleAnimation cancels the
     * previous pulse.
     */
    private TransitionListener scene2Listener = new TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {

        }

        @Override
        public void onTransitionEnd(Transition transition) {
            end2Scene();
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            end2Scene();
        }

        @Override
        public void onTransitionPause(Transition transition) {
            end2Scene();
        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    };
    private TransitionListener scene3Listener = new TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {

        }

        // Thanks scene over: the closing scene is scheduled after a pause.
        @Override
        public void onTransitionEnd(Transition transition) {
            startEndAfterFeedback();
        }

        @Override
        public void onTransitionCancel(Transition transition) {
            startEndAfterFeedback();
        }

        @Override
        public void onTransitionPause(Transition transition) {

        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    };

    /********************************** Utility listeners **********************************/
    private DialogListener dialogListener;

    /**************************************** Utility Methods ****************************************/
    private void activateAnimation(int rating, boolean isGoogleRate, ConstraintLayout.LayoutParams cardParams) {
        // Applies the end state of the rated scene after beginDelayedTransition has captured the
        // start state. Going up shows active 0..rating. Going down hides
        // rating+1..pickedRatingBefore; for example, going from 3 to 1 hides indices 2 and 3 and
        // leaves 0 and 1 filled. A first pick counts as going up, since -1 is below every index.
        if (pickedRatingBefore < rating) {
            changeVisible(rateActiveButtons, rating + 1, View.VISIBLE);
        } else {
            changeVisible(rateActiveButtons, rating + 1, pickedRatingBefore + 1, View.INVISIBLE);
        }

        questionView.setVisibility(View.INVISIBLE);
        cardView.setLayoutParams(cardParams);

        btnRateGoogle.setVisibility(View.VISIBLE);
        // Top rating: the store button gets extra margins, the store icon, a filled background and
        // white text, and the picture, stars, texts and Skip are shown. The += additions run at
        // most once per dialog, because a top pick sets blockChoice and no later pick can reach
        // this method.
        if (isGoogleRate) {
            divider.setVisibility(View.INVISIBLE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) btnRateGoogle.getLayoutParams();
            int side = (int) resources.getDimension(R.dimen.rateuslib_google_side);
            int padding = (int) resources.getDimension(R.dimen.rateuslib_padding_text);

            lp.leftMargin += side;
            lp.goneRightMargin += side;
            lp.bottomMargin += (int) resources.getDimension(R.dimen.rateuslib_google_bottom);

            Drawable icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_play_store_icon, null);
            btnRateGoogle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            btnRateGoogle.setPadding(2 * padding, 0, padding, 0);

            btnRateGoogle.setLayoutParams(lp);
            btnRateGoogle.setBackground(resources.getDrawable(R.drawable.rate_btn_background));
            btnRateGoogle.setTextColor(resources.getColor(R.color.rateuslib_white));

            bigPicture.setVisibility(View.VISIBLE);
            stars.setVisibility(View.VISIBLE);
            textRate.setVisibility(View.VISIBLE);
            textRateUsGoogle.setVisibility(View.VISIBLE);
            btnFeedback.setVisibility(View.GONE);
            btnClose.setVisibility(View.INVISIBLE);
            btnSkip.setVisibility(View.VISIBLE);
        } else {
            // Lower rating: margins are set to absolute values rather than added, so repeated
            // lower picks keep the same layout. The icon and background are removed, and the
            // feedback form and Close replace Skip.
            divider.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) btnRateGoogle.getLayoutParams();
            int side = (int) resources.getDimension(R.dimen.rateuslib_dialog_margin_side);
            int padding = (int) resources.getDimension(R.dimen.rateuslib_padding_text);

            lp.leftMargin = side;
            lp.goneRightMargin = side;
            lp.bottomMargin = 0;

            btnRateGoogle.setCompoundDrawables(null, null, null, null);
            btnRateGoogle.setPadding(padding, 0, padding, 0);
            btnRateGoogle.setLayoutParams(lp);
            btnRateGoogle.setBackground(null);
            btnRateGoogle.setTextColor(resources.getColor(R.color.rateuslib_text_color));

            fieldFeeback.setVisibility(View.VISIBLE);
            frameFeeback.setVisibility(View.VISIBLE);
            btnFeedback.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.GONE);
        }

        // Stored last, since the hide range above and setMargins, called earlier from
        // startRateClicked, both need the previous pick.
        pickedRatingBefore = rating;
    }

    private void addTarget(List<View> targets, Transition transition) {
        for (View v : targets) {
            transition.addTarget(v);
        }
    }


    /**
     * getContext() is read here, so this must run while the fragment is attached, as it is during
     * onCreateView.
     */
    private void bindViews(View view) {
        resources = getContext().getResources();

        parentAll = view.findViewById(R.id.parent_all);
        cardView = view.findViewById(R.id.card_dialog);
        btnClose = view.findViewById(R.id.btn_close);
        btnSkip = view.findViewById(R.id.btn_skip);

        ratePassive0 = view.findViewById(R.id.btn_rate0_passive);
        ratePassive1 = view.findViewById(R.id.btn_rate1_passive);
        ratePassive2 = view.findViewById(R.id.btn_rate2_passive);
        ratePassive3 = view.findViewById(R.id.btn_rate3_passive);
        ratePassive4 = view.findViewById(R.id.btn_rate4_passive);

        rateActive0 = view.findViewById(R.id.btn_rate0_active);
        rateActive1 = view.findViewById(R.id.btn_rate1_active);
        rateActive2 = view.findViewById(R.id.btn_rate2_active);
        rateActive3 = view.findViewById(R.id.btn_rate3_active);
        rateActive4 = view.findViewById(R.id.btn_rate4_active);

        // These tags are the ratings read by onRateClicked, and each must equal the view's
        // position in ratePassiveButtons, since the active list is indexed by the same number.
        ratePassive0.setTag(0);
        ratePassive1.setTag(1);
        ratePassive2.setTag(2);
        ratePassive3.setTag(3);
        ratePassive4.setTag(4);

        ratePassiveButtons.add(ratePassive0);
        ratePassiveButtons.add(ratePassive1);
        ratePassiveButtons.add(ratePassive2);
        ratePassiveButtons.add(ratePassive3);
        ratePassiveButtons.add(ratePassive4);

        rateActiveButtons.add(rateActive0);
        rateActiveButtons.add(rateActive1);
        rateActiveButtons.add(rateActive2);
        rateActiveButtons.add(rateActive3);
        rateActiveButtons.add(rateActive4);

        bigPicture = view.findViewById(R.id.image_rate);
        stars = view.findViewById(R.id.stars);

        questionView = view.findViewById(R.id.text_question);
        thanksView = view.findViewById(R.id.text_thanks);
        textRate = view.findViewById(R.id.text_rate);
        textRateUsGoogle = view.findViewById(R.id.rate_us_message);
        divider = view.findViewById(R.id.divider_horizontal);
        fieldFeeback = view.findViewById(R.id.field_feedback);
        frameFeeback = view.findViewById(R.id.frame_feedback);
        cursor = view.findViewById(R.id.field_feedback_cursor);
        btnFeedback = view.findViewById(R.id.btn_send_feedback);
        btnRateGoogle = view.findViewById(R.id.btn_rate_google_play);

        circleFirst = view.findViewById(R.id.circle_first);
        circleSecond = view.findViewById(R.id.circle_second);
        iconInCircle = view.findViewById(R.id.icon_circle);
        iconHider = view.findViewById(R.id.icon_hider);

        // Taps on the full-window parent and on Close go through isAllowDismiss, while Skip always
        // dismisses. Both report onCancelled through dismiss(true).
        View.OnClickListener cancelListener = v -> onCancelClicked(false);

        parentAll.setOnClickListener(cancelListener);

        btnClose.setOnClickListener(cancelListener);
        btnSkip.setOnClickListener(v -> onCancelClicked(true));

        // Only the passive row gets click listeners; the active views serve only as the filled
        // state.
        setListener(ratePassiveButtons, this::onRateClicked);

        btnRateGoogle.setOnClickListener(v -> onRateOnGooglePlayClicked());
        btnFeedback.setOnClickListener(v -> onSendFeedBackClicked());
    }

    private void cancelHandler() {
        // Null until the first blink has been scheduled.
        if(cursorHandler != null)
            cursorHandler.removeCallbacks(cursorRunnable);
    }

    /**
     * cancelledScale is set before end() so the update listener ignores any frame delivered while
     * ending. The animator's end and cancel callbacks then restore normal scale. The flag stays
     * set until startScaleAnimation clears it.
     */
    private void cancelScale() {
        cancelledScale = true;
        if (scaleAnimator != null) {
            scaleAnimator.end();
            scaleAnimator.cancel();
        }

    }

    private void changeVisible(List<View> list, int visibility) {
        changeVisible(list, list.size(), visibility);
    }

    /**
     * end is exclusive; for example, end 3 changes indices 0, 1 and 2.
     */
    private void changeVisible(List<View> list, int end, int visibility) {
        for (int i = 0; i < end; i++) {
            list.get(i).setVisibility(visibility);
        }
    }

    /**
     * start is inclusive and end exclusive; for example, start 2 and end 4 change indices 2 and 3.
     */
    private void changeVisible(List<View> list, int start, int end, int visibility) {
        for (int i = start; i < end; i++) {
            list.get(i).setVisibility(visibility);
        }
    }

    /**
     * Index 3 and any unexpected value share the default answer. Only the top answer can be
     * overridden, and bestAnswer is read at click time, so setBestAnswer may be called even after
     * show().
     */
    private String getAnswer(int rating) {
        switch (rating) {
            case 0:
                return getString(R.string.rateuslib_rating_answer0);
            case 1:
                return getString(R.string.rateuslib_rating_answer1);
            case 2:
                return getString(R.string.rateuslib_rating_answer2);
            case 4:
                if (bestAnswer == null) return getString(R.string.rateuslib_rating_answer4);
                else return bestAnswer;
            case 3:
            default:
                return getString(R.string.rateuslib_rating_answer3);
        }
    }

    /**
     * Stops any pulse and hides the views the coming scene replaces, before the transition
     * captures its start state. A top pick hides the feedback form and store button; a lower pick
     * hides the picture block, and also the store button when the previous pick was the top one.
     */
    private void changeVisibleBeforeAnimation(boolean isGoogle) {
        cancelScale();
        cancelledScale = true;
        cursor.setVisibility(View.INVISIBLE);
        if (isGoogle) {
            fieldFeeback.setVisibility(View.INVISIBLE);
            frameFeeback.setVisibility(View.INVISIBLE);
            btnRateGoogle.setVisibility(View.INVISIBLE);
        } else {
            bigPicture.setVisibility(View.INVISIBLE);
            stars.setVisibility(View.INVISIBLE);
            textRate.setVisibility(View.INVISIBLE);
            textRateUsGoogle.setVisibility(View.INVISIBLE);
            if (pickedRatingBefore == 4) {
                btnRateGoogle.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isCursorVisible() {
        // The cursor view shows only on an idle, unfocused, visible feedback field and never while
        // the top rating is picked.
        return !animating && !fieldFeeback.isFocused() && pickedRatingBefore < 4 && fieldFeeback.getVisibility() == View.VISIBLE;
    }

    private void onCancelClicked(boolean isBtnSkip) {
        // Skip always closes; the other cancel paths wait for allowDismiss and are refused while
        // the top rating is picked.
        if (isBtnSkip || isAllowDismiss())
            dismiss(true);
    }

    private void sendCanceled() {
        if (dialogListener != null)
            dialogListener.onCancelled();
    }

    private void sendFeedback() {
        if (dialogListener != null)
            dialogListener.onFeedback(feedback);
    }

    /**
     * animating and rated are set, and the keyboard hidden, before the same-pick check below, so
     * tapping the current emoji again still runs these lines.
     */
    private void onRateClicked(View v) {
        if (blockChoice) return;

        animating = true;
        rated = true;

        Utils.hideKeyboard(fieldFeeback);
        int rating = (int) v.getTag();

        // Repeating the current pick stops here, so activateAnimation never sees rating equal to
        // pickedRatingBefore.
        if (rating == pickedRatingBefore) return;

        // Reached only if a tag outside 0..4 is set on a passive emoji.
        if (rating < 0 || rating > 4) {
            throw new RuntimeException("Incorrect rating value: " + rating + " click on " + v);
        }

        if (dialogListener != null)
            dialogListener.onRatingClicked(rating);

        // After a top pick all further emoji taps are ignored by the first check.
        if (rating == 4)
            blockChoice = true;

        startRateClicked(rating);
    }

    /**
     * Notifies the listener first, then opens the listing through the market scheme. If no
     * activity handles that scheme, it opens the store's web page for the same package. The dialog
     * stays open; when the fragment resumes, onResume sees shown and rated and plays
     * startSimpleEnd.
     */
    private void onRateOnGooglePlayClicked() {
        if (dialogListener != null)
            dialogListener.onGooglePlayClicked();

        Uri uri = Uri.parse("market://details?id=" + appPackageName);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void onSendFeedBackClicked() {
        // Only stored here; onFeedback receives it after the thanks and closing scenes end.
        feedback = fieldFeeback.getText().toString().trim();
        startCloseAnimation();
    }

    /**
     * Both circles rotate over 480 ms, while the second one fades in from 320 ms to 480 ms, during
     * the last third of the turn.
     */
    private void prepareCircles(TransitionSet set) {
        circleSecond.setAngle(360.0f);

        Rotate first = new Rotate();
        first.setDuration(480);
        first.addTarget(circleFirst);
        first.addTarget(circleSecond);
        first.setStartDelay(0);
        first.setInterpolator(new LinearInterpolator());

        Fade second = new Fade(Fade.IN);
        second.addTarget(circleSecond);
        second.setDuration(160);
        second.setStartDelay(320);
        second.setInterpolator(new LinearInterpolator());

        set.addTransition(second);
        set.addTransition(first);
    }

    private void prepareCloseBtn(TransitionSet set, View button) {
        // Starts at 1260 ms and lasts 300 ms, so the button appears after the other parts of the
        // scene.
        Fade fadeClose = new Fade(Fade.IN);
        fadeClose.addTarget(button);
        fadeClose.setStartDelay(1260);
        fadeClose.setDuration(300);
        fadeClose.setInterpolator(new LinearInterpolator());
        set.addTransition(fadeClose);
    }

    private void prepareColoringAnimation(int rating, TransitionSet set) {
        int count = 0;
        // Going up from the previous pick, or from 0 on a first pick, fades in the emoji below the
        // new rating, 150 ms apart. For example, a first pick of 3 fades indices 0, 1 and 2 at
        // 100, 250 and 400 ms, and prepareScaleAnimation then pops index 3 at 550 ms.
        if (pickedRatingBefore == -1 || pickedRatingBefore < rating) {
            int startButton = pickedRatingBefore != -1 ? pickedRatingBefore : 0;
            for (int i = startButton; i < rating; i++) {
                Fade f = new Fade(Fade.IN);
                f.setInterpolator(new AccelerateDecelerateInterpolator());
                f.setStartDelay(100 + count * 150);
                f.setDuration(150);
                f.addTarget(rateActiveButtons.get(i));
                set.addTransition(f);
                count++;
            }
        } else {
            // Going down targets every index from the previous pick to 0 with fades starting 150
            // ms apart; activateAnimation decides which of them actually disappear.
            for (int i = pickedRatingBefore; i > -1; i--) {
                Fade f = new Fade(Fade.OUT);
                f.setInterpolator(new AccelerateDecelerateInterpolator());
                f.setStartDelay(100 + count * 150);
                f.setDuration(150);
                f.addTarget(rateActiveButtons.get(i));
                set.addTransition(f);
                count++;
            }
        }
    }

    private void prepareFadeCard(TransitionSet set) {
        Fade fadeCard = new Fade(Fade.IN);
        fadeCard.setDuration(400);
        fadeCard.addTarget(cardView);
        fadeCard.setInterpolator(new FastOutSlowInInterpolator());
        set.addTransition(fadeCard);
    }

    private void prepareFadeEmojis(TransitionSet set) {
        // The question and passive row fade in from 120 ms to 400 ms, as the 400 ms card fade
        // ends.
        Fade fadeEmojis = new Fade(Fade.IN);
        fadeEmojis.addTarget(questionView);
        addTarget(ratePassiveButtons, fadeEmojis);
        fadeEmojis.setStartDelay(120);
        fadeEmojis.setDuration(280);
        fadeEmojis.setInterpolator(new LinearInterpolator());
        set.addTransition(fadeEmojis);
    }

    private void prepareFillEmojis(TransitionSet set, boolean fillAnimation, int delay) {
        // With the delay of 400 used on opening, active 0 to 3 fade in at 560, 800, 1040 and 1280
        // ms, each for 240 ms. Index 4 is left to prepareInitScale.
        if (fillAnimation) {
            for (int i = 0; i < 4; i++) {
                Fade f = new Fade(Fade.IN);
                f.setInterpolator(new AccelerateDecelerateInterpolator());
                f.setStartDelay(160 + delay + i * 240);
                f.setDuration(240);
                f.addTarget(rateActiveButtons.get(i));
                set.addTransition(f);
            }
        } else {
            // Unfill fades all five out from index 4 down to 0 at 160, 400, 640, 880 and 1120 ms.
            // The delay argument is used only in the fill branch.
            for (int i = 4, count = 0; i > -1; i--, count++) {
                Fade f = new Fade(Fade.OUT);
                f.setInterpolator(new AccelerateDecelerateInterpolator());
                f.setStartDelay(160 + count * 240);
                f.setDuration(240);
                f.addTarget(rateActiveButtons.get(i));
                set.addTransition(f);
            }
        }
    }

    private void prepareHideQuestionAnimation(TransitionSet set, int delay) {
        Fade fadeQuestion = new Fade(Fade.OUT);
        fadeQuestion.addTarget(questionView);
        fadeQuestion.setDuration(200);
        fadeQuestion.setStartDelay(delay);
        fadeQuestion.setInterpolator(new LinearInterpolator());
        set.addTransition(fadeQuestion);
    }

    private void prepareIcon(TransitionSet set) {
        // Animates the hider's bounds from 320 ms over 440 ms toward the 1 px width set in
        // startCloseAnimation.
        ChangeBounds changeHiderSize = new ChangeBounds();
        changeHiderSize.addTarget(iconHider);
        changeHiderSize.setDuration(440);
        changeHiderSize.setStartDelay(320);
        changeHiderSize.setInterpolator(new LinearInterpolator());
        set.addTransition(changeHiderSize);
    }

    private void prepareInitScale(TransitionSet set, int delay) {
        View activeButton = rateActiveButtons.get(4);
        Scale scale = new Scale();
        scale.addTarget(activeButton);
        scale.setDuration(480);
        // With the opening delay of 400 this starts at 1520 ms, just as the last fill fade from
        // prepareFillEmojis ends (1280 + 240).
        scale.setStartDelay(delay + 960 + 160);
        scale.setInterpolator(new OvershootInterpolator(2.5f));
        set.addTransition(scale);
    }

    private void prepareResizeAnimation(TransitionSet set, int delay, int duration) {
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.addTarget(cardView);
        // Close is moved with the card so it stays in place on the card edge while the card
        // resizes.
        changeBounds.addTarget(btnClose);
        changeBounds.setInterpolator(new LinearInterpolator());
        changeBounds.setDuration(duration);
        changeBounds.setStartDelay(delay);
        set.addTransition(changeBounds);
    }

    private void prepareScaleAnimation(int rating, TransitionSet set) {
        View targetView = rateActiveButtons.get(rating);
        Scale scale = new Scale();
        scale.addTarget(targetView);
        scale.setDuration(300);

        // The pop comes after the coloring chain. For example, going from 1 to 4 gives 100 + 3 *
        // 150 = 400 ms, and a first pick of 2 gives 400 ms.
        int startDelay = pickedRatingBefore != -1 ? Math.abs(pickedRatingBefore - rating) : rating;
        scale.setStartDelay(100 + startDelay * 150);
        scale.setInterpolator(new OvershootInterpolator(2.5f));

        set.addTransition(scale);
    }

    private void prepareScaleAnimation(TransitionSet set) {
        Scale scale = new Scale();
        // The whole card pops in over 400 ms with overshoot on opening.
        scale.setInterpolator(new OvershootInterpolator(2.3f));
        scale.addTarget(cardView);
        scale.setDuration(400);
        set.addTransition(scale);
    }

    private void prepareShowRateButtonsAnimation(TransitionSet set, int delay) {
        // Fades in the feedback form, divider, store button and cursor at the given delay.
        // startRateClicked passes the time when the card resize ends.
        Fade fadeButtons = new Fade(Fade.IN);
        fadeButtons.addTarget(divider);
        fadeButtons.addTarget(btnFeedback);
        fadeButtons.addTarget(btnRateGoogle);
        fadeButtons.addTarget(fieldFeeback);
        fadeButtons.addTarget(frameFeeback);
        fadeButtons.addTarget(cursor);
        fadeButtons.setDuration(150);
        fadeButtons.setStartDelay(delay);
        fadeButtons.setInterpolator(new LinearInterpolator());
        set.addTransition(fadeButtons);
    }

    private void prepareShowRatePictureAnimation(TransitionSet set, int delay) {
        // The picture and stars scale with overshoot over 440 ms and reach full opacity within the
        // first 200 ms of that.
        Scale pictureScale = new Scale();
        pictureScale.addTarget(bigPicture);
        pictureScale.addTarget(stars);
        pictureScale.setDuration(440);
        pictureScale.setStartDelay(delay);
        pictureScale.setInterpolator(new OvershootInterpolator(2.5f));

        Fade fadeScale = new Fade(Fade.IN);
        fadeScale.addTarget(bigPicture);
        fadeScale.addTarget(stars);
        fadeScale.setDuration(200);
        fadeScale.setStartDelay(delay);
        fadeScale.setInterpolator(new FastOutSlowInInterpolator());

        set.addTransition(pictureScale);
        set.addTransition(fadeScale);
    }

    private void prepareShowRateTextAnimation(TransitionSet set, int delay) {
        // A Fade with no mode covers both appearing and disappearing text.
        Fade fadeRate = new Fade();
        fadeRate.addTarget(textRate);
        fadeRate.addTarget(textRateUsGoogle);
        fadeRate.setDuration(200);
        fadeRate.setStartDelay(delay);
        fadeRate.setInterpolator(new LinearInterpolator());
        set.addTransition(fadeRate);
    }

    private void returnDefaultSize(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    private void setListener(List<View> list, View.OnClickListener onClickListener) {
        for (View v : list) {
            v.setOnClickListener(onClickListener);
        }
    }

    private void setMargins(ConstraintLayout.LayoutParams cardParams, boolean isGoogle) {
        // A first lower pick moves the card down by the screen difference. Going from a lower pick
        // to the top one puts the top margin back to 0. A first top pick leaves the margin as laid
        // out.
        if (!isGoogle) {
            if (pickedRatingBefore == -1 || pickedRatingBefore == 4) {
                cardParams.topMargin = (int) resources.getDimension(R.dimen.rateuslib_difference_between_screens);
            }
        } else {
            if (pickedRatingBefore != -1 && pickedRatingBefore != 4) {
                cardParams.topMargin = 0;
            }
        }
    }

    private void startCloseAnimation() {
        // --- Setting visibility of some views---
        textRate.setVisibility(View.INVISIBLE);
        textRateUsGoogle.setVisibility(View.INVISIBLE);
        bigPicture.setVisibility(View.INVISIBLE);
        stars.setVisibility(View.INVISIBLE);
        btnRateGoogle.setVisibility(View.INVISIBLE);
        btnFeedback.setVisibility(View.INVISIBLE);
        fieldFeeback.setVisibility(View.INVISIBLE);
        frameFeeback.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        btnClose.setVisibility(View.INVISIBLE);
        changeVisible(rateActiveButtons, View.INVISIBLE);
        changeVisible(ratePassiveButtons, View.INVISIBLE);
        thanksView.setVisibility(View.VISIBLE);

        // --- Preparing animations
        TransitionSet set = new TransitionSet();
        prepareResizeAnimation(set, 0, 320);
        prepareCircles(set);
        prepareIcon(set);

        // --- Card layout changing ---
        ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        cardParams.height = (int) resources.getDimension(R.dimen.rateuslib_scene_normal_size);
        // Half the screen difference keeps the smaller thanks card between the opening and rated
        // positions.
        cardParams.topMargin = (int) (resources.getDimension(R.dimen.rateuslib_difference_between_screens) / 2f);

        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconHider.getLayoutParams();
        // The hider shrinks to 1 px through the ChangeBounds that prepareIcon adds.
        iconParams.width = 1;

        // --- Starting animation
        set.addListener(scene3Listener);
        // Begun before the changes below so that the transition captures the start state; the
        // param, rotation and visibility changes made after it are what animate.
        TransitionManager.beginDelayedTransition(parentAll, set);
        // --- Changing values
        cardView.setLayoutParams(cardParams);

        // Rotate animates circleFirst's rotation toward 350 degrees over 480 ms.
        circleFirst.setRotation(350);
        circleFirst.setVisibility(View.VISIBLE);
        circleSecond.setVisibility(View.VISIBLE);
        iconInCircle.setVisibility(View.VISIBLE);
        iconHider.setVisibility(View.VISIBLE);
        iconHider.setLayoutParams(iconParams);
    }

    private void startCursorBlinking() {
        // The Handler posts to the calling thread's looper. Pending blinks are removed before a
        // new one is posted, so only one blink loop runs.
        if(cursorHandler == null) cursorHandler = new Handler();
        else cancelHandler();
        cursorHandler.postDelayed(cursorRunnable, 500);
    }

    private void startEndAfterFeedback() {
        // Closing scene 1500 ms after the thanks scene. dismiss(false) reports no cancel, then
        // onFeedback gets the stored text. isAdded keeps a fragment that is already gone from
        // being dismissed again, but feedback is sent either way.
        startEndAnimation(new TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (isAdded()) dismiss(false);
                sendFeedback();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (isAdded()) dismiss(false);
                sendFeedback();
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        }, 1500);
    }

    private void startEndAnimation(TransitionListener listener, int delay) {
        // All child transitions start together after delay. Everything but the card fades out in
        // 100 ms while the card scales toward 0.2 over 400 ms. fadeCard has no target, so it
        // applies to every changed view under parentAll, the card included.
        Fade fadeAll = new Fade(Fade.OUT);
        fadeAll.excludeTarget(cardView, true);
        fadeAll.setDuration(100);
        fadeAll.setInterpolator(new FastOutLinearInInterpolator());

        Scale scale = new Scale(0.2f);
        scale.addTarget(cardView);
        scale.setDuration(400);
        scale.setInterpolator(new AnticipateInterpolator());

        Fade fadeCard = new Fade(Fade.OUT);
        fadeCard.setDuration(400);
        scale.setInterpolator(new AccelerateInterpolator());

        TransitionSet end = new TransitionSet();
        end.setOrdering(TransitionSet.ORDERING_TOGETHER);
        end.setStartDelay(delay);
        end.addTransition(scale);
        end.addTransition(fadeAll);
        end.addTransition(fadeCard);
        end.addListener(listener);

        TransitionManager.beginDelayedTransition(parentAll, end);
        cardView.setVisibility(View.INVISIBLE);
        thanksView.setVisibility(View.INVISIBLE);
        iconInCircle.setVisibility(View.INVISIBLE);
        iconHider.setVisibility(View.INVISIBLE);
        circleFirst.setVisibility(View.INVISIBLE);
        circleSecond.setVisibility(View.INVISIBLE);
        textRate.setVisibility(View.INVISIBLE);
        textRateUsGoogle.setVisibility(View.INVISIBLE);
        bigPicture.setVisibility(View.INVISIBLE);
        stars.setVisibility(View.INVISIBLE);
        // A feedback button that is GONE, as in the top-rating layout, stays GONE, since INVISIBLE
        // would give it layout space again and shift its neighbours.
        btnFeedback.setVisibility(btnFeedback.getVisibility() == View.GONE ? View.GONE : View.INVISIBLE);
        fieldFeeback.setVisibility(View.INVISIBLE);
        frameFeeback.setVisibility(View.INVISIBLE);
        btnRateGoogle.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        btnClose.setVisibility(View.INVISIBLE);
        changeVisible(rateActiveButtons, View.INVISIBLE);
        changeVisible(ratePassiveButtons, View.INVISIBLE);
    }

    private void startOpenAnimation() {
        // Timeline with delay 400: the card pops and fades over 0 to 400 ms, the emoji row fades
        // over 120 to 400 ms, active 0 to 3 fill from 560 ms, and the fifth emoji pops at 1520 ms.
        // scene1Listener then starts the unfill.
        TransitionSet set = new TransitionSet();
        prepareScaleAnimation(set);
        prepareFadeCard(set);
        prepareFadeEmojis(set);
        prepareInitScale(set, 400);
        prepareFillEmojis(set, true, 400);
        set.addListener(scene1Listener);
        TransitionManager.beginDelayedTransition(parentAll, set);
        cardView.setVisibility(View.VISIBLE);
        questionView.setVisibility(View.VISIBLE);
        changeVisible(ratePassiveButtons, View.VISIBLE);
        changeVisible(rateActiveButtons, View.VISIBLE);
        // Set at once, not when the scene ends, so a resume during the opening does not restart
        // it.
        shown = true;
    }

    private void startRateClicked(int rating) {
        // positionDelay is when the picked emoji pops on a first pick, and the pop lasts 300 ms.
        // delay starts the resize 120 ms before that pop ends; for example, rating 2 gives 400 ms
        // and 580 ms, and the form and picture follow at 940 ms.
        int positionDelay = 100 + rating * 150;
        int delay = positionDelay + 300 - 120;
        boolean isGoogle = rating == 4;
        // Finishes any scene still running, so its end state becomes this scene's start state.
        TransitionManager.endTransitions(parentAll);

        changeVisibleBeforeAnimation(isGoogle);

        TransitionSet set = new TransitionSet();
        set.addListener(scene2Listener);
        prepareColoringAnimation(rating, set);

        // Close button appearance
        View buttonToShow = rating == 4 ? btnSkip : btnClose;
        prepareCloseBtn(set, buttonToShow);

        // Picked emoji scaling
        prepareScaleAnimation(rating, set);
        // Card view resizing
        prepareResizeAnimation(set, delay, 360);

        // Hiding question
        prepareHideQuestionAnimation(set, delay);


        // Showing rate
        prepareShowRateTextAnimation(set, delay);

        delay += 360;
        // Showing buttons
        prepareShowRateButtonsAnimation(set, delay);

        prepareShowRatePictureAnimation(set, delay);

        // --- Card layout changing ---
        ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();

        // The top rating uses the taller card that holds the picture, stars and Skip; the other
        // ratings use the card sized for the feedback form.
        cardParams.height = (int) (isGoogle ? resources.getDimension(R.dimen.rateuslib_scene_big_size_excellent_skip) : resources.getDimension(R.dimen.rateuslib_scene_big_size_good));

        setMargins(cardParams, isGoogle);

        // Set before the transition begins so the new answer is part of the text that fades in.
        textRate.setText(getAnswer(rating));
        // Captured after changeVisibleBeforeAnimation and before activateAnimation applies the end
        // state.
        TransitionManager.beginDelayedTransition(parentAll, set);
        // --- Changing values

        activateAnimation(rating, isGoogle, cardParams);
        // Called without waiting for scene2Listener, so dismissal is allowed and the cursor blink
        // starts while the scene is still playing.
        end2Scene();
    }

    /**
     * Pulses view between 1 and 1 + scaleTo over each 2000 ms cycle, forever, until cancelScale.
     * With showUnfill, unfillEmoji is scaled the same way and its alpha follows the size, so the
     * filled emoji fades in over the passive one.
     */
    private void startScaleAnimation(View view, float scaleTo, boolean showUnfill, View unfillEmoji) {
        cancelScale();
        cancelledScale = false;

        // The start and end values are ignored; the evaluator alone shapes each cycle.
        scaleAnimator = ValueAnimator.ofFloat(1f, 1f).setDuration(2000);
        scaleAnimator.setEvaluator(new FloatEvaluator() {
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                // Triangle wave from the fraction. With scaleTo 0.1, fraction 0.25 gives 1.05,
                // fraction 0.5 gives the peak 1.1, and fraction 0.75 mirrors back to 1.05. A
                // fraction above 1, as from an overshooting interpolator, snaps to 1.
                if (fraction > 1f) {
                    fraction = 0f;
                } else if (fraction > .5) {
                    fraction = 1f - fraction;
                }
                return 1f + fraction * 2 * scaleTo;
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (showUnfill)
                    unfillEmoji.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                returnDefaultSize(view);

                if (showUnfill) {
                    returnDefaultSize(unfillEmoji);
                    unfillEmoji.setAlpha(1);
                    // Once the pulse stops, the filled fifth emoji stays shown only when the top
                    // rating is the current pick.
                    if (pickedRatingBefore == 4)
                        unfillEmoji.setVisibility(View.VISIBLE);
                    else
                        unfillEmoji.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                returnDefaultSize(view);

                if (showUnfill) {
                    returnDefaultSize(unfillEmoji);
                    unfillEmoji.setAlpha(1);
                    unfillEmoji.setVisibility(View.VISIBLE);
                    if (pickedRatingBefore == 4)
                        unfillEmoji.setVisibility(View.VISIBLE);
                    else
                        unfillEmoji.setVisibility(View.INVISIBLE);
                }
            }
        });
        scaleAnimator.addUpdateListener(animation -> {
            // Also stops late updates after cancelScale, so a stopped pulse cannot resize the view
            // again.
            if (cancelledScale) return;

            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (showUnfill) {
                unfillEmoji.setScaleX(scale);
                unfillEmoji.setScaleY(scale);
                // Maps size to opacity as (scale - 1) / scaleTo. With scaleTo 0.1, scale 1.05
                // gives 0.5 and the peak 1.1 gives full opacity.
                float alpha = (scale - 1f) / 2 / scaleTo * 2;
                unfillEmoji.setAlpha(alpha);
            }
        });
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.start();
    }

    /**
     * Closing scene used when the dialog resumes after a rating, for example on return from the
     * store. It runs 750 ms after start and reports onCancelled through dismiss(true).
     */
    private void startSimpleEnd() {
        startEndAnimation(new TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (isAdded()) dismiss(true);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (isAdded()) dismiss(true);
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        }, 750);
    }

    /**
     * Empties the emoji filled on opening and, when cancelling before a pick is allowed, fades in
     * Close. The set is kept in currentSet so end1Scene can remove unfillListener from it.
     */
    private void startUnfillAnimation() {
        TransitionSet set = new TransitionSet();
        prepareFillEmojis(set, false, 300);

        if (!cancelOnlyAfterRating) {
            prepareCloseBtn(set, btnClose);
        }

        set.addListener(unfillListener);
        currentSet = set;
        TransitionManager.beginDelayedTransition(parentAll, set);
        changeVisible(rateActiveButtons, View.INVISIBLE);
        if (!cancelOnlyAfterRating) btnClose.setVisibility(View.VISIBLE);

    }

    private void waitVisibleFor(OnVisibleListener visibleListener) {
        // The Handler posts to the calling thread's looper; onResume, the only caller, runs on the
        // main thread.
        final Handler waiter = new Handler();
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This polls every 30 ms until the fragment is visible, then waits another 150 ms,
                // so the transitions start on a laid-out dialog. A removed fragment stops it.
                if (isVisible()) {
                    waiter.postDelayed(visibleListener::onVisible, 150);
                } else if (isAdded()) {
                    waiter.postDelayed(this, 30);
                }
            }
        }, 30);
    }


    /**
     * Ends the opening sequence. The pulse of the fifth emoji starts only if no pick has been made
     * and no cancelScale has run since the last pulse started, so a tap during the unfill prevents
     * it.
     */
    private void end1Scene(Transition.TransitionListener listener) {
        if (currentSet != null) {
            currentSet.removeListener(listener);
        }
        animating = false;
        if (!cancelOnlyAfterRating) allowDismiss = true;

        if (!cancelledScale && !rated) {
            startScaleAnimation(ratePassive4, 0.1f, true, rateActive4);
        }
    }

    /**
     * Ends a rated scene: dismissal becomes allowed, and the blink loop starts, showing the cursor
     * only while isCursorVisible holds. After a top pick, the store button pulses without a second
     * view.
     */
    private void end2Scene() {
        animating = false;
        allowDismiss = true;
        startCursorBlinking();

        if (pickedRatingBefore == 4)
            startScaleAnimation(btnRateGoogle, 0.1f, false, null);
    }

    /**************************************** Getters/Setters ****************************************/

    public static boolean getEnabled(Context context) {
        // Read through SharedPrefHolder; show() returns without adding the fragment while it is
        // false, and setEnabled writes it.
        return SharedPrefHolder.getInstance(context).getEnabled();
    }

    public static void setEnabled(Context context, boolean enabled) {
        SharedPrefHolder.getInstance(context).setEnabled(enabled);
    }

    public boolean isAllowDismiss() {
        // A top pick blocks outside taps, Close and back even after allowDismiss is set; only Skip
        // closes the dialog then.
        return allowDismiss && pickedRatingBefore != 4;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back follows the same rule as outside taps and reports onCancelled when it
                // closes the dialog.
                if (isAllowDismiss())
                    RateUsDialog.this.dismiss(true);
            }
        };
    }

    /**
     * Creates View on screen
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // The window feature is requested here, before the inflated content is attached to the
        // dialog.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // On OutOfMemoryError an empty layout is returned and bindViews is skipped. onResume sees
        // exit and dismisses before any unbound view is used.
        try {
            view = inflater.inflate(R.layout.dialog_rate_us_skip, container, false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            exit = true;
            return inflater.inflate(R.layout.empty, container, false);
        }
        // Forced left-to-right, so the emoji order and the left margins set in activateAnimation
        // are not mirrored in right-to-left locales.
        ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
        bindViews(view);

        initializeValues();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty layout has none of the bound views, so nothing below may run.
        if (exit) {
            dismissAllowingStateLoss();
            return;
        }

        // Runs on every resume and re-applies the window settings.
        initializeDialog();

        // First resume plays the opening. A later resume after a rating plays the simple close. A
        // later resume without a rating leaves the current state as it is.
        if (!shown) {
            waitVisibleFor(this::startOpenAnimation);
        } else if (rated) {
            waitVisibleFor(this::startSimpleEnd);
        }


    }

    @Override
    public void onDestroyView() {
        // The scale animator and the cursor blink stop also when the view goes without
        // dismiss(boolean), as on a configuration change.
        cancelScale();
        cancelHandler();
        super.onDestroyView();
    }

    public void dismiss(boolean sendFeedback) {
        // The pulse and the blink loop are stopped before dismissal. When the argument is true,
        // onCancelled is reported after dismissAllowingStateLoss.
        cancelScale();
        cancelHandler();
        super.dismissAllowingStateLoss();
        if (sendFeedback)
            sendCanceled();
    }

    private void initializeDialog() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window with a 0.7 dim leaves only the card and the dimmed screen
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().dimAmount = 0.7f;
            initializeParentView(window);
        }
    }

    private void initializeParentView(Window window) {
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        // Makes the window fill the screen, so taps outside the card land on parentAll and go
        // through its cancel listener.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) layoutParams);
    }

    private void initializeValues() {
        // Each custom text replaces its string resource only if its setter ran before
        // onCreateView.
        btnRateGoogle.setText(googlePlayText == null ? getString(R.string.rateuslib_rate_us_googleplay) : googlePlayText);
        btnFeedback.setText(sendFeedbackText == null ? getString(R.string.rateuslib_send_feedback) : sendFeedbackText);
        fieldFeeback.setHint(describeWhyText == null ? getString(R.string.rateuslib_describe_why) : describeWhyText);
        questionView.setText(questionText == null ? getString(R.string.rateuslib_rate_question) : questionText);
        thanksView.setText(thanksText == null ? getString(R.string.rateuslib_thanks) : thanksText);
    }

    /**
     * Unlike the other setters this one does not return the dialog, so it cannot be chained.
     */
    public void setBestAnswer(String bestAnswer) {
        this.bestAnswer = bestAnswer;
    }

    public RateUsDialog setCancelOnlyAfterRating(boolean cancelOnlyAfterRating) {
        this.cancelOnlyAfterRating = cancelOnlyAfterRating;
        return this;
    }

    public RateUsDialog setDescribeWhyText(String describeWhyText) {
        this.describeWhyText = describeWhyText;
        return this;
    }

    public RateUsDialog setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public RateUsDialog setGooglePlayText(String googlePlayText) {
        this.googlePlayText = googlePlayText;
        return this;
    }

    public RateUsDialog setQuestionText(String questionText) {
        this.questionText = questionText;
        return this;
    }

    public RateUsDialog setSendFeedbackText(String sendFeedbackText) {
        this.sendFeedbackText = sendFeedbackText;
        return this;
    }

    public RateUsDialog setThanksText(String thanksText) {
        this.thanksText = thanksText;
        return this;
    }

    public void show(Context context, FragmentManager fm, String appPackageName) {
        // The package id is stored only when the dialog is actually added. commitAllowingStateLoss
        // lets the add go through even after the host has saved its state.
        if (!getEnabled(context)) return;

        this.appPackageName = appPackageName;
        fm.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

}
