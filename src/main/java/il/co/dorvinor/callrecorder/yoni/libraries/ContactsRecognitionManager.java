/*
 * Finds the phone numbers in recent call records that have no match among the device contacts, and
 * asks a ContactsCollector to resolve names for them. getNames runs the matching on an io thread
 * and flatMaps into the collector's numbersToNames. It then delivers the resulting map to the
 * listener on the main thread. Failures go to AppCrashlytics and Timber instead of the listener.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.text.TextUtils;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactsCollector;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ContactsRecognitionManager {
    /**
     * Caps how many leading records are examined per call; a list of 30 records checks only the
     * first 20.
     */
    private static final int NUMBER_OF_RECORDS_TO_CHECK = 20;

    private ContactsCollector contactsCollector;
    private Activity activity;
    private OnNamesReceivedListener onNamesReceivedListener;
    private Contacts contacts;

    public interface OnNamesReceivedListener {
        void onNamesReceived(Map<String, Person> numberToNameMap);
    }

    public ContactsRecognitionManager(Activity activity, ContactsCollector contactsCollector, OnNamesReceivedListener onNamesReceivedListener) {
        this.contactsCollector = contactsCollector;
        this.activity = activity;
        this.onNamesReceivedListener = onNamesReceivedListener;
        contacts = new Contacts(activity);
    }

    /**
     * Despite its name, existingPhoneNumbers collects the numbers that did not match a contact.
     * The LinkedHashSet removes duplicates and keeps first-seen order, so records A, B, A with no
     * matches yield [A, B]. Records with empty numbers are skipped, and a failed lookup counts as
     * unmatched.
     */
    private List<String> getUnmatchedRecords(List<Record> searchRecords) {
        Set<String> existingPhoneNumbers = new LinkedHashSet<>();


        int recordsPassTreshold = Math.min(searchRecords.size(), NUMBER_OF_RECORDS_TO_CHECK);
        Contacts.Contact contact;

        for (int i = 0; i < recordsPassTreshold; i++) {
            if (!TextUtils.isEmpty(searchRecords.get(i).getPhoneNumber())) {
                contact = null;
                try {
                    contact = contacts.byPhoneNumber(searchRecords.get(i).getPhoneNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (contact == null) {
                    existingPhoneNumbers.add(searchRecords.get(i).getPhoneNumber());
                }
            }
        }

        return new ArrayList<>(existingPhoneNumbers);
    }

    private void handleError(Throwable throwable) {
        AppCrashlytics.logException(throwable);
        Timber.e(throwable);
    }

    private void handleSuccess(Map<String, Person> numberToNameMap) {
        // Results are dropped when the activity is gone or finishing, or when the map is null or
        // empty, so the listener sees only non-empty maps while the screen is alive.
        if (activity != null && !activity.isFinishing() && numberToNameMap != null && numberToNameMap.size() != 0) {
            if (onNamesReceivedListener != null) {
                onNamesReceivedListener.onNamesReceived(numberToNameMap);
            }
        }
    }

    /**
     * Null or empty input returns at once without starting the Rx chain.
     */
    public void getNames(List<Record> searchRecords) {
        if (searchRecords == null || searchRecords.size() == 0) {
            return;
        }

        Single.just(searchRecords)
                .subscribeOn(Schedulers.io())
                .map(this::getUnmatchedRecords)
                .flatMap(contactsCollector::numbersToNames)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccess, this::handleError);
    }
}
