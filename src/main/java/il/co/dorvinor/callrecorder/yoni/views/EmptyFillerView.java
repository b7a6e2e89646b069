/*
 * A placeholder layout with an icon, a title and a content text, filled from XML attributes or
 * later through the three setters. Every constructor inflates the child layout and looks up the
 * views before any setter can run.
 */
package il.co.dorvinor.callrecorder.yoni.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.di.AttrIds;
import app.di.DrawableIds;
import app.di.StringIds;
import app.di.ViewIds;

public class EmptyFillerView extends PercentRelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;

    public EmptyFillerView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public EmptyFillerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public EmptyFillerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }


    private void applyAttributes(AttributeSet attrs) {
        // Inflating into this view adds the children to it directly, so the lookups below find
        // them. The setters rely on these fields being set here.
        inflate(getContext(), StringIds.p, this);

        titleView = (TextView) findViewById(ViewIds.j2);
        contentView = (TextView) findViewById(ViewIds.i2);
        iconView = findViewById(ViewIds.L0);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.g);
            int n = a.getIndexCount();
            try {
                // Only attributes actually present in the XML are visited, so a view with no
                // matching attribute keeps its inflated default.
                for (int i = 0; i < n; ++i) {
                    int attr = a.getIndex(i);

                    if (attr == AttrIds.i) {
                        // DrawableIds.A is used when the icon attribute is not a valid resource
                        // reference.
                        setResId(a.getResourceId(attr, DrawableIds.A));
                    } else if (attr == AttrIds.j) {
                        setTitle(a.getString(attr));
                    } else if (attr == AttrIds.h) {
                        setContent(a.getString(attr));
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a setter throws.
                a.recycle();
            }
        }
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setResId(int resid) {
        iconView.setImageResource(resid);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
