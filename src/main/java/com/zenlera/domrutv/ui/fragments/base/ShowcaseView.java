/*
 * Adds showShowcase, which takes one Showcase2 root, to the inherited showcase view contract.
 */
package com.zenlera.domrutv.ui.fragments.base;

import com.zenlera.core.api.showcase.model.Showcase2;

public interface ShowcaseView extends com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView {

    void showShowcase(Showcase2 root);
}
