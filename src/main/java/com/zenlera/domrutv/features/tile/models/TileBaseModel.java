/*
 * Base for tile view models: it holds the shared tile cap and forwards selection and expand
 * requests to the attached view.
 */
package com.zenlera.domrutv.features.tile.models;

import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.features.tile.interfaces.ITileBaseView;

public class TileBaseModel<T extends ITileBaseView> extends BaseViewModel<T> {

    protected static final int LIMIT_ASSET = 10;

    public void select(Movie movie) {
        // Without an attached view the call is ignored.
        if (hasUI()) {
            getView().processSelection(movie);
        }
    }

    public void expand() {
        if (hasUI()) {
            getView().onExpandAll();
        }
    }
}
