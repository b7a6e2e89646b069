package il.co.dorvinor.callrecorder.yoni;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.service.api.CallerIdServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import reportserver.ReportServer;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp): starts the
 * program from the manifest, follows each screen it opens, prints it with its visible texts and saves a PNG of
 * it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static CallerIdServer callerId;
    private static ReportServer reports;

    /** The stand-ins for the outside servers (stubs/), which the app reaches through its callrecorder.*.url settings. */
    @BeforeClass
    public static void startServers() throws IOException {
        callerId = new CallerIdServer().start();
        System.setProperty("callrecorder.callerid.url", callerId.url());
        reports = new ReportServer("il.co.dorvinor.callrecorder.yoni");
        System.setProperty("callrecorder.report.url", reports.url());
    }

    @AfterClass
    public static void stopServers() throws IOException {
        callerId.stop();
        System.out.println("== reports the report server kept: " + reports.reports());
        reports.close();
    }

    private int screens;

    @Test
    public void start() {
        Activity activity = Launcher.launch();
        while (activity != null && screens < 10) {
            show(activity);
            activity = Launcher.next(3000);
        }
        System.out.println("== the user grants the permissions and starts the program again");
        Launcher.toMain(this::show);
    }

    private void show(Activity activity) {
        screens++;
        System.out.println("== screen " + screens + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        try {
            save(root, new File(dir, screens + "-" + activity.getClass().getSimpleName() + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws IOException {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
