/*
 * Shows one Notification's title, text and date. newInstance wraps the notification with Parceler
 * into the arguments bundle, and onCreate unwraps it. onCreateView fills the three bound text
 * views and hides the window title.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.R;

import org.parceler.Parcels;

public class DialogShowNotification extends DialogFragment {
    private static final String ARG_NOTIFY = "notify";
    @InjectView(R.id.textViewTitle)
    TextView mTitle;
    @InjectView(R.id.textView_description)
    TextView mDescription;
    @InjectView(R.id.textView_date)
    TextView mDate;
    private Notification mNotification;

    public static DialogShowNotification newInstance(Notification aNotification) {
        DialogShowNotification dialog = new DialogShowNotification();
        Bundle args = new Bundle();
        // Passing the notification through arguments rather than a field lets it survive the
        // system recreating the fragment.
        args.putParcelable(ARG_NOTIFY, Parcels.wrap(aNotification));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, mNotification stays null and onCreateView leaves the views as the
            // layout defines them.
            mNotification = Parcels.unwrap(getArguments().getParcelable(ARG_NOTIFY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_notification, null);
        ButterKnife.inject(this, v);
        Dialog dlg = getDialog();
        if (dlg != null && mNotification != null) {
            mDate.setText(mNotification.getDate());
            mDescription.setText(mNotification.text);
            mTitle.setText(mNotification.title);
            // Called from onCreateView, which runs before the dialog's content is set, as
            // requestWindowFeature requires. When there is no notification or no dialog, the title
            // bar stays.
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return v;
    }
}
