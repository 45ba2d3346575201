/*
 * Screen identifiers mapped to string ids, some in camelCase and some hyphenated, which are read
 * through getName.
 */
package com.zenlera.core.api.models;

public enum ScreenId {
    LIVE_TV_PLAYER("liveTvPlayer"),
    CHANNEL_MENU("channel-menu"),
    TV_PROGRAM_CARD("tvProgramCard"),
    EPG_GRID_CARD("epgGridCard"),
    MOVIE_CARD("movieCard"),
    MOVIE_PLAYER("moviePlayer"),
    SERIES_CARD("seriesCard"),
    SERIES_PLAYER("seriesPlayer"),
    CHANNEL_PACKAGE("channel-package"),
    SUBSCRIPTION("subscription"),
    SUBFOLDER("subfolder"),
    PACKAGE("package"),
    SEARCH("search");

    private String name;
    ScreenId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The setter changes the shared enum constant, so a new name is seen by every user of that
     * constant.
     */
    public void setName(String name) {
        this.name = name;
    }
}
