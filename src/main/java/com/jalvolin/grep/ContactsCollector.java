/*
 * Resolves phone numbers to caller names and spam flags through a remote JSON API. It keeps a
 * one-week cache per country code and a record of locally reported numbers, both in one private
 * SharedPreferences file. The constructor reads the SIM country, turns it into a dialing code
 * through Iso2Phone, and opens the preferences together with a single editor that every write goes
 * through. numbersToNames normalises each number with parseNumber, answers what it can from the
 * cache, sends the rest in one "identify" POST, then stores and returns the matches; it returns an
 * empty map when GDPRUtils reports a protected country. reportAsSpam posts one number to
 * "spamReport" and records it so later calls with the same string skip the request.
 */
package com.jalvolin.grep;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsCollector {

    private static final String READ_CONTACTS_PERMISSION = "android.permission.READ_CONTACTS";

    /**
     * Cached copy of contacts and users names.
     */
    public static final String PREF_FILE_KEY = "contacts_pref_dumbo";
    /**
     * Preference key for a JSON object that maps each reported raw number string to true;
     * isReportedNumber reads it and markNumberAsReported rewrites it whole.
     */
    public static final String PREF_SPAM_REPORT_KEY = "spamReports";

    /**
     * Each country calling code gets its own preference entry: code 44 is stored under "cache_44"
     * and holds a JSON object keyed by national number.
     */
    public static final String PREF_CACHE_NAMES_PREFIX = "cache_";
    public static final String PREF_CONTACTS_KEY = "contacts_cache";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * request appends the method name to this base, so the "identify" method posts to API_URL +
     * "identify".
     */
    public static final String API_URL = "https://contacts-api.example/";

    private PhoneNumberUtil phoneUtil;
    private Map<String, JSONObject> result;
    private JSONObject cacheContacts;
    /**
     * One editor is shared by every write path; each writer puts its key and then commits
     * synchronously, so the data is on disk before the method returns.
     */
    private SharedPreferences.Editor sharedPrefEditor;
    private SharedPreferences sharedPref;
    /**
     * Upper-cased SIM country ISO code, or null when the telephony lookup throws.
     */
    private String countryCode;
    /**
     * Dialing code text from Iso2Phone for countryCode, for example "49" for "DE"; null when there
     * is no SIM country or the code is not in the table.
     */
    private String prefix;

    private Context context;

    public ContactsCollector(Context context) {
        this.context = context;
        this.phoneUtil = PhoneNumberUtil.getInstance();
        this.countryCode = getSimCountry(context);
        // The dialing code is looked up only once, here; a SIM change during this object's
        // lifetime is not picked up.
        this.prefix = countryCode != null ? Iso2Phone.getPhone(countryCode) : null;
        this.sharedPref = getSharedPref();
        this.sharedPrefEditor = this.sharedPref.edit();
    }

    /**
     * The duplicate check uses the raw input string, while the server gets the parsed country code
     * and national number, so two spellings of one number count as separate local reports. Any
     * failure, network included, is logged and swallowed. markNumberAsReported runs only after
     * request returns without throwing, so a failed report is tried again on the next call.
     */
    public void reportAsSpam(String number) {
        try {
            Phonenumber.PhoneNumber parsed = parseNumber(number);
            String filteredNumber = String.valueOf(parsed.getNationalNumber());

            if (isReportedNumber(number)) {
                return;
            }

            JSONObject reportNumber = new JSONObject();
            reportNumber.put("prefix", parsed.getCountryCode());
            reportNumber.put("number", filteredNumber);

            request("spamReport", reportNumber.toString());

            markNumberAsReported(number);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The returned map is keyed by the caller's original strings. Numbers that fail to parse, that
     * the server does not know, or whose reply is malformed are simply absent. Cached numbers
     * never reach the network, and all uncached ones share a single request.
     */
    public Map<String, Person> numbersToNames(List<String> numbers) {
        Map<String, Person> result = new HashMap<>();

        // disabled GDPR countries
        if (GDPRUtils.isProtectedCountry(context)) {
            return result;
        }

        Map<String, String> numberRequestMap = new HashMap<>();
        JSONArray request = new JSONArray();

        for (String number : numbers) {
            try {
                Phonenumber.PhoneNumber parsed = parseNumber(number);
                // National number as digits without the country code; together with the country
                // code it is both the cache key and the format sent to the server.
                String filteredNumber = String.valueOf(parsed.getNationalNumber());

                // attempt to load cache value
                JSONObject cached = loadPersonFromCache(parsed.getCountryCode(), filteredNumber);
                // A cache hit is built from stored fields but takes the country code from the
                // fresh parse and uses the raw input as the last Person argument.
                if (cached != null) {
                    result.put(number, new Person(
                            cached.getString("name"),
                            String.valueOf(parsed.getCountryCode()),
                            cached.getString("number"),
                            cached.optBoolean("spam", false),
                            cached.optInt("spamCounter", 0),
                            number
                    ));

                    continue;
                }

                JSONObject requestNumber = new JSONObject();
                requestNumber.put("prefix", parsed.getCountryCode());
                requestNumber.put("number", filteredNumber);

                // The join key is the country code followed by the national number as text: 49 and
                // "301234" give "49301234". Replies are matched back by concatenating their prefix
                // and number fields the same way, so replies for numbers that were not requested
                // are ignored. Two inputs that parse to the same number share one key, and the
                // later input wins.
                numberRequestMap.put(parsed.getCountryCode() + filteredNumber, number);
                request.put(requestNumber);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        JSONArray contacts = null;
        try {
            // The network is skipped entirely when every number was cached or unparsable; a failed
            // call leaves contacts null, so only cache hits are returned.
            if (request.length() > 0) {
                String contactsString = request("identify", request.toString());
                contacts = new JSONArray(contactsString);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (contacts != null) {
            int len = contacts.length();
            for(int i = 0 ; i < len; i++) {
                try {
                    JSONObject contact = contacts.getJSONObject(i);

                    String prefix = contact.getString("prefix");
                    String number = contact.getString("number");

                    String key = prefix + number;
                    String numberRequested = numberRequestMap.get(key);

                    if (numberRequested != null) {
                        // A non-numeric prefix makes Integer.valueOf throw; the per-item catch
                        // then drops just that entry. Storing also adds expirationDate to the
                        // contact object before Person is built from it.
                        storePersonInStorage(Integer.valueOf(prefix), contact);
                        result.put(numberRequested, new Person(
                                contact.getString("name"),
                                prefix,
                                number,
                                contact.optBoolean("spam", false),
                                contact.optInt("spamCounter", 0),
                                numberRequested
                        ));
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return result;
    }
    /**
     * Stores single person in the local storage for later loading.
     */
    private boolean storePersonInStorage(int prefixCountryCode, JSONObject person) {
        JSONObject prefixCache = getPrefixCache(prefixCountryCode);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, 24 * 7);

        try {
            person.put("expirationDate", cal.getTimeInMillis());
            prefixCache.put(person.getString("number"), person);
            updatePrefixCache(prefixCountryCode, prefixCache);
            return true;
        } catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * Loads cached person from the json storage.
     *
     * @return JSONObject person data or null if not present
     */
    private JSONObject loadPersonFromCache(int prefixCountryCode, String nationalNumber){
        try {
            JSONObject prefixCache = getPrefixCache(prefixCountryCode);
            if (!prefixCache.has(nationalNumber)) {
                return null;
            }

            JSONObject personCache = prefixCache.getJSONObject(nationalNumber);
            if (!personCache.has("name") || !personCache.has("expirationDate")) {
                prefixCache.remove(nationalNumber);
                updatePrefixCache(prefixCountryCode, prefixCache);
                return null;
            }

            // test for expiration date
            Calendar cal = Calendar.getInstance();
            // optLong falls back to 0, which is earlier than any current time, so an expiration
            // value that cannot be read as a number also counts as expired.
            if (TextUtils.isEmpty(personCache.optString("name", null))
                || personCache.optLong("expirationDate", 0) < cal.getTimeInMillis()) {
                prefixCache.remove(nationalNumber);
                updatePrefixCache(prefixCountryCode, prefixCache);
                return null;
            }

            return personCache;

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Any parse failure yields a new empty object, so callers can always read from and add to the
     * result without a null check.
     */
    private JSONObject getPrefixCache(int prefixCountryCode) {
        JSONObject prefixCache = null;

        try {
            String prefixKey = PREF_CACHE_NAMES_PREFIX + prefixCountryCode;
            prefixCache = new JSONObject(sharedPref.getString(prefixKey, ""));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return new JSONObject();
        }

        return prefixCache;
    }

    private void updatePrefixCache(int prefixCountryCode, JSONObject prefixCache) {
        String prefixKey = PREF_CACHE_NAMES_PREFIX + prefixCountryCode;
        sharedPrefEditor.putString(prefixKey, prefixCache.toString());
        // commit writes synchronously on the calling thread; because the editor is shared, any
        // other pending puts on it are committed too.
        sharedPrefEditor.commit();
    }

    /**
     * Stores single number to spam-reported storage
     * @throws JSONException
     */
    private void markNumberAsReported(String number) throws JSONException {
        JSONObject reportedNumbers;
        try {
            reportedNumbers = new JSONObject(sharedPref.getString(PREF_SPAM_REPORT_KEY, ""));
        } catch (Exception e) {
            reportedNumbers = new JSONObject();
        }

        reportedNumbers.put(number, true);
        sharedPrefEditor.putString(PREF_SPAM_REPORT_KEY, reportedNumbers.toString());
        sharedPrefEditor.commit();
    }

    /**
     * Keyed by the exact string passed in, so it must match the form that was given to
     * reportAsSpam.
     */
    public boolean isReportedNumber(String number) {
        try {
            JSONObject reportedNumbers = new JSONObject(sharedPref.getString(PREF_SPAM_REPORT_KEY, ""));
            return reportedNumbers.optBoolean(number, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    private SharedPreferences getSharedPref() {
        return context.getSharedPreferences(PREF_FILE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Posts data as JSON to API_URL plus method and returns the body text; a non-2xx status closes
     * the response and throws with the status code. It builds a new client on each call and blocks
     * on execute, so on Android it must not run on the main thread.
     */
    private String request(String method, String data) throws Exception {
        // creating new client with self signed certificate

        OkHttpClient client = SelfSigningClientBuilder.createClient(context);

        RequestBody body = RequestBody.create(JSON, data);
        Request request = new Request.Builder()
                .url(API_URL + method)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new Exception("HTTP " + response.code());
        }
        return response.body().string();
    }

    /**
     * Strips one leading zero, then first tries the SIM dialing code in front: prefix "49" and
     * "0301234" become "+49301234". If that throws, it parses the remaining digits with an empty
     * region, which needs the number to carry its own country code. Returns null when both
     * attempts fail.
     */
    private Phonenumber.PhoneNumber parseNumber(String number)
    {
        // check for numbers starting with 0:
        if (number.startsWith("0")){
            number = number.substring(1);
        }

        Phonenumber.PhoneNumber parsed = null;
        try {
            parsed = phoneUtil.parse("+" + prefix + number,"");
        } catch (Exception e){
        }

        if (parsed == null){
            try{
                parsed = phoneUtil.parse(number,"");
            } catch (Exception e){
                ThrowableExtension.printStackTrace(e);
            }
        }

        return parsed;
    }


    /**
     * Any exception, such as a missing telephony service or a null ISO string, leaves the result
     * null.
     */
    private String getSimCountry(Context context)
    {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            countryCode = tm.getSimCountryIso();
            countryCode = countryCode.toUpperCase(Locale.ROOT);

        } catch (Exception e){
            ThrowableExtension.printStackTrace(e);
            countryCode = null;
        }
        return countryCode;
    }

    private boolean isGranted(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission( permission ) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e){
            return false;
        }
    }
}
