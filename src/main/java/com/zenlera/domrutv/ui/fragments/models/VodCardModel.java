/*
 * View model for a VOD card screen that shows a movie and runs its purchase. On each start it
 * loads the movie for assetId and shows it with its root compilation. Buy clicks pass a
 * multiscreen access check and fetch the movie again. Then either the view starts an SVOD purchase
 * or CommandBuyVod runs and calls back buyVod. buyVod requests a direct purchase and may show a
 * confirmation dialog, whose answer leads to acknowledgment or cancellation. assetId is read at
 * click time and in onStart, so setAssetId must come first.
 */
package com.zenlera.domrutv.ui.fragments.models;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.DirectPurchaseTransaction;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.events.PurchaseEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.commands.CommandBuyVod;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.fragments.interfaces.IVodCardView;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VodCardModel extends BaseViewModel<IVodCardView> implements CommandBuyVod.VODPurchaseExecutor {

    private static final String LOG_TAG = "VodCardModel";

    /**
     * Last transaction from requestDirectPurchase; the dialog subscription and its success and
     * cancel handlers read this field rather than the emitted value.
     */
    private DirectPurchaseTransaction transaction;
    private long assetId;
    /**
     * Held while a purchase command is pending so onStart can reattach it; buyVod and
     * dialogCanceled clear it.
     */
    private CommandBuyVod commandBuyVod;
    /**
     * Subscription that displays the movie, replaced on every onStart.
     */
    private Subscription sub;

    public void setupBuyButtonListener(Observable<Void> buyButtonClicks, FragmentActivity activity) {
        // Each click refetches the movie by the current assetId; errors are only logged.
        autorelease(buyButtonClicks
                .flatMap(aVoid -> App.whenHasMultiscreenAccess(activity))
                .flatMap(aBoolean -> ErCore.repos().assets().getMovie(assetId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBuy, (throwable) -> Logger.w(LOG_TAG, "setupBuyButtonListener", throwable)));
    }

    void onBuy(Movie buyable){
        // Non-adult movies inside a compilation are bought as the root compilation through the
        // view; adult or standalone movies go through CommandBuyVod.
        if (buyable.includedInCompilation() && !buyable.isAdult()) {
            getView().buySVOD(buyable.rootAssetId);
        } else {
            commandBuyVod = new CommandBuyVod(this, buyable);
            commandBuyVod.execute();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds the pending command to this instance after the view was recreated.
        if (commandBuyVod != null) {
            commandBuyVod.resubscribeExecutor(this);
        }
        // Drops the previous display subscription so repeated starts do not stack them.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }

        sub = ErCore.repos()
                .assets()
                .getMovie(assetId)
                .filter(movie -> movie != null)
                .flatMap(movie -> ErCore.repos().compilations().getCompilationById(movie.rootAssetId).map(compilationOptional -> new Pair<>(movie, compilationOptional))) //get root compilation
                .filter(pair -> hasUI())
                .subscribe(pair -> {
                       // An empty compilation Optional is passed to the view as null.
                       if(pair.second.isPresent()) {
                           getView().showMovie(pair.first, pair.second.get());
                       }else {
                           getView().showMovie(pair.first, null);
                       }
                    }, (throwable) ->
                        Logger.w(LOG_TAG, "onStart", throwable)
                );

        RxRegistry.register(this, sub);
    }

    @Override
    public void buyVod(Movie buyable, @Nullable String pin) {
        commandBuyVod = null;

        // Null or empty offers fail at once; otherwise the first offer is always the one
        // purchased.
        if (buyable.offers == null || buyable.offers.isEmpty()) {
            failTransaction(new IllegalArgumentException("malformed asset's offers, assetId= " + buyable.id));
        }else {
            if (hasUI()) {
                getView().disableInteractions();
            }
            // Results arriving after the view detached are dropped by the filter; a pin, when
            // given, rides on the transaction for the later acknowledgment.
            Subscription s = ErCore.billingApi()
                    .requestDirectPurchase(buyable.id, buyable.offers.get(0).id)
                    .filter(transaction -> hasUI())
                    .doOnTerminate(() -> getView().enableInteractions())
                    .map(transaction -> {
                        if (pin != null) {
                            transaction.setPin(pin);
                        }
                        transaction.vod = buyable;
                        return transaction;
                    })
                    .subscribe(this::processDirectPurchaseTransaction, this::failTransaction);
            autorelease(s);
        }
    }

    private void processDirectPurchaseTransaction(DirectPurchaseTransaction transaction) {
        this.transaction = transaction;

        // Only result 1 opens the confirmation dialog; any other result is stored but nothing is
        // shown.
        if (transaction.result == 1) {
            IVodCardView view = getView();
            if (view != null) {
                view.enableInteractions();
                GenericChooserDialog<DirectPurchaseTransaction> dialog = view.showPurchaseDialog(transaction);
                subscribeToPurchaseConfirmationDialog(dialog);
            }
        }
    }

    public void subscribeToPurchaseConfirmationDialog(GenericChooserDialog<DirectPurchaseTransaction> dialog) {
        // The dialog emits the transaction on confirm, so the dialog is closed and input locked
        // before acknowledging with the stored pin.
        Subscription s = dialog.observe(transaction)
                .doOnNext(directPurchaseTransaction -> {
                    IVodCardView view = getView();
                    if (view != null) {
                        view.dismissPurchaseDialog();
                        view.disableInteractions();
                    }
                })
                .flatMap(trans -> ErCore.repos().purchases().acknowledgeDirectPurchase(trans, trans.getPin()))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(transaction -> hasUI())
                .doOnTerminate(() -> getView().enableInteractions())
                .subscribe(trans -> {
                    // Refreshes purchases and publishes a PurchaseEvent keyed by the stored
                    // transaction's vod id and tx_id.
                    ErCore.repos().purchases().update();
                    App.eventManager().register(new PurchaseEvent(transaction.vod.id, transaction.tx_id));
                }, throwable -> {
                    // Compared by identity against the CANCELLED sentinel; other errors go to the
                    // error path.
                    if (throwable == GenericChooserDialog.CANCELLED) {
                        cancelTransaction(transaction);
                    } else {
                        failTransaction(throwable);
                    }
                });
        autorelease(s);
    }

    private void cancelTransaction(DirectPurchaseTransaction transaction) {
        // Cancels the transaction on the billing side; the result is ignored, errors go to
        // failTransaction.
        Subscription s = ErCore.billingApi()
                .cancelDirectPurchase(transaction.tx_id)
                .doOnSubscribe(() -> getView().disableInteractions())
                .filter(result -> hasUI())
                .doOnTerminate(() -> getView().enableInteractions())
                .subscribe(result -> {
                }, throwable -> failTransaction(throwable));
        autorelease(s);
    }

    @Override
    public void dialogCanceled() {
        commandBuyVod = null;
    }

    private void failTransaction(Throwable throwable) {
        // UI feedback only while a view is attached; the failure is logged either way.
        if (hasUI()) {
            getView().enableInteractions();
            getView().showPurchaseError();
        }
        Logger.w(LOG_TAG, "purchase failed /w ", throwable);
    }

    @Override
    public FragmentManager fragmentManager() {
        // Used by the purchase command to host its dialogs.
        return getView().provideFragmentManager();
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }
}
