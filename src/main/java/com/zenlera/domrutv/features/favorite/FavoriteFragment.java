/*
 * Shows the user's favourite movies as a vertical list, or as a two-column grid on a landscape
 * tablet, with an empty-state text when there are none. onCreateView builds the list and its
 * adapter and hands the fragment to FavoriteModel as its view. The model then calls setFavorites
 * with movies and compilations, which fills the adapter. A row click goes to the model's
 * selectVod, which calls back openVodCard. The scroll position survives recreation through the
 * saved bundle and is applied on the first non-empty data.
 */
package com.zenlera.domrutv.features.favorite;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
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
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment<IFavoriteView, FavoriteModel> implements IFavoriteView {
    /**
     * Bundle key under which onSaveInstanceState stores the list position and onCreateView reads
     * it back.
     */
    private static final String SCROLL_POSITION = "scrollPosition";
    private static final int PURCHASED_SPAN_COUNT = 2;

    @InjectView(R.id.favoritesList)
    RecyclerView recyclerView;
    @InjectView(R.id.favEmptyText)
    TextView emptyText;

    /**
     * Position to restore; it is non-zero only between recreation and the first non-empty
     * setFavorites call.
     */
    private int scrollPosition = 0;
    private boolean tabletUI;
    private boolean tabletUIport;
    private FavoritesAdapter recyclerViewAdapter;

    @Override
    public Class<FavoriteModel> getViewModelClass() {
        return FavoriteModel.class;
    }

    public static FavoriteFragment getInstance() {
        return new FavoriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_favorites,
                container, false);
        // Binds recyclerView and emptyText through the generated injector; a view missing from
        // fragment_favorites fails here.
        ButterKnife.inject(this, view);
        setModelView(this);

        RecyclerView.LayoutManager recyclerViewLayoutManager;
        // Example: with tablet_ui true and tablet_ui_port false this builds a vertical grid of 2
        // columns. If tablet_ui is false, or tablet_ui_port is true, it builds a single vertical
        // list.
        if (isTabletLandscape()) {
            recyclerViewLayoutManager = new GridLayoutManager(getActivity(), PURCHASED_SPAN_COUNT, GridLayoutManager.VERTICAL, false);
        } else {
            recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerViewLayoutManager.supportsPredictiveItemAnimations();
        recyclerViewAdapter = new FavoritesAdapter();
        // Stable ids come from getItemId, which uses each movie's hashCode rather than its
        // position.
        recyclerViewAdapter.setHasStableIds(true);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);

        // The saved position is only stored here. setFavorites applies it once the adapter has
        // items, since before then there is nothing to scroll to.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt(SCROLL_POSITION);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.favorite_screen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whatever position Utils.UI.getScrollPosition reports for the current list;
        // onCreateView reads it back.
        outState.putInt(SCROLL_POSITION, Utils.UI.getScrollPosition(recyclerView));
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before the reference is dropped, and the null check keeps a
        // repeated call from failing.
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
    public void setFavorites(Pair<Movie.MoviesList, Compilation.CompilationList> pair) {
        // Only the movie list decides between the list and the empty text, so compilations alone
        // never make the list visible. In the empty case the adapter keeps its previous items,
        // hidden behind GONE.
        if (!pair.first.isEmpty()) {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewAdapter.setItems(pair.first, pair.second);
            // Zero is the default and needs no scroll. The stored position is applied once and
            // then cleared.
            if (scrollPosition != 0) {
                recyclerView.scrollToPosition(scrollPosition);
                scrollPosition = 0;
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openVodCard(Movie item) {
        showVodAsset(item.id, item.rootAssetId, item.getAgeRating());
    }

    /**
     * Holds its own copy of the favourite movies, plus the compilations, which are used only to
     * look up package badges. The row count is the number of movies.
     */
    class FavoritesAdapter extends RecyclerView.Adapter<FavoritesViewHolder> {
        private List<Movie> mFavorites = new ArrayList<>();
        private Compilation.CompilationList mCompilations = new Compilation.CompilationList();

        /**
         * Clears and refills both lists rather than keeping the caller's references, then redraws
         * every row through notifyDataSetChanged.
         */
        public void setItems(List<Movie> favoritesItems, Compilation.CompilationList compilationList) {
            mFavorites.clear();
            mFavorites.addAll(favoritesItems);
            mCompilations.clear();
            mCompilations.addAll(compilationList);
            notifyDataSetChanged();
        }

        public Movie getItem(int position) {
            return mFavorites.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The stable id is the movie's hashCode widened to long, so it does not depend on the
            // row's position.
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mFavorites.size();
        }

        @Override
        public FavoritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater li = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.list_item_favorite, parent, false);
            return new FavoritesViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FavoritesViewHolder holder, int position) {
            final Movie movie = getItem(position);
            // The click listener is replaced on every bind, because a recycled holder would
            // otherwise open the movie it showed before.
            holder.mContainer.setOnClickListener(view -> FavoriteFragment.this.getViewModel().selectVod(movie));
            // The favourite marker is hidden on every row of this list.
            holder.mFavImage.setVisibility(View.GONE);

            // Every branch below sets text or visibility for each view, so nothing from a recycled
            // holder's previous movie stays on screen.
            if (movie.eng != null && movie.eng.title != null) {
                holder.mVODTitle2.setText(movie.eng.title);
                holder.mVODTitle2.setVisibility(View.VISIBLE);
            } else {
                holder.mVODTitle2.setVisibility(View.GONE);
            }

            // The main title is the Russian title; setting null text clears a value left by a
            // recycled row.
            if (movie.rus != null && movie.rus.title != null) {
                holder.mVODTitle.setText(movie.rus.title);
            } else {
                holder.mVODTitle.setText(null);
            }

            final String noteText = movie.getShortNoteInfo();
            final String durationText = movie.getDuration();
            holder.mVODNote.setText(noteText);
            // An empty note or duration hides its view, so the line collapses instead of leaving a
            // blank gap.
            holder.mVODNote.setVisibility(noteText.equals("") ? View.GONE : View.VISIBLE);

            holder.mVODDuration.setText(durationText);
            holder.mVODDuration.setVisibility(durationText.equals("") ? View.GONE : View.VISIBLE);

            final String imdbText = movie.getIMBDRating();
            final String kinoText = movie.getKinopoiskRating();
            // Each rating view is shown only when its string is non-empty. Example: an empty IMDb
            // string with a Kinopoisk value shows only the Kinopoisk view.
            holder.mVODRatingImdb.setVisibility(imdbText.equals("") ? View.GONE : View.VISIBLE);
            holder.mVODRatingKino.setVisibility(kinoText.equals("") ? View.GONE : View.VISIBLE);
            holder.mVODRatingImdb.setText(imdbText);
            holder.mVODRatingKino.setText(kinoText);

            // The badge starts hidden. It is shown only for a non-adult movie whose rootAssetId
            // matches a loaded compilation.
            holder.mVODPackageLabel.setVisibility(View.GONE);
            if (movie.includedInCompilation() && !movie.isAdult()) {
                Compilation compilation = mCompilations.getCompilationById(movie.rootAssetId);
                if (compilation != null) {
                    holder.mVODPackageLabel.setVisibility(View.VISIBLE);
                    Resource res = compilation.getBadgeResource();
                    // The old image is cleared first. A badge without a resource or URL therefore
                    // shows as an empty visible label, not as a previous row's badge.
                    holder.mVODPackageLabel.setImageDrawable(null);
                    if (res != null) {
                        String posterUrl = Utils.Image.getBadgeImageUrl(res);
                        if (posterUrl != null) {
                            Uri uri = Uri.parse(posterUrl);
                            holder.mVODPackageLabel.setImageURI(uri);
                        }
                    }
                }
            }

            // Adult movies show the fixed eighteen_plus drawable in place of any poster, and get
            // no badge above.
            if (movie.isAdult()) {
                holder.mVODImage.setImageDrawable(getResources().getDrawable(R.drawable.eighteen_plus));
            } else {
                Resource res = movie.getTilePictureResource();
                // Without a resource or URL, the poster view is left empty.
                holder.mVODImage.setImageDrawable(null);
                if (res != null) {
                    String posterUrl = Utils.Image.getVodImageUrl(res);
                    if (posterUrl != null) {
                        Uri uri = Uri.parse(posterUrl);
                        holder.mVODImage.setImageURI(uri);
                    }
                }
            }
        }
    }

    /**
     * Row holder whose fields are filled by the generated
     * FavoriteFragment$FavoritesViewHolder$$ViewInjector when the constructor calls
     * ButterKnife.inject.
     */
    static class FavoritesViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.stream_container)
        RelativeLayout mContainer;
        @InjectView(R.id.vod_card_title2)
        TextView mVODTitle2;
        @InjectView(R.id.vod_card_title)
        TextView mVODTitle;
        @InjectView(R.id.vod_card_note)
        TextView mVODNote;
        @InjectView(R.id.vod_card_duration)
        TextView mVODDuration;
        @InjectView(R.id.vod_card_rating_imdb)
        TextView mVODRatingImdb;
        @InjectView(R.id.vod_card_rating_kino)
        TextView mVODRatingKino;
        @InjectView(R.id.assetPosterImage)
        SimpleDraweeView mVODImage;
        @InjectView(R.id.assetPosterPackageLabel)
        SimpleDraweeView mVODPackageLabel;
        @InjectView(R.id.vod_card_fav_image)
        ImageView mFavImage;

        public FavoritesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
