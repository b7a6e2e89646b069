/*
 * Holds a Fragment class together with an optional Bundle of arguments; both fields are final, set
 * at construction, and exposed only through getters.
 */
package ru.terrakok.cicerone.android.support;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class FragmentParams {

    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;


    /**
     * This form leaves arguments null, so callers of getArguments must handle null.
     */
    public FragmentParams(@NonNull Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        this.arguments = null;
    }

    public FragmentParams(@NonNull Class<? extends Fragment> fragmentClass, @Nullable Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }
}
