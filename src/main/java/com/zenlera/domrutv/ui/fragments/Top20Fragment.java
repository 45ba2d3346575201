/*
 * Shows one VOD section's movies as a list sorted by IMDb or Kinopoisk rating, with a button for
 * each sort. onCreate reads the section type, sort type, combined flag and package id from the
 * arguments and hands them to the view model, using IMDb sorting when no sort was given.
 * onCreateView binds the views, registers the fragment as the model's view and attaches the
 * adapter. After that the model drives the screen through the ITop20View callbacks: setList fills
 * the adapter, setSelectedTab marks a button, setProgressBarState switches between the spinner and
 * the list, and showVod opens a movie. Row and button taps are forwarded to the model.
 */
package com.zenlera.domrutv.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.interfaces.ITop20View;
import com.zenlera.domrutv.ui.fragments.models.Top20Model;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class Top20Fragment extends BaseFragment<ITop20View, Top20Model> implements ITop20View {

    /**
     * Argument keys used by the factories and read back in onCreate.
     */
    private static final String SORT_TYPE = "section_sort";
    private static final String SECTION_TYPE = "vod_top_type";
    /**
     * COMBINED is public so callers can add the flag to the arguments themselves; neither factory
     * sets it, and getBoolean returns false when it is missing.
     */
    public static final String COMBINED = "combined";

    @InjectView(R.id.topView) ListView mListView;
    @InjectView(R.id.buttonIMDB) Button mButtonIMDB;
    @InjectView(R.id.buttonKinopoisk) Button mButtonKinopoisk;
    @InjectView(R.id.textView) TextView mTextView;
    @InjectView(R.id.progressBarWait) ProgressBar progressBarWait;

    private VODFragment.TYPE mType;
    /**
     * The adapter is created with the fragment, so its items outlive a view rebuild and are
     * attached again to the new list in onCreateView.
     */
    private Top20Adapter mAdapter = new Top20Adapter();
    private boolean mIsCombined  = false;


    /**
     * This factory stores no sort type, so onCreate falls back to IMDB_RATING.
     */
    public static Top20Fragment getInstance(VODFragment.TYPE type){

        Top20Fragment fragment = new Top20Fragment();
        Bundle args = new Bundle();
        args.putSerializable(SECTION_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static Top20Fragment getInstance(VODFragment.TYPE type,
                                            SearchParameters.SortType sort){

        Top20Fragment fragment = new Top20Fragment();
        Bundle args = new Bundle();
        args.putSerializable(SECTION_TYPE, type);
        args.putSerializable(SORT_TYPE, sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<Top20Model> getViewModelClass() {
        return Top20Model.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment expects its arguments to be set, as both factories do; a fragment created
        // without them would fail on these reads.
        mType = (VODFragment.TYPE) getArguments().getSerializable(SECTION_TYPE);
        SearchParameters.SortType sortType = (SearchParameters.SortType) getArguments().getSerializable(SORT_TYPE);
        mIsCombined = getArguments().getBoolean(COMBINED);
        // "asset_type" is not set by either factory, so the package id is an empty string unless a
        // caller added it.
        String packageId = getArguments().getString("asset_type", "");

        if(sortType == null) {
            sortType = SearchParameters.SortType.IMDB_RATING;
        }
        getViewModel().setSearchParameters(sortType, packageId, mType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The combined layout is inflated in every case; the combined flag only changes the text
        // colour in initView.
        View view = inflater.inflate(R.layout.fragment_top20_combined, container, false);

        // Injection has to come before every use of the bound fields below, because mListView and
        // the buttons stay null until it runs.
        ButterKnife.inject(this, view);

        setModelView(this);

        mListView.setAdapter(mAdapter);

        initView();

        return view;
    }

    private void initView(){

        // Skips styling when the fragment is not attached to an activity.
        if(!this.isAdded()){ return; }

        if(mIsCombined){
            // Opaque white, as an ARGB int.
            mTextView.setTextColor(0xFFFFFFFF);
        }
    }

    private String getScreenName(){

        // Section types not listed in the switch give an empty screen name for the analytics hits.
        String name = "";
        switch (mType){
            case COMPILATIONS:
                name = getString(R.string.compilations_screen);
                break;
            case FILMS:
                name = getString(R.string.films_screen);
                break;
            case CARTOON:
                name = getString(R.string.cartoons_screen);
                break;
            case SERIAL:
                name = getString(R.string.serials_screen);
                break;
        }
        return name;
    }

    @OnItemClick(R.id.topView)
    void onItemClick(int position){

        // The list's adapter is mAdapter, so the cast holds, and the position comes straight from
        // the item-click listener.
        Movie movie = ((Top20Adapter) mListView.getAdapter()).getItem(position);

        getViewModel().select(movie);

    }

    @Optional
    @OnClick(R.id.buttonKinopoisk)
    void onClickKinopoisk(){

        // The analytics hit goes out before the model is asked to switch to Kinopoisk sorting.
        Utils.GA.gaSendHit(getScreenName(), "kinopoisk click");

        getViewModel().switchSortType(SearchParameters.SortType.KINOPOISK_RATING);

    }

    @Optional
    @OnClick(R.id.buttonIMDB)
    void onClickIMDB(){

        Utils.GA.gaSendHit(getScreenName(), "imdb click");

        getViewModel().switchSortType(SearchParameters.SortType.IMDB_RATING);

    }

    private void setSelected(SearchParameters.SortType type){

        // Any sort type other than IMDB_RATING selects the Kinopoisk button, so exactly one of the
        // two buttons is selected.
        boolean isIMDB = (type == SearchParameters.SortType.IMDB_RATING);

        mButtonIMDB.setSelected(isIMDB);
        mButtonKinopoisk.setSelected(!isIMDB);
    }

    @Override
    public void setList(List<Movie> list, Compilation.CompilationList compilations) {

        // A null or empty list changes nothing, so the previous rows and list height stay.
        if(list!=null && !list.isEmpty()){

            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            float scale = getActivity().getResources().getDisplayMetrics().density;

            // Row height is the tile dimension in pixels plus 33dp converted to pixels. For
            // example, with density 2.0 and a 200px tile, each row is 200 + 66 = 266px.
            int height = (int) (getResources().getDimension(R.dimen.vod_tile_height) + 33.f * scale);

            // The list is made tall enough to lay out every row at once; ten movies at 266px give
            // 2660px.
            params.height = list.size() * height;
            mListView.setLayoutParams(params);
            mAdapter.setItems(list, compilations);
        }
    }

    /**
     * The adapter is an inner class so getView can reach the fragment's activity for its inflater.
     */
    public class Top20Adapter extends BaseAdapter {

        private List<Movie> mMovies = new ArrayList<>();
        private Compilation.CompilationList mCompilations = new Compilation.CompilationList();

        /**
         * Both lists are emptied and refilled in place, so the adapter keeps its own lists
         * separate from the caller's.
         */
        public void setItems(List<Movie> movies, Compilation.CompilationList compilations){
            mMovies.clear();
            mMovies.addAll(movies);

            mCompilations.clear();
            mCompilations.addAll(compilations);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mMovies.size();
        }

        @Override
        public Movie getItem(int position) {
            return mMovies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the movie's hashCode, so equal movies share an id and unequal ones may
            // collide.
            return mMovies.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Movie movie = getItem(position);

            ViewHolder holder;

            // A new row is inflated and given a holder only when there is no recycled view;
            // otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                LayoutInflater inflater = Top20Fragment.this.getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.list_item_stream_movie, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int color = App.getInstance().getBaseContext().getResources().getColor(R.color.background_light);
            holder.mContainer.setBackgroundColor(color);


            // The second title line is always hidden in this list.
            holder.mVODTitle2.setVisibility(View.GONE);
            holder.mVODTitle.setText(movie.title);

            String str = movie.getShortNoteInfo();
            String duration = movie.getDuration();

            holder.mVODNote.setText(str);
            // Empty note and duration strings hide their views instead of leaving blank space.
            holder.mVODNote.setVisibility(str.equals("") ? View.GONE : View.VISIBLE);
            holder.mVODDuration.setText(duration);
            holder.mVODDuration.setVisibility(duration.equals("") ? View.GONE : View.VISIBLE);

            String strImdb = movie.getIMBDRating();
            String strKino = movie.getKinopoiskRating();

            // A rating is shown only when its string is not empty, so a movie can show one rating,
            // both or neither.
            holder.mVODRatingImdb.setVisibility(strImdb.equals("") ? View.GONE : View.VISIBLE);
            holder.mVODRatingKino.setVisibility(strKino.equals("") ? View.GONE : View.VISIBLE);

            holder.mVODRatingImdb.setText(strImdb);
            holder.mVODRatingKino.setText(strKino);

            Resource resource = movie.getTilePictureResource();
            // The old poster is cleared so a movie without a usable URL shows nothing
            // instead of a stale picture.
            holder.mVODImage.setImageDrawable(null);
            if (resource != null) {
                String url = Utils.Image.getVodImageUrl(resource);
                if (url != null) {
                    // The poster is only set when a URL can be built.
                    holder.mVODImage.setImageURI(Uri.parse(url));
                }
            }

            // The badge is hidden first because a recycled row may still show the previous movie's
            // badge. It is shown only for a non-adult movie whose compilation is found by
            // rootAssetId among the compilations passed to setItems.
            holder.mVODPackageLabel.setVisibility(View.GONE);
            if (movie.includedInCompilation() && !movie.isAdult()) {

                Compilation compilation = mCompilations.getCompilationById(movie.rootAssetId);
                if(compilation != null){
                    holder.mVODPackageLabel.setVisibility(View.VISIBLE);
                    resource = compilation.getBadgeResource();

                    // The old badge image is cleared so a compilation without a badge URL shows an
                    // empty badge, not a stale one.
                    holder.mVODPackageLabel.setImageDrawable(null);

                    if (resource != null) {
                        String url = Utils.Image.getBadgeImageUrl(resource);
                        if (url != null) {
                            holder.mVODPackageLabel.setImageURI(Uri.parse(url));
                        }
                    }
                }
            }

            return convertView;
        }
    }

    /**
     * The holder is static and gets its fields filled by ButterKnife in its constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.stream_container) RelativeLayout mContainer;

        @InjectView(R.id.vod_card_title) TextView mVODTitle;
        @InjectView(R.id.vod_card_title2) TextView mVODTitle2;
        @InjectView(R.id.vod_card_note) TextView mVODNote;
        @InjectView(R.id.vod_card_duration) TextView mVODDuration;
        @InjectView(R.id.vod_card_rating_imdb) TextView mVODRatingImdb;
        @InjectView(R.id.vod_card_rating_kino) TextView mVODRatingKino;

        @InjectView(R.id.vod_card_label_18) TextView mVODLabel18;
        @InjectView(R.id.vod_card_label_hd) TextView mVODLabelHD;

        @InjectView(R.id.assetPosterPackageLabel) SimpleDraweeView mVODPackageLabel;
        @InjectView(R.id.assetPosterImage) SimpleDraweeView mVODImage;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void setSelectedTab(SearchParameters.SortType sortType) {
        setSelected(sortType);
    }

    @Override
    public void showVod(Movie movie, SearchParameters.SortType sortType) {

        // The analytics label depends on the current sort type: IMDB_RATING reports an IMDb card
        // click and any other type a Kinopoisk card click.
        if(sortType == SearchParameters.SortType.IMDB_RATING) {
            Utils.GA.gaSendHit(getScreenName(), "imdb card click", null, movie.id);
        } else {
            Utils.GA.gaSendHit(getScreenName(), "kinopoisk card click", null, movie.id);
        }
        // The movie's id, root asset id and age rating are passed on to showVodAsset.
        showVodAsset(movie.id, movie.rootAssetId, movie.getAgeRating());
    }

    @Override
    public void setProgressBarState(boolean state) {

        // The spinner and the list are never visible at the same time.
        progressBarWait.setVisibility(state ? View.VISIBLE : View.GONE);
        mListView.setVisibility(!state ? View.VISIBLE : View.GONE);
    }
}
