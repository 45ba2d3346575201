/*
 * Attaches a presenter by assigning it to the view manager's presenter field, replacing any
 * earlier one.
 */
package com.zenlera.domrutv.player.playerpanels;

public final class PanelsBinder {

    public static void attach(PanelsViewManager viewManager, PanelsPresenter presenter) {
        viewManager.presenter = presenter;
    }
}
