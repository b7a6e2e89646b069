/*
 * Leads the user through granting the required permissions and the call-screening role, then hands
 * off to StartupNavigator. Continue calls PermissionHelper with checkPermissions as a callback. On
 * Android 12 and later, missing permissions bring up a confirm dialog and
 * permissionsHelper.requestRequiredPermissions; otherwise the flow moves to the role request on
 * Android 10 and later, and then to navigateToNextScreen. The notification rows appear only on API
 * 33 and later, and the battery rows only on API 31 and later.
 */
package il.co.dorvinor.callrecorder.yoni.activities

import android.app.AlertDialog
import android.app.role.RoleManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import il.co.dorvinor.callrecorder.yoni.R
import app.di.StartupNavigator
import databinding.PermissionsBinding
import app.di5.SubscriptionService
import javax.inject.Inject
import od.PermissionHelper
import od.PermissionsHelper

/**
 * 1360 is answered in onActivityResult, and 1361 tags the role request.
 */
private const val REQUEST_CODE_PERMISSIONS = 1360
private const val REQUEST_ROLE_CALL_SCREENING = 1361

class PermissionsActivity : AppCompatActivity() {

    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    @Inject
    lateinit var navigator: StartupNavigator

    private lateinit var binding: PermissionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit helpers are set before any later
        // code reads them.
        SubscriptionService.getMainComponent().inject(this)
        super.onCreate(savedInstanceState)

        binding = PermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonContinue.setOnClickListener { onContinueRequested() }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.imageNotifications.visibility = View.VISIBLE
            binding.titleNotifications.visibility = View.VISIBLE
            binding.descriptionNotifications.visibility = View.VISIBLE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.imageBattery.visibility = View.VISIBLE
            binding.titleBattery.visibility = View.VISIBLE
            binding.descriptionBattery.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the callback runs only on confirm.
     * Cancel leaves the user here to press Continue again.
     */
    private fun showConfirmDialog(titleResId: Int, msgResId: Int, callback: () -> Unit) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(titleResId)
            .setMessage(msgResId)
            .setCancelable(false)
            .setPositiveButton(R.string.mc_confirm) { d, _ ->
                d.dismiss()
                callback()
            }
            .setNegativeButton(R.string.mc_cancel) { d, _ -> d.dismiss() }
            .create()
        dialog.show()
        // The button is looked up after show(), because AlertDialog returns no buttons before the
        // dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this@PermissionsActivity, R.color.mc_text_black))
    }

    private fun askForPermission() {
        showConfirmDialog(R.string.request_permissions_title, R.string.request_permissions_body) {
            permissionsHelper.requestRequiredPermissions(this)
        }
    }

    private fun showPermissionDialog() {
        // The two flags are passed as they stand, with checkPermissions as the callback argument
        // and null as the last.
        PermissionHelper.instance.requestPermissionsWithCallbacks(
            this,
            PermissionsHelper.requiredPermissions(),
            true,
            true,
            { checkPermissions() },
            null
        )
    }

    private fun onContinueRequested() {
        showPermissionDialog()
    }

    private fun checkPermissions() {
        // Below Android 12 permissions count as granted. For example, API 30 goes straight to the
        // role request.
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || permissionsHelper.hasRequiredPermissions()
        val noPermission = !hasPermission
        if (noPermission) askForPermission() else requestCallScreeningRole()
    }

    private fun requestCallScreeningRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(Context.ROLE_SERVICE) as RoleManager
            val roleAlreadyHeld = roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
            // If the role is already held, the system request screen is skipped.
            if (roleAlreadyHeld) goToMain() else {
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
                startActivityForResult(intent, REQUEST_ROLE_CALL_SCREENING)
            }
        } else {
            goToMain()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // If permissions are still missing, a toast repeats the request text and the user
            // stays on this screen.
            REQUEST_CODE_PERMISSIONS -> if (permissionsHelper.hasRequiredPermissions()) {
                requestCallScreeningRole()
            } else {
                Toast.makeText(this, getString(R.string.request_permissions_body), Toast.LENGTH_LONG).show()
            }
            // Any result goes to the next screen, so declining the role does not block the flow.
            REQUEST_ROLE_CALL_SCREENING -> goToMain()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun goToMain() {
        navigator.navigateToNextScreen()
    }

}
