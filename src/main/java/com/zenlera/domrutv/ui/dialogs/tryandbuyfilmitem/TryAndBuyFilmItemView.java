/*
 * View contract for the try-and-buy dialog, which adds showFilm to what DialogView declares.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.zenlera.domrutv.ui.dialogs.PackageTryState;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface TryAndBuyFilmItemView extends DialogView {

    void showFilm(double price, String title, String description, String imageUrl, PackageTryState canTry);

}
