/*
 * Wraps the middleware's purchase, cancellation and activation calls. Each successful result, and
 * each incoming purchase push message, becomes a PurchaseEvent published on one shared subject,
 * which fetch() returns. Some handlers also call emitRefresh so the base repository reloads its
 * ShowcaseGroup, which fetchRemoteData loads from the new middleware with retries. Every event is
 * built inside doOnNext, so it fires once per Result the middleware emits, whatever that Result
 * says, and never when the call errors.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.response.typed.DetailResponse;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.reload2.PurchaseCategoryMapper;
import com.zenlera.core.utils.purchase.PurchaseCategory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class PurchaseRepository extends BaseRepository<ShowcaseGroup> implements PurchaseService,
		Observer<PurchaseMessage.PurchaseGcmMessage> {

	private final MiddleWareService middleWare;
	private final NewMiddleWareService newMiddleWare;

	/**
	 * A PublishSubject with no replay, so a subscriber sees only the events published after it
	 * subscribes; the code here never completes it or sends it an error.
	 */
	private final PublishSubject<PurchaseEvent> purchaseEvents;


	public PurchaseRepository(AuthService authService, MiddleWareService middleWare, NewMiddleWareService newMiddleWare) {
		super(authService);
		this.middleWare = middleWare;
		this.newMiddleWare = newMiddleWare;
		this.purchaseEvents = PublishSubject.create();
	}

	/**
	 * Only a null category, TVOD or COMPILATION triggers a refresh; other categories publish the
	 * event without reloading. The event is sent in every case, and its category is null when the
	 * mapper returns none.
	 */
	public void handlePurchaseMessage(PurchaseMessage.PurchaseGcmMessage purchaseGcmMessage) {
		PurchaseCategory category = PurchaseCategoryMapper.toPurchaseCategory(purchaseGcmMessage.getItemType());
		if (category == null || category == PurchaseCategory.TVOD || category == PurchaseCategory.COMPILATION) {
			emitRefresh();
		}
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(purchaseGcmMessage.getId())
				.setItemType(purchaseGcmMessage.getItemType())
				.setIsAvailable(purchaseGcmMessage.isAvailable())
				.setPurchaseCategory(category)
				.setIsBalancePurchase(purchaseGcmMessage.isBalancePurchase())
				.build()
		);
	}

	/**
	 * Always yields Optional.empty(); the actual remote loading happens in fetchRemoteData.
	 */
	@Override
	protected Observable<Optional<ShowcaseGroup>> fetchRemote() {
		return Observable.just(Optional.empty());
	}

	@Override
	protected Observable<ShowcaseGroup> fetchRemoteData() {
		// retryOnError wraps only the network call, so the data field is extracted once the call
		// finally succeeds.
		return newMiddleWare.getPurchase()
				.compose(this::retryOnError)
				.map(PurchaseRepository::extractShowcaseGroup);
	}

	private static ShowcaseGroup extractShowcaseGroup(DetailResponse showcaseGroupDetailResponse) throws Exception {
		return showcaseGroupDetailResponse.data;
	}

	@Override
	public Observable<PurchaseEvent> fetch() {
		return purchaseEvents;
	}

	@Override
	public Observable<Result> purchase(int id, Double price, Long cardId, Long deviceId, String deviceIdentifier) {
		return middleWare.checkPurchasePermitted(id, price, cardId, deviceId, deviceIdentifier);
	}

	/**
	 * On success it reloads the cache and publishes an event marking the item available and paid
	 * from balance.
	 */
	public Observable<Result> buyContent(long itemId, long autopayId, final PurchaseCategory category, final ContentType itemType) {
		return middleWare.purchase(itemId, autopayId)
				.doOnNext(result -> {
					PurchaseRepository.this.onPurchaseSuccess(itemId, itemType, category, result);
				});
	}

	private void onPurchaseSuccess(long itemId, ContentType itemType, PurchaseCategory category, Result __) throws Exception {
		emitRefresh();
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(itemId)
				.setItemType(itemType)
				.setIsAvailable(true)
				.setPurchaseCategory(category)
				.setIsBalancePurchase(true)
				.build()
		);
	}

	/**
	 * Refreshes, then publishes an unavailable SUBSCRIPTION event under the COMPILATION category;
	 * the balance flag is left at the builder's default.
	 */
	public Observable<Result> cancelSubscription(long cardId, long productId) {
		return middleWare.unsubscribeSVOD(productId, cardId, 1)
				.doOnNext(result -> {
					PurchaseRepository.this.onSvodUnsubscribed(productId, result);
				});
	}

	private void onSvodUnsubscribed(long productId, Result __) throws Exception {
		emitRefresh();
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(productId)
				.setItemType(ContentType.SUBSCRIPTION)
				.setIsAvailable(false)
				.setPurchaseCategory(PurchaseCategory.COMPILATION)
				.build()
		);
	}

	/**
	 * Publishes an available, balance-paid PACKAGE event; deviceIdentifier goes only to the
	 * middleware.
	 */
	public Observable<Result> buyPackage(long packageId, String deviceIdentifier) {
		return middleWare.activateChannelPackage(packageId, deviceIdentifier)
				.doOnNext(result -> {
					PurchaseRepository.this.onChannelPackageActivated(packageId, result);
				});
	}

	/**
	 * A package activation publishes an event but, unlike buyContent, never calls emitRefresh.
	 */
	private void onChannelPackageActivated(long packageId, Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(packageId)
				.setItemType(ContentType.CHANNEL_PACKAGE)
				.setIsAvailable(true)
				.setPurchaseCategory(PurchaseCategory.PACKAGE)
				.setIsBalancePurchase(true)
				.build()
		);
	}

	/**
	 * Deactivation publishes an unavailable PACKAGE event, without a refresh and without setting
	 * the balance flag.
	 */
	public Observable<Result> cancelPackage(long packageId, String deviceIdentifier) {
		return middleWare.deactivateChannelPackage(packageId, deviceIdentifier)
				.doOnNext(result -> {
					PurchaseRepository.this.onChannelPackageDeactivated(packageId, result);
				});
	}

	private void onChannelPackageDeactivated(long packageId, Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(packageId)
				.setItemType(ContentType.CHANNEL_PACKAGE)
				.setIsAvailable(false)
				.setPurchaseCategory(PurchaseCategory.PACKAGE)
				.build()
		);
	}

	/**
	 * Catchup events carry no id or item type, only the CATCHUP category, and neither activation
	 * nor deactivation triggers a refresh.
	 */
	public Observable<Result> buyCatchup() {
		return middleWare.catchupActivate()
				.doOnNext(result -> {
					PurchaseRepository.this.onCatchupActivated(result);
				});
	}

	private void onCatchupActivated(Result result) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setIsAvailable(true)
				.setPurchaseCategory(PurchaseCategory.CATCHUP)
				.setIsBalancePurchase(true)
				.build()
		);
	}

	public Observable<Result> cancelCatchup() {
		return middleWare.catchupDeactivate()
				.doOnNext(result -> {
					PurchaseRepository.this.onCatchupDeactivated(result);
				});

	}

	private void onCatchupDeactivated(Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setIsAvailable(false)
				.setPurchaseCategory(PurchaseCategory.CATCHUP)
				.build()
		);
	}

	/**
	 * Publishes an available SLOT_ADD event paid from balance, with no id and no refresh.
	 */
	public Observable<Result> addSlot() {
		return middleWare.devManAddSlot()
				.doOnNext(result -> {
					PurchaseRepository.this.onSlotAdded(result);
				});
	}

	private void onSlotAdded(Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setIsAvailable(true)
				.setPurchaseCategory(PurchaseCategory.SLOT_ADD)
				.setIsBalancePurchase(true)
				.build()
		);
	}

	/**
	 * Registers the store purchase with the category's code, the price, item id and device id, and
	 * a null device identifier. It then refreshes and publishes an event marked as not paid from
	 * balance.
	 */
	public Observable<Result> confirmGooglePlayContentPurchase(String orderId, String purchaseToken,
												final PurchaseCategory category, final ContentType itemType,
												double price, long itemId, long devId) {
		return middleWare.googlePlayPurchaseRegister(orderId, purchaseToken, category.getCategory(), price, itemId, devId, null)
				.doOnNext(result -> {
					PurchaseRepository.this.onGooglePlayPurchased(itemId, itemType, category, result);
				});
	}

	private void onGooglePlayPurchased(long itemId, ContentType itemType, PurchaseCategory category, Result __) throws Exception {
		emitRefresh();
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(itemId)
				.setItemType(itemType)
				.setIsAvailable(true)
				.setPurchaseCategory(category)
				.setIsBalancePurchase(false)
				.build()
		);
	}

	public Observable<Result> confirmGooglePlayPackagePurchase(String orderId, String purchaseToken,
											   double price, long itemId, long devId, String deviceId) {
		// Always registers under the PACKAGE category. Unlike confirmGooglePlayContentPurchase, it
		// passes deviceId and never calls emitRefresh.
		return middleWare.googlePlayPurchaseRegister(orderId, purchaseToken, PurchaseCategory.PACKAGE.getCategory(), price, itemId, devId, deviceId)
				.doOnNext(result -> {
					PurchaseRepository.this.onGooglePlayPackagePurchased(itemId, result);
				});
	}

	private void onGooglePlayPackagePurchased(long itemId, Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setId(itemId)
				.setItemType(ContentType.CHANNEL_PACKAGE)
				.setIsAvailable(true)
				.setPurchaseCategory(PurchaseCategory.PACKAGE)
				.setIsBalancePurchase(false)
				.build()
		);
	}

	/**
	 * Registers with a null item, device id and device identifier, then publishes an event that
	 * carries only the category and triggers no refresh.
	 */
	public Observable<Result> confirmGooglePlayPurchase(String orderId, String purchaseToken,
													  final PurchaseCategory category, double price) {
		return middleWare.googlePlayPurchaseRegister(orderId, purchaseToken, category.getCategory(), price, null, null, null)
				.doOnNext(result -> {
					PurchaseRepository.this.onGooglePlaySimplePurchased(category, result);
				});
	}

	private void onGooglePlaySimplePurchased(PurchaseCategory category, Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setIsAvailable(true)
				.setPurchaseCategory(category)
				.setIsBalancePurchase(false)
				.build()
		);
	}

	/**
	 * watchPackageId goes only to the middleware; the event has no id, and no refresh follows.
	 */
	public Observable<Result> requestWatchEverywhere(int watchPackageId) {
		return middleWare.activateWatchEveryWhere(watchPackageId)
				.doOnNext(result -> {
					PurchaseRepository.this.onWatchEverywhereActivated(result);
				});
	}

	private void onWatchEverywhereActivated(Result __) throws Exception {
		purchaseEvents.onNext(new PurchaseEvent.Builder()
				.setIsAvailable(true)
				.setPurchaseCategory(PurchaseCategory.WATCH_EVERYWHERE)
				.setIsBalancePurchase(true)
				.build()
		);

	}

	/**
	 * The subscription and terminal callbacks are empty, so an error on the message stream is
	 * dropped and nothing is disposed here.
	 */
	@Override
	public void onSubscribe(Disposable d) {}

	@Override
	public void onNext(PurchaseMessage.PurchaseGcmMessage purchaseGcmMessage) {
		handlePurchaseMessage(purchaseGcmMessage);
	}

	@Override
	public void onError(Throwable e) {}

	@Override
	public void onComplete() {}
}
