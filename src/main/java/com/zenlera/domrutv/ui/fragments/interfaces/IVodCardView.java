/*
 * Movie card view contract: it shows a movie with its compilation, opens a purchase chooser for a
 * DirectPurchaseTransaction and returns that dialog, dismisses it, starts an SVOD purchase by
 * movie id, or reports a purchase error.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.DirectPurchaseTransaction;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;

public interface IVodCardView extends IBaseView {
    void showMovie(Movie movie, Compilation compilation);
    GenericChooserDialog<DirectPurchaseTransaction> showPurchaseDialog(DirectPurchaseTransaction purchase);
    void dismissPurchaseDialog();
    void buySVOD(long movieId);
    void showPurchaseError();
}
