package app.callerid;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.i18n.phonenumbers.Phonenumber;

import il.co.dorvinor.callrecorder.yoni.features.callerId.CallerIdRequest;
import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import od.PermissionsHelper;
import reporting.ErrorReporter;

/**
 * Contacts collection (only with the user's consent): sends the numbers of the phone's contacts
 * that were not sent before to the caller-ID service, and remembers them in the sent-contacts
 * cache once the service has taken them.
 */
final class CallerIdContactsCollector {
    private final Context context;
    private final PermissionsHelper permissionsHelper;
    private final ContactsCacheStore cacheStore;
    private final PhoneNumberParser parser;
    private final IdentifyApi api;

    CallerIdContactsCollector(Context context, PermissionsHelper permissionsHelper, ContactsCacheStore cacheStore,
                              PhoneNumberParser parser, IdentifyApi api) {
        this.context = context;
        this.permissionsHelper = permissionsHelper;
        this.cacheStore = cacheStore;
        this.parser = parser;
        this.api = api;
    }

    void start() {
        if (!permissionsHelper.hasRequiredPermissions()) {
            Logger.debug("contacts collection: permissions missing");
            return;
        }
        Set<String> sent = new HashSet<>(Arrays.asList(cacheStore.getSentContactsCache().split(",")));
        List<CallerIdRequest> requests = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                Phonenumber.PhoneNumber parsed = number == null ? null : parser.parse(number);
                if (parsed != null && sent.add(String.valueOf(parsed.getNationalNumber()))) {
                    requests.add(new CallerIdRequest(String.valueOf(parsed.getCountryCode()), String.valueOf(parsed.getNationalNumber()), number));
                }
            }
        }
        if (requests.isEmpty()) {
            return;
        }
        api.identify(requests)
                .subscribeOn(Schedulers.io())
                .subscribe(responses -> cacheStore.setSentContactsCache(String.join(",", sent)), ErrorReporter::report);
    }
}
