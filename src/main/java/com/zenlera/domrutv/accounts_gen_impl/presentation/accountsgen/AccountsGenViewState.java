package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementInfo;

import java.util.List;

/**
 * Each view method hands a command to a.a, calls the same method on every view in b, and then
 * hands the command to a.b. When b is null or empty, the method returns right after a.a and a.b is
 * skipped.
 */
public class AccountsGenViewState extends com.b.a.b.a_2<AccountsGenView>
  implements AccountsGenView {

  public class SetProgressCommand extends com.b.a.b.b_2<AccountsGenView> {

    public final boolean progress;

    SetProgressCommand(boolean progress) {
      // All four commands pass the same class as the second argument. Only the first-argument tag
      // differs between them.
      super("setProgress", com.b.a.b.a.a_2.class);
      this.progress = progress;
    }

    @Override
    public void a(AccountsGenView view) {
      view.setProgressVisible(progress);
    }
  }

  public class AgreementsReceivedCommand extends com.b.a.b.b_2<AccountsGenView> {

    public final List<AgreementInfo> agreements;

    /**
     * Keeps the list reference it is given, not a copy.
     */
    AgreementsReceivedCommand(List<AgreementInfo> agreements) {
      super("onDataReceived", com.b.a.b.a.a_2.class);
      this.agreements = agreements;
    }

    @Override
    public void a(AccountsGenView view) {
      view.showAgreements(agreements);
    }
  }

  public class ErrorCommand extends com.b.a.b.b_2<AccountsGenView> {

    ErrorCommand() {
      super("onError", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(AccountsGenView view) {
      view.showError();
    }
  }

  public class AgreementCreatedCommand extends com.b.a.b.b_2<AccountsGenView> {

    public final AgreementDetails agreement;

    AgreementCreatedCommand(AgreementDetails agreement) {
      super("onAgreementCreated", com.b.a.b.a.a_2.class);
      this.agreement = agreement;
    }

    @Override
    public void a(AccountsGenView view) {
      view.showAgreement(agreement);
    }
  }

  @Override
  public void showAgreements(List<AgreementInfo> agreements) {
    AgreementsReceivedCommand command = new AgreementsReceivedCommand(agreements);
    a.a(command);

    if (b == null || b.isEmpty()) {
        return;
    }

    for (AccountsGenView view : b) {
      view.showAgreements(agreements);
    }

    a.b(command);
  }

  @Override
  public void showAgreement(AgreementDetails agreementDetails) {
    AgreementCreatedCommand command = new AgreementCreatedCommand(agreementDetails);
    a.a(command);

    if (b == null || b.isEmpty()) {
        return;
    }

    for (AccountsGenView view : b) {
      view.showAgreement(agreementDetails);
    }

    a.b(command);
  }

  @Override
  public void showError() {
    ErrorCommand command = new ErrorCommand();
    a.a(command);

    if (b == null || b.isEmpty()) {
        return;
    }

    for (AccountsGenView view : b) {
      view.showError();
    }

    a.b(command);
  }

  @Override
  public void setProgressVisible(boolean visible) {
    SetProgressCommand command = new SetProgressCommand(visible);
    a.a(command);

    if (b == null || b.isEmpty()) {
        return;
    }

    for (AccountsGenView view : b) {
      view.setProgressVisible(visible);
    }

    a.b(command);
  }
}
