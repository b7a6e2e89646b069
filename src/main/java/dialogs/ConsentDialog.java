package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import il.co.dorvinor.callrecorder.yoni.R;

/**
 * The ad-consent question: personalized ads, less relevant ads, or (when a pay listener is set)
 * the ad-free version. Every answer closes the dialog; back counts as the personalized answer.
 */
public class ConsentDialog extends AppCompatDialogFragment {

    private ButtonListener personalizedListener;
    private ButtonListener nonPersonalizedListener;
    private ButtonListener payClickListener;
    private int providersCount;

    public static ConsentDialog newInstance() {
        return new ConsentDialog();
    }

    public ConsentDialog setProvidersCount(int providersCount) {
        this.providersCount = providersCount;
        return this;
    }

    public ConsentDialog setPersonalizedListener(ButtonListener listener) {
        this.personalizedListener = listener;
        return this;
    }

    public ConsentDialog setNonPersonalizedListener(ButtonListener listener) {
        this.nonPersonalizedListener = listener;
        return this;
    }

    public ConsentDialog setPayClickListener(ButtonListener listener) {
        this.payClickListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String appName = requireContext().getApplicationInfo().loadLabel(requireContext().getPackageManager()).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(appName)
                .setMessage(getString(R.string.consent_dialog_message, appName, providersCount))
                .setPositiveButton(R.string.consent_dialog_personalized, (d, w) -> click(personalizedListener))
                .setNegativeButton(R.string.consent_dialog_non_personalized, (d, w) -> click(nonPersonalizedListener));
        if (payClickListener != null) {
            builder.setNeutralButton(R.string.consent_dialog_pay, (d, w) -> click(payClickListener));
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        click(personalizedListener);
    }

    private void click(ButtonListener listener) {
        if (listener != null) listener.onClick();
    }

    public interface ButtonListener {
        void onClick();
    }
}
