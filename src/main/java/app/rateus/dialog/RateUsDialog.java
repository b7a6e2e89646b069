/*
 * Shows a rating dialog with five stars and matching emoji images, animates its states with
 * androidx transitions, and reports the outcome through a RateUsCallback. Callers chain
 * setCallback and setAnimated, then call show. When the fragment is first resumed, the card
 * animates in, after which the emojis collapse and the last star pulses. A star click calls
 * applyRating, which builds one TransitionSet and lays out either the feedback row (ratings 0–3)
 * or the store button and bonus area (rating 4). Submitting feedback plays a thank-you transition
 * whose listener fades the card out, dismisses the dialog and passes the trimmed text to the
 * callback.
 */
package app.rateus.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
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
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.ArrayList;
import java.util.List;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import callback.RateUsCallback;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import transition.rotation.RotationTransition;
import com.transitionseverywhere.extra.Scale;

import tap.lib.rateus.dialog.Circle;
import tap.lib.rateus.dialog.DrawableTextView;

/**
 * A fragment instance is meant to be shown once, since its state fields are never reset. Every
 * animation is either a transition started on contentLayout or the single pulseAnimator, and the
 * TransitionListener fields chain one phase to the next.
 */
public final class RateUsDialog extends AppCompatDialogFragment {
	/**
	 * Ratings are zero-based indexes into ratingStars and ratingEmojis, so NO_RATING (-1) means no
	 * star has been chosen yet.
	 */
	private static final int NO_RATING = -1;
	private static final int MIN_RATING = 0;
	private static final int MAX_RATING = 4;
	private static final long CURSOR_BLINK_MS = 500L;
	private static final long PULSE_CYCLE_MS = 2000L;

	/**
	 * The list position equals the rating, because bindViews adds the views in tag order 0 to 4.
	 */
	private List<ImageView> ratingStars = new ArrayList<>();
	private List<ImageView> ratingEmojis = new ArrayList<>();

	private ConstraintLayout contentLayout;
	/**
	 * When false, the later button fades in during the intro collapse and the dialog becomes
	 * dismissible as soon as that collapse ends, instead of only after a rating.
	 */
	private boolean animateTransitions = true;
	private CardView card;
	private ValueAnimator pulseAnimator;
	/**
	 * Set by any star click, including a repeat click on the current rating. It stops the intro
	 * pulse from starting, and onResume uses it to animate the card out.
	 */
	private boolean ratingSelected;
	/**
	 * Set once the intro animation has been started, so a later onResume never replays it.
	 */
	private boolean introShown;

	private int currentRating = NO_RATING;
	/**
	 * Gates isDismissible. It is set by showFinalState, and by endHideTransition when animations
	 * are off.
	 */
	private boolean ready;
	/**
	 * True while a rating transition is being set up. isEditable reads it to suppress the fake
	 * cursor.
	 */
	private boolean busy;

	private ImageView ratingEmoji0;
	private ImageView ratingEmoji1;
	private ImageView ratingEmoji2;
	private ImageView ratingEmoji3;
	private ImageView ratingEmoji4;
	private ImageView bonusImage;
	private ViewGroup bonusContainer;
	private TextView headerText;
	private TextView thankYouText;
	private TextView ratingTitle;
	private TextView ratingSubtitle;
	private View inputRow;
	private View laterButton;
	private View closeButton;
	private AppCompatEditText feedbackInput;
	private View cursorView;
	private View inputBackground;
	private TextView submitButton;
	private DrawableTextView rateOnStoreButton;
	private Circle outerRing;
	private Circle innerRing;
	private ImageView iconImage;
	private View dividerBar;

	private Handler handler;
	private String feedback;
	private TransitionSet pendingTransition;

	private String titleOverride = null;
	private String subtitleOverride = null;
	private String hintOverride = null;
	private String headerOverride = null;
	private String bonusOverride = null;
	private String thankYouOverride = null;

	/**
	 * Checked by the pulse update listener so that frames still delivered after cancelPulse do not
	 * rescale views.
	 */
	private boolean animationStopped;

	/**
	 * Blinks the fake cursor every CURSOR_BLINK_MS while isEditable holds. Otherwise it forces the
	 * cursor invisible. It re-posts itself only while feedbackInput is visible, so hiding the
	 * input ends the loop after one more tick.
	 */
	private Runnable blinkTask = new Runnable() {
		@Override public void run() {
			if (isEditable()) {
				if (cursorView.getVisibility() == View.VISIBLE) {
					cursorView.setVisibility(View.INVISIBLE);
				} else {
					cursorView.setVisibility(View.VISIBLE);
				}
			} else {
				cursorView.setVisibility(View.INVISIBLE);
			}
			if (feedbackInput.getVisibility() == View.VISIBLE) {
				handler.postDelayed(this, CURSOR_BLINK_MS);
			}
		}
	};
	/**
	 * Set when the main layout runs out of memory while inflating. No views are bound in that
	 * case, so onResume must dismiss the dialog before touching any field.
	 */
	private boolean inflateFailed = false;
	/**
	 * Latches once rating 4 is picked, after which star clicks are ignored.
	 */
	private boolean maxRated = false;
	/**
	 * Appended to both store URLs in openStore. It stays empty unless show was called with a
	 * value.
	 */
	private String packageName = "";

	/**
	 * Ends the intro phase: whether the intro transition ends or is cancelled, the emoji collapse
	 * starts.
	 */
	private Transition.TransitionListener showEndListener = new Transition.TransitionListener() {
		@Override public void onTransitionStart(Transition transition) {
		}

		@Override public void onTransitionPause(Transition transition) {
		}

		@Override public void onTransitionEnd(Transition transition) {
			animateCollapse();
		}

		@Override public void onTransitionCancel(Transition transition) {
			animateCollapse();
		}

		@Override public void onTransitionResume(Transition transition) {
		}
	};

	/**
	 * Ends the collapse phase. Pause, end and cancel all go through endHideTransition, which also
	 * detaches this listener from pendingTransition.
	 */
	private Transition.TransitionListener hideEndListener = new Transition.TransitionListener() {
		@Override public void onTransitionStart(Transition transition) {
		}

		@Override public void onTransitionPause(Transition transition) {
			endHideTransition(this);
		}

		@Override public void onTransitionEnd(Transition transition) {
			endHideTransition(this);
		}

		@Override public void onTransitionCancel(Transition transition) {
			endHideTransition(this);
		}

		@Override public void onTransitionResume(Transition transition) {
		}
	};

