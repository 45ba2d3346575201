/*
 * Maps each kind of rs event to the numeric code written in its type field.
 */
package com.zenlera.core.api.events.rs;

public enum RsType {
    PreOrder(8),
    BlockAsset(22),
    Bookmark(5),
    Browse(6),
    CancelReminder(24),
    ChangeVolume(30),
    ClickedOnSearchResult(12),
    Dislike(16),
    Like(15),
    PauseAnyContent(28),
    PlayAvailableContent(19),
    PlayedAny(10),
    Purchased(11),
    Record(7),
    SendLink(23),
    SetChannelConfiguration(25),
    SetReminder(14),
    StopAnyContent(29),
    UnBookmark(21),
    Unsubscribe(26),
    Watch(31);

    /**
     * BaseRsEvent stores this explicit number, not the ordinal, so reordering the constants does
     * not change any code.
     */
    private final int type;

    RsType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
