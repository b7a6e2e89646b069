/*
 * Filters a fixed list of call records by source type and labels each kept record with how many
 * days ago it was made. getFilteredRecords caches one result list per filter value.
 * assignDateLabel sets each record's daysAgo and dateLabel in place, using the today or yesterday
 * strings or a date from formatDateLabel.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.content.Context;
import android.text.format.DateUtils;

import app.di.TextIds;

import utils.DisplayUtils;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class RecordGrouper {

    /**
     * Shared by all instances and created by the first constructor call.
     */
    private static Logs logger;

    private List records;
    private int recordCount;
    /**
     * Start of the current day, fixed when the object is built; the yesterday value is exactly one
     * day earlier.
     */
    private long todayStartMillis = DisplayUtils.startOfDay(Calendar.getInstance()).getTimeInMillis();
    private long yesterdayStartMillis = todayStartMillis - DateUtils.DAY_IN_MILLIS;
    private Calendar today;

    private List todayRecords, yesterdayRecords, olderRecords;
    int startYear, startMonth, startDay;

    private Map filteredCache;

    public RecordGrouper(List records) {
        if (logger == null) {
            logger = new Logs("myapp", "callrecorder.libraries", "SortRecords");
        }

        today = Calendar.getInstance();

        todayRecords = new ArrayList();
        yesterdayRecords = new ArrayList();
        olderRecords = new ArrayList();

        startYear = today.get(Calendar.YEAR);
        startMonth = today.get(Calendar.MONTH);
        startDay = today.get(Calendar.DAY_OF_MONTH);

        filteredCache = new HashMap<>();

        this.records = records;
        // Taken once here, so it does not follow later changes to the list's size.
        this.recordCount = records.size();
    }

    /**
     * Unless the millis exactly match one of the two day starts, returns the record's date as the
     * full month name in the default locale, then the day, a comma and the year.
     */
    private String formatDateLabel(Context context, long dateInMillis, Record record) {
        if (dateInMillis == todayStartMillis) {
            return context.getString(TextIds.today);
        } else if (dateInMillis == yesterdayStartMillis) {
            return context.getString(TextIds.yesterday);
        }

        Calendar newDate = Calendar.getInstance();
        newDate.setTimeInMillis(record.getTimestamp());

        return newDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + newDate.get(Calendar.DAY_OF_MONTH) +
                ", " + newDate.get(Calendar.YEAR);
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List getFilteredRecords(Context context, int filter) {
        try {
            // A cached list is returned as is, so labels from the first call are not recomputed
            // even after the day changes.
            List cached = (List) filteredCache.get(filter);
            if (cached != null) return cached;
        } catch (Exception e) {
            e.printStackTrace();
        }

        List result = new ArrayList();
        for (Record r : (List<Record>) records) {
            Calendar newDate = Calendar.getInstance();
            newDate.setTimeInMillis(r.getTimestamp());

            // Filter 2 keeps records with a positive source type, filter 0 the others, any other filter keeps all
            boolean shouldAdd = true;
            // For example a record with source type 1 is kept by filter 2, one with 0 or -1 is
            // kept by filter 0, and filter 1 keeps both.
            if (filter == 2) {
                shouldAdd = r.getSourceType() > 0;
            } else if (filter == 0) {
                shouldAdd = r.getSourceType() <= 0;
            }

            if (shouldAdd) {
                assignDateLabel(context, r);
                result.add(r);
            }
        }

        filteredCache.put(filter, result);

        return result;

    }

    public void assignDateLabel(Context context, Record r) {
        DateTime db = new DateTime(r.getTimestamp());
        DateTime now = DateTime.now();
        // Counts between local calendar dates, so a record from late last night is 1 day ago even
        // if only minutes old. A future timestamp gives a negative count and falls to the
        // formatted label.
        r.daysAgo = Days.daysBetween(db.toLocalDate(), now.toLocalDate()).getDays();
        if (r.daysAgo == 0) {
            r.dateLabel = context.getString(TextIds.today);
        } else if (r.daysAgo == 1) {
            r.dateLabel = context.getString(TextIds.yesterday);
        } else {
            r.dateLabel = formatDateLabel(context, db.getMillis(), r);
        }
    }
}
