/*
 * Opens a VOD card after parental checks that depend on whether its root movie is adult. execute
 * requests the movie by mRootId. A single adult result goes through the login, age confirmation
 * and recommendation gates first. Any other result, or an error, goes straight to the age check
 * against mAgeLevel. continueExecute opens the card without using the pin.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.core.ErCore;
import com.zenlera.domrutv.App;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

public class CommandShowVodCard extends Command<CommandShowVodCard.VodCardExecutor> {

    public interface VodCardExecutor extends ContentExecutor {
        void showVodCard(long aId);
    }

    private long mId;
    /**
     * Id of the movie looked up for the adult flag; it is -1 when the short constructor is used.
     */
    private long mRootId;
    private int mAgeLevel;

    public CommandShowVodCard(final VodCardExecutor aExecutor, long aId, long rootId, int level) {
        super(aExecutor);
        mId = aId;
        mRootId = rootId;
        mAgeLevel = level;
    }

    public CommandShowVodCard(final VodCardExecutor aExecutor, long aId, int level) {
        super(aExecutor);
        mId = aId;
        // execute still requests the movie with this -1.
        mRootId = -1;
        mAgeLevel = level;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.showVodCard(mId);
    }

    @Override
    public void execute() {
        ErCore.api().getMovie(mRootId)
                .subscribe(response -> {
                    // Only exactly one item marked adult takes the adult path; a null, empty or
                    // larger collection uses the plain age check.
                    if (response.collection != null
                            && response.collection.size() == 1
                            && response.collection.get(0).isAdult()) {
                        checkParentControlForPorno();
                    } else {
                        checkParentControl();
                    }
                }, error -> {
                    // A failed lookup falls back to the plain age check rather than dropping the
                    // request.
                    Logger.w("CommandShowVodCard", "execute", error);
                    checkParentControl();
                });
    }

    private void checkParentControlForPorno() {
        if(!ErCore.auth().isLogged() || !Utils.SharedPreference.isAdultContentAgeConfirmed(App.getInstance().getBaseContext())) {
            showOpenAdultContentDialog();
        } else if (!Utils.SharedPreference.isParentControlRecommendationSeen(App.getInstance().getBaseContext())) {
            showOpenParentControlDialog();
        } else {
            // Even on the adult path, the final check uses mAgeLevel, not a fixed adult level.
            checkParentControl();
        }
    }

    private void checkParentControl() {
        ErCore.repos().parentControl().getData()
                .take(1)
                .subscribe(parentControl -> {
                    if (parentControl.isContentBlocked(mAgeLevel)) {
                        showPasswordDialog();
                    } else {
                        mContentExecutor.showVodCard(mId);
                    }
                }, t -> Logger.w("CommandShowVodCard", "execute", t));
    }
}
