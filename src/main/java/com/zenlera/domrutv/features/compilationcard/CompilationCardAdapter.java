/*
 * Shows one compilation in a RecyclerView as a header above a list of movie rows. The header
 * carries the compilation together with a price string, and its holder can embed a child fragment
 * that lists new episodes. Binding the header sets the text, the buy button, a background colour
 * and a background image whose height is scaled from the view's width. Binding a row fills in the
 * movie's text fields and poster and hides any text view whose value is empty. Clicks are
 * forwarded to the hosting fragment, which has to implement both listener interfaces.
 */
package com.zenlera.domrutv.features.compilationcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.zenlera.domrutv.features.tile.EpisodesFragment;
import com.zenlera.domrutv.features.tile.TileBaseFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;

/**
 * The type arguments are, in order, the view holder, the header (compilation plus price text), the
 * item (Movie) and an unused footer type (Object). getHeader() and getItem() return values of the
 * header and item types.
 */
public class CompilationCardAdapter extends
        HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Pair<Compilation, String>, Movie, Object> {

    private ICompilationBuyListener mBuyListener;
    private ICompilationAssetClickListener mAssetClickListener;

    private Fragment mFragment;

    /**
     * Casts the fragment to both listener interfaces, so a fragment that lacks either one fails
     * right here. A null fragment passes both casts, and onCreateHeaderViewHolder then skips the
     * embedded episodes list.
     */
    CompilationCardAdapter(Fragment fragment) {
        this.mFragment = fragment;
        mBuyListener = (ICompilationBuyListener) fragment;
        mAssetClickListener = (ICompilationAssetClickListener) fragment;
    }

    /**
     * The background height is the image width times one of these ratios. For example, a width of
     * 1000 px gives 370 px on a tablet in landscape, 660 px on a tablet in portrait and 510 px on
     * a phone.
     */
    private static final float BACKGROUND_IMAGE_TABLET_LAND_HEIGHT_RATIO = 0.37f;
    private static final float BACKGROUND_IMAGE_TABLET_PORT_HEIGHT_RATIO = 0.66f;
    private static final float BACKGROUND_IMAGE_PHONE_HEIGHT_RATIO = 0.51f;

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.svod_card_header, parent, false);
        CompilationCardHeader header = new CompilationCardHeader(view);

        // Hidden by default, so the episodes area stays collapsed when no fragment can host the
        // child fragment.
        header.mNewEpisodesContainer.setVisibility(View.GONE);
        // When a fragment is set, the header pair must already hold a non-null compilation,
        // because its id and extid are read below.
        Compilation compilation = getHeader().first;

        if (mFragment != null) {
            header.mNewEpisodesContainer.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = mFragment.getActivity().getSupportFragmentManager();
            // Queries movie-type assets from the series source, sorted by SortType.NEW and limited
            // to last episodes.
            SearchParameters sp = new SearchParameters("local:tv_series", SearchParameters.SortType.NEW);
            sp.setAssetType("movie");
            sp.setLastEpisodes(true);
            EpisodesFragment episodesFragment = EpisodesFragment.newInstance(TileBaseFragment.TYPE.NEW_EPISODES, mFragment.getString(R.string.compilations_screen), sp);
            // Passes the compilation id in the new fragment's arguments under the Compilation
            // class name as key.
            episodesFragment.getArguments().putLong(Compilation.class.getName(), compilation.id);
            // replace swaps out any fragment already in the compilationCardNewEpisodes container,
            // so building the header again does not stack lists; the fragment is tagged with the
            // compilation's extid.
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(R.id.compilationCardNewEpisodes, episodesFragment, compilation.extid)
                    .commit();
        }

        return header;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same row layout, whatever the viewType.
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.list_item_compilation_movie, parent, false);
            CompilationCardAsset compilationCardAsset = new CompilationCardAsset(view);

        return compilationCardAsset;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Compilation compilation = getHeader().first;
        String price = getHeader().second;

        boolean isTabletUi = App.getAppResources().getBoolean(R.bool.tablet_ui);
        boolean isTabletUiPort = App.getAppResources().getBoolean(R.bool.tablet_ui_port);

        CompilationCardHeader compilationCardHeader = (CompilationCardHeader) viewHolder;

        // With no compilation the holder keeps whatever it showed before; nothing is reset.
        if (compilation == null)
            return;

        compilationCardHeader.mTitle.setText(compilation.payload.moto);
        compilationCardHeader.mDescription.setText(compilation.description);
        // The buy button appears only on the tablet UI and when the price is not empty. price must
        // be non-null, because equals is called on it.
        if (isTabletUi && !price.equals("")) {
            compilationCardHeader.mBuyButton.setVisibility(View.VISIBLE);
            compilationCardHeader.mBuyButton.setText(price);
            compilationCardHeader.mBuyButton.setOnClickListener(v -> mBuyListener.onCompilationBuyButtonClick());
        } else {
            compilationCardHeader.mBuyButton.setVisibility(View.GONE);
        }

        if (compilation.payload.posterBackground != null) {
            try {
                // Color.parseColor throws for text it cannot parse, and the catch then falls back
                // to the same light grey that is used when no colour is given.
                compilationCardHeader.mRoot.setBackgroundColor(Color.parseColor(compilation.payload.posterBackground));
            } catch (Exception e) {
                compilationCardHeader.mRoot.setBackgroundColor(App.getInstance().getBaseContext().getResources().getColor(R.color.background_super_light_gray));
            }
        } else {
            compilationCardHeader.mRoot.setBackgroundColor(App.getInstance().getBaseContext().getResources().getColor(R.color.background_super_light_gray));
        }

        // The height comes from the view's current width. Before the first layout getWidth()
        // returns 0, so the height is set again once the view has been laid out with a width.
        int imageWidth = compilationCardHeader.mBackground.getWidth();
        RelativeLayout.LayoutParams layoutParams;
        // Picks the ratio for tablet portrait, tablet landscape or phone; a width of 0 gives a
        // height of 0 until the listener below fixes it.
        if (isTabletUi) {
            if (isTabletUiPort) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageWidth * BACKGROUND_IMAGE_TABLET_PORT_HEIGHT_RATIO));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageWidth * BACKGROUND_IMAGE_TABLET_LAND_HEIGHT_RATIO));
            }
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageWidth * BACKGROUND_IMAGE_PHONE_HEIGHT_RATIO));
        }

        compilationCardHeader.mBackground.setLayoutParams(layoutParams);
        if (imageWidth == 0) {
            float heightRatio = isTabletUi
                    ? (isTabletUiPort ? BACKGROUND_IMAGE_TABLET_PORT_HEIGHT_RATIO : BACKGROUND_IMAGE_TABLET_LAND_HEIGHT_RATIO)
                    : BACKGROUND_IMAGE_PHONE_HEIGHT_RATIO;
            // The listener copies the same ratio choice, so the corrected height matches the one
            // the width-based branch would have produced.
            compilationCardHeader.mBackground.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Layout passes that still have zero width are ignored, and the listener stays
                    // attached until a real width arrives.
                    if (right - left == 0)
                        return;
                    // Removes itself first, so the height is set only once for this bind.
                    v.removeOnLayoutChangeListener(this);
                    int height = (int) ((right - left) * heightRatio);
                    // Posting defers the change of layout params until the current layout pass has
                    // ended, and then requests another layout.
                    v.post(() -> {
                        v.getLayoutParams().height = height;
                        v.requestLayout();
                    });
                }
            });
        }

        // Fresco uses the focus point only with the focus-crop scale type; (0, 0) anchors the crop
        // at the image's top-left corner.
        PointF imageFocusPoint = new PointF(0.0f, 0.0f);
        compilationCardHeader.mBackground.getHierarchy().setActualImageFocusPoint(imageFocusPoint);

        Resource backgroundResource = compilation.getCompilationBackgroundResource(isTabletUi, isTabletUiPort);
        // Clearing the old drawable first means a recycled header with no usable URL shows nothing
        // rather than a previous compilation's image.
        compilationCardHeader.mBackground.setImageDrawable(null);
        if (backgroundResource != null) {
            String backgroundUrl = Utils.Image.getDefaultImageUrl(backgroundResource);
            if (backgroundUrl != null) {
                compilationCardHeader.mBackground.setImageURI(Uri.parse(backgroundUrl));
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header is not counted in position here, so getItem returns the movie for this row.
        Movie compilationAsset = getItem(position);

        CompilationCardAsset compilationAssetCard = (CompilationCardAsset) viewHolder;
        // Each bind sets a new listener that captures this row's movie, which replaces the one
        // from the holder's previous item.
        compilationAssetCard.mContainer.setOnClickListener(v -> mAssetClickListener.onCompilationAssetClick(compilationAsset));
        compilationAssetCard.mVODTitle.setText(compilationAsset.title);
        String note = compilationAsset.getShortNoteInfo();
        String duration = compilationAsset.getDuration();
        compilationAssetCard.mVODNote.setText(note);
        // getShortNoteInfo, getDuration and both rating getters must not return null, since equals
        // is called on each result. An empty string hides its view.
        compilationAssetCard.mVODNote.setVisibility(note.equals("") ? View.GONE : View.VISIBLE);
        compilationAssetCard.mVODDuration.setText(duration);
        compilationAssetCard.mVODDuration.setVisibility(duration.equals("") ? View.GONE : View.VISIBLE);
        String imdbRating = compilationAsset.getIMBDRating();
        String kinopoiskRating = compilationAsset.getKinopoiskRating();

        compilationAssetCard.mVODRatingImdb.setVisibility(imdbRating.equals("") ? View.GONE : View.VISIBLE);
        compilationAssetCard.mVODRatingKino.setVisibility(kinopoiskRating.equals("") ? View.GONE : View.VISIBLE);

        compilationAssetCard.mVODRatingImdb.setText(imdbRating);
        compilationAssetCard.mVODRatingKino.setText(kinopoiskRating);

        // Download image from the network
        {
            Resource resource = compilationAsset.getTilePictureResource();
            // Clears the recycled poster for the same reason as the header background, so a movie
            // without an image URL shows no stale picture.
            compilationAssetCard.mVODImage.setImageDrawable(null);
            if (resource != null) {
                String url = Utils.Image.getDefaultImageUrl(resource);
                if (url != null) {
                    compilationAssetCard.mVODImage.setImageURI(Uri.parse(url));
                }
            }
        }
    }

    /**
     * Holder for one movie row. ButterKnife.inject fills the annotated fields in the constructor,
     * so they are set before any bind and must stay non-private.
     */
    static class CompilationCardAsset extends RecyclerView.ViewHolder {

        @InjectView(R.id.stream_container)
        RelativeLayout mContainer;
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

        public CompilationCardAsset(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for the header. Its fields are injected in the constructor, and the adapter reads
     * them when it creates the header (episodes container) and when it binds it.
     */
    static class CompilationCardHeader extends RecyclerView.ViewHolder {

        @InjectView(R.id.compilationCardHeaderRoot)
        RelativeLayout mRoot;

        @InjectView(R.id.compilationCardBackground)
        SimpleDraweeView mBackground;
        @InjectView(R.id.compilationCardTitle)
        TextView mTitle;
        @InjectView(R.id.compilationCardDescription)
        TextView mDescription;
        @InjectView(R.id.compilationCardBuyButton)
        Button mBuyButton;
        @InjectView(R.id.compilationCardNewEpisodesContainer)
        LinearLayout mNewEpisodesContainer;

        public CompilationCardHeader(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
