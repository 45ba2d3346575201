/*
 * Loads all compilations and shows up to LIMIT_ASSET of them as tiles, logging any failure.
 */
package com.zenlera.domrutv.features.tile.models;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.ErCore;
import com.zenlera.domrutv.features.tile.interfaces.ITileBaseView;
import com.zenlera.core.utils.platform.Logger;

public class TileCompilationModel extends TileBaseModel<ITileBaseView> {

    @Override
    public void onStart() {
        super.onStart();

        autorelease(ErCore.repos().compilations().getData().subscribe(
                res -> {
                    // Results that arrive while no view is attached are discarded.
                    if (hasUI()) {
                        // the "amediateka:0" compilation is left out of the tiles
                        getView().setItems(Stream.of(res).filter(c -> !c.extid.equals("amediateka:0"))
                                .limit(LIMIT_ASSET).collect(Collectors.toList()));
                    }
                },
                throwable -> Logger.w("TileCompilationModel", "onStart", throwable)
        ));
    }
}
