/*
 * Puts each subclass's own layout inside a shared navigation drawer and sends drawer clicks to the
 * right screen. setContentView wraps the subclass layout, then sets up the toolbar and the drawer,
 * which builds six menu items whose list indices equal the position constants below. A click on
 * the current screen's own position is ignored. The rate-us position opens a dialog, and every
 * other known position starts an activity. The premium screen is started for result with code 999,
 * and onActivityResult uses that code to retitle the premium entry once the user has become
 * premium.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import il.co.dorvinor.callrecorder.utils.Utils;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.config.MenuItem;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.fragments.NavigationDrawerFragment;
import il.co.dorvinor.callrecorder.yoni.libraries.RateUsManagement;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationDrawerBaseActivity
        extends MultipleSelectActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * These positions are indices into menuItems, so they must follow the order in which
     * setupDrawer adds the items (0 recordings through 5 cloud backup); reordering either side
     * breaks the mapping.
     */
    protected static final int MAIN_ACTIVITY = 0;
    protected static final int WHITE_LIST_ACTIVITY = 1;
    protected static final int UPGRADE_PREMIUM = 2;
    protected static final int RATE_US = 3;
    protected static final int SETTINGS_ACTIVITY = 4;
    protected static final int CLOUD_ACTIVITY = 5;
    /**
     * Sentinel request code that makes applyNavigation call startActivity instead of
     * startActivityForResult.
     */
    private static final int WITHOUT_RESULT = -1;
    protected NavigationDrawerFragment mNavigationDrawerFragment;
    Toolbar toolbar;
    private List<MenuItem> menuItems;

    private boolean isDialog(int position) {
        return position == RATE_US;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 999 is the request code onNavigationClicked uses for the premium screen. The result code
        // is ignored; premium status is checked directly instead.
        if (requestCode == 999) {
            if (userListener.isPremium() && menuItems != null && !menuItems.isEmpty() && mNavigationDrawerFragment != null) {
                // setupDrawer always builds six entries, so index UPGRADE_PREMIUM (2) exists
                // whenever the list is non-empty.
                menuItems.get(UPGRADE_PREMIUM).setTitle(getString(R.string.navigation_drawer_record_this_is_premium));
                mNavigationDrawerFragment.setList(menuItems);
                mNavigationDrawerFragment.updgradeToPremium();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onNavigationDrawerItemClicked(int position) {
        // getType gives the subclass's own drawer position, so choosing the screen already shown
        // does nothing.
        if (position == getType()) {
            return;
        }
        if (isDialog(position)) {
            onShowDialogClicked(position);
        } else {
            onNavigationClicked(position);
        }
    }

    private void onShowDialogClicked(int position) {
        if (position == RATE_US) {
            rateUs();
        }
    }

    private void rateUs() {
        RateUsManagement.showRateUs(this, false, true, null);
    }

    /**
     * A requestCode of WITHOUT_RESULT starts without a result; any other code starts for result.
     * The current activity is finished only after the new one has been started.
     */
    private void applyNavigation(Intent MainActivity, boolean finish, int requestCode) {
        if (requestCode == WITHOUT_RESULT) {
            startActivity(MainActivity);
        } else {
            startActivityForResult(MainActivity, requestCode);
        }
        if (finish) {
            finish();
        }
    }

    private void onNavigationClicked(int position) {
        Intent intent;
        boolean finish = false;
        // Cloud, settings and ignore-list screens keep this default code 39; only the premium and
        // main cases override it.
        int requestCode = 39;
        switch (position) {
            case CLOUD_ACTIVITY:
                intent = new Intent(this, CloudActivity.class);
                break;
            case SETTINGS_ACTIVITY:
                intent = new Intent(this, SettingsActivity.class);
                break;
            case UPGRADE_PREMIUM:
                // An already-premium user stays put, since there is nothing to buy.
                if (userListener.isPremium()) {
                    return;
                }
                intent = new Intent(this, CoffeeRegularPremiumActivity.class);
                requestCode = 999;
                break;
            // Going home finishes the current screen and expects no result; for example, position
            // 0 picked from settings starts MainActivity and closes settings.
            case MAIN_ACTIVITY:
                intent = new Intent(this, MainActivity.class);
                finish = true;
                requestCode = WITHOUT_RESULT;
                break;
            case WHITE_LIST_ACTIVITY:
                intent = new Intent(this, IgnoreListActivity.class);
                break;
            // Positions outside 0 to 5 are ignored; RATE_US never reaches this switch because
            // isDialog catches it first.
            default:
                return;
        }
        applyNavigation(intent, finish, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Must return the subclass's position constant; it is used both to skip self-navigation and to
     * mark the current item in the drawer.
     */
    protected abstract int getType();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNavigationDrawerItemSelected(int position, boolean itemClicked) {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (mNavigationDrawerFragment != null &&
                mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    protected void openDrawer() {
        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.openDrawer();
        }
    }

    /**
     * Subclasses that call setContentView(int) get the drawer automatically: their layout is
     * inflated into the activity_content frame of the drawer layout. Toolbar and drawer setup must
     * come after super.setContentView, because both look up views by id in the content that has
     * just been set.
     */
    @Override
    public void setContentView(int layoutResID) {
        DrawerLayout drawerLayout = (DrawerLayout) getLayoutInflater()
                .inflate(R.layout.activity_base_navigation_drawer, null);
        FrameLayout activityContainer =
                (FrameLayout) drawerLayout.findViewById(R.id.activity_content);
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(drawerLayout);
        setupToolbar();
        setupDrawer();
    }

    protected void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar the support action bar is non-null; the home icon is shown so
        // it can act as the drawer toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon opens the drawer instead of performing up navigation.
        toolbar.setNavigationOnClickListener((view) -> openDrawer());
    }

    private void setupDrawer() {
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Premium status is read once here; a later upgrade is shown through onActivityResult, not
        // by rebuilding the list.
        final boolean isTrialVer = !userListener.isPremium();
        // An anonymous ArrayList subclass whose initializer adds the items. The order of add calls
        // fixes positions 0 to 5.
        menuItems = new ArrayList<MenuItem>() {{
            String title = getString(R.string.navigation_drawer_call_recordings);
            MenuItem callRecordings =
                    new MenuItem(title, R.drawable.ic_mic);
            add(callRecordings);
            title = getString(R.string.navigation_drawer_ignorelist);
            MenuItem ignorelist =
                    new MenuItem(title, R.drawable.ic_white_list);
            add(ignorelist);
            title = isTrialVer ? getString(R.string.navigation_drawer_record_buy_premium) :
                    getString(R.string.navigation_drawer_record_this_is_premium);
            MenuItem buyPremiumLifeLicense =
                    new MenuItem(title, R.drawable.premium_icon);
            add(buyPremiumLifeLicense);

            title = getString(R.string.navigation_drawer_record_rate_us);
            MenuItem rateUs =
                    new MenuItem(title, R.drawable.rate_us);
            add(rateUs);

            title = getString(R.string.settings_activity_name);
            MenuItem settings =
                    new MenuItem(title, R.drawable.ic_menu_setting);

            add(settings);
            title = getString(R.string.backup_to_cloud);
            MenuItem backup =
                    new MenuItem(title, R.drawable.ic_backup);
            add(backup);
        }};

        int type = getType();
        // The current type is passed so the fragment can mark this screen's item, and the RTL flag
        // comes from Utils.isRTL.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),
                menuItems,
                type,
                Utils.isRTL(this));

        // The drawer starts closed on every screen.
        mNavigationDrawerFragment.closeDrawer();
    }


}
