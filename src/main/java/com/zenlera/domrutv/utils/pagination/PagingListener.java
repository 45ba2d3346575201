/*
 * Callbacks RecyclerPaging uses to fetch the items for an offset and to toggle its loading
 * indicator.
 */
package com.zenlera.domrutv.utils.pagination;

import io.reactivex.Observable;

import java.util.List;

public interface PagingListener {
    Observable<List> loadPageItems(int offset);
    void showLoading();
    void hideLoading();
}
