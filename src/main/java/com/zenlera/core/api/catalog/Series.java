/*
 * Models a series whose seasons sit as items of the first showcase in seasonGroup, each season
 * keeping its episodes in the first showcase of its own episodeGroup. The navigation methods fetch
 * that season list through getAllEpisodes and find the block containing an episode id. They then
 * step inside that block or across to the neighbouring season, using each block's total to tell
 * loaded episodes from ones not yet received. replaceBlock swaps in a freshly fetched showcase by
 * urn, and the season-block lookups match an episode's season urn against the listed seasons.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.model.Reaction;
import com.zenlera.core.api.models.ViewerReaction;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Series extends PurchasableContent {

    @SerializedName("seasons")
    public ShowcaseGroup seasonGroup;

    /**
     * Starts as a neutral reaction; because the class has a no-argument constructor, Gson keeps
     * this value when the JSON has no estimate.
     */
    @SerializedName("estimate")
    public Reaction estimate = new Reaction(ViewerReaction.NEUTRAL, ViewerReaction.NEUTRAL.getTitle());

    public Series() {

    }

    /**
     * Follows the first season and then its first episode, returning null at any missing, empty or
     * wrongly typed step instead of throwing.
     */
    public Episode getFirstEpisode() {

        if (seasonGroup == null) {
            return null;
        }

        List<Showcase2> showcases = seasonGroup.showcases;
        if (showcases == null || showcases.isEmpty()) {
            return null;
        }

        Showcase2 season = showcases.get(0);
        if (season == null || season.items == null || season.items.isEmpty()) {
            return null;
        }

        ContentBase containerContent = season.items.get(0);
        if (containerContent == null || !(containerContent instanceof Season)) {
            return null;
        }

        Season seasonContainer = (Season) containerContent;
        if (seasonContainer.episodeGroup == null || seasonContainer.episodeGroup.showcases == null || seasonContainer.episodeGroup.showcases.isEmpty()) {
            return null;
        }

        Showcase2 episodesGroup = seasonContainer.episodeGroup.showcases.get(0);
        if (episodesGroup == null || episodesGroup.items == null || episodesGroup.items.isEmpty()) {
            return null;
        }

        ContentBase episodeContent = episodesGroup.items.get(0);

        if (episodeContent == null || !(episodeContent instanceof Episode)) {
            return null;
        }

        return (Episode) episodeContent;
    }


    /**
     * Scans each season's first block for currentEpisodeId. A match yields the next loaded item in
     * the block. It yields nothing when the block's total shows further episodes that are not
     * loaded. Otherwise it yields the first loaded episode of the following season. Items are cast
     * to Season and Episode without checks.
     */
    public Episode getNextEpisode(long currentEpisodeId) {
        Episode nextEpisode = null;

        List<ContentBase> seasons = getAllEpisodes();

        int seasonsCount = seasons.size();
        for (int seasonIndex = 0; seasonIndex < seasonsCount; seasonIndex++) {
            Season season = (Season) seasons.get(seasonIndex);
            if (season.episodeGroup == null || season.episodeGroup.showcases == null || season.episodeGroup.showcases.isEmpty()) {
                continue;
            }

            Showcase2 episodeBlock = season.episodeGroup.showcases.get(0);
            if (episodeBlock != null && episodeBlock.items != null) {
                int episodesAvailable = episodeBlock.items.size();
                // total may exceed the loaded count; 10 loaded of 24 means indices 10 to 23 are
                // not yet present.
                long episodesCount = episodeBlock.total;

                for (int episodeIndex = 0; episodeIndex < episodesAvailable; episodeIndex++) {
                    if (episodeBlock.items.get(episodeIndex).id == currentEpisodeId) {
                        int nextEpisodeIndex = episodeIndex + 1;
                        if (nextEpisodeIndex < episodesAvailable) {
                            nextEpisode = (Episode) episodeBlock.items.get(nextEpisodeIndex);
                            // break leaves only the episode loop; the season loop keeps scanning,
                            // but later seasons change the result only if the same id appears
                            // again.
                            break;
                        }

                        /* There are more episodes in block, but they are not received yet */
                        if (nextEpisodeIndex < episodesCount) {
                            // Leaves the result null: with 10 loaded, a total of 24 and the match
                            // at index 9, index 10 is below total, so no jump to the next season
                            // happens.
                            break;
                        }

                        /* Last episode of its season: take the first one of the next season */
                        int nextSeasonIndex = seasonIndex + 1;
                        // Reached only for a complete block, such as 10 loaded with a total of 10;
                        // a next season with no loaded episodes leaves the result null.
                        if (nextSeasonIndex < seasonsCount) {
                            Season nextSeason = (Season) seasons.get(nextSeasonIndex);
                            if (nextSeason.episodeGroup != null && nextSeason.episodeGroup.showcases != null && !nextSeason.episodeGroup.showcases.isEmpty()) {
                                Showcase2 nextEpisodeBlock = nextSeason.episodeGroup.showcases.get(0);
                                if (nextEpisodeBlock.items != null && !nextEpisodeBlock.items.isEmpty()) {
                                    nextEpisode = (Episode) nextEpisodeBlock.items.get(0);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return nextEpisode;
    }

    /**
     * Mirrors getNextEpisode: the item before the match in its block, or else the last episode of
     * the previous season, taken only when that season's block is fully loaded.
     */
    public Episode getPreviousEpisode(long currentEpisodeId) {
        Episode previousEpisode = null;

        List<ContentBase> seasons = getAllEpisodes();
        int seasonsCount = seasons.size();

        for (int seasonIndex = 0; seasonIndex < seasonsCount; seasonIndex++) {
            Season season = (Season) seasons.get(seasonIndex);
            if (season.episodeGroup == null || season.episodeGroup.showcases == null || season.episodeGroup.showcases.isEmpty()) {
                continue;
            }

            Showcase2 episodeBlock = season.episodeGroup.showcases.get(0);
            if (episodeBlock != null && episodeBlock.items != null) {
                int episodesAvailable = episodeBlock.items.size();

                for (int episodeIndex = 0; episodeIndex < episodesAvailable; episodeIndex++) {
                    if (episodeBlock.items.get(episodeIndex).id != currentEpisodeId) {
                        continue;
                    }

                    int previousEpisodeIndex = episodeIndex - 1;
                    if (previousEpisodeIndex >= 0) {
                        previousEpisode = (Episode) episodeBlock.items.get(previousEpisodeIndex);
                        break;
                    }

                    /* First episode of its season: look in the previous season */
                    int previousSeasonIndex = seasonIndex - 1;
                    // An empty previous block skips every branch here, so the scan goes on to the
                    // remaining items.
                    if (previousSeasonIndex >= 0) {
                        Season previousSeason = (Season) seasons.get(previousSeasonIndex);
                        if (previousSeason.episodeGroup != null && previousSeason.episodeGroup.showcases != null && !previousSeason.episodeGroup.showcases.isEmpty()) {
                            Showcase2 previousEpisodeBlock = previousSeason.episodeGroup.showcases.get(0);
                            if (previousEpisodeBlock.items != null && !previousEpisodeBlock.items.isEmpty()) {
                                /* All episodes are loaded, so check if last episode is from previous season */
                                if (previousEpisodeBlock.total == previousEpisodeBlock.items.size()) {
                                    // With a total of 12 and 12 loaded, this takes items[11].
                                    previousEpisode = (Episode) previousEpisodeBlock.items.get(previousEpisodeBlock.items.size() - 1);
                                    break;
                                }

                                /* Previous season is not fully loaded, so its last episode is unknown */
                                previousEpisode = null;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return previousEpisode;
    }

    /**
     * Returns the first season block whose loaded items contain the id, or null; episodes outside
     * the loaded part are never found.
     */
    public Showcase2 findEpisodeBlock(long currentEpisodeId) {
        List<ContentBase> seasons = getAllEpisodes();

        int seasonsCount = seasons.size();
        for (int seasonIndex = 0; seasonIndex < seasonsCount; seasonIndex++) {
            Season season = (Season) seasons.get(seasonIndex);

            if (season.episodeGroup == null || season.episodeGroup.showcases == null || season.episodeGroup.showcases.isEmpty()) {
                continue;
            }

            Showcase2 episodeGroup = season.episodeGroup.showcases.get(0);

            if (episodeGroup == null || episodeGroup.items == null) {
                continue;
            }

            int episodesCount = episodeGroup.items.size();

            for (int episodeIndex = 0; episodeIndex < episodesCount; episodeIndex++) {
                if (episodeGroup.items.get(episodeIndex).id == currentEpisodeId) {
                    return episodeGroup;
                }
            }
        }

        return null;
    }

    /**
     * Unlike getNextEpisode, this compares against total, so it answers true even when the next
     * episode is not loaded: a match at index 9 with 10 loaded and a total of 24 gives true. Any
     * later season also gives true, whatever it contains.
     */
    public boolean hasNextEpisode(long currentEpisodeId) {
        List<ContentBase> seasons = getAllEpisodes();
        int seasonsCount = seasons.size();

        for (int seasonIndex = 0; seasonIndex < seasonsCount; seasonIndex++) {
            Season season = (Season) seasons.get(seasonIndex);
            if (season.episodeGroup == null || season.episodeGroup.showcases == null || season.episodeGroup.showcases.isEmpty()) {
                continue;
            }

            Showcase2 episodeBlock = season.episodeGroup.showcases.get(0);
            if (episodeBlock != null && episodeBlock.items != null) {
                int episodesAvailable = episodeBlock.items.size();

                long episodesCount = episodeBlock.total;

                for (int episodeIndex = 0; episodeIndex < episodesAvailable; episodeIndex++) {
                    if (episodeBlock.items.get(episodeIndex).id != currentEpisodeId) {
                        continue;
                    }

                    int nextEpisodeIndex = episodeIndex + 1;
                    if (nextEpisodeIndex < episodesCount) {
                        return true;
                    }

                    int nextSeasonIndex = seasonIndex + 1;
                    if (nextSeasonIndex < seasonsCount) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when the match is not first in its block, or when any earlier season exists, even one
     * with no loaded episodes; blocks whose items list is null are skipped.
     */
    public boolean hasPreviousEpisode(long currentEpisodeId) {
        List<ContentBase> seasons = getAllEpisodes();
        int seasonsCount = seasons.size();

        for (int seasonIndex = 0; seasonIndex < seasonsCount; seasonIndex++) {
            Season season = (Season) seasons.get(seasonIndex);
            if (season.episodeGroup == null || season.episodeGroup.showcases == null || season.episodeGroup.showcases.isEmpty()) {
                continue;
            }

            Showcase2 episodeBlock = season.episodeGroup.showcases.get(0);
            if (episodeBlock != null && episodeBlock.items != null) {
                int episodesAvailable = episodeBlock.items.size();

                for (int episodeIndex = 0; episodeIndex < episodesAvailable; episodeIndex++) {
                    if (episodeBlock.items.get(episodeIndex).id != currentEpisodeId) {
                        continue;
                    }

                    int previousEpisodeIndex = episodeIndex - 1;
                    if (previousEpisodeIndex >= 0) {
                        return true;
                    }

                    /* First episode of its season: check for a previous season */
                    int previousSeasonIndex = seasonIndex - 1;
                    if (previousSeasonIndex >= 0) {
                        return true;
                    }
                }

            }
        }

        return false;
    }

    /**
     * Returns the live items list of the first season-group showcase, or an immutable empty list;
     * callers cast every element to Season, so all items there must be seasons.
     */
    private List<ContentBase> getAllEpisodes() {
        /* Seasons are stored in the first block of the season group */
        if (seasonGroup == null || seasonGroup.showcases == null || seasonGroup.showcases.isEmpty()) {
            return Collections.emptyList();
        }

        Showcase2 seasonBlock = seasonGroup.showcases.get(0);

        if (seasonBlock.items == null || seasonBlock.items.isEmpty()) {
            return Collections.emptyList();
        }

        return seasonBlock.items;
    }

    /**
     * Replaces every showcase in seasonGroup whose urn equals the given block's urn; each listed
     * showcase needs a non-null urn, and a block with no match changes nothing. Season episode
     * groups are not searched.
     */
    public void replaceBlock(Showcase2 episodesGroup) {
        if (seasonGroup == null || seasonGroup.showcases == null) {
            return;
        }

        for (int i = 0; i < seasonGroup.showcases.size(); i++) {
            if (seasonGroup.showcases.get(i).urn.equals(episodesGroup.urn)) {
                seasonGroup.showcases.set(i, episodesGroup);
            }
        }
    }

    /**
     * Matches the episode's season urn against each listed season and returns that season's first
     * episode block; episode.season must be set and the matched season must have an episodeGroup
     * with at least one showcase.
     */
    public Showcase2 getSeasonBlock(Episode episode) {
        List<ContentBase> seasons = getAllEpisodes();
        String urn = episode.season.urn;

        for (int i = 0, seasonsSize = seasons.size(); i < seasonsSize; i++) {
            Season season = (Season) seasons.get(i);
            if (season.urn.equals(urn)) {
                return season.episodeGroup.showcases.get(0);
            }
        }

        return null;
    }

    /**
     * Returns the block of the season listed just before the episode's season, or null when that
     * season is first, unlisted, or has no episode showcases.
     */
    public Showcase2 getPreviousSeasonBlock(Episode episode) {
        List<ContentBase> seasons = getAllEpisodes();
        String urn = episode.season.urn;

        for (int i = 0, seasonsSize = seasons.size(); i < seasonsSize; i++) {
            Season season = (Season) seasons.get(i);
            if (season.urn.equals(urn) && i > 0) {
                Season previousSeason = (Season) seasons.get(i - 1);
                if (previousSeason.episodeGroup == null || previousSeason.episodeGroup.showcases == null || previousSeason.episodeGroup.showcases.isEmpty()) {
                    return null;
                }
                return previousSeason.episodeGroup.showcases.get(0);
            }
        }

        return null;
    }


    /**
     * Same lookup and preconditions as getSeasonBlock.
     */
    public Showcase2 findSeasonBlock(Episode episode) {
        List<ContentBase> seasons = getAllEpisodes();
        String urn = episode.season.urn;

        for (int i = 0, seasonsSize = seasons.size(); i < seasonsSize; i++) {
            Season season = (Season) seasons.get(i);
            if (season.urn.equals(urn)) {
                return season.episodeGroup.showcases.get(0);
            }
        }

        return null;
    }

}
