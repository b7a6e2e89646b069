/*
 * Reads an audio file's length in milliseconds through MediaMetadataRetriever. getDuration checks
 * that the file exists and is non-empty, then gets a bound retriever from getMediaDataRetriever,
 * reads the duration key and releases the retriever. The helper tries a Uri source first and falls
 * back to an open file descriptor only if that throws.
 */
package com.jalvolin.record.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

public class AudioUtils
{
    /**
     * @return duration in millisecond, 0 for a missing or empty file, defaultValue on error
     */
    public static long getDuration(Context context,String filePath, int defaultValue)
     {
         // Stays 0 when the retriever gives no duration string, so a missing key yields 0 rather
         // than defaultValue.
         long duration = 0;
        try
         {
             File     file = new File(filePath);
             if (file.exists() && file.length()!=0) {
                        MediaMetadataRetriever mediaMetadataRetriever = getMediaDataRetriever(context,filePath);
                        try {
                         String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (!TextUtils.isEmpty(time))
                         duration = Long.parseLong(time);
                        } finally {
                         mediaMetadataRetriever.release();
                        }
              } else
                     return 0l;
          }
         catch (Exception e){
             // A failure anywhere, including a non-numeric duration string, yields defaultValue;
             // a retriever that was built has already been released on this path.
             duration=defaultValue;
         }

         return duration;
     }


    // Falls back to a file descriptor source when the Uri source fails
    private static MediaMetadataRetriever getMediaDataRetriever(Context context, String filePath) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
         try{
        setMMR(context,mediaMetadataRetriever,filePath);}
        catch (Exception e){
            try {
                setMMRUsingFD(mediaMetadataRetriever,filePath);
            } catch (Exception fdError) {
                // The caller never receives the retriever when both sources fail, so it is
                // released here. The descriptor error is rethrown, not the Uri one.
                mediaMetadataRetriever.release();
                throw fdError;
            }
        }
        return  mediaMetadataRetriever;
    }

    private static void setMMR(Context context, MediaMetadataRetriever mediaMetadataRetriever, String filePath) {
        // Uri.encode escapes every reserved character, including '/', so the parsed Uri has no
        // scheme and carries the whole path encoded. Any exception here sends the caller to the
        // descriptor fallback.
        mediaMetadataRetriever.setDataSource(context, Uri.parse(Uri.encode(filePath)));
    }

    private static void setMMRUsingFD(MediaMetadataRetriever mediaMetadataRetriever, String filePath) throws Exception {
           File file = new File(filePath);
           FileInputStream inputStream  = new FileInputStream(file);
           try {
         mediaMetadataRetriever.setDataSource(inputStream.getFD());
           } finally {
           // The stream closes whether or not setDataSource succeeds, so the descriptor never
           // outlives this call.
           inputStream.close();
           }
     }
}
