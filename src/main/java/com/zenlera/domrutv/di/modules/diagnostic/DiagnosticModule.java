/*
 * Creates a new DiagnosticPresenter on every createDiagnostic call, forwarding the Context, the
 * two routers and the ResourceProvider to its constructor in the order received.
 */
package com.zenlera.domrutv.di.modules.diagnostic;

import android.content.Context;

import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.utils.ResourceProvider;

public class DiagnosticModule {
    DiagnosticPresenter createDiagnostic(Context context, VideoPlayerRouter videoPlayerRouter, ScreenRouter screenRouter, ResourceProvider resourceProvider) {
        return new DiagnosticPresenter(context, videoPlayerRouter, screenRouter, resourceProvider);
    }
}
