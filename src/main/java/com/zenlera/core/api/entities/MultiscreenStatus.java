/*
 * Extends Status with the multiscreen slot counters from the API and derives the binding decisions
 * from them. Both constructors set every counter to -1 before Gson fills in the values that are
 * present, so a missing field stays -1 and affects every check.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class MultiscreenStatus extends Status {

        @SerializedName("is_bound")
        public boolean isBound;
        @SerializedName("max_slot_count")
        private int maxSlotCount;
        @SerializedName("slot_count")
        private int slotCount;
        @SerializedName("occupied_slot_count")
        private int occupiedSlotCount;
        @SerializedName("free_slot_count")
        private int freeSlotCount;

        public MultiscreenStatus() {
            super();
            initMultiscreenStatus();
        }

        public MultiscreenStatus(boolean charged) {
            super(charged);
            initMultiscreenStatus();
        }

        /**
         * The -1 values show that the server sent no count. With all four at -1, firstDevice and
         * canBindDevice return false and needAddSlot returns true.
         */
        private void initMultiscreenStatus() {
            occupiedSlotCount = -1;
            slotCount = -1;
            freeSlotCount = -1;
            maxSlotCount = -1;
        }

        /**
         * No device holds a slot yet.
         */
        public boolean firstDevice() {
            // True only for exactly zero occupied slots; an unknown count of -1 does not qualify.
            return occupiedSlotCount == 0;
        }

        public boolean canBindDevice() {
            // With max 3 and occupied 2 the result is true; with max 3 and occupied 3 it is false.
            return maxSlotCount > occupiedSlotCount;
        }

        /**
         * Every slot already taken is occupied, so a new slot must be added before a bind.
         */
        public boolean needAddSlot() {
            // With slotCount 2 and occupied 2 a slot must be added; with slotCount 3 and occupied
            // 2 it need not.
            return slotCount <= occupiedSlotCount;
        }

        @Override
        public String toString() {
            return "status " + this.state() +
                    " bound: " + isBound +
                    String.format(Locale.getDefault(), " max: %d, total: %d, occupied: %d, free: %d", maxSlotCount, slotCount, occupiedSlotCount, freeSlotCount);
        }

        public static class MultiscreenStatusResult extends Result {
            public MultiscreenStatus status;
        }
}
