package il.co.dorvinor.callrecorder.yoni.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.PlayRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {
    @Test
    public void thePlayerShowsThePlaceholderNativeAdToAnUnpaidUser() throws IOException {
        Activity main = Launcher.toMain();
        File file = new File(main.getFilesDir(), "call.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        long now = System.currentTimeMillis();
        PlayRecordActivity.launch(main, new Record(1, "+15551234567", file.getPath(), now - 5000, now, 0));
        Activity player = Launcher.next(0);
        Launcher.idle(100);

        FrameLayout container = player.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        // Audience Network is asked first and serves the placeholder
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains("YOUR_FACEBOOK_PLACEMENT_ID"));
        assertEquals(View.GONE, player.findViewById(R.id.loading_bar).getVisibility());
    }
}
