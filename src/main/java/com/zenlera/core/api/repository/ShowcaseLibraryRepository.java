/*
 * Loads the subscription library showcase from the new middleware, with retries, for the
 * ObservingRepository base, and reloads it when a purchase push message arrives. Only onNext does
 * anything among the Observer callbacks, so errors on the message stream are ignored.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.data.service.AccountInfoService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.response.typed.ItemResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShowcaseLibraryRepository extends ObservingRepository<Showcase2> implements AccountInfoService, Observer<PurchaseMessage.PurchaseGcmMessage> {

	private NewMiddleWareService newMiddleWare;

	public ShowcaseLibraryRepository(AuthService authService, Storage storage, NewMiddleWareService newMiddleWare) {
		super(authService, storage);
		this.newMiddleWare = newMiddleWare;
	}

	@Override
	protected Observable<Optional<Showcase2>> fetchRemote() {
		// A null data field becomes Optional.empty() rather than an error.
		return fetchRemoteData().map(Optional::ofNullable);
	}

	@Override
	protected Observable<Showcase2> fetchRemoteData() {
		// Requests the library by the plural name of the SUBSCRIPTION type; retryOnError wraps the
		// request before the data field is extracted.
		return newMiddleWare.getShowcaseLibraryByType(ContentType.SUBSCRIPTION.getPluralName())
				.compose(this::retryOnError)
				.map(ShowcaseLibraryRepository::extractLibrary);
	}

	private static Showcase2 extractLibrary(ItemResponse response) throws Exception {
		return response.data;
	}

	@Override
	protected Class<Showcase2> getDataClass() {
		return Showcase2.class;
	}

	/**
	 * The message content is ignored; any purchase message only requests a refresh through
	 * emitRefresh.
	 */
	public void onPurchaseMessage(PurchaseMessage.PurchaseGcmMessage message) {
		emitRefresh();
	}

	@Override
	public void onSubscribe(Disposable d) {

	}

	@Override
	public void onError(Throwable e) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onNext(PurchaseMessage.PurchaseGcmMessage message) {
		onPurchaseMessage(message);
	}
}
