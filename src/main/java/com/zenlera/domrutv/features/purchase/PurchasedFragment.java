/*
 * Shows the user's purchased movies as cards, in a two-column grid on tablets in landscape and a
 * single-column list otherwise, with an empty-state text when there are none. PurchasedModel
 * pushes updates into setPurchases, which swaps the adapter's data. A tap on a card goes to the
 * model through selectVod and comes back as openVodCard. The scroll position is saved with the
 * instance state, read back in onCreateView and applied once the first non-empty update arrives,
 * because the list has no rows before that.
 */
package com.zenlera.domrutv.features.purchase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Compilation.CompilationList;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PurchasedFragment extends
        BaseFragment<IPurchasedView, PurchasedModel> implements IPurchasedView {

    /**
     * Bundle key under which the list's scroll position is saved and restored.
     */
    private static final String SCROLL_POSITION = "scrollPosition";
    /**
     * Column count of the grid used for tablets in landscape.
     */
    private static final int PURCHASED_SPAN_COUNT = 2;

    @InjectView(R.id.purchasedList) RecyclerView recyclerView;
    @InjectView(R.id.purchasedEmptyText) TextView emptyText;
    private PurchaseAdapter recyclerViewAdapter;

    /**
     * Position restored from saved state and still waiting to be applied; zero means nothing is
     * pending.
     */
    private int scrollPosition = 0;

    /**
     * Both flags are read from resources in onCreate and together choose the layout manager.
     */
    private boolean tabletUI;
    private boolean tabletUIport;

    @Override
    public Class<PurchasedModel> getViewModelClass() {
        return PurchasedModel.class;
    }

    public static PurchasedFragment getInstance() {
        return new PurchasedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_purchased, container, false);
        ButterKnife.inject(this, rootView);
        // Done after injection, since setPurchases uses the injected views.
        setModelView(this);

        RecyclerView.LayoutManager recyclerViewLayoutManager;
        // Example: tablet_ui true and tablet_ui_port false gives the 2-column grid; with both
        // true, as on a tablet in portrait, the linear list is used.
        if (isTabletLandscape()) {
            recyclerViewLayoutManager = new GridLayoutManager(getActivity(), PURCHASED_SPAN_COUNT, GridLayoutManager.VERTICAL, false);
        } else {
            recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerViewLayoutManager.supportsPredictiveItemAnimations();

        recyclerViewAdapter = new PurchaseAdapter();
        // Stable ids come from getItemId, which uses each movie's hashCode.
        recyclerViewAdapter.setHasStableIds(true);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);

        // Restore the scroll position
        if (savedInstanceState != null) {
            // Only stored here; setPurchases scrolls to it once the adapter has rows.
            scrollPosition = savedInstanceState.getInt(SCROLL_POSITION);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.purchased_screen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list's current position under SCROLL_POSITION for onCreateView to read back.
        outState.putInt(SCROLL_POSITION, Utils.UI.getScrollPosition(recyclerView));
    }

    @Override
    public void onDestroyView() {
        // recyclerView is null-checked because it is cleared here; the adapter is detached first
        // so the list drops its hold on it.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    private boolean isTabletLandscape() {
        return tabletUI && !tabletUIport;
    }

    @Override
    public void setPurchases(List<Movie> items, List<Boolean> favMapping, CompilationList compilations) {
        // Null or empty items, including the nulls sent after a load error, show only the empty
        // text and leave the adapter's data as it was.
        if (items == null || items.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerViewAdapter.setItems(items, favMapping, compilations);
        // A non-zero saved position is applied once, on the first update with items.
        if (scrollPosition != 0) {
            recyclerView.scrollToPosition(scrollPosition);
            // Reset so later updates keep the user's current scroll instead of jumping back.
            scrollPosition = 0;
        }
    }

    @Override
    public void openVodCard(Movie item) {
        showVodAsset(item.id, item.rootAssetId, item.getAgeRating());
    }

    /**
     * Holds the views of one purchase card; ButterKnife fills its fields in the constructor.
     */
    static class PurchasedViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.stream_container) RelativeLayout mContainer;

        @InjectView(R.id.vod_card_title) TextView mVODTitle;
        @InjectView(R.id.vod_card_title2) TextView mVODTitle2;
        @InjectView(R.id.vod_card_note) TextView mVODNote;
        @InjectView(R.id.vod_card_duration) TextView mVODDuration;

        @InjectView(R.id.vod_card_rating_imdb) TextView mVODRatingImdb;
        @InjectView(R.id.vod_card_rating_kino) TextView mVODRatingKino;

        @InjectView(R.id.assetPosterImage) SimpleDraweeView mVODImage;
        @InjectView(R.id.assetPosterPackageLabel) SimpleDraweeView mVODPackageLabel;
        @InjectView(R.id.vod_card_fav_image) ImageView mFavImage;

        public PurchasedViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Keeps its own copies of the movies and compilations, so later changes to the caller's lists
     * do not alter rows. favMapping is held by reference and must have one flag per movie, in the
     * same order.
     */
    class PurchaseAdapter extends RecyclerView.Adapter<PurchasedViewHolder> {
        private List<Boolean> favMapping;
        private List<Movie> mPurchaseMovies = new ArrayList<>();
        private CompilationList mCompilations = new CompilationList();

        /**
         * Only reached with non-empty items, since setPurchases handles null and empty first;
         * every row is redrawn through notifyDataSetChanged.
         */
        public void setItems(List<Movie> items, List<Boolean> fav, CompilationList compilations) {
            favMapping = fav;
            mPurchaseMovies.clear();
            mPurchaseMovies.addAll(items);
            mCompilations.clear();
            mCompilations.addAll(compilations);
            notifyDataSetChanged();
        }

        public Movie getItem(int position) {
            return mPurchaseMovies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mPurchaseMovies.size();
        }

        @Override
        public PurchasedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_item_favorite, viewGroup, false);

            return new PurchasedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PurchasedViewHolder viewHolder, int i) {
            final Movie movie = getItem(i);

            // Flag i belongs to movie i because PurchasedModel builds one flag per purchase, in
            // order.
            viewHolder.mFavImage.setVisibility(favMapping.get(i) ? View.VISIBLE : View.GONE);

            viewHolder.mContainer.setOnClickListener(v -> getViewModel().selectVod(movie));

            viewHolder.mVODTitle.setText(movie.title);
            String note = movie.getShortNoteInfo();
            String duration = movie.getDuration();
            viewHolder.mVODNote.setText(note);
            // Empty note, duration and rating strings hide their field instead of leaving a blank
            // line.
            viewHolder.mVODNote.setVisibility(note.equals("") ? View.GONE : View.VISIBLE);
            viewHolder.mVODDuration.setText(duration);
            viewHolder.mVODDuration.setVisibility(duration.equals("") ? View.GONE : View.VISIBLE);

            String valueIMDB = movie.getIMBDRating();
            String valueKino = movie.getKinopoiskRating();
            viewHolder.mVODRatingImdb.setVisibility(valueIMDB.equals("") ? View.GONE : View.VISIBLE);
            viewHolder.mVODRatingKino.setVisibility(valueKino.equals("") ? View.GONE : View.VISIBLE);
            viewHolder.mVODRatingImdb.setText(valueIMDB);
            viewHolder.mVODRatingKino.setText(valueKino);

            // The second title shows the English title only when both the English block and its
            // title exist.
            if (movie.eng != null && movie.eng.title != null) {
                viewHolder.mVODTitle2.setVisibility(View.VISIBLE);
                viewHolder.mVODTitle2.setText(movie.eng.title);
            } else {
                viewHolder.mVODTitle2.setVisibility(View.GONE);
            }

            // Hidden first because holders are reused; it is shown again only for a non-adult
            // movie in a compilation whose id matches the movie's rootAssetId.
            viewHolder.mVODPackageLabel.setVisibility(View.GONE);
            if (movie.includedInCompilation() && !movie.isAdult()) {
                Compilation compilation = mCompilations.getCompilationById(movie.rootAssetId);
                if (compilation != null) {
                    viewHolder.mVODPackageLabel.setVisibility(View.VISIBLE);
                    Resource labelSource = compilation.getBadgeResource();
                    // Cleared before loading so a reused card does not keep another movie's badge
                    // while the new one loads, or when there is no badge URL.
                    viewHolder.mVODPackageLabel.setImageDrawable(null);
                    if (labelSource != null) {
                        String logo = Utils.Image.getBadgeImageUrl(labelSource);
                        if (logo != null) {
                            viewHolder.mVODPackageLabel.setImageURI(Uri.parse(logo));
                        }
                    }
                }
            }

            // Adult movies get the fixed eighteen_plus drawable instead of their poster.
            if (movie.isAdult()) {
                viewHolder.mVODImage.setImageDrawable(getResources().getDrawable(R.drawable.eighteen_plus));
            } else {
                Resource logoSource = movie.getTilePictureResource();
                // Cleared so a card with no tile picture or image URL shows no leftover poster
                // from a previous bind.
                viewHolder.mVODImage.setImageDrawable(null);
                if (logoSource != null) {
                    String logo = Utils.Image.getVodImageUrl(logoSource);
                    if (logo != null) {
                        viewHolder.mVODImage.setImageURI(Uri.parse(logo));
                    }
                }
            }
        }
    }
}
