/*
 * Decodes an image stream into a bitmap whose longer side is at most the image_row_size dimension.
 * decodeUri buffers the whole stream and reads only the bounds. calculateInSampleSize then picks a
 * power-of-two sample size, the image is decoded with it, and resizeImage scales the result down
 * exactly. Any exception or OutOfMemoryError yields null instead of a bitmap.
 */
package com.jalvolin.record.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.crashlytics.android.Crashlytics;

import il.co.dorvinor.callrecorder.yoni.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ImagesUtils {

    private final int maxSize;
    private final int width;
    private final int height;


    @Inject
    public ImagesUtils(Context context){
        // getDimension returns pixels as a float, and the cast truncates toward zero; the target
        // is square.
        maxSize = (int)context.getResources().getDimension(R.dimen.image_row_size);
        width = maxSize;
        height = maxSize;

    }

    public Bitmap decodeUri(InputStream ims) {
        System.gc();
        Bitmap bitmap;
        try {

            // The bytes are decoded twice, once for bounds and once for pixels, so the stream is
            // read fully into memory; it is not closed here.
            byte[] data = readBytes(ims);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Bounds are decoded first so outWidth and outHeight hold the real image size.
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            o.inSampleSize = calculateInSampleSize(o, width, height);

            o.inJustDecodeBounds = false;
            o.inScaled = false;
            o.inMutable = true;
            o.inDither = false;
            o.inPreferredConfig= Bitmap.Config.ARGB_8888;

            // Power-of-two sampling only roughly shrinks the image, so resizeImage trims the
            // longer side to exactly maxSize.
            bitmap = resizeImage(BitmapFactory.decodeByteArray(data, 0, data.length, o), maxSize);

        } catch (Exception | OutOfMemoryError e) {
            Timber.e(e);
            Crashlytics.logException(e);
            bitmap = null;
        }

        Timber.i("Size %s", bitmap);

        System.gc();


        return bitmap;
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static Bitmap resizeImage(Bitmap bitmap,int maxSize) {

        int outWidth;
        int outHeight;
        int inWidth = bitmap.getWidth();
        int inHeight = bitmap.getHeight();
        // An image that already fits is returned as the same Bitmap object, not a copy.
        if(Math.max(inWidth, inHeight)<=maxSize)
            return bitmap;

        // The longer side gets maxSize and the other keeps the aspect ratio by integer division:
        // 1000x500 with maxSize 200 gives 200x100, and a square takes the else branch.
        if(inWidth > inHeight){
            outWidth = maxSize;
            outHeight = (inHeight * maxSize) / inWidth;
        } else {
            outHeight = maxSize;
            outWidth = (inWidth * maxSize) / inHeight;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,outWidth,outHeight,true);
        // The input is recycled, so a caller must not touch the bitmap it passed in once a resize
        // has happened.
        bitmap.recycle();
        return scaledBitmap;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 1600x1200 with a 200x200 request gives halves 800 and 600 against a threshold
        // of 160. The loop gives 1→2 (800, 600), 2→4 (400, 300), then stops at 4 because 600/4 =
        // 150, which is below 160. The image decodes at 400x300.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half height and half width at least 80% of the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight * 0.8
                    && (halfWidth / inSampleSize) >= reqWidth * 0.8) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
