/*
 * Resolves batches of phone numbers to Person records, serving unexpired cache hits locally and
 * sending the rest to IdentifyApi in one call gated by CallerIdPolicy. lookup splits the distinct
 * inputs with resolveNumber into cached Persons and CallerIdRequests; the requests are fetched,
 * turned into Persons with a seven-day expiry, padded with one-hour placeholders for numbers the
 * API did not return, saved, and merged with the cache hits. Cache keys are national-number digits
 * from parse, which prefixes the SIM country's dialing code read once in the constructor. The same
 * instance is the PhoneNumberParser of the contacts collector that start() starts.
 */
package app.callerid;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import cache.CallerIdCache;
import logging.Logger;
import od.PermissionsHelper;
import reporting.ErrorReporter;
import app.timing.SettingsRepository;

import il.co.dorvinor.callrecorder.yoni.features.callerId.CallerIdRequest;
import il.co.dorvinor.callrecorder.yoni.features.callerId.CallerIdResponse;
import il.co.dorvinor.callrecorder.yoni.features.callerId.CollectorData;
import il.co.dorvinor.callrecorder.yoni.features.callerId.GDPRUtils;
import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Iso2Phone;
import il.co.dorvinor.callrecorder.yoni.features.callerId.LimitException;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Looks numbers up in the local cache first and sends only the misses and expired entries to the
 * remote API. Fetched results are saved to the cache, and the result is a map keyed by
 * Person.getOriginalNumber().
 */
public class CallerIdResolver implements PhoneNumberParser {
    private final Context context;
    /**
     * Decides per LookupMode whether a remote lookup may run; a refusal fails the lookup with
     * LimitException.
     */
    private final CallerIdPolicy limiter;
    private final IdentifyApi requestSource;
    /**
     * Local cache keyed by national-number digits; each entry carries an absolute expiry in epoch
     * milliseconds.
     */
    private final CallerIdCache contactStore;
    private final SettingsRepository responseSource;
    private final CallerIdContactsCollector resolver;
    private final PhoneNumberUtil phoneUtil;
    /**
     * Upper-case SIM ISO country, or null when it could not be read; the default region for parse.
     */
    private final String countryCode;
    /**
     * Used as bare digits: parse puts "+" in front of it and buildRequest passes it to
     * Integer.valueOf.
     */
    private final String dialingCode;

    public CallerIdResolver(
            Context context,
            IdentifyApi requestSource,
            CallerIdPolicy limiter,
            CallerIdCache contactStore,
            SettingsRepository responseSource,
            PermissionsHelper permissionsHelper,
            ContactsCacheStore cacheStore) {

        this.context = context;
        this.requestSource = requestSource;
        this.limiter = limiter;
        this.contactStore = contactStore;
        this.responseSource = responseSource;

        // The collector gets this resolver as its PhoneNumberParser and shares the same
        // IdentifyApi.
        this.resolver = new CallerIdContactsCollector(context,
                permissionsHelper,
                cacheStore,
                this,
                requestSource);

        phoneUtil = PhoneNumberUtil.getInstance();
        countryCode = readSimCountry(context);
        dialingCode = countryCode != null ? Iso2Phone.getPhone(countryCode) : null;
    }


    /**
     * Gives each request's original input to the fetched record with the same number, or appends a
     * placeholder with empty name, no spam, zero reports and a one-hour expiry, so a miss is
     * cached briefly. knownNumbers is changed and returned; matched records leave the copy
     * originalList, so two requests with the same national number cannot claim one record.
     */
    private List mergeRequests(List requests, List knownNumbers) {
        List originalList = new ArrayList(knownNumbers);

        for (Object item : requests) {
            CallerIdRequest request = (CallerIdRequest) item;
            Person matchedRecord = null;

            for (Object recordItem : originalList) {
                Person record = (Person) recordItem;
                if (request.number.equals(record.getNumber())) {
                    matchedRecord = record;
                    break;
                }
            }

            if (matchedRecord == null) {
                matchedRecord = new Person(request.originalNumber
                        , ""
                        , request.number
                        , String.valueOf(request.prefix)
                        , false
                        , 0
                        , expiryMillis(1));

                knownNumbers.add(matchedRecord);
            } else {
                matchedRecord.setOriginalNumber(request.originalNumber);
                originalList.remove(matchedRecord);
            }
        }

        return knownNumbers;
    }

