/*
 * Sits between ValidatePasswordPresenter and the attached dialogs, implementing the view methods
 * shown here in one shared shape. Each method builds a ViewCommand holding its argument, lets
 * mViewCommands apply that command's strategy, and forwards the call to every view in mViews. The
 * strategy class given to each command decides whether it is kept for a view that attaches later.
 * Changing a strategy therefore changes what a reattached dialog sees.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.zenlera.core.api.entities.Result;

/**
 * Each view call is wrapped in a command object, passed to mViewCommands, then run directly on
 * every view in
 * mViews.
 */
public class ValidatePasswordViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<ValidatePasswordView> implements ValidatePasswordView {

  @Override
  public void onValidated(Result result) {
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new ProcessValidatePinCommand(result);
      // The command reaches this.mViewCommands.beforeApply before the view check, so this happens
      // even when no view is
      // attached.
      this.mViewCommands.beforeApply(command);
      // When mViews is null or empty the method returns here. this.mViewCommands.afterApply is then
      // skipped and only
      // this.mViewCommands.beforeApply has seen the command.
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      // Views are called in mViews order, all with the same result object.
      for (ValidatePasswordView view : this.mViews) {
        view.onValidated(result);
      }
      // this.mViewCommands.afterApply runs only after every view in mViews has received the call.
      this.mViewCommands.afterApply(command);
    }

  @Override
  public void onValidationError(Throwable error) {
      // Under OneExecutionStateStrategy, beforeApply queues this command and afterApply removes
      // it. An error arriving while no dialog is attached therefore stays queued and is replayed
      // through apply when one attaches.
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new ProcessValidatePinErrorCommand(error);
      this.mViewCommands.beforeApply(command);
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.mViews) {
        view.onValidationError(error);
      }
      this.mViewCommands.afterApply(command);
    }

  @Override
  public void setApplyEnabled(boolean enabled) {
      // SkipStrategy keeps nothing in beforeApply, so a button state sent while no view is
      // attached is lost rather than replayed on the next attach.
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new SetApplyButtonStateCommand(enabled);
      this.mViewCommands.beforeApply(command);
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.mViews) {
        view.setApplyEnabled(enabled);
      }
      this.mViewCommands.afterApply(command);
    }

  @Override
  public void enableInteractions() {
      // Queued like the other one-execution commands, so an enable sent while detached reaches the
      // next view to attach.
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new EnableInteractionsCommand();
      this.mViewCommands.beforeApply(command);
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.mViews) {
        view.enableInteractions();
      }
      this.mViewCommands.afterApply(command);
    }

  @Override
  public void disableInteractions() {
      // As with enableInteractions, a disable sent while detached is applied once a view attaches,
      // then dropped.
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new DisableInteractionsCommand();
      this.mViewCommands.beforeApply(command);
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.mViews) {
        view.disableInteractions();
      }
      this.mViewCommands.afterApply(command);
    }

  @Override
  public void showToastResource(int stringRes) {
      // The command's tag is showToast, the same as ShowToastCommand's; the int is a string
      // resource id.
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new ShowToastResCommand(stringRes);
      this.mViewCommands.beforeApply(command);
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.mViews) {
        view.showToastResource(stringRes);
      }
      this.mViewCommands.afterApply(command);
    }

  @Override
  public void showToast(String message) {
      // A toast sent with no view attached is shown once on the next attach, since afterApply
      // removes the command after that replay.
      final com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> command = new ShowToastCommand(message);
      this.mViewCommands.beforeApply(command);
      if (null == this.mViews || this.mViews.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.mViews) {
        view.showToast(message);
      }
      this.mViewCommands.afterApply(command);
    }

    /**
     * Each command's apply method replays the same call on a given view, using the argument captured
     * at construction.
     */
    public class ProcessValidatePinCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      /**
       * Public and final so a queued command still holds the value to replay.
       */
      public final Result result;

      ProcessValidatePinCommand(Result result) {
        // The tag names the command; OneExecutionStateStrategy removes it from the queue after it
        // has been applied once.
        super("processValidatePin", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
          this.result = result;
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.onValidated(this.result);
        }
      }

    public class ProcessValidatePinErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      /**
       * Held until replay, so a queued error keeps its original type for showErrorMessage.
       */
      public final Throwable error;

      ProcessValidatePinErrorCommand(Throwable error) {
        super("processValidatePinError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
          this.error = error;
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.onValidationError(this.error);
        }
      }

    public class SetApplyButtonStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      /**
       * Captured for apply, though with SkipStrategy the queue keeps no command to replay.
       */
      public final boolean enabled;

      SetApplyButtonStateCommand(boolean enabled) {
        // This is the only command here that passes com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class; all the others pass
        // com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
        super("setApplyButtonState", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
          this.enabled = enabled;
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.setApplyEnabled(this.enabled);
        }
      }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      /**
       * Nothing to capture; apply only repeats the call.
       */
      EnableInteractionsCommand() {
        super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.enableInteractions();
        }
      }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      DisableInteractionsCommand() {
        super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.disableInteractions();
        }
      }

    public class ShowToastResCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      public final int stringRes;

      ShowToastResCommand(int stringRes) {
        super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
          this.stringRes = stringRes;
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.showToastResource(this.stringRes);
        }
      }

    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ValidatePasswordView> {
      /**
       * Whatever string the presenter passes is forwarded unchanged to each view.
       */
      public final String message;

      ShowToastCommand(String message) {
        super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
          this.message = message;
        }

        @Override
        public void apply(ValidatePasswordView view) {
          view.showToast(this.message);
        }
      }
  }
