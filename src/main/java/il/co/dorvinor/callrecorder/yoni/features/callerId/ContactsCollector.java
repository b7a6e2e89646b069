/*
 * Resolves phone numbers to caller identities, checking the local CallerIdDatabase first and
 * sending the rest to IdentifyApi in one batch. numbersToNames removes duplicate numbers and sorts
 * each one through checkCache into a cached Person or a CallerIdRequest. Server replies become
 * Persons that expire after a week, and numbers the server did not answer get placeholder Persons
 * that expire after an hour. Those are saved and merged with the cached ones into a map keyed by
 * the number as the caller passed it. reportAsSpam posts a report and marks a cached entry as spam
 * on success. Both parse numbers against the SIM country and its dialing prefix, which are read
 * once in the constructor.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.features.callerId.db.CallerIdDatabase;
import il.co.dorvinor.callrecorder.yoni.libraries.ConfigCenter;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import timber.log.Timber;

@Singleton
public class ContactsCollector {
    /**
     * Lifetime in hours of a Person built from a server answer, so 24 * 7 = 168 hours are added to
     * now by getExpirationDate.
     */
    private final static int GOOD_CACHE = 24 * 7; // one week
    /**
     * Short lifetime for placeholder Persons of unanswered numbers, so these are asked again after
     * an hour.
     */
    private final static int BAD_CACHE = 1; // one hour

    private final Context context;
    private final IdentifyApi api;

    private final PhoneNumberUtil phoneUtil;
    private final String countryCode;
    private final String devicePrefix;
    private final CallerIdDatabase cache;
    private final ConfigCenter configCenter;
    private final ApiLimiter apiLimiter;

    @Inject
    public ContactsCollector(Context context, IdentifyApi api, ApiLimiter limiter,
                             CallerIdDatabase database, ConfigCenter configCenter,
                             PermissionsHelper permissionsHelper) {
        this.context = context;
        this.api = api;
        this.apiLimiter = limiter;
        this.cache = database;
        this.configCenter = configCenter;
        phoneUtil = PhoneNumberUtil.getInstance();

        countryCode = getSimCountry(context);
        // devicePrefix is null when the SIM country could not be read; parseNumber and getRequest
        // build on it.
        devicePrefix = countryCode != null ? Iso2Phone.getPhone(countryCode) : null;
    }

    /**
     * Matches each request to the server Person with the same parsed number and adds a placeholder
     * for every request that got no answer; the response list is changed in place and returned.
     */
    private List<Person> addBadRequests(List<CallerIdRequest> requests, List<Person> response) {
        List<Person> toRemove = new ArrayList<>(response);

        for (CallerIdRequest request : requests) {
            Person person = null;
            for (Person person1 : toRemove) {
                if (request.number.equals(person1.getNumber())) {
                    person = person1;
                    break;
                }
            }
            // No server answer: empty name, not spam, zero reports, expiring after BAD_CACHE
            // hours.
            if (person == null) {
                person = new Person(request.originalNumber, "", request.number, String.valueOf(request.prefix), false, 0, getExpirationDate(BAD_CACHE));
                response.add(person);
            } else {
                // The server only knows the parsed number, so the caller's original string is
                // copied back for mergeLists to key on; removing the match lets each server entry
                // serve one request.
                person.setOriginalNumber(request.originalNumber);
                toRemove.remove(person);//no need to check again
            }
        }

        return response;
    }

    private CollectorData checkCache(String number) {
        // This literal skips parsing and lookup and is returned as a cached Person built from the
        // string itself.
        if (number.equals("Private number")) {
            return new CollectorData(new Person(number));
        } else {
            Person person;
            Phonenumber.PhoneNumber phoneNumber = parseNumber(number);

            // The cache is keyed by national number, e.g. "+972501234567" parses to 501234567; the
            // raw string is used when parsing fails or yields 0.
            String parsedNumber = phoneNumber == null || phoneNumber.getNationalNumber() == 0 ? number : String.valueOf(phoneNumber.getNationalNumber());

            person = cache.getPerson(parsedNumber);

            if (person != null) {
                // An expired entry is deleted and the number is asked of the server again.
                if (person.getExpirationDate() < DateTime.now().getMillis()) {
                    cache.removePerson(person);
                    return new CollectorData(getRequest(number, phoneNumber));
                } else {
                    person.setOriginalNumber(number);
                    return new CollectorData(person);
                }
            } else {
                return new CollectorData(getRequest(number, phoneNumber));
            }
        }
    }

    /**
     * The server number fills both number and original number; addBadRequests later replaces the
     * original with the caller's string.
     */
    private Person convertToPerson(CallerIdResponse response) {
        return new Person(response.number, parseName(response.name), response.number, response.prefix, response.spam, response.totalSpamReports, getExpirationDate(GOOD_CACHE));
    }

    private long getExpirationDate(int hours) {
        return DateTime.now().plusHours(hours).getMillis();
    }

    /**
     * Uses the parsed country code and national number, or the device prefix and the raw string
     * when parsing failed; the original string travels along so the reply can be mapped back.
     */
    private CallerIdRequest getRequest(String number, Phonenumber.PhoneNumber phoneNumber) {
        int prefix;
        String parsedPhone;

        if (phoneNumber != null) {
            prefix = phoneNumber.getCountryCode();
            parsedPhone = String.valueOf(phoneNumber.getNationalNumber());
        } else {
            prefix = Integer.valueOf(devicePrefix);
            parsedPhone = number;
        }

        return new CallerIdRequest(String.valueOf(prefix), parsedPhone, number);
    }

    /**
     * Any failure, such as a missing telephony service, is logged and gives null.
     */
    private String getSimCountry(Context context) {
        String simCountry = null;
        try {
            simCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            Timber.e(e);
            AppCrashlytics.logException(e);
        }
        return simCountry;
    }

    /**
     * An empty batch completes with an empty list without calling the API or asking the limiter.
     */
    private Single<List<CallerIdResponse>> makeIdRequest(List<CallerIdRequest> request, RequestSource source) {
        if (request.size() > 0) {
            // A refused batch errors with LimitException, which fails the whole zip in
            // numbersToNames.
            if (apiLimiter.isAllowed(source)) {
                return api.identify(request);
            } else {
                return Single.error(new LimitException());
            }

        } else {
            return Single.just(new ArrayList<>());
        }
    }

    /**
     * Spam reports always count against the COMMON source; success is reported as 0.
     */
    private Single<Integer> makeSpamRequest(CallerIdRequest request) {
        if (apiLimiter.isAllowed(RequestSource.COMMON)) {
            return api.reportSpam(request).toSingle(() -> 0);
        } else {
            return Single.error(new LimitException());
        }
    }

    /**
     * Keys by original number, cache entries first; a later entry replaces an earlier one unless
     * the earlier one already has a non-empty name.
     */
    private Map<String, Person> mergeLists(List<Person> fromCache, List<Person> fromServer) {
        Map<String, Person> map = new HashMap<>();
        for (Person person : fromCache) {
            String key = person.getOriginalNumber();
            if (!(map.containsKey(key) && !TextUtils.isEmpty(map.get(key).getName()))) {
                map.put(key, person);
            }
        }
        for (Person person : fromServer) {
            String key = person.getOriginalNumber();
            if (!(map.containsKey(key) && !TextUtils.isEmpty(map.get(key).getName()))) {
                map.put(key, person);
            }
        }
        return map;
    }

    /**
     * Capitalises the first letter of each space-separated word and keeps the rest as is; empty
     * pieces from doubled spaces are dropped, e.g. "john  smith" splits to ["john", "", "smith"]
     * and gives "John Smith".
     */
    private String parseName(String name) {
        String[] sub = name.split(" ");
        String finalString = "";

        for (int i = 0; i < sub.length; i++) {
            String str = sub[i];
            if (str.length() != 0) {
                finalString += str.substring(0, 1).toUpperCase(Locale.US);
                if (str.length() > 1) {
                    finalString += str.substring(1);
                }
                if (i < sub.length - 1) {
                    finalString += " ";
                }
            }
        }

        return finalString;
    }

    /**
     * Skips the database call for an empty list.
     */
    private void saveToCache(List<Person> personList) {
        if (personList.size() > 0) {
            cache.savePeople(personList);
        }
    }

    /**
     * The save runs on the io scheduler without waiting for its result.
     */
    private void updateLocalAsSpam(Person result) {
        result.setSpam(true);
        cache.savePerson(result).subscribeOn(Schedulers.io()).subscribe();
    }

    public synchronized Single<Map<String, Person>> numbersToNames(List<String> numbers) {
        return numbersToNames(numbers, RequestSource.COMMON);
    }

    /**
     * The lock only covers building the chain; the work runs on the io scheduler when the result
     * is subscribed.
     */
    public synchronized Single<Map<String, Person>> numbersToNames(List<String> numbers, RequestSource source) {
        // In a protected country no lookup or request is made and the map is empty.
        if (GDPRUtils.isProtectedCountry(context)) {
            return Single.just(new HashMap<>());
        }

        Observable<CollectorData> data = Observable.fromIterable(numbers)
                .distinct()
                .map(this::checkCache);

        Single<List<Person>> cached = data.filter(CollectorData::isCached)
                .map(CollectorData::getPerson)
                .toList();

        Single<List<CallerIdRequest>> requestList = data.filter(CollectorData::isRequest)
                .map(CollectorData::getRequest)
                .toList();

        // Pairs the request list with the server replies so addBadRequests can see which requests
        // went unanswered; the combined list is cached before merging.
        Single<List<Person>> requests = Single.zip(requestList,
                requestList.flatMap(list -> makeIdRequest(list, source))
                        .flatMapObservable(Observable::fromIterable)
                        .map(this::convertToPerson)
                        .toList(),
                this::addBadRequests)
                .doOnSuccess(this::saveToCache);

        return Single.zip(cached, requests, this::mergeLists).subscribeOn(Schedulers.io());
    }

    /**
     * Strips one leading 0 and prepends "+" and the device prefix unless the string starts with
     * "+", e.g. prefix "972" and "0501234567" give "+972501234567"; the result is null when both
     * attempts fail.
     */
    public Phonenumber.PhoneNumber parseNumber(String str) {
        if (str.startsWith("0")) {
            str = str.substring(1);
        }

        String fullPhone = (str.startsWith("+") ? "" : "+" + devicePrefix) + str;

        Phonenumber.PhoneNumber phoneNumber = null;

        try {
            phoneNumber = phoneUtil.parse(fullPhone, countryCode);
            if (phoneNumber == null) {
                throw new NullPointerException("phoneNumber is NULL");
            }
        } catch (Exception e) {
            AppCrashlytics.setString("parsed_number", fullPhone);
            AppCrashlytics.setString("country_code", countryCode);
            AppCrashlytics.logException(e);
            // Second attempt parses the stripped string alone with the SIM country as default
            // region.
            try {
                phoneNumber = phoneUtil.parse(str, countryCode);
                if (phoneNumber == null) {
                    throw new NullPointerException("phoneNumber is NULL");
                }
            } catch (NumberParseException | NullPointerException e1) {
                AppCrashlytics.setString("parsed_number", str);
                AppCrashlytics.setString("country_code", countryCode);
                AppCrashlytics.logException(e1);
            }
        }

        return phoneNumber;
    }

    /**
     * Parsing and the cache lookup run at subscription, on the subscriber's thread, because they
     * sit inside flatMap.
     */
    public Single<Integer> reportAsSpam(String str) {
        return Single.just(str).flatMap(number -> {
            Person person;
            Phonenumber.PhoneNumber phoneNumber = parseNumber(number);

            String parsedNumber = phoneNumber == null || phoneNumber.getNationalNumber() == 0 ? number : String.valueOf(phoneNumber.getNationalNumber());

            person = cache.getPerson(parsedNumber);

            if (person != null) {
                // Already marked as spam: answers 2 without calling the API.
                if (person.isSpam()) {
                    return Single.just(2);
                } else {
                    // The cached copy is marked as spam only after the report succeeds.
                    return makeSpamRequest(getRequest(number, phoneNumber)).doOnSuccess(s -> updateLocalAsSpam(person));
                }
            } else {
                return makeSpamRequest(getRequest(number, phoneNumber));
            }
        });
    }
}
