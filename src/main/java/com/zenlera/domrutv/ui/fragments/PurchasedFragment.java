/*
 * Lists the user's purchased movies and hands the chosen one back to the calling activity.
 * onActivityCreated starts loader PURCHASE_LOADER_ID. On start, PurchaseLoader takes the purchased
 * asset ids from the purchase manager, requests their movie details through App.getApi(), and
 * delivers the returned collection. onLoadFinished swaps that list into mPurchaseMovies, which
 * PurchaseAdapter reads for every row, and replaces the progress bar with the list. A click puts
 * the movie id and age rating into the activity result and finishes the activity.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PurchasedFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Movie>> {
    /**
     * Extra keys of the result intent set on an item click. The receiving activity reads the movie
     * id and age rating under these names.
     */
    public static final String ASSET_ID_PARAM = "asset_id";
    public static final String AGE_RATING_PARAM = "level";
    /**
     * onCreateLoader builds a loader only for this id and returns null for any other.
     */
    private static final int PURCHASE_LOADER_ID = 1;
    ListView mListView;
    ProgressBar mProgressBarWait;
    private DataManager mDataManager = App.getDataManager();
    /**
     * Replaced wholesale by each loaded list. The adapter reads this field directly, so
     * notifyDataSetChanged after the swap is what keeps the rows in step with it.
     */
    private List<Movie> mPurchaseMovies = new ArrayList<Movie>();
    private PurchaseAdapter mAdapter = new PurchaseAdapter();

    public static PurchasedFragment getInstance() {
        PurchasedFragment purchasedFragment = new PurchasedFragment();
        return purchasedFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Loader<List<Movie>> onCreateLoader(int id, Bundle args) {
        Loader<List<Movie>> loader = null;
        if (id == PURCHASE_LOADER_ID) {
            loader = new PurchaseLoader(getActivity());
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<Movie>> loader, List<Movie> data) {
        // A null result keeps the previous list but still reveals the list view.
        if (data != null) {
            mPurchaseMovies = data;
        }
        mProgressBarWait.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLoaderReset(Loader<List<Movie>> loader) {
        // The list is hidden and the progress bar shown again until new data arrives.
        mProgressBarWait.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mPurchaseMovies directly, which holds because the adapter
                // serves rows from the same list.
                Movie asset = mPurchaseMovies.get(position);
                if (asset != null) {
                    // A channel package sets no result, yet the activity still finishes. The
                    // caller then gets whatever result was set before, which by default is
                    // canceled.
                    if (!asset.isPackageOfChannels()) {
                        if (asset != null) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra(ASSET_ID_PARAM, asset.id);
                            intent.putExtra(AGE_RATING_PARAM, asset.getAgeRating());
                            getActivity().setResult(getActivity().RESULT_OK, intent);
                        }
                    }
                }
                // Runs on every click, including null or package items.
                getActivity().finish();
            }
        };
    }

    private void loadResults() {
        // Does nothing while the fragment is not added. A loader that has not been initialized is
        // left alone rather than created.
        if (isAdded()) {
            Loader loader = getLoaderManager().getLoader(PURCHASE_LOADER_ID);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        mListView = (ListView) view.findViewById(R.id.listView);
        mProgressBarWait = (ProgressBar) view.findViewById(R.id.progressBarWait);

        mListView.setOnItemClickListener(itemClick());
        mListView.setAdapter(mAdapter);
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On the first init the loader manager calls onCreateLoader with these null args, and
        // later inits reuse the existing loader.
        getLoaderManager().initLoader(PURCHASE_LOADER_ID, null, this);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById. getView
     * fills only some of these fields.
     */
    private static class ViewHolder {

        private TextView mVODTitle;
        private TextView mVODTitle2;
        private TextView mVODNote;
        private TextView mVODRatingImdb;
        private TextView mVODRatingKino;
        private TextView mVODLabel18;
        private TextView mVODLabelHD;
        private ImageView mVODImage;
        private ImageView mFavImage;
    }

    private class PurchaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPurchaseMovies.size();
        }

        @Override
        public Object getItem(int position) {
            return mPurchaseMovies.get(position);
        }

        @Override
        public long getItemId(int i) {
            // The id comes from the movie's hashCode rather than from its position.
            return mPurchaseMovies.get(i).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Movie movie = (Movie) getItem(position);
            View rowView = convertView;
            ViewHolder holder;
            // A fresh row is inflated and its views are looked up once. Recycled rows reuse the
            // holder stored in their tag.
            if (rowView == null) {
                rowView = getActivity().getLayoutInflater().inflate(R.layout.list_item_favorite, parent, false);
                holder = new ViewHolder();
                holder.mVODTitle = (TextView) rowView.findViewById(R.id.vod_card_title);
                holder.mVODTitle2 = (TextView) rowView.findViewById(R.id.vod_card_title2);
                holder.mVODNote = (TextView) rowView.findViewById(R.id.vod_card_note);
                holder.mVODRatingImdb = (TextView) rowView.findViewById(R.id.vod_card_rating_imdb);
                holder.mVODRatingKino = (TextView) rowView.findViewById(R.id.vod_card_rating_kino);
                holder.mVODLabel18 = (TextView) rowView.findViewById(R.id.vod_card_label_18);
                holder.mVODLabelHD = (TextView) rowView.findViewById(R.id.vod_card_label_hd);
                holder.mVODImage = (ImageView) rowView.findViewById(R.id.ester_item_img);
                holder.mFavImage = (ImageView) rowView.findViewById(R.id.vod_card_fav_image);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            // The favorite marker is visible only when the favorite manager lists this movie's id.
            if (App.getManagers().favoriteManager().isFavorite(movie.id)) {
                holder.mFavImage.setVisibility(View.VISIBLE);
            } else {
                holder.mFavImage.setVisibility(View.GONE);
            }
            holder.mVODTitle.setText(movie.title);
            holder.mVODNote.setText(movie.getNoteInfo());
            holder.mVODRatingImdb.setText(movie.getIMBDRating());
            holder.mVODRatingKino.setText(movie.getKinopoiskRating());
            holder.mVODLabelHD.setText(movie.getTrait());

            Resource tile = movie.getTilePictureResource();
            // The old image is cleared first so a recycled row does not keep the previous movie's
            // picture while the new one loads or when this movie has no tile.
            holder.mVODImage.setImageDrawable(null);
            if (tile != null) {
                String url = mDataManager.getResourceURL(tile);
                ImageLoader.getInstance().displayImage(url, holder.mVODImage);
            }
            return rowView;
        }
    }

    private static class PurchaseLoader extends Loader<List<Movie>> {
        public PurchaseLoader(Context context) {
            super(context);

        }

        @Override
        protected void onStartLoading() {
            // Every start of the loader issues a new request, so each time the loader starts again
            // the purchases are reloaded.
            super.onStartLoading();
            forceLoad();
        }

        @Override
        protected void onForceLoad() {
            // Loading is handed to loadBackground, which returns after issuing the request; the
            // result arrives later through its listener.
            loadBackground();
        }

        void loadBackground() {
            // The ids of all purchased assets go out in one request. The reply's collection
            // becomes the loader result that onLoadFinished receives.
            long[] assets = App.getManagers().purchaseManager().assetsArray();
            App.getApi().requestMoviesInfo(assets, new Response.Listener<Movie.Movies>() {
                @Override
                public void onResponse(Movie.Movies response) {
                    deliverResult(response.collection);
                }
            });

        }
    }
}
