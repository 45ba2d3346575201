package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.zenlera.core.api.entities.Result;

/**
 * Each view call is wrapped in a command object, passed to a, then run directly on every view in
 * b.
 */
public class ValidatePasswordViewProxy extends com.b.a.b.a_2<ValidatePasswordView> implements ValidatePasswordView {

  @Override
  public void onValidated(Result result) {
      final com.b.a.b.b_2<ValidatePasswordView> command = new ProcessValidatePinCommand(result);
      // The command reaches this.a.a before the view check, so this happens even when no view is
      // attached.
      this.a.a(command);
      // When b is null or empty the method returns here. this.a.b is then skipped and only
      // this.a.a has seen the command.
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.onValidated(result);
      }
      // this.a.b runs only after every view in b has received the call.
      this.a.b(command);
    }

  @Override
  public void onValidationError(Throwable error) {
      final com.b.a.b.b_2<ValidatePasswordView> command = new ProcessValidatePinErrorCommand(error);
      this.a.a(command);
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.onValidationError(error);
      }
      this.a.b(command);
    }

  @Override
  public void setApplyEnabled(boolean enabled) {
      final com.b.a.b.b_2<ValidatePasswordView> command = new SetApplyButtonStateCommand(enabled);
      this.a.a(command);
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.setApplyEnabled(enabled);
      }
      this.a.b(command);
    }

  @Override
  public void enableInteractions() {
      final com.b.a.b.b_2<ValidatePasswordView> command = new EnableInteractionsCommand();
      this.a.a(command);
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.enableInteractions();
      }
      this.a.b(command);
    }

  @Override
  public void disableInteractions() {
      final com.b.a.b.b_2<ValidatePasswordView> command = new DisableInteractionsCommand();
      this.a.a(command);
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.disableInteractions();
      }
      this.a.b(command);
    }

  @Override
  public void showToastResource(int stringRes) {
      final com.b.a.b.b_2<ValidatePasswordView> command = new ShowToastResCommand(stringRes);
      this.a.a(command);
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.showToastResource(stringRes);
      }
      this.a.b(command);
    }

  @Override
  public void showToast(String message) {
      final com.b.a.b.b_2<ValidatePasswordView> command = new ShowToastCommand(message);
      this.a.a(command);
      if (null == this.b || this.b.isEmpty()) {
        return;
      }

      for (ValidatePasswordView view : this.b) {
        view.showToast(message);
      }
      this.a.b(command);
    }

    /**
     * Each command's a method replays the same call on a given view, using the argument captured
     * at construction.
     */
    public class ProcessValidatePinCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      public final Result result;

      ProcessValidatePinCommand(Result result) {
        super("processValidatePin", com.b.a.b.a.c.class);
          this.result = result;
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.onValidated(this.result);
        }
      }

    public class ProcessValidatePinErrorCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      public final Throwable error;

      ProcessValidatePinErrorCommand(Throwable error) {
        super("processValidatePinError", com.b.a.b.a.c.class);
          this.error = error;
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.onValidationError(this.error);
        }
      }

    public class SetApplyButtonStateCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      public final boolean enabled;

      SetApplyButtonStateCommand(boolean enabled) {
        // This is the only command here that passes com.b.a.b.a.d.class; all the others pass
        // com.b.a.b.a.c.class.
        super("setApplyButtonState", com.b.a.b.a.d.class);
          this.enabled = enabled;
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.setApplyEnabled(this.enabled);
        }
      }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      EnableInteractionsCommand() {
        super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.enableInteractions();
        }
      }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      DisableInteractionsCommand() {
        super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.disableInteractions();
        }
      }

    public class ShowToastResCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      public final int stringRes;

      ShowToastResCommand(int stringRes) {
        // Uses the same name, "showToast", as ShowToastCommand.
        super("showToast", com.b.a.b.a.c.class);
          this.stringRes = stringRes;
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.showToastResource(this.stringRes);
        }
      }

    public class ShowToastCommand extends com.b.a.b.b_2<ValidatePasswordView> {
      public final String message;

      ShowToastCommand(String message) {
        super("showToast", com.b.a.b.a.c.class);
          this.message = message;
        }

        @Override
        public void a(ValidatePasswordView view) {
          view.showToast(this.message);
        }
      }
  }
