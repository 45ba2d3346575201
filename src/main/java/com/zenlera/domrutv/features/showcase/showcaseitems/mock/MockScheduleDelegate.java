/*
 * Supplies the snippet_mock_schedule layout for items whose class is exactly ScheduleItem2, with
 * CatalogBaseRenderer handling the views.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import com.zenlera.core.api.catalog.types.ScheduleItem2;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockScheduleDelegate extends CatalogBaseRenderer {

  @Override public boolean isForViewType(ContentBase model) {
    // Exact class test; subclasses of ScheduleItem2 fall outside it.
    return model.getClass().equals(ScheduleItem2.class);
  }

  @Override protected int getLayoutId() {
    return R.layout.snippet_mock_schedule;
  }
}
