/*
 * Builds the fragment's argument Bundle from an optional login and region index, then attaches it
 * to a new or existing fragment. injectArguments reads the bundle back into the fragment's fields,
 * skipping absent keys so the defaults remain, and it throws when the fragment has no bundle at
 * all.
 */
package com.zenlera.domrutv.ui.fragments;

import android.os.Bundle;

@SuppressWarnings("unused")
public final class PasswordRecoveryFirstStepFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public PasswordRecoveryFirstStepFragmentBuilder loginArg(String loginArg) {
        this.mArguments.putString("loginArg", loginArg);
        return this;
    }

    public PasswordRecoveryFirstStepFragmentBuilder regionIndexArg(int regionIndexArg) {
        this.mArguments.putInt("regionIndexArg", regionIndexArg);
        return this;
    }

    public static final void injectArguments(PasswordRecoveryFirstStepFragment fragment) {

        Bundle args = fragment.getArguments();
        // A fragment created without this builder has no arguments, so injection fails here; that
        // is why getInstance always goes through build().
        if (args == null) {
            throw new IllegalStateException("No arguments set");
        }

        // The containsKey checks keep the field defaults (-1 and null) for values that were never
        // set.
        if (args.containsKey("regionIndexArg")) {
            fragment.regionIndexArg = args.getInt("regionIndexArg");
        }

        if (args.containsKey("loginArg")) {
            fragment.loginArg = args.getString("loginArg");
        }
    }

    public PasswordRecoveryFirstStepFragment build() {
        PasswordRecoveryFirstStepFragment fragment = new PasswordRecoveryFirstStepFragment();
        fragment.setArguments(this.mArguments);
        return fragment;
    }

    /**
     * Each build call attaches this builder's single Bundle instance rather than a fresh one.
     */
    public <F extends PasswordRecoveryFirstStepFragment> F build(F existingFragment) {
        existingFragment.setArguments(this.mArguments);
        return existingFragment;
    }
}
