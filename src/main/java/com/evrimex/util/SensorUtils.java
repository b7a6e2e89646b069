/*
 * Builds the set of sensor type names present on the device: getSensors asks the SensorManager for
 * every sensor, and getSensorType turns each numeric type into its platform string name. Version
 * flags computed once at class load decide whether Sensor constants are read or literal codes and
 * names are used on older API levels. Types with no known mapping are reported as "Unknown type: "
 * plus the number.
 */
package com.evrimex.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import androidx.collection.ArraySet;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SensorUtils {

    // Each flag is true when the running API level is at least the release named; they gate use of
    // Sensor constants added in that release.
    private static final boolean api18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    private static final boolean api19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static final boolean api20 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    private static final boolean api26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    // Type codes for sensors added in API 18, with a literal code used on older platforms. These
    // fields are runtime values, not compile-time constants, so they cannot be case labels and are
    // matched in the default branch instead.
    private static final int TYPE_GAME_ROTATION_VECTOR = api18 ? Sensor.TYPE_GAME_ROTATION_VECTOR : 15;
    private static final int TYPE_GYROSCOPE_UNCALIBRATED = api18 ? Sensor.TYPE_GYROSCOPE_UNCALIBRATED : 16;
    private static final int TYPE_MAGNETIC_FIELD_UNCALIBRATED = api18 ? Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED : 14;
    private static final int TYPE_SIGNIFICANT_MOTION = api18 ? Sensor.TYPE_SIGNIFICANT_MOTION : 17;

    // Same pattern, gated on API 19.
    private static final int TYPE_GEOMAGNETIC_ROTATION_VECTOR = api19 ? Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR : 20;
    private static final int TYPE_STEP_COUNTER = api19 ? Sensor.TYPE_STEP_COUNTER : 19;

    // Gated on API 20, the same level that gates the string names below.
    private static final int TYPE_STEP_DETECTOR = api20 ? Sensor.TYPE_STEP_DETECTOR : 18;
    private static final int TYPE_HEART_RATE = api20 ? Sensor.TYPE_HEART_RATE : 21;

    private static final int TYPE_LOW_LATENCY_OFFBODY_DETECT = api26 ? Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT : 34;
    private static final int TYPE_ACCELEROMETER_UNCALIBRATED = api26 ? Sensor.TYPE_ACCELEROMETER_UNCALIBRATED : 35;

    // Maps a sensor's numeric type to its string name. The STRING_TYPE constants are read only on
    // API 20 and above; below that the matching literal is returned. Example: an accelerometer on
    // API 19 yields "android.sensor.accelerometer" from the literal.
    private static String getSensorType(Sensor sensor) {
        int type = sensor.getType();
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
                return api20 ? Sensor.STRING_TYPE_ACCELEROMETER : "android.sensor.accelerometer";
            case Sensor.TYPE_MAGNETIC_FIELD:
                return api20 ? Sensor.STRING_TYPE_MAGNETIC_FIELD : "android.sensor.magnetic_field";
            case Sensor.TYPE_ORIENTATION:
                return api20 ? Sensor.STRING_TYPE_ORIENTATION : "android.sensor.orientation";
            case Sensor.TYPE_GYROSCOPE:
                return api20 ? Sensor.STRING_TYPE_GYROSCOPE : "android.sensor.gyroscope";
            case Sensor.TYPE_LIGHT:
                return api20 ? Sensor.STRING_TYPE_LIGHT : "android.sensor.light";
            case Sensor.TYPE_PRESSURE:
                return api20 ? Sensor.STRING_TYPE_PRESSURE : "android.sensor.pressure";
            case Sensor.TYPE_TEMPERATURE:
                return api20 ? Sensor.STRING_TYPE_TEMPERATURE : "android.sensor.temperature";
            case Sensor.TYPE_PROXIMITY:
                return api20 ? Sensor.STRING_TYPE_PROXIMITY : "android.sensor.proximity";
            case Sensor.TYPE_GRAVITY:
                return api20 ? Sensor.STRING_TYPE_GRAVITY : "android.sensor.gravity";
            case Sensor.TYPE_LINEAR_ACCELERATION:
                return api20 ? Sensor.STRING_TYPE_LINEAR_ACCELERATION : "android.sensor.linear_acceleration";
            case Sensor.TYPE_ROTATION_VECTOR:
                return api20 ? Sensor.STRING_TYPE_ROTATION_VECTOR : "android.sensor.rotation_vector";
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                return api20 ? Sensor.STRING_TYPE_RELATIVE_HUMIDITY : "android.sensor.relative_humidity";
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return api20 ? Sensor.STRING_TYPE_AMBIENT_TEMPERATURE : "android.sensor.ambient_temperature";
            // These raw codes map straight to fixed names, with no API check.
            case 27:
                return "android.sensor.device_orientation";
            case Sensor.TYPE_DYNAMIC_SENSOR_META:
                return "android.sensor.dynamic_sensor_meta";

            case 22:
                return "android.sensor.tilt_detector";
            case 23:
                return "android.sensor.wake_gesture";
            case 24:
                return "android.sensor.glance_gesture";
            case 25:
                return "android.sensor.pick_up_gesture";

            // Types held in the version-gated fields are compared one by one; the first match
            // wins. Anything left unmatched falls through to the unknown label, so an unmatched
            // type N gives "Unknown type: N".
            default:
                if (type == TYPE_GAME_ROTATION_VECTOR)
                    return api20 ? Sensor.STRING_TYPE_GAME_ROTATION_VECTOR : "android.sensor.game_rotation_vector";
                if (type == TYPE_GYROSCOPE_UNCALIBRATED)
                    return api20 ? Sensor.STRING_TYPE_GYROSCOPE_UNCALIBRATED : "android.sensor.gyroscope_uncalibrated";
                if (type == TYPE_MAGNETIC_FIELD_UNCALIBRATED)
                    return api20 ? Sensor.STRING_TYPE_MAGNETIC_FIELD_UNCALIBRATED : "android.sensor.magnetic_field_uncalibrated";
                if (type == TYPE_SIGNIFICANT_MOTION)
                    return api20 ? Sensor.STRING_TYPE_SIGNIFICANT_MOTION : "android.sensor.significant_motion";
                if (type == TYPE_GEOMAGNETIC_ROTATION_VECTOR)
                    return api20 ? Sensor.STRING_TYPE_GEOMAGNETIC_ROTATION_VECTOR : "android.sensor.geomagnetic_rotation_vector";
                if (type == TYPE_STEP_COUNTER)
                    return api20 ? Sensor.STRING_TYPE_STEP_COUNTER : "android.sensor.step_counter";
                if (type == TYPE_STEP_DETECTOR)
                    return api20 ? Sensor.STRING_TYPE_STEP_DETECTOR : "android.sensor.step_detector";
                if (type == TYPE_HEART_RATE)
                    return api20 ? Sensor.STRING_TYPE_HEART_RATE : "android.sensor.heart_rate";
                // The last two types use their string constants only from API 26.
                if (type == TYPE_LOW_LATENCY_OFFBODY_DETECT)
                    return api26 ? Sensor.STRING_TYPE_LOW_LATENCY_OFFBODY_DETECT : "android.sensor.low_latency_offbody_detect";
                if (type == TYPE_ACCELEROMETER_UNCALIBRATED)
                    return api26 ? Sensor.STRING_TYPE_ACCELEROMETER_UNCALIBRATED : "android.sensor.accelerometer_uncalibrated";
                return "Unknown type: " + type;
        }
    }

    // Returns an empty set, never null, when the sensor service or its list is unavailable.
    // Because the result is a set, several sensors of one type collapse into one name, so its size
    // counts distinct types, not sensors.
    public static Set<String> getSensors(Context context) {
        Set<String> sensorTypes = new ArraySet<>();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensorList != null) {
                for (Sensor sensor : sensorList) {
                    sensorTypes.add(getSensorType(sensor));
                }
            }
        }
        return sensorTypes;
    }
}
