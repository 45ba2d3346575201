/*
 * Adapts either a full Channel or a catalog Content into one channel type for the EPG screens. It
 * adds four view flags that neither source supplies; callers set them through the setters.
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.api.catalog.Content;

public class EpgChannel extends Channel {
    /**
     * The four flags start false and change only through their setters.
     */
    private boolean isPresent;
    private boolean isMultiScreenEnabled;
    private boolean isLogged;
    private boolean isParentControl;

    /**
     * Every assigned field is copied as a reference, so lists such as offers, resources and genres
     * stay shared with the source Channel.
     */
    public EpgChannel(Channel channel) {
        epgChannelId = channel.epgChannelId;
        erLcn = channel.erLcn;
        sid = channel.sid;
        fromCubik = channel.fromCubik;
        state = channel.state;
        isCatchupAvailable = channel.isCatchupAvailable;
        posterBackground = channel.posterBackground;
        isAdult = channel.isAdult;
        title = channel.title;
        description = channel.description;
        type = channel.type;
        packageType = channel.packageType;
        packageId = channel.packageId;
        offers = channel.offers;
        traits = channel.traits;
        namespace = channel.namespace;
        rootAssetId = channel.rootAssetId;
        id = channel.id;
        extid = channel.extid;
        resources = channel.resources;
        genres = channel.genres;
        persons = channel.persons;
        category = channel.category;
        ratings = channel.ratings;
        eng = channel.eng;
        rus = channel.rus;
        orderWeight = channel.orderWeight;
        createTime = channel.createTime;
    }

    /**
     * Only numbering, catchup, the adult flag, title, description and ids come from Content; every
     * other inherited field keeps its default.
     */
    public EpgChannel(Content channel) {
        epgChannelId = channel.id; // epg_channel_id is a id field for channels
        erLcn = channel.channelNumber;
        isCatchupAvailable = channel.hasActiveCatchup();
        isAdult = channel.isAdult();
        title = channel.title;
        description = channel.description;
        id = channel.id;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public boolean isMultiScreenEnabled() {
        return isMultiScreenEnabled;
    }

    public void setMultiScreenEnabled(boolean multiScreenEnabled) {
        isMultiScreenEnabled = multiScreenEnabled;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }

    public boolean isParentControl() {
        return isParentControl;
    }

    public void setParentControl(boolean parentControl) {
        isParentControl = parentControl;
    }
}
