/*
 * Shows three choices as a full-width dialog and reports the chosen one as an int from 0 to 2. The
 * option checked on open comes from the "cloud type" argument set by newInstance. A click sends
 * the value to the listener, or else to a parent fragment or activity that implements
 * OnCloudTypeListener, and then closes the dialog. The view binding exists only between
 * onCreateView and onDestroyView, and every method that touches it is reached from inside that
 * window.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import util.FeatureFlags;

import databinding.CloudDialogBinding;

public class CloudTypeDialog extends AppCompatDialogFragment
{
    private CloudDialogBinding binding;
    private OnCloudTypeListener listener;
    /**
     * Defaults to 0, so the first option is checked when no argument was given.
     */
    private int cloudType = 0;

    /**
     * The value travels in the fragment arguments under "cloud type", which the fragment manager
     * restores after the fragment is recreated.
     */
    public static CloudTypeDialog newInstance(int cloudType) {
        CloudTypeDialog dialog = new CloudTypeDialog();
        Bundle args = new Bundle();
        args.putInt("cloud type", cloudType);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Gives all three options the same layout direction, so their text and check marks line up
     * together.
     */
    private void setCheckedState(int direction) {
        ViewCompat.setLayoutDirection(binding.firstOption, direction);
        ViewCompat.setLayoutDirection(binding.secondOption, direction);
        ViewCompat.setLayoutDirection(binding.thirdOption, direction);
    }

    private void setupTextAlignment() {
        binding.firstOption.setTextAlignment(6);
        binding.secondOption.setTextAlignment(6);
        binding.thirdOption.setTextAlignment(6);

        // The direction passed on depends on FeatureFlags.isLeftToRight.
        if (FeatureFlags.isLeftToRight())
            setCheckedState(0);
        else
            setCheckedState(1);
    }

    /**
     * An argument value other than 0, 1 or 2 leaves all three options unchecked.
     */
    private void restoreSelection() {
        if (getArguments() != null
                && getArguments().containsKey("cloud type"))
            cloudType = getArguments().getInt("cloud type");

        switch (cloudType) {
            case 0:
                binding.firstOption.setChecked(true);
                break;
            case 1:
                binding.secondOption.setChecked(true);
                break;
            case 2:
                binding.thirdOption.setChecked(true);
                break;
        }
    }

    private void onFirstOptionClick(View v) {
        selectCloudType(0);
    }

    private void onSecondOptionClick(View v) {
        selectCloudType(1);
    }

    private void onThirdOptionClick(View v) {
        selectCloudType(2);
    }

    public void selectCloudType(int cloudType) {
        // The receiver is found in priority order: the listener set explicitly, then the parent
        // fragment, then the host activity. The explicit listener is a plain field that is not in
        // the arguments, so after recreation only the two fallbacks can find a receiver.
        OnCloudTypeListener target = listener;
        if (target == null && getParentFragment() instanceof OnCloudTypeListener)
            target = (OnCloudTypeListener) getParentFragment();
        else if (target == null && getActivity() instanceof OnCloudTypeListener)
            target = (OnCloudTypeListener) getActivity();
        if (target != null)
            target.onCloudTypeSelected(cloudType);

        // The dialog closes even when no receiver was found.
        dismiss();
    }

    public void setListener(OnCloudTypeListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager, String tag, OnCloudTypeListener listener) {
        // The listener is stored before showing, so it is in place before any option can be
        // clicked.
        setListener(listener);
        super.show(fragmentManager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CloudDialogBinding.inflate(getLayoutInflater(), container, false);

        binding.firstOption.setOnClickListener(this::onFirstOptionClick);
        binding.secondOption.setOnClickListener(this::onSecondOptionClick);
        binding.thirdOption.setOnClickListener(this::onThirdOptionClick);

        // Both calls use the binding, so they must follow the inflate above.
        restoreSelection();
        setupTextAlignment();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps no reference to the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to the full width and fits its height to the content each
        // time the dialog resumes. requireDialog throws IllegalStateException if the fragment has
        // no dialog.
        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requireDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    public interface OnCloudTypeListener {
        void onCloudTypeSelected(int type);
    }
}
