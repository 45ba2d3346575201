/*
 * An analytics event named package.open that records the id of the opened package.
 */
package com.zenlera.core.api.events;

public class PackageOpenEvent extends Event<PackageOpenEvent.PackageOpenData> {

    /**
     * Название события
     */
    private static final String EVENT_NAME = "package.open";

    public PackageOpenEvent(long packageId) {
        super(EVENT_NAME);
        setData(new PackageOpenEvent.PackageOpenData(packageId));
    }

    public class PackageOpenData extends EventData {

        /**
         * This field is package-private with no accessor, so code outside this package cannot read
         * it except through serialization.
         */
        long packageId;

        public PackageOpenData(long packageId) {
            this.packageId = packageId;

        }

    }


}
