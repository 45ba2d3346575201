/*
 * A CATCHUP checker that decides whether the broadcast held in the check bundle can be played from
 * catchup. If the user has already acted, it reloads the broadcast through the recording gateway,
 * copies the new data into the bundle's broadcast, and decides on the reloaded copy. Otherwise it
 * decides on the bundle's broadcast directly. No catchup fails, active catchup passes, and
 * anything else opens the activation dialog and reports NEED_USER_DECISION.
 */
package com.zenlera.domrutv.checks;

import com.zenlera.core.api.repository.DefaultSubscriber;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.ResourceProvider;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CatchupActivationFunction extends AbstractChecker {

    private final RecordingGateway catchupService;
    private final ResourceProvider resources;
    private final ScreenRouter navigator;

    public CatchupActivationFunction(ScreenRouter navigator, ResourceProvider resources, RecordingGateway catchupService) {
        this.navigator = navigator;
        this.resources = resources;
        this.catchupService = catchupService;
    }

    @Override
    public CheckType getType() {
        return CheckType.CATCHUP;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        // An unchecked cast: a showcase that is not a Broadcast throws ClassCastException here,
        // before any Maybe is returned.
        Broadcast broadcast = (Broadcast) checkState.getBundle().getShowcase();
        if (checkState.hasUserSuccess()) {
            // Reload the broadcast after the user's action before deciding again
            return fetchCatchup(broadcast)
                    .map(updatedBroadcast -> mergeCatchup(broadcast, updatedBroadcast))
                    .flatMap(this::decideActivation);
        } else {
            return decideActivation(broadcast);
        }
    }

    /**
     * Updates the bundle's broadcast in place through copyFrom, then passes the reloaded instance
     * on to decideActivation.
     */
    private static Broadcast mergeCatchup(Broadcast original, Broadcast updated) throws Exception {
        original.copyFrom(updated);
        return updated;
    }

    private Maybe<Broadcast> fetchCatchup(Broadcast broadcast) {
        // Only the first emission is used. An empty source gives an empty Maybe, and an item that
        // is not a Broadcast fails with ClassCastException.
        return catchupService.loadRecordingsFor(broadcast.type, broadcast.id)
                .firstElement()
                .cast(Broadcast.class);
    }

    
    private Maybe<CheckStatus> decideActivation(Broadcast broadcast) {
        if (!broadcast.hasCatchup()) {
            return Maybe.just(CheckStatus.FAIL);
        } else if (broadcast.hasActiveCatchup()) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        } else {
            // Open the activation dialog on the main thread
            Completable.fromCallable(() -> askUser())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber());
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }
    }

    /**
     * Returns true only to satisfy fromCallable. Completable discards the value.
     */
    private Object askUser() throws Exception {
        navigator.openStackedScreen(Screen.CATCHUP_ACTIVATION_DIALOG.name(), new CatchupAction(resources.getString2(R.string.catchup)));
        return true;
    }

    @Override
    protected String getName() {
        return "CheckCatchupActivationFunction";
    }
}
