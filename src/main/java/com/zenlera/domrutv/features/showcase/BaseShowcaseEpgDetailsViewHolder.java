/*
 * Fills the shared part of a showcase detail card from a DetailedContent item. That covers the
 * title, the poster and background images, and a summary of year, countries, genres and duration.
 * It also covers the IMDb and Kinopoisk scores, the age-rating icon, the favorite state and a
 * vertical list of people shown through MovieRolesAdapter. Subclasses supply the item type and
 * reuse bindItem, which resets the poster and wires the expandable description before calling the
 * other bind helpers. The expand button appears only after layout shows the description is cut
 * off, and each toggle updates its label from the snippet's texts.
 */
package com.zenlera.domrutv.features.showcase;

import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.InjectView;

import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.model.CountryInfo;
import com.zenlera.core.api.model.GenreInfo;
import com.zenlera.core.api.model.ScoreRating;
import com.zenlera.core.api.models.RatingSource;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.features.showcase.detailcards.movie.ActorListAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.movie.MovieRolesAdapter;
import com.zenlera.domrutv.features.showcase.snippets.ShowcaseDetailsSnippet;
import com.zenlera.domrutv.ui.components.decoration.BottomSpacingDecoration;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseShowcaseEpgDetailsViewHolder<T extends DetailedContent> extends ShowcaseViewHolder<T> {

    @InjectView(R.id.bg_image)
    protected SimpleDraweeView bgImage;

    @InjectView(R.id.image)
    SimpleDraweeView image;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.play)
    protected ImageView playTrailer;

    @InjectView(R.id.kp_rating)
    TextView ratingKp;

    @InjectView(R.id.container_kp_rating)
    View ratingKpContainer;

    @InjectView(R.id.imdb_rating)
    TextView ratingImdb;

    @InjectView(R.id.age_rating)
    ImageView ageRating;

    @InjectView(R.id.container_imdb_rating)
    View ratingImdbContainer;

    @InjectView(R.id.short_descr)
    TextView shortDesc;

    @InjectView(R.id.description)
    ExpandableTextView description;

    @InjectView(R.id.show_variants)
    Button showVariants;

    @InjectView(R.id.button_expand)
    protected Button buttonExpand;

    @InjectView(R.id.button_favorite)
    protected ImageButton favoriteButton;

    @InjectView(R.id.role_list)
    RecyclerView roleList;

    private LinearLayoutManager roleLayoutManager;


    private final ShowcaseDetailsSnippet snippet;
    private MovieRolesAdapter rolesAdapter;


    /**
     * title must already be bound here, since its context builds the layout manager; the roles
     * adapter and spacing decoration are set once per holder, not on every bind.
     */
    public BaseShowcaseEpgDetailsViewHolder(View itemView, ShowcaseDetailsSnippet snippet) {
        super(itemView);
        this.snippet = snippet;
        rolesAdapter = new MovieRolesAdapter();
        roleLayoutManager = new LinearLayoutManager(title.getContext(), LinearLayoutManager.VERTICAL, false);
        roleList.addItemDecoration(new BottomSpacingDecoration(snippet.getBottomMargin()));
        roleList.setLayoutManager(roleLayoutManager);
        roleList.setAdapter(rolesAdapter);
    }

    @Override
    public void bindItem(final T content) {
        title.setText(content.title);
        image.setBackgroundColor(snippet.getBackgroundColor());
        // Clears any drawable a recycled holder still shows before the new poster loads.
        image.setImageDrawable(null);
        // Using the item's urn as the transition name lets a shared-element transition match this
        // poster to the same item elsewhere.
        ViewCompat.setTransitionName(image, content.urn);
        description.setText(content.description);
        buttonExpand.setOnClickListener(v -> onExpandClicked(v));
        // The expand button is shown only when the last visible line of the description is ellipsized
        description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lines = description.getLayout().getLineCount();
                // With no laid-out lines the button keeps whatever visibility it already had.
                if (lines > 0) {
                    int ellipsisCount = description.getLayout().getEllipsisCount(lines - 1);
                    buttonExpand.setVisibility(ellipsisCount > 0 ? View.VISIBLE : View.GONE);
                }
                description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        bindDescription(content);
        bindRatings(content);
        loadPoster(content);
        loadBackground(bgImage, content);
        updateFavoriteButton(content.isFavorite());
        bindRoleList(content);
        bindAgeRating(content);
    }

    /**
     * Passes the actor click listener to the roles adapter; this works any time after
     * construction, because the adapter is created in the constructor.
     */
    public void setRoles(ActorListAdapter.OnActorClickListener listener) {
        this.rolesAdapter.setListener(listener);
    }

    private void onExpandClicked(View v) {
        description.toggle();
        // After the toggle, the label shows the read-further text when description.isExpanded() is true,
        // and the collapse text otherwise.
        buttonExpand.setText(description.isExpanded() ? snippet.getReadFurtherText() : snippet.getCollapseText());
    }

    private void loadPoster(T content) {
        // The helper also receives the view, and returns null when no usable poster URL can be
        // built.
        String imageUrl = AppUtils.ImageUrls.buildImageUrlForSimpleView(content.getPoster(), image);
        if (imageUrl != null) {
            ImageLoadingMonitor.putRequestTag(imageUrl, "ASSET_POSTER");
            image.setImageURI(Uri.parse(imageUrl));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Without a URL the monitor tag is keyed by the content id and the image is cleared;
            // the scale type keeps its previous value.
            ImageLoadingMonitor.putRequestTag(content.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
    }

    private void bindRatings(T content) {
        String imdb = null;
        String kp = null;
        if (content.scores != null) {
            for (ScoreRating score : content.scores) {
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale;
                // for example, 8.14 becomes "8.1".
                String value = String.format(Locale.ENGLISH, "%.1f", score.value);
                if (RatingSource.IMDB.equals(score.type)) {
                    // If several scores share a source, the last one in the list wins.
                    imdb = value;
                }
                if (RatingSource.KINOPOISK.equals(score.type)) {
                    kp = value;
                }
            }
        }
        ratingImdb.setText(imdb);
        // A source with no score hides its whole container, so no empty label is shown.
        ratingImdbContainer.setVisibility(StringUtils.isEmpty(imdb) ? View.GONE : View.VISIBLE);
        ratingKp.setText(kp);
        ratingKpContainer.setVisibility(StringUtils.isEmpty(kp) ? View.GONE : View.VISIBLE);
    }

    public RecyclerView getRoleList() {
        return roleList;
    }

    protected void updateFavoriteButton(boolean favorite) {
        // The background comes from an overridable method, so a subclass can change only the
        // background while the icon choice stays here.
        favoriteButton.setBackgroundResource(getFavoriteBackgroundRes(favorite));
        favoriteButton.setImageResource(favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite);
    }

    protected int getFavoriteBackgroundRes(boolean favorite) {
        return favorite ? R.drawable.background_button_active
                : R.drawable.background_button_not_active;
    }

    private void bindDescription(T content) {
        // Every present part is followed by ", ", the last one included: a release date, one
        // country "France" and one genre "Drama" give the year followed by ", France, Drama, ".
        StringBuilder sb = new StringBuilder();
        if (content.releaseDate != null) {
            sb.append(DateUtils2.formatYear(content.releaseDate));
            sb.append(", ");
        }
        if (content.countries != null) {
            for (CountryInfo country : content.countries) {
                sb.append(country.title);
                sb.append(", ");
            }
        }
        if (content.genres != null) {
            for (GenreInfo genreInfo : content.genres) {
                sb.append(genreInfo.title);
                sb.append(", ");
            }
        }
        // Only items that also implement PlaybackProgress get a second line with the duration,
        // truncated to int before formatting.
        if (content instanceof PlaybackProgress) {
            PlaybackProgress progress = (PlaybackProgress) content;
            sb.append("\n");
            sb.append(DateUtils2.formatHoursMinutes((int) progress.duration));
        }
        shortDesc.setText(sb.toString());
    }


    private void bindRoleList(final T content) {
        // The person list is copied, so the adapter holds its own list rather than the item's.
        ArrayList list = new ArrayList<>(content.getPersonList());
        rolesAdapter.setPersons(list);
    }

    private void bindAgeRating(T content) {
        // 0 means no icon: a missing rating, a missing type or a type outside the five cases all
        // hide the view.
        int ageRatingRes = 0;
        if (content.ageRating != null && content.ageRating.type != null) {
            switch (content.ageRating.type) {
                case R0:
                    ageRatingRes = R.drawable.ic_age_rating_0;
                    break;
                case R6:
                    ageRatingRes = R.drawable.ic_age_rating_6;
                    break;
                case R12:
                    ageRatingRes = R.drawable.ic_age_rating_12;
                    break;
                case R16:
                    ageRatingRes = R.drawable.ic_age_rating_16;
                    break;
                case R18:
                    ageRatingRes = R.drawable.ic_age_rating_18;
                    break;
            }
        }
        if (ageRatingRes != 0) {
            ageRating.setVisibility(View.VISIBLE);
            ageRating.setImageResource(ageRatingRes);
        } else {
            ageRating.setVisibility(View.GONE);
        }
    }
}
