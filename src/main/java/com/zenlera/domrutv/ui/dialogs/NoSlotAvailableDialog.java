/*
 * Tells the user there is no free slot and offers two buttons. remove_device opens the authorised
 * portal with the session token, and skip_step only closes. Both constructors apply the same
 * theme. The portal listener falls back to the app-wide DataManager when none was passed in.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.query.ApiQuery;

public class NoSlotAvailableDialog extends DialogFragment {

    DataManager mDataManager;

    /**
     * This constructor leaves mDataManager unset. The remove_device click reads its token, so it
     * then takes the app's DataManager.
     */
    public NoSlotAvailableDialog() {
        // Both constructors set this style, so the theme is the same whichever one built the
        // dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    public NoSlotAvailableDialog(DataManager dataManager) {
        mDataManager = dataManager;
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout's root params are not applied against a container.
        View rootView = inflater.inflate(R.layout.dialog_no_slot, null);
        getDialog().setTitle("Нет доступных слотов");

        LinearLayout remove_device = (LinearLayout) rootView.findViewById(R.id.remove_device);
        LinearLayout skip_step = (LinearLayout) rootView.findViewById(R.id.skip_step);

        remove_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fallback is stored in the field, so later clicks reuse it instead of asking
                // App again.
                if (mDataManager == null) {
                    mDataManager = App.getDataManager();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // authPortalUrl builds the address from the token read at this moment, then the
                // dialog closes after the browser intent is sent.
                intent.setData(Uri.parse(ApiQuery.authPortalUrl(mDataManager.getToken())));
                getActivity().startActivity(intent);
                dismiss();
            }
        });
        skip_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping changes nothing else; it only closes the dialog.
                dismiss();

            }
        });

        return rootView;
    }

}
