/*
 * Builds placeholder page layouts and a placeholder programme guide from default-constructed
 * catalog items. getSectionsForPage maps an exact page or showcase key to a list of rows and falls
 * back to getSectionsByType for keys it does not list. Each row is a CatalogItemList whose block
 * type sets its role: DETAILS rows hold one item, MIXED and SLIDER rows hold ten. Each item is a
 * fresh instance of the row's class, or a plain CatalogItem if that cannot be created. createEpg
 * separately produces schedules whose times are offsets from the current clock.
 */
package com.zenlera.domrutv.utils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.catalog.types.CatalogItem;
import com.zenlera.core.api.catalog.types.ChannelItem;
import com.zenlera.core.api.catalog.types.ChannelPackageItem;
import com.zenlera.core.api.catalog.types.MovieItem;
import com.zenlera.core.api.catalog.types.MovieListItem;
import com.zenlera.core.api.catalog.types.PersonItem;
import com.zenlera.core.api.catalog.types.ScheduleItem2;
import com.zenlera.core.api.catalog.types.SubscriptionItem;
import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class PageSections {

    public static List<Showcase2> getSectionsForPage(String page) {
        // Keys are compared exactly and case-sensitively, and a null page throws
        // NullPointerException from the string switch. The order of classes in each array is the
        // order of rows returned.
        switch (page) {
            case "pages/channel-package":
                // The details row comes first with a single item, followed by two ten-item rows.
                return Stream.of(new Showcase2[]{createDetailsRow(ChannelPackageItem.class),
                        createMixedRow(ChannelItem.class),
                        createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());

            case "pages/package":
                return Stream.of(new Showcase2[]{createDetailsRow(ChannelPackageItem.class),
                                createMixedRow(ChannelPackageItem.class),
                                createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());

            case "pages/subscription":
                return Stream.of(new Showcase2[]{createDetailsRow(ChannelPackageItem.class),
                                createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());

            case "pages/program":
                return Stream.of(new Showcase2[]{createDetailsRow(ScheduleItem2.class)}).collect(Collectors.toList());

            case "pages/movie":
                return Stream.of(new Showcase2[]{createDetailsRow(MovieItem.class),
                                createMixedRow(MovieItem.class),
                                createMixedRow(MovieItem.class)}).collect(Collectors.toList());

            case "pages/children/subscription":
            case "showcases/library/subscriptions":
            case "showcases/search/subscriptions":
            case "pages/children/channel-package":
            case "showcases/library/genres":
            case "showcases/library/channel-packages":
            case "showcases/library/collections":
            case "showcases/search/channel-packages":
                // Several keys share this single-row layout through case fall-through.
                return Stream.of(new Showcase2[]{createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());

            case "pages/serial":
                return Stream.of(new Showcase2[]{createDetailsRow(MovieItem.class),
                        createMixedRow(ScheduleItem2.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(MovieItem.class)}).collect(Collectors.toList());

            case "pages/person":
                return Stream.of(new Showcase2[]{createDetailsRow(PersonItem.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(MovieItem.class)}).collect(Collectors.toList());

            case "pages/schedule":
                return Stream.of(new Showcase2[]{createDetailsRow(ScheduleItem2.class),
                        createMixedRow(ScheduleItem2.class),
                        createMixedRow(ScheduleItem2.class)}).collect(Collectors.toList());

            case "showcases/library/movies":
            case "showcases/library/serials":
            case "showcases/search/serials":
            case "showcases/search/movies":
            case "pages/children/package":
                return Stream.of(new Showcase2[]{createMixedRow(MovieItem.class)}).collect(Collectors.toList());

            case "showcases/library/favorites":
            case "pages/watched":
            case "showcases/library/continue":
                return Stream.of(new Showcase2[]{createMixedRow(MovieItem.class)}).collect(Collectors.toList());

            case "pages/movies-compilation":
                // This is the one layout that starts with a SLIDER row; that row holds ten
                // MovieListItem entries.
                return Stream.of(new Showcase2[]{createSliderRow(MovieListItem.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(MovieItem.class)}).collect(Collectors.toList());

            case "pages/genre":
                return Stream.of(new Showcase2[]{createDetailsRow(ChannelPackageItem.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(MovieItem.class),
                        createMixedRow(ScheduleItem2.class),
                        createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());

            case "pages/live":
                // createMixedRows gives one MIXED row per class argument, so this returns two rows
                // of ten ScheduleItem2 each.
                return createMixedRows(ScheduleItem2.class, ScheduleItem2.class);

            case "pages/library":
                // Ten rows in argument order, each holding ten items of its class.
                return createMixedRows(
                        ChannelItem.class,
                        ScheduleItem2.class,
                        ChannelPackageItem.class,
                        MovieItem.class,
                        MovieItem.class,
                        ChannelPackageItem.class,
                        ChannelPackageItem.class,
                        MovieItem.class,
                        MovieItem.class,
                        MovieItem.class);

            case "pages/search":
                return createMixedRows(
                        MovieItem.class,
                        MovieItem.class,
                        ScheduleItem2.class,
                        ChannelItem.class,
                        ChannelPackageItem.class,
                        ChannelPackageItem.class);

            case "pages/purchased":
                return createMixedRows(MovieItem.class, MovieItem.class, MovieItem.class);

            case "pages/favorites":
                return createMixedRows(MovieItem.class, MovieItem.class, MovieItem.class);

            case "pages/schedules/channel":
            case "showcases/library/channels":
            case "showcases/search/channels":
                return Stream.of(new Showcase2[]{createMixedRow(ChannelItem.class)}).collect(Collectors.toList());

            case "pages/epg":
                return Stream.of(new Showcase2[]{createMixedRow(ChannelItem.class)}).collect(Collectors.toList());

            case "showcases/library/schedules":
                return Stream.of(new Showcase2[]{createMixedRow(ChannelItem.class)}).collect(Collectors.toList());

            case "showcases/live/on-air":
            case "showcases/live/soon":
                return Stream.of(new Showcase2[]{createMixedRow(ScheduleItem2.class)}).collect(Collectors.toList());

            case "showcases/library/catchup":
            case "showcases/search/catchup":
                return Stream.of(new Showcase2[]{createMixedRow(ScheduleItem2.class)}).collect(Collectors.toList());

            case "showcases/search/live":
                return Stream.of(new Showcase2[]{createMixedRow(ScheduleItem2.class)}).collect(Collectors.toList());

            // The bare key "subscriptions" gets SubscriptionItem rows, while longer paths ending
            // in "/subscriptions" get ChannelPackageItem rows from getSectionsByType.
            case "subscriptions":
                return Stream.of(new Showcase2[]{createMixedRow(SubscriptionItem.class)}).collect(Collectors.toList());

            default:
                // Keys not matched exactly, such as a deeper path, are handled by their last
                // segment.
                return getSectionsByType(page);
        }
    }

    /**
     * Matches on the last path segment only; any segment not listed gets three MovieItem rows and one
     * ScheduleItem2 row.
     */
    private static List<Showcase2> getSectionsByType(String page) {
        String page_type = AssetTextUtils.getLastPathSegment(page);
        switch (page_type) {
            case "channel-packages":
            case "packages":
                return Stream.of(new Showcase2[]{createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());
            case "subscriptions":
                return Stream.of(new Showcase2[]{createMixedRow(ChannelPackageItem.class)}).collect(Collectors.toList());
            default:
                return createMixedRows(MovieItem.class, MovieItem.class, MovieItem.class, ScheduleItem2.class);
        }
    }

    public static Epg.EpgList createEpg() {
        Epg.EpgList epgItems = new Epg.EpgList();
        // Programme boundaries in minutes relative to the current time, one row per channel
        int[][] epg = {
                {-45, -10, 5, 25},
                {-40, -7, 7, 25},
                {-35, -5, 10, 35},
                {-45, -12, 5, 45},
                {-40, -5, 5, 30},
                {-50, -12, 6, 25},
                {-55, -10, 15, 45},
                {-45, -12, 10, 50},
                {-25, -6, 5, 35},
                {-40, -3, 12, 25},
                {-45, -10, 7, 305}
        };
        // Truncated to int seconds. The same instant anchors every channel, so all rows line up
        // against one clock.
        int nowSeconds = (int) DateUtils2.nowSeconds();
        for (int[] channel : epg) {
            Epg epgItem = new Epg();
            epgItem.schedule = new ArrayList<>();
            // Four boundaries give three consecutive programmes; the last boundary only closes the
            // third.
            for (int i = 0; i < channel.length - 1; i++) {
                ScheduleItem scheduleItem = new ScheduleItem();
                // Duration in seconds between adjacent boundaries: -45 to -10 is 35 minutes, 2100
                // seconds, and the last row's 7 to 305 gives 17880 seconds.
                scheduleItem.duration = (channel[i + 1] - channel[i]) * 60;
                // Start is the current time in seconds shifted by the boundary, e.g. -45 gives
                // nowSeconds - 2700.
                scheduleItem.start = channel[i] * 60 + nowSeconds;
                epgItem.schedule.add(scheduleItem);
            }
            // One Epg per table row, so the list holds eleven channels in table order.
            epgItems.add(epgItem);
        }
        return epgItems;
    }

    private static Showcase2 createMixedRow(Class type) {
        // A MIXED row with the default ten items.
        return new CatalogItemList(BlockType.MIXED, createDefaultItems(type));
    }

    private static Showcase2 createSliderRow(Class type) {
        return new CatalogItemList(BlockType.SLIDER, createDefaultItems(type));
    }

    private static List<Showcase2> createMixedRows(Class... types) {
        // Keeps argument order, so the first class becomes the first row.
        return Stream.of(types)
                .map(k -> createMixedItem(k))
                .collect(Collectors.toList());
    }

    /**
     * Builds the same kind of row as createMixedRow, with the result typed as CatalogItemList.
     */
    private static CatalogItemList createMixedItem(Class type) {
        return new CatalogItemList(
                BlockType.MIXED, createDefaultItems(type));
    }

    private static Showcase2 createDetailsRow(Class type) {
        // Details rows carry exactly one item.
        return new CatalogItemList(BlockType.DETAILS, createItems(type, 1));
    }

    private static List<CatalogItem> createDefaultItems(Class type) {
        return createItems(type, 10);
    }

    private static List<CatalogItem> createItems(Class type, int nItems) {
        // Creates one item per index from 0 to nItems - 1; the index is handed to createItem.
        return Stream.range(0, nItems)
                .map(k -> createItem(type, k))
                .collect(Collectors.toList());
    }

    private static CatalogItem createItem(Class type, Integer index) {
        try {
            // Needs an accessible no-argument constructor. Class.newInstance also rethrows any
            // exception the constructor throws, and the catches here do not cover that.
            return (CatalogItem) type.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached after a caught InstantiationException or IllegalAccessException, so the row
        // still gets an item.
        return new CatalogItem();
    }
}
