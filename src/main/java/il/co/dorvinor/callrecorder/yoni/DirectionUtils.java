package il.co.dorvinor.callrecorder.yoni;

import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class DirectionUtils {

    /**
     * getLayoutDirectionFromLocale was added in API 17, so callers on older devices must not reach
     * this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtl() {
        // The answer follows the default locale at the moment of the call, so it can change when
        // the user switches language.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }


}
