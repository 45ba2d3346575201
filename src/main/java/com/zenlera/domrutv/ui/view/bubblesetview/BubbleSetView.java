/*
 * Hosts a title and a RecyclerView of filter bubbles, and connects BubbleSetLayoutManager and
 * BubbleSetViewAdapter to each other and to an outside FiltersChangedListener. The stored items
 * are the source of truth: setAdapterItems rebuilds the adapter list from them for the current
 * mode and appends exactly the extra items that the LineMode count expects at the end. Taps come
 * back through ItemActionListener, and the layout manager's line count comes back through
 * onRemainingCountChanged to set the hidden-count bubble.
 */
package com.zenlera.domrutv.ui.view.bubblesetview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.filters.FilterItem;
import com.zenlera.core.api.entities.filters.FilterType;
import com.zenlera.core.api.entities.filters.Filterable;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BubbleSetView extends FrameLayout implements BubbleSetLayoutManager.LineCountListener,
        BubbleSetViewAdapter.ItemActionListener {

    private FiltersChangedListener listener;

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.list)
    RecyclerView list;

    private BubbleSetViewAdapter adapter;
    private BubbleSetLayoutManager layoutManager;
    /**
     * Holds a read-only wrapper over the list given to setData, so the Filterable objects are
     * shared with the caller and selection changes made here are seen there too.
     */
    private List<Filterable> items = new ArrayList<>();
    private LineMode mode;

    public BubbleSetView(Context context) {
        super(context);
        initViews(context);
    }

    public void showMultiLine() {
        setMode(LineMode.MULTI_LINE);
    }

    public void setData(String filterTitle, List<Filterable> filterables) {
        // A null list is ignored, which keeps the previous items and title.
        if (filterables == null) {
            return;
        }
        items = Collections.unmodifiableList(filterables);
        title.setText(filterTitle);
        setAdapterItems(filterables);
    }

    public void setListener(FiltersChangedListener listener) {
        this.listener = listener;
    }

    public void setMaxLines(int lines) {
        layoutManager.setMaxLines(lines);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        list.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void onFilterChanged() {
        if (listener == null || items == null) {
            return;
        }

        // Only selected entries of type FILTER are reported, by id and in list order.
        List<Long> selectedIds = new ArrayList<>();
        for (Filterable filterable : items) {
            if (filterable.isSelected() && filterable.getType() == FilterType.FILTER) {
                selectedIds.add(filterable.getId());
            }
        }

        listener.onFiltersChanged(selectedIds);
        // Rebuilt after notifying; in SINGLE_LINE mode this removes a bubble that was just
        // deselected.
        setAdapterItems(items);
    }

    @Override
    public void onMoreClicked() {
        expand();
    }

    @Override
    public void onResetClicked() {
        // Clears only the selection; the stored items stay.
        for (Filterable filterable : items) {
            filterable.setSelected(false);
        }
        setAdapterItems(items);
        // Reports an empty selection after the adapter has been rebuilt.
        listener.onFiltersChanged(new ArrayList<>());
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bubble_set, this, true);
        ButterKnife.inject(this);
        layoutManager = new BubbleSetLayoutManager(this);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(layoutManager);
        adapter = new BubbleSetViewAdapter(this);
        list.setAdapter(adapter);
        // mode starts null, so this call passes the early return and installs SINGLE_LINE with no
        // items, leaving the adapter with only the two extras.
        setMode(LineMode.SINGLE_LINE);

        list.setItemAnimator(null);
    }

    public void expand() {
        layoutManager.expand();
    }

    private void setAdapterItems(List<Filterable> filterables) {
        // The appended items must match LineMode.getAdditionalItemCount(): one more item for
        // MULTI_LINE, and additional then reset for SINGLE_LINE, because the layout manager treats
        // that many last positions as extras.
        switch (mode) {
            case MULTI_LINE:
                List<Filterable> full = new ArrayList<>(filterables);
                full.add(FilterItem.createMoreItem());
                adapter.setItems(full);
                break;
            case SINGLE_LINE:
                List<Filterable> selected = new ArrayList<>();

                for (Filterable f : filterables) {
                    if (f.isSelected()) {
                        selected.add(f);
                    }
                }

                selected.add(FilterItem.createAdditionalItem());
                selected.add(FilterItem.createResetItem());
                // This count includes the two extras; onRemainingCountChanged overwrites it during
                // layout.
                adapter.setSelectedCount(selected.size());
                adapter.setItems(selected);
                break;
        }
    }

    public void collapse() {
        layoutManager.collapse();
    }

    private void setMode(LineMode mode) {
        // Unchanged modes return early, so the title, adapter and layout manager are touched only
        // on a real switch.
        if (this.mode == mode) {
            return;
        }

        switch (mode) {
            case MULTI_LINE:
                title.setVisibility(VISIBLE);
                break;
            case SINGLE_LINE:
                title.setVisibility(GONE);
                break;
        }

        this.mode = mode;
        // The adapter and layout manager get the mode before the items are rebuilt, so the new
        // list is styled and placed under the new mode.
        adapter.setMode(mode);
        layoutManager.setMode(mode);
        setAdapterItems(items);
    }

    @Override
    public void onRemainingCountChanged(int count) {
        // Counts the selected adapter entries, then subtracts SINGLE_LINE's two extras and the
        // bubbles the layout placed; for example, 7 selected entries and 3 placed give 7 - 2 - 3 =
        // 2, shown as +2.
        int total = 0;

        for (Filterable f : adapter.getItems()) {
            if (f.isSelected()) {
                total++;
            }
        }

        total -= LineMode.SINGLE_LINE.getAdditionalItemCount();
        adapter.setSelectedCount(total - count);
    }

    public interface FiltersChangedListener {
        void onFiltersChanged(List<Long> selectedItems);
    }
}
