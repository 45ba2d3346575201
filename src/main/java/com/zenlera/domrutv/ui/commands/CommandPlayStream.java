/*
 * Decides whether a live TV channel may play under parental control, and hands a player intent to
 * the executor. execute loads the programme on air for the EPG id, the channel list and the
 * control state. It then plays at once, falls back on login and control state when no programme is
 * known, or checks both the channel and the programme's age rating. A blocked result opens the
 * password dialog, and continueExecute plays the intent that execute has already built.
 */
package com.zenlera.domrutv.ui.commands;

import android.content.Intent;
import android.widget.Toast;

import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.utils.DumbTriplet;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;

public class CommandPlayStream extends Command<CommandPlayStream.StreamExecutor> {

    public static final String LOG_TAG = "CommandPlayStream";

    public interface StreamExecutor extends ContentExecutor {
        void playStream(Intent aIntent);
    }

    /**
     * Either supplied by the deprecated constructor or built lazily in execute, then reused by
     * continueExecute.
     */
    private Intent mIntent;
    private long epgChannelId;
    private Channel mChannel;
    private String mUrl;

    /**
     * Takes a ready intent, so mChannel and mUrl stay null; the intent-building branches in
     * execute are skipped while aIntent is non-null.
     */
    @Deprecated
    public CommandPlayStream(final StreamExecutor aExecutor, Intent aIntent, long epgChannelId) {
        super(aExecutor);
        mIntent = aIntent;
        this.epgChannelId = epgChannelId;
    }

    public CommandPlayStream(final StreamExecutor aExecutor, Channel channel, String url) {
        super(aExecutor);
        mChannel = channel;
        epgChannelId = mChannel.getEpgChannelId();
        mUrl = url;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.playStream(mIntent);
    }

    @Override
    public void execute() {
        // combineLatest waits until each source has emitted once, and the outer take(1) keeps only
        // that first triple, so the check runs a single time.
        Observable.combineLatest(
                ApiHelper.requestScheduleByStartTime(TzManager.adjustedTime() / 1000, epgChannelId),
                ErCore.repos().channels().getData(),
                ErCore.repos().parentControl().getData().take(1),
                (ScheduleItem.ScheduleCollection scheduleCollection, Channel.ChannelsList channels, ParentControl pcState) -> new DumbTriplet<>(scheduleCollection, channels, pcState)
        )
                .take(1)
                .subscribe(args -> {
                    // With no block check needed, the stream plays with only the channel title as
                    // its name.
                    if (!args.third.isNeedToCheckBlock()) {
                        if (mIntent == null) {
                            mIntent = makeStreamIntent();
                            mIntent.putExtra("name", mChannel.title);
                        }
                        executeIntent();
                    } else if (args.first.collection.isEmpty()) {
                        // Without a current programme the age rating can't be checked
                        if (!ErCore.auth().isLogged() || !args.third.isActive()) {
                            if (mIntent == null) {
                                mIntent = makeStreamIntent();
                                mIntent.putExtra("name", mChannel.title);
                            }
                            executeIntent();
                        } else {
                            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.errorCantCheckRating), Toast.LENGTH_LONG).show();
                        }
                    } else if (args.first.collection.size() == 1) {
                        // The single item is the programme on air, and its end and age rating go
                        // to the player. For example, start 1000 and duration 1800 give a
                        // pc_end_time of 2805.
                        ScheduleItem scheduleItem = args.first.collection.get(0);
                        if (mIntent == null) {
                            mIntent = makeStreamIntent();
                            // Parental control for this programme ends a few seconds after it does
                            mIntent.putExtra("pc_end_time", scheduleItem.start + scheduleItem.duration + 5L);
                            mIntent.putExtra("level", scheduleItem.program.age_rating);
                            mIntent.putExtra("name", mChannel.title + " - " + scheduleItem.title);
                        }
                        // The internal id comes from the channel list by EPG id; an unlisted
                        // channel checks -1 against the block list.
                        Channel channel = args.second.getChannelByEpgChannelId(epgChannelId);
                        long id = channel == null ? -1L : channel.id;
                        boolean channelBlocked = args.third.isChannelBlocked(id);
                        boolean isContentBlocked = args.third.isContentBlocked(scheduleItem.program.age_rating);

                        if (channelBlocked || isContentBlocked) {
                            Logger.d(LOG_TAG, "channel (id " + epgChannelId + ") in black list!");
                            showPasswordDialog();
                        } else {
                            executeIntent();
                        }
                    }
                }, t -> Logger.w(LOG_TAG, "execute", t));
    }

    /**
     * Builds its intent from mChannel and mUrl, so it needs the non-deprecated constructor;
     * channel_id carries the EPG id, while pc_channel_id and id carry the internal id.
     */
    private Intent makeStreamIntent() {
        Intent intent = new Intent(App.getInstance(), VideoPlayerActivity.class);
        intent.putExtra("pc_channel_id", mChannel.id);
        intent.putExtra("channel_id", epgChannelId);
        intent.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.LIVE_TV);
        intent.putExtra("dorsafen_content_id", mChannel.er_dorsafen_content_id);
        intent.putExtra("path", mUrl);
        intent.putExtra("id", mChannel.id);
        return intent;
    }

    private void executeIntent() {
        Logger.d(LOG_TAG, "channel (id " + epgChannelId + ") in white list!");
        mContentExecutor.playStream(mIntent);
    }

}
