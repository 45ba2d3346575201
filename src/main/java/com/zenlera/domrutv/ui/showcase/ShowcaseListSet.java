/*
 * Insertion-ordered set of ContentBase adapter delegates in which a duplicate is ignored and add
 * returns false for it.
 */
package com.zenlera.domrutv.ui.showcase;

import android.support.v7.widget.RecyclerView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ShowcaseListSet extends LinkedHashSet<AdapterDelegate<? extends RecyclerView.ViewHolder, ? extends ContentBase>> {

    @Override
    public boolean add(AdapterDelegate<? extends RecyclerView.ViewHolder, ? extends ContentBase> o) {
        // Every add goes through addDelegate, so a subclass can override addDelegate alone to
        // change how delegates are added.
        return addDelegate(o);
    }

    public boolean addDelegate(AdapterDelegate<? extends RecyclerView.ViewHolder, ? extends ContentBase> o) {
        return super.add(o);
    }

    @Override
    public boolean addAll(Collection<? extends AdapterDelegate<? extends RecyclerView.ViewHolder, ? extends ContentBase>> collection) {
        // The inherited addAll calls add for each element, so bulk additions also pass through
        // addDelegate.
        return super.addAll(collection);
    }
}
