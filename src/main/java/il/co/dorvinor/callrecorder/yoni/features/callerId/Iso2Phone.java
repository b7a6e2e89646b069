/*
 * Maps upper-case two-letter country codes to phone-prefix strings through one static table, which
 * a static initializer fills once when the class is first used. getPhone upper-cases its argument
 * and reads the table, while getAll hands out the table itself. Values are plain text, not
 * numbers: most are digits only, but some carry a hyphen or join two prefixes with "and", and
 * callers get that text exactly as written. Several keys share a value, so the table only works in
 * the key-to-value direction.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Iso2Phone {

    /**
     * Every key is upper case, and getPhone relies on that: it upper-cases its input before the
     * lookup, so a lower-case key here would never match. A HashMap keeps no insertion order, so
     * iterating over getAll gives an order unrelated to the listing below. In the shown code the
     * map is written only in the static block; after that it changes only if a caller of getAll
     * changes it.
     */
    private static Map<String, String> country2phone = new HashMap<String, String>();

    static {
        // Runs once, during class initialization, before any call to getPhone or getAll can read
        // the map. A later put for the same key replaces the earlier value, so for a repeated key
        // the last line wins.
        country2phone.put("AF", "93");
        country2phone.put("AL", "355");
        country2phone.put("DZ", "213");
        country2phone.put("AD", "376");
        country2phone.put("AO", "244");
        // Values of this shape keep a hyphen after the leading "1", so "1-268" is five characters
        // rather than the digits "1268". Code that strips non-digits or prepends a plus sign must
        // handle the hyphen itself.
        country2phone.put("AG", "1-268");
        country2phone.put("AR", "54");
        country2phone.put("AM", "374");
        country2phone.put("AU", "61");
        country2phone.put("AT", "43");
        country2phone.put("AZ", "994");
        country2phone.put("BS", "1-242");
        country2phone.put("BH", "973");
        country2phone.put("BD", "880");
        country2phone.put("BB", "1-246");
        country2phone.put("BY", "375");
        country2phone.put("BE", "32");
        country2phone.put("BZ", "501");
        country2phone.put("BJ", "229");
        country2phone.put("BT", "975");
        country2phone.put("BO", "591");
        country2phone.put("BA", "387");
        country2phone.put("BW", "267");
        country2phone.put("BR", "55");
        country2phone.put("BN", "673");
        country2phone.put("BG", "359");
        country2phone.put("BF", "226");
        country2phone.put("BI", "257");
        country2phone.put("KH", "855");
        country2phone.put("CM", "237");
        // CA and US both map to "1", and KZ and RU both map to "7", so searching the map by value
        // cannot tell such keys apart.
        country2phone.put("CA", "1");
        country2phone.put("CV", "238");
        country2phone.put("CF", "236");
        country2phone.put("TD", "235");
        country2phone.put("CL", "56");
        country2phone.put("CN", "86");
        country2phone.put("CO", "57");
        country2phone.put("KM", "269");
        country2phone.put("CD", "243");
        country2phone.put("CG", "242");
        country2phone.put("CR", "506");
        country2phone.put("CI", "225");
        country2phone.put("HR", "385");
        country2phone.put("CU", "53");
        country2phone.put("CY", "357");
        country2phone.put("CZ", "420");
        country2phone.put("DK", "45");
        country2phone.put("DJ", "253");
        country2phone.put("DM", "1-767");
        // This value holds two hyphenated prefixes joined by the letters "and" with no spaces, so
        // getPhone("DO") returns the whole string "1-809and1-829" rather than either prefix alone.
        country2phone.put("DO", "1-809and1-829");
        country2phone.put("EC", "593");
        country2phone.put("EG", "20");
        country2phone.put("SV", "503");
        country2phone.put("GQ", "240");
        country2phone.put("ER", "291");
        country2phone.put("EE", "372");
        country2phone.put("ET", "251");
        country2phone.put("FJ", "679");
        country2phone.put("FI", "358");
        country2phone.put("FR", "33");
        country2phone.put("GA", "241");
        country2phone.put("GM", "220");
        country2phone.put("GE", "995");
        country2phone.put("DE", "49");
        country2phone.put("GH", "233");
        country2phone.put("GR", "30");
        country2phone.put("GD", "1-473");
        country2phone.put("GT", "502");
        country2phone.put("GN", "224");
        country2phone.put("GW", "245");
        country2phone.put("GY", "592");
        country2phone.put("HT", "509");
        country2phone.put("HN", "504");
        country2phone.put("HU", "36");
        country2phone.put("IS", "354");
        country2phone.put("IN", "91");
        country2phone.put("ID", "62");
        country2phone.put("IR", "98");
        country2phone.put("IQ", "964");
        country2phone.put("IE", "353");
        country2phone.put("IL", "972");
        country2phone.put("IT", "39");
        country2phone.put("JM", "1-876");
        country2phone.put("JP", "81");
        country2phone.put("JO", "962");
        country2phone.put("KZ", "7");
        country2phone.put("KE", "254");
        country2phone.put("KI", "686");
        country2phone.put("KP", "850");
        country2phone.put("KR", "82");
        country2phone.put("KW", "965");
        country2phone.put("KG", "996");
        country2phone.put("LA", "856");
        country2phone.put("LV", "371");
        country2phone.put("LB", "961");
        country2phone.put("LS", "266");
        country2phone.put("LR", "231");
        country2phone.put("LY", "218");
        country2phone.put("LI", "423");
        country2phone.put("LT", "370");
        country2phone.put("LU", "352");
        country2phone.put("MK", "389");
        country2phone.put("MG", "261");
        country2phone.put("MW", "265");
        country2phone.put("MY", "60");
        country2phone.put("MV", "960");
        country2phone.put("ML", "223");
        country2phone.put("MT", "356");
        country2phone.put("MH", "692");
        country2phone.put("MR", "222");
        country2phone.put("MU", "230");
        country2phone.put("MX", "52");
        country2phone.put("FM", "691");
        country2phone.put("MD", "373");
        country2phone.put("MC", "377");
        country2phone.put("MN", "976");
        country2phone.put("ME", "382");
        country2phone.put("MA", "212");
        country2phone.put("MZ", "258");
        country2phone.put("MM", "95");
        country2phone.put("NA", "264");
        country2phone.put("NR", "674");
        country2phone.put("NP", "977");
        country2phone.put("NL", "31");
        country2phone.put("NZ", "64");
        country2phone.put("NI", "505");
        country2phone.put("NE", "227");
        country2phone.put("NG", "234");
        country2phone.put("NO", "47");
        country2phone.put("OM", "968");
        country2phone.put("PK", "92");
        country2phone.put("PW", "680");
        country2phone.put("PA", "507");
        country2phone.put("PG", "675");
        country2phone.put("PY", "595");
        country2phone.put("PE", "51");
        country2phone.put("PH", "63");
        country2phone.put("PL", "48");
        country2phone.put("PT", "351");
        country2phone.put("QA", "974");
        country2phone.put("RO", "40");
        country2phone.put("RU", "7");
        country2phone.put("RW", "250");
        country2phone.put("KN", "1-869");
        country2phone.put("LC", "1-758");
        country2phone.put("VC", "1-784");
        country2phone.put("WS", "685");
        country2phone.put("SM", "378");
        country2phone.put("ST", "239");
        country2phone.put("SA", "966");
        country2phone.put("SN", "221");
        country2phone.put("RS", "381");
        country2phone.put("SC", "248");
        country2phone.put("SL", "232");
        country2phone.put("SG", "65");
        country2phone.put("SK", "421");
        country2phone.put("SI", "386");
        country2phone.put("SB", "677");
        country2phone.put("SO", "252");
        country2phone.put("ZA", "27");
        country2phone.put("ES", "34");
        country2phone.put("LK", "94");
        country2phone.put("SD", "249");
        country2phone.put("SR", "597");
        country2phone.put("SZ", "268");
        country2phone.put("SE", "46");
        country2phone.put("CH", "41");
        country2phone.put("SY", "963");
        country2phone.put("TJ", "992");
        country2phone.put("TZ", "255");
        country2phone.put("TH", "66");
        country2phone.put("TL", "670");
        country2phone.put("TG", "228");
        country2phone.put("TO", "676");
        country2phone.put("TT", "1-868");
        country2phone.put("TN", "216");
        country2phone.put("TR", "90");
        country2phone.put("TM", "993");
        country2phone.put("TV", "688");
        country2phone.put("UG", "256");
        country2phone.put("UA", "380");
        country2phone.put("AE", "971");
        country2phone.put("GB", "44");
        country2phone.put("US", "1");
        country2phone.put("UY", "598");
        country2phone.put("UZ", "998");
        country2phone.put("VU", "678");
        country2phone.put("VA", "379");
        country2phone.put("VE", "58");
        country2phone.put("VN", "84");
        country2phone.put("YE", "967");
        country2phone.put("ZM", "260");
        country2phone.put("ZW", "263");
        // GE is put three times, each time with "995", so the map size and the result of
        // getPhone("GE") are the same as with a single put.
        country2phone.put("GE", "995");
        country2phone.put("TW", "886");
        // This repeats the "994" set earlier for the same key, so lookups for AZ return "994".
        country2phone.put("AZ", "994");
        // This repeats the "357" set earlier for CY.
        country2phone.put("CY", "357");
        // This repeats the "373" set earlier for MD.
        country2phone.put("MD", "373");
        country2phone.put("GE", "995");
        // CX and CC share the "61" that AU has, so these three keys give the same value.
        country2phone.put("CX", "61");
        country2phone.put("CC", "61");
        country2phone.put("NF", "672");
        country2phone.put("NC", "687");
        country2phone.put("PF", "689");
        country2phone.put("YT", "262");
        // GP is put here, on the next line and once more further down, each time with "590"; the
        // extra puts change nothing.
        country2phone.put("GP", "590");
        country2phone.put("GP", "590");
        country2phone.put("PM", "508");
        country2phone.put("WF", "681");
        country2phone.put("CK", "682");
        country2phone.put("NU", "683");
        country2phone.put("TK", "690");
        // GG, IM and JE all give the same "44" as GB.
        country2phone.put("GG", "44");
        country2phone.put("IM", "44");
        country2phone.put("JE", "44");
        country2phone.put("AI", "1-264");
        country2phone.put("BM", "1-441");
        country2phone.put("IO", "246");
        // The empty string is itself a key, so getPhone("") returns "00" rather than null. A
        // caller that passes an unset country code gets that value instead of a missing result.
        country2phone.put("", "00");
        country2phone.put("VG", "1-284");
        country2phone.put("KY", "1-345");
        country2phone.put("FK", "500");
        country2phone.put("GI", "350");
        country2phone.put("MS", "1-664");
        country2phone.put("SH", "290");
        country2phone.put("TC", "1-649");
        country2phone.put("MP", "1-670");
        // This value has the same two-prefixes-joined-by-"and" form as the DO entry.
        country2phone.put("PR", "1-787and1-939");
        country2phone.put("AS", "1-684");
        country2phone.put("GU", "1-671");
        country2phone.put("VI", "1-340");
        country2phone.put("HK", "852");
        country2phone.put("MO", "853");
        country2phone.put("FO", "298");
        country2phone.put("GL", "299");
        country2phone.put("GF", "594");
        country2phone.put("GP", "590");
        country2phone.put("MQ", "596");
        country2phone.put("RE", "262");
        // Here the hyphen follows "358" rather than a leading "1", so a parser that only handles
        // the "1-" form will not split this value.
        country2phone.put("AX", "358-18");
        country2phone.put("AW", "297");
        country2phone.put("AN", "599");
        country2phone.put("SJ", "47");
        country2phone.put("AC", "247");
        country2phone.put("TA", "290");
        // CS gives the same "381" as RS, so either key returns that prefix.
        country2phone.put("CS", "381");
        country2phone.put("PS", "970");
        country2phone.put("EH", "212");
    }

    /**
     * Returns the map object itself, not a copy. A caller that puts or removes entries changes
     * what getPhone returns for every later caller in the process.
     */
    public static Map<String, String> getAll() {
        return country2phone;
    }

    /**
     * Upper-cases the code, so "il" and "IL" both find "972". Returns null for a code with no
     * entry. Throws NullPointerException when iso is null. toUpperCase uses the root locale, so
     * the result does not depend on the device locale.
     */
    public static String getPhone(String iso) {
        return country2phone.get(iso.toUpperCase(Locale.ROOT));
    }

}
