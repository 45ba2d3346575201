/*
 * Callback asking the host to show a catalog for the given SearchParameters.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.utils.SearchParameters;

public interface ShowVODCatalogCallbacks {
    void onShowCatalogFragment(SearchParameters parameters);
}
