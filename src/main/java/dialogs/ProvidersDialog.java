package dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.ads.consent.AdProvider;

import java.util.ArrayList;
import java.util.List;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * Lists the ad technology providers; tapping one opens its privacy policy, the neutral button
 * opens the app's privacy policy.
 */
public class ProvidersDialog extends AppCompatDialogFragment {

    private String privacyLink;
    private List<AdProvider> adProviders = new ArrayList<>();
    private CloseListener closeListener;

    public static ProvidersDialog newInstance() {
        return new ProvidersDialog();
    }

    public ProvidersDialog setPrivacyLink(String privacyLink) {
        this.privacyLink = privacyLink;
        return this;
    }

    public ProvidersDialog setAdProviders(List<AdProvider> adProviders) {
        this.adProviders = adProviders;
        return this;
    }

    public ProvidersDialog setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[adProviders.size()];
        for (int i = 0; i < names.length; i++) names[i] = adProviders.get(i).getName();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.consent_providers_title)
                .setItems(names, (d, which) -> open(adProviders.get(which).getPrivacyPolicyUrlString()))
                .setNeutralButton(R.string.consent_providers_privacy, (d, w) -> open(privacyLink))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) closeListener.onClose();
    }

    private void open(String url) {
        if (url == null) return;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.w(e);
        }
    }

    public interface CloseListener {
        void onClose();
    }
}
