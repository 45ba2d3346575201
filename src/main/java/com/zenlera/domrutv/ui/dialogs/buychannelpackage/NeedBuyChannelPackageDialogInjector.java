/*
 * Static helper that places a given presenter straight into the dialog's package-private presenter
 * field.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

public final class NeedBuyChannelPackageDialogInjector {
    public static void injectPresenter(NeedBuyChannelPackageDialog target, NeedBuyChannelPackagePresenter presenter) {
        target.presenter = presenter;
    }
}