    /**
     * The literal "Private number" becomes a bare Person and is never looked up. Otherwise the key
     * is the parsed national number, or the raw input if parsing fails or gives 0; input parsing
     * to national number 2079460000 is looked up as "2079460000".
     */
    private CollectorData resolveNumber(String number) {
        if (number.equals("Private number")) {
            return new CollectorData(new Person(number));
        }
        Phonenumber.PhoneNumber phoneNumber = parse(number);
        String localNumber = phoneNumber == null || phoneNumber.getNationalNumber() == 0 ? number :
                String.valueOf(phoneNumber.getNationalNumber());
        Person dbRecordItem = contactStore.find(localNumber);
        if (dbRecordItem != null) {
            // An expired hit is deleted and treated as a miss; a live hit takes this input as its
            // original number, so the result map is keyed by what the caller passed.
            boolean hasExpired = dbRecordItem.getExpirationDate() < DateTime.now().getMillis();
            if (hasExpired) {
                contactStore.delete(dbRecordItem);
                return new CollectorData(buildRequest(number, phoneNumber));
            } else {
                dbRecordItem.setOriginalNumber(number);
                return new CollectorData(dbRecordItem);
            }
        }
        return new CollectorData(buildRequest(number, phoneNumber));
    }

    /**
     * The response number fills both number and original number until mergeRequests replaces the
     * original; records live 168 hours, seven days.
     */
    private Person toRecord(CallerIdResponse response) {
        String name = capitalizeWords(response.name);
        return new Person(response.number
                , name
                , response.number
                , response.prefix
                , response.spam
                , response.totalSpamReports
                , expiryMillis(168));
    }

    private long expiryMillis(int hours) {
        return DateTime.now().plusHours(hours).getMillis();
    }

    /**
     * A parsed number gives its country code and national digits; otherwise the SIM dialing code
     * and the raw input are used.
     */
    private CallerIdRequest buildRequest(String originalNumber, Phonenumber.PhoneNumber phoneNumber) {
        int prefix;
        String number;
        if (phoneNumber != null) {
            prefix = phoneNumber.getCountryCode();
            number = String.valueOf(phoneNumber.getNationalNumber());
        } else {
            prefix = Integer.valueOf(dialingCode);
            number = originalNumber;
        }
        return new CallerIdRequest(String.valueOf(prefix), number, originalNumber);
    }

