/*
 * Declares four search callbacks: cancel, query change, text entry with the query, and submit.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface SearchListener {
    void onSearchCancelled();

    void onQueryChanged(String query);

    void onSearchTextEntered(String query);

    void onSearchSubmitted();
}
