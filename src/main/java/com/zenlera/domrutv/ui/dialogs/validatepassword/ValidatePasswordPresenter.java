/*
 * Backs the pin dialog: it toggles apply as text changes, verifies the pin through pinRepository
 * and turns the outcome into view calls through the view state. A result of 1 opens the carte
 * blanche window and calls onValidated. Any other result, null included, becomes an
 * InvalidPinError, while a failure of the stream is passed on as it is. The dialog then calls back
 * into showErrorMessage, the parent-control check methods and notifyDismissed.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.api.entities.BaseError;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ResultGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.AppUtils;

import java.io.IOException;

import retrofit2.HttpCoreException;

public class ValidatePasswordPresenter extends BasePresenter<ValidatePasswordView> {

  private final ResultGateway pinRepository;
  private final ParentControlService parentControlService;
  private final ScreenRouter screenRouter;

  public ValidatePasswordPresenter(ResultGateway pinRepository, ParentControlService parentControlService, ScreenRouter screenRouter) {
        this.pinRepository = pinRepository;
        this.parentControlService = parentControlService;
        this.screenRouter = screenRouter;
    }

    @Override
    protected String getTag() {
        return "ValidatePasswordDialogPresenter";
    }

    void showPasswordValidity(String text) {
        // Sent through the view state as a SkipStrategy command, so only views attached right now
        // get the new button state.
        getViewState().setApplyEnabled(AppUtils.isFourCharacters(text));
    }

    void validatePin(String password) {
      addDisposable(applyFlowableSchedulers(pinRepository.verifyCode(password))
          .subscribe(result -> handlePinResult(result), error -> handleValidationError(error)));
    }

    private void handlePinResult(Result result) throws Exception {
      if (result != null && result.result == 1) {
        // The carte blanche window is opened before the view is told, and only on success.
        parentControlService.openCarteBlancheWindow();
        getViewState().onValidated(result);
      } else {
        // An InvalidPinError makes showErrorMessage show the invalid-pin text for it.
        getViewState().onValidationError(new InvalidPinError("Invalid pin", null, null, ApiError.newApiError(new BaseError())));
      }
    }

    private void handleValidationError(Throwable e) throws Exception {
            getViewState().onValidationError(e);
    }

    /**
     * For example, a SocketTimeoutException is an IOException and so shows the check_network text.
     */
    void showErrorMessage(Throwable error) {
        if (error instanceof InvalidPinError) {
            getViewState().showToastResource(R.string.error_invalid_pincode);
        } else if (error instanceof HttpCoreException || error instanceof IOException) {
            getViewState().showToastResource(R.string.check_network);
        } else {
            getViewState().showToastResource(R.string.unknown_error);
        }
    }

    void unlockParentControl() {
        // Both this and lockParentControl act on the PARENT_CONTROL registrar, fetched from
        // CheckRegistry on each call.
        CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).markPassed();
    }

    void lockParentControl() {
        CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).markCancelled();
    }

    void notifyDismissed() {
        // The dialog calls this after a cancel and after a success, but not after an error.
        screenRouter.popToRoot();
    }
}
