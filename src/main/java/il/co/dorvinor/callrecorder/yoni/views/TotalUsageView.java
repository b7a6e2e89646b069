/*
 * Shows accumulated usage as a circular percentage with an optional warning panel and an action
 * button. init injects dependencies, inflates the layout, applies XML attributes and wires
 * listeners. updateUsage reads the stored total and sets progress, and the progress listener then
 * updates the text, the color and the warning panel. While userGate reports eligible, a fixed
 * state replaces the usage display and usage updates are ignored.
 */
package il.co.dorvinor.callrecorder.yoni.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import app.di.AttrIds;
import app.di.ColorIds;
import app.di.Eligibility;
import app.di.LayoutIds;
import app.di.StringIds;
import app.di.TextIds;
import app.di.ViewIds;

import app.di5.SubscriptionService;

import utils.DisplayUtils;

public class TotalUsageView extends PercentRelativeLayout {
    private CircleProgressbar progressBar;
    private TextView percentText;
    private TextView messageText;
    private RelativeLayout warningLayout;
    private RoundedButton actionButton;

    /**
     * Set by the injection at the start of init or later by setUserListener. Several methods
     * dereference it, init among them.
     */
    Eligibility userGate;

    private boolean showWarnings = true;

    public interface OnUsageClickListener {
        void onActionClick();
    }

    private OnUsageClickListener usageListener;

    public TotalUsageView(Context context) {
        super(context);
        init(null);
    }

    public TotalUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TotalUsageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Creates a transition when the container has none. Appearing children animate over 300 ms,
     * while disappearing ones vanish at once.
     */
    private void enableLayoutTransitions(ViewGroup container) {
        LayoutTransition layoutTransition = container.getLayoutTransition();
        if (layoutTransition == null) {
            layoutTransition = new LayoutTransition();
        }
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.setDuration(300);
        container.setLayoutTransition(layoutTransition);
    }

    private void init(AttributeSet attrs) {
        // Injection must come first, because the end of init calls userGate.
        SubscriptionService.INSTANCE.getMainComponent().inject(this);

        inflate(getContext(), StringIds.B, this);

        percentText = (TextView) findViewById(ViewIds.r2);
        messageText = (TextView) findViewById(ViewIds.q2);
        warningLayout = (RelativeLayout) findViewById(ViewIds.u1);
        progressBar = (CircleProgressbar) findViewById(ViewIds.V);
        actionButton = (RoundedButton) findViewById(ViewIds.t1);

        enableLayoutTransitions(this);
        enableLayoutTransitions(warningLayout);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.m);
            int n = a.getIndexCount();

            try {
                for (int i = 0; i < n; ++i) {
                    int attr = a.getIndex(i);
                    if (attr == AttrIds.o) {
                        // The default 80 is in pixels, as getDimensionPixelSize returns. Only
                        // attributes present in the XML are applied.
                        setShowWarnings(a.getBoolean(attr, true));
                    } else if (attr == AttrIds.n) {
                        setCircleSize(a.getDimensionPixelSize(attr, 80));
                    }
                }
            } finally {
                a.recycle();
            }
        }

        progressBar.setOnProgressbarChangeListener(new CircleProgressbar.OnProgressbarChangeListener() {
            @Override
            public void onStartTracking(CircleProgressbar progressView) {
            }


            @Override
            public void onProgressChanged(CircleProgressbar progressView, float progress, boolean fromUser) {
                // When eligible, progress changes are ignored so the fixed display is kept,
                // including the setProgress(100) from showNoUsageState.
                if (userGate.isEligible()) return;

                percentText.setText((int) progress + "%");
                // Above 50 percent the bar switches color and, if warnings are on, the panel
                // appears. Dropping back to 50 or less restores the color but leaves the panel
                // visible.
                if (progress > 50) {
                    int newColor = ContextCompat.getColor(progressBar.getContext(), ColorIds.j);
                    progressBar.setForegroundProgressColor(newColor);

                    if (showWarnings) {
                        if (warningLayout.getVisibility() != VISIBLE) {
                            warningLayout.setVisibility(VISIBLE);
                        }
                    }

                } else {
                    int newColor = ContextCompat.getColor(progressBar.getContext(), ColorIds.a);
                    progressBar.setForegroundProgressColor(newColor);
                }
            }

            @Override
            public void onStopTracking(CircleProgressbar progressView) {

            }
        });

        // Checked once here; a later change of userGate does not redraw this state by itself.
        if (userGate.isEligible()) showNoUsageState();

        actionButton.setOnClickListener(view -> onActionClicked(view));
    }

    private void onActionClicked(View view) {
        if (usageListener != null) usageListener.onActionClick();
    }

    private void setCircleSize(int circleSize) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        lp.width = circleSize;
        lp.height = circleSize;
        progressBar.setLayoutParams(lp);
        int factor = getResources().getInteger(LayoutIds.a);
        int pixWidth = DisplayUtils.convertSize(circleSize, getContext());
        // The stroke width is the converted circle size divided by an integer resource, so it
        // scales with the circle.
        progressBar.setForegroundProgressWidth(pixWidth / factor);
    }

    public void resetProgress() {
        // Skipped when eligible so the fixed display is not reset.
        if (userGate.isEligible()) return;

        progressBar.setProgress(0.0f);
        percentText.setText("0%");
    }

    public void updateUsage(boolean animate) {
        if (userGate.isEligible()) return;

        // Divided by 1000 and then by 3600, so the stored total is taken as milliseconds and
        // truncated to whole hours: 1 h 59 min counts as 1 h.
        long totalUsageSeconds = SubscriptionService.INSTANCE.getMainComponent().getPreferenceStore().getLong("total_usage", 0L) / 1000;
        long totalUsageHours = totalUsageSeconds / 3600;
        // 15 hours of usage count as 100%
        double percentage = ((double) totalUsageHours) / 15.0 * 100;

        // For example 7 hours gives 7 / 15 * 100 = 46.67, shown as 46. At 15 hours or more the
        // value is 100 or above and is held at 99, so usage never fills the bar.
        int progress = (int) percentage;
        int displayProgress = Math.min(progress, 99);
        if (!animate) {
            progressBar.setProgress(displayProgress);
        } else {
            progressBar.setProgressWithAnimation(displayProgress);
        }
    }


    public void showNoUsageState() {
        int zeroPercentColor = ContextCompat.getColor(progressBar.getContext(), ColorIds.e);
        // Only this method draws the full bar, since updateUsage caps at 99.
        messageText.setText(TextIds.O);
        warningLayout.setVisibility(GONE);
        percentText.setText(TextIds.x0);
        percentText.setTextColor(zeroPercentColor);
        progressBar.setProgress(100);
        progressBar.setForegroundProgressColor(zeroPercentColor);
    }


    public void setShowWarnings(boolean toggle) {
        showWarnings = toggle;

        // Turning warnings off hides the panel at once, but turning them on shows it only on the
        // next progress change above 50.
        if (!showWarnings) {
            warningLayout.setVisibility(GONE);
        }
    }

    public void setTotalUsageViewListener(OnUsageClickListener listener) {
        usageListener = listener;
    }

    public void setUserListener(Eligibility listener) {
        userGate = listener;
    }

}
