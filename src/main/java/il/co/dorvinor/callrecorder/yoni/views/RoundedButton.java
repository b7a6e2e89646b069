package il.co.dorvinor.callrecorder.yoni.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button with fully rounded ends, used for the usage warning's action.
 */
public class RoundedButton extends AppCompatButton {

    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
        shape.setColor(Color.parseColor("#FF6F00"));
        setBackground(shape);
        setTextColor(Color.WHITE);
    }
}