	/**
	 * Runs showFinalState again once a rating transition stops, after applyRating has already run
	 * it directly.
	 */
	private Transition.TransitionListener ratingChangeListener = new Transition.TransitionListener() {
		@Override public void onTransitionStart(Transition transition) {
		}

		@Override public void onTransitionPause(Transition transition) {
			showFinalState();
		}

		@Override public void onTransitionEnd(Transition transition) {
			showFinalState();
		}

		@Override public void onTransitionCancel(Transition transition) {
			showFinalState();
		}

		@Override public void onTransitionResume(Transition transition) {
		}
	};

	/**
	 * After the thank-you transition, this starts the delayed fade-out in dismissRatingCard.
	 */
	private Transition.TransitionListener thankYouEndListener = new Transition.TransitionListener() {
		@Override public void onTransitionStart(Transition transition) {
		}

		@Override public void onTransitionPause(Transition transition) {
		}

		@Override public void onTransitionEnd(Transition transition) {
			dismissRatingCard();
		}

		@Override public void onTransitionCancel(Transition transition) {
			dismissRatingCard();
		}

		@Override public void onTransitionResume(Transition transition) {
		}
	};

	/**
	 * The drawn cursor stands in for the real one only while the input has no focus, no rating
	 * transition is being built, the rating is below 4, and the input is shown.
	 */
	private boolean isEditable() {
		return !busy
				&& !feedbackInput.isFocused()
				&& currentRating < MAX_RATING
				&& feedbackInput.getVisibility() == View.VISIBLE;
	}

	private RateUsCallback callback;
	private ImageView ratingStar0;
	private ImageView ratingStar1;
	private ImageView ratingStar2;
	private ImageView ratingStar3;
	private ImageView ratingStar4;
	private Resources resources;

	/**
	 * Also attached to contentLayout, so a tap outside the card behaves like the later button and
	 * only dismisses when isDismissible allows it.
	 */
	private void onLaterClick(View v) {
		dismissIfAllowed(false);
	}

	/**
	 * The close button skips the isDismissible check, so it works even at rating 4.
	 */
	private void onCloseClick(View v) {
		dismissIfAllowed(true);
	}

	private void onStarClick(View starView) {
		if (maxRated) {
			return;
		}

		// busy is set before the equal-rating early return. Clicking the current rating again
		// clears it before returning, since no transition follows.
		busy = true;
		ratingSelected = true;
		KeyboardUtil.hideKeyboard(feedbackInput);
		// The tag is the Integer set in bindViews. A star without one would fail here, and a value
		// outside 0..4 reaches the RuntimeException below.
		int newRating = ((Integer) starView.getTag());
		if (newRating == currentRating) {
			busy = false;
			return;
		}

		if (newRating >= MIN_RATING && newRating <= MAX_RATING) {
			if (callback != null) {
				// The callback hears about the rating before any view changes.
				callback.onRatingSelected(newRating);
			}
			if (newRating == MAX_RATING) {
				maxRated = true;
			}
			// Returning here skips the throw below, which is reached only for out-of-range tags.
			applyRating(newRating);
			return;
		}

		throw new RuntimeException("Incorrect rating value: " + newRating + " click on " + starView);
	}

	private void onRateOnStoreClick(View v) {
		openStore();
	}

	private void onSubmitClick(View v) {
		submitFeedback();
	}

