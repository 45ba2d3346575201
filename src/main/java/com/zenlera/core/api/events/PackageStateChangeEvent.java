/*
 * Builds an event named package.state.change whose data pairs a package id with its PACKAGE_STATE.
 */
package com.zenlera.core.api.events;

/**
 * Класс интента для отправки событий об изменении состояния пакетов/опций/услуг/режимов работы
 */
public class PackageStateChangeEvent extends Event<PackageStateChangeEvent.PackageStateChangeData> {

    private static final String EVENT_NAME = "package.state.change";

    public PackageStateChangeEvent(long packageId, PACKAGE_STATE state) {
        super(EVENT_NAME);

        PackageStateChangeData data = new PackageStateChangeData(packageId, state);
        setData(data);
    }

    public class PackageStateChangeData extends EventData {

        public long packageId;
        public PACKAGE_STATE state;

        /**
         * The data is an inner class, so each instance is tied to the event whose constructor
         * created it and just stores the two values given.
         */
        public PackageStateChangeData(long packageId, PACKAGE_STATE state) {
            this.packageId = packageId;
            this.state = state;
        }

    }
}
