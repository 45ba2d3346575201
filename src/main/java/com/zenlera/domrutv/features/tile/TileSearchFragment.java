/*
 * Shows one horizontal row of movie tiles produced by a search, for one of several section types.
 * newInstance packs the section type, screen name and wrapped SearchParameters into the arguments.
 * onCreate unwraps the parameters into the view model, onViewCreated attaches the adapter to the
 * list, and onStart asks the view model to search. Results arrive through
 * setItemsWithCompilations, which hands the movies and their compilations to the adapter. A tile
 * click sends an analytics hit and passes the movie to the view model's select; expanding
 * broadcasts the same search parameters and compilation id.
 */
package com.zenlera.domrutv.features.tile;

import org.parceler.Parcels;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.interfaces.ITileSearchView;
import com.zenlera.domrutv.features.tile.models.TileSearchModel;
import com.zenlera.domrutv.ui.components.SpaceDecoration;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TileSearchFragment extends TileBaseFragment<ITileSearchView, TileSearchModel> implements ITileSearchView {

    /**
     * Set in onCreate from the arguments and sent again by onExpandAll.
     */
    protected SearchParameters mSearchParameters;

    /**
     * Starts at -1, but onCreate always overwrites it with the arguments' value. Bundle.getLong
     * gives 0 when that key is absent, and newInstance never puts this key.
     */
    private long mCompilationId = -1;

    @Override
    public Class<TileSearchModel> getViewModelClass() {
        return TileSearchModel.class;
    }

    /**
     * Accepts only the ten listed section types; any other type falls out of the switch and
     * reaches the exception. The parameters are wrapped with Parceler and stored under the
     * SearchParameters class name, which is the key onCreate reads.
     */
    public static TileSearchFragment newInstance(TYPE type, String name, SearchParameters searchParameters) {
        switch (type) {
            case NEW_MOVIE:
            case POPULAR_FILM:
            case NEW_TV_SERIES:
            case POPULAR_TV_SERIES:
            case NEW_CARTOON:
            case POPULAR_CARTOON:
            case NEW_BROADCAST:
            case POPULAR_BROADCAST:
            case ALL_TVSERIES:
            case NEW_EPISODES: {
                TileSearchFragment fragment = new TileSearchFragment();
                Bundle args = new Bundle();
                args.putSerializable("section_type", type);
                args.putString("screen_name", name);
                args.putParcelable(SearchParameters.class.getName(), Parcels.wrap(searchParameters));
                fragment.setArguments(args);
                return fragment;
            }
        }
        throw new IllegalArgumentException("Invalid fragment type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If unwrapping yields null the fragment stops with an exception, so the view model is
        // only ever given non-null parameters.
        mSearchParameters = Parcels.unwrap(getArguments().getParcelable(SearchParameters.class.getName()));
        if (mSearchParameters == null) {
            throw new IllegalArgumentException("Search parameters not specified for TileSearchFragment");
        }
        mCompilationId = getArguments().getLong(Compilation.class.getName());
        // The parameters must reach the view model here, before onStart triggers the search.
        getViewModel().setSearchParameters(mSearchParameters);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setModelView(this);
        mAdapter = new TileSearchAdapter();
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged; the adapter
        // derives them in getItemId.
        mAdapter.setHasStableIds(true);
        mList.setAdapter(mAdapter);
        // Spacing between tiles comes from the tile_hlv_vod_padding dimension, converted to whole
        // pixels.
        mList.addItemDecoration(new SpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.tile_hlv_vod_padding)));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Searches on every start, so returning to the fragment refreshes the row.
        getViewModel().search();
    }

    @Override
    protected String getActionLink() {
        // Analytics label for the section. For example, POPULAR_FILM yields "Popular films click".
        // ALL_TVSERIES has no case here, so it gets the empty string.
        String actionLink = "";
        switch (mType) {
            case NEW_MOVIE:
                actionLink = "New films click";
                break;
            case POPULAR_FILM:
                actionLink = "Popular films click";
                break;
            case NEW_TV_SERIES:
                actionLink = "New serials click";
                break;
            case POPULAR_TV_SERIES:
                actionLink = "Popular serials click";
                break;
            case NEW_CARTOON:
                actionLink = "New cartoons click";
                break;
            case POPULAR_CARTOON:
                actionLink = "Popular cartoons click";
                break;
            case NEW_BROADCAST:
                actionLink = "New broadcast click";
                break;
            case POPULAR_BROADCAST:
                actionLink = "Popular broadcast click";
                break;
            case NEW_EPISODES:
                actionLink = "New episodes click";
                break;
        }
        return actionLink;
    }

    @Override
    protected String getActionClick() {
        // Label sent with each tile click from onBindViewHolder. It follows the same per-section
        // mapping as getActionLink, and ALL_TVSERIES again gives the empty string.
        String actionClick = "";
        switch (mType) {
            case NEW_MOVIE:
                actionClick = "New film card click";
                break;
            case POPULAR_FILM:
                actionClick = "Popular film card click";
                break;
            case NEW_TV_SERIES:
                actionClick = "New serial card click";
                break;
            case POPULAR_TV_SERIES:
                actionClick = "Popular serial card click";
                break;
            case NEW_CARTOON:
                actionClick = "New cartoon card click";
                break;
            case POPULAR_CARTOON:
                actionClick = "Popular cartoon card click";
                break;
            case NEW_BROADCAST:
                actionClick = "New broadcast card click";
                break;
            case POPULAR_BROADCAST:
                actionClick = "Popular broadcast card click";
                break;
            case NEW_EPISODES:
                actionClick = "New episodes card click";
                break;
        }
        return actionClick;
    }

    @Override
    protected void init(TYPE type) {
        // Picks the title and expand-label string resources for each section. All four popular
        // sections share the topAsset title and differ only in the expand label.
        switch (type) {
            case NEW_MOVIE:
                initItem(R.string.newMovies, R.string.newMoviesExpand);
                break;
            case POPULAR_FILM:
                initItem(R.string.topAsset, R.string.topMoviesExpand);
                break;
            case NEW_TV_SERIES:
                initItem(R.string.newTvSeries, R.string.newTvSeriesExpand);
                break;
            case POPULAR_TV_SERIES:
                initItem(R.string.topAsset, R.string.topTvSeriesExpand);
                break;
            case NEW_CARTOON:
                initItem(R.string.newCartoons, R.string.newCartoonsExpand);
                break;
            case POPULAR_CARTOON:
                initItem(R.string.topAsset, R.string.topCartoonsExpand);
                break;
            case NEW_BROADCAST:
                initItem(R.string.newBroadcasts, R.string.newBroadcastsExpand);
                break;
            case POPULAR_BROADCAST:
                initItem(R.string.topAsset, R.string.topBroadcastsExpand);
                break;
            case ALL_TVSERIES:
                initItem(R.string.allTvseriesTitle, R.string.allTvseriesExpand);
                break;
            case NEW_EPISODES:
                initItem(R.string.newEpisodes, R.string.newEpisodesExpand);
                break;
        }
    }

    @Override
    public void onExpandAll() {
        // Sent with a permission, so only receivers holding it get the request to open the full
        // list with these parameters and this compilation id.
        Intent intent = new Intent("com.zenlera.domrutv.ui.compilation_expand_assets_search_action");
        intent.putExtra(SearchParameters.class.getName(), Parcels.wrap(mSearchParameters));
        intent.putExtra(Compilation.class.getName(), mCompilationId);
        getActivity().sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }

    /**
     * Empty, so items reach the screen only through setItemsWithCompilations, which also supplies
     * the compilations used for badges.
     */
    @Override
    public void setItems(List<? extends Movie> items) {
    }

    @Override
    public void setItemsWithCompilations(List<Movie> compilations, Compilation.CompilationList compilationList) {
        // A null or empty result returns early, so any tiles already in the adapter stay on
        // screen.
        if (compilations == null || compilations.isEmpty()) {
            return;
        }
        ((TileSearchAdapter) mAdapter).setItems(compilations, compilationList);
    }

    /**
     * Holds its own movie and compilation lists; setItems replaces both and redraws every row.
     */
    class TileSearchAdapter extends RecyclerView.Adapter<TileSearchViewHolder> {

        private List<Movie> mMovieList = new ArrayList<>();
        private Compilation.CompilationList mCompilations = new Compilation.CompilationList();

        public void setItems(List<? extends Movie> movieList, Compilation.CompilationList compilations) {

            // Clearing and then adding keeps the adapter's own list objects rather than holding on
            // to the lists the caller passed.
            mMovieList.clear();
            mMovieList.addAll(movieList);

            mCompilations.clear();
            mCompilations.addAll(compilations);

            notifyDataSetChanged();
        }

        public Movie getItem(int position) {
            return mMovieList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the movie's hashCode, which onViewCreated requires by turning on
            // stable ids.
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mMovieList.size();
        }

        @Override
        public TileSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater comes from the application rather than the parent. attachToRoot is
            // false because the RecyclerView adds the view itself.
            LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.vod_top_recycler_item, parent, false);
            return new TileSearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TileSearchViewHolder holder, final int position) {

            final Movie movie = getItem(position);

            // The lambda captures this row's movie, so a recycled holder gets a new listener
            // pointing at the movie it now shows.
            holder.mContainer.setOnClickListener(v -> {
                Utils.GA.gaSendHit(mScreenName, getActionClick(), null, movie.id);

                getViewModel().select(movie);
            });

            holder.mVODTitle.setText(movie.title);

            String shortNoteInfo = movie.getShortNoteInfo();

            holder.mVODNote.setText(shortNoteInfo);
            // An empty note hides the view entirely instead of leaving a blank line.
            holder.mVODNote.setVisibility(shortNoteInfo.equals("") ? View.GONE : View.VISIBLE);

            // Holders are recycled, so the poster is reset to the background colour with no
            // drawable before loading. Without this, a tile with no picture URL would keep the
            // previous movie's image.
            holder.mVODImage.setBackgroundColor(App.getAppResources().getColor(R.color.poster_background));
            holder.mVODImage.setImageDrawable(null);

            Resource res = movie.getTilePictureResource();
            if (res != null) {
                String url = Utils.Image.getVodImageUrl(res);
                if (url != null) {
                    holder.mVODImage.setImageURI(Uri.parse(url));
                }
            }

            // Hidden by default for the same recycling reason. It is shown only for a non-adult
            // movie included in a compilation whose rootAssetId is found in the current
            // compilation list.
            holder.packageLabel.setVisibility(View.GONE);
            if (movie.includedInCompilation() && !movie.isAdult()) {
                Compilation compilation = mCompilations.getCompilationById(movie.rootAssetId);
                if (compilation != null) {
                    holder.packageLabel.setVisibility(View.VISIBLE);
                    Resource rc = compilation.getBadgeResource();
                    // Cleared before loading, so a badge with no resolvable URL shows empty rather
                    // than the previous one.
                    holder.packageLabel.setImageDrawable(null);
                    if (rc != null) {
                        String url = Utils.Image.getBadgeImageUrl(rc);
                        if (url != null) {
                            holder.packageLabel.setImageURI(Uri.parse(url));
                        }
                    }
                }
            }
        }
    }

    /**
     * The fields are package-private because the injector assigns them directly; the inject call
     * in the constructor fills all five.
     */
    static class TileSearchViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.container)
        RelativeLayout mContainer;
        @InjectView(R.id.vod_card_title)
        TextView mVODTitle;
        @InjectView(R.id.vod_card_note)
        TextView mVODNote;
        @InjectView(R.id.assetPosterImage)
        SimpleDraweeView mVODImage;
        @InjectView(R.id.assetPosterPackageLabel)
        SimpleDraweeView packageLabel;

        public TileSearchViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
