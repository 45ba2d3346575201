/*
 * Models a channel package with billing data, HD and SD counts, included channels and an adult
 * flag. Purchase and unsubscribe status come from billingParams.state.unsetState, compared against
 * the string codes "0" to "3". A packet_type of 3 marks a present, and compareTo puts presents
 * first. PackageList adds to an ExpiringList lookups by package id and by channel id, and a check
 * that every package is a present. Gson fills the snake_case fields through SerializedName.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.utils.ExpiringList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Package extends Asset implements Serializable, Comparable<Package> {
    /**
     * String codes, because unset_state is read as a string.
     */
    private static final String PACKAGE_STATE_NOT_SUBSCRIBED = "0";
    public static final String PACKAGE_STATE_READY_TO_UNSUBSCRIBE = "1";
    private static final String PACKAGE_STATE_ALREADY_UNSUBSCRIBED = "2";
    private static final String PACKAGE_STATE_CANT_BE_UNSUBSCRIBED = "3";

    private static final int PACKET_TYPE_PRESENT = 3;

    public List<Long>         assets;
    @SerializedName("billing_params")
    public BillingParams      billingParams;
    @SerializedName("hd_count")
    public int                hdCount;
    @SerializedName("sd_count")
    public int                sdCount;
    public List<Channel> channels;

    @SerializedName("is_porno")
    private boolean isAdult = false;

    /**
     * Changed only through setPurchaseInProgress.
     */
    private boolean purchaseInProgress = false;

    public static class State implements Serializable {
        /**
         * Идентификатор состояния отписки(1) - готов к отписки, 2 - уже отписался
         */
        @SerializedName("unset_state")
        public String unsetState;
        @SerializedName("unset_from")
        public String unsetFrom;
        @SerializedName("date_from")
        public String dateFrom;
        @SerializedName("date_to")
        public String dateTo;
    }

    public String getDescription() {
        // Turns each two-character backslash-n sequence into a real line break; description must
        // not be null.
        return description.replace("\\n", "\n");
    }

    public static class BillingParams implements Serializable {
        public long   id;
        public String name;
        public String parent;
        public int packet_type;
        public State state;
    }

    public static class PackagesResult {
        public PackageList collection;
        public int         result;
    }

    @Override
    public int compareTo(Package p) {
        // Presents sort first. Two presents, or two non-presents, compare as 0, so a stable sort
        // keeps their relative order.
        if (isPresent() && !p.isPresent()) {
            return -1;
        } else if (!isPresent() && p.isPresent()) {
            return 1;
        }
        return 0;
    }

    public static class PackageList extends ExpiringList<Package> implements Serializable {

        public PackageList() {
            super();
        }

        public PackageList(int lifetime) {
            super(lifetime);
        }

        public Package getPackageById(long id) {
            for (Package p : this) {
                if (p.id == id) {
                    return p;
                }
            }

            return null;
        }

        public Package getPackageByChannelId(long channelId) {
            for (Package p : this) {
                // Returns the first package whose assets contain the channel id. The long is boxed
                // to Long, so contains compares by value. Each package's assets must be non-null.
                if (p.assets.contains(channelId)) {
                    return p;
                }
            }

            return null;
        }

        /**
         * An empty list returns true.
         */
        public boolean containsOnlyPresents() {
            for (Package p : this) {
                if (!p.isPresent()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            // Lists each title followed by a purchased or not-purchased marker, joined by "; ".
            return TextUtils.join("; ", Stream.of(this).map(p -> p.title + (p.isPurchased() ? " " : " не ") + "куплен").collect(Collectors.toList()));
        }
    }

    public boolean isPurchased() {
        // A null billingParams counts as not purchased. Any unsetState other than "0" counts as
        // purchased, including "2" and "3".
        return billingParams != null && !billingParams.state.unsetState.equals(PACKAGE_STATE_NOT_SUBSCRIBED);
    }

    public boolean isReadyToUnsubscribe() {
        // This check and the two below it require billingParams and its state to be non-null;
        // hasState checks for that.
        return billingParams.state.unsetState.equals(PACKAGE_STATE_READY_TO_UNSUBSCRIBE);
    }

    public boolean isAlreadyUnsubscribed() {
        return billingParams.state.unsetState.equals(PACKAGE_STATE_ALREADY_UNSUBSCRIBED);
    }

    public boolean isCantBeUnsubscribed() {
        return billingParams.state.unsetState.equals(PACKAGE_STATE_CANT_BE_UNSUBSCRIBED);
    }

    public boolean isPresent() {
        return billingParams != null && billingParams.packet_type == PACKET_TYPE_PRESENT;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isPurchaseInProgress() {
        return purchaseInProgress;
    }

    public void setPurchaseInProgress(boolean inProgress) {
        purchaseInProgress = inProgress;
    }

    public boolean hasState() {
        return billingParams != null && billingParams.state != null;
    }

    /**
     * The date getters return the raw strings from state and require hasState to be true.
     */
    public String getDateTo() {
        return billingParams.state.dateTo;
    }

    public String getDateFrom() {
        return billingParams.state.dateFrom;
    }

    public String getUnsetFrom() {
        return billingParams.state.unsetFrom;
    }

    public boolean hasBoughtChannels() {
        // True when at least one included channel is available; an empty list gives false.
        return Stream.of(channels).anyMatch(Channel::available);
    }
}
