/*
 * A compilation row that reuses the base fragment's header and layout but shows Compilation items
 * with their film count. newInstance accepts only COMPILATION and stores the type and screen name
 * as arguments. After the base view is built, onViewCreated links this fragment to its view model,
 * replaces the base adapter with a compilation adapter and adds spacing between cards. setItems
 * then feeds compilations into that adapter. A tapped card is logged and selected through the view
 * model, and processSelection opens the compilation screen.
 */
package com.zenlera.domrutv.features.tile;

import android.content.Context;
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
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.interfaces.ITileBaseView;
import com.zenlera.domrutv.features.tile.models.TileCompilationModel;
import com.zenlera.domrutv.ui.components.SpaceDecoration;
import com.zenlera.domrutv.utils.ImageSizeHelper;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TileCompilationFragment extends TileBaseFragment<ITileBaseView, TileCompilationModel> {

    /**
     * Tells BaseFragment which view model class to use for this fragment.
     */
    @Override
    public Class<TileCompilationModel> getViewModelClass() {
        return TileCompilationModel.class;
    }

    public static TileCompilationFragment newInstance(TYPE type, String screen_name) {
        TileCompilationFragment fragment;

        // Any type other than COMPILATION throws IllegalArgumentException, so only compilation
        // rows can be created here.
        switch (type) {
            case COMPILATION:
                fragment = new TileCompilationFragment();
                break;
            default:
                throw new IllegalArgumentException("Invalid fragment type");
        }

        Bundle args = new Bundle();
        args.putSerializable(SECTION_TYPE, type);
        args.putString(SCREEN_NAME_ARG, screen_name);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setModelView(this);

        // Replaces the TileBaseAdapter set in onCreateView. setItems casts to this type, so it may
        // only run after onViewCreated.
        mAdapter = new TileCompilationAdapter();
        mAdapter.setHasStableIds(true);
        mList.setAdapter(mAdapter);
        // The gap between cards is the tile_hlv_vod_padding dimension, converted to pixels.
        mList.addItemDecoration(new SpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.tile_hlv_vod_padding)));
    }

    @Override
    protected void init(TYPE type) {
        // Only COMPILATION sets the header, with the compilations title and the allExpand link
        // text.
        if (type.equals(TYPE.COMPILATION)) {
            initItem(R.string.compilations, R.string.allExpand);
        }
    }

    @Override
    protected String getActionClick() {
        // Sent to analytics: this name for card taps from the adapter, and getActionLink's name
        // from the base expand handler.
        return "Compilation card click";
    }

    @Override
    protected String getActionLink() {
        return "Compilations expand click";
    }

    @Override
    public void setItems(List<? extends Movie> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        ((TileCompilationAdapter) mAdapter).setItems((List<Compilation>) items);
    }

    @Override
    public void processSelection(Movie movie) {
        // Only a COMPILATION row opens a compilation. The cast relies on setItems having been
        // given Compilation objects.
        if (mType.equals(TYPE.COMPILATION)) {
            Compilation compilation = (Compilation) movie;
            showCompilationAsset(compilation.id, compilation.getAgeRating());
        }
    }

    @Override
    public void onExpandAll() {
        // nothing to do
    }

    /**
     * The same card views as the base holder, declared as a separate type that its own generated
     * injector targets.
     */
    static class TileCompilationViewHolder extends RecyclerView.ViewHolder {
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

        public TileCompilationViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Kept as an inner class so card taps reach the fragment's screen name and view model.
     */
    class TileCompilationAdapter extends RecyclerView.Adapter<TileCompilationViewHolder>  {

        private final List<Compilation> mCompilationList = new ArrayList<>();

        public void setItems(List<Compilation> compilations) {
            mCompilationList.clear();
            mCompilationList.addAll(compilations);
            notifyDataSetChanged();
        }

        public Compilation getItem(int position) {
            return mCompilationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The compilation's int hashCode, widened to long, serves as the stable id needed by
            // setHasStableIds.
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mCompilationList.size();
        }

        @Override
        public TileCompilationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = App.getInstance();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.vod_top_recycler_item, parent, false);
            return new TileCompilationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TileCompilationViewHolder holder, int position) {
            final Compilation compilation = getItem(position);

            holder.mContainer.setOnClickListener(v -> {
                Utils.GA.gaSendHit(mScreenName, getActionClick(), null, compilation.id);
                getViewModel().select(compilation);
            });

            // Titles are forced onto one line, and the package label is hidden on every bind.
            holder.mVODTitle.setSingleLine();
            holder.packageLabel.setVisibility(View.GONE);
            holder.mVODTitle.setText(compilation.title);
            // The asset count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 assets gives the plural form for 3, filled with "3".
            holder.mVODNote.setText(App.getAppResources()
                    .getQuantityString(R.plurals.film_plurals, compilation.assets.length,
                            compilation.assets.length));

            // Resetting the background and clearing the drawable keeps a recycled card from
            // showing the previous poster.
            holder.mVODImage.setBackgroundColor(App.getAppResources().getColor(R.color.poster_background));
            holder.mVODImage.setImageDrawable(null);
            Resource tile = compilation.getTilePictureResource();
            if (tile != null) {
                // Unlike the base adapter, the URL is built with explicit tile width, height and
                // scale from ImageSizeHelper. A null URL leaves the plain background.
                int height = ImageSizeHelper.inst().vodTileHeight();
                int width = ImageSizeHelper.inst().vodTileWidth();
                Resource.Scale scale = ImageSizeHelper.inst().defaultScale();
                String url = Utils.Image.getImageURL(tile, width, height, scale);
                if (url != null) {
                    holder.mVODImage.setImageURI(Uri.parse(url));
                }
            }
        }
    }
}
