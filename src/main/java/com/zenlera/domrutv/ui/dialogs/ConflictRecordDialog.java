/*
 * Dialog shown when a new recording overlaps an existing one: it describes the existing recording
 * and offers to record the new schedule item instead. The button cancels the existing recording;
 * when the records manager calls recordCanceled, the new recording is added for mDeviceId, a
 * reported conflict cancels that recording in turn, and recordAdded shows a toast and closes the
 * dialog. The dialog is the manager's listener from onCreateView until onDestroyView. The existing
 * record comes from the manager's cache, or from the server when it is not cached.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Record;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.managers.RecordsManager;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.TimeUtils;

public class ConflictRecordDialog extends DialogFragment
                           implements RecordsManager.OnRecordsManagerListener {

    private static final String LOG_TAG = "ConflictRecordDialog";

    private Button mRecordButton;
    private TextView mDescription;

    private final Context mContext = getActivity();

    private long mRecordingId;
    private long mDeviceId;
    private ScheduleItem mScheduleItem;

    private RecordsManager mRecordsManager = App.getManagers().recordsManager();

    public ConflictRecordDialog() {}

    public ConflictRecordDialog(long device_id, long recording_id, ScheduleItem scheduleItem) {
        // Kept in the arguments, so a dialog that the system recreates through the no-argument
        // constructor has them too.
        Bundle args = new Bundle();
        args.putLong("recording_id", recording_id);
        args.putLong("device_id", device_id);
        args.putSerializable("schedule_item", scheduleItem);
        setArguments(args);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public void onDestroyView() {
        // Clears the manager listener once the view is gone, because the callbacks use the
        // activity and dismiss the dialog.
        mRecordsManager.setListener(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_conflict_record, null);

        getDialog().setTitle("Конфликт записи");
        // Ids and the schedule item are read from the arguments here, so they are in place
        // whichever constructor made the dialog.
        mRecordingId = getArguments().getLong("recording_id");
        mDeviceId = getArguments().getLong("device_id");
        mScheduleItem = (ScheduleItem) getArguments().getSerializable("schedule_item");

        mRecordButton = (Button) rootView.findViewById(R.id.recordButton);
        mDescription = (TextView) rootView.findViewById(R.id.description);
        mDescription.setText("");

        mRecordsManager.setListener(this);

        mRecordButton.setOnClickListener(recordClick());

        fillView();

        return rootView;
    }

    private void fillView() {
        // The manager's cached record is tried first; only a miss costs a server request.
        Record record = mRecordsManager.getRecord(mRecordingId);
        if (record != null) {
            setDescription(record, mScheduleItem);
        } else {
            App.getApi().requestRDVRGetSchedule(mRecordingId, new Response.Listener<Record.RecordResult>() {
                @Override
                public void onResponse(Record.RecordResult response) {
                    Record recording = response.recording;
                    // Without a recording in the answer only a log line is written, and the
                    // description stays empty.
                    if (recording == null) {
                        Logger.e(LOG_TAG, "Нет записи");
                    } else {
                        setDescription(recording, mScheduleItem);
                    }
                }
            }, mErrorListener);
        }
    }

    private void setDescription(Record recording, ScheduleItem scheduleItem) {
        StringBuilder description = new StringBuilder();
        // The button names the new schedule item, while the description names the recording
        // already set.
        mRecordButton.setText("Да, записывать \"" + scheduleItem.title + "\"");
        Channel.ChannelsList list = App.getDataManager().getChannelsList();
        String channelName = list.getTitleByLcn(recording.lcn);
        // Reads as the time period, then the existing title and its channel name found by the
        // recording's lcn.
        description.append(TimeUtils.timePeriodAsText(recording.schedule_time, recording.duration))
                .append(" у вас установлена запись передачи \"")
                .append(recording.title)
                .append("\",")
                .append(" на канале \"")
                .append(channelName)
                .append("\".");

        mDescription.setText(description.toString());
    }

    private View.OnClickListener recordClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancels the existing recording; the new one is requested later from
                // recordCanceled.
                mRecordsManager.cancelRequest(mRecordingId);
            }
        };
    }

    @Override
    public void recordAdded() {
        Toast.makeText(getActivity(), getActivity().getString(R.string.record_dialog_record_added), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void recordCanceled(long mRecordingId) {
        // The parameter hides the field of the same name and is not used; the new recording is
        // added for the device and schedule item from the arguments.
        mRecordsManager.addRecordRequest(mDeviceId, mScheduleItem.id);
    }

    @Override
    public void hasConflict(long recording_id) {
        // Each further conflict is cancelled as well, which leads back to recordCanceled and
        // another attempt to add the recording.
        mRecordsManager.cancelRequest(recording_id);
    }

    @Override
    public void error(String message, long mRecordingId) {
        // Only shows the message; the dialog stays open so the user can try again.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private Response.ErrorListener mErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };


}
