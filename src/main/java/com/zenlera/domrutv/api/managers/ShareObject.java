/*
 * Holds what a player needs to play a movie, channel or broadcast item, and builds the launch
 * Intent for it. Each constructor fills the common fields and the ones specific to its source.
 * setType, setUrl and setPosition can then adjust the object, and getIntent copies everything into
 * Intent extras.
 */
package com.zenlera.domrutv.api.managers;

import android.content.Intent;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.ui.VideoPlayerActivity;

public class ShareObject {
    /**
     * Marks an absent id or time; any field left at this value is omitted from the Intent.
     */
    private static final long NONE = -1L;

    private VideoPlayerActivity.STREAM_TYPE type;
    private String url;
    private String title;
    private long asset_id;
    private long position;
    private int age_rating;

    private long epg_channel_id = NONE;
    private long end_time = NONE;
    private long channel_id = NONE;
    private long tv_series_id = NONE;

    private String er_dorsafen_content_id;

    public ShareObject(Movie movie) {
        type = VideoPlayerActivity.STREAM_TYPE.INVALID;
        url = "";
        this.title = movie.title;
        this.asset_id = movie.id;
        this.position = 0L;
        this.age_rating = movie.getAgeRating();
        // For a channel asset, the asset id doubles as the EPG channel id.
        if (movie.isChannel()) {
            epg_channel_id = movie.id;
        }
        if (movie.hasParentTvSeries()) {
            tv_series_id = movie.getParentTvSeriesId();
        }
        this.er_dorsafen_content_id = movie.er_dorsafen_content_id;
    }

    public ShareObject(Channel channel) {
        this.url = "";
        title = channel.title;
        asset_id = channel.id;
        position = 0L;
        age_rating = channel.getAgeRating();

        this.epg_channel_id = channel.getEpgChannelId();
        this.er_dorsafen_content_id = channel.er_dorsafen_content_id;
    }

    public ShareObject(ScheduleItem program) {
        this.type = VideoPlayerActivity.STREAM_TYPE.CATCHUP;
        this.url = "";
        title = program.title;
        asset_id = program.id;
        position = 0L;
        age_rating = program.program.age_rating;

        this.channel_id = program.channel_id;
        this.epg_channel_id = program.channel_id;

        // end of the program plus a small margin
        final long EXTRA_SECONDS = 5L;
        // Worked example: start 1000 and duration 3600 give end_time 4605, five units past the
        // end, in the same units as start.
        this.end_time = program.start + program.duration + EXTRA_SECONDS;
    }

    public void setType(VideoPlayerActivity.STREAM_TYPE type) {
        this.type = type;
        // A VOD stream that has a parent series becomes EPISODE, which changes how getIntent
        // writes the ids.
        if (this.type == VideoPlayerActivity.STREAM_TYPE.VOD && this.tv_series_id > 0) {
            this.type = VideoPlayerActivity.STREAM_TYPE.EPISODE;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public Intent getIntent(String packageName) {
        // The string argument becomes the Intent action. FLAG_ACTIVITY_NEW_TASK is set, which
        // Android requires when starting an activity from a non-activity context.
        Intent intent = new Intent(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("path", url);
        intent.putExtra("name", title);
        intent.putExtra("stream_type", type);
        intent.putExtra("id", asset_id);
        intent.putExtra("position", position);
        intent.putExtra("dorsafen_content_id", er_dorsafen_content_id);

        // For episodes, "id" is overwritten with the series id and the episode's own asset id
        // moves to "series_id".
        if (type == VideoPlayerActivity.STREAM_TYPE.EPISODE) {
            intent.putExtra("id", tv_series_id);
            intent.putExtra("series_id", asset_id);
        }
        if (epg_channel_id != ShareObject.NONE) {
            intent.putExtra("channel_id", epg_channel_id);
        }
        // An age rating of -1 is treated as unset, and "level" is then left out.
        if (age_rating != -1) {
            intent.putExtra("level", age_rating);
        }

        if (channel_id != ShareObject.NONE) {
            intent.putExtra("pc_channel_id", channel_id);
        }
        if (end_time != ShareObject.NONE) {
            intent.putExtra("pc_end_time", end_time);
        }
        // Always marks the launch as coming from a share.
        intent.putExtra("is_shared", true);
        return intent;
    }

    public String dump() {
        return "ShareObject{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", asset_id=" + asset_id +
                ", position=" + position +
                ", age_rating=" + age_rating +
                ", epg_channel_id=" + epg_channel_id +
                ", tv_series_id=" + tv_series_id +
                ", er_dorsafen_content_id=" + er_dorsafen_content_id +
                '}';
    }
}
