/*
 * Drives the profile menu. On attach it loads the parental-control limits and the balance summary
 * and forwards them to the view state; it also turns menu choices into router navigation.
 * chosenPosition is the only state kept between calls, and -1 means nothing has been chosen yet.
 * ProfileMasterFragment reads it through getChosenPosition and calls chooseItem on creation and on
 * every row click.
 */
package com.zenlera.domrutv.features.profile.master;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;
import com.zenlera.domrutv.features.profile.ProfileSection;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profilenav.ProfileScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;

public class ProfileMasterPresenter extends RxPresenter<ProfileMasterView> {

    private int chosenPosition = -1;

    private ProfileScreenRouter router;
    private ParentBalanceGateway interactor;
    private ParentControl parentControl;

    public ProfileMasterPresenter(ScreenRouter screenRouter, ProfileScreenRouter router,
                                  ParentBalanceGateway interactor) {
        super(screenRouter);
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void attachView(ProfileMasterView view) {
        super.attachView(view);
        // Each attach starts both loads again; their disposables are collected with addDisposable,
        // and any error is only printed.
        addDisposable(applyFlowableSchedulers(interactor.loadParentLimits())
                .subscribe(this::onParentControlLoaded, Throwable::printStackTrace));
        addDisposable(applyFlowableSchedulers(interactor.loadBalanceSummary())
                .subscribe(this::onBalanceLoaded, Throwable::printStackTrace));
    }

    private void onParentControlLoaded(com.annimon.stream.Optional parentControlOptional) throws Exception {
        parentControl = (ParentControl) OptionalUtils.orNull(parentControlOptional);
        // An empty Optional counts as inactive, so the badge shows off.
        getViewState().setParentControlActive(parentControl != null && parentControl.isActive());
    }

    private void onBalanceLoaded(com.annimon.stream.Optional balanceOptional) throws Exception {
        // An empty result leaves whatever balance is already on screen.
        if (balanceOptional.isPresent()) {
            getViewState().setBalance(((Balance) balanceOptional.get()).toString());
        }
    }

    public int getChosenPosition() {
        return chosenPosition;
    }

    /**
     * Example on a tablet: chooseItem(-1, true) opens the root, stores 0 and still passes -1 to
     * setChosen. A later chooseItem(3, true) navigates to section 3, stores 3 and passes 3.
     */
    public void chooseItem(int position, boolean isLarge) {
        // On large screens the first choice opens the root screen of the profile
        if (chosenPosition == -1 && isLarge) {
            router.openRoot();
            chosenPosition = 0;
        } else {
            chosenPosition = position;
            router.navigateTo(ProfileSection.values()[position]);
        }
        getViewState().setChosen(position);
    }

    public boolean handleItemLongClick(int position) {
        // Only the device management row reacts to a long click; every other row returns false,
        // leaving the click unconsumed.
        if (ProfileSection.values()[position] == ProfileSection.DEVICE_MANAGEMENT) {
            getRouter().showDiagnostic();
            return true;
        }
        return false;
    }

    @Override
    protected String getScreenName() {
        return "ProfileInfoPresenter";
    }
}
