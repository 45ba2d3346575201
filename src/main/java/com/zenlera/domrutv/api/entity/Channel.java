/*
 * Models a TV channel asset and the list types the API returns for channels and user-defined
 * channel sets. ChannelsList finds channels through indexOf with a probe Channel, so every lookup
 * depends on equals, which matches on id, channel number (er_lcn) or EPG channel id. A missing
 * channel comes back as -1, null or a fixed fallback title, depending on the getter.
 * SelectedChannelsList stores a set's channel ids, and SelectedChannelInfo carries per-channel
 * selection between a full ChannelsList and that set: fillSelectedChannelsList builds the
 * selectable entries and fillFromSelectedIdList writes the chosen ids back. Channels sort by
 * er_lcn.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;

public class Channel extends Asset implements Comparable<Channel> {

    public static class Channels {
        public ChannelsList collection;
        public int result;
        public int version;
    }

    public static class ChannelsLists {
        public CustomChannelsLists channel_lists;
        public int result;
    }

    public static class ChannelsList extends ArrayList<Channel> {
        /**
         * The probe's er_lcn and epg_channel_id stay 0, and equals does not match on a zero value
         * of those two keys, so only the id decides here.
         */
        public int getIndexById(long id) {
            Channel object = new Channel();
            object.id = id;

            return this.indexOf(object);
        }

        /**
         * The probe's epg_channel_id stays 0, and equals does not match on a zero epg_channel_id.
         */
        public int getIndexByLcn(long lcn) {
            Channel object = new Channel();
            object.er_lcn = lcn;

            return this.indexOf(object);
        }

        /**
         * The EPG id goes in through the setter because the field is private; the probe's er_lcn
         * stays 0, which equals ignores.
         */
        public int getIndexByEpgChannelId(long epg_channel_id) {
            Channel object = new Channel();
            object.setEpgChannelId(epg_channel_id);

            return this.indexOf(object);
        }

        public ArrayList<String> getTitles() {
            ArrayList<String> result = new ArrayList<>();

            for (Channel item : this) {
                result.add(item.title);
            }

            return result;
        }

        /**
         * Returns -1 when no channel matches.
         */
        public long getIdByEpgChannelId(long epg_channel_id) {
            int index = getIndexByEpgChannelId(epg_channel_id);
            return (index >= 0) ? get(index).id : -1;
        }

        /**
         * Goes through getChannelByEpgChannelId and returns -1 when that gives null; a found
         * channel without a number returns its er_lcn of 0.
         */
        public long getLcnByEpgChannelId(long epg_channel_id) {
            Channel channel = getChannelByEpgChannelId(epg_channel_id);
            return (channel != null) ? channel.er_lcn : -1;
        }

        /**
         * Takes an int id, widened to long for the lookup, and returns a fixed fallback title when
         * no channel matches; the two title getters below follow the same pattern for their keys.
         */
        public String getTitleById(int id) {
            int index = getIndexById(id);
            return (index >= 0) ? get(index).title : "Без названия";
        }

        public String getTitleByEpgChannelId(int epg_channel_id) {
            int index = getIndexByEpgChannelId(epg_channel_id);
            return (index >= 0) ? get(index).title : "Без названия";
        }

        public String getTitleByLcn(long lcn) {
            int index = getIndexByLcn(lcn);
            return (index >= 0) ? get(index).title : "Без названия";
        }

        /**
         * Returns null when no channel has this id.
         */
        public Channel getChannelById(long id) {
            Channel item = null;
            int index = getIndexById(id);
            if (index >= 0) {
                item = get(index);
            }

            return item;
        }

        /**
         * Returns null when no channel has this EPG id.
         */
        public Channel getChannelByEpgChannelId(long epg_channel_id) {
            Channel item = null;
            int index = getIndexByEpgChannelId(epg_channel_id);
            if (index >= 0) {
                item = get(index);
            }

            return item;
        }

        public ArrayList<String> getDescriptions() {
            ArrayList<String> result = new ArrayList<>();

            for (Channel item : this) {
                result.add(item.description);
            }

            return result;
        }

        public void dump() {
            for (Channel info : this) {
                info.dump();
            }
        }

        /**
         * Returns null when no channel has this channel number.
         */
        public Channel getChannelByLcn(long lcn) {
            Channel item = null;
            int index = getIndexByLcn(lcn);
            if (index >= 0) {
                item = get(index);
            }

            return item;
        }
    }

    /**
     * Holds every channel set the API returns, in response order.
     */
    public static class CustomChannelsLists extends ArrayList<SelectedChannelsList> {
        public ArrayList<String> getTitlesList() {
            ArrayList<String> result = new ArrayList<>();

            for (SelectedChannelsList list : this) {
                result.add(list.getName());
            }

            return result;
        }

        /**
         * Keeps only sets with a positive id, in their original order; sets with id 0 or below are
         * left out.
         */
        public CustomChannelsLists getUserList() {
            CustomChannelsLists result = new CustomChannelsLists();

            for (SelectedChannelsList list : this) {
                if (list.getId() > 0) {
                    result.add(list);
                }
            }

            return result;
        }

        public void dump() {
            for (SelectedChannelsList one : this) {
                Logger.d ("custom channels list", "name: " + one.getName() + " | channels: " + one.channels.toString());
            }
        }
    }

    /**
     * name and id describe the set, and channels holds the ids of its member channels, created
     * empty by the constructor.
     */
    public static class SelectedChannelsList {
        public String name;
        private long id;

        public ArrayList<Long> channels;

        public SelectedChannelsList() {
            channels = new ArrayList<>();
        }

        public String getName() {
            return name;
        }

        /**
         * Joins the ids with a comma and a space; ids 3 and 7 give "3, 7".
         */
        public String getIds() {
            return TextUtils.join(", ", channels.toArray());
        }

        public long getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Clears the set first, then adds the id of each selected entry in list order, so
         * unselected entries are dropped and none of the old content survives.
         */
        public void fillFromSelectedIdList(ArrayList<SelectedChannelInfo> list) {
            channels.clear();

            for (SelectedChannelInfo one : list) {
                if (one.isSelected()) {
                    channels.add(one.getId());
                }
            }
        }

        /**
         * Builds one entry per channel in the given list's order, titled and keyed by that
         * channel, and marks it selected when its id is already in this set. For a set holding 5
         * and 9 and channels with ids 3, 5 and 9, the entries for 5 and 9 start selected and the
         * one for 3 does not.
         */
        public ArrayList<SelectedChannelInfo> fillSelectedChannelsList(ChannelsList channels) {
            ArrayList<SelectedChannelInfo> selectedChannels = new ArrayList<>();

            for (Channel channel : channels) {
                SelectedChannelInfo item = new SelectedChannelInfo(channel.title, channel.id);

                // The long id is boxed to Long and ArrayList.contains compares with Long.equals,
                // so ids match by value.
                if (this.channels.contains(channel.id)) {
                    item.setSelected(true);
                }

                selectedChannels.add(item);
            }

            return selectedChannels;
        }
    }


    /**
     * Each entry starts unselected, and only setSelected changes the flag.
     */
    public static class SelectedChannelInfo {
        private String title;
        private long id;
        private boolean selected;

        public SelectedChannelInfo(String title, long id) {
            this.title = title;
            this.id = id;
            this.selected = false;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getId() {
            return id;
        }
    }


    /**
     * Reached through setEpgChannelId and getEpgChannelId; equals reads it directly from the other
     * channel.
     */
    private long epg_channel_id;

    public Category category;
    /**
     * Channel number used by getIndexByLcn and by compareTo; equals treats 0 as unset.
     */
    public long er_lcn;
    public String description;
    public String title;

    public void setEpgChannelId(long epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public long getEpgChannelId() {
        return this.epg_channel_id;
    }

    public void dump() {
        Logger.d("Channel info", title + " | id: " + id + " | epg_channel_id: " + epg_channel_id + " | er_ lcn: " + er_lcn);
    }

    /**
     * Matches when any one of id, er_lcn or epg_channel_id is equal, not all three. A zero
     * er_lcn or epg_channel_id does not count as a match.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof Channel) {
            if (id == ((Channel) object).id) {
                result = true;
            } else if (er_lcn != 0 && er_lcn == ((Channel) object).er_lcn) {
                result = true;
            } else if (epg_channel_id != 0 && epg_channel_id == ((Channel) object).epg_channel_id) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int compareTo(Channel other) {
        return (er_lcn < other.er_lcn) ? -1 : ((er_lcn == other.er_lcn) ? 0 : 1);
    }
}
