/*
 * Constructing a CloudSync registers the cloud sync job creator through JobCenter.initialize.
 */
package il.co.dorvinor.callrecorder.sync.cloud;

import android.content.Context;

import il.co.dorvinor.callrecorder.sync.cloud.job.JobCenter;

public class CloudSync {

    public CloudSync(Context context) {
        JobCenter.initialize(context);
    }

}
