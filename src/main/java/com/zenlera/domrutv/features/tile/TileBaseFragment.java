/*
 * Shows one titled horizontal row of posters with an expand link, as a base that subclasses
 * complete through init, the two analytics action names and optionally setItems. onCreate reads
 * the section type and screen name from the arguments. onCreateView then inflates the row, binds
 * the views, installs a poster adapter and calls init so the subclass can set the header texts. A
 * poster tap sends an analytics hit and asks the view model to select the movie, and
 * processSelection opens the asset. The expand link sends a hit and calls the view model's expand.
 */
package com.zenlera.domrutv.features.tile;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.interfaces.ITileBaseView;
import com.zenlera.domrutv.features.tile.models.TileBaseModel;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public abstract class TileBaseFragment<ViewClass extends ITileBaseView, ViewModelClass extends TileBaseModel<ViewClass>>
        extends BaseFragment<ViewClass, ViewModelClass> implements ITileBaseView {

    /**
     * Section kinds. A value travels in the arguments under SECTION_TYPE, which works because
     * enums are Serializable, and init uses it to pick the row's texts.
     */
    public enum TYPE {
        COMPILATION,
        ALL_TVSERIES,
        NEW_MOVIE,
        POPULAR_FILM,
        NEW_TV_SERIES,
        POPULAR_TV_SERIES,
        NEW_CARTOON,
        POPULAR_CARTOON,
        NEW_BROADCAST,
        POPULAR_BROADCAST,
        NEW_EPISODES,
        SEASON_EPISODES
    }

    @InjectView(R.id.rootLayout)
    protected RelativeLayout mRootLayout;

    @InjectView(R.id.vod_top_title)
    protected TextView mTitle;

    @InjectView(R.id.vod_top_jump)
    @Optional
    protected TextView mExpandLink;

    @InjectView(R.id.vod_top_hlv)
    protected RecyclerView mList;

    @InjectView(R.id.tileSeparator)
    protected View mSeparator;

    /**
     * Argument keys that subclass factory methods fill and onCreate reads back.
     */
    protected static final String SECTION_TYPE = "section_type";
    protected static final String SCREEN_NAME_ARG = "screen_name";

    protected TYPE mType;
    protected RecyclerView.Adapter mAdapter;
    protected String mScreenName;
    /**
     * Read only when onCreateView builds the adapter, so a subclass must set it before the view is
     * created to get white card text.
     */
    protected boolean mIsDarkBackground = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mType and mScreenName stay null, so init receives null and analytics
        // hits carry a null screen name.
        if (getArguments() != null) {
            mType = (TYPE) getArguments().getSerializable(SECTION_TYPE);
            mScreenName = getArguments().getString(SCREEN_NAME_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tile, container, false);

        ButterKnife.inject(this, rootView);

        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewLayoutManager.supportsPredictiveItemAnimations();
        // The adapter keeps its own copy of the dark-background flag, so changing
        // mIsDarkBackground later has no effect on it.
        mAdapter = new TileBaseAdapter(mIsDarkBackground);
        // Stable ids let the list match items across notifyDataSetChanged. The adapter derives
        // each id from the movie's hashCode.
        mAdapter.setHasStableIds(true);
        mList.setLayoutManager(recyclerViewLayoutManager);
        mList.setAdapter(mAdapter);

        // Runs after injection so the subclass's init can write into mTitle and mExpandLink
        // through initItem.
        init(mType);

        mList.setAdapter(mAdapter);

        return rootView;
    }

    @OnClick(R.id.vod_top_jump)
    void expandAllClickListener() {
        Utils.GA.gaSendHit(mScreenName, getActionLink());
        getViewModel().expand();
    }

    @Override
    public void setItems(List<? extends Movie> items) {
        // A null or empty list leaves the current posters in place rather than clearing the row.
        // The cast below needs mAdapter to still be the TileBaseAdapter built in onCreateView.
        if (items == null || items.isEmpty()) {
            return;
        }
        ((TileBaseAdapter) mAdapter).setMovies(items);
    }

    @Override
    public void processSelection(Movie movie) {
        // Hands the movie's id, root asset id and age rating to the BaseFragment helper that opens
        // the asset.
        showVodAsset(movie.id, movie.rootAssetId, movie.getAgeRating());
    }

    @Override
    public void onExpandAll() {
        // nothing to do
    }

    /**
     * Resolves the title resource to a string and delegates to the String overload.
     */
    protected void initItem(int titleRes, int expandTitleRes) {
        String title = getResources().getString(titleRes);
        this.initItem(title, expandTitleRes);
    }

    protected void initItem(String title, int expandTitleRes) {
        mTitle.setText(title);
        mExpandLink.setText(expandTitleRes);
    }

    protected abstract String getActionClick();

    protected abstract String getActionLink();

    /**
     * Called once from onCreateView with the type read from the arguments. Implementations set the
     * header texts here.
     */
    protected abstract void init(TYPE type);

    /**
     * One poster card. The constructor runs the generated injector, so every field is set once the
     * holder exists.
     */
    static class TileBaseViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.container)
        RelativeLayout mContainer;
        @InjectView(R.id.assetPosterImage)
        SimpleDraweeView mVODImage;
        @InjectView(R.id.vod_card_title)
        TextView mVODTitle;
        @InjectView(R.id.vod_card_note)
        TextView mVODNote;
        @InjectView(R.id.assetPosterPackageLabel)
        SimpleDraweeView packageLabel;

        public TileBaseViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Kept as an inner class so card taps can reach the fragment's screen name, action name and
     * view model.
     */
    class TileBaseAdapter extends RecyclerView.Adapter<TileBaseViewHolder> {

        private List<Movie> mMovieList = new ArrayList<>();
        private boolean mIsDarkBackground;

        public TileBaseAdapter(boolean isDarkBackground) {
            mIsDarkBackground = isDarkBackground;
        }

        public void setMovies(List<? extends Movie> movies) {
            // Copies the incoming items into its own list, so later changes to the caller's list
            // don't reach the adapter, then redraws every item.
            mMovieList.clear();
            mMovieList.addAll(movies);
            notifyDataSetChanged();
        }

        public Movie getItem(int position) {
            return mMovieList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The movie's int hashCode, widened to long, serves as the stable id.
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mMovieList.size();
        }

        @Override
        public TileBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates through the application context taken from App rather than the parent's
            // context.
            Context context = App.getInstance();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.vod_top_recycler_item, parent, false);
            return new TileBaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TileBaseViewHolder holder, int position) {
            final Movie movie = getItem(position);

            // The listener captures the movie bound at this position. Rebinding a recycled holder
            // replaces it, so a tap reports the movie currently shown.
            holder.mContainer.setOnClickListener(view -> {
                Utils.GA.gaSendHit(mScreenName, getActionClick(), null, movie.id);
                getViewModel().select(movie);
            });

            // White text is applied only on a dark background; otherwise the layout's own colors
            // are kept.
            if (mIsDarkBackground) {
                holder.mVODTitle.setTextColor(Color.WHITE);
                holder.mVODNote.setTextColor(Color.WHITE);
            }

            holder.mVODTitle.setText(movie.title);

            String info = movie.getShortNoteInfo();
            holder.mVODNote.setText(info);
            // An empty note hides the view. For example, "" gives GONE and any non-empty text
            // gives VISIBLE.
            holder.mVODNote.setVisibility(info.equals("") ? View.GONE : View.VISIBLE);

            // Resetting the background and clearing the drawable keeps a recycled card from
            // showing the previous poster while the new one loads or when there is no tile.
            holder.mVODImage.setBackgroundColor(
                    App.getAppResources().getColor(R.color.poster_background));
            holder.mVODImage.setImageDrawable(null);

            holder.packageLabel.setVisibility(View.GONE);

            // The image loads only when the movie has a tile picture and a URL can be built from
            // it. Otherwise the card keeps the plain poster background.
            Resource tile = movie.getTilePictureResource();
            if (tile != null) {
                String url = Utils.Image.getVodImageUrl(tile);
                if (url != null) {
                    holder.mVODImage.setImageURI(Uri.parse(url));
                }
            }
        }
    }

}
