/*
 * Shows one compilation: a header with its title and price, its movies in a list on phones or a
 * grid on tablets, and a buy button on phones. newInstance puts the id into the arguments, and
 * onCreate hands it to the view model. The model calls back setCompilationAssetsStyle and
 * setCompilationAssets as data arrives. A buy click passes the multiscreen access check, goes to
 * the model, and returns through buyCompilation to start the purchase. A movie click opens that
 * movie.
 */
package com.zenlera.domrutv.features.compilationcard;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.RoubleButton;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.analytics.HitBuilders;
import com.karumi.headerrecyclerview.HeaderSpanSizeLookup;

import java.security.InvalidParameterException;
import java.util.List;

public class CompilationCardFragment
    extends BaseFragment<ICompilationCardView, CompilationCardModel>
    implements ICompilationCardView, ICompilationBuyListener, ICompilationAssetClickListener {

    /**
     * A price of -1 marks a compilation with nothing to buy. setCompilationAssetsStyle turns it
     * into the empty price text, which hides the buy button and leaves the header without a price.
     */
    public static final float BOUGHT_COMPILATION_PRICE = -1f;
    public static final String BOUGHT_COMPILATION_PRICE_TEXT = "";

    @InjectView(R.id.container) RelativeLayout container;
    @InjectView(R.id.compilationAssetsList) RecyclerView recyclerView;
    /**
     * This view may be absent from the layout. It is only touched when the UI is not the tablet
     * one.
     */
    @InjectView(R.id.compilationCardBuyButton) @Optional RoubleButton buyButton;

    private static final String LOG_TAG = CompilationCardFragment.class.getSimpleName();

    private static final int COMPILATION_ASSETS_SPAN_COUNT = 2;
    private static final int COMPILATION_ASSETS_SPAN_COUNT_LAND = 3;

    private CompilationCardAdapter recyclerViewAdapter;

    /**
     * The value -1 means no id was read, and onCreate throws in that case.
     */
    long mCompilationId = -1;

    /**
     * mTabletUI picks a grid over a list and skips handling the buy button. mTabletUIport then
     * picks 2 columns instead of 3.
     */
    boolean mTabletUI;
    boolean mTabletUIport;

    private IFragmentHost mFragmentHost;

    @Override
    public Class<CompilationCardModel> getViewModelClass() {
        return CompilationCardModel.class;
    }

    public static Fragment newInstance(long compilationId) {
        CompilationCardFragment fragment = new CompilationCardFragment();
        Bundle args = new Bundle();
        // The key is the Compilation class name, and onCreate reads the id back with the same key.
        args.putLong(Compilation.class.getName(), compilationId);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IFragmentHost, because onCreate queries it.
        try {
            mFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString() + " must implement IAssetCardOperationsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id stays -1, and the check below fires, only when there are no arguments at all.
        if(getArguments() != null) {
            this.mCompilationId = getArguments().getLong(Compilation.class.getName());
            // mFragmentHost is set in onAttach, which runs first. During a fast back stack unwind
            // the id is kept but not sent to the model, so no loading starts.
            if(!mFragmentHost.isFastBackStackUnwind()) {
                getViewModel().setCompilationId(this.mCompilationId);
            }
        }

        if (this.mCompilationId == -1) {
            throw new InvalidParameterException("Wrong or missing compilation id passed to CompilationCardFragment");
        }

        setHasOptionsMenu(false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        RecyclerView.LayoutManager recyclerViewLayoutManager;
        View rootView = inflater.inflate(R.layout.fragment_compilation_card, container, false);
        // The fields must be bound before the code below uses recyclerView.
        ButterKnife.inject(this, rootView);

        // Registers this fragment as the model's view, so its hasUI checks let callbacks through.
        setModelView(this);

        this.mTabletUI = getResources().getBoolean(R.bool.tablet_ui);
        this.mTabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);

        recyclerViewAdapter = new CompilationCardAdapter(this);
        if (mTabletUI) {
            // For example, a tablet in portrait gets 2 columns and a tablet in landscape gets 3.
            final int spanCount = mTabletUIport ? COMPILATION_ASSETS_SPAN_COUNT  : COMPILATION_ASSETS_SPAN_COUNT_LAND;
            recyclerViewLayoutManager = new GridLayoutManager(getActivity(), spanCount, LinearLayoutManager.VERTICAL, false);
            // The header adapter's lookup lets the header row take the full width while each movie
            // takes one column.
            HeaderSpanSizeLookup headerSpanSizeLookup = new HeaderSpanSizeLookup(
                    recyclerViewAdapter,(GridLayoutManager) recyclerViewLayoutManager);
            ((GridLayoutManager) recyclerViewLayoutManager).setSpanSizeLookup(headerSpanSizeLookup);
        } else {
            recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerViewLayoutManager.supportsPredictiveItemAnimations();
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is cleared here and set to compilation.title once the model delivers the
        // compilation.
        sendScreenView(R.string.compilation_card_screen);
        Logger.d(LOG_TAG, "CompilationCard start");
        initActionBar("");
    }

    @Override public void onDestroyView() {
        // Detaching the adapter and dropping the reference lets the list's views be released with
        // the fragment's view.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    private void initActionBar(String title) {
        // The cast requires an AppCompatActivity host. The action bar may be absent, and then
        // nothing is set.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    @Override
    public void onCompilationBuyButtonClick() {
        // toBlocking().first() waits on the calling thread for the first result of the access
        // check. Tracking and buying happen only when that result is true.
        if (App.checkMultiscreenAccess(getActivity())
            .toBlocking()
            .first()) {
            sendEvent("Get access click");
            // The model calls back buyCompilation only while this view is attached.
            getViewModel().buyCompilation();
        }
    }

    @Override
    public void setCompilationAssets(List<Movie> assets) {
        // A null or empty list is ignored, so any earlier items stay shown.
        if(assets != null && !assets.isEmpty()) {
            recyclerViewAdapter.setItems(assets);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCompilationAssetsStyle(Compilation compilation, float compilationPrice) {

        initActionBar(compilation.title);
        String priceText = BOUGHT_COMPILATION_PRICE_TEXT;
        // The sentinel is compared exactly. For example, a price of 199 is formatted through the
        // subscription button string, while -1 keeps the empty text.
        if(compilationPrice != BOUGHT_COMPILATION_PRICE) {
            priceText = getResources().getString(R.string.svodCardSubscriptionButtonText, compilationPrice);
        }

        // On tablets the buy button is left alone, and the price shows only through the header.
        if (!mTabletUI) {
            // Non-empty text means there is something to buy.
            if(!priceText.equals(BOUGHT_COMPILATION_PRICE_TEXT)) {
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setText(priceText);
                buyButton.setOnClickListener(v -> onCompilationBuyButtonClick());
            } else {
                buyButton.setVisibility(View.GONE);
            }
        }

        // The header receives both the compilation and the price text, which is empty when there
        // is nothing to buy.
        recyclerViewAdapter.setHeader(new Pair<>(compilation, priceText));

        final String posterBackgroundColor = compilation.payload.posterBackground;

        // Color.parseColor throws on strings it cannot parse. Every failure falls back to the
        // light gray used when no color is given. The list and the container always get the same
        // color.
        if(posterBackgroundColor != null) {
            try {
                recyclerView.setBackgroundColor(Color.parseColor(posterBackgroundColor));
                container.setBackgroundColor(Color.parseColor(posterBackgroundColor));
            } catch(Exception ex) {
                recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.background_super_light_gray));
                container.setBackgroundColor(getActivity().getResources().getColor(R.color.background_super_light_gray));
            }
        } else {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.background_super_light_gray));
            container.setBackgroundColor(getActivity().getResources().getColor(R.color.background_super_light_gray));
        }
    }

    @Override
    public void buyCompilation() {
        // Starts the purchase through the base fragment, using the id read in onCreate.
        buySVOD(mCompilationId);
    }

    /**
     * Events use the VOD card screen category and carry the compilation id as their value.
     */
    private void sendEvent(String action) {
        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
            .setCategory(getString(R.string.VOD_card_screen))
            .setAction(action)
            .setValue(mCompilationId).build());
    }

    @Override
    public void onCompilationAssetClick(Movie movie) {
        // Opens the tapped movie by its id, root asset id and age rating.
        showVodAsset(movie.id, movie.rootAssetId, movie.getAgeRating());
    }
}
