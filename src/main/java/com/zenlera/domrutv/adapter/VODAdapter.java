/*
 * Lists VOD tiles as poster cards with a title, a short note and optional IMDb and Kinopoisk
 * ratings. The row layout is chosen from the recommended flag, the tablet resource booleans and
 * forceHorizontal. Views are reused through a ViewHolder kept in each row's tag.
 */
package com.zenlera.domrutv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.core.api.entities.Tile;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class VODAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<Tile> mList;
    boolean isRecommended;
    boolean forceHorizontal;

    private boolean tabletUIport = false;
    private boolean tabletUI = false;

    public VODAdapter(Context context, List<Tile> aArray, boolean aRecomm, boolean forceHorizontal) {
        mContext = context;
        mList = aArray;
        this.isRecommended = aRecomm;
        this.forceHorizontal = forceHorizontal;

        // If the resource lookup fails, both flags stay false, and that selects the standard
        // layout.
        try {
            tabletUI = mContext.getResources().getBoolean(R.bool.tablet_ui);
            tabletUIport = mContext.getResources().getBoolean(R.bool.tablet_ui_port);
        } catch (Exception e) {
            // keep default flags
        }
    }

    /**
     * True only when the list is recommended, tablet_ui is true, tablet_ui_port is false and
     * forceHorizontal is off. Any other combination uses the standard vod_top_item layout.
     */
    private boolean shouldUseVerticalLayout() {
        return isRecommended && tabletUI && !tabletUIport && !forceHorizontal;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View vi = convertView;
        if (vi == null) {
            // The inflater is fetched only when a new row has to be created.
            mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            boolean shouldRotateText = shouldUseVerticalLayout();
            if (shouldRotateText) {
                vi = mInflater.inflate(R.layout.vod_top_item_tablet, null);
            } else {
                vi = mInflater.inflate(R.layout.vod_top_item, null);
            }

            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            // A reused row keeps the layout it was inflated with. The layout choice rests on
            // fields set in the constructor.
            holder = (ViewHolder) vi.getTag();
        }

        Tile data = mList.get(position);

        // The tablet layout gets white titles; the standard layout keeps its own colour.
        if (shouldUseVerticalLayout()) {
            holder.name.setTextColor(Color.WHITE);
        }
        holder.name.setText(data.asset_title);
        holder.note.setText(data.getShortNoteInfo());

        // Both rating views come from the same layout, so a present rateIMDB is taken to mean
        // rateKino is there too. An empty rating string hides its view.
        if(holder.rateIMDB != null) {
            String rateStrIMDB = data.getIMBDRating();
            String rateStrKino = data.getKinopoiskRating();
            holder.rateIMDB.setVisibility(rateStrIMDB.equals("") ? View.GONE : View.VISIBLE);
            holder.rateKino.setVisibility(rateStrKino.equals("") ? View.GONE : View.VISIBLE);
            holder.rateIMDB.setText(rateStrIMDB);
            holder.rateKino.setText(rateStrKino);
        }

        // Cleared first, so a reused row does not show the previous tile's poster when this tile
        // has no image URL.
        holder.img.setImageDrawable(null);
        String imgUrl = Utils.Image.getDefaultImageUrl(data.asset_tile_resource_group_id, data.asset_tile_url);
        if(imgUrl != null) {
            holder.img.setImageURI(Uri.parse(imgUrl));
        }

        return vi;
    }

    public static class ViewHolder {
        @InjectView(R.id.vod_card_title) public TextView name;
        @InjectView(R.id.vod_card_note) public TextView note;
        @Optional @InjectView(R.id.vod_card_rating_imdb) public TextView rateIMDB;
        @Optional @InjectView(R.id.vod_card_rating_kino) public TextView rateKino;
        @InjectView(R.id.assetPosterImage) public SimpleDraweeView img;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
