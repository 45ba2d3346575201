/*
 * Feeds the suggestion list with the latest results and the query that produced them. It picks a
 * rich or autocomplete row for each item from that item's SearchStyle. Rows highlight the query's
 * first match in the title. When the filter is not SHOW_ADULT, adult items show a masked title and
 * a tap reports onSuggestRestricted. Rich-row taps record position and type in App's shared
 * ShowcaseProgress before calling onSearchResultClicked; autocomplete-row taps pass only the title
 * to onSuggestChosen.
 */
package com.zenlera.domrutv.features.search;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.models.SearchStyle;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter {

    /**
     * setItems copies the caller's elements into this list, so later changes to the caller's list
     * are not seen here.
     */
    private List<ContentResponse> items = new ArrayList<>();

    private SuggestListener listener;

    private String query;

    /**
     * Starts at SHOW_ADULT, so nothing is masked until setAdultFilter is called.
     */
    private AdultFilterMode2 adultFilter = AdultFilterMode2.SHOW_ADULT;

    SuggestAdapter(SuggestListener listener) {
        setHasStableIds(false);
        this.listener = listener;
    }

    /**
     * Query and items are replaced together, so highlighting always uses the query that produced
     * the current rows.
     */
    public void setItems(List<ContentResponse> items, String query) {
        this.query = query;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setAdultFilter(AdultFilterMode2 mode) {
        this.adultFilter = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal comes back in onCreateViewHolder, which maps it to a style again
        // through SearchStyle.values().
        return getItem(position).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (SearchStyle.values()[viewType]) {
            case RICH:
                View search = LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_suggest_item, parent, false);
                viewHolder = new SuggestRichViewHolder(search);
                break;
            case AUTOCOMPLETE:
                View autocomplete = LayoutInflater.from(parent.getContext()).inflate(R.layout.autocomplete_suggest_item, parent, false);
                viewHolder = new SuggestAutocompleteViewHolder(autocomplete);
                break;
            // Any SearchStyle other than RICH or AUTOCOMPLETE fails here when its first row is
            // created.
            default:
                throw new IllegalStateException("Incorrect viewType in SuggestAdapter");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuggestRichViewHolder) {
            ((SuggestRichViewHolder) holder).bind(getItem(position));
        } else if (holder instanceof SuggestAutocompleteViewHolder) {
            ((SuggestAutocompleteViewHolder) holder).bind(getItem(position));
        }
    }

    public ContentResponse getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private Spannable highlightQuery(String textToHighlight, int color) {
        Spannable spannable = new SpannableString(textToHighlight);
        // Matching ignores case and surrounding spaces. For query " Mat " and title "The Matrix",
        // queryTmp is "mat", start is 4 and end is 7, so "Mat" is made bold and coloured. Only the
        // first match is marked, and a title with no match comes back plain.
        String queryTmp = query.trim().toLowerCase();
        int start = textToHighlight.toLowerCase().indexOf(queryTmp);
        if (start != -1) {
            int end = start + queryTmp.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    class SuggestRichViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.suggest_title)
        TextView text;

        @InjectView(R.id.suggest_type)
        TextView type;

        SuggestRichViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind(ContentResponse item) {
            // The click listener is set on every bind because a recycled holder may last have
            // shown an item in the other adult state.
            if (adultFilter == AdultFilterMode2.SHOW_ADULT || !item.isAdult()) {
                itemView.setOnClickListener(view -> onItemClick(item, view));
                text.setText(highlightQuery(item.getTitle(),
                        android.support.v4.content.ContextCompat.getColor(itemView.getContext(), R.color.rosy_pink)));
                type.setText(item.getName());
            } else {
                itemView.setOnClickListener(view -> onAdultClick(view));
                // Hidden adult title: every non-whitespace character is masked
                text.setText(item.getTitle().replaceAll("\\S", "×"));
                // Rich rows also replace the type label with the adult-film string, so the item's
                // name is hidden as well.
                type.setText(itemView.getContext().getString(R.string.adult_film));
            }
        }

        private void onAdultClick(View view) {
            listener.onSuggestRestricted();
        }

        private void onItemClick(ContentResponse item, View view) {
            // Must run before the listener call, because SearchFragment.onSearchResultClicked
            // reads these values to build its click event.
            App.getShowcaseProgress().setProgress(getAdapterPosition());
            App.getShowcaseProgress().setLabel(item.getType());
            listener.onSearchResultClicked(item);
        }
    }

    class SuggestAutocompleteViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.suggest_title)
        TextView text;

        SuggestAutocompleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind(ContentResponse item) {
            if (adultFilter == AdultFilterMode2.SHOW_ADULT || !item.isAdult()) {
                itemView.setOnClickListener(view -> onItemClick(item, view));
                text.setText(highlightQuery(item.getTitle(),
                        android.support.v4.content.ContextCompat.getColor(itemView.getContext(), R.color.rosy_pink)));
            } else {
                itemView.setOnClickListener(view -> onAdultClick(view));
                // Same masking as rich rows, so "Red Sky" becomes "××× ×××"; there is no type
                // label to hide here.
                text.setText(item.getTitle().replaceAll("\\S", "×"));
            }
        }

        private void onAdultClick(View view) {
            listener.onSuggestRestricted();
        }

        private void onItemClick(ContentResponse item, View view) {
            listener.onSuggestChosen(item.getTitle());
        }
    }

    /**
     * Implemented by SearchFragment, which gets full items from rich rows, chosen titles from
     * autocomplete rows and taps on masked rows.
     */
    public interface SuggestListener {
        void onSearchResultClicked(ContentResponse item);

        void onSuggestChosen(String title);

        void onSuggestRestricted();
    }
}
