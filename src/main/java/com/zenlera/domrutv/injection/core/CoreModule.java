/*
 * Builds the reload event plumbing: provideCoreComponent merges the auth, record and purchase
 * services with the event bus into one MergedReloadEvents source, and each remaining method wraps
 * a given ReloadEventSource in one kind of filter. A filter can only be made once such a source
 * exists; the factories in this package obtain it through their provider before calling here.
 * Every method returns a newly constructed object and the class keeps no state.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.core.reload2.MergedReloadEvents;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;
import com.zenlera.core.reload.filter.IdAndTypeFilter;
import com.zenlera.core.reload.filter.ItemTypeFilter;
import com.zenlera.core.reload.filter.PassThroughFilter;
import com.zenlera.core.reload.filter.PurchaseTypeFilter;
import com.zenlera.core.reload.filter.ViewStatusFilter;
import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;

public class CoreModule {

    /**
     * Argument order matches the MergedReloadEvents constructor; CoreServiceFactory resolves the
     * four inputs in this same order.
     */
    static ReloadEventSource provideCoreComponent(AuthService authComponent, RecordService recordComponent,
            PurchaseService purchaseComponent, ReloadEventBus eventComponent)
    {
        return new MergedReloadEvents(authComponent, recordComponent, purchaseComponent, eventComponent);
    }

    static IdAndTypeFilter provideFeature(ReloadEventSource core) {
        return new IdAndTypeFilter(core);
    }

    /**
     * provideBuilder returns a ViewStatusOnlyFilter, a different type from the ViewStatusFilter
     * built by the next method.
     */
    static ViewStatusOnlyFilter provideBuilder(ReloadEventSource core) {
        return new ViewStatusOnlyFilter(core);
    }

    static ViewStatusFilter provideViewStatusFilter(ReloadEventSource core) {
        return new ViewStatusFilter(core);
    }

    static ItemTypeFilter provideItemTypeFilter(ReloadEventSource core) {
        return new ItemTypeFilter(core);
    }

    static AuthOrPackagePurchaseFilter provideAuthOrPackagePurchaseFilter(ReloadEventSource core) {
        return new AuthOrPackagePurchaseFilter(core);
    }

    static AuthOrPackagePurchaseFilter2 provideAuthOrPackagePurchaseFilter2(ReloadEventSource core) {
        return new AuthOrPackagePurchaseFilter2(core);
    }

    static PurchaseTypeFilter providePurchaseTypeFilter(ReloadEventSource core) {
        return new PurchaseTypeFilter(core);
    }

    static PassThroughFilter providePassThroughFilter(ReloadEventSource core) {
        return new PassThroughFilter(core);
    }
}
