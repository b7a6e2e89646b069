/*
 * Wraps each subclass screen in a shared drawer layout, adds a toolbar whose navigation button
 * opens the drawer, and sends drawer taps to other activities. Subclasses call setContentView or
 * inflateInDrawer. Both build the drawer view, install it, and only then run setupToolbar and
 * initNavigationDrawer, because those look up views and the drawer fragment inside that layout.
 * Taps arrive at onDrawerItemSelected, which dispatches by fixed list index. The premium screen's
 * result comes back through onActivityResult, which retitles the premium entry once the preference
 * store reports eligibility.
 */
package il.co.dorvinor.callrecorder.yoni.activities

import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import il.co.dorvinor.callrecorder.yoni.R
import callrecorder.injectors.RecordSelectionActivity
import app.mode.IapScreenType
import icons.IconRes
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity
import il.co.dorvinor.callrecorder.yoni.fragments.NavigationDrawerFragment
import il.co.dorvinor.callrecorder.yoni.libraries.RateUsHelper
import menu.DrawerMenuItem
import utils.DisplayUtils

abstract class DrawerActivity : RecordSelectionActivity(), NavigationDrawerFragment.DrawerListener {

    protected lateinit var toolbar: Toolbar
    protected lateinit var navigationDrawerFragment: NavigationDrawerFragment
    /**
     * Drawer entries whose list index equals the NAVIGATION_ID constants. It is set only by
     * initNavigationDrawer, and onActivityResult checks isInitialized before reading it.
     */
    private lateinit var menuItems: MutableList<DrawerMenuItem>

    /**
     * Id of the subclass's own screen. It is passed to the drawer as the current item, and tapping
     * it does nothing.
     */
    protected abstract fun getCurrentNavigationId(): Int

