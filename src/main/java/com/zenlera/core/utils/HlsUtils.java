/*
 * Static helpers centred on HLS master playlists, plus header, URL, exception, showcase and URN
 * utilities. parseHlsTracks splits the playlist on stream-info tags and derives a Quality for each
 * variant, trying resolution first, then a NAME="<n>p" height, then bandwidth alone. It resolves
 * relative URIs against a base URL, sorts the tracks and keeps one best track per quality type.
 * Track ids come from a static counter that each parse resets to 1. The nested classes filter
 * showcase items by content type, inspect offers, and parse or build showcase URNs and paths.
 */
package com.zenlera.core.utils;

import android.net.Uri;
import android.util.Pair;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.drm.Quality;
import com.zenlera.core.drm.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class HlsUtils {
    /**
     * Ten minutes expressed in milliseconds (600000).
     */
    public static final long ttlMillis = TimeUnit.MINUTES.toMillis(10);
    /**
     * Also ten minutes in milliseconds (600000).
     */
    public static final long expiryMillis = TimeUnit.MINUTES.toMillis(10);
    public static final ShowcaseItemFilter showcaseItemFilter = new ShowcaseItemFilter();
    /**
     * Supplies track ids inside parseHlsTracks; it is reset to 1 at the start of every parse, so
     * ids restart for each playlist and are unique only within one result.
     */
    private static final AtomicInteger trackIdCounter = new AtomicInteger();

    /**
     * Appends the delimiter before every token except the first and uses each token's toString, so
     * a null token appears as "null". For example ", " over [a, b, c] gives "a, b, c", and an
     * empty iterable gives "".
     */
    public static String join(CharSequence delimiter, Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }

    /**
     * Collapses each key's list of values into one comma-separated string in list order; for
     * example a key mapped to [gzip, br] becomes "gzip, br".
     */
    public static <K> Map<K, String> joinValues(Map<K, List<String>> headersMap) {
        Map<K, String> resultMap = new HashMap<>(headersMap.size());
        for (Map.Entry<K, List<String>> headerEntry : headersMap.entrySet()) {
            resultMap.put(headerEntry.getKey(), join(", ", headerEntry.getValue()));
        }
        return resultMap;
    }

    /**
     * Keeps one value per parameter name, because OkHttp's queryParameter returns the first value;
     * "?a=1&a=2" therefore maps a to "1".
     */
    public static Map<String, String> queryParams(HttpUrl httpUrl) {
        Set<String> paramNames = httpUrl.queryParameterNames();
        Map<String, String> params = new HashMap<>(paramNames.size());
        for (String paramName : paramNames) {
            String paramValue = httpUrl.queryParameter(paramName);
            params.put(paramName, paramValue);
        }
        return params;
    }

    public static List<Track> parseHlsTracks(String playlistContents, String playListUrl, String baseUrl, boolean suppressUnknowns) {
        // Splitting on the tag leaves the playlist header in element 0, which is why the loop
        // starts at 1. Each later element starts with that variant's attribute line, followed by
        // its URI line.
        String[] variantBlocks = playlistContents.split("#EXT-X-STREAM-INF:");
        List<Track> tracks = new ArrayList<>(variantBlocks.length);
        // The playlist URL itself is always added as a track, so a playlist with no usable
        // variants still yields one track before filtering.
        tracks.add(new Track(playListUrl));

        trackIdCounter.set(1);
        for (int i = 1; i < variantBlocks.length; i++) {
            try {
                String[] variantLines = variantBlocks[i].split("\n");
                // Blocks without a line after the attributes are skipped. variantLines[0] holds
                // the attribute list and variantLines[1] holds the URI.
                if (variantLines.length >= 2) {
                    // The fallback order decides the size. A tag with both RESOLUTION and NAME
                    // takes width and height from RESOLUTION, and a tag with only BANDWIDTH gets a
                    // bandwidth-only Quality. Every parser requires BANDWIDTH, so a tag without it
                    // yields no quality and the variant is dropped.
                    Quality quality = parseResolutionQuality(variantLines[0]);
                    if (quality == null) quality = parseNamedQuality(variantLines[0]);
                    if (quality == null) quality = parseBandwidthQuality(variantLines[0]);
                    if (quality != null) {
                        String trackUrl = variantLines[1].trim();
                        // A tag or comment line where the URI should be drops the variant without
                        // using up an id.
                        if (trackUrl.startsWith("#")) {
                            continue;
                        }
                        if (!trackUrl.startsWith("http")) {
                            trackUrl = baseUrl + '/' + trackUrl;
                        }
                        // Ids go only to accepted variants, so they run 1, 2, 3 in playlist order.
                        tracks.add(new Track(trackIdCounter.getAndIncrement(), trackUrl, quality));
                    }
                }
            } catch (Exception e) {
                // A malformed block, such as a number too large for int, is printed and skipped,
                // and the remaining variants still parse.
                e.printStackTrace();
            }
        }
        // Sorting into Track's natural order comes first because keepBestPerType starts from the
        // first track of each type; when all criteria tie, that earlier track is kept.
        Collections.sort(tracks);
        List<Track> bestTracks = keepBestPerType(tracks);
        if (suppressUnknowns) {
            // Runs after deduplication and drops tracks whose quality type is UNKNOWN.
            return com.annimon.stream.Stream.of(bestTracks)
                    .filter((com.annimon.stream.function.Predicate<Track>) HlsUtils::isKnownQuality)
                    .toList();
        }
        return bestTracks;
    }

    private static boolean isKnownQuality(Track track) {
        return !Quality.QualityType.UNKNOWN.equals(track.quality.getType());
    }

    /**
     * For each track still in the list, scans the later tracks of the same QualityType and picks
     * the winner. The one whose height is closest to the type's nominal height wins, then the one
     * whose width is closest, then the higher bitrate. For example, with a nominal height of 720,
     * heights 700 and 720 give distances 20 and 0, so 720 wins. Every same-type candidate is
     * removed from the passed list, which is modified, so each type appears once in the result.
     */
    private static List<Track> keepBestPerType(List<Track> tracks) {
        List<Track> filteredTracks = new ArrayList<>(tracks.size());
        for (int i = 0; i < tracks.size(); i++) {
            Track best = tracks.get(i);
            Quality.QualityType typeBest = best.quality.getType();
            // AUTO tracks are kept without comparison; other types never compare against AUTO, so
            // every AUTO track survives.
            if (Quality.QualityType.AUTO.equals(typeBest)) {
                filteredTracks.add(best);
                continue;
            }
            for (int j = i + 1; j < tracks.size(); j++) {
                Track candidate = tracks.get(j);
                Quality.QualityType typeCandidate = candidate.quality.getType();
                if (typeBest == typeCandidate) {
                    int bestDistance = Math.abs(best.quality.getHeight() - typeBest.height);
                    int candidateDistance = Math.abs(candidate.quality.getHeight() - typeCandidate.height);
                    if (bestDistance > candidateDistance) {
                        best = candidate;
                    } else if (bestDistance == candidateDistance) {
                        int bestXDistance = Math.abs(best.quality.getWidth() - typeBest.width);
                        int candidateXDistance = Math.abs(candidate.quality.getWidth() - typeCandidate.width);
                        if (bestXDistance > candidateXDistance
                                || (bestXDistance == candidateXDistance
                                && best.quality.getBitrate() < candidate.quality.getBitrate())) {
                            best = candidate;
                        }
                    }
                    // Removing index j and stepping back keeps the loop on the next unseen
                    // element, and the removed track's type is never revisited by the outer loop.
                    tracks.remove(j--);
                }
            }
            filteredTracks.add(best);
        }
        return filteredTracks;
    }

    /**
     * The two lookaheads let BANDWIDTH and RESOLUTION appear in either order on the line, and both
     * must be present. For example "BANDWIDTH=2000000,RESOLUTION=1280x720" gives Quality(1280,
     * 720, 2000000).
     */
    private static Quality parseResolutionQuality(String tag) {
        Matcher matcher = Pattern.compile("(?=.*BANDWIDTH=(\\d+))(?=.*RESOLUTION=(\\d+)x(\\d+))").matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        int bandwidth = Integer.valueOf(matcher.group(1));
        int width = Integer.valueOf(matcher.group(2));
        int height = Integer.valueOf(matcher.group(3));

        return new Quality(width, height, bandwidth);
    }

    /**
     * Last-resort parser: builds a Quality from the bandwidth alone, e.g. "BANDWIDTH=500000" gives
     * Quality(500000).
     */
    private static Quality parseBandwidthQuality(String tag) {
        Matcher matcher = Pattern.compile("BANDWIDTH=(\\d+)").matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        int bandwidth = Integer.valueOf(matcher.group(1));
        return new Quality(bandwidth);
    }

    /**
     * Reads the height from a NAME attribute; the width is unknown and set to 0. For example
     * "BANDWIDTH=800000,NAME=\"480p\"" gives Quality(0, 480, 800000).
     */
    private static Quality parseNamedQuality(String tag) {
        Matcher matcher = Pattern.compile("(?=.*BANDWIDTH=(\\d+))(?=.*NAME=\"(\\d+)p\")").matcher(tag);
        if (!matcher.find()) {
            return null;
        }
        int bandwidth = Integer.valueOf(matcher.group(1));
        int height = Integer.valueOf(matcher.group(2));

        return new Quality(0, height, bandwidth);
    }

    /**
     * Walks the cause chain, testing both the current throwable and its cause at each step, and
     * stops when the cause is null or is the same object. The top-level throwable is tested only
     * when it has a cause, so an IOException without a cause returns false even for
     * IOException.class. The test accepts subclasses, so RuntimeException.class matches an
     * IllegalStateException anywhere in the checked chain.
     */
    public static boolean hasCauseOfType(Throwable t, Class<?> causeType) {

        Throwable cause = t.getCause();
        while (t != cause && cause != null) {
            if (causeType.isAssignableFrom(t.getClass()) || causeType.isAssignableFrom(cause.getClass())) {
                return true;
            }
            t = cause;
            cause = t.getCause();
        }
        return false;
    }

    public static class ShowcaseItemFilter {

        /**
         * Filters each showcase in place and returns the same list object it received.
         */
        public static List<Showcase2> filterEachShowcase(List<Showcase2> showcases) {
            for (Showcase2 showcase : showcases) {
                filterShowcaseItems(showcase);
            }
            return showcases;
        }

        /**
         * Keeps only MOVIE and SERIAL items. It refills the showcase's existing items list instead
         * of assigning a new one, so everything holding that list sees the change.
         */
        public static Showcase2 filterShowcaseItems(Showcase2 showcase) {
            List<ContentBase> filtered = filterByTypes(showcase.items,
                    ContentType.MOVIE, ContentType.SERIAL);
            // filterByTypes returned a separate copy, so clearing the original here does not lose
            // the kept items.
            showcase.items.clear();
            showcase.items.addAll(filtered);
            return showcase;
        }

        /**
         * Copies the source, then removes every item whose type equals none of the given types; an
         * item with a null type is therefore removed. With no types given, the copy is returned
         * unfiltered.
         */
        private static List<ContentBase> filterByTypes(List<ContentBase> srcItems, ContentType... contentTypes) {
            List<ContentBase> filteredItems = new ArrayList<>(srcItems);
            if (contentTypes.length == 0) return filteredItems;

            for (Iterator<ContentBase> itemIterator  = filteredItems.iterator(); itemIterator.hasNext(); ) {
                ContentBase contentBase = itemIterator.next();
                boolean hasAnyOf = com.annimon.stream.Stream.of(contentTypes)
                        .anyMatch(ct -> hasType(contentBase, ct));
                if (!hasAnyOf)
                    itemIterator.remove();
            }
            return filteredItems;
        }

        private static boolean hasType(ContentBase item, ContentType itemType) {
            return itemType.equals(item.type);
        }


        /**
         * Follows offers, then the first showcase, then its first item, and returns that item only
         * if it is an Offer. A null or empty step, or a first item of another class, gives null,
         * and later items are never examined.
         */
        public static Offer findFirstMovie(PurchasableContent showcase) {
            ShowcaseGroup offerGroup = showcase.offers;
            if (offerGroup == null) return null;

            List<Showcase2> groups = offerGroup.showcases;
            if (CollectionUtils.isNullOrEmpty(groups)) return null;

            List<ContentBase> items = groups.get(0).items;
            if (CollectionUtils.isNullOrEmpty(items)) return null;
            if (!(items.get(0) instanceof Offer)) return null;

            return (Offer) items.get(0);
        }

        /**
         * True only when the offers include at least one EST and at least one TVOD purchase type;
         * other purchase types are ignored.
         */
        public static boolean hasEstAndTvod(PurchasableContent content) {
            boolean hasEst = false;
            boolean hasTvod = false;
            for (Offer offer : content.getOfferList()) {
                if (offer.ivod.type == PurchaseType.EST) hasEst = true;
                else if (offer.ivod.type == PurchaseType.TVOD) hasTvod = true;
            }
            return hasEst && hasTvod;
        }
    }

    public static class UrnUtils {
        /**
         * Takes the last path segment as a numeric id and the segment before it as the type name.
         * For a path ending in /movie/42 this gives (42, ContentType.fromName("movie")). It throws
         * on null, on fewer than two segments, or on a non-numeric last segment.
         */
        public static Pair<Long, ContentType> parseShowcaseUrn(String urn) {
            if (urn == null)
                throw new RuntimeException("Missing urn in showcase");
            Uri uri = Uri.parse(urn);
            List<String> pathSegments = uri.getPathSegments();
            int segmentsCount = pathSegments.size();
            long id = Long.parseLong(uri.getLastPathSegment());
            ContentType type = ContentType.fromName(pathSegments.get(segmentsCount - 2));
            return new Pair<>(id, type);
        }

        /**
         * buildPath(42, type) gives "/" + type + "/42", the same path shape that parseShowcaseUrn
         * reads. Locale.US keeps the digits ASCII regardless of the device locale.
         */
        public static String buildPath(long showcaseId, ContentType contentType) {
            return String.format(Locale.US,
                    "/%s/%d", contentType.toString(), showcaseId);
        }

        /**
         * Unlike parseShowcaseUrn, reads the type from the last path segment, using its plural
         * name.
         */
        public static ContentType parseTypeFromUrn(String urn) {
            if (urn == null)
                throw new RuntimeException("Missing urn in showcase");
            Uri uri = Uri.parse(urn);
            return ContentType.fromPluralName(uri.getLastPathSegment());
        }

        /**
         * Builds a relative path with no leading slash; for example (42, type) gives "showcases/"
         * + type + "/42/details".
         */
        public static String buildDetailsUrl(long id, ContentType contentType) {
            return "showcases/" + contentType + '/' + id + "/details";
        }
    }
}
