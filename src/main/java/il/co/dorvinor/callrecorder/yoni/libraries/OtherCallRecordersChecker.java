/*
 * Finds which apps from a bundled list of call recorder packages are installed, off the main
 * thread. doInBackground reads and parses the raw JSON resource and keeps the packages that
 * DisplayUtils.findApp resolves. onPostExecute then passes that list to the callback, but only
 * while the activity is alive and not finishing.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import app.di.BoolIds;
import utils.AppInfo;
import utils.DisplayUtils;
import jsonadapter.JsonParser;

import il.co.dorvinor.callrecorder.yoni.model.OtherCallRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OtherCallRecordersChecker extends AsyncTask<Void, Void, List<AppInfo>> {

    /**
     * Weak, so a running task does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;
    private final Callback callback;

    public OtherCallRecordersChecker(Activity activity, Callback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    /**
     * Returns an empty list when the activity is already gone. Closing the reader also closes the
     * underlying resource stream, and this happens even if parsing throws.
     */
    protected List<AppInfo> loadInstalledRecorders(Void... nothing) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return new ArrayList<>();
        }
        InputStream stream = activity.getResources().openRawResource(BoolIds.other_recorders);
        InputStreamReader reader = new InputStreamReader(stream);
        JsonParser parser = new JsonParser();
        List<OtherCallRecorder> recorders;
        try {
            recorders = (List<OtherCallRecorder>) parser.fromJson(reader, new TypeToken<List<OtherCallRecorder>>(){}.getType());
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        List<AppInfo> infos = new ArrayList<>();
        PackageManager manager = activity.getPackageManager();
        // Entries whose package findApp cannot resolve are skipped, so the result keeps list order
        // but holds only installed apps.
        for (OtherCallRecorder rec : recorders) {
            AppInfo info = DisplayUtils.findApp(rec.getPackageName(), manager);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Runs on the main thread from onPostExecute; a finishing or collected activity gets no
     * callback.
     */
    protected void notifyResult(List<AppInfo> result) {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    protected List<AppInfo> doInBackground(Void... voids) {
        return loadInstalledRecorders(voids);
    }

    @Override
    protected void onPostExecute(List<AppInfo> strings) {
        notifyResult(strings);
    }

    public interface Callback {
        void onResult(List<AppInfo> recorders);
    }
}
