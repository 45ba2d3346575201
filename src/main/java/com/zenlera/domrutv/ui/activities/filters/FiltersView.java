/*
 * Filters-screen view contract; it adds no methods to StartupView.
 */
package com.zenlera.domrutv.ui.activities.filters;

import com.zenlera.domrutv.ui.base.StartupView;

public interface FiltersView extends StartupView {
}
