package com.zenlera.domrutv.ui.fragments.filters;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.core.api.entities.filters.Filter;

import java.util.Iterator;

/**
 * Every method follows one order. It builds a command and passes it to a.a, then stops if b is
 * null or empty. Otherwise it calls the same method on each view in b and passes the same command
 * to a.b. a.b is reached only after at least one view was called.
 */
public class FiltersViewState extends a_2<FiltersView> implements FiltersView {

    @Override
    public void setWatchEverywhereEnabled(boolean enabled) {
        SetShowButtonVisibilityCommand command = new SetShowButtonVisibilityCommand(enabled);
        // a.a receives the command even when b holds no view.
        this.a.a(command);
        // This early return skips a.b as well as the view calls.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (FiltersView view : this.b) {
            view.setWatchEverywhereEnabled(enabled);
        }
        // The same command object that was given to a.a.
        this.a.b(command);
    }

    @Override
    public void showFilters(Filter.FilterList filterList) {
        FiltersViewState.FiltersLoadedCommand command = new FiltersViewState.FiltersLoadedCommand(filterList);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showFilters(filterList);
        }

        this.a.b(command);
    }

    @Override
    public void hideLoading() {
        FiltersViewState.EnableInteractionsCommand command = new FiltersViewState.EnableInteractionsCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.hideLoading();
        }

        this.a.b(command);
    }

    @Override
    public void showLoading() {
        FiltersViewState.DisableInteractionsCommand command = new FiltersViewState.DisableInteractionsCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showLoading();
        }

        this.a.b(command);
    }

    @Override
    public void showResource(int messageResId) {
        FiltersViewState.ShowToastResCommand command = new FiltersViewState.ShowToastResCommand(messageResId);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showResource(messageResId);
        }

        this.a.b(command);
    }

    @Override
    public void showText(String message) {
        FiltersViewState.ShowToastMessageCommand command = new FiltersViewState.ShowToastMessageCommand(message);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showText(message);
        }

        this.a.b(command);
    }

    @Override
    public void onReady() {
        FiltersViewState.RestartFragmentCommand command = new FiltersViewState.RestartFragmentCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.onReady();
        }

        this.a.b(command);
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        FiltersViewState.SetPreviousPageNameCommand command = new FiltersViewState.SetPreviousPageNameCommand(previousPageName);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.setPreviousPageName(previousPageName);
        }

        this.a.b(command);
    }

    @Override
    public void setPageName(String pageName) {
        FiltersViewState.SetPageNameCommand command = new FiltersViewState.SetPageNameCommand(pageName);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.setPageName(pageName);
        }

        this.a.b(command);
    }

    /**
     * Each command stores the call's argument, and a(view) repeats that call on the given view.
     */
    public class SetShowButtonVisibilityCommand extends b_2<FiltersView> {
        /**
         * Holds the enabled flag; true makes the show button visible.
         */
        public final boolean watchEverywhereState;

        SetShowButtonVisibilityCommand(boolean showVisible) {
            // Uses d.class like FiltersLoadedCommand. The toast, loading and restart commands use
            // c.class, and the two page-name commands use a_2.class.
            super("setShowButtonVisibility", com.b.a.b.a.d.class);
            this.watchEverywhereState = showVisible;
        }

        @Override
        public void a(FiltersView view) {
            view.setWatchEverywhereEnabled(this.watchEverywhereState);
        }
    }

    public class FiltersLoadedCommand extends b_2<FiltersView> {
        public final Filter.FilterList filterList;

        FiltersLoadedCommand(Filter.FilterList filterList) {
            super("filtersLoaded", com.b.a.b.a.d.class);
            this.filterList = filterList;
        }

        @Override
        public void a(FiltersView view) {
            view.showFilters(this.filterList);
        }
    }

    /**
     * Named enableInteractions but repeats hideLoading. DisableInteractionsCommand repeats
     * showLoading.
     */
    public class EnableInteractionsCommand extends b_2<FiltersView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(FiltersView view) {
            view.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends b_2<FiltersView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(FiltersView view) {
            view.showLoading();
        }
    }

    public class ShowToastResCommand extends b_2<FiltersView> {
        public final int messageResId;

        ShowToastResCommand(int messageResId) {
            // Both toast commands pass the name "showToast" and differ only in payload: a resource
            // id here, a text in ShowToastMessageCommand.
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(FiltersView view) {
            view.showResource(this.messageResId);
        }
    }

    public class ShowToastMessageCommand extends b_2<FiltersView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(FiltersView view) {
            view.showText(this.message);
        }
    }

    /**
     * Named restartFragment but repeats onReady.
     */
    public class RestartFragmentCommand extends b_2<FiltersView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(FiltersView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends b_2<FiltersView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(FiltersView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }

    public class SetPageNameCommand extends b_2<FiltersView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(FiltersView view) {
            view.setPageName(this.pageName);
        }
    }
}
