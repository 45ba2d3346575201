/*
 * Shows the episodes of a series as a grid, with one tab button per season, and loads each
 * season's episodes through a custom Loader that caches them by season index. The movie travels in
 * the fragment arguments as JSON, is parsed in onCreate, and then feeds the loader that
 * onActivityCreated starts. Each loader result replaces the episode list, refreshes the adapter
 * and resizes the grid. Tapping a tab points the loader at that season and forces a load. Tapping
 * an episode either requests an HLS URL and hands a player intent to CommandPlayContent, or, when
 * the series is neither free nor bought, sends an ACTION_VIEW intent with the purchase URL.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Asset;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.ShareInfo;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.CommandPlayContent;
import com.zenlera.domrutv.ui.commands.ContentExecutor;
import com.zenlera.domrutv.ui.dialogs.SharedDialogFragment;
import com.zenlera.core.utils.platform.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Серии в фильме
 */
public class SerialsFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Movie>>, ContentExecutor {

    /**
     * One loader id is used everywhere: initLoader, both getLoader lookups, and onCreateLoader,
     * which builds a loader only for this id.
     */
    public static final int SERIES_LOADER_ID = 1;
    public static final String EPISODE_ID = "id";
    public static final String EPISODE_INDEX = "index";
    public static final String EPISODE_SEASON_ID = "season_id";
    public static final String EPISODE_SEASON_INDEX = "season_index";
    public static final String EPISODE_SERIES_ID = "mSerial";
    private GridView mGridSerials;
    private LinearLayout mTabsSerials;
    private SerialsAdapter mAdapter;
    private ProgressBar mProgressBarWait;
    private DisplayMetrics metrics;
    /**
     * The adapter reads this field directly, so the grid always reflects whatever list it holds at
     * that moment; onLoadFinished swaps in a new list.
     */
    private List<Movie> mEpisodes = new ArrayList<>();
    /**
     * Screen density, used to turn dp values into pixels for tab padding and grid sizing.
     */
    private float scale;
    /**
     * Together with tableUportI, this selects the tablet-landscape branch of setGridHeight, which
     * subtracts side panels from the width.
     */
    private boolean tableUI;
    private boolean tableUportI;
    private List<Movie.Seasons> mSeasons;
    private boolean tabInitialized = false;
    /**
     * This is a tab position (index into mSeasons), not a season number; it starts at 0 so the
     * first tab is highlighted, while the loader separately starts at season index 1.
     */
    private int mCurrentSelectedSeason = 0;
    private Movie mMovie;

    /**
     * Delegates to the constructor, which stores the movie in the arguments.
     */
    public static SerialsFragment newInstance(Movie mMovie) {
        SerialsFragment fragment = new SerialsFragment(mMovie);

        return fragment;
    }

    /**
     * The movie goes into the arguments, so a fragment that the system recreates through the
     * no-argument constructor has it too.
     */
    public SerialsFragment(Movie movie) {
        Bundle args = new Bundle();
        args.putString("movie", new Gson().toJson(movie));
        setArguments(args);
    }

    public SerialsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader is created here, after onCreate has parsed mMovie, because onCreateLoader
        // passes mMovie to SeriesLoader; its onStartLoading then triggers the first fetch.
        getLoaderManager().initLoader(SERIES_LOADER_ID, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Gson round trip gives this fragment its own Movie object, rebuilt from the JSON
        // string.
        mMovie = new Gson().fromJson(getArguments().getString("movie"), Movie.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_serials, container, false);

        tableUI = this.getResources().getBoolean(R.bool.tablet_ui);
        tableUportI = this.getResources().getBoolean(R.bool.tablet_ui_port);

        metrics = new DisplayMetrics();
        // The widthPixels read here are what setGridHeight uses to work out how many columns fit.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        scale = metrics.density;

        Logger.i("scale:", String.valueOf(scale));

        mGridSerials = (GridView) rootView.findViewById(R.id.grid_serials);
        mTabsSerials = (LinearLayout) rootView.findViewById(R.id.tab_serials);
        mProgressBarWait = (ProgressBar) rootView.findViewById(R.id.progressBarWait);

        mGridSerials.setOnItemClickListener(itemClickListener());

        mAdapter = new SerialsAdapter(getActivity());
        mGridSerials.setAdapter(mAdapter);

        // Resetting the flag lets setTabSerials rebuild the tabs in this freshly inflated view,
        // for example after the view is recreated.
        tabInitialized = false;
        setTabSerials();
        // Sized with the current adapter count, which may still be zero; that gives one row until
        // onLoadFinished recalculates.
        setGridHeight();

        return rootView;
    }

