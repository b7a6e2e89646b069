/*
 * Loads and shrinks bitmaps from content URIs, raw streams and contact photos, and crops a bitmap
 * into a circle. Each decode first reads only the image bounds and picks a power-of-two sample
 * size with calculateInSampleSize. It then decodes again with that size into a mutable ARGB_8888
 * bitmap and passes the result to resizeImage to cap its longer side. Failures are caught inside
 * the decode methods, which then return null or whatever bitmap existed before the failure.
 */
package il.co.dorvinor.callrecorder.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;
import util.ErrorReporter;

public class ImagesUtils
{

	private static final String TAG = ImagesUtils.class.getSimpleName();

	/**
	 * Starts at 1 and doubles while the half-size image, divided by the current factor, stays at
	 * or above 80% of both requested sides. Example: a 1000x1000 image with 150x150 requested
	 * gives a half size of 500. Since 500, 250 and 125 are each at least 120, the factor doubles
	 * to 8, and 62 stops the loop, giving a 125x125 decode. Images already within the request, or
	 * bounds of -1 from a failed bounds pass, return 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if(height > reqHeight || width > reqWidth)
		{

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// halved dimensions at least 80% of the requested height and width.
			while((halfHeight / inSampleSize) >= reqHeight * 0.8 && (halfWidth / inSampleSize >= reqWidth * 0.8))
			{
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Copies the rest of the stream into memory in 8 KB chunks so the same bytes can be decoded
	 * twice. The stream is left open for the caller to close.
	 */
	private static byte[] readBytes(InputStream inputStream) throws IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int read;
		while((read = inputStream.read(chunk)) != -1)
		{
			buffer.write(chunk, 0, read);
		}
		return buffer.toByteArray();
	}

	public static Bitmap decodeUri(Context context, Uri uri, int imageMaxSize, int full_screen_width, int full_screen_height)
	{
		Bitmap bitmap = null;
		System.gc();
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// A content stream can be read only once, so the bounds pass and the full decode each
			// open their own stream from the URI.
			try(InputStream boundsStream = context.getContentResolver().openInputStream(uri))
			{
				BitmapFactory.decodeStream(boundsStream, null, options);
			}
			// The screen width and height are used only to pick the sample factor; imageMaxSize
			// then caps the longer side.
			options.inSampleSize = calculateInSampleSize(options, full_screen_width, full_screen_height);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			options.inScaled = false;
			options.inMutable = true;
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			try(InputStream inputStream = context.getContentResolver().openInputStream(uri))
			{
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			}
			// If decoding yields null, resizeImage throws and the method returns null. If scaling
			// runs out of memory, bitmap still holds the unscaled decode, and that bitmap is
			// returned.
			bitmap = resizeImage(bitmap, imageMaxSize);
		}
		catch(Exception errorException)
		{
			errorException.printStackTrace();
		}
		catch(OutOfMemoryError e)
		{

		}
		System.gc();
		return bitmap;
	}

	/**
	 * Decodes a contact photo to at most 150 pixels on its longer side. Unlike the public
	 * overload, it also logs and reports any failure.
	 */
	private static Bitmap decodeUri(InputStream inputStream)
	{
		Bitmap b = null;
		System.gc();
		try
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			byte[] data = readBytes(inputStream);
			BitmapFactory.decodeByteArray(data, 0, data.length, o);

			final int REQUIRED_SIZE = 150;
			o.inSampleSize = calculateInSampleSize(o, REQUIRED_SIZE, REQUIRED_SIZE);
			// Decode bitmap with inSampleSize set
			o.inJustDecodeBounds = false;
			o.inScaled = false;
			o.inMutable = true;
			o.inDither = false;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			b = BitmapFactory.decodeByteArray(data, 0, data.length, o);
			b = resizeImage(b, 150);
		}
		catch(Exception | OutOfMemoryError errorException)
		{
			Timber.e(errorException);
			ErrorReporter.report(errorException);
		}
		Timber.i("Size %s", b);
		System.gc();
		return b;
	}

	public static Bitmap decodeUri(InputStream inputStream, int imageMaxSize, int full_screen_width, int full_screen_height)
	{
		Bitmap b = null;
		System.gc();
		try
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			byte[] data = readBytes(inputStream);
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			o.inSampleSize = calculateInSampleSize(o, full_screen_width, full_screen_height);
			// Decode bitmap with inSampleSize set
			o.inJustDecodeBounds = false;
			o.inScaled = false;
			o.inMutable = true;
			o.inDither = false;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			b = BitmapFactory.decodeByteArray(data, 0, data.length, o);
			b = resizeImage(b, imageMaxSize);
		}
		catch(Exception errorException)
		{
			errorException.printStackTrace();
		}
		catch(OutOfMemoryError ignored)
		{
		}
		System.gc();
		return b;
	}

	/**
	 * This method is resize bitmap.
	 *
	 * @param bitmap        The bitmap.
	 * @param maxDimension, the max value.
	 * @return The resize bitmap.
	 */
	private static Bitmap resizeImage(Bitmap bitmap, int maxDimension)
	{
		// The bitmap must be non-null. Only images whose longer side exceeds maxDimension are
		// scaled, keeping the aspect ratio with integer division: 800x600 at 300 becomes 300x225.
		// The input is recycled after scaling, so callers must use only the returned bitmap.
		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();
		int resizedWidth = maxDimension;
		int resizedHeight = maxDimension;

		int originMax = Math.max(originalWidth, originalHeight);
		if(originMax > maxDimension)
		{
		}
		else
		{
			Log.i(TAG, "Bitmap has good size.");
			return bitmap;
		}

		if(originalHeight > originalWidth)
		{
			resizedHeight = maxDimension;
			resizedWidth = originalWidth * resizedHeight / originalHeight;
		}
		else if(originalWidth > originalHeight)
		{
			resizedWidth = maxDimension;
			resizedHeight = originalHeight * resizedWidth / originalWidth;
		}
		else if(originalHeight == originalWidth)
		{
			resizedHeight = maxDimension;
			resizedWidth = maxDimension;
		}
		Bitmap output = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, true);
		bitmap.recycle();
		return output;
	}

	public static Bitmap getCircularBitmap(Bitmap bitmap)
	{
		Bitmap output;

		// The output is a square whose side is the shorter input side.
		if(bitmap.getWidth() > bitmap.getHeight())
		{
			output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		}
		else
		{
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		float r = 0;

		if(bitmap.getWidth() > bitmap.getHeight())
		{
			// Integer division happens before the float assignment, so an odd side such as 101
			// gives a radius of 50.
			r = bitmap.getHeight() / 2;
		}
		else
		{
			r = bitmap.getWidth() / 2;
		}

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(r, r, r, paint);

		// The circle is painted first, and SRC_IN then keeps source pixels only where the circle
		// is opaque, so only the circle's shape matters, not its colour. The source is drawn
		// unscaled from the top-left, so a non-square input keeps its top or left square.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public static Bitmap getPhotoBitmap(ContentResolver contentResolver, long contactID)
	{
		Bitmap photo = null;

		// A contact ID of 0 skips the lookup and returns null, and a contact without a photo also
		// yields null.
		if(contactID != 0)
		{
			try
			{
				Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
				InputStream input = null;

				if(person != null)
				{
					// Passing true asks for the high-resolution photo when one exists. The stream
					// is closed in finally even if decoding fails.
					input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, person, true);
				}
				if(input != null)
				{
					try
					{
						photo = decodeUri(input);
					}
					finally
					{
						input.close();
					}
				}
			}
			catch(Exception | OutOfMemoryError e)
			{
				Timber.e(e);
				ErrorReporter.report(e);
			}
		}

		return photo;
	}
}
