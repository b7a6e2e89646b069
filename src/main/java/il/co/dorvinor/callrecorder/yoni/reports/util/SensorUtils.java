/*
 * Builds the set of type names for the sensors the device reports: getSensors walks
 * SensorManager's full sensor list, and getSensorType turns each sensor's numeric type into an
 * android.sensor.* string. The api flags and the TYPE_* fields are fixed once at class load from
 * Build.VERSION.SDK_INT. Each TYPE_* field holds the SDK constant on a new enough device and a
 * literal id otherwise. For most types the flags also choose between an SDK STRING_TYPE_* constant
 * and a hard-coded string. A type that nothing matches comes back as an "Unknown type: " string
 * rather than being dropped.
 */
package il.co.dorvinor.callrecorder.yoni.reports.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import androidx.collection.ArraySet;

import java.util.List;
import java.util.Set;

public class SensorUtils {

    /**
     * api18 If the device is running SDK 18+.
     */
    private static final boolean api18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    /**
     * api19 If the device is running SDK 19+.
     */
    private static final boolean api19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * api20 If the device is running SDK 20+.
     */
    private static final boolean api20 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;

    /**
     * api26 If the device is running SDK 26+.
     */
    private static final boolean api26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /**
     * The literal after the colon is used only on devices below the flag's level, so a sensor
     * reporting that id there still gets a name; e.g. on SDK 17 api18 is false and this field
     * holds 15.
     */
    private static final int TYPE_GAME_ROTATION_VECTOR = api18 ? Sensor.TYPE_GAME_ROTATION_VECTOR : 15;

    private static final int TYPE_GYROSCOPE_UNCALIBRATED = api18 ? Sensor.TYPE_GYROSCOPE_UNCALIBRATED : 16;

    private static final int TYPE_MAGNETIC_FIELD_UNCALIBRATED = api18 ? Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED : 14;

    private static final int TYPE_SIGNIFICANT_MOTION = api18 ? Sensor.TYPE_SIGNIFICANT_MOTION : 17;

    private static final int TYPE_GEOMAGNETIC_ROTATION_VECTOR = api19 ? Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR : 20;

    private static final int TYPE_STEP_COUNTER = api19 ? Sensor.TYPE_STEP_COUNTER : 19;

    private static final int TYPE_STEP_DETECTOR = api20 ? Sensor.TYPE_STEP_DETECTOR : 18;

    private static final int TYPE_HEART_RATE = api20 ? Sensor.TYPE_HEART_RATE : 21;

    private static final int TYPE_LOW_LATENCY_OFFBODY_DETECT = api26 ? Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT : 34;

    private static final int TYPE_ACCELEROMETER_UNCALIBRATED = api26 ? Sensor.TYPE_ACCELEROMETER_UNCALIBRATED : 35;

    /**
     * Returns a string representing the type of this sensor
     *
     * @return human-readable type
     */
    private static String getSensorType(Sensor sensor) {
        // Ids that are SDK constants on every level are matched here. A STRING_TYPE_* constant is
        // read only when api20 is true; otherwise the hard-coded string beside it is returned.
        switch (sensor.getType()) {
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
            // Returns the literal on every SDK level, with no api check.
            case Sensor.TYPE_DYNAMIC_SENSOR_META:
                return "android.sensor.dynamic_sensor_meta";
            // tilt detector
            case 22:
                return "android.sensor.tilt_detector";
            // wake gesture
            case 23:
                return "android.sensor.wake_gesture";
            // glance gesture
            case 24:
                return "android.sensor.glance_gesture";
            // pick up gesture
            case 25:
                return "android.sensor.pick_up_gesture";
            // device orientation
            case 27:
                return "android.sensor.device_orientation";
        }
        // These comparisons cannot be switch cases because the TYPE_* fields depend on the runtime
        // SDK level and are not constant expressions. Any type matched by the switch has already
        // returned before this point.
        if (sensor.getType() == TYPE_GAME_ROTATION_VECTOR) {
            return api20 ? Sensor.STRING_TYPE_GAME_ROTATION_VECTOR : "android.sensor.game_rotation_vector";
        }
        if (sensor.getType() == TYPE_GYROSCOPE_UNCALIBRATED) {
            return api20 ? Sensor.STRING_TYPE_GYROSCOPE_UNCALIBRATED : "android.sensor.gyroscope_uncalibrated";
        }
        if (sensor.getType() == TYPE_MAGNETIC_FIELD_UNCALIBRATED) {
            return api20 ? Sensor.STRING_TYPE_MAGNETIC_FIELD_UNCALIBRATED : "android.sensor.magnetic_field_uncalibrated";
        }
        if (sensor.getType() == TYPE_SIGNIFICANT_MOTION) {
            return api20 ? Sensor.STRING_TYPE_SIGNIFICANT_MOTION : "android.sensor.significant_motion";
        }
        if (sensor.getType() == TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
            return api20 ? Sensor.STRING_TYPE_GEOMAGNETIC_ROTATION_VECTOR : "android.sensor.geomagnetic_rotation_vector";
        }
        // Example: on an SDK 19 device, api19 is true, so TYPE_STEP_COUNTER holds the SDK value
        // and a step counter matches here; api20 is false, so the literal
        // "android.sensor.step_counter" is returned.
        if (sensor.getType() == TYPE_STEP_COUNTER) {
            return api20 ? Sensor.STRING_TYPE_STEP_COUNTER : "android.sensor.step_counter";
        }
        if (sensor.getType() == TYPE_STEP_DETECTOR) {
            return api20 ? Sensor.STRING_TYPE_STEP_DETECTOR : "android.sensor.step_detector";
        }
        if (sensor.getType() == TYPE_HEART_RATE) {
            return api20 ? Sensor.STRING_TYPE_HEART_RATE : "android.sensor.heart_rate";
        }
        // The last two checks use api26 for both the id and the string, unlike the earlier ones,
        // which choose the string by api20.
        if (sensor.getType() == TYPE_LOW_LATENCY_OFFBODY_DETECT) {
            return api26 ? Sensor.STRING_TYPE_LOW_LATENCY_OFFBODY_DETECT : "android.sensor.low_latency_offbody_detect";
        }
        if (sensor.getType() == TYPE_ACCELEROMETER_UNCALIBRATED) {
            return api26 ? Sensor.STRING_TYPE_ACCELEROMETER_UNCALIBRATED : "android.sensor.accelerometer_uncalibrated";
        }
        // Unmatched ids stay visible in the result, e.g. type 1000 yields "Unknown type: 1000".
        return "Unknown type: " + sensor.getType();
    }

    /**
     * Returns an empty set when the SensorManager or its list is null. A Set keeps each name once,
     * so two sensors of the same type add a single entry, while each distinct unknown id adds its
     * own entry.
     */
    public static Set<String> getSensors(Context context) {
        Set<String> result = new ArraySet<>();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensorList != null) {
                // Each name depends on the current device's SDK flags, so the same type can be
                // named by an SDK constant on one device and by a literal on another.
                for (Sensor sensor : sensorList) {
                    result.add(getSensorType(sensor));
                }
            }
        }
        return result;
    }
}
