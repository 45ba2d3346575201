/*
 * Holds multiscreen slot counts and a numeric state, and turns them into an enum and yes/no
 * answers. state() maps 0 to DISABLED, 1 to ENABLED and any other value to INVALID. The STATE enum
 * renders each value as Russian display text. StatusResult wraps a Status together with the shared
 * Result fields.
 */
package com.zenlera.domrutv.api.entity;

public class Status {

    /**
     * The counters start at -1. A Status whose fields were never filled therefore reports INVALID
     * state, no free slot and no room to bind, because -1 > -1 is false.
     */
    private int occupied_slot_count = -1;
    private int state = -1;
    private int slot_count = -1;
    private int free_slot_count = -1;
    private int max_slot_count = -1;

    public boolean is_bound;

    public static class StatusResult extends Result {
        public Status status;
    }

    public enum STATE {
        INVALID,
        DISABLED,
        ENABLED;

        public String toString() {
            String status = "";
            switch(this) {
                case INVALID: {
                    status = "неизвестно";
                    break;
                }
                case DISABLED: {
                    status = "не подключен";
                    break;
                }
                case ENABLED: {
                    status = "подключен";
                    break;
                }
            }

            return status;
        }
    }

    public STATE state() {
        STATE state;

        switch (this.state) {
            case 0: {
                state = STATE.DISABLED;
                break;
            }
            case 1: {
                state = STATE.ENABLED;
                break;
            }
            default: {
                state = STATE.INVALID;
                break;
            }
        }

        return state;
    }

    /**
     * A free slot means slot_count exceeds occupied_slot_count. With 3 slots and 3 occupied it
     * returns false; with 2 occupied it returns true.
     */
    public boolean hasFreeSlot() {
        return slot_count > occupied_slot_count ? true : false;
    }

    /**
     * Binding is checked against max_slot_count rather than slot_count, so this answer can differ
     * from hasFreeSlot.
     */
    public boolean canBindDevice() {
        return max_slot_count > occupied_slot_count;
    }

    public boolean isDisabledMultiScreen() {
        return state == 0 ? true : false;
    }

    public boolean isEnabledMultiScreen() {
        return state == 1 ? true : false;
    }

    public String toString() {
        return super.toString();
    }
}
