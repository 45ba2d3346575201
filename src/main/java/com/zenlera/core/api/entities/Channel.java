/*
 * Models a TV channel read from JSON through Gson field names. The integer state is mapped to
 * availability checks, and channels sort by erLcn. ChannelsList finds channels by scanning for
 * erLcn, epgChannelId or id. SelectedChannelsList stores the channel ids chosen for one named list
 * and converts to and from SelectedChannelInfo rows. CustomListsResult holds channel and package
 * lists of that kind and passes expiry queries to its own Lifetime.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.utils.ExpiringList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/*
* Сущность телеканала
* */
public class Channel extends Asset implements Serializable, Comparable<Channel> {

    /**
     * The starting state -1 is counted as neither available, not available nor blocked by the
     * checks below.
     */
    private static final int DEFAULT_STATE = -1;
    private static final int NOT_AVAILABLE_STATE = 0;
    private static final int AVAILABLE_STATE = 1;
    private static final int ACTIVATING_STATE = 2;
    private static final int BLOCKED_STATE = 3;

    @SerializedName(value = "state")
    public int state = DEFAULT_STATE;

    @SerializedName(value = "level_when_will_be_available")
    protected int level = 18;

    @SerializedName(value = "is_porno")
    protected boolean isAdult;

    @SerializedName(value = "epg_channel_id")
    protected long epgChannelId;

    @SerializedName(value = "er_lcn")
    public long erLcn;

    @SerializedName(value = "sid")
    public long sid;

    @SerializedName(value = "from_cubik")
    protected int fromCubik = -1;

    @SerializedName(value = "poster_background")
    public String posterBackground;

    @SerializedName(value = "is_catchup_available")
    protected boolean isCatchupAvailable;

    public long getEpgChannelId() {
        return epgChannelId;
    }

    @Override
    public int compareTo(Channel another) {
        if (this.erLcn < another.erLcn) return (-1);
        if (this.erLcn == another.erLcn) return (0);
        return(1);
    }

    public boolean available() {
        // Both state 1 and state 2 count as available, so a channel in state 2 is neither blocked
        // nor not available.
        return (state == AVAILABLE_STATE || state == ACTIVATING_STATE);
    }

    public boolean notAvailable() {
        return (state == NOT_AVAILABLE_STATE);
    }

    public boolean isBlocked() {
        return (state == BLOCKED_STATE);
    }

    public boolean fromCubik() {
        // Only the value 1 counts; the initial -1 and any other number give false.
        return fromCubik == 1;
    }

    public long getErLcn() {
        return erLcn;
    }

    public boolean isAdult() {
        return this.isAdult;
    }

    public boolean isFreemeum() {
        // True only when the superclass finds a resource under category "hls" and that resource is
        // flagged public.
        Resource resource = getResourceByCategory("hls");
        return ((resource != null) && resource.isPublic);
    }

    public boolean isPresent(Package.PackageList packageList) {
        // Looks up the package that lists this channel's id; a missing package means not present.
        Package pkg = packageList.getPackageByChannelId(this.id);
        return ((pkg != null) && pkg.isPresent());
    }

    public boolean isCatchUpStartoverAvailable() {
        return this.isCatchupAvailable;
    }

    public static class ChannelsList extends ExpiringList<Channel> implements Serializable {

        public ChannelsList() {
        }

        public ChannelsList(int size) {
            super(size);
        }

        public ChannelsList(Collection<Channel> collection) {
            super(collection);
        }

        public int getIndexByLcn(long erLcn) {
            // The counter is raised before the comparison, so the first element reports index 0;
            // the first channel with a matching erLcn wins.
            int i = -1;
            for (Channel channel : this) {
                i++;
                if (channel.erLcn == erLcn) return i;
            }

            return -1;
        }

        public Channel channelByLcn(long erLcn) {
            int idx = getIndexByLcn(erLcn);
            return idx == -1 ? null : this.get(idx);
        }

        /**
         * Scans the list in order and returns the position of the first channel whose epgChannelId
         * equals the argument, or -1.
         */
        public int getIndexByEpgChannelId(long id) {

            int index = -1;
            for (Channel item : this) {
                index++;
                if (item.epgChannelId == id) return (index);
            }

            return (-1);
        }

        public int indexById(long id){

            int index = -1;
            for (Channel item : this) {
                index++;
                if(item.id == id){

                    return index;
                }

            }

            return -1;
        }

        public boolean exists(long id) {
            // Matches the argument against epgChannelId, not against the id field that indexById
            // and getChannelById use.
            return getIndexByEpgChannelId(id) != -1;
        }

        public long getLcnByEpgChannelId(long channelId) {
            // -1 is returned both when no channel has this EPG id and could not be told apart from
            // a stored erLcn of -1.
            Channel channel = getChannelByEpgChannelId(channelId);
            if (channel != null) {
                return channel.erLcn;
            }
            return -1;
        }

        public String getTitleByEpgChannelId(int id) {
            // The int argument is widened to long for the lookup; the fallback "Untitled" is
            // returned when nothing matches.
            int idx = getIndexByEpgChannelId(id);
            if (idx >= 0) {
                return this.get(idx).title;
            }

            return ("Без названия");
        }

