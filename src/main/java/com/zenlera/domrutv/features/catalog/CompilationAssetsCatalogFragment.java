/*
 * Shows the movies of one compilation as a list of cards and hands the compilation id to a view
 * model. Creation arguments choose a dark background, a forced single column, and whether a title
 * received through setCatalogTitle is put in the action bar. New movie lists arrive through
 * setItems and replace the adapter's contents. Tapping a card passes the movie to the view model's
 * selectVod, and openVodCard opens it through showVodAsset. The scroll position is saved with the
 * instance state and applied whenever a non-empty list arrives.
 */
package com.zenlera.domrutv.features.catalog;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CompilationAssetsCatalogFragment extends BaseFragment<ICompilationAssetsCatalogView, CompilationAssetsCatalogModel>
implements ICompilationAssetsCatalogView{
    private static final String NEED_TITLE_ARG = "needTitle";
    private static final String SINGLE_COLUMN_ARG = "singleColumn";
    private static final String IS_BLACK_ARG = "isBlack";
    private static final int CATALOG_SPAN_COUNT = 3;

    private static final String SCROLL_POSITION = "scrollPosition";

    @InjectView(R.id.searchResultList)
    RecyclerView recyclerView;

    @InjectView(R.id.searchResultContainer)
    RelativeLayout listContainer;

    private boolean needTitle;
    private boolean singleColumn;
    private CompilationAssetsAdapter recyclerViewAdapter;
    private boolean isBlack;
    private boolean tabletUI;
    private boolean tabletUIport;
    private int scrollPosition = 0;

    private static final String LOG_TAG = "CompilationAssetsCatalogFragment";

    @Override
    public Class<CompilationAssetsCatalogModel> getViewModelClass() {
        return CompilationAssetsCatalogModel.class;
    }

    /**
     * With only an id, onCreate falls back to defaults: not black, columns chosen by screen, and
     * the title shown.
     */
    public static CompilationAssetsCatalogFragment newInstance(long compilationId) {
        CompilationAssetsCatalogFragment fragment = new CompilationAssetsCatalogFragment();

        Bundle args = new Bundle();
        args.putLong(Compilation.class.getName(), compilationId);
        fragment.setArguments(args);

        return fragment;
    }

    public static CompilationAssetsCatalogFragment newInstance(long compilationId, boolean isSingleColumn, boolean isBlack, boolean needTitle) {
        CompilationAssetsCatalogFragment fragment = new CompilationAssetsCatalogFragment();

        Bundle args = new Bundle();
        args.putLong(Compilation.class.getName(), compilationId);
        args.putBoolean(IS_BLACK_ARG, isBlack);
        args.putBoolean(SINGLE_COLUMN_ARG, isSingleColumn);
        args.putBoolean(NEED_TITLE_ARG, needTitle);
        fragment.setArguments(args);

        return fragment;
    }

    public CompilationAssetsCatalogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags come from resources, so they follow the current configuration;
        // isTabletLandscape combines them.
        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);

        setHasOptionsMenu(false);
        if (getArguments() != null) {
            isBlack = getArguments().getBoolean(IS_BLACK_ARG, false);
            singleColumn = getArguments().getBoolean(SINGLE_COLUMN_ARG, false);
            needTitle = getArguments().getBoolean(NEED_TITLE_ARG, true);
            // Skipped when restoring from saved state, so the id reaches the view model only on
            // first creation. A missing id key reads as 0.
            if (savedInstanceState == null) {
                long mCompilationId = getArguments().getLong(Compilation.class.getName());
                getViewModel().setCompilationId(mCompilationId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Must run before recyclerView and listContainer are used below, since injection is what
        // fills them.
        ButterKnife.inject(this, view);

        setModelView(this);

        RecyclerView.LayoutManager recyclerViewLayoutManager;

        // A three-column grid is used only on a landscape tablet without singleColumn. For
        // example, tablet_ui true, tablet_ui_port false and singleColumn false give three columns;
        // any other mix gives one.
        if (isTabletLandscape() && !singleColumn) {
            recyclerViewLayoutManager = new GridLayoutManager(getActivity(), CATALOG_SPAN_COUNT, LinearLayoutManager.VERTICAL, false);
        } else {
            recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        recyclerViewLayoutManager.supportsPredictiveItemAnimations();
        recyclerViewAdapter = new CompilationAssetsAdapter();
        // Set before the adapter is attached, since stable ids can't be switched once the
        // RecyclerView observes the adapter.
        recyclerViewAdapter.setHasStableIds(true);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);

        if (isBlack) {
            listContainer.setBackgroundColor(getActivity().getResources().getColor(R.color.background_dark));
        }

        // Only stored here; setItems performs the scroll once items exist to scroll to.
        if (savedInstanceState != null){
            scrollPosition = savedInstanceState.getInt(SCROLL_POSITION);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.catalog_screen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreateView reads back.
        outState.putInt(SCROLL_POSITION, Utils.UI.getScrollPosition(recyclerView));
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and dropping the reference keeps the adapter and the old view tree
        // from outliving the view.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    private boolean isTabletLandscape(){
        return tabletUI && !tabletUIport;
    }

    private void initActionBar(String title) {
        // With needTitle false or no support action bar, the title is dropped without any other
        // effect.
        if(needTitle){
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                Logger.w(LOG_TAG,"Заголовок каталога выставлен через compilation.title. Заголовок: "+ title);
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void setItems(List<Movie> items) {
        // A null or empty list leaves the current items on screen. Each non-empty update scrolls
        // to scrollPosition, which keeps the restored value (0 when nothing was saved).
        if(items != null && !items.isEmpty()) {
            recyclerViewAdapter.setItems(items);
            recyclerView.scrollToPosition(scrollPosition);

        }
    }

    @Override
    public void openVodCard(Movie item) {
        showVodAsset(item.id, item.rootAssetId, item.getAgeRating());
    }

    @Override
    public void setCatalogTitle(String title) {
        initActionBar(title);
    }

    /**
     * Static, so holders keep no reference to the fragment; their fields are filled in the
     * constructor.
     */
    static class CompilationAssetsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.stream_container)
        RelativeLayout mContainer;

        @InjectView(R.id.vod_card_title)
        TextView mVODTitle;

        @InjectView(R.id.vod_card_title2)
        TextView mVODTitle2;

        @InjectView(R.id.vod_card_note)
        TextView mVODNote;

        @InjectView(R.id.vod_card_duration)
        TextView mVODDuration;

        @InjectView(R.id.vod_card_rating_imdb)
        TextView mVODRatingImdb;

        @InjectView(R.id.vod_card_rating_kino)
        TextView mVODRatingKino;

        @InjectView(R.id.vod_card_label_18)
        TextView mVODLabel18;

        @InjectView(R.id.vod_card_label_hd)
        TextView mVODLabelHD;

        @InjectView(R.id.assetPosterImage)
        SimpleDraweeView mVODImage;

        @InjectView(R.id.assetPosterPackageLabel)
        SimpleDraweeView mVODPackageLabel;

        public CompilationAssetsViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * An inner class, so binding reads the fragment's isBlack and view model.
     */
    class CompilationAssetsAdapter extends RecyclerView.Adapter<CompilationAssetsViewHolder> {
        private List<Movie> mMovieList = new ArrayList<>();

        public void setItems(List<Movie> movies) {
            // Copies the references into the adapter's own list, so later changes to the caller's
            // list don't reach the adapter.
            mMovieList.clear();
            mMovieList.addAll(movies);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Ids come from Movie.hashCode, so they are only as distinct as that method makes
            // them.
            return getItem(position).hashCode();
        }

        public Movie getItem(int position) {
            return mMovieList.get(position);
        }

        @Override
        public int getItemCount() {
            return mMovieList.size();
        }

        @Override
        public CompilationAssetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layout = R.layout.list_item_stream_movie;

            View view = inflater.inflate(layout, parent, false);
            return new CompilationAssetsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CompilationAssetsViewHolder holder, final int position) {
            Movie movie = getItem(position);
            // The lambda captures the movie, not the position, so a click sends the movie bound at
            // that time.
            holder.mContainer.setOnClickListener(v -> getViewModel().selectVod(movie));

            holder.mVODTitle.setText(movie.title);

            // The second title, HD and 18 labels and package label are always hidden in this list.
            holder.mVODTitle2.setVisibility(View.GONE);

            String note = movie.getShortNoteInfo();
            String duration = movie.getDuration();

            holder.mVODNote.setText(note);
            // An empty string hides the view; this relies on note and duration never being null,
            // or equals would throw.
            holder.mVODNote.setVisibility(note.equals("") ? View.GONE : View.VISIBLE);
            holder.mVODDuration.setText(duration);
            holder.mVODDuration.setVisibility(duration.equals("") ? View.GONE : View.VISIBLE);

            holder.mVODLabelHD.setVisibility(View.GONE);

            holder.mVODLabel18.setVisibility(View.GONE);

            // isBlack is fixed for the fragment's lifetime, so recycled holders never need their
            // colours set back.
            if (isBlack) {
                holder.mVODTitle.setTextColor(Color.WHITE);
                holder.mVODNote.setTextColor(Color.WHITE);
                holder.mVODDuration.setTextColor(Color.WHITE);
                holder.mVODRatingImdb.setTextColor(Color.WHITE);
                holder.mVODRatingKino.setTextColor(Color.WHITE);
            }

            String ratingImdb = movie.getIMBDRating();
            String ratingKinopoick = movie.getKinopoiskRating();

            // Each rating view is shown only when its rating string is non-empty.
            holder.mVODRatingImdb.setVisibility(ratingImdb.equals("") ? View.GONE : View.VISIBLE);
            holder.mVODRatingKino.setVisibility(ratingKinopoick.equals("") ? View.GONE : View.VISIBLE);

            holder.mVODRatingImdb.setText(ratingImdb);
            holder.mVODRatingKino.setText(ratingKinopoick);

            holder.mVODPackageLabel.setVisibility(View.GONE);

            Resource tileResouce = movie.getTilePictureResource();
            // Cleared first so a recycled holder doesn't keep the previous poster when the new
            // movie has no tile or URL.
            holder.mVODImage.setImageDrawable(null);
            if (tileResouce != null) {
                String tileUrl = Utils.Image.getDefaultImageUrl(tileResouce);
                if (tileUrl != null) {
                    holder.mVODImage.setImageURI(Uri.parse(tileUrl));
                }
            }

        }
    }
}
