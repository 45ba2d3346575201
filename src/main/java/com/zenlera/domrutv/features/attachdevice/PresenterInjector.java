/*
 * Writes a presenter straight into the fragment's package-private field, without the binder.
 */
package com.zenlera.domrutv.features.attachdevice;

public final class PresenterInjector
{
    public static void setPresenter(AttachDeviceFragment fragment, AttachDevicePresenter presenter)
    {
        fragment.presenter = presenter;
    }
}