        public String getTitleByLcn(long lcn) {
            int idx = getIndexByLcn(lcn);
            if (idx >= 0) {
                return this.get(idx).title;
            }

            return ("Без названия");
        }

        public Channel getChannelByEpgChannelId(long channelId) {
            int idx = getIndexByEpgChannelId(channelId);
            if (idx >= 0) {
                return this.get(idx);
            }

            return (null);
        }

        public Channel getChannelById(long id) {
            // Same match as indexById, but returns the channel itself or null.
            int count = this.size();
            Channel channel;
            for (int i=0; i<count; ++i) {
                channel = this.get(i);
                if (channel.id == id) return (channel);
            }

            return (null);
        }

        public Channel getChannelByLcn(long lcn) {
            // Gives the same result as channelByLcn.
            int idx = getIndexByLcn(lcn);
            return idx == -1 ? null : this.get(idx);
        }

        @Override
        public String toString() {
            // Each row pads the id to width 7 and the EPG id to width 5, so id 42, EPG id 7, title
            // "First" prints as "     42 |     7 | First"; the leading newline starts the table on
            // its own line.
            return "\n" + TextUtils.join("\n", Stream.of(this).map(channel -> String.format(Locale.getDefault(), "% 7d | % 5d | %s", channel.id, channel.epgChannelId, channel.title)).collect(Collectors.toList()));
        }
    }

    public static class Favourites extends Result {
        public ChannelsList favorites;
    }

    public static class ChannelsResult extends Result {
        public ChannelsList collection;
    }

    public static class SelectedChannelsList implements Serializable {

        public String name;
        public ArrayList<Long> channels;
        public long id;

        public SelectedChannelsList(){
            // Starts at -1, the same value as CustomMetaList.ALL_CHANNELS, and with an empty id
            // list.
            id = -1L;
            this.channels = new ArrayList<>();
        }

        public String getName(){
            return name;
        }

        public void setName(String name){
            this.name = name;
        }

        public String getIds(){
            // Joins the stored ids with commas, so ids 3 and 15 give "3,15".
            return TextUtils.join(",",channels.toArray());
        }

        public long getId(){
            return id;
        }

        public void fillFromSelectedIdList(ArrayList<SelectedChannelInfo> idList){

            // Clears first, so the result holds only the selected entries of idList, in idList
            // order and with any duplicates kept.
            channels.clear();

            for (SelectedChannelInfo channelInfo : idList){
                if(channelInfo.isSelected()) {
                    channels.add(channelInfo.getId());
                }
            }

        }

        //заполняет список каналов  по их id
        public ArrayList<SelectedChannelInfo> fillSelectedChannelsList(ChannelsList channelsList){


            // Builds one row per channel, in channelsList order; channel.id is boxed to Long, so
            // contains compares by value against the stored ids. Each row is preselected when its
            // id is stored.
            ArrayList<SelectedChannelInfo> result = new ArrayList<>();

            for ( Channel channel : channelsList){

                SelectedChannelInfo info = new SelectedChannelInfo(channel.title, channel.id);

                if(this.channels.contains(channel.id)){
                    info.setSelected(true);
                }

                result.add(info);
            }

            return result;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class SelectedChannelInfo{

        private String title;
        private long id;
        private boolean selected;

        // номер канала в списке
        private int assetPosition;




        /**
         * Rows start unselected, and assetPosition stays 0 until setAssetPosition is called.
         */
        public SelectedChannelInfo(String title, long id){
            this.title = title;
            this.id = id;
            this.selected = false;
        }

        public String getTitle(){
            return title;
        }

        public boolean isSelected(){
            return selected;
        }

        public void setSelected(boolean selected){
            this.selected = selected;
        }

        public long getId(){
            return this.id;
        }


        public int getAssetPosition(){
            return assetPosition;
        }

        public void setAssetPosition(int position){
            this.assetPosition = position;
        }


    }

    public static class CustomListsResult extends Result implements Expireable, Serializable {

        @SerializedName(value = "channel_lists")
        public CustomMetaList channelLists;
        @SerializedName(value = "package_lists")
        public CustomMetaList packageLists;

        /**
         * Each result gets its own Lifetime, and expired, stale and expire only forward to it.
         */
        final Expireable.Lifetime lifetime = new Expireable.Lifetime();

        @Override
        public String toString() {
            // A null list is reported as -1, so only channel lists of size 3 give "3 custom lists
            // and -1 packages".
            return String.format(Locale.getDefault(),
                                 "%d custom lists and %d packages",
                                 (this.channelLists == null) ? -1 : this.channelLists.size(),
                                 (this.packageLists == null) ? -1 : this.packageLists.size());
        }

        @Override
        public boolean expired() {
            return lifetime.expired();
        }

        @Override
        public boolean stale() {
            return lifetime.stale();
        }

        @Override
        public void expire() {
            lifetime.expire();
        }
    }

    public static class CustomMetaList extends ExpiringList<SelectedChannelsList> implements Serializable {

        public static final int ALL_CHANNELS = -1;

        public int findById(long id) {
            // Linear scan by each list's getId; returns the first matching index or -1.
            for(int idx = 0, count = this.size(); idx < count; ++idx) {
                if (this.get(idx).getId() == id) {
                    return idx;
                }
            }
            return -1;
        }

    }

}
