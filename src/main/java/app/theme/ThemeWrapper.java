/*
 * Wraps a Context in a ContextThemeWrapper when the view attributes or style defaults name a
 * dynamic theme. wrapWithTheme resolves that theme id and returns the Context unchanged if the id
 * is unset or already active. Otherwise it layers any android:theme or app theme from the
 * attribute set on top of the new wrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import attrs.AttrIds;

public abstract class ThemeWrapper {
    /**
     * getThemeResourceId reads these by position, index 0 then index 1, so their order matters.
     */
    private static final int[] THEME_ATTRS = {android.R.attr.theme, AttrIds.app_theme};
    private static final int[] CONTEXT_ATTRS = {AttrIds.dynamic_theme};

    private static int getThemeResourceId(Context context, AttributeSet attributeSet) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId = styledAttributes.getResourceId(0, 0);
        int resourceId2 = styledAttributes.getResourceId(1, 0);
        styledAttributes.recycle();
        // android:theme wins and the app theme is only a fallback: (0, X) gives X, and (A, X)
        // gives A.
        return resourceId == 0 ? resourceId2 : resourceId;
    }

    private static int getStyleResourceId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Unlike the theme lookup, this honours defStyleAttr and defStyleRes, so a style can
        // supply the dynamic theme when the XML does not.
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, CONTEXT_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
        return resourceId;
    }

    public static Context wrapWithTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleResourceId = getStyleResourceId(context, attributeSet, defStyleAttr, defStyleRes);
        boolean isThemeWrapper = context instanceof ContextThemeWrapper;
        boolean sameTheme = isThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleResourceId;
        if (styleResourceId == 0 || sameTheme) {
            return context;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, styleResourceId);
        int themeResourceId = getThemeResourceId(context, attributeSet);
        if (themeResourceId != 0) {
            // Forced application lets the attribute theme override matching values from the
            // dynamic theme.
            contextThemeWrapper.getTheme().applyStyle(themeResourceId, true);
        }
        return contextThemeWrapper;
    }
}