    /**
     * REQUEST_CODE_NONE starts the activity with no result expected. Any other code routes the
     * result to onActivityResult. With finish set, this screen leaves the back stack after the
     * launch.
     */
    private fun launchActivity(intent: Intent, finish: Boolean, requestCode: Int) {
        if (requestCode == REQUEST_CODE_NONE) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }
        if (finish)
            finish()
    }

    protected fun openDrawer2() {
        navigationDrawerFragment.openDrawer()
    }

    /**
     * The lambda inflates the caller's binding into the drawer's content frame and decides whether
     * to attach it. The binding is returned only after the toolbar and drawer are set up.
     */
    fun <T : ViewBinding> inflateInDrawer(inflate: (FrameLayout) -> T): T {

        // Inflated with no parent because it becomes the window's root view.
        val view = layoutInflater.inflate(R.layout.activity_drawer, null) as DrawerLayout

        val content = view.findViewById<FrameLayout>(R.id.content)!!
        val holder = inflate(content)

        super.setContentView(view)

        setupToolbar()
        initNavigationDrawer()

        return holder
    }

    /**
     * Example: on a screen whose id is 2, tapping entry 2 returns at once. Tapping entry 4 goes to
     * navigateToItem and opens settings.
     */
    override fun onDrawerItemSelected(position: Int) {

        if (position == getCurrentNavigationId()) {
            return
        }

        // Only position 3 takes this branch, which calls ensurePermissions and so
        // RateUsHelper.maybeShowRateUs.
        if (isPermissionItem(position)) {
            handlePermissionItem(position)
        } else {
            navigateToItem(position)
        }
    }

    private fun isPermissionItem(position: Int): Boolean =
        position == NAVIGATION_ID_PERMISSIONS

    private fun handlePermissionItem(position: Int) {
        if (position == NAVIGATION_ID_PERMISSIONS) {
            ensurePermissions()
        }
    }

    private fun navigateToItem(position: Int) {
        when (position) {
            // Records finishes this screen, while the other targets keep it underneath. Codes 39
            // are not matched in onActivityResult here, so they fall through to the superclass.
            NAVIGATION_ID_RECORDS -> launchActivity(Intent(this, MainActivity::class.java), true, REQUEST_CODE_NONE)
            NAVIGATION_ID_SPAM ->
                launchActivity(Intent(this, IgnoreListActivity::class.java), false, REQUEST_CODE_IGNORE)

            NAVIGATION_ID_SETTINGS -> launchActivity(Intent(this, SettingsActivity::class.java), false, REQUEST_CODE_SETTINGS)
            NAVIGATION_ID_CLOUD -> launchActivity(Intent(this, CloudActivity::class.java), false, REQUEST_CODE_CLOUD)
            NAVIGATION_ID_PREMIUM -> {
                // Eligible users see the thank-you entry, and tapping it opens nothing.
                if (preferenceStore.isEligible()) return
                // Used as an expression over an enum, this when must cover every IapScreenType, so
                // a new constant needs its own branch. MULTI opens the multi-plan screen with
                // welcome_mode false.
                val intent = when (billing.getIapScreenType()) {
                    IapScreenType.FALLBACK, IapScreenType.OLD -> Intent(this, CoffeeRegularPremiumActivity::class.java)
                    IapScreenType.MULTI -> Intent(this, MultiPlanPremiumActivity::class.java).apply {
                        putExtra("welcome_mode", false)
                    }
                }
                launchActivity(intent, false, REQUEST_CODE_PREMIUM)
            }
        }
    }

    protected fun setupToolbar() {
        // The !! throws if the current layout has no R.id.toolbar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The navigation icon opens the drawer instead of navigating up.
        toolbar.setNavigationOnClickListener {
            openDrawer2()
        }

        this.toolbar = toolbar
    }

    private fun initNavigationDrawer() {
        // The cast throws if activity_drawer lacks a NavigationDrawerFragment with this id.
        navigationDrawerFragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment

        // True while the user is not eligible, which makes the third entry read premium rather
        // than thank-you.
        val drawerMenuItem = !preferenceStore.isEligible()

        // This order fixes each item's index, which is its NAVIGATION_ID. onActivityResult
        // overwrites menuItems[2] as the premium entry, so inserting or moving items changes which
        // entry that rewrites.
        menuItems = arrayListOf(
            DrawerMenuItem(getString(R.string.mc_app_name), IconRes.records),
            DrawerMenuItem(getString(R.string.ignore_list), R.drawable.ic_side_ignore),
            DrawerMenuItem(getString(if (drawerMenuItem) R.string.mc_premium else R.string.mc_thank_you), R.drawable.ic_premium),
            DrawerMenuItem(getString(R.string.mc_drawer_rate_us), R.drawable.ic_help),
            DrawerMenuItem(getString(R.string.mc_drawer_settings), R.drawable.ic_side_settings),
            DrawerMenuItem(getString(R.string.mc_drawer_cloud_backup), R.drawable.ic_side_cloud)
        )

        navigationDrawerFragment
            .setUp(R.id.navigation_drawer, findViewById(R.id.drawer_layout), menuItems, getCurrentNavigationId(), DisplayUtils.getScreenWidth(this))

        // Makes every screen start with the drawer closed.
        navigationDrawerFragment.closeDrawer()
    }

    /**
     * Callers ignore the returned Boolean.
     */
    private fun ensurePermissions(): Boolean {
        return RateUsHelper.maybeShowRateUs(this, false, true, null)
    }

    override fun onDrawerEvent(position: Int, success: Boolean) {
    }

    /**
     * With the drawer open, Back only closes it, and the activity stays.
     */
    override fun onBackPressed() {
        if (navigationDrawerFragment.isDrawerOpen())
            navigationDrawerFragment.closeDrawer()
        else
            super.onBackPressed()
    }

    override fun setContentView(layoutResID: Int) {
        val view = layoutInflater.inflate(R.layout.activity_drawer, null) as DrawerLayout
        val content = view.findViewById<FrameLayout>(R.id.content)!!
        // Same assembly as inflateInDrawer, except the layout resource is inflated straight into
        // the content frame.
        layoutInflater.inflate(layoutResID, content, true)
        super.setContentView(view)

        setupToolbar()
        initNavigationDrawer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PREMIUM -> {
                // Only a purchase confirmed by preferenceStore.isEligible() changes the menu, because
                // resultCode is ignored.
                if (preferenceStore.isEligible()) {
                    // The lateinit fields exist only after the drawer was built, so a result
                    // arriving before that is dropped.
                    if (!::menuItems.isInitialized || menuItems.isEmpty() || !::navigationDrawerFragment.isInitialized) {
                        return
                    }
                    // Index 2 is the premium entry under the fixed order in initNavigationDrawer.
                    menuItems[2].setTitle(getString(R.string.mc_thank_you))
                    navigationDrawerFragment.setMenuItems(menuItems)
                    navigationDrawerFragment.refreshMenu()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val REQUEST_CODE_NONE = -1
        private const val REQUEST_CODE_IGNORE = 39
        private const val REQUEST_CODE_SETTINGS = 39
        private const val REQUEST_CODE_CLOUD = 39
        private const val REQUEST_CODE_PREMIUM = 999

        /**
         * These values must stay equal to the entries' positions in menuItems.
         */
        private const val NAVIGATION_ID_RECORDS = 0
        private const val NAVIGATION_ID_SPAM = 1
        private const val NAVIGATION_ID_PREMIUM = 2
        private const val NAVIGATION_ID_PERMISSIONS = 3
        private const val NAVIGATION_ID_SETTINGS = 4
        private const val NAVIGATION_ID_CLOUD = 5
    }

}
