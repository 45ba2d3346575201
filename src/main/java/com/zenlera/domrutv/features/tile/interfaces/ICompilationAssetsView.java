/*
 * View contract for a compilation's asset tiles, adding callbacks to expand or style by the whole
 * compilation.
 */
package com.zenlera.domrutv.features.tile.interfaces;

import com.zenlera.core.api.entities.Compilation;

public interface ICompilationAssetsView extends ITileBaseView {
    void onCompilationExpandAll(Compilation compilation);
    void setStyle(Compilation compilation);
}
