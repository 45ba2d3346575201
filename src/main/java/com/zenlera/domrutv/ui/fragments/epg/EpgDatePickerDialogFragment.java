/*
 * Shows a dialog that lists consecutive day numbers, from a first to a last day with one day
 * marked as selected, all passed in as arguments by newInstance. onCreateView inflates the layout,
 * injects the views, reads the arguments and then builds the list. That order matters, because the
 * list needs both the injected views and the loaded bounds. Picking a day sends it to the target
 * fragment through onActivityResult and closes the dialog. A gradient view stays visible while the
 * list can still scroll further down.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialogFragment;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class EpgDatePickerDialogFragment extends BaseDialogFragment<BasePresenter>
            implements Injectable, EpgDateAdapter.DateSelectionListener {

    public static final String BUNDLE_FIRST_DAY = "BUNDLE_FIRST_DAY";
    public static final String BUNDLE_LAST_DAY = "BUNDLE_LAST_DAY";
    public static final String BUNDLE_SELECTED_DAY = "BUNDLE_SELECTED_DAY";

    @InjectView(R.id.date_list)
    RecyclerView recyclerView;

    @InjectView(R.id.gradient)
    View gradient;

    /**
     * The bounds are inclusive; without arguments all three stay 0, so the list holds only day 0.
     */
    private int firstDay, lastDay;
    private int selectedDay;

    public static EpgDatePickerDialogFragment newInstance(int firstDay, int lastDay, int selectedDay) {
        Bundle args = new Bundle();

        args.putInt(BUNDLE_FIRST_DAY, firstDay);
        args.putInt(BUNDLE_LAST_DAY, lastDay);
        args.putInt(BUNDLE_SELECTED_DAY, selectedDay);

        final EpgDatePickerDialogFragment fragment = new EpgDatePickerDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_epg_datepicker, container, false);

        ButterKnife.inject(this, root);
        // Must run after inject and before setupList, since setupList reads these fields and the
        // injected recyclerView.
        loadArguments();
        setupList();

        return root;
    }

    @OnClick(R.id.close)
    public void onClose() {
        Analytics.onDatePickerClosed();
        // Dismissing while allowing state loss avoids an exception when the fragment's state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    private void loadArguments() {
        final Bundle args = getArguments();

        if (args == null) {
            return;
        }

        firstDay = args.getInt(BUNDLE_FIRST_DAY);
        lastDay = args.getInt(BUNDLE_LAST_DAY);
        selectedDay = args.getInt(BUNDLE_SELECTED_DAY);
    }

    private void setupList() {
        EpgDateAdapter adapter = new EpgDateAdapter(this);
        List<Integer> dates = new ArrayList<>();

        // Inclusive range: firstDay 3 and lastDay 5 give [3, 4, 5], and firstDay greater than
        // lastDay gives an empty list.
        for (int i = firstDay; i <= lastDay; i++) {
            dates.add(i);
        }

        adapter.setDates(dates, selectedDay);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setupScrolling();
    }

    @Override
    public void onDateSelected(int date) {
        if (getTargetFragment() != null) {
            final Intent data = new Intent();
            data.putExtra("date", date);

            // The day travels in the "date" extra with result code 1, under the request code set
            // by whoever made this the target.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 1, data);
        }

        // Runs whether or not a target fragment exists, so a pick with no target only closes the
        // dialog.
        dismissAllowingStateLoss();
    }

    private void setupScrolling() {
        // If either view was not injected, no scroll listeners are added and the gradient keeps
        // its layout visibility.
        if (recyclerView == null || gradient == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is true while content remains below, so the gradient
                // hints at more days and hides at the bottom.
                if (recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }
            }
        });

        // onScrolled does not fire until the list moves, so the first layout sets the starting
        // gradient state, for example hiding it when every day fits.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }

                // The listener removes itself after its first call, using the removal method that
                // matches the running SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "EpgDatePickerDialogFragment";
    }
}
