package net.fendalix;

import android.content.Context;
import android.os.Build;

import il.co.dorvinor.callrecorder.yoni.reports.model.Data;
import il.co.dorvinor.callrecorder.yoni.reports.model.Report;
import il.co.dorvinor.callrecorder.yoni.reports.model.ReportRequest;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Sends the one-time device report over the report socket; the sent flag is set only once the
 * server has acknowledged it, so a failed report is tried again on the next start.
 */
public class ReportManager {

    public static final String TAG = "ReportManager";

    private final Context context;
    private final ReportStatusStore statusStore;
    private final ReportSocketClient socketClient;

    public ReportManager(Context context, ReportStatusStore statusStore, ReportSocketClient socketClient) {
        this.context = context;
        this.statusStore = statusStore;
        this.socketClient = socketClient;
    }

    public void sendReportIfNeeded() {
        if (statusStore.isReportSent()) {
            return;
        }
        ReportRequest request = new ReportRequest(context.getPackageName(), new Report(deviceDetails()));
        socketClient.submitReport(request).subscribe(
                statusStore::markReportSent,
                error -> Timber.tag(TAG).w(error, "Report not sent"));
    }

    private List<Data> deviceDetails() {
        List<Data> details = new ArrayList<>();
        details.add(new Data("manufacturer", Build.MANUFACTURER));
        details.add(new Data("model", Build.MODEL));
        details.add(new Data("sdk_int", String.valueOf(Build.VERSION.SDK_INT)));
        return details;
    }
}
