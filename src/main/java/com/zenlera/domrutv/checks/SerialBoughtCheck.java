/*
 * Lets an episode play only when it is released. Otherwise it loads the episode's serial and opens
 * the buy-serial dialog with it. After a user success, the episode is first reloaded from the
 * recording gateway.
 */
package com.zenlera.domrutv.checks;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SerialBoughtCheck extends AbstractChecker {
    private final ScreenRouter dialogManager;
    private final RecordingGateway contentRepository;

    public SerialBoughtCheck(ScreenRouter dialogManager,
                             RecordingGateway contentRepository) {
        this.dialogManager = dialogManager;
        this.contentRepository = contentRepository;
    }

    @Override
    public CheckType getType() {
        return CheckType.SERIAL;
    }

    @Override
    protected String getName() {
        return "CheckSerialBoughtFunction";
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState state) {
        // The bundle's showcase must be an Episode, or the cast throws. ContentAccessChecker adds
        // this checker only for Episode content.
        Episode showcase = (Episode) state.getBundle().getShowcase();
        if (state.hasUserSuccess()) {
            // The reloaded item is cast to Episode. An emission of another type ends in a
            // ClassCastException error, and an empty load gives no status.
            return toResult(showcase)
                    .flatMap(item -> checkSerialBought(item));
        }
        return checkSerialBought(showcase);
    }

    private Maybe<Episode> toResult(Episode episode) {
        return contentRepository.loadRecordingsFor(episode.type, episode.id)
                .firstElement()
                .cast(Episode.class);
    }

    private Maybe<CheckStatus> checkSerialBought(Episode contentItem) {
        // Released episodes pass without any loading.
        if (contentItem.isReleased()) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }
        // The serial is looked up by its own type and id. The dialog opens on the main thread and
        // receives the loaded serial item, not the episode.
        return contentRepository
                .loadRecordingsFor(contentItem.serial.type, contentItem.serial.id)
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(item -> promptBuySerial(item));
    }

    private MaybeSource promptBuySerial(ContentBase item) throws Exception {
        dialogManager.openStackedScreen(Screen.NEED_BUY_SERIAL_DIALOG.name(), item);
        return Maybe.just(CheckStatus.NEED_USER_DECISION);
    }
}
