/*
 * Gson-mapped holder for one package name read from the "package_name" JSON field.
 */
package il.co.dorvinor.callrecorder.yoni.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OtherCallRecorder {

    @SerializedName("package_name")
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
