/*
 * Gson model of a caller-ID result, read from the JSON keys name, number, prefix, spam and
 * spamCounter. Every field is final and set only by the constructor or by Gson.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CallerIdResponse {
    @SerializedName("name")
    public final String name;

    @SerializedName("number")
    public final String number;

    @SerializedName("prefix")
    public final String prefix;

    @SerializedName("spam")
    public final boolean spam;

    /**
     * The JSON key spamCounter maps to totalSpamReports. The field can be renamed freely, but
     * changing the annotation value breaks parsing.
     */
    @SerializedName("spamCounter")
    public final int totalSpamReports;


    public CallerIdResponse(String name, String number, String prefix, boolean spam, int totalSpamReports) {
        this.name = name;
        this.number = number;
        this.prefix = prefix;
        this.spam = spam;
        this.totalSpamReports = totalSpamReports;
    }

    @Override
    public String toString() {
        // The output is labelled Person and prints prefix before number, in a different order from
        // the fields.
        return "Person{" +
                "name='" + name + '\'' +
                ", prefix='" + prefix + '\'' +
                ", number='" + number + '\'' +
                ", spam=" + spam +
                ", totalSpamReports=" + totalSpamReports +
                '}';
    }
}