    /**
     * Any failure, such as no telephony service or no SIM country, is logged and reported and
     * gives null.
     */
    private String readSimCountry(Context context) {
        String simCountry = null;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simCountry = tm.getSimCountryIso().toUpperCase(Locale.ROOT);
        } catch(Exception e) {
            Logger.d(e);
            ErrorReporter.report(e);
        }
        return simCountry;
    }


    private SingleSource fetchByMode(LookupMode mode, List numbers) {
        return fetchOrEmpty(numbers, mode);
    }

    /**
     * An empty list completes with an empty list without asking the policy or the API. A refusal
     * gives LimitException, which passes through the zips in lookup and fails the whole lookup,
     * cache hits included.
     */
    private Single fetchOrEmpty(List numbers, LookupMode mode) {
        List particles = numbers;
        return particles.size() > 0
                ? (limiter.shouldProcess(mode)
                ? requestSource.identify(numbers)
                : Single.error(new LimitException()))
                : Single.just(new ArrayList());
    }

    /**
     * Cache hits go in first, then fetched records. A later record replaces an earlier one only
     * when the earlier has an empty name, so a named cache hit wins over a fetched record while an
     * unnamed one gives way.
     */
    private Map mergeByNumber(List knownNumbers, List suggested) {
        Map<String, Person> dataMap = new HashMap<String, Person>();
        for (Object item : knownNumbers) {
            Person record = (Person) item;

            String key = record.getOriginalNumber();
            //do not replace existing number that has name
            if (dataMap.containsKey(key) && !TextUtils.isEmpty(dataMap.get(key).getName())) continue;
            dataMap.put(key, record);
        }

        for (Object item : suggested) {
            Person record = (Person) item;

            String key = record.getOriginalNumber();
            //do not replace existing number that has name
            if (dataMap.containsKey(key) && !TextUtils.isEmpty(dataMap.get(key).getName())) continue;
            dataMap.put(key, record);
        }

        return dataMap;
    }

    /**
     * Empty pieces are skipped and add no space, so runs of spaces collapse: " john  doe " splits
     * to ["", "john", "", "doe"] and returns "John Doe".
     */
    private String capitalizeWords(String input) {
        String result = "";
        String[] splited = input.split(" ");

        for (int i = 0; i < splited.length; i++) {
            String word = splited[i];

            if (word.length() == 0) {
                continue;
            }
            result += word.substring(0, 1).toUpperCase(Locale.US);

            if (word.length() > 1)
                result += word.substring(1);

            if (i < splited.length - 1)
                result += " ";
        }
        return result;
    }


    private void saveRecords(List data) {
        if (data.size() > 0)
            contactStore.saveAll(data);
    }

    /**
     * Drops one leading 0 and prefixes "+" and the dialing code unless the input starts with "+";
     * with code "44", "02079460000" becomes "+442079460000". On failure it reports the attempt and
     * reparses the zero-stripped input with countryCode as region; a second failure is also
     * reported and null is returned.
     */
    @Override
    public Phonenumber.PhoneNumber parse(String number) {
        Phonenumber.PhoneNumber phoneNumber = null;

        if (number.startsWith("0"))
            number = number.substring(1);
        String prefix = number.startsWith("+") ? "" : "+" + dialingCode;
        String parsed = prefix + number;

        try {
            phoneNumber = phoneUtil.parse(parsed, countryCode);
            if (phoneNumber == null)
                throw new NullPointerException("phoneNumber is NULL");
        } catch (Exception e) {
            ErrorReporter.setKey("parsed_number",parsed);
            ErrorReporter.setKey("country_code",countryCode);
            ErrorReporter.report(e);

            try {
                phoneNumber = phoneUtil.parse(number, countryCode);
                if (phoneNumber == null)
                    throw new NullPointerException("phoneNumber is NULL");
            } catch (NumberParseException | NullPointerException e2) {
                ErrorReporter.setKey("parsed_number",number);
                ErrorReporter.setKey("country_code",countryCode);
                ErrorReporter.report(e2);
            }
        }
        return phoneNumber;
    }

    public synchronized Single lookupCommon(List numbers) {
        return lookup(numbers, LookupMode.COMMON);
    }

    /**
     * The lock covers only building the chain; cache reads, the API call and saves run when the
     * returned Single is subscribed, on the io scheduler.
     */
    public synchronized Single lookup(List numbers, LookupMode mode) {
        // Protected countries get an empty map with no cache or network access.
        if (GDPRUtils.isProtectedCountry(context))
            return Single.just(new HashMap<String, Person>());
        Observable separated =
                Observable.fromIterable(numbers)
                        .distinct()
                        .map( number -> resolveNumber(((String) number)));

        Single fetchedFromDb =
                separated
                        .filter( result -> ((CollectorData)result).isCached())
                        .map( result -> ((CollectorData)result).getPerson())
                        .toList();

        Single requests =
                separated
                        .filter( result -> ((CollectorData)result).isRequest())
                        .map( result -> ((CollectorData)result).getRequest())
                        .toList();

        Single out = requests
                .flatMap( requestList -> fetchByMode(mode, (List) requestList))
                .flatMapObservable( responses -> Observable.fromIterable((Iterable)responses))
                .map( response -> toRecord((CallerIdResponse) response))
                .toList();

        // Zipping with the request list lets mergeRequests restore original inputs and add
        // placeholders.
        out = Single.zip(requests, out,
                (requestList, records) -> { return mergeRequests((List) requestList, (List) records); });

        // Saved before merging, so later lookups hit the cache until each record expires.
        out = out.doOnSuccess( records -> {
                    saveRecords((List) records);
                }
        );

        out = Single.zip(fetchedFromDb, out, (cached, fetched) -> {
            return mergeByNumber((List)cached, (List)fetched);
        });

        return out.subscribeOn(Schedulers.io());
    }

    public void start() {
        resolver.start();
    }
}
