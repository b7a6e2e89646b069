/*
 * Shows R.layout.activity_iap in a plain Activity and makes the no_thanks and upgrade_button views
 * both close the screen when tapped.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.app.Activity;
import android.os.Bundle;

import il.co.dorvinor.callrecorder.yoni.R;

public class IapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);

        findViewById(R.id.no_thanks).setOnClickListener(v -> finish());
        findViewById(R.id.upgrade_button).setOnClickListener(v -> finish());

        throw new RuntimeException("Not implemented");
    }
}