    /**
     * Пользователь может смотреть видео из данного ассета?
     */
    private boolean canWatchVideo(Asset asset) {
        // The series counts as watchable when it is free or when the purchase manager reports its
        // id as bought.
        return asset.isFreeAsset() ||
                App.getManagers().purchaseManager().isPurchase(asset.id);
    }

    private AdapterView.OnItemClickListener itemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playEpisode(position);
            }
        };
    }

    private void playEpisode(int position) {

        // Access is checked against the series as a whole, not against the tapped episode.
        if (canWatchVideo(mMovie)) {

            // When haveAccess returns false, nothing happens on tap.
            if (App.haveAccess(getActivity(), true)) {
                final Movie episode = mEpisodes.get(position);
                // The request is asynchronous, and only a success listener is passed, so playback
                // starts only if and when the URL arrives.
                App.getApi().requestHlsURL(episode, new Response.Listener<Url>() {

                    @Override
                    public void onResponse(Url response) {
                        playVideo(response.url, episode.title, episode.id);

                    }
                });
            }
        } else {
            // Buying opens the purchase URL for the whole series, not for a single episode.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(App.getDataManager().purchaseAssetUrl(mMovie.id)));
            startActivity(intent);
        }
    }

    public void playFirstEpisode() {
        // Until the first load finishes the list is empty, so this does nothing.
        if (mEpisodes != null && mEpisodes.size() > 0) {
            playEpisode(0);
        }
    }

    public void shareFirstEpisode() {
        if (mEpisodes != null && mEpisodes.size() > 0) {
            // The share uses the series title but the first episode's id.
            ShareInfo info = new ShareInfo(ShareInfo.ShareType.VOD, mMovie.title, mEpisodes.get(0).id);
            SharedDialogFragment dialogFragment = new SharedDialogFragment(info);
            dialogFragment.setStyle(0, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialogFragment.show(getFragmentManager(), "share");
        }
    }

    private void playVideo(String path, String name, long episodeID) {

        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);

        intent.putExtra("path", path);
        intent.putExtra("name", name);
        intent.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.EPISODE);
        // The "id" extra carries the series id, while "series_id" carries the episode id.
        intent.putExtra("id", mMovie.id);
        intent.putExtra("series_id", episodeID);
        intent.putExtra("dorsafen_content_id", mMovie.er_dorsafen_content_id);

        // This fragment is passed as the command's ContentExecutor, whose playVideo(Intent) below
        // starts an activity for result.
        CommandPlayContent command = new CommandPlayContent(this, App.getDataManager(), intent, mMovie.getAgeRating());
        command.execute();
    }

    private void setTabSerials() {
        // Tabs are built at most once per view, and only if the movie has a season
        // list. Tab i stands for mSeasons.get(i).
        if (!tabInitialized && (mMovie != null && mMovie.tv_series_seasons != null)) {
            mSeasons = mMovie.tv_series_seasons;

            // Captured as final so every click listener loops over the same tab count.
            final int countSeasons = mSeasons.size();
            // Clearing first keeps child i of the tab container equal to tab i, which the click
            // handler relies on.
            mTabsSerials.removeAllViews();

            for (int i = 0; i < countSeasons; i++) {
                Button button = new Button(getActivity());

                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                if (i == mCurrentSelectedSeason)
                    button.setBackgroundResource(R.drawable.back_tab_serials_selected);
                else
                    button.setBackgroundResource(R.drawable.back_tab_serials);

                // 16 dp of horizontal padding, for example 32 px at density 2.0.
                button.setPadding((int) (16 * scale), 0, (int) (16 * scale), 0);
                button.setTextColor(getResources().getColor(R.color.menu_text));
                // The label shows the season's own index field, not its tab position.
                button.setText("Сезон " + mSeasons.get(i).index);


                final int finalI = i;
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected does not reload.
                        if (mCurrentSelectedSeason != finalI) {
                            mCurrentSelectedSeason = finalI;

                            for (int i = 0; i < countSeasons; i++)
                                mTabsSerials.getChildAt(i).setBackgroundResource(R.drawable.back_tab_serials);

                            mTabsSerials.getChildAt(mCurrentSelectedSeason).setBackgroundResource(R.drawable.back_tab_serials_selected);

                            // The loader gets the season's index, not the tab position; for
                            // example, tab 0 whose season index is 1 loads season 1.
                            showSeason(mSeasons.get(finalI).index);

                            // The list was just cleared, so this shrinks the grid to one row until
                            // onLoadFinished resizes it.
                            setGridHeight();
                        }
                    }
                });

                mTabsSerials.addView(button);

            }
            tabInitialized = true;
        }
    }

    private void showSeason(long seasonIndex) {
        // The old season's episodes disappear at once while the new season loads.
        mEpisodes.clear();
        mAdapter.notifyDataSetInvalidated();

        // getLoaderManager is only used while attached; the cast relies on onCreateLoader having
        // built a SeriesLoader.
        if (isAdded()) {
            Loader<List<Movie>> loader = getLoaderManager().getLoader(SERIES_LOADER_ID);
            ((SeriesLoader) loader).setIndex(seasonIndex);
        }
        loadResults();
    }

    private void loadResults() {
        // The spinner is hidden again only in onLoadFinished, and only for non-null data.
        mProgressBarWait.setVisibility(View.VISIBLE);

        if (isAdded()) {
            Loader loader = getLoaderManager().getLoader(SERIES_LOADER_ID);

            // forceLoad reaches SeriesLoader.loadBackground; a cache hit delivers at once,
            // otherwise a network request is made.
            if (loader != null)
                loader.forceLoad();
        }
    }

    private void setGridHeight() {
        int count = mGridSerials.getAdapter().getCount();
        int countInColumn;

        int newHeight;

        if (tableUI && !tableUportI) {
            // Columns equal the width minus two 270 px panels, in dp, minus 32 dp, divided by 90
            // dp per cell; for example 2560 px at density 2 gives (1010 - 32) / 90 = 10.
            countInColumn = (int) (((metrics.widthPixels - 270 - 270) / scale - 32) / 90);
        } else {
            // For example 1080 px at density 3 gives (360 - 32) / 90 = 3.64, truncated to 3
            // columns.
            countInColumn = (int) ((metrics.widthPixels / scale - 32) / 90);
        }

        // Rows are count divided by columns, rounded up, with a minimum of one; for example 7
        // episodes in 3 columns gives 7 % 3 = 1, so 3 rows.
        if (count <= countInColumn) {
            newHeight = 1;
        } else if ((count % countInColumn) > 0) {
            newHeight = (count / countInColumn) + 1;
        } else {
            newHeight = count / countInColumn;
        }

        // The cast requires the grid to sit inside a RelativeLayout in fragment_serials.
        RelativeLayout.LayoutParams gridLayoutParams = (RelativeLayout.LayoutParams) mGridSerials.getLayoutParams();
        // Each row is 88 dp, truncated to pixels before multiplying; for example density 3 and 3
        // rows gives 264 × 3 = 792 px.
        gridLayoutParams.height = (int) (88 * scale) * newHeight;
        mGridSerials.setLayoutParams(gridLayoutParams);
    }

    // LoaderCallback
    @Override
    public Loader<List<Movie>> onCreateLoader(int id, Bundle args) {
        return id == SERIES_LOADER_ID ? new SeriesLoader(getActivity(), mMovie) : null;
    }

    @Override
    public void onLoadFinished(Loader<List<Movie>> loader, List<Movie> data) {
        if (data != null) {
            // The copy matters because showSeason later calls clear() on mEpisodes; clearing the
            // loader's list itself would empty its cached season.
            mEpisodes = new ArrayList<>(data);
            mAdapter.notifyDataSetChanged();
            mProgressBarWait.setVisibility(View.GONE);
            setGridHeight();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Movie>> loader) {

    }

    private class SerialsAdapter extends BaseAdapter {
        private final Context mContext;
        private LayoutInflater mInflater;

        public SerialsAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mEpisodes.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the episode.
            return position;
        }

        @Override
        public long getItemId(int id) {
            // The item id is taken from the episode's hashCode.
            return mEpisodes.get(id).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            ViewHolder holder;

            // Views are inflated and cached in a ViewHolder tag only for new rows; recycled rows
            // reuse the tag.
            if (v == null) {
                mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = mInflater.inflate(R.layout.grid_serials_item, null);

                holder = new ViewHolder();
                holder.img = (ImageView) v.findViewById(R.id.grid_serials_img);
                holder.name = (TextView) v.findViewById(R.id.grid_serials_name);
                v.setTag(holder);
            } else
                holder = (ViewHolder) v.getTag();

            Movie episode = mEpisodes.get(position);

            holder.name.setText("Серия " + episode.tv_series_episode.index);
            Resource resource = episode.getResourceByCategory("preview");
            // Without a "preview" resource, no image load is requested for this row.
            if (resource != null) {

                String resUrl = App.getDataManager().getResourceURL(resource);
                ImageLoader.getInstance().displayImage(resUrl, holder.img);
            }

            return v;
        }
    }

    /**
     * Loads asynchronously through a Volley callback instead of a background thread, and keeps
     * each season's list in season_cache for as long as it is not reset.
     */
    private static class SeriesLoader extends Loader<List<Movie>> {

        private Movie mSerial;

        private long index;
        /**
         * Null until the first response arrives; onReset clears it and sets it back to null.
         */
        private Map<Long, List<Movie>> season_cache;

        public SeriesLoader(Context context, Movie serial) {
            super(context);
            init(serial);
        }

        public void init(Movie serial) {
            mSerial = serial;
            // Season index 1 is loaded until setIndex changes it.
            index = 1;
        }

        public void setIndex(long index) {
            this.index = index;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();

            // Every start triggers a load; seasons already cached are delivered immediately.
            forceLoad();
        }

        @Override
        protected void onForceLoad() {
            loadBackground();
        }

        @Override
        protected void onReset() {
            super.onReset();

            if (season_cache != null)
                season_cache.clear();

            season_cache = null;
        }

        private void loadBackground() {
            if (season_cache != null) {
                if (season_cache.get(index) != null) {
                    deliverResult(season_cache.get(index));
                    return;
                }

            }

            // The index is captured so the response is cached under the season it was requested
            // for; if the user switched seasons meanwhile, the result is cached but not delivered.
            final long requestIndex = index;
            // The request for one season's episodes comes from mSerial.getSeries.
            App.getApi().requestMoviesInfo(mSerial.getSeries(requestIndex), new Response.Listener<Movie.Movies>() {

                @Override
                public void onResponse(Movie.Movies response) {
                    if (season_cache == null) season_cache = new HashMap<>();
                    List<Movie> series = response.collection;
                    season_cache.put(requestIndex, series);
                    if (requestIndex == index)
                        deliverResult(series);
                }
            });
        }
    }


    /**
     * Caches a grid row's image and title views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public ImageView img;
        public TextView name;
    }

    @Override
    public void playVideo(Intent intent) {
        // ContentExecutor callback; starts the given player intent for result with request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void playStream(Intent intent) {

    }

    @Override
    public void showVodCard(long id) {

    }

    @Override
    public void showEpgCard(long id) {

    }

    @Override
    public void dialogCanceled() {

    }

    @Override
    public FragmentManager fragmentManager() {
        // Gives the command access to this fragment's FragmentManager.
        return getFragmentManager();
    }
}
