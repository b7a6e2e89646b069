/*
 * Shows a dialog of three radio buttons for picking a cloud storage type and reports the clicked
 * type to a listener before dismissing. newInstance stores the initial type in the arguments;
 * onCreateView binds the buttons and then reads that value back to preselect one. showWithListener
 * sets the listener before showing the dialog. On each resume the dialog window is stretched to
 * full width.
 */
package il.co.dorvinor.callrecorder.yoni.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dialog.BaseDialogFragment;

import il.co.dorvinor.callrecorder.yoni.R;

import util.ViewConfig;

public class CloudStorageDialogFragment extends BaseDialogFragment {

    /**
     * Receives the type of the clicked button, once per click, just before the dialog dismisses.
     */
    public interface CloudTypeListener {
        void onCloudTypeSelected(int cloudType);
    }

    @BindView(R.id.btn_none) RadioButton btnNone;
    @BindView(R.id.btn_google) RadioButton btnGoogle;
    @BindView(R.id.btn_dropbox) RadioButton btnDropbox;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private CloudTypeListener listener;

    // 0 = none, 1 = Google, 2 = Dropbox
    private int cloudType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_dialog_cloud_storage, container, false);
        // Binding must come before restoreSelection and applyTextAlignment, because both use the
        // button fields, which are null until bound.
        unbinder = ButterKnife.bind(this, view);
        restoreSelection();
        applyTextAlignment();
        return view;
    }

    private void applyTextAlignment() {
        // setTextAlignment exists only from API 17, so older devices skip the alignment and always
        // pass 1 to setAccessibilityImportance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            btnNone.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            btnGoogle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            btnDropbox.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);

            // From API 17 up, the value passed depends on ViewConfig.useDefaultMode: 0 when it
            // returns true, 1 otherwise.
            if (ViewConfig.useDefaultMode()) {
                setAccessibilityImportance(0);
            } else setAccessibilityImportance(1);
        } else setAccessibilityImportance(1);
    }

    /**
     * Passes the same value to ViewCompat.E0 for each of the three buttons.
     */
    private void setAccessibilityImportance(int value) {
        ViewCompat.E0(btnNone, value);
        ViewCompat.E0(btnGoogle, value);
        ViewCompat.E0(btnDropbox, value);
    }

    private void restoreSelection() {
        // The key must match the one newInstance writes. With no arguments or no key, the field
        // keeps 0 and btnNone is checked.
        if (getArguments() != null && getArguments().containsKey("cloud type")) {
            cloudType = getArguments().getInt("cloud type");
        }

        // A value outside 0 to 2, for example 5, matches no case and leaves all three buttons
        // unchecked.
        switch (cloudType) {
            case 0:
                btnNone.setChecked(true);
                break;

            case 1:
                btnGoogle.setChecked(true);
                break;

            case 2:
                btnDropbox.setChecked(true);
                break;
        }
    }

    public static CloudStorageDialogFragment newInstance(int type) {
        CloudStorageDialogFragment f = new CloudStorageDialogFragment();

        Bundle args = new Bundle();
        args.putInt("cloud type", type);
        f.setArguments(args);

        return f;
    }

    public void setListener(CloudTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the listener before show so it is in place before the dialog appears.
     */
    public void showWithListener(FragmentManager fm, String tag, CloudTypeListener listener) {
        setListener(listener);
        super.show(fm, tag);
    }

    @OnClick({ R.id.btn_none, R.id.btn_google, R.id.btn_dropbox }) public void onButtonClicked(View v) {
        // This local shadows the field, so the field keeps the restored value after a click. For
        // example, a dialog opened with 1 still sends 2 when btn_dropbox is clicked.
        int cloudType = 0;
        switch (v.getId()) {
            case R.id.btn_none:
                cloudType = 0;
                break;

            case R.id.btn_google:
                cloudType = 1;
                break;

            case R.id.btn_dropbox:
                cloudType = 2;
                break;
        }

        // With no listener set, a click only closes the dialog.
        if (listener != null) listener.onCloudTypeSelected(cloudType);

        dismiss();
    }

    @Override public void onResume() {
        // Runs before super.onResume and sizes the window to full width and content height. It
        // assumes getDialog and its window are not null at this point.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override public void onDestroyView() {
        // The binding's unbind throws if called twice, so this relies on exactly one bind per view
        // created in onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }
}
