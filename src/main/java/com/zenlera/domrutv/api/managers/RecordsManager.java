/*
 * Tracks recordings as two lists that must stay in step: full Record objects and their recording
 * ids. synchronizedData replaces both from the server schedule. addRecordRequest and cancelRequest
 * ask the server to add or cancel one recording, then on success update the lists through
 * addRecord and cancelRecord. An optional listener hears of additions, cancellations, conflicts
 * and errors; without it, failures are logged or dropped.
 */
package com.zenlera.domrutv.api.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Record;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.entity.Schedule;
import com.zenlera.domrutv.api.request.errors.RDVRScheduleConflictError;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecordsManager extends AbstractObservableManager {

    private static final String LOG_TAG = "RecordsManager";

    private Record.RecordList recordList = new Record.RecordList();
    /**
     * Ids here may run ahead of recordList, because addRecord adds an id before its Record has
     * been fetched.
     */
    private List<Long> mRecordingIdList = new ArrayList<>();

    private OnRecordsManagerListener mOnRecordListener;

    public RecordsManager(ApiAccessor apiAccessor) {
        super(apiAccessor);
    }

    public void setListener(OnRecordsManagerListener listener) {
        mOnRecordListener = listener;
    }

    public void addRecord(final long recording_id) {
        // Reserving the id before the request turns a second call for the same id into a no-op
        // while the first is still pending.
        if (!mRecordingIdList.contains(recording_id)) {
            mRecordingIdList.add(recording_id);
            mApiAccessor.requestRDVRGetSchedule(recording_id,
                    new Response.Listener<Record.RecordResult>() {
                        @Override
                        public void onResponse(Record.RecordResult response) {
                            if (!recordList.contains(response.recording)) {
                                recordList.add(response.recording);
                            }
                            notifyObservers();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // recording_id is a primitive long and cannot become an int index, so
                            // it is boxed and remove(Object) is called. Dropping the id lets a
                            // later addRecord retry; the error is then logged through
                            // errorListener.
                            mRecordingIdList.remove(recording_id);
                            errorListener.onErrorResponse(error);
                        }
                    });
        }
    }

    public Record getRecord(long recording_id) {
        // Builds a probe with only id set; finding it depends on how Record.equals compares.
        // Returns null when no match is found.
        Record c = new Record();
        c.id = recording_id;
        int index = recordList.indexOf(c);

        return (index >= 0) ? recordList.get(index) : null;
    }

    public void cancelRecord(long recording_id) {
        // Nothing happens unless the id is tracked, so cancelling an unknown id sends no
        // notification. Unlike addRecord, this notifies observers by posting through the handler.
        if (mRecordingIdList.contains(recording_id)) {
            mRecordingIdList.remove(recording_id);
            Record r = new Record();
            r.id = recording_id;
            recordList.remove(r);
            handleNotifyObservers();
        }

    }

    private Response.Listener<Record.Records> responseListener = new Response.Listener<Record.Records>() {
        @Override
        public void onResponse(Record.Records response) {
            // The whole list is replaced. mRecordingIdList is rebuilt from it, and observers are
            // notified.
            recordList = response.schedule;
            mRecordingIdList.clear();
            for (Record record : recordList) {
                mRecordingIdList.add(record.id);
            }
            notifyObservers();
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.e(LOG_TAG, error.getMessage());
        }
    };

    @Override
    public void synchronizedData() {
        // A failure only logs, leaving the current lists in place.
        mApiAccessor.requestRDVRGetSchedules(responseListener, errorListener);
    }

    public boolean hasRecord(Schedule schedule) {
        // Matches by channel lcn and start time rather than by id. The schedule's channel id is
        // mapped to an lcn through the app-wide channel list, so the result depends on how
        // Record.equals treats these fields.
        Record checkRecord = new Record();

        Channel.ChannelsList channels = App.getDataManager().getChannelsList();
        long lcn = channels.getLcnByEpgChannelId(schedule.channel_id);

        checkRecord.lcn = lcn;
        checkRecord.schedule_time = schedule.start;

        recordList.indexOf(checkRecord);
        return recordList.contains(checkRecord);
    }

    public void addRecordRequest(final long device_id, long schedule_item_id) {
        mApiAccessor.requestRDVRSchedule(device_id, schedule_item_id,
                new Response.Listener<Record.RecordAddResult>() {
                    @Override
                    public void onResponse(Record.RecordAddResult response) {
                        // The listener hears of the addition before the Record is fetched.
                        // addRecord then stores it under the id the server returned.
                        if (mOnRecordListener != null) {
                            mOnRecordListener.recordAdded();
                        }
                        addRecord(response.recording_id);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A schedule conflict passes the conflicting record's id to hasConflict.
                        // Any other error, or any exception thrown while handling one, goes to
                        // error with id 0.
                        try {
                            if (error instanceof RDVRScheduleConflictError) {
                                RDVRScheduleConflictError pe = (RDVRScheduleConflictError) error;
                                if (mOnRecordListener != null) {
                                    mOnRecordListener.hasConflict(pe.recordId());
                                }
                            } else {
                                if (mOnRecordListener != null) {
                                    mOnRecordListener.error(error.getMessage(), 0);
                                }
                            }
                        } catch (Exception e) {
                            if (mOnRecordListener != null) {
                                mOnRecordListener.error(error.getMessage(), 0);
                            }
                        }
                    }
                });
    }

    public void cancelRequest(final long mRecordingId) {
        mApiAccessor.requestRDVRCancel(mRecordingId, new Response.Listener<Result>() {

            @Override
            public void onResponse(Result response) {
                // Any server response counts as success here: the listener is told first, then the
                // id and Record are dropped locally.
                if (mOnRecordListener != null) {
                    mOnRecordListener.recordCanceled(mRecordingId);
                }
                cancelRecord(mRecordingId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With a listener, the fixed message is sent along with the recording id. Without
                // one, only the Volley message is logged.
                if (mOnRecordListener != null) {
                    mOnRecordListener.error(
                            "При отмене текущей записи произошла ошибка.", mRecordingId);
                } else {
                    Logger.e(LOG_TAG, error.getMessage());
                }
            }
        });
    }

    public interface OnRecordsManagerListener {
        void recordAdded();

        void error(String message, long mRecordingId);

        void hasConflict(long recordId);

        void recordCanceled(long mRecordingId);
    }

    //
    // Processing RDVR errors
    //
    private static class Errors {

        public Error error;
    }

    private static class Error {

        public String reason;
        public long recording_id;
    }

}
