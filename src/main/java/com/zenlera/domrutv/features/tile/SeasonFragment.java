/*
 * Shows one season of a movie as a horizontal strip of episode tiles and passes taps, play and
 * share requests between the screen and its view model. newInstance packs the movie and season
 * number into arguments, onCreate hands them to the model, onCreateView builds the list and
 * header, and the model later pushes episodes back through setItems. Playback runs as a
 * CommandPlayContent stored in a retained fragment, so onStart reattaches every stored command to
 * the current fragment instance, and playVideo drops those commands before it launches the player.
 */
package com.zenlera.domrutv.features.tile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ShareInfo;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.interfaces.ITileSeasonView;
import com.zenlera.domrutv.features.tile.models.TileSeasonModel;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayContent;
import com.zenlera.domrutv.ui.components.SpaceDecoration;
import com.zenlera.domrutv.ui.dialogs.SharedDialogFragment;
import com.zenlera.domrutv.utils.ImageSizeHelper;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SeasonFragment extends TileBaseFragment<ITileSeasonView, TileSeasonModel> implements ITileSeasonView, CommandPlayContent.VodExecutor {
    protected static final String MOVIE_ARG = "movie";
    protected static final String SEASON_NUMBER_ARG = "seasonNumber";
    /**
     * The tag is the class name, so it is the same for every instance of this fragment.
     */
    private String RETAIN_TAG = SeasonFragment.class.getName();

    /**
     * Stays -1 when there are no arguments, and the season header in init formats whatever value
     * is held here.
     */
    private int mSeasonNumber = -1;

    @Override
    public Class<TileSeasonModel> getViewModelClass() {
        return TileSeasonModel.class;
    }

    /**
     * Only SEASON_EPISODES is accepted; any other type throws IllegalArgumentException.
     */
    public static SeasonFragment newInstance(TYPE type, String screen_name, Movie item, int seasonNumber) {
        switch (type) {
            case SEASON_EPISODES:
                SeasonFragment fragment = new SeasonFragment();
                Bundle args = new Bundle();
                args.putSerializable("section_type", type);
                args.putString("screen_name", screen_name);
                args.putParcelable(MOVIE_ARG, Parcels.wrap(item));
                args.putInt(SEASON_NUMBER_ARG, seasonNumber);
                fragment.setArguments(args);
                return fragment;
            default:
                throw new IllegalArgumentException("Invalid fragment type");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The movie is not kept as a field; it is only handed to the model together with the
            // season number.
            Movie mMovie = (Movie) Parcels.unwrap(getArguments().getParcelable(MOVIE_ARG));
            // getInt returns 0 if the key is missing from the bundle.
            mSeasonNumber = getArguments().getInt(SEASON_NUMBER_ARG);
            getViewModel().setParameters(mMovie, mSeasonNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_season_tile, container, false);
        // The views must be bound before the list and the header are set up below.
        ButterKnife.inject(this, rootView);

        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewLayoutManager.supportsPredictiveItemAnimations();

        mAdapter = new TileSeasonAdapter();
        // Stable ids come from getItemId, which uses each Movie's hashCode.
        mAdapter.setHasStableIds(true);
        mList.setLayoutManager(recyclerViewLayoutManager);
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new SpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.tile_hlv_compilation_padding)));
        // Runs after onCreate, so the header can include the season number read from the
        // arguments.
        init(mType);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after onCreateView has created mAdapter, which setItems casts and fills.
        setModelView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast depends on getRetainedInstance producing a SeasonRetainFragment; each stored
        // command is then rebound to this instance, so a command left over from an earlier
        // instance reports back to the current one.
        SeasonRetainFragment retainedFragment = (SeasonRetainFragment) getRetainedFragment(RETAIN_TAG);
        for (Command command : retainedFragment.commands) {
            command.resubscribeExecutor(this);
        }
    }


    @Override
    public void setItems(List<? extends Movie> items) {
        // A null or empty list leaves the tiles already shown in place; the raw cast lets the
        // wildcard list reach the adapter's List<Movie> parameter.
        if (items != null && !items.isEmpty()) {
            ((TileSeasonAdapter) mAdapter).setItems((List) items);
        }
    }

    @Override
    protected void init(TYPE type) {
        if (type.equals(TYPE.SEASON_EPISODES))  {
            // mSeasonNumber is the format argument of the season string.
            initItem(String.format(getString(R.string.season), mSeasonNumber), R.string.newEpisodesExpand);
        }
    }

    @Override
    protected String getActionLink() {
        return "";
    }

    @Override
    protected String getActionClick() {
        return "Season episodes card click";
    }

    class TileSeasonAdapter extends RecyclerView.Adapter<TileSeasonViewHolder> {

        /**
         * The adapter keeps its own list and copies the data into it.
         */
        private final List<Movie> mEpisodesList = new ArrayList<>();

        /**
         * Replaces the whole contents and redraws every tile, so later changes to the caller's
         * list do not reach the adapter.
         */
        public void setItems(List<Movie> episodesList) {
            mEpisodesList.clear();
            mEpisodesList.addAll(episodesList);
            notifyDataSetChanged();
        }

        public Movie getItem(int position) {
            return mEpisodesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The int hashCode is widened to the long id.
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mEpisodesList.size();
        }

        @Override
        public TileSeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_item_season_episode, parent, false);
            return new TileSeasonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TileSeasonViewHolder holder, int position) {
            final Movie episode = mEpisodesList.get(position);

            // A new listener replaces the old one on every bind, so a recycled tile always acts on
            // the episode it currently shows; the analytics hit with the episode id is sent before
            // the model is told which episode was selected.
            holder.mContainer.setOnClickListener(view -> {
                Utils.GA.gaSendHit(mScreenName, getActionClick(), null, episode.id);
                getViewModel().select(episode);
            });

            holder.mEpisodeTitle.setText(episode.title);
            // The label comes from the position, not from the episode: the third tile shows "3".
            holder.mEpisodeNumber.setText(Integer.toString(position + 1));

            // The placeholder colour is set and the old image is cleared first, so a recycled tile
            // whose episode has no picture or no URL does not keep the previous episode's image.
            holder.mEpisodeImage.setBackgroundColor(App.getAppResources().getColor(R.color.poster_background));
            holder.mEpisodeImage.setImageDrawable(null);
            final Resource tile = episode.getTilePictureResource();
            if (tile != null) {
                int height = ImageSizeHelper.inst().epgTileHeight();
                int width = ImageSizeHelper.inst().epgTileWidth();
                Resource.Scale scale = ImageSizeHelper.inst().defaultScale();
                // The URL is built for the EPG tile size and the default scale.
                String url = Utils.Image.getImageURL(tile, width, height, scale);

                if (url != null) {
                    holder.mEpisodeImage.setImageURI(Uri.parse(url));
                }
            }
        }
    }

    static class TileSeasonViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.container) RelativeLayout mContainer;
        @InjectView(R.id.episodeTitle) TextView mEpisodeTitle;
        @InjectView(R.id.episodeNumber) TextView mEpisodeNumber;
        @InjectView(R.id.assetPosterImage) SimpleDraweeView mEpisodeImage;

        public TileSeasonViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void playEpisode(Intent intent, int ageRating) {
        // The caller's intent is redirected to VideoPlayerActivity and keeps its extras.
        intent.setClass(getActivity(), VideoPlayerActivity.class);

        final CommandPlayContent cmdPlayVOD = new CommandPlayContent(this, intent, ageRating);
        RetainedFragment rf = getRetainedFragment(RETAIN_TAG);
        // The command is stored before it runs, so onStart can rebind it if this fragment is
        // recreated while the command is still pending.
        rf.commands.add(cmdPlayVOD);
        cmdPlayVOD.execute();
    }

    @Override
    public void shareEpisode(String movieTitle, long episodeId) {
        final ShareInfo info = new ShareInfo(ShareInfo.ShareType.VOD, movieTitle, episodeId);
        final SharedDialogFragment dialogFragment = SharedDialogFragment.newInstance(info);
        // The style has to be set before show for the dialog to use it.
        dialogFragment.setStyle(SharedDialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.show(getFragmentManager(), "share");
    }

    @Override
    public void showServerError() {
        Toast.makeText(getContext(), R.string.errorServerUnreacheable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void buySvod(long rootAssetId) {
        buySVOD(rootAssetId);
    }

    @Override
    public void dialogCanceled() {
    }

    @Override
    public void playVideo(Intent aIntent) {
        RetainedFragment rf = getRetainedFragment(RETAIN_TAG);
        Utils.removeCommandsOfClass(rf.commands, CommandPlayContent.class);
        startActivityForResult(aIntent, 1);
    }

    /**
     * Gives the retained fragment its own type, which the cast in onStart depends on.
     */
    public static class SeasonRetainFragment extends RetainedFragment {}

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    public void playFirstEpisode() {
        getViewModel().playFirstEpisode();
    }

    public void shareFirstEpisode() {
        getViewModel().shareFirstEpisode();
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // Supplies the retained fragment type that onStart casts to.
        return new SeasonRetainFragment();
    }
}
