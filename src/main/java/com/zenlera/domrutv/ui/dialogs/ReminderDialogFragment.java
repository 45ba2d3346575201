/*
 * Asks the user to set a reminder for one scheduled programme. The item comes from the fragment
 * arguments, and fillView shows its title and start time. The install click asks ReminderManager
 * to add a reminder by item id, and the manager answers through addedReminder or error, each of
 * which shows a toast and closes the dialog. The fragment is the manager's listener only from
 * onCreateView until dismiss() or onDestroyView clears it.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.managers.ReminderManager;
import com.zenlera.domrutv.utils.TimeUtils;

public class ReminderDialogFragment extends DialogFragment implements ReminderManager.OnReminderManagerListener {

    /**
     * Read from the App singletons when the fragment object is constructed, so App must be
     * initialised first.
     */
    private ReminderManager mReminderManager = App.getManagers().reminderManager();
    private TextView mTitle;
    private TextView mDescription;
    private Button mInstallButton;
    private ScheduleItem mScheduleItem;
    
    public ReminderDialogFragment() {
    }

    /**
     * The item goes into the arguments, so a dialog that the system recreates through the
     * no-argument constructor has it too. fillView() and the install click both dereference it.
     */
    public ReminderDialogFragment(ScheduleItem scheduleItem) {
        Bundle args = new Bundle();
        args.putSerializable("schedule_item", scheduleItem);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_notify, null);
        getDialog().setTitle("Установка напоминания");
        // Needs arguments with the item under schedule_item, which only the ScheduleItem
        // constructor sets.
        mScheduleItem = (ScheduleItem) getArguments().getSerializable("schedule_item");

        mInstallButton = (Button) rootView.findViewById(R.id.installButton);
        mTitle = (TextView) rootView.findViewById(R.id.notifyTitle);
        mDescription = (TextView) rootView.findViewById(R.id.notifyDescription);

        // The listener is registered when the view is built and cleared in dismiss() and onDestroyView().
        mReminderManager.setListener(this);
        mInstallButton.setOnClickListener(installClick());
        fillView();
        
        return rootView;
    }

    private void fillView() {
        mTitle.setText(mScheduleItem.title);
        mDescription.setText(TimeUtils.timeToString(mScheduleItem.start));
    }

    private View.OnClickListener installClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item id goes to the manager; the reply arrives through addedReminder or
                // error.
                mReminderManager.addReminder(mScheduleItem.id);
            }
        };
    }

    @Override
    public void dismiss() {
        // The listener is cleared before super.dismiss(), so a late reply finds no listener.
        // onDestroyView clears it again for a view destroyed without this method being called.
        mReminderManager.setListener(null);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        mReminderManager.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void addedReminder() {
        Toast.makeText(getActivity(), "Напоминание установлено", Toast.LENGTH_SHORT).show();
        // dismiss() here is the override above, so the listener is cleared before the dialog
        // closes.
        dismiss();
    }

    @Override
    public void error(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Unlike RecordDialogFragment, an error also closes the dialog, so a retry means opening
        // it again.
        dismiss();
    }
}
