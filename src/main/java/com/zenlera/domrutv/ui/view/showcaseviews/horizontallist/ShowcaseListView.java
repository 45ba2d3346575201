/*
 * Marker interface that adds nothing to ShowcaseView; PlayerSchedulesShowcaseView implements it.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;

public interface ShowcaseListView extends ShowcaseView {
}
