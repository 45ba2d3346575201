/*
 * Process-wide lookup of one CheckSignal per CheckType, created lazily on first request and kept
 * in static fields. Checkers fetch their type's signal in their constructor. Any other caller
 * asking for the same type receives the same instance, so a decision emitted on it reaches
 * whichever checker of that type is waiting.
 */
package com.zenlera.core.check;

public class CheckRegistry {

    private static CheckSignal parentControlRegistrar;
    private static CheckSignal deviceBindRegistrar;
    private static CheckSignal deviceAutoBindRegistrar;
    private static CheckSignal loginRegistrar;
    private static CheckSignal multiscreenRegistrar;
    private static CheckSignal catchupRegistrar;
    private static CheckSignal channelPackageRegistrar;
    private static CheckSignal serialRegistrar;

    /**
     * Each case creates its signal once and returns that instance on every later call. Every
     * current CheckType constant has a case, so the default branch throws only for a constant
     * added to the enum without a matching case here.
     */
    public static CheckSignal getRegistrar(CheckType type) {
        switch (type) {
            case PARENT_CONTROL:
                if (parentControlRegistrar == null)
                    parentControlRegistrar = new CheckSignal();
                return parentControlRegistrar;

            case DEVICE_BIND:
                if (deviceBindRegistrar == null)
                    deviceBindRegistrar = new CheckSignal();
                return deviceBindRegistrar;

            case DEVICE_AUTO_BIND:
                if (deviceAutoBindRegistrar == null)
                    deviceAutoBindRegistrar = new CheckSignal();
                return deviceAutoBindRegistrar;

            case LOGIN:
                if (loginRegistrar == null)
                    loginRegistrar = new CheckSignal();
                return loginRegistrar;

            case MULTISCREEN:
                if (multiscreenRegistrar == null)
                    multiscreenRegistrar = new CheckSignal();
                return multiscreenRegistrar;

            case CATCHUP:
                if (catchupRegistrar == null)
                    catchupRegistrar = new CheckSignal();
                return catchupRegistrar;

            case CHANNEL_PACKAGE:
                if (channelPackageRegistrar == null)
                    channelPackageRegistrar = new CheckSignal();
                return channelPackageRegistrar;

            case SERIAL:
                if (serialRegistrar == null)
                    serialRegistrar = new CheckSignal();
                return serialRegistrar;

            default:
                throw new IllegalArgumentException("not found CheckRegistrar for type " + type);
        }
    }

}
