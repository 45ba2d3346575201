/*
 * Supplies the snippet_mock_favorite layout for items whose class is exactly MovieItem, leaving
 * view creation and binding to CatalogBaseRenderer.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import com.zenlera.core.api.catalog.types.MovieItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockFavoriteDelegate extends CatalogBaseRenderer {

  @Override public boolean isForViewType(ContentBase model) {
    // Subclasses of MovieItem are not matched.
    return model.getClass().equals(MovieItem.class);
  }

  @Override protected int getLayoutId() {
    return R.layout.snippet_mock_favorite;
  }
}
