package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Search callbacks: opened, query edited, query submitted, search hidden.
 */
public interface SearchListener {
    void onSearchClicked();

    void onQueryChanged(String query);

    void onQuerySubmitted(String query);

    void onSearchHidden();
}
