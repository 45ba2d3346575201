/*
 * Dialog that asks for a name for this device and binds the device to the account. The name field
 * is filled with the current device's title, or with App's device name when there is no current
 * device. On save, an empty name only shows a toast. Otherwise, if the device is already bound or
 * the multiscreen status has a free slot, binding is requested through the API; if not, the bind
 * page is opened in a browser with the name and the stored token. An optional OnBindFinishListener
 * gets finish() on each dismiss() and cancel() when the dialog is cancelled.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Device;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.managers.DevicesManager;
import com.zenlera.domrutv.api.managers.MultiScreenManager;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.core.utils.platform.Logger;

public class BindDeviceDialog extends DialogFragment{

    private static final String LOG_TAG = "BindDeviceDialog";

    /*
        Необходим для того, чтобы вызвать завершающий метод при закрытии диалог
     */
    private OnBindFinishListener mBindFinishListener;

    private Button mSaveButton;

    private EditText mTitleEditText;

    /**
     * Filled in onCreate, which runs before onCreateView, so initTitleField can read it.
     */
    private Device.DeviceList mDevices;

    private DevicesManager mDevicesManager = App.getManagers().devicesManager();

    private MultiScreenManager mMultiScreenManager = App.getManagers().multiScreenManager();

    public BindDeviceDialog() {}

    /**
     * The listener is held only in this field; with the no-argument constructor it stays null and
     * both callbacks are skipped.
     */
    public BindDeviceDialog(OnBindFinishListener bindFinishListener) {
        mBindFinishListener = bindFinishListener;
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDevices = mDevicesManager.devices();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_bind_device, null);

        getDialog().setTitle(getString(R.string.dialog_bind_device));

        mTitleEditText = (EditText) rootView.findViewById(R.id.titleEditText);

        mSaveButton = (Button) rootView.findViewById(R.id.buttonSave);
        mSaveButton.setOnClickListener(saveButtonClick());

        initTitleField();

        return rootView;
    }

    private void initTitleField() {
        Device device = mDevices.currentDevice();
        if (device != null) {
            mTitleEditText.setText(device.getTitle());
        } else {
            mTitleEditText.setText(App.getDeviceName());
        }
    }

    private View.OnClickListener saveButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String title = mTitleEditText.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.dialog_bind_enter_name), Toast.LENGTH_SHORT).show();
                } else {
                    // An API bind is used when the device is already bound or a multiscreen slot
                    // is free; in any other case the user binds through the web page.
                    if (mDevicesManager.isBoundDevice() || mMultiScreenManager.status().hasFreeSlot()) {
                        requestBindDevice(title);
                    } else {
                        webBindDevice(title, App.getDataManager().getToken());
                    }
                }
            }
        };
    }


    @Override
    public void dismiss() {
        if (mBindFinishListener != null) {
            mBindFinishListener.finish();
        }
        super.dismiss();
    }

    /**
     * Builds the bind URL from the name and token, opens it with ACTION_VIEW, then closes the
     * dialog, which also calls the finish listener.
     */
    private void webBindDevice(final String title, final String token) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final Query query = ApiQuery.bindDevice(title, token);
        intent.setData(Uri.parse(query.url));
        startActivity(intent);
        Logger.d(LOG_TAG, "web bind. url: " + query.url);

        dismiss();
    }

    private void requestBindDevice(String title) {
        // Disabled while the request is pending so the user cannot send it twice; only the error
        // path turns it back on.
        mSaveButton.setEnabled(false);

        App.getApi().requestBindDevice(title, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                // A result of 1 counts as success: devices and multiscreen data are synchronised
                // even if the fragment is no longer attached, while the toast needs it attached.
                if (response.result == 1) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.dialog_bind_complete), Toast.LENGTH_SHORT).show();
                    }
                    App.getManagers().devicesManager().synchronizedData();
                    App.getManagers().multiScreenManager().synchronizedData();
                }
                // The dialog closes after any response, successful or not, as long as it is still
                // attached.
                if (isAdded()) {
                    dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.dialog_bind_error), Toast.LENGTH_SHORT).show();
                }
                mSaveButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mBindFinishListener != null) {
            mBindFinishListener.cancel();
        }
    }

    /**
     * Callbacks for the screen that opened the dialog: finish() on dismiss and cancel() on
     * cancellation.
     */
    public interface OnBindFinishListener {
        void finish();
        void cancel();
    }
}
