/*
 * Builds recording file names and finds the recording folder on external storage. generateName
 * embeds the phone number and the current local time, and getRecordsDir resolves the configured
 * app directory under the external storage root, creating it if it is absent.
 */
package com.jalvolin.record.core.util;

import android.os.Environment;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;
import com.jalvolin.record.di.CallRec;

import java.io.File;

import javax.inject.Inject;

import org.joda.time.DateTime;

@CallRec
public final class FileStorageUtils {

    private final RecordFileStorageConfig config;

    @Inject
    public FileStorageUtils(RecordFileStorageConfig config) {
        this.config = config;
    }

    /**
     * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
     */
    private String addZero(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    private File getAppDir() {
        // Only config.appDir is used to build this path.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), config.appDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    private String getNow() {
        DateTime dateTime = DateTime.now();
        int year = dateTime.getYear();
        String month = addZero(dateTime.getMonthOfYear());
        String day = addZero(dateTime.getDayOfMonth());
        String hour = addZero(dateTime.getHourOfDay());
        String minute = addZero(dateTime.getMinuteOfHour());
        String second = addZero(dateTime.getSecondOfMinute());
        // The resulting format is dd-MM-yyyy, HH_mm_ss, with a comma and a space between the date
        // and the time.
        String nowDate = day + "-" + month + "-" + year + ", " + hour + "_" + minute + "_" + second;
        return nowDate;
    }

    public String generateName(String number, String extension) {
        // For number 123 and extension mp3 the result is rec[123, <timestamp>].mp3; the number is
        // inserted as given, with no escaping.
        return "rec[" + number + ", " + getNow() + "]." + extension;
    }

    public File getRecordsDir() {
        File appDir = getAppDir();
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }
}
