/*
 * Mutable contact holder with a name, number, id, and a photo given as either a URI or a bitmap.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.models;

import android.graphics.Bitmap;
import android.net.Uri;

public class CallsGroup {
    public String name, number;
    public Uri photoUri;
    public long id;
    public Bitmap photoBitmap;
}
