/*
 * Filters a fixed list of call records by direction and labels each kept record with a day header.
 * Each filtered list is cached in a map keyed by filter code. The constructor fixes midnight of
 * today and of yesterday. sort then runs updateDate on each kept record, which writes
 * record.dateId as whole calendar days before today and record.date as the today or yesterday
 * string or a "Month day, year" title. A cached list comes back unchanged on later calls, so its
 * labels date from the first sort with that filter.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.content.Context;

import utils.DisplayUtils;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class SortRecords {

    private static final String LOG_TAG = "myapp";
    private static final String LIBRARY_NAME = "callrecorder.libraries";
    private static final String CLASS_NAME = "SortRecords";
    private static Logs logs;
    // number of milliseconds in a day
    private static final long DAY = 24 * 60 * 60 * 1000L;
    // number of milliseconds in a week
    public static final long WEEK = 7 * DAY;
    // number of days counted per year
    private static final int DAYS_OF_YEAR = 365;
    private static final int MINUTE = 60;
    private static final int HOUR = 3600;

    public static final int FILTER_ONLY_INCOMING_CALLS = 0;
    public static final int FILTER_ALL_CALLS = 1;
    public static final int FILTER_ONLY_OUTPUT_CALLS = 2;

    private long todayMillis;
    private long yestedayMillis = (todayMillis - DAY);
    private Calendar calendar = Calendar.getInstance();
    private List<Record> today;
    private List<Record> yesterday;
    private List<Record> older;

    int year;
    int month;
    int day;

    /**
     * Keyed by filter code; the same Record objects can sit in several cached lists and carry the
     * labels of whichever sort touched them last.
     */
    private Map<Integer, List<Record>> lists = new HashMap<>();
    private List<Record> recordsList;
    private int totalNumberOfCalls;

    public SortRecords(List<Record> recordsList) {

        // Recomputes yestedayMillis from the real todayMillis; the field initializer above ran
        // while todayMillis was still 0.
        this.todayMillis = DisplayUtils.startOfDay(Calendar.getInstance()).getTimeInMillis();
        this.yestedayMillis = (this.todayMillis - DAY);
        if (logs == null) {
            logs = new Logs(LOG_TAG, LIBRARY_NAME, CLASS_NAME);
        }
        this.today = new ArrayList<>();
        this.yesterday = new ArrayList<>();
        this.older = new ArrayList<>();
        this.year = this.calendar.get(Calendar.YEAR);
        this.month = this.calendar.get(Calendar.MONTH);
        this.day = this.calendar.get(Calendar.DAY_OF_MONTH);

        this.recordsList = recordsList;
        // Counts all records before any filtering.
        this.totalNumberOfCalls = this.recordsList.size();
    }

    private static String getDate(Context context, DateTime dateTime) {
        int month = dateTime.getMonthOfYear();
        int day = dateTime.getDayOfMonth();
        int year = dateTime.getYear();
        return context.getResources().getStringArray(R.array.months)[month - 1] + " " + day + ", " + year;
    }

    private String getHeaderTitle(Context context, long startTimeInMillis, Record record) {
        if (startTimeInMillis == this.todayMillis) {
            return context.getString(R.string.today);
        } else if (startTimeInMillis == this.yestedayMillis) {
            return context.getString(R.string.yesterday);
        } else {
            // Builds the title from the record's own start time, with the month name in the
            // default locale, e.g. "Month 4, Year" in that pattern.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(record.getStartRecord());
            String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            return monthName + " " + calendar.get(Calendar.DAY_OF_MONTH) + ", " + calendar.get(Calendar.YEAR);
        }
    }

    public int getTotalNumberOfCalls() {
        return this.totalNumberOfCalls;
    }

    public List<Record> sort(Context context, int filterCalls) {
        List<Record> arrayList;
        boolean addToList;
        try {
            // Returns the same list instance as before, without relabelling the records.
            if ((arrayList = this.lists.get(filterCalls)) != null) {
                return arrayList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayList = new ArrayList<>();
        for (Record record : this.recordsList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(record.getStartRecord());
            // isOutgoingCall above zero means outgoing, and the incoming filter keeps zero or
            // below; any other code, FILTER_ALL_CALLS included, keeps every record.
            if (filterCalls == FILTER_ONLY_OUTPUT_CALLS) {
                addToList = (record.isOutgoingCall() > 0);
            } else if (filterCalls == FILTER_ONLY_INCOMING_CALLS) {
                addToList = (record.isOutgoingCall() <= 0);
            } else {
                addToList = true;
            }
            if (addToList) {
                updateDate(context, record);
                arrayList.add(record);
            }
        }
        this.lists.put(filterCalls, arrayList);
        return arrayList;
    }

    public void updateDate(Context context, Record record) {
        DateTime recordDate = new DateTime(record.getStartRecord());

        DateTime now = DateTime.now();
        // Calendar days between the two local dates, so leap years count right.
        record.dateId = Days.daysBetween(recordDate.toLocalDate(), now.toLocalDate()).getDays();

        switch (record.dateId) {
            case 0:
                // today
                record.date = context.getString(R.string.today);
                break;
            case 1:
                // yesterday
                record.date = context.getString(R.string.yesterday);
                break;
            default:
                // older
                record.date = getHeaderTitle(context, recordDate.getMillis(), record);
        }
    }
}
