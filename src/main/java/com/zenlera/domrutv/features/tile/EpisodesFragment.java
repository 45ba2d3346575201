/*
 * Shows one tile row of new TV series episodes inside a larger screen, backed by a
 * TileEpisodesModel view model. The fragment is built by newInstance, and onCreate reads the
 * wrapped search parameters and a compilation id from its arguments and hands the id to the model.
 * Each onStart asks the model to search; the model answers through setEpisodeItems with
 * episode/series pairs, which either fill the adapter or hide the row. Play commands are kept in a
 * retained fragment so they outlive the fragment instance: onStart reattaches them to this
 * instance, and playVideo drops them before launching the player.
 */
package com.zenlera.domrutv.features.tile;

import org.parceler.Parcels;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.interfaces.ITileEpisodesView;
import com.zenlera.domrutv.features.tile.models.TileEpisodesModel;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayContent;
import com.zenlera.domrutv.ui.components.SpaceDecoration;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class EpisodesFragment
        extends TileBaseFragment<ITileEpisodesView, TileEpisodesModel>
        implements ITileEpisodesView, CommandPlayContent.VodExecutor {

    /**
     * Key for the retained fragment; onStart, playEpisode and playVideo all look it up with this
     * same tag, so they share one command list.
     */
    private String RETAIN_TAG = EpisodesFragment.class.getName();

    protected SearchParameters mSearchParameters;

    /**
     * Holds -1 only until onCreate; there getLong returns 0 when the arguments carry no
     * compilation key, and newInstance does not put one.
     */
    private long           mCompilationId = -1;

    @Override
    public Class<TileEpisodesModel> getViewModelClass() {
        return TileEpisodesModel.class;
    }

    /**
     * Only NEW_EPISODES yields a fragment; any other type throws IllegalArgumentException.
     */
    public static EpisodesFragment newInstance(TYPE type, String screen, SearchParameters aParameters) {
        switch (type) {
            case NEW_EPISODES: {
                EpisodesFragment result = new EpisodesFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("section_type", type);
                arguments.putString("screen_name", screen);
                // Wrapped with Parceler here and unwrapped by the same key in onCreate and sent on
                // again by onExpandAll.
                arguments.putParcelable(SearchParameters.class.getName(), Parcels.wrap(aParameters));
                result.setArguments(arguments);
                return result;
            }
            default:
            throw new IllegalArgumentException("Invalid fragment type");
        }
    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        mSearchParameters = Parcels.unwrap(getArguments().getParcelable(SearchParameters.class.getName()));
        // The fragment cannot start without search parameters, so callers must pass non-null ones
        // to newInstance.
        if (mSearchParameters == null) {
            throw new IllegalArgumentException("Search parameters not specified for TileSearchFragment");
        }
        Bundle arguments = getArguments();
        mCompilationId = arguments.getLong(Compilation.class.getName());
        // Set before onStart runs, so the first searchEpisodes call already sees the id.
        getViewModel().setCompilationId(mCompilationId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the model's view, which is how setEpisodeItems and
        // playEpisode get called.
        setModelView(this);
        mSeparator.setVisibility(View.GONE);
        mRootLayout.setBackgroundResource(android.R.color.transparent);
        mTitle.setTextColor(getResources().getColor(android.R.color.white));
        mExpandLink.setVisibility(View.GONE);
        // Stable ids come from TileEpisodeAdapter.getItemId, which hashes each pair.
        mAdapter = new TileEpisodeAdapter();
        mAdapter.setHasStableIds(true);
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new SpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.tile_hlv_compilation_padding)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The search repeats on every start, so returning to the screen reloads the row.
        getViewModel().searchEpisodes();
        EpisodesRetainFragment retainFragment = (EpisodesRetainFragment) getRetainedFragment(RETAIN_TAG);
        // Commands created by an earlier instance still point at it; resubscribing redirects their
        // callbacks to this instance.
        for (Command command : retainFragment.commands) {
            command.resubscribeExecutor(this);
        }
    }

    @Override
    protected String getActionLink() {
        return "New episodes click";
    }

    @Override
    protected String getActionClick() {
        return "New episodes card click";
    }

    @Override
    protected void init(TYPE type) {
        // Any other type leaves the title and expand texts unset.
        if (type.equals(TYPE.NEW_EPISODES)) {
            initItem(R.string.newEpisodes, R.string.newEpisodesExpand);
        }
    }

    @Override
    public void onExpandAll() {
        // The broadcast is limited to receivers holding the given permission and carries the same
        // parameters and compilation id this row was built with.
        Intent intent = new Intent("com.zenlera.domrutv.ui.compilation_expand_assets_search_action");
        intent.putExtra(SearchParameters.class.getName(), Parcels.wrap(mSearchParameters));
        intent.putExtra(Compilation.class.getName(), mCompilationId);
        getActivity().sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }

    @Override
    public void setItems(List<? extends Movie> aItems) {

    }

    @Override
    public void setEpisodeItems(List<Pair<Movie, Movie>> aPairedAssets) {
        // On null or empty input the whole row is hidden and the adapter keeps whatever it showed
        // before.
        if (aPairedAssets != null && !aPairedAssets.isEmpty()) {
            ((TileEpisodeAdapter) mAdapter).setMovies(aPairedAssets);
            mRootLayout.setVisibility(View.VISIBLE);
        } else {
            mRootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void playEpisode(Intent aIntent, int aAgeRating) {
        Context context = getActivity();
        aIntent.setClass(context, VideoPlayerActivity.class);
        CommandPlayContent command = new CommandPlayContent(this, aIntent, aAgeRating);
        // Stored in the retained list before execute, so a command still running when the fragment
        // is recreated can be resubscribed in onStart.
        getRetainedFragment(RETAIN_TAG).commands.add(command);
        command.execute();
    }

    @Override
    public void showServerError() {
        Toast.makeText(getContext(), R.string.errorServerUnreacheable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void buySvod(long id) {
        buySVOD(id);
    }

    @Override
    public void playVideo(Intent aIntent) {
        // Pending play commands are finished once the player starts, so they are removed and not
        // resubscribed on the next start.
        Utils.removeCommandsOfClass(
                getRetainedFragment(RETAIN_TAG).commands,
                CommandPlayContent.class);
        startActivityForResult(aIntent, 1);
    }

    @Override
    public void dialogCanceled() {
        // ignored
    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // onStart casts the retained fragment to EpisodesRetainFragment, so this must keep
        // returning that type.
        return new EpisodesRetainFragment();
    }

    /**
     * Adds nothing; it exists as a distinct type for the cast in onStart.
     */
    public static class EpisodesRetainFragment extends RetainedFragment {
    }

    /**
     * ViewHolder
     */
    static class TileEpisodeViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.container)
        RelativeLayout mContainer;
        @InjectView(R.id.episode_item_title)
        TextView mEpisodeTitle;
        @InjectView(R.id.episode_item_note)
        TextView mEpisodeNote;
        @InjectView(R.id.assetPosterImage)
        SimpleDraweeView mEpisodeImage;

        public TileEpisodeViewHolder(View aView) {
            super(aView);
            ButterKnife.inject(this, aView);
        }
    }

    /**
     * Episode Adapter
     */
    class TileEpisodeAdapter extends RecyclerView.Adapter<TileEpisodeViewHolder> {

        /**
         * Each pair is (episode, its series), where the series may be null.
         */
        private final List<Pair<Movie, Movie>> mMovieList = new ArrayList<>();

        /**
         * Copies the entries, so later changes to the caller's list do not reach the adapter.
         */
        public void setMovies(List<Pair<Movie, Movie>> aMovies) {
            mMovieList.clear();
            mMovieList.addAll(aMovies);
            notifyDataSetChanged();
        }

        public Movie getItem(int aPosition) {
            return mMovieList.get(aPosition).first;
        }

        @Override
        public long getItemId(int aPosition) {
            // Pair.hashCode mixes both elements' hashes; two equal pairs get the same id.
            return mMovieList.get(aPosition).hashCode();
        }

        @Override
        public int getItemCount() {
            return mMovieList.size();
        }

        @Override
        public TileEpisodeViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {
            // attachToRoot is false because RecyclerView adds the view itself; aParent only
            // supplies layout params.
            View view = ((LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item_episode, aParent, false);
            return new TileEpisodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TileEpisodeViewHolder aHolder, int aPosition) {
            final Movie movie = mMovieList.get(aPosition).first;
            Movie tvSeries = mMovieList.get(aPosition).second;
            // Rebinding a recycled holder replaces this listener, so a click always selects the
            // movie currently bound.
            aHolder.mContainer.setOnClickListener(v -> {
                Utils.GA.gaSendHit(mScreenName, getActionClick(), null, movie.id);
                getViewModel().select(movie);
            });
            aHolder.mEpisodeTitle.setSingleLine();
            // Title source order: the episode's own parent series, then the paired series, then
            // the bare episode title. With series title "A" and episode title "B" the first two
            // cases format both through tvSeriesEpisodeTitle.
            if (movie.hasParentTvSeries()) {
                aHolder.mEpisodeTitle.setText(String.format(App.getInstance().getString(R.string.tvSeriesEpisodeTitle),
                        movie.getParentTvSeriesTitle(), movie.title));
            } else if (tvSeries != null) {
                aHolder.mEpisodeTitle.setText(String.format(App.getInstance().getString(R.string.tvSeriesEpisodeTitle),
                        tvSeries.title, movie.title));
            } else {
                aHolder.mEpisodeTitle.setText(movie.title);
            }
            // Reads tvSeriesEpisode without a null check; season 2, episode 5 gives "2 сезон, 5
            // серия".
            aHolder.mEpisodeNote.setText(String.format("%d сезон, %d серия",
                    movie.tvSeriesEpisode.seasonIndex, movie.tvSeriesEpisode.index));
            aHolder.mEpisodeImage.setBackgroundColor(App.getAppResources().getColor(R.color.poster_background));
            // Clearing first stops a recycled holder from showing the previous item's poster while
            // the new one loads.
            aHolder.mEpisodeImage.setImageDrawable(null);

            // The series poster takes precedence over the episode's own tile picture
            Resource tile;
            if (tvSeries != null) {
                tile = tvSeries.getTilePictureResource();
            } else {
                tile = movie.getTilePictureResource();
            }
            // With no resource or no URL the tile stays as the plain poster_background colour.
            if (tile != null) {
                String url = Utils.Image.getEpgImageUrl(tile);
                if (url != null) {
                    aHolder.mEpisodeImage.setImageURI(Uri.parse(url));
                }
            }
        }
    }
}
