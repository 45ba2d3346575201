/*
 * Builds the reload stream from four services. Favorite records become FavoriteEvent, account
 * changes after the first become AuthEvent, the event bus subject is narrowed to ViewStatusEvent
 * instances, and purchase events come from the purchase service unchanged. On each call, merge
 * subscribes to all four and interleaves their items as they arrive. An error from any one source
 * ends the merged stream.
 */
package com.zenlera.core.reload2;

import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.model.state.FavoriteItem;
import com.zenlera.core.api.events.reload.AuthEvent;
import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.FavoriteEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.events.reload.ViewStatusEvent;
import com.zenlera.core.reload.ReloadEventBus;

/**
 * Combines favorite, auth, view-status and purchase changes into one stream of reload events, each
 * keeping its own event type.
 */
public class MergedReloadEvents implements ReloadEventSource {

	private final AuthService authSource;
	private final RecordService favoriteSource;
	private final PurchaseService purchaseSource;
	private final ReloadEventBus viewStatusSource;

	public MergedReloadEvents(AuthService authSource, RecordService favoriteSource, PurchaseService purchaseSource,
							  ReloadEventBus viewStatusSource) {
		this.authSource = authSource;
		this.favoriteSource = favoriteSource;
		this.purchaseSource = purchaseSource;
		this.viewStatusSource = viewStatusSource;
	}

	@Override
	public io.reactivex.Observable<BaseReloadEvent> reloadEvents() {
		// Each call builds a new merged Observable, so every filter that subscribes gets its own
		// subscriptions to the four sources.
		return io.reactivex.Observable.merge(favoriteEvents(), authEvents(), viewStatusEvents(), purchaseEvents());
	}

	private io.reactivex.Observable<FavoriteEvent> favoriteEvents() {
		return favoriteSource.observeRecordList().map(item -> toFavoriteEvent(item));
	}

	private static FavoriteEvent toFavoriteEvent(FavoriteItem item) throws Exception {
		// Copies the record's id, type and favorite flag; each emitted item yields exactly one
		// event.
		return new FavoriteEvent(item.id, item.type, item.favorite);
	}

	private io.reactivex.Observable<AuthEvent> authEvents() {
		return authSource.observeAccount()
						 .skip(1L) // ignore the first emission, react only to later changes
						 .map(session -> toAuthEvent(session));
	}

	/**
	 * The session value is ignored: an AuthEvent carries no data, only the fact that the account
	 * changed.
	 */
	private static AuthEvent toAuthEvent(TokenScope session) throws Exception {
		return new AuthEvent();
	}

	/**
	 * The bus can carry other BaseReloadEvent kinds. Filtering by instanceof before the cast keeps
	 * the cast from failing on them.
	 */
	private io.reactivex.Observable<ViewStatusEvent> viewStatusEvents() {
		return viewStatusSource.getSubject()
							   .filter(event -> isViewStatusEvent(event))
							   .cast(ViewStatusEvent.class);
	}

	private static boolean isViewStatusEvent(BaseReloadEvent event) throws Exception {
		return event instanceof ViewStatusEvent;
	}

	private io.reactivex.Observable<PurchaseEvent> purchaseEvents() {
		return purchaseSource.fetch();
	}
}
