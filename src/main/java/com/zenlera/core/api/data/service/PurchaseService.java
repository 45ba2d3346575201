/*
 * Reloadable ShowcaseGroup source that emits PurchaseEvent values from fetch, and submits a
 * purchase from a type, amount, account, offer and token, emitting a Result.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

import io.reactivex.Observable;

public  interface PurchaseService extends ReloadableService<ShowcaseGroup> {

    Observable<PurchaseEvent> fetch();

    Observable<Result> purchase(int type, Double amount, Long accountId, Long offerId, String token);

}
