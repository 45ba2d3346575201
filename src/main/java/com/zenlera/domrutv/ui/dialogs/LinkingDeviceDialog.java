/*
 * Asks the user to link the device, showing either the free-linking section or the paid one with
 * its purchase texts, depending on mHasFreeSlot. Both sections call the optional
 * LinkingDeviceInterface and dismiss, while the skip row and cancelling only dismiss. The flag is
 * written to the saved instance state and read back in onCreateView; the callback is not saved and
 * stays null after recreation unless setLinkingDeviceInterface supplies it.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;

public class LinkingDeviceDialog extends DialogFragment {
    /**
     * flag indicates if user has free slot for linking device
     */
    boolean mHasFreeSlot;

    private static final String STATE_HAS_FREE_SLOT = "has_free_slot";

    private LinkingDeviceInterface mLinkingDeviceInterface;

    private DataManager mDataManager;

    public LinkingDeviceDialog(boolean hasFreeSlot, LinkingDeviceInterface linkingDeviceInterface) {
        init(hasFreeSlot, linkingDeviceInterface);
    }

    /**
     * Leaves the callback null, so the linking rows only dismiss until setLinkingDeviceInterface
     * provides one.
     */
    public LinkingDeviceDialog(boolean hasFreeSlot, DataManager dataManager) {
        init(hasFreeSlot, null);
        mDataManager = dataManager;
    }

    public LinkingDeviceDialog() {
    }

    /**
     * Both argument constructors apply the style here; the no-argument constructor skips this, so
     * a dialog built through it keeps the default style and a false flag until saved state
     * restores it.
     */
    private void init(boolean hasFreeSlot, LinkingDeviceInterface linkingDeviceInterface) {
        mHasFreeSlot = hasFreeSlot;
        mLinkingDeviceInterface = linkingDeviceInterface;

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    public void setLinkingDeviceInterface(LinkingDeviceInterface linkingDeviceInterface) {
        mLinkingDeviceInterface = linkingDeviceInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_linking_device, null);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key keeps the
            // constructor's flag.
            mHasFreeSlot = savedInstanceState.getBoolean(STATE_HAS_FREE_SLOT, mHasFreeSlot);
        }

        getDialog().setTitle("Привязка устройства");

        LinearLayout linking_free = (LinearLayout) rootView.findViewById(R.id.linking_free);
        LinearLayout linking = (LinearLayout) rootView.findViewById(R.id.linking);
        TextView buyTitle = (TextView) rootView.findViewById(R.id.buyTextViewTitle);
        TextView buyTextView = (TextView) rootView.findViewById(R.id.buyTextView1);
        LinearLayout skip_step = (LinearLayout) rootView.findViewById(R.id.skip_step);

        // Exactly one linking section stays visible; the free case also hides the purchase title
        // and text.
        if (mHasFreeSlot) {
            /* if there is a free slot then show sub dialog for free linking */
            linking.setVisibility(View.GONE);
            buyTextView.setVisibility(View.GONE);
            buyTitle.setVisibility(View.GONE);
        } else {
            /* otherwise show sub dialog for paid linking */
            linking_free.setVisibility(View.GONE);
        }

        linking_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, for example when built with the DataManager
                // constructor, in which case the dialog just closes.
                if (mLinkingDeviceInterface != null) mLinkingDeviceInterface.onBindDevice();
                dismiss();
            }
        });
        linking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinkingDeviceInterface != null) mLinkingDeviceInterface.onBindDevice();
                dismiss();

            }
        });

        skip_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipStep();
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_HAS_FREE_SLOT, mHasFreeSlot);
    }

    /**
     * Cancelling, for example with the back key, is handled like tapping the skip row.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        skipStep();
    }

    /**
     * Skipping only closes the dialog and never calls onBindDevice.
     */
    private void skipStep() {
        dismiss();
    }

    public interface LinkingDeviceInterface {
        void onBindDevice();
    }
}
