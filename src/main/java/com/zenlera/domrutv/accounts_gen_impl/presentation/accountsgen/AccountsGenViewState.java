/*
 * Sits between the presenter and any attached AccountsGenView, wrapping each view call in a
 * ViewCommand so Moxy's command queue can keep it and replay it on views that attach later. Each
 * command class stores the call's argument, and its apply method re-invokes the same view method.
 * All four commands use AddToEndSingleStrategy, which in Moxy keeps only the most recent command
 * of the same kind in the queue.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementInfo;

import java.util.List;

/**
 * Each view method hands a command to mViewCommands.beforeApply, calls the same method on every
 * view in mViews, and then
 * hands the command to mViewCommands.afterApply. When mViews is null or empty, the method returns
 * right after mViewCommands.beforeApply and mViewCommands.afterApply is
 * skipped.
 */
public class AccountsGenViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AccountsGenView>
  implements AccountsGenView {

  public class SetProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountsGenView> {

    /**
     * Public and final, so the queued command still holds the visibility value when it is
     * replayed.
     */
    public final boolean progress;

    SetProgressCommand(boolean progress) {
      super("setProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.progress = progress;
    }

    @Override
    public void apply(AccountsGenView view) {
      view.setProgressVisible(progress);
    }
  }

  public class AgreementsReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountsGenView> {

    /**
     * The list reference is stored as given, so later changes to that list show up when the
     * command is replayed.
     */
    public final List<AgreementInfo> agreements;

    AgreementsReceivedCommand(List<AgreementInfo> agreements) {
      super("onDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.agreements = agreements;
    }

    @Override
    public void apply(AccountsGenView view) {
      view.showAgreements(agreements);
    }
  }

  public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountsGenView> {

    ErrorCommand() {
      super("onError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AccountsGenView view) {
      view.showError();
    }
  }

  public class AgreementCreatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountsGenView> {

    public final AgreementDetails agreement;

    AgreementCreatedCommand(AgreementDetails agreement) {
      super("onAgreementCreated", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.agreement = agreement;
    }

    @Override
    public void apply(AccountsGenView view) {
      view.showAgreement(agreement);
    }
  }

  @Override
  public void showAgreements(List<AgreementInfo> agreements) {
    AgreementsReceivedCommand command = new AgreementsReceivedCommand(agreements);
    mViewCommands.beforeApply(command);

    // The command has already been queued by beforeApply, so with no view attached it is kept and
    // can be replayed to a view that attaches later.
    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (AccountsGenView view : mViews) {
      view.showAgreements(agreements);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showAgreement(AgreementDetails agreementDetails) {
    AgreementCreatedCommand command = new AgreementCreatedCommand(agreementDetails);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (AccountsGenView view : mViews) {
      view.showAgreement(agreementDetails);
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void showError() {
    // ErrorCommand carries no data, so each queued error replays the same showError call.
    ErrorCommand command = new ErrorCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (AccountsGenView view : mViews) {
      view.showError();
    }

    mViewCommands.afterApply(command);
  }

  @Override
  public void setProgressVisible(boolean visible) {
    // Under AddToEndSingleStrategy, a later setProgressVisible(false) replaces an earlier true, so
    // a view that attaches after loading ends sees the progress hidden.
    SetProgressCommand command = new SetProgressCommand(visible);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
        return;
    }

    for (AccountsGenView view : mViews) {
      view.setProgressVisible(visible);
    }

    mViewCommands.afterApply(command);
  }
}
