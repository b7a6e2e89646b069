package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import menu.DrawerMenuItem;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PlayRecordActivity;
import od.PermissionsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The premium job from the start: the first-launch paywall the remote config's iap_type selects, its prices
 * from the Play Billing stand-in (which never takes a payment), the subscribe flow ending unpaid, and the
 * premium gating of the drawer's premium entry and of share.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /** The store's offer for the app's subscription: 3 days free, then $4.49 a month. */
    private static final List<ProductDetails> STORE = Collections.singletonList(new ProductDetails("acr.premium.sub", "subs",
            "Premium", "Premium", "", Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer-1",
            new ProductDetails.PricingPhases(Arrays.asList(new ProductDetails.PricingPhase("Free", 0, "USD", "P3D", 1, 2),
                    new ProductDetails.PricingPhase("$4.49", 4490000, "USD", "P1M", 0, 1))), Collections.emptyList()))));

    @After
    public void forgetPurchases() {
        BillingClient.clearPurchases();
    }

    /** Runs the main looper while the billing work on background threads goes on. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            Launcher.idle(100);
        }
    }

    /** Fresh install, onboarding passed up to the first-launch paywall, its buttons shown after 2.5 s. */
    private static Activity toPaywall() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        Launcher.launch();
        Launcher.next(3000).findViewById(R.id.btn_accept).performClick();
        Activity paywall = Launcher.next(0);
        run(2600);
        return paywall;
    }

    private static ListView drawer(Activity screen) {
        return (ListView) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    /** Taps the drawer's premium entry; returns the screen it opens, or null. */
    private static Activity tapPremiumEntry(Activity screen) {
        ListView drawer = drawer(screen);
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        return Launcher.next(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchPaywallShowsStoreOfferAndSubscribingEndsUnpaid() throws Exception {
        BillingClient.setProductDetails(STORE);
        Activity paywall = toPaywall();
        assertEquals(CoffeeFirstPremiumActivity.class, paywall.getClass());
        assertEquals("3 days free, then $4.49 / month", text(paywall, R.id.trial_info_premium));

        paywall.findViewById(R.id.btn_start_premium_root).performClick();
        run(1000);
        // The store ends the flow unpaid: the screen stays, no congrats dialog, no error toast.
        assertFalse(paywall.isFinishing());
        assertTrue(((FragmentActivity) paywall).getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(null, ShadowToast.getLatestToast());

        paywall.findViewById(R.id.btn_continue_limited).performClick();
        Activity main = Launcher.next(0);
        assertEquals(main.getString(R.string.mc_premium), ((DrawerMenuItem) drawer(main).getItemAtPosition(2)).getTitle());
        assertEquals(CoffeeRegularPremiumActivity.class, tapPremiumEntry(main).getClass());
    }

    @Test
    public void purchaseTheAppCannotVerifyLeavesItUnpaid() throws Exception {
        // An owned subscription the store reports, not signed with the app's licence key: the app's
        // signature check rejects it, so the user stays unpaid everywhere.
        BillingClient.setProductDetails(STORE);
        BillingClient.recordPurchase(new Purchase(Collections.singletonList("acr.premium.sub"), "token-1", 1, 1L, true, true,
                "{\"productId\":\"acr.premium.sub\",\"purchaseToken\":\"token-1\"}", "bm90IGEgc2lnbmF0dXJl"));
        Activity paywall = toPaywall();
        assertEquals(CoffeeFirstPremiumActivity.class, paywall.getClass());
        paywall.findViewById(R.id.btn_continue_limited).performClick();
        Activity main = Launcher.next(0);
        run(500);
        assertEquals(main.getString(R.string.mc_premium), ((DrawerMenuItem) drawer(main).getItemAtPosition(2)).getTitle());

        // Sharing a recording from the player asks the premium state: the paywall opens instead.
        File file = new File(main.getFilesDir(), "call.mp3");
        Files.write(file.toPath(), new byte[1024]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayRecordActivity.launch(main, new Record(1, "+15551234567", file.getPath(), 1000L, 6000L, 0));
        Activity player = Launcher.next(0);
        ((Toolbar) player.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        assertEquals(CoffeeRegularPremiumActivity.class, Launcher.next(0).getClass());
    }

    @Test
    public void storeWithoutTheProductShowsListPriceAndPurchaseFails() throws Exception {
        BillingClient.setProductDetails(Collections.emptyList());
        Activity paywall = toPaywall();
        assertEquals("3 days free, then $2.99 / month", text(paywall, R.id.trial_info_premium));
        paywall.findViewById(R.id.btn_start_premium_root).performClick();
        run(1000);
        assertEquals("The purchase could not be completed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void multiPlanPaywallShowsBothPlansSwitchesAndContinuesToThePurchase() throws Exception {
        // the store offers both plans: the monthly one and a year for $29.99
        BillingClient.setProductDetails(Arrays.asList(STORE.get(0), new ProductDetails("acr.premium.sub.year", "subs", "Premium", "Premium", "",
                Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer-2", new ProductDetails.PricingPhases(
                        Collections.singletonList(new ProductDetails.PricingPhase("$29.99", 29990000, "USD", "P1Y", 0, 1))), Collections.emptyList())))));
        FirebaseRemoteConfig.getInstance(RuntimeEnvironment.getApplication()).publish("iap_type", "multi");
        Activity paywall = toPaywall();
        assertEquals(MultiPlanPremiumActivity.class, paywall.getClass());
        assertEquals("then $4.49 / month", text(paywall, R.id.btn_regular_text2));
        assertEquals("$29.99 per year", text(paywall, R.id.btn_yearly_text1));
        assertEquals(paywall.getString(R.string.payment_info_yearly), text(paywall, R.id.payment_info_text));

        paywall.findViewById(R.id.card_yearly).performClick();
        run(200);
        assertEquals(paywall.getString(R.string.payment_info_regular), text(paywall, R.id.payment_info_text));
        paywall.findViewById(R.id.btn_plan).performClick();
        run(1000);
        assertTrue(ShadowLog.getLogsForTag("BillingAnalytics").stream().anyMatch(log -> log.msg.startsWith("purchase started acr.premium.sub.year")));
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void multiPlanWelcomePaywallHoldsBackThenLeadsToMainOnce() throws Exception {
        BillingClient.setProductDetails(STORE);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(RuntimeEnvironment.getApplication());
        config.publish("iap_type", "multi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        Launcher.launch();
        for (int i = 0; i < 100 && !"multi".equals(config.getString("iap_type")); i++) {
            Thread.sleep(50);
        }
        Launcher.next(3000).findViewById(R.id.btn_accept).performClick();
        Activity paywall = Launcher.next(0);
        assertEquals(MultiPlanPremiumActivity.class, paywall.getClass());
        assertTrue(paywall.getIntent().getBooleanExtra("welcome_mode", false));
        // The welcome screen keeps the user for 2.5 s once billing is ready; then back leads on to the main screen.
        paywall.onBackPressed();
        assertEquals(null, Launcher.next(0));
        run(3000);
        paywall.onBackPressed();
        assertEquals(MainActivity.class, Launcher.next(0).getClass());
        // The first-launch paywall is not shown again.
        Launcher.restart();
        assertEquals(MainActivity.class, Launcher.next(3000).getClass());
    }
}
