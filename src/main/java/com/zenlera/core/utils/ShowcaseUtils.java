/*
 * Filters showcase lists and content lists before display. filterItems dispatches on the class of
 * the first element. filterShowcases copies the list, drops bonus showcases unless the session
 * enables bonus content, then drops showcases without items; filterNonEmpty does only that last
 * step. filterBonusItems removes offer groups titled as bonus under the same session switch.
 * Inputs are not modified; results are new lists, except in filterItems for null or empty input
 * and in filterBonusItems when bonus is enabled.
 */
package com.zenlera.core.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

public class ShowcaseUtils {

    /**
     * Only the first element decides the branch, so the whole list is cast on that basis. Null or
     * empty input comes back as is, and any other element class throws IllegalArgumentException.
     */
    public static List filterItems(List items) {
        if (CollectionUtils.isNullOrEmpty(items)) {
            return items;
        }

        if (items.get(0) instanceof Showcase2) {
            return filterShowcases((List<Showcase2>) items);
        } else if (items.get(0) instanceof ContentBase) {
            return filterBonusItems((List<ContentBase>) items);
        }

        throw new IllegalArgumentException("items has inappropriate class");
    }

    /**
     * The shallow copy shares everything with the original except showcases, which gets a fresh
     * filtered list; the original group's list is left as it was.
     */
    public static ShowcaseGroup copyWithFilteredShowcases(ShowcaseGroup showcaseGroup) {
        ShowcaseGroup copy = showcaseGroup.copyShallow();
        copy.showcases = new ArrayList<>(filterShowcases(showcaseGroup.showcases));
        return copy;
    }

    public static List<Showcase2> filterShowcases(List<Showcase2> showcases) {
        if (showcases == null) {
            throw new IllegalArgumentException("Showcases are null");
        }

        List<Showcase2> filteredShowcases = new ArrayList<>(showcases);
        if (filteredShowcases.isEmpty()) return filteredShowcases;

        removeBonusShowcases(filteredShowcases);

        for (Iterator<Showcase2> showcaseIterator = filteredShowcases.iterator();
             showcaseIterator.hasNext(); ) {
            Showcase2 showcase = showcaseIterator.next();
            if (CollectionUtils.isNullOrEmpty(showcase.items)) {
                showcaseIterator.remove();
            }
        }

        return filteredShowcases;
    }

    /**
     * The same as filterShowcases without the bonus step; null input throws instead of returning
     * an empty list.
     */
    public static List<Showcase2> filterNonEmpty(List<Showcase2> showcases) {
        if (showcases == null) {
            throw new IllegalArgumentException("Showcases are null");
        }

        List<Showcase2> filteredShowcases = new ArrayList<>(showcases);
        if (filteredShowcases.isEmpty()) return filteredShowcases;

        for (Iterator<Showcase2> showcaseIterator = filteredShowcases.iterator();
             showcaseIterator.hasNext(); ) {
            Showcase2 showcase = showcaseIterator.next();
            if (CollectionUtils.isNullOrEmpty(showcase.items)) {
                showcaseIterator.remove();
            }
        }

        return filteredShowcases;
    }

    private static void removeBonusShowcases(List<Showcase2> filteredShowcases) {
        // Bonus showcases are recognized only by a URN ending in "/bonus", and the check is
        // skipped entirely while the session has bonus enabled.
        if (CoreClient.getSessionManager().isBonusEnabled()) return;

        Iterator<Showcase2> iterator = filteredShowcases.iterator();
        while (iterator.hasNext()) {
            Showcase2 showcase = iterator.next();
            if (showcase.urn.endsWith("/bonus")) {
                iterator.remove();
            }
        }
    }

    public static List<ContentBase> filterBonusItems(List<ContentBase> items) {
        if (items == null) {
            throw new IllegalArgumentException("ShowcaseBaseItems are null");
        }

        if (CoreClient.getSessionManager().isBonusEnabled()) return items;

        List<ContentBase> filteredItems = new ArrayList<>(items);

        // Filtering happens only when the first item is an OfferGroup. Every item is then cast to
        // OfferGroup, so a later item of another class throws ClassCastException.
        if (items.isEmpty() || !(items.get(0) instanceof OfferGroup)) return filteredItems;

        Iterator<ContentBase> iterator = filteredItems.iterator();
        while (iterator.hasNext()) {
            OfferGroup category = (OfferGroup) iterator.next();
            // Removes groups titled "бонус" in any letter case; any other title keeps the group.
            if ("бонус".equalsIgnoreCase(category.title)) {
                iterator.remove();
            }
        }

        return filteredItems;
    }


}