	/**
	 * Tries the market: scheme first. If no activity handles it, an https store page is opened
	 * instead; the second startActivity is not wrapped in a try.
	 */
	private void openStore() {
		if (callback != null) {
			callback.onRateClicked();
		}
		String url = "market://details?id=" + packageName;
		Uri uri = Uri.parse(url);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			url = "https://play.google.com/store/apps/details?id=" + packageName;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	private void submitFeedback() {
		// Stored in the field because the callback receives it only after the thank-you and
		// fade-out transitions finish, in sendFeedback.
		feedback = feedbackInput.getText().toString().trim();
		showThankYou();
	}

	/**
	 * Reads and writes the persisted flag that show checks before adding the fragment.
	 */
	public static void setSettingEnabled(Context context, boolean enabled) {
		AppPrefs.getInstance(context).setEnabled(enabled);
	}

	public static boolean isSettingEnabled(Context context) {
		return AppPrefs.getInstance(context).isEnabled();
	}

	private void setClickListeners(List<? extends View> views, View.OnClickListener listener) {
		for (View view : views) {
			view.setOnClickListener(listener);
		}
	}

	/**
	 * Must run before bindTexts and before any animation, since every other method reads these
	 * fields. The star tags set here are what onStarClick reads back as the rating.
	 */
	private void bindViews(View view) {
		resources = requireContext().getResources();
		contentLayout = view.findViewById(ViewIds.contentLayout);
		card = view.findViewById(ViewIds.card);
		laterButton = view.findViewById(ViewIds.laterButton);
		closeButton = view.findViewById(ViewIds.closeButton);
		ratingStar0 = view.findViewById(ViewIds.star0);
		ratingStar1 = view.findViewById(ViewIds.star1);
		ratingStar2 = view.findViewById(ViewIds.star2);
		ratingStar3 = view.findViewById(ViewIds.star3);
		ratingStar4 = view.findViewById(ViewIds.star4);
		ratingEmoji0 = view.findViewById(ViewIds.emoji0);
		ratingEmoji1 = view.findViewById(ViewIds.emoji1);
		ratingEmoji2 = view.findViewById(ViewIds.emoji2);
		ratingEmoji3 = view.findViewById(ViewIds.emoji3);
		ratingEmoji4 = view.findViewById(ViewIds.emoji4);
		ratingStar0.setTag(0);
		ratingStar1.setTag(1);
		ratingStar2.setTag(2);
		ratingStar3.setTag(3);
		ratingStar4.setTag(4);
		ratingStars.add(ratingStar0);
		ratingStars.add(ratingStar1);
		ratingStars.add(ratingStar2);
		ratingStars.add(ratingStar3);
		ratingStars.add(ratingStar4);
		ratingEmojis.add(ratingEmoji0);
		ratingEmojis.add(ratingEmoji1);
		ratingEmojis.add(ratingEmoji2);
		ratingEmojis.add(ratingEmoji3);
		ratingEmojis.add(ratingEmoji4);
		bonusImage = view.findViewById(ViewIds.bonusImage);
		bonusContainer = view.findViewById(ViewIds.bonusContainer);
		headerText = view.findViewById(ViewIds.headerText);
		thankYouText = view.findViewById(ViewIds.thankYouText);
		ratingTitle = view.findViewById(ViewIds.ratingTitle);
		ratingSubtitle = view.findViewById(ViewIds.ratingSubtitle);
		inputRow = view.findViewById(ViewIds.inputRow);
		feedbackInput = view.findViewById(ViewIds.feedbackInput);
		inputBackground = view.findViewById(ViewIds.inputBackground);
		cursorView = view.findViewById(ViewIds.cursor);
		submitButton = view.findViewById(ViewIds.submitButton);
		rateOnStoreButton = view.findViewById(ViewIds.rateOnStoreButton);
		outerRing = view.findViewById(ViewIds.outerRing);
		innerRing = view.findViewById(ViewIds.innerRing);
		iconImage = view.findViewById(ViewIds.iconImage);
		dividerBar = view.findViewById(ViewIds.dividerBar);

		// One listener instance is shared by the background layout and the later button, so both
		// follow the same dismiss rule.
		View.OnClickListener laterListener = this::onLaterClick;
		contentLayout.setOnClickListener(laterListener);
		laterButton.setOnClickListener(laterListener);
		closeButton.setOnClickListener(this::onCloseClick);
		setClickListeners(ratingStars, this::onStarClick);
		rateOnStoreButton.setOnClickListener(this::onRateOnStoreClick);
		submitButton.setOnClickListener(this::onSubmitClick);
	}

	/**
	 * Each override replaces its string resource when non-null. titleOverride feeds the store
	 * button and subtitleOverride feeds the submit button; bonusOverride is read later in
	 * getRatingTitle.
	 */
	private void bindTexts() {
		rateOnStoreButton.setText(titleOverride == null ? getString(StringIds.rateButton) : titleOverride);
		submitButton.setText(subtitleOverride == null ? getString(StringIds.submit) : subtitleOverride);
		feedbackInput.setHint(hintOverride == null ? getString(StringIds.feedbackHint) : hintOverride);
		headerText.setText(headerOverride == null ? getString(StringIds.header) : headerOverride);
		thankYouText.setText(thankYouOverride == null ? getString(StringIds.thankYou) : thankYouOverride);
	}

	/**
	 * Makes the window transparent, dims what is behind it to 70%, and sizes it to the full screen
	 * so contentLayout can act as a tap-to-dismiss backdrop around the card.
	 */
	private void configureWindow() {
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams layoutParams;
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0));
			window.getAttributes().dimAmount = 0.7f;
			layoutParams = window.getAttributes();
			layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
			layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
			window.setAttributes(layoutParams);
		}
	}

	/**
	 * Nothing happens when the stored setting is off. Otherwise the fragment is added under the
	 * tag rate_us_dialog with state loss allowed, so it can be called even after the activity
	 * state has been saved.
	 */
	public void show(Context context, FragmentManager fragmentManager, String packageName) {
		if (!isSettingEnabled(context)) {
			return;
		}

		this.packageName = packageName;
		fragmentManager.beginTransaction().add(this, "rate_us_dialog").commitAllowingStateLoss();
	}

	/**
	 * The pulse and blink loop are stopped before dismissing, so no handler callback or animator
	 * touches views after they are gone. Only fromUser dismissals report onCancelled.
	 */
	public void dismissDialog(boolean fromUser) {
		cancelPulse();
		stopBlink();
		super.dismissAllowingStateLoss();
		if (fromUser) {
			notifyCancelled();
		}
	}

	/**
	 * False until a transition has set ready, and false whenever the current rating is 4, so taps
	 * outside the card and the later button do nothing then.
	 */
	public boolean isDismissible() {
		return ready && currentRating != MAX_RATING;
	}

	private void dismissIfAllowed(boolean forceDismiss) {
		if (forceDismiss || isDismissible()) {
			dismissDialog(true);
		}
	}

	@Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		// super.onBackPressed runs first, then the callback is notified.
		AppCompatDialog appCompatDialog = new AppCompatDialog(requireContext(), getTheme()) {
			@Override public void onBackPressed() {
				super.onBackPressed();
				RateUsDialog.this.dismissDialog(true);
			}
		};
		return appCompatDialog;
	}

	/**
	 * The fallback layout is returned without binding views or texts, and onResume closes it
	 * straight away.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getDialog().getWindow() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		View view;
		try {
			view = inflater.inflate(LayoutIds.rateUsDialog, container, false);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			inflateFailed = true;
			return inflater.inflate(LayoutIds.rateUsDialogFallback, container, false);
		}

		// Forced left-to-right, so the star and emoji order matches their indexes in every locale.
		ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
		bindViews(view);
		bindTexts();
		return view;
	}

	@Override public void onResume() {
		super.onResume();
		if (inflateFailed) {
			dismissAllowingStateLoss();
			return;
		}

		// Both animations are posted through postWhenReady rather than run here, because a
		// transition needs the dialog laid out and visible.
		configureWindow();
		if (!introShown) {
			postWhenReady(this::animateCardIn);
		} else if (ratingSelected) {
			postWhenReady(this::animateCardOutAfterRate);
		}
	}

	@Override public void onDestroyView() {
		// The pulse and the blink loop stop also when the view goes without dismissDialog, as when
		// the phone is turned.
		cancelPulse();
		stopBlink();
		super.onDestroyView();
	}

	private void stopBlink() {
		if (handler != null) {
			handler.removeCallbacks(blinkTask);
		}
	}

	/**
	 * Sets animationStopped first so the update listener ignores any further frames. end() lets
	 * the end listener restore scale and alpha.
	 */
	private void cancelPulse() {
		animationStopped = true;
		if (pulseAnimator != null) {
			pulseAnimator.end();
			pulseAnimator.cancel();
		}
	}

	private void resetScale(View view) {
		view.setScaleX(1f);
		view.setScaleY(1f);
	}

	/**
	 * Pulses root, and pivot as well when pulsePivot is true, in a loop that lasts until
	 * cancelPulse. Any earlier pulse is cancelled first, so only one runs at a time.
	 */
	private void startPulse(final View root, final float pulseSize, final boolean pulsePivot, final View pivot) {
		cancelPulse();
		animationStopped = false;
		// The start and end values are both 1 because the custom evaluator below ignores them and
		// computes the scale from the fraction alone.
		pulseAnimator = ValueAnimator.ofFloat(1f, 1f);
		pulseAnimator.setDuration(PULSE_CYCLE_MS);
		pulseAnimator.setEvaluator(new FloatEvaluator() {
			@Override public Float evaluate(float fraction, Number startValue, Number endValue) {
				if (fraction > 1f) {
					fraction = 0f;
				} else if (fraction > 0.5f) {
					// reverse
					fraction = 1f - fraction;
				}
				// The fraction rises to 0.5 and then mirrors back down. With pulseSize 0.1,
				// fraction 0.25 gives 1.05 and fraction 0.5 gives the peak of 1.1, before the
				// value returns to 1 at the end of each 2-second cycle.
				final float value = 1f + fraction * 2f * pulseSize;
				return value;
			}
		});
		pulseAnimator.addListener(new AnimatorListenerAdapter() {
			@Override public void onAnimationStart(Animator animator) {
				if (pulsePivot) {
					pivot.setVisibility(View.VISIBLE);
				}
			}

			// Restores the resting scale. The pivot emoji stays visible only if rating 4 is the
			// current rating.
			@Override public void onAnimationEnd(Animator animation) {
				resetScale(root);
				if (pulsePivot) {
					resetScale(pivot);
					pivot.setAlpha(1f);
					pivot.setVisibility(View.VISIBLE);
					if (currentRating == 4) {
						pivot.setVisibility(View.VISIBLE);
					} else {
						pivot.setVisibility(View.INVISIBLE);
					}

				}
			}

			@Override public void onAnimationCancel(Animator animation) {
				resetScale(root);
				if (pulsePivot) {
					resetScale(pivot);
					pivot.setAlpha(1f);
					if (currentRating == 4) {
						pivot.setVisibility(View.VISIBLE);
					} else {
						pivot.setVisibility(View.INVISIBLE);
					}
				}
			}

			@Override public void onAnimationRepeat(Animator animation) {
			}
		});
		pulseAnimator.addUpdateListener(value -> {
			if (animationStopped) {
				return;
			}
			final float scale = (float) value.getAnimatedValue();
			root.setScaleX(scale);
			root.setScaleY(scale);

			if (pulsePivot) {
				pivot.setScaleX(scale);
				pivot.setScaleY(scale);
				// This reduces to (scale - 1) / pulseSize. With pulseSize 0.1, a scale of 1.05
				// gives alpha 0.5 and the peak of 1.1 gives full opacity, so the pivot fades in
				// and out with the pulse.
				pivot.setAlpha((scale - 1f) / 2f / pulseSize * 2f);
			}
		});
		pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
		pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
		pulseAnimator.start();
	}

	/**
	 * The rating views are hidden before beginDelayedTransition, so they vanish at once. The card
	 * size, divider width and ring and icon visibility are changed after it, so they animate.
	 */
	private void showThankYou() {
		ratingTitle.setVisibility(View.INVISIBLE);
		ratingSubtitle.setVisibility(View.INVISIBLE);
		bonusImage.setVisibility(View.INVISIBLE);
		bonusContainer.setVisibility(View.INVISIBLE);
		rateOnStoreButton.setVisibility(View.INVISIBLE);
		submitButton.setVisibility(View.INVISIBLE);
		feedbackInput.setVisibility(View.INVISIBLE);
		inputBackground.setVisibility(View.INVISIBLE);
		inputRow.setVisibility(View.INVISIBLE);
		laterButton.setVisibility(View.INVISIBLE);
		setAllVisibility(ratingEmojis, View.INVISIBLE);
		setAllVisibility(ratingStars, View.INVISIBLE);
		thankYouText.setVisibility(View.VISIBLE);
		TransitionSet set = new TransitionSet();
		// Card bounds animate from the start, over 320 ms.
		addCardAndButtonTransition(set, 0, 320);
		addCardTransitionOnly(set);
		addDividerTransition(set);
		ViewGroup.MarginLayoutParams cardParams = (ConstraintLayout.LayoutParams) card.getLayoutParams();
		cardParams.height = (int) resources.getDimension(DimenIds.cardHeightThankYou);
		cardParams.topMargin = (int) (resources.getDimension(DimenIds.cardTopMargin) / 2f);
		ViewGroup.MarginLayoutParams dividerParams = (ConstraintLayout.LayoutParams) dividerBar.getLayoutParams();
		// A one-pixel width is the end value that the divider's ChangeBounds animates to, 320 ms
		// into the set.
		dividerParams.width = 1;
		set.addListener(thankYouEndListener);
		TransitionManager.beginDelayedTransition(contentLayout, set);
		card.setLayoutParams(cardParams);
		// Set after the transition has begun, so RotationTransition animates the outer ring toward
		// 350 degrees.
		outerRing.setRotation(350f);
		outerRing.setVisibility(View.VISIBLE);
		innerRing.setVisibility(View.VISIBLE);
		iconImage.setVisibility(View.VISIBLE);
		dividerBar.setVisibility(View.VISIBLE);
		dividerBar.setLayoutParams(dividerParams);
	}

	/**
	 * Fades in the card, header and stars, pops the card and staggers the emojis. showEndListener
	 * then starts the collapse.
	 */
	private void animateCardIn() {
		TransitionSet set = new TransitionSet();
		addCardBounceTransition(set);
		addCardTransition(set);
		addTitleAndStarsTransition(set);
		addHighlightTransition(set, 400);
		addEmojiTransitions(set, true, 400);
		set.addListener(showEndListener);
		TransitionManager.beginDelayedTransition(contentLayout, set);
		card.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		setAllVisibility(ratingStars, View.VISIBLE);
		setAllVisibility(ratingEmojis, View.VISIBLE);
		// Marked here rather than at the end of the transition, so an onResume during the intro
		// does not start it twice.
		introShown = true;
	}

	/**
	 * The order is significant: every helper before applyRatingState still sees the previous
	 * currentRating, which those helpers use to compute delays, margins and which emojis to
	 * animate. Example for newRating 3: titleDelay is 3*150 + 280 = 730 ms, so the footer and
	 * bonus start at 730 + 360 = 1090 ms.
	 */
	private void applyRating(final int newRating) {
		final boolean isMax = newRating == MAX_RATING;
		final int ANIMATION_DURATION = 360;
		final int DELAY_BETWEEN = 150;
		final int titleDelay = newRating * DELAY_BETWEEN + 100 + 300 - 120;
		// Any running transition is jumped to its end first, so the state captured below is
		// settled even when stars are tapped quickly.
		TransitionManager.endTransitions(contentLayout);
		// These visibility changes happen before beginDelayedTransition, so they apply instantly
		// instead of animating.
		hideForRating(isMax);

		TransitionSet set = new TransitionSet();
		set.addListener(ratingChangeListener);
		addStarTransitions(newRating, set);
		// At rating 4 the close button fades in; otherwise the later button does.
		addFadeTransition(set, isMax ? closeButton : laterButton);
		addStarBounceTransition(newRating, set);
		addCardAndButtonTransition(set, titleDelay, ANIMATION_DURATION);
		addTitleFadeTransition(set, titleDelay);
		addTitleTransitions(set, titleDelay);
		addFooterTransition(set, titleDelay + ANIMATION_DURATION);
		addBonusTransitions(set, titleDelay + ANIMATION_DURATION);

		ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) card.getLayoutParams();
		cardParams.height = (int) (isMax ? resources.getDimension(DimenIds.cardHeightMax) : resources.getDimension(DimenIds.cardHeightFeedback));
		applyTopMargin(cardParams, isMax);
		ratingTitle.setText(getRatingTitle(newRating));
		// Changes made in applyRatingState after this call are captured as end values and animated
		// by the set.
		TransitionManager.beginDelayedTransition(contentLayout, set);
		applyRatingState(newRating, isMax, cardParams);
		// Runs right away as well as from ratingChangeListener, so busy is cleared and the blink
		// loop restarted without waiting for the set to finish.
		showFinalState();
	}

	/**
	 * Changes the top margin only when moving into or out of the max layout. Going from 2 to 4
	 * sets it to 0; going from none or 4 to 2 restores cardTopMargin; moves between two non-max
	 * ratings leave it unchanged.
	 */
	private void applyTopMargin(ConstraintLayout.LayoutParams cardParams, boolean isMax) {
		if (isMax) {
			if (currentRating == -1 || currentRating == 4) {
				return;
			}
			cardParams.topMargin = 0;
		} else if (currentRating == -1 || currentRating == 4) {
			cardParams.topMargin = (int) resources.getDimension(DimenIds.cardTopMargin);
		}
	}

	/**
	 * Rising ratings show emojis 0..newRating. Falling ratings hide only the indexes above the new
	 * one: from 3 to 1, indexes 2 and 3 are hidden.
	 */
	private void applyRatingState(int newRating, boolean isMax, ConstraintLayout.LayoutParams cardParams) {
		if (currentRating < newRating) {
			setFirstVisibility(ratingEmojis, newRating + 1, View.VISIBLE);
		} else {
			setVisibilityFrom(ratingEmojis, newRating + 1, currentRating + 1, View.INVISIBLE);
		}
		headerText.setVisibility(View.INVISIBLE);
		card.setLayoutParams(cardParams);
		rateOnStoreButton.setVisibility(View.VISIBLE);
		if (isMax) {
			inputRow.setVisibility(View.INVISIBLE);
			ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) rateOnStoreButton.getLayoutParams();
			int MARGIN = (int) resources.getDimension(DimenIds.buttonMarginMax);
			int PADDING = (int) resources.getDimension(DimenIds.buttonPadding);
			// At rating 4 the margins are added to the current values rather than assigned, while
			// the non-max branch assigns fixed values.
			buttonParams.leftMargin += MARGIN;
			buttonParams.goneRightMargin += MARGIN;
			buttonParams.bottomMargin += (int) resources.getDimension(DimenIds.buttonBottomMarginMax);
			VectorDrawableCompat icon = VectorDrawableCompat.create(getResources(), DrawableIds.storeIcon, null);
			rateOnStoreButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			rateOnStoreButton.setPadding(PADDING * 2, 0, PADDING, 0);
			rateOnStoreButton.setLayoutParams(buttonParams);
			rateOnStoreButton.setBackground(resources.getDrawable(DrawableIds.rateButtonBackground));
			rateOnStoreButton.setTextColor(resources.getColor(ColorIds.rateButtonTextMax));
			bonusImage.setVisibility(View.VISIBLE);
			bonusContainer.setVisibility(View.VISIBLE);
			ratingTitle.setVisibility(View.VISIBLE);
			ratingSubtitle.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			laterButton.setVisibility(View.INVISIBLE);
			closeButton.setVisibility(View.VISIBLE);
		} else {
			inputRow.setVisibility(View.VISIBLE);
			ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) rateOnStoreButton.getLayoutParams();
			int MARGIN = (int) resources.getDimension(DimenIds.buttonMargin);
			int PADDING = (int) resources.getDimension(DimenIds.buttonPadding);
			buttonParams.leftMargin = MARGIN;
			buttonParams.goneRightMargin = MARGIN;
			buttonParams.bottomMargin = 0;
			rateOnStoreButton.setCompoundDrawables(null, null, null, null);
			rateOnStoreButton.setPadding(PADDING, 0, PADDING, 0);
			rateOnStoreButton.setLayoutParams(buttonParams);
			rateOnStoreButton.setBackground(null);
			rateOnStoreButton.setTextColor(resources.getColor(ColorIds.rateButtonText));
			feedbackInput.setVisibility(View.VISIBLE);
			inputBackground.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			laterButton.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.GONE);
		}
		// Updated last, since every step above and every helper called earlier in applyRating
		// compared against the previous rating.
		currentRating = newRating;
	}

	/**
	 * Stops the star pulse and hides the cursor. At rating 4 the input area is hidden; otherwise
	 * the bonus and title views are, plus the store button when leaving rating 4.
	 */
	private void hideForRating(boolean isMax) {
		cancelPulse();
		animationStopped = true;
		cursorView.setVisibility(View.INVISIBLE);
		if (isMax) {
			feedbackInput.setVisibility(View.INVISIBLE);
			inputBackground.setVisibility(View.INVISIBLE);
			rateOnStoreButton.setVisibility(View.INVISIBLE);
		} else {
			bonusImage.setVisibility(View.INVISIBLE);
			bonusContainer.setVisibility(View.INVISIBLE);
			ratingTitle.setVisibility(View.INVISIBLE);
			ratingSubtitle.setVisibility(View.INVISIBLE);
			if (currentRating == 4) {
				rateOnStoreButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Marks the dialog idle and dismissible. At rating 4 it also pulses the store button alone,
	 * without a pivot.
	 */
	private void showFinalState() {
		busy = false;
		ready = true;
		startBlink();
		if (currentRating == MAX_RATING) {
			startPulse(rateOnStoreButton, 0.1f, false, null);
		}
	}

	/**
	 * Waits 1500 ms so the thank-you state stays on screen, then fades out without reporting
	 * cancellation. The feedback is sent whether or not the fragment is still added.
	 */
	private void dismissRatingCard() {
		animateCardOut(new Transition.TransitionListener() {
			@Override public void onTransitionStart(Transition transition) {
			}

			@Override public void onTransitionPause(Transition transition) {
			}

			@Override public void onTransitionEnd(Transition transition) {
				if (RateUsDialog.this.isAdded()) {
					RateUsDialog.this.dismissDialog(false);
				}
				sendFeedback();
			}

			@Override public void onTransitionCancel(Transition transition) {
				if (RateUsDialog.this.isAdded()) {
					RateUsDialog.this.dismissDialog(false);
				}
				sendFeedback();
			}

			@Override public void onTransitionResume(Transition transition) {
			}
		}, 1500);
	}

	/**
	 * All three transitions run together after delay. The quick fade covers everything except the
	 * card, the card scales down to 0.2, and the slower fade has no target filter, so it includes
	 * the card.
	 */
	private void animateCardOut(Transition.TransitionListener listener, int delay) {
		Transition exitTransition = new Fade(Fade.OUT);
		exitTransition.excludeTarget(card, true);
		exitTransition.setDuration(100);
		exitTransition.setInterpolator(new FastOutLinearInInterpolator());

		Transition bouncedTransition = new Scale(.2f);
		bouncedTransition.addTarget(card);
		bouncedTransition.setDuration(400);
		bouncedTransition.setInterpolator(new AnticipateInterpolator());

		Transition fade = new Fade(Fade.OUT);
		fade.setDuration(400);
		bouncedTransition.setInterpolator(new AccelerateInterpolator());

		TransitionSet transitionSet = new TransitionSet();
		transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
		transitionSet.setStartDelay(delay);
		transitionSet.addTransition(bouncedTransition);
		transitionSet.addTransition(exitTransition);
		transitionSet.addTransition(fade);
		transitionSet.addListener(listener);
		TransitionManager.beginDelayedTransition(contentLayout, transitionSet);
		card.setVisibility(View.INVISIBLE);
		thankYouText.setVisibility(View.INVISIBLE);
		iconImage.setVisibility(View.INVISIBLE);
		dividerBar.setVisibility(View.INVISIBLE);
		outerRing.setVisibility(View.INVISIBLE);
		innerRing.setVisibility(View.INVISIBLE);
		ratingTitle.setVisibility(View.INVISIBLE);
		ratingSubtitle.setVisibility(View.INVISIBLE);
		bonusImage.setVisibility(View.INVISIBLE);
		bonusContainer.setVisibility(View.INVISIBLE);
		// A submit button that is GONE (the rating-4 layout) stays GONE, since INVISIBLE would
		// give it layout space again while the other views animate.
		int submitVisibility = submitButton.getVisibility() == View.GONE ? View.GONE : View.INVISIBLE;
		submitButton.setVisibility(submitVisibility);
		feedbackInput.setVisibility(View.INVISIBLE);
		inputBackground.setVisibility(View.INVISIBLE);
		rateOnStoreButton.setVisibility(View.INVISIBLE);
		inputRow.setVisibility(View.INVISIBLE);
		laterButton.setVisibility(View.INVISIBLE);
		setAllVisibility(ratingEmojis, View.INVISIBLE);
		setAllVisibility(ratingStars, View.INVISIBLE);
	}

	/**
	 * BEGIN is inclusive and END exclusive.
	 */
	private void setVisibilityFrom(List<? extends View> views, final int BEGIN, final int END, int visibility) {
		for (int i = BEGIN; i < END; i++) {
			views.get(i).setVisibility(visibility);
		}
	}

	/**
	 * Fades the emojis out in reverse order after the intro, leaving only the stars.
	 * pendingTransition is kept so endHideTransition can detach its listener.
	 */
	private void animateCollapse() {
		TransitionSet collapseTransition = new TransitionSet();
		addEmojiTransitions(collapseTransition, false, 300);
		if (!animateTransitions) {
			addFadeTransition(collapseTransition, laterButton);
		}
		collapseTransition.addListener(hideEndListener);
		pendingTransition = collapseTransition;
		TransitionManager.beginDelayedTransition(contentLayout, collapseTransition);
		setAllVisibility(ratingEmojis, View.INVISIBLE);
		if (!animateTransitions) {
			laterButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The star pulse starts only if no rating was chosen during the intro and nothing has stopped
	 * animations. Star 4 pulses with emoji 4 fading in and out over it.
	 */
	private void endHideTransition(Transition.TransitionListener listener) {
		if (pendingTransition != null) {
			pendingTransition.removeListener(listener);
		}
		busy = false;
		if (!animateTransitions) {
			ready = true;
		}
		if (!animationStopped && !ratingSelected) {
			startPulse(ratingStar4, 0.1f, true, ratingEmoji4);
		}
	}

	private void setAllVisibility(List<? extends View> views, int visibility) {
		setFirstVisibility(views, views.size(), visibility);
	}

	private void setFirstVisibility(List<? extends View> views, int viewsCount, int visibility) {
		for (int i = 0; i < viewsCount; i++) {
			views.get(i).setVisibility(visibility);
		}
	}

	/**
	 * Ratings 3 and any unmatched value share the default title. Only rating 4 can use
	 * bonusOverride.
	 */
	private String getRatingTitle(int rating) {
		switch (rating) {
			case 0:
				return getString(StringIds.ratingTitle0);
			case 1:
				return getString(StringIds.ratingTitle1);
			case 2:
				return getString(StringIds.ratingTitle2);
			case MAX_RATING:
				return bonusOverride == null ? getString(StringIds.ratingTitle4) : bonusOverride;
			default:
				return getString(StringIds.ratingTitle3);
		}
	}

	/**
	 * Any pending blink is removed before re-posting, so repeated calls never run two loops. The
	 * handler is created on first use on the calling thread's looper.
	 */
	private void startBlink() {
		if (handler == null) {
			handler = new Handler();
		} else {
			stopBlink();
		}
		handler.postDelayed(blinkTask, CURSOR_BLINK_MS);
	}

	private void addCardBounceTransition(TransitionSet transitionSet) {
		Transition bouncedTransition = new Scale();
		bouncedTransition.setInterpolator(new OvershootInterpolator(2.3f));
		bouncedTransition.addTarget(card);
		bouncedTransition.setDuration(400);
		transitionSet.addTransition(bouncedTransition);
	}

	/**
	 * The 1260 ms delay holds the button back until most of the other animation has played.
	 */
	private void addFadeTransition(TransitionSet transitionSet, View target) {
		Transition fade = new Fade(Fade.IN);
		fade.addTarget(target);
		fade.setStartDelay(1260);
		fade.setDuration(300);
		fade.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(fade);
	}

	// scale the selected emoji with a delay depending on the difference to the previous rating
	private void addStarBounceTransition(int newRating, TransitionSet transitionSet) {
		final int DELAY_BETWEEN = 150;
		int diff;
		if (currentRating == -1) {
			diff = newRating;
		} else {
			diff = Math.abs(currentRating - newRating);
		}
		ImageView targetStar = ratingEmojis.get(newRating);
		Transition scaleChange = new Scale();
		scaleChange.addTarget(targetStar);
		scaleChange.setDuration(300);
		scaleChange.setStartDelay(diff * DELAY_BETWEEN + 100);
		scaleChange.setInterpolator(new OvershootInterpolator(2.5f));
		transitionSet.addTransition(scaleChange);
	}

	private void addCardAndButtonTransition(TransitionSet transitionSet, int titleDelay, final int ANIMATION_DURATION) {
		Transition bounds = new ChangeBounds();
		bounds.addTarget(card);
		bounds.addTarget(laterButton);
		bounds.setInterpolator(new LinearInterpolator());
		bounds.setDuration(ANIMATION_DURATION);
		bounds.setStartDelay(titleDelay);
		transitionSet.addTransition(bounds);
	}

	/**
	 * Pops the last emoji after the others have faded in. With DELAY_BETWEEN 400 it starts at 400
	 * + 960 + 160 = 1520 ms.
	 */
	private void addHighlightTransition(TransitionSet transitionSet, final int DELAY_BETWEEN) {
		final int HIGHLIGHT_DELAY = 960;
		final int START_DELAY = 160;
		ImageView target = ratingEmojis.get(4);
		Transition highlightTransition = new Scale();
		highlightTransition.addTarget(target);
		highlightTransition.setDuration(480);
		highlightTransition.setStartDelay(DELAY_BETWEEN + HIGHLIGHT_DELAY + START_DELAY);
		highlightTransition.setInterpolator(new OvershootInterpolator(2.5f));
		transitionSet.addTransition(highlightTransition);
	}

	private void addDividerTransition(TransitionSet transitionSet) {
		Transition dividerTransition = new ChangeBounds();
		dividerTransition.addTarget(dividerBar);
		dividerTransition.setDuration(440);
		dividerTransition.setStartDelay(320);
		dividerTransition.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(dividerTransition);
	}

	/**
	 * Fading in skips the last emoji, which addHighlightTransition scales instead. With
	 * DELAY_BETWEEN 400, emojis 0–3 start at 560, 800, 1040 and 1280 ms. Fading out covers all
	 * five from index 4 down, at 160, 400, 640, 880 and 1120 ms, and does not use DELAY_BETWEEN.
	 */
	private void addEmojiTransitions(TransitionSet transitionSet, boolean in, final int DELAY_BETWEEN) {
		final int START_DELAY = 160;
		final int HALF_DELAY = 240;
		if (in) {
			for (int i = 0; i < ratingEmojis.size() - 1; i++) {
				Transition transition = new Fade(Fade.IN);
				transition.setInterpolator(new AccelerateDecelerateInterpolator());
				transition.setStartDelay(DELAY_BETWEEN + i * HALF_DELAY + START_DELAY);
				transition.setDuration(HALF_DELAY);
				ImageView target = ratingEmojis.get(i);
				transition.addTarget(target);
				transitionSet.addTransition(transition);
			}
		} else {
			for (int i = ratingEmojis.size() - 1, offset = 0; i > -1; i--, offset++) {
				Transition transition = new Fade(Fade.OUT);
				transition.setInterpolator(new AccelerateDecelerateInterpolator());
				transition.setStartDelay(offset * HALF_DELAY + START_DELAY);
				transition.setDuration(HALF_DELAY);
				ImageView target = ratingEmojis.get(i);
				transition.addTarget(target);
				transitionSet.addTransition(transition);
			}
		}
	}

	private void addTitleAndStarsTransition(TransitionSet transitionSet) {
		Transition headerTransition = new Fade(Fade.IN);
		headerTransition.addTarget(headerText);
		addTargets(ratingStars, headerTransition);
		headerTransition.setStartDelay(120);
		headerTransition.setDuration(280);
		headerTransition.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(headerTransition);
	}

	private void addTitleFadeTransition(TransitionSet transitionSet, final int DELAY) {
		Transition titleTransition = new Fade(Fade.OUT);
		titleTransition.addTarget(headerText);
		titleTransition.setDuration(200);
		titleTransition.setStartDelay(DELAY);
		titleTransition.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(titleTransition);
	}

	/**
	 * Going up from no rating to 3 fades in emojis 0, 1 and 2 at 100, 250 and 400 ms; the new
	 * rating's own emoji is scaled by addStarBounceTransition. Going down, every emoji from the
	 * current rating to 0 gets a staggered fade-out.
	 */
	private void addStarTransitions(int newRating, TransitionSet transitionSet) {
		if (currentRating == -1 || currentRating < newRating) {
			int diff = 0;
			for (int i = currentRating == -1 ? 0 : currentRating; i < newRating; i++) {
				Transition transition = new Fade(Fade.IN);
				transition.setInterpolator(new AccelerateDecelerateInterpolator());
				transition.setStartDelay(diff * 150 + 100);
				transition.setDuration(150);
				transition.addTarget(ratingEmojis.get(i));
				transitionSet.addTransition(transition);
				diff++;
			}
		} else {
			// diff grows as i falls, so the highest emoji fades first: from 3, indexes 3, 2, 1 and
			// 0 start at 100, 250, 400 and 550 ms.
			for (int i = currentRating, diff = 0; i > -1; i--, diff++) {
				Transition transition = new Fade(Fade.OUT);
				transition.setInterpolator(new AccelerateDecelerateInterpolator());
				transition.setStartDelay(diff * 150 + 100);
				transition.setDuration(150);
				transition.addTarget(ratingEmojis.get(i));
				transitionSet.addTransition(transition);
			}
		}
	}

	/**
	 * The bonus image and container scale with overshoot over 440 ms while fading in over the
	 * first 200 ms, both starting at delay.
	 */
	private void addBonusTransitions(TransitionSet transitionSet, int delay) {
		Transition transitionBeforeChange = new Scale();
		transitionBeforeChange.addTarget(bonusImage);
		transitionBeforeChange.addTarget(bonusContainer);
		transitionBeforeChange.setDuration(440);
		transitionBeforeChange.setStartDelay(delay);
		transitionBeforeChange.setInterpolator(new OvershootInterpolator(2.5f));
		Transition alphaChanged = new Fade(Fade.IN);
		alphaChanged.addTarget(bonusImage);
		alphaChanged.addTarget(bonusContainer);
		alphaChanged.setDuration(200);
		alphaChanged.setStartDelay(delay);
		alphaChanged.setInterpolator(new FastOutSlowInInterpolator());
		transitionSet.addTransition(transitionBeforeChange);
		transitionSet.addTransition(alphaChanged);
	}

	/**
	 * Called before the ring views change, so the fade and rotation are in the set when
	 * beginDelayedTransition captures state. The inner ring fades in at 320 ms, near the end of
	 * the 480 ms rotation.
	 */
	private void addCardTransitionOnly(TransitionSet transitionSet) {
		innerRing.setAngle(360f);
		Transition rotation = new RotationTransition();
		rotation.setDuration(480);
		rotation.addTarget(outerRing);
		rotation.addTarget(innerRing);
		rotation.setStartDelay(0);
		rotation.setInterpolator(new LinearInterpolator());
		Transition fade = new Fade(Fade.IN);
		fade.addTarget(innerRing);
		fade.setDuration(160);
		fade.setStartDelay(320);
		fade.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(fade);
		transitionSet.addTransition(rotation);
	}

	private void addCardTransition(TransitionSet transitionSet) {
		Transition fade = new Fade(Fade.IN);
		fade.setDuration(400);
		fade.addTarget(card);
		FastOutSlowInInterpolator bounceInterpolator = new FastOutSlowInInterpolator();
		fade.setInterpolator(bounceInterpolator);
		transitionSet.addTransition(fade);
	}

	private void addTargets(List<? extends View> target, Transition transition) {
		for (View targetView : target) {
			transition.addTarget(targetView);
		}
	}

	private void addTitleTransitions(TransitionSet transitionSet, int delay) {
		Transition transition = new Fade();
		transition.addTarget(ratingTitle);
		transition.addTarget(ratingSubtitle);
		transition.setDuration(200);
		transition.setStartDelay(delay);
		transition.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(transition);
	}

	private void addFooterTransition(TransitionSet transitionSet, int delay) {
		Transition inputTransition = new Fade(Fade.IN);
		inputTransition.addTarget(inputRow);
		inputTransition.addTarget(submitButton);
		inputTransition.addTarget(rateOnStoreButton);
		inputTransition.addTarget(feedbackInput);
		inputTransition.addTarget(inputBackground);
		inputTransition.addTarget(cursorView);
		inputTransition.setDuration(150);
		inputTransition.setStartDelay(delay);
		inputTransition.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(inputTransition);
	}

	/**
	 * Both setters return this, so they can be chained before show.
	 */
	public RateUsDialog setAnimated(boolean animated) {
		this.animateTransitions = animated;
		return this;
	}

	private void sendFeedback() {
		if (callback != null) {
			callback.onFeedback(feedback);
		}
	}

	private void notifyCancelled() {
		if (callback != null) {
			callback.onCancelled();
		}
	}

	public RateUsDialog setCallback(RateUsCallback callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * Lets postWhenReady take method references such as this::animateCardIn.
	 */
	private interface DelayedAction {
		void run();
	}

	// polls until the fragment is resumed, then runs the action shortly after; a removed fragment
	// stops the polling
	private void postWhenReady(DelayedAction action) {
		// Each call creates a new Handler, so separate calls poll independently.
		Handler poster = new Handler();
		poster.postDelayed(new Runnable() {
			@Override public void run() {
				if (RateUsDialog.this.isVisible()) {
					poster.postDelayed(action::run, 150L);
				} else if (RateUsDialog.this.isAdded()) {
					poster.postDelayed(this, 30L);
				}
			}
		}, 30L);
	}

	/**
	 * Waits 750 ms, then fades the card out and dismisses it as a user cancellation if the
	 * fragment is still added.
	 */
	private void animateCardOutAfterRate() {
		animateCardOut(new Transition.TransitionListener() {
			@Override
			public void onTransitionStart(Transition transition) {
			}

			@Override
			public void onTransitionPause(Transition transition) {
			}

			@Override
			public void onTransitionEnd(Transition transition) {
				if (RateUsDialog.this.isAdded()) {
					RateUsDialog.this.dismissDialog(true);
				}
			}

			@Override
			public void onTransitionCancel(Transition transition) {
				if (RateUsDialog.this.isAdded()) {
					RateUsDialog.this.dismissDialog(true);
				}
			}

			@Override
			public void onTransitionResume(Transition transition) {
			}
		}, 750);
	}
}
