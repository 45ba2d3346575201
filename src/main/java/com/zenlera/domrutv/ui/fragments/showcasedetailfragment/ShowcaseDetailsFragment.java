/*
 * Shows the detail card for one showcase item as a list of card renderers; the item is chosen by a
 * URN and may also be passed in ready-made. The factory methods pack the id, content type and
 * flags into the arguments, and onCreate unpacks them and tells the presenter what to open. The
 * fragment listens to the card adapters and forwards their plays, purchases, favourites, reminders
 * and links to the presenter. The presenter calls back through ShowcaseDetailsView to open
 * purchase dialogs, log screens, move the divider skip and redraw, and offers picked in the
 * variant dialog come back through onActivityResult.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.Priority;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.features.showcase.detailcards.channelpackage.ChannelPackageAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.collection.CollectionDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.genre.GenreDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.mock.ChannelPackageDetailsMock;
import com.zenlera.domrutv.features.showcase.detailcards.mock.MovieDetailsMock;
import com.zenlera.domrutv.features.showcase.detailcards.mock.PersonDetailsMock;
import com.zenlera.domrutv.features.showcase.detailcards.mock.ScheduleDetailsMock;
import com.zenlera.domrutv.features.showcase.detailcards.movie.ActorListAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.movie.MovieDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.packages.PackageDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.person.PersonDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.schedule.ScheduleDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.serial.SerialDetailsAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.subscription.SubscriptionDetailsAdapter;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.decoration.SnippetDividerDecoration;
import com.zenlera.domrutv.ui.dialogs.RecordDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseListFragment;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.ui.main.ToolbarMode;
import com.zenlera.domrutv.ui.navigationbar.listeners.PanelStateListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemSet;
import com.zenlera.domrutv.ui.transition.FadeTransitionSet;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.zenlera.domrutv.utils.system.SystemUtils;

import java.util.List;

@Priority(R.layout.fragment_channel_package_details)
public class ShowcaseDetailsFragment extends ShowcaseListFragment implements Injectable, ChannelPackageAdapter.SubscribeListener, CollectionDetailsAdapter.OnDetailsClickListener,
        MovieDetailsAdapter.MovieDetailsListener, ActorListAdapter.OnActorClickListener, PackageDetailsAdapter.SubscribeListener, ScheduleDetailsAdapter.ScheduleListener,
        SerialDetailsAdapter.SerialDetailsActions, SubscriptionDetailsAdapter.SubscriptionActions, ShowcaseDetailsView, PanelStateListener {

    /**
     * Argument keys written by the factory methods and read back in onCreate.
     */
    private static final String BUNDLE_ID = "BUNDLE_ID";
    private static final String BUNDLE_TYPE = "BUNDLE_TYPE";
    private static final String BUNDLE_PART_OF_CHECK = "BUNDLE_PART_OF_CHECK";
    private static final String BUNDLE_SHOWCASE_ITEM = "BUNDLE_SHOWCASE_ITEM";
    /**
     * Request code given to the purchase-variant dialog; onActivityResult acts on results that
     * carry it.
     */
    private static final int RC_SUBSCRIBE_REQUEST = 675;
    /**
     * Request code set on the buy-asset dialog opened from purchaseShowcaseItem.
     */
    private static final int RC_PURCHASE_ASSET = 575;
    /**
     * Keys of the extras that onActivityResult reads from the returned Intent.
     */
    private static final String EXTRA_OFFER_TYPE = "extra_offer_type";
    private static final String EXTRA_ASSET = "extra_asset";

    /**
     * Set from outside, by the binder or the helper, before createPresenter reads it.
     */
    ShowcaseDetailsPresenter presenter;
    @InjectView(R.id.recycler) RecyclerView recycler;
    /**
     * Kept so the presenter can move its skipped position; it exists only between
     * createItemDecorations and onDestroyView.
     */
    private SnippetDividerDecoration decoration;

    @Override
    protected RxPresenter createPresenter() {
        return getPresenter();
    }

    /**
     * No item is stored, so onCreate reads a null item and opens the showcase by the id parsed
     * from the URN.
     */
    public static ShowcaseDetailsFragment newInstance(String urn, boolean isPartOfCheck) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_PART_OF_CHECK, isPartOfCheck);
        return createFragment(args, urn);
    }

    /**
     * Stores the item itself in the arguments, so it must be serializable at runtime; the item's
     * URN still supplies the stored id and type.
     */
    public static ShowcaseDetailsFragment newInstance(ContentBase showcaseItem, boolean isPartOfCheck) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_PART_OF_CHECK, isPartOfCheck);
        args.putSerializable(BUNDLE_SHOWCASE_ITEM, showcaseItem);
        return createFragment(args, showcaseItem.urn);
    }

    private static ShowcaseDetailsFragment createFragment(Bundle args, String urn) {
        // The URN is split into an id and a content type. The type is stored as its ordinal and
        // onCreate turns it back with ContentType.values(), so both sides rely on the same
        // constant order: a type with ordinal 3 is saved as 3 and read back as values()[3].
        Pair<Long, ContentType> details = HlsUtils.UrnUtils.parseShowcaseUrn(urn);
        args.putLong(BUNDLE_ID, details.first);
        args.putInt(BUNDLE_TYPE, details.second.ordinal());
        ShowcaseDetailsFragment fragment = new ShowcaseDetailsFragment();
        fragment.setArguments(args);
        // Fade transitions for shared elements are set only where SystemUtils reports support;
        // elsewhere the defaults stay.
        if (SystemUtils.supportsSharedTransitions()) {
            fragment.setSharedElementEnterTransition(new FadeTransitionSet());
            fragment.setSharedElementReturnTransition(new FadeTransitionSet());
        }
        return fragment;
    }

    @Override
    protected ShowcaseItemSet addRenderers(ShowcaseItemSet itemSet) {
        // The base renderers go first, then the Mock renderers and the card adapters; each adapter
        // that takes this gets the fragment as its listener.
        itemSet = super.addRenderers(itemSet);
        itemSet.add(new MovieDetailsMock());
        itemSet.add(new ScheduleDetailsMock());
        itemSet.add(new ChannelPackageDetailsMock());
        itemSet.add(new PersonDetailsMock());
        itemSet.add(new MovieDetailsAdapter(getContext(), this, this));
        itemSet.add(new SerialDetailsAdapter(getContext(), this, this));
        itemSet.add(new ChannelPackageAdapter(getContext(), this));
        itemSet.add(new ScheduleDetailsAdapter(getContext(), this, this));
        itemSet.add(new SubscriptionDetailsAdapter(getContext(), this));
        itemSet.add(new PackageDetailsAdapter(getContext(), this));
        itemSet.add(new CollectionDetailsAdapter(getContext(), this));
        itemSet.add(new GenreDetailsAdapter());
        itemSet.add(new PersonDetailsAdapter());
        return itemSet;
    }

    protected ShowcaseDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with an empty previous page name; setPreviousPageName later makes the same call
        // with the real one.
        navigator.getNavigationBar().setAssetState(this, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar mode is set before the argument check, so it applies even when there are no
        // arguments.
        setPageType(ToolbarMode.TRANSPARENT);
        if (getArguments() == null) {
            // Without arguments the presenter is neither configured nor asked to open anything.
            return;
        }
        // Decodes the ordinal stored by createFragment; a value outside the enum's range would
        // throw here.
        ContentType type = ContentType.values()[getArguments().getInt(BUNDLE_TYPE)];
        ContentBase showcaseItem = (ContentBase) getArguments().getSerializable(BUNDLE_SHOWCASE_ITEM);
        long id = getArguments().getLong(BUNDLE_ID);
        // setArguments and setSelectedCard run only on first creation, not on recreation from saved
        // state. openShowcase runs every time. It uses the stored item's id when an item was
        // passed, otherwise the id from the URN.
        if (savedInstanceState == null) {
            ((ShowcaseDetailsPresenter) getBasePresenter()).setArguments(id, type, getArguments().getBoolean(BUNDLE_PART_OF_CHECK), getPreviousPageName(), findTopTab());
            ((ShowcaseDetailsPresenter) getBasePresenter()).setSelectedCard(showcaseItem);
        }
        ((ShowcaseDetailsPresenter) getBasePresenter()).openShowcase(showcaseItem != null ? showcaseItem.id : id, type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The trace started here is cancelled by the same name in onDestroyView, so the two
        // strings must match.
        PerformanceMonitor.startTrace("screen.detailBlock.metric");
    }

    @Override
    public void setDecoratorSkipIndex(int index) {
        // Valid only while the view exists; after onDestroyView the field stays null until a new
        // decoration is created.
        decoration.setSkippedPosition(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PerformanceMonitor.cancelTrace("screen.detailBlock.metric");
        // Dropped along with its view; the next createItemDecorations call builds a fresh one.
        decoration = null;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recycler;
    }

    /**
     * Showing the navigation panel sends the presenter back to its root, and hiding it counts as a
     * back press.
     */
    @Override
    public void onPanelShown() {
        ((ShowcaseDetailsPresenter) getBasePresenter()).backToRoot();
    }

    @Override
    public void onPanelHidden() {
        ((ShowcaseDetailsPresenter) getBasePresenter()).onBackPressed();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        List<RecyclerView.ItemDecoration> decorations = super.createItemDecorations();
        // Kept in a field as well as in the list, so setDecoratorSkipIndex can reach it later.
        decoration = new SnippetDividerDecoration(getContext());
        decorations.add(decoration);
        return decorations;
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        super.setPreviousPageName(previousPageName);
        // Repeats the navigation bar call from onActivityCreated, this time with the actual
        // previous page name.
        navigator.getNavigationBar().setAssetState(this, previousPageName);
    }

    @Override
    protected int getListBottomOffset() {
        // getDimensionPixelOffset truncates the dimension to whole pixels instead of rounding; the
        // top offset below works the same way.
        return getResources().getDimensionPixelOffset(R.dimen.showcase_end_space);
    }

    @Override
    protected int getListTopOffset() {
        return getResources().getDimensionPixelOffset(R.dimen.showcase_start_space);
    }

    /**
     * Purchases with whatever offer type the card passes, whereas the series and subscribe
     * callbacks always pass SVOD.
     */
    @Override
    public void onAction(PlaybackProgress asset, PurchaseType offerType) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).purchaseItem(asset, offerType);
    }

    @Override
    public void onVariant(PurchasableContent item) {
        PurchaseVariantDialogFragment dialog = PurchaseVariantDialogFragment.newInstance(item);
        // Targeting this fragment with RC_SUBSCRIBE_REQUEST is what routes the offer chosen in the
        // dialog back into onActivityResult.
        dialog.setTargetFragment(this, RC_SUBSCRIBE_REQUEST);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void onBuySeries(Series episode) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).purchaseItem(episode, PurchaseType.SVOD);
    }

    /**
     * Casts the asset to PurchasableContent, so the card must pass an object of both types, or the
     * cast throws.
     */
    @Override
    public void onFavoriteClick(PlaybackProgress asset) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).toggleFavourite((PurchasableContent) asset);
    }

    @Override
    public void onFavoriteToggle(Series episode) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).toggleFavourite((PurchasableContent) episode);
    }

    @Override
    public void onWatch(Broadcast broadcast) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).onScheduleSelected(broadcast);
    }

    @Override
    public void onRecord(Broadcast broadcast) {
        // Copies the broadcast's id, title and start time into a schedule item for the record
        // dialog.
        ScheduleItem item = new ScheduleItem();
        item.id = broadcast.id;
        item.title = broadcast.payload.title;
        // Turns milliseconds into whole seconds by integer division, so 90500 ms becomes 90.
        item.start = broadcast.getStartMillis() / 1000;
        new RecordDialogFragment(item).show(getFragmentManager(), "");
    }

    @Override
    public void onRemind(Broadcast broadcast) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).toggleReminder(getContext(), broadcast);
    }

    @Override
    public void onWatchSeries(Series episode) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).onEpisodeSelected(episode);
    }

    @Override
    public void onPlay(PlaybackProgress asset) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).onVideoSelected(asset);
    }

    @Override
    public void onPlayTrailer(MediaItem mediaItem) {
        // The film card's trailer icon: plays the trailer, as the serial card's does.
        ((ShowcaseDetailsPresenter) getBasePresenter()).playTrailer(mediaItem);
    }

    @Override
    public void onLike(PurchasableContent item) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).onLikeRequested(item);
    }

    @Override
    public void onDislike(PurchasableContent item) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).onDislikeRequested(item);
    }

    @Override
    public void onTrailerClick(MediaItem item) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).playTrailer(item);
    }

    @Override
    public void open(String urn) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).openShowcaseLink(urn);
    }

    @Override
    public void onSubscribe(SeriesOffer offer) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).purchaseItem(offer, PurchaseType.SVOD);
    }

    @Override
    public void onSubscribe(OfferGroup offer) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).purchaseItem(offer, PurchaseType.SVOD);
    }

    @Override
    public void onSubscribe(Bundle2 collectionOffer) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).purchaseItem(collectionOffer, PurchaseType.SVOD);
    }

    @Override
    public void onDetailsSelected(OfferedContent asset) {

    }

    /**
     * Actor roles open by URN through openShowcaseLink, the same path that open uses for links.
     */
    @Override
    public void onActorSelected(RoleList role) {
        ((ShowcaseDetailsPresenter) getBasePresenter()).openShowcaseLink(role.urn);
    }

    @Override
    public String getPageName() {
        return "ShowcaseDetailsFragment";
    }

    @Override
    protected String getScreenName() {
        return "screen.card.metric";
    }

    // Walks the back stack from the top and returns the first screen that is not a showcase item card
    private Screen findTopTab() {
        FragmentManager fragmentManager = getFragmentManager();
        // The index runs from the newest entry down to 0, skipping entries whose name maps to no
        // Screen or to either card type. With entries [tab, card, loaded card], it skips indexes 2
        // and 1 and returns the tab at 0.
        for (int index = fragmentManager.getBackStackEntryCount() - 1; index >= 0; --index) {
            Screen fromTag = Screen.getEnum(fragmentManager.getBackStackEntryAt(index).getName());
            if (fromTag != null
                && fromTag != Screen.SHOWCASE_ITEM_CARD
                && fromTag != Screen.LOADED_SHOWCASE_ITEM_CARD) {
                return fromTag;
            }
        }
        // Reached when the back stack is empty or holds only cards and names that match no Screen.
        return null;
    }

    @Override
    public void purchaseShowcaseItem(MediaItem item, PurchaseType offerType) {
        BuyAssetDialogFragment dialogFragment = BuyAssetDialogFragment.newInstance(item, true, offerType);
        // The dialog reports back to this fragment under RC_PURCHASE_ASSET.
        dialogFragment.setTargetFragment(this, RC_PURCHASE_ASSET);
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on successful results from the variant dialog: the offer type and asset are
        // read from the returned extras and handed to the presenter field.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SUBSCRIBE_REQUEST) {
            PurchaseType offerType = (PurchaseType) data.getSerializableExtra(EXTRA_OFFER_TYPE);
            MediaItem asset = (MediaItem) data.getSerializableExtra(EXTRA_ASSET);
            presenter.purchaseItem(asset, offerType);
        }
    }

    @Override
    public void logScreenOpen(String screenName, ScreenName screenNameId) {
        // Screen logging asked for by the presenter goes through the base class's loadContent.
        loadContent(screenName, screenNameId);
    }

    @Override
    public void setFirebaseScreenParameters(String screenName, ScreenName eventName) {
        // The presenter's screen parameters go through setContent, the same call
        // MainscreenFragment makes in onCreate.
        setContent(screenName, eventName);
    }

    @Override
    public void updateAsset(MediaItem asset) {
        // Redraws every row of the current adapter, since the asset argument is not used to pick
        // out one row.
        recycler.getAdapter().notifyDataSetChanged();
    }
}
