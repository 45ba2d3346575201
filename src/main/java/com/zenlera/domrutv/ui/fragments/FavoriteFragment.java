/*
 * Shows the user's favorite movies as a list, lets rows be swiped away with an undo option, and
 * returns a tapped movie to the calling activity. FavoritesLoader fetches the list in one API call
 * and hands it to onLoadFinished, which swaps it into mFavorites; FavoritesAdapter reads that
 * field directly on every call. Swiped movies are removed from mFavorites at once but kept in
 * mRemoved until onPause, where each id goes to the favorite manager's removeRequest, so an undo
 * before then costs no request. The widgets must exist before the loader is started: onCreateView
 * finds them, onViewCreated attaches the adapter, and onActivityCreated starts the loader.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.timroes.swipetodismiss.SwipeDismissList;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Movie>> {

    /**
     * Intent extra key under which the tapped movie's id is returned to the calling activity.
     */
    public static final String ASSET_ID_PARAM = "schedule_id";

    /**
     * Intent extra key under which the tapped movie's age rating is returned.
     */
    public static final String AGE_RATING_PARAM = "level";

    private static final int FAVORITE_LOADER_ID = 1;
    /**
     * Sent with 0L as the range arguments of requestFavorites; the loader makes only this one call
     * and never asks for a further page.
     */
    private static final int OVER_NINE_THOUSAND = 9999;

    private DataManager mDataManager = App.getDataManager();
    /**
     * Backing list of the adapter: onLoadFinished replaces it with the loader's list, and swipe
     * and undo change it in place.
     */
    private List<Movie> mFavorites = new ArrayList<>();
    /**
     * Movies swiped away whose removal has not been sent yet; undo takes a movie back out, so an
     * undone swipe never reaches removeRequest.
     */
    private List<Movie> mRemoved = new ArrayList<>();
    SwipeDismissList swipeDismissList;
    private FavoritesAdapter mAdapter = new FavoritesAdapter();
    ListView mListView;
    ProgressBar mProgressBarWait;

    public FavoriteFragment() {

    }

    public static FavoriteFragment getInstance() {
        FavoriteFragment favoriteFragment = new FavoriteFragment();
        return favoriteFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is cleared before the pending removals are flushed.
        App.getManagers().favoriteManager().setFavoriteManagerListener(null);
        // Removals are sent only here, not at swipe time, so an undo can cancel one for as long as
        // the fragment stays resumed.
        for (Movie movie : mRemoved) {
            App.getManagers().favoriteManager().removeRequest(movie.id);
        }
        mRemoved.clear();
        // Drops the pending undo, so an undo after the flush cannot reinsert a movie already
        // passed to removeRequest.
        swipeDismissList.discardUndo();
    }

    /**
     * Only FAVORITE_LOADER_ID gets a loader; any other id yields null.
     */
    @Override public Loader<List<Movie>> onCreateLoader(int id, Bundle args) {
        if (id == FAVORITE_LOADER_ID) {
            return new FavoritesLoader(getActivity());
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.favorite_screen);
    }

    @Override public void onLoadFinished(
        Loader<List<Movie>> loader, List<Movie> data) {
        // A null result keeps the list already shown instead of clearing it.
        if (data != null) {
            mFavorites = data;
        }
        // remove the wait progress bar from the view
        mProgressBarWait.setVisibility(View.GONE);
        // show the list in any event
        mListView.setVisibility(View.VISIBLE);
        // notify the list view
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the spinner and hides the list again, but mFavorites keeps its old contents until the
     * next result.
     */
    @Override public void onLoaderReset(Loader<List<Movie>> loader) {
        mProgressBarWait.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /** Listener for click events in the ListView */
    private AdapterView.OnItemClickListener itemClick() {
        return  new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position indexes mFavorites directly, because the adapter serves rows from the
                // same list with no header rows.
                Movie item = mFavorites.get(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra(ASSET_ID_PARAM, item.id);
                    intent.putExtra(AGE_RATING_PARAM, item.getAgeRating());
                    // The Intent is used only as a result carrying the two extras; finishing this
                    // activity returns them to whoever started it for a result.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        };
    }

    /**
     * Forces a fresh request through the existing loader; it does nothing if the fragment is not
     * added or the loader has not been created by initLoader yet.
     */
    private void loadResults() {
        if(isAdded()) {
            Loader<List<Movie>> loader = getLoaderManager().getLoader(
                    FavoriteFragment.FAVORITE_LOADER_ID);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        // find the view widgets
        mListView = (ListView) view.findViewById(R.id.listView);
        mProgressBarWait = (ProgressBar) view.findViewById(R.id.progressBarWait);
        // set the listener for item clicks
        mListView.setOnItemClickListener(itemClick());

        // On each swipe the movie leaves the visible list at once, is queued in mRemoved and a
        // "Remove" event is tracked; the returned Undoable restores both.
        swipeDismissList = new SwipeDismissList(
                mListView,
                new SwipeDismissList.OnDismissCallback() {
                    @Override
                    public SwipeDismissList.Undoable onDismiss(AbsListView listView, final int position) {
                        // The movie is read before removal, since removing it shifts every later
                        // position.
                        final Movie movie = mAdapter.getMovie(position);
                        mRemoved.add(movie);
                        mAdapter.removeMovie(movie);
                        getAppTracker().send(new HitBuilders.EventBuilder().setCategory(getString(R.string.favorite_screen)).setAction("Remove").build());

                        return new SwipeDismissList.Undoable() {
                            @Override
                            public void undo() {
                                // Puts the movie back at its old index: with [A, B, C], swiping
                                // position 1 leaves [A, C], and undo inserts B at 1, giving [A, B,
                                // C] again.
                                mAdapter.insert(movie, position);
                                mRemoved.remove(movie);
                            }
                            @Override
                            public String getTitle() {
                                // Text shown in the undo bar, e.g. the movie title followed by the
                                // localized "deleted" string.
                                return movie.title +" "+ getActivity().getString(R.string.favorite_deleted);
                            }
                        };
                    }
                });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached here because mListView was only assigned in onCreateView.
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started after the views exist, since onLoadFinished and onLoaderReset touch
        // mProgressBarWait and mListView.
        getLoaderManager().initLoader(FAVORITE_LOADER_ID, null, this);
    }

    /**
     * Plain Loader whose work is asynchronous through the Volley callback rather than a background
     * thread; onStartLoading always forces a new request, so nothing is cached between starts.
     */
    private static class FavoritesLoader extends Loader<List<Movie>> {
        public FavoritesLoader(Context context) {
            super(context);
        }
        @Override protected void onStartLoading() {
            super.onStartLoading();
            forceLoad();
        }
        @Override protected void onForceLoad() {
            loadBackground();
        }
        // load the result in background
        void loadBackground() {
            App.getApi().requestFavorites(0L, OVER_NINE_THOUSAND, new Response.Listener<Movie.Favorites>() {
                @Override
                public void onResponse(Movie.Favorites response) {
                    // deliverResult passes the favorites list on to onLoadFinished through the
                    // LoaderManager.
                    deliverResult(response.favorites);
                }
            });
        }
    }

    /**
     * Keeps no data of its own and reads the outer mFavorites on each call, so replacing that
     * field and calling notifyDataSetChanged is enough to refresh.
     */
    private class FavoritesAdapter extends BaseAdapter {
        private final Object mLock = new Object();

        public FavoritesAdapter() {

        }

        @Override
        public int getCount() {
            return FavoriteFragment.this.mFavorites.size();
        }

        @Override
        public Object getItem(int position) {
            return FavoriteFragment.this.mFavorites.get(position);
        }

        public Movie getMovie(int position) {
            return (Movie) getItem(position);
        }

        /**
         * Insert and remove both change the list under mLock and then notify the ListView outside
         * the lock.
         */
        public void insert(Movie movie, int position) {
            synchronized (mLock) {
                if (FavoriteFragment.this.mFavorites != null) {
                    FavoriteFragment.this.mFavorites.add(position, movie);
                }
            }
            notifyDataSetChanged();
        }

        public boolean removeMovie(Movie movie) {
            boolean result = false;
            synchronized (mLock) {
                if (FavoriteFragment.this.mFavorites != null) {
                    // Removes the first element equal to movie by Movie.equals and reports whether
                    // one was found.
                    result = FavoriteFragment.this.mFavorites.remove(movie);
                }
            }
            notifyDataSetChanged();
            return result;
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from Movie.hashCode, so they are only as distinct as that hash.
            return FavoriteFragment.this.mFavorites.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ViewHolder holder;
            Movie movie = (Movie) getItem(position);
            // A new row is inflated only when there is no view to recycle; its subviews are found
            // once and cached in the tag.
            if (rowView == null) {
                rowView = getActivity().getLayoutInflater().inflate(
                    R.layout.list_item_favorite, parent, false);
                holder = new ViewHolder();

                holder.mVODTitle =      (TextView) rowView.findViewById(R.id.vod_card_title);
                holder.mVODTitle2 =     (TextView) rowView.findViewById(R.id.vod_card_title2);
                holder.mVODNote =       (TextView) rowView.findViewById(R.id.vod_card_note);
                holder.mVODRatingImdb = (TextView) rowView.findViewById(R.id.vod_card_rating_imdb);
                holder.mVODRatingKino = (TextView) rowView.findViewById(R.id.vod_card_rating_kino);
                holder.mVODLabel18 =    (TextView) rowView.findViewById(R.id.vod_card_label_18);
                holder.mVODLabelHD =    (TextView) rowView.findViewById(R.id.vod_card_label_hd);
                holder.mVODImage =  (ImageView) rowView.findViewById(R.id.ester_item_img);
                holder.mFavImage =      (ImageView) rowView.findViewById(R.id.vod_card_fav_image);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            // The favorite marker stays hidden in this list.
            holder.mFavImage.setVisibility(View.GONE);

            // The second title line shows the English title and collapses when there is none; the
            // Russian title is cleared when missing so a recycled row keeps no old text.
            if (movie.eng != null && movie.eng.title != null ) {
                holder.mVODTitle2.setText(movie.eng.title);
                holder.mVODTitle2.setVisibility(View.VISIBLE);
            }
            else {
                holder.mVODTitle2.setVisibility(View.GONE);
            }

            if (movie.rus != null && movie.rus.title != null ) {
                holder.mVODTitle.setText(movie.rus.title);
            }
            else {
                holder.mVODTitle.setText(null);
            }

            holder.mVODNote.setText(movie.getNoteInfo());
            holder.mVODRatingImdb.setText(movie.getIMBDRating());
            holder.mVODRatingKino.setText(movie.getKinopoiskRating());

            Resource tile = movie.getTilePictureResource();
            // Without a tile resource the image is cleared, so a recycled row does not keep the
            // previous movie's picture.
            if(tile != null) {
                String url = mDataManager.getResourceURL(tile);
                ImageLoader.getInstance().displayImage(url, holder.mVODImage);
            }
            else {
                holder.mVODImage.setImageDrawable(null);
            }
            return rowView;
        }
    }

    /**
     * Caches the row's subviews so findViewById runs only once per inflated row.
     */
    private static class ViewHolder {
        private TextView mVODTitle;
        private TextView mVODTitle2;
        private TextView mVODLabel18;
        private TextView mVODLabelHD;
        private TextView mVODNote;
        private ImageView mVODImage;
        private TextView mVODRatingImdb;
        private TextView mVODRatingKino;

        private ImageView mFavImage;
    }
}
