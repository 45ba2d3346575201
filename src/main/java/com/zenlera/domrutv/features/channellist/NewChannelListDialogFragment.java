/*
 * Dialog that lists channels and reports the one the user taps. newInstance stores the list and
 * the selected URN in the arguments, and onCreate reads them back and passes them to the
 * presenter. The presenter's view state delivers them to showChannelLists, which fills the adapter
 * created in onCreateView. A tap goes from the adapter to onChannelSelected, then to the callback
 * given to setListener, and then closes the dialog. A configuration change also dismisses it.
 */
package com.zenlera.domrutv.features.channellist;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class NewChannelListDialogFragment extends BaseDialog2 implements Injectable, NewChannelListDialogAdapter.ChannelSelectionListener, ChannelListView {
    @InjectView(R.id.items)
    RecyclerView recyclerView;
    @InjectView(R.id.gradient)
    View gradient;

    /**
     * Package-visible so the generated binder and ChannelListPresenterHelper can assign it.
     */
    ChannelListPresenter presenter;

    private ChannelSelectionCallback listener;
    private NewChannelListDialogAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter that was set on the field rather than creating a new one.
        return getPresenter();
    }

    public ChannelListPresenter getPresenter() {
        return presenter;
    }

    public static NewChannelListDialogFragment newInstance(ArrayList<NavigationLink> channels, String selectedUrn) {
        NewChannelListDialogFragment fragment = new NewChannelListDialogFragment();
        Bundle args = new Bundle();
        // putSerializable needs a Serializable value, which is why the parameter is an ArrayList
        // rather than a List.
        args.putSerializable("BUNDLE_CHANNEL_LIST", channels);
        args.putString("BUNDLE_SELECTED_URN", selectedUrn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, so the channels are sent to the presenter
        // again from the saved arguments.
        applyArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_channel_list, container, false);
        ButterKnife.inject(this, view);
        // The adapter is created here, after the views are injected, and showChannelLists uses it,
        // so channels can only reach the list once this has run.
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void showChannelLists(List<NavigationLink> channels, String selectedUrn) {
        adapter.setChannels(channels, selectedUrn);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On any configuration change, such as a rotation, the dialog is closed rather than laid
        // out again.
        getDialog().dismiss();
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        // Records the close and then dismisses; onChannelSelected also ends here, so a selection
        // is tracked as a close as well.
        Analytics.trackClose();
        getDialog().dismiss();
    }

    public void setListener(ChannelSelectionCallback listener) {
        this.listener = listener;
    }

    private void setupRecyclerView() {
        adapter = new NewChannelListDialogAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) tells whether more content lies below, and the gradient
                // is shown only while it does.
                if (recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);

                }
            }
        });
        // Runs after the first layout so the gradient is right before any scroll happens, then
        // removes itself so it runs only once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)) {
                    gradient.setVisibility(View.VISIBLE);
                } else {
                    gradient.setVisibility(View.GONE);
                }

                // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean) on; older versions
                // only offer removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void applyArguments(Bundle bundle) {
        // With no arguments nothing is sent to the presenter, so the list stays empty.
        if (bundle == null) return;
        String selectedUrn = bundle.getString("BUNDLE_SELECTED_URN");
        // Unchecked cast of the value that newInstance stored as an ArrayList.
        List<NavigationLink> channels = (List<NavigationLink>) bundle.getSerializable("BUNDLE_CHANNEL_LIST");
        ((ChannelListPresenter) getBasePresenter()).showChannelLists(channels, selectedUrn);
    }

    @Override
    public void onChannelSelected(String urn) {
        // listener must have been set with setListener and not yet cleared by onDestroyView;
        // otherwise this throws NullPointerException.
        listener.onChannelSelected(urn);
        // The callback runs first, then the dialog tracks the close and dismisses itself.
        onCloseClicked();
    }

    @Override
    public String getPageName() {
        return "ChannelListDialogFragment";
    }

    public interface ChannelSelectionCallback {
        void onChannelSelected(String channelOKId);
    }
}
