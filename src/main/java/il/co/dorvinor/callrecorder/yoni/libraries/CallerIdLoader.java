/*
 * Sends numbers from recent recordings that have no matching phone contact to CallerIdResolver and
 * passes the resulting map to a callback. load runs the work on an io thread. There,
 * toMissingNumbers filters the records through ContactLookup and lookupCommon resolves the
 * remaining numbers. The result comes back on the main thread to notifyResult, and errors go to
 * handleError.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.text.TextUtils;

import util.ErrorReporter;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.callerid.CallerIdResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;

public class CallerIdLoader {

    private CallerIdResolver collector;
    private Activity activity;
    private Callback callback;

    /**
     * Its cache is static, so contacts found through other ContactLookup instances are reused
     * here.
     */
    private ContactLookup contactLookup;

    public CallerIdLoader(Activity activity, CallerIdResolver collector, Callback callback) {
        this.collector = collector;
        this.activity = activity;
        this.callback = callback;
        contactLookup = new ContactLookup(activity);
    }

    /**
     * Checks only the first 20 records and keeps each non-empty number that has no contact once,
     * in first-seen order. Example: from 25 records where records 2 and 5 share an unknown number,
     * that number appears once and records 21 to 25 are never examined. A lookup that throws
     * counts as no contact, so its number is kept.
     */
    private List toMissingNumbers(List<Record> records) {
        Set<String> numbers = new LinkedHashSet<>();
        for (int i = 0, n = Math.min(records.size(), 20) ; i < n ; i++) {
            if (!TextUtils.isEmpty(records.get(i).getNumber())) {
                ContactLookup.ContactInfo contactInfo = null;
                try {
                    contactInfo = contactLookup.findContact(records.get(i).getNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (contactInfo == null) {
                    numbers.add(records.get(i).getNumber());
                }
            }
        }

        return new ArrayList(numbers);
    }

    private void handleError(Throwable error) {
        ErrorReporter.report(error);
        Logger.error(error, "caller-id lookup failed");
    }

    /**
     * Drops the result when the activity is gone or finishing, or when the map is null or empty,
     * so the callback only sees non-empty results on a live screen.
     */
    private void notifyResult(Map results) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (results == null || results.size() == 0) {
            return;
        }

        if (callback != null) {
            callback.onResult(results);
        }
    }

    /**
     * Returns at once for null or empty input. The pipeline is asynchronous, so load returns
     * before any lookup happens.
     */
    public void load(List<Record> records) {
        // the Settings switch "auto_detect_caller" (on by default) turns the lookup off
        if (records == null || records.size() == 0 || !new PreferenceStore(activity).getBoolean("auto_detect_caller", true)) {
            return;
        }

        Single.just(records)
                .subscribeOn(Schedulers.io())
                .map(c -> toMissingNumbers(c))
                .flatMap(c -> (Single<Map>) collector.lookupCommon(c))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> notifyResult(m), e -> handleError(e));
    }

    public interface Callback {
        void onResult(Map result);
    }
}
