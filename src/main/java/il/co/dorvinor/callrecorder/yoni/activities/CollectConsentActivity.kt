/*
 * Asks the user for contacts consent and stores the answer, whether it is accept or decline.
 * Either choice also marks the prompt as shown. If the intent has the first_time flag, the flow
 * moves on to the next startup screen; otherwise the activity returns RESULT_OK to its caller.
 */
package il.co.dorvinor.callrecorder.yoni.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import app.di.StartupNavigator
import app.purchase.ConsentPreferences
import databinding.ActivityCollectConsentBinding
import app.di5.SubscriptionService
import javax.inject.Inject
import od.PermissionsHelper

class CollectConsentActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FIRST_TIME: String = "first_time"
    }

    @Inject
    lateinit var navigator: StartupNavigator

    @Inject
    lateinit var permissionsHelper: PermissionsHelper

    private lateinit var binding: ActivityCollectConsentBinding

    @Inject
    lateinit var storage: ConsentPreferences

    public override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any
        // base-class or restored-state code can run.
        SubscriptionService.getMainComponent().inject(this)
        super.onCreate(bundle)
        binding = ActivityCollectConsentBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        binding.btnDecline.setOnClickListener { v -> declineConsent() }
        binding.btnAccept.setOnClickListener { v -> acceptConsent() }
        binding.textTerms.setMovementMethod(LinkMovementMethod.getInstance())
        binding.textPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun declineConsent() {
        storage.setContactsConsent(false)
        completeConsent()
    }

    private fun acceptConsent() {
        storage.setContactsConsent(true)
        completeConsent()
    }

    private fun completeConsent() {
        storage.markContactsConsentShown()
        // With the flag missing, isFirstTime is false, so the screen behaves like a
        // result-returning dialog.
        if (isFirstTime()) {
            navigator.navigateToNextScreen()
        } else {
            // -1 is Activity.RESULT_OK, and it is sent for both accept and decline.
            setResult(-1)
            finish()
        }
    }

    private fun isFirstTime(): Boolean {
        return getIntent().getBooleanExtra(EXTRA_FIRST_TIME, false)
    }

    /**
     * Empty on purpose, so the screen can only be left by pressing one of the two buttons.
     */
    override fun onBackPressed() {
    }
}
