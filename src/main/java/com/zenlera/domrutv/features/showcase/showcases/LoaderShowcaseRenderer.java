/*
 * Shows a loading indicator row for showcase entries whose runtime class is exactly
 * ItemCollection. Each holder wraps a LoaderView that inflates the throbber layout once, at
 * construction. Binding and recycling do nothing, since the row carries no data.
 */
package com.zenlera.domrutv.features.showcase.showcases;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlera.core.api.content.ItemCollection;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public class LoaderShowcaseRenderer extends ShowcaseBaseAdapter<LoaderShowcaseRenderer.LoaderViewHolder> {


    /**
     * A subclass can override this to supply another view; onCreateViewHolder is final and always
     * builds its holder through it.
     */
    protected LoaderView createLoaderView(Context context) {
        return new LoaderView(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LoaderView loaderView = createLoaderView(parent.getContext());
        return new LoaderViewHolder(loaderView);
    }

    /**
     * Nothing to bind: the loader row looks the same for every position.
     */
    @Override
    public void onBindViewHolder(LoaderViewHolder holder, List<Showcase2> items, int position) {

    }

    @Override
    public void onViewRecycled(LoaderViewHolder holder) {
       //don't recycle this viewHolder, there is nothing to recycle there
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
       // Exact class comparison, so instances of a subclass of ItemCollection are not matched
       // here.
       return showcase.getClass().equals(ItemCollection.class);
    }

    public static class LoaderViewHolder extends ActionViewHolder{

        public LoaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void onRecycled() {
            //there is nothing to perform there
        }
    }

    public static class LoaderView extends RelativeLayout {

        public LoaderView(Context context) {
            super(context);
            inflateLayout();
        }

        private void inflateLayout() {
            // Inflated with attachToRoot true, so the layout's views become children of this
            // RelativeLayout.
            LayoutInflater.from(getContext()).inflate(R.layout.trobber_list_showcase, this, true);
        }
    }
}
