package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.core.api.entities.Region;

/**
 * Every call becomes a command holding its arguments, which is passed to this.a.a. If this.b holds
 * views, each view gets the call, then the command goes to this.a.b. With b null or empty, only
 * this.a.a sees the command.
 */
public class SelectCityViewState extends com.b.a.b.a_2<SelectCityView> implements SelectCityView{
    public SelectCityViewState() {
    }

    @Override
    public void showCities(Region.RegionsList regionsList) {
        // The command keeps the list reference itself, so later changes to that list show when the
        // call is reissued.
        SelectCityViewState.CitiesReceivedCommand command = new SelectCityViewState.CitiesReceivedCommand(regionsList);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.showCities(regionsList);
            }

            // this.a.b runs only after every view in b has been called, and is skipped entirely
            // when b is empty.
            this.a.b(command);
        }
    }

    @Override
    public void showProgress(boolean visible) {
        SelectCityViewState.ProgressVisibilityCommand command = new SelectCityViewState.ProgressVisibilityCommand(visible);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.showProgress(visible);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showCitiesError() {
        SelectCityViewState.CitiesErrorCommand command = new SelectCityViewState.CitiesErrorCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.showCitiesError();
            }

            this.a.b(command);
        }
    }

    @Override
    public void dismiss() {
        SelectCityViewState.DismissCommand command = new SelectCityViewState.DismissCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.dismiss();
            }

            this.a.b(command);
        }
    }

    @Override
    public void notifyCitySelected(Region city) {
        SelectCityViewState.NotifyCitySelectedCommand command = new SelectCityViewState.NotifyCitySelectedCommand(city);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.notifyCitySelected(city);
            }

            this.a.b(command);
        }
    }

    /**
     * enableInteractions, disableInteractions and both toast methods come from DialogView but
     * follow the same command pattern.
     */
    @Override
    public void enableInteractions() {
        SelectCityViewState.EnableInteractionsCommand command = new SelectCityViewState.EnableInteractionsCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.enableInteractions();
            }

            this.a.b(command);
        }
    }

    @Override
    public void disableInteractions() {
        SelectCityViewState.DisableInteractionsCommand command = new SelectCityViewState.DisableInteractionsCommand();
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.disableInteractions();
            }

            this.a.b(command);
        }
    }

    @Override
    public void showToastResource(int messageResId) {
        SelectCityViewState.ShowToastResCommand command = new SelectCityViewState.ShowToastResCommand(messageResId);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.showToastResource(messageResId);
            }

            this.a.b(command);
        }
    }

    @Override
    public void showToast(String message) {
        SelectCityViewState.ShowToastCommand command = new SelectCityViewState.ShowToastCommand(message);
        this.a.a(command);
        if(this.b != null && !this.b.isEmpty()) {
            for (SelectCityView v : this.b) {
                v.showToast(message);
            }

            this.a.b(command);
        }
    }

    /**
     * Each command's a(view) reissues the original call on the given view with its stored
     * arguments.
     */
    public class ShowToastCommand extends com.b.a.b.b_2<SelectCityView> {
        public final String message;

        ShowToastCommand(String message) {
            // Uses the same tag string "showToast" as ShowToastResCommand.
            super("showToast", com.b.a.b.a.d.class);
            this.message = message;
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowToastResCommand extends com.b.a.b.b_2<SelectCityView> {
        public final int messageResId;

        ShowToastResCommand(int messageResId) {
            super("showToast", com.b.a.b.a.d.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.showToastResource(this.messageResId);
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<SelectCityView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.d.class);
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.disableInteractions();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<SelectCityView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.d.class);
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.enableInteractions();
        }
    }

    public class NotifyCitySelectedCommand extends com.b.a.b.b_2<SelectCityView> {
        public final Region city;

        NotifyCitySelectedCommand(Region city) {
            // Passes com.b.a.b.a.c.class, as DismissCommand does, while every other command here
            // passes d.class.
            super("notifyCitySelected", com.b.a.b.a.c.class);
            this.city = city;
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.notifyCitySelected(this.city);
        }
    }

    public class DismissCommand extends com.b.a.b.b_2<SelectCityView> {
        DismissCommand() {
            super("dismiss", com.b.a.b.a.c.class);
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Tag strings need not match method names: "onCitiesError", "setProgressVisibility" and
     * "onCitiesReceived" stand for showCitiesError, showProgress and showCities.
     */
    public class CitiesErrorCommand extends com.b.a.b.b_2<SelectCityView> {
        CitiesErrorCommand() {
            super("onCitiesError", com.b.a.b.a.d.class);
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.showCitiesError();
        }
    }

    public class ProgressVisibilityCommand extends com.b.a.b.b_2<SelectCityView> {
        public final boolean visible;

        ProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", com.b.a.b.a.d.class);
            this.visible = visible;
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.showProgress(this.visible);
        }
    }

    public class CitiesReceivedCommand extends com.b.a.b.b_2<SelectCityView> {
        public final Region.RegionsList cities;

        CitiesReceivedCommand(Region.RegionsList cities) {
            super("onCitiesReceived", com.b.a.b.a.d.class);
            this.cities = cities;
        }

        @Override
        public void a(SelectCityView mvpView) {
            mvpView.showCities(this.cities);
        }
    }
}
