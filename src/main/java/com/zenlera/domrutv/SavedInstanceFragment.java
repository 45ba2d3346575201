/*
 * Headless fragment kept across configuration changes by setRetainInstance, holding named Bundles.
 * get looks it up by a fixed tag in the activity's or the parent fragment's child fragment manager
 * and creates it when absent. putBundle and getBundle create the backing Bundle on first use;
 * getBundle returns null for a key never stored. The bundles are retained, not saved, so they
 * survive rotation but not process death.
 */
package com.zenlera.domrutv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SavedInstanceFragment extends Fragment {

    private Bundle savedBundle = null;

    public static SavedInstanceFragment get(AppCompatActivity activity) {
        return getOrCreate(activity.getSupportFragmentManager(), null, null);
    }

    public static SavedInstanceFragment get(Fragment fragment) {
        return getOrCreate(fragment.getChildFragmentManager(), null, null);
    }

    private static SavedInstanceFragment getOrCreate(FragmentManager fm, String key,
                                                     Bundle bundle) {
        String TAG = "SavedInstanceFragment";
        SavedInstanceFragment fragment = (SavedInstanceFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new SavedInstanceFragment();
            if (key != null && bundle != null)
                fragment.putBundle(key, bundle);
            // Committed synchronously so the next lookup finds it instead of adding a duplicate,
            // and without throwing when state is already saved.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void putBundle(String key, Bundle bundle) {
        if (savedBundle == null) {
            savedBundle = new Bundle();
        }
        savedBundle.putBundle(key, bundle);
    }

    public Bundle getBundle(String key) {
        if (savedBundle == null) {
            savedBundle = new Bundle();
        }
        return savedBundle.getBundle(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
