/*
 * Shows one package card: title, description, tile image, price taken from the first offer, a buy
 * button, a grid of the package's channels and a nested list of other packages. It is the view
 * half of PackageCardModel: the model pushes data through setPackage and the show methods, while
 * clicks go back to the model (subscribePackage, selectPackageNotLogged, selectChannel,
 * performPackageSubscription). Dialogs are guarded by the model's dialog-shown flag, which
 * onActivityResult clears. Stream playback runs through a CommandPlayStream kept in a retained
 * fragment, so onStart can reattach it after recreation and playStream drops it once the stream
 * starts.
 */
package com.zenlera.domrutv.features.packetization;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.events.PACKAGE_STATE;
import com.zenlera.core.api.events.PackageStateChangeEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.LoginActivity;
import com.zenlera.domrutv.ui.commands.CommandPlayStream;
import com.zenlera.domrutv.ui.components.ExpandableHeightGridView;
import com.zenlera.domrutv.ui.dialogs.BaseMessageDialog;
import com.zenlera.domrutv.ui.dialogs.ErrorDialog;
import com.zenlera.domrutv.ui.dialogs.PackageSubscriptionDialogFragment;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PackageCardFragment extends BaseFragment<IPackageCardView, PackageCardModel> implements IPackageCardView, CommandPlayStream.StreamExecutor {

    /**
     * Request code set on the subscription dialog; onActivityResult only acts on results carrying
     * this code.
     */
    public static final int PACKAGE_SUBSCRIPTION_REQUEST_CODE = 101;
    private static final String BILLING_ERROR_DIALOG = "billingErrorDialog";
    private static final String NO_STB_DIALOG = "noStbDialog";
    private static final String PACKAGE = "package";
    private static final String PACKAGE_SUBSCRIPTION = "packageSubscription";
    @InjectView(R.id.assetPosterImage)
    SimpleDraweeView mPackageImage;
    @InjectView(R.id.packageCardTitle)
    TextView mTitle;
    @InjectView(R.id.packageCardDescription)
    TextView mDescription;
    @InjectView(R.id.packageCardCost)
    TextView mCost;
    @InjectView(R.id.packageCardBuyButton)
    RelativeLayout mBtnBuy;
    @InjectView(R.id.packageCardChannelsTitle)
    TextView mChannelsTitle;
    @InjectView(R.id.packageCardChannelsList)
    ExpandableHeightGridView mChannelsGrid;
    /**
     * Created anew in each onCreateView and handed to the channel grid, so it always belongs to
     * the current view hierarchy.
     */
    private ChannelsAdapter mAdapter;
    private PackageListFragment mPackageListFragment;
    /**
     * Set from the arguments in onCreate and replaced by whatever the model later passes to
     * setPackage; onStart, displayPackage and the dialogs all read it.
     */
    private Package mPackage;
    /**
     * The retained fragment's class name serves as its lookup tag, so every lookup in this class
     * reaches the same instance.
     */
    private String RETAIN_TAG = PackageCardRetainFragment.class.getName();
    /**
     * Becomes true only when displayPackage finds the package purchased.
     */
    private boolean areChannelsEnabled = false;

    public PackageCardFragment() {
    }

    /**
     * Factory method.
     *
     * @param aPackage Package.
     * @return Fragment.
     */
    public static PackageCardFragment newInstance(Package aPackage) {

        // The package travels as a serializable argument, so it is still available when the system
        // recreates the fragment from its arguments.
        PackageCardFragment fragment = new PackageCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(PACKAGE, aPackage);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Class<PackageCardModel> getViewModelClass() {
        return PackageCardModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mPackage = (Package) getArguments().getSerializable(PACKAGE);

            // The model is seeded only on first creation; on restore the saved state is present
            // and the model is left with what it already holds.
            if (savedInstanceState == null) {
                getViewModel().setPackage(mPackage);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_package_card, container, false);

        ButterKnife.inject(this, root);
        // Registers this fragment as the model's view; the model's calls to setPackage and the
        // show methods need the injected views, so this comes after injection.
        setModelView(this);
        mAdapter = new ChannelsAdapter();
        mChannelsGrid.setAdapter(mAdapter);
        // The column count is a resource integer, so it can differ by screen configuration.
        mChannelsGrid.setNumColumns(getActivity().getResources().getInteger(R.integer.packages_list_columns_count));
        // Expanded mode lets the grid take the full height of its rows instead of scrolling on its
        // own inside the card.
        mChannelsGrid.setExpanded(true);

        return root;
    }

    private void initPackagesList() {

        // The other-packages list is a child fragment, so it lives and dies with this card.
        FragmentManager fragmentManager = getChildFragmentManager();
        mPackageListFragment = PackageListFragment.newInstance(mPackage);
        // replace swaps out any list added by an earlier setPackage call; commitAllowingStateLoss
        // lets the commit go through even if it runs after state was saved, at the cost of that
        // transaction not being in the saved state.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentOtherPackages, mPackageListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restores interaction on each start, since showProgressBar may have disabled it before a
        // stop or recreation.
        enableInteractions();

        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(mPackage.title);
        }

        // A stream command started before recreation is still stored in the retained fragment;
        // resubscribing points it at this new instance so its later playStream call reaches a live
        // fragment.
        CommandPlayStream retainedCommand =
                ((PackageCardRetainFragment) getRetainedFragment(RETAIN_TAG)).command;
        if (retainedCommand != null) {
            retainedCommand.resubscribeExecutor(this);
        }
    }

    private void displayPackage() {
        mTitle.setText(String.format(getString(R.string.packageCardTitle), mPackage.title));
        mDescription.setText(mPackage.getDescription());

        Resource tile = mPackage.getTilePictureResource();
        // Clearing first keeps the previous image from staying visible when the new package has no
        // tile or no usable URL.
        mPackageImage.setImageDrawable(null);
        if (tile != null) {
            String url = Utils.Image.getDefaultImageUrl(tile);
            if (url != null) mPackageImage.setImageURI(Uri.parse(url));
        }

        mChannelsTitle.setText(getString(R.string.channelsInPackage));
        // Requires at least one offer; the price is cast to int, which drops any fraction, so
        // 199.9 is shown as 199.
        mCost.setText(String.format(getString(R.string.packageSubscriptionCost),
                (int) mPackage.offers.get(0).billing_params.price));

        mBtnBuy.setVisibility(View.VISIBLE);
        // The default action subscribes; the branches below either hide the button or swap this
        // listener.
        mBtnBuy.setOnClickListener(v -> getViewModel().subscribePackage());

        // hasState is checked before isPurchased, so a package without state info never counts as
        // bought. A bought package hides the buy button and retitles the grid; otherwise a
        // logged-out user gets the not-logged action instead of subscribing.
        if (mPackage.hasState() && mPackage.isPurchased()) {
            mBtnBuy.setVisibility(View.GONE);
            mChannelsTitle.setText(getString(R.string.availableChannels));
            areChannelsEnabled = true;
        } else if (!ErCore.auth().isLogged()) {
            mBtnBuy.setOnClickListener(v ->
                    getViewModel().selectPackageNotLogged());
        }
    }

    @Override
    public void setPackage(Package aPackage) {
        mPackage = aPackage;
        displayPackage();
        setChannelsList(mPackage.channels);
        initPackagesList();
    }

    private void setChannelsList(List<Channel> channels) {
        // An empty channel list hides the title and the grid; the adapter keeps its previous
        // items, which stay hidden.
        if (channels.size() != 0) {
            mAdapter.setItems(channels);
            setChannelsVisibility(true);
        } else {
            setChannelsVisibility(false);
        }
    }


    private void setChannelsVisibility(boolean isVisible) {
        mChannelsTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mChannelsGrid.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSubscriptionDialog(Package aPackage, BillingStb.BilingStbList billingStbList) {
        // The model-held flag stops a second dialog from stacking while one is open; it is reset
        // in onActivityResult.
        if (!getViewModel().isDialogShown()) {
            getViewModel().setDialogShown(true);

            // The title comes from mPackage while the bought-channels flag comes from the package
            // argument.
            final PackageSubscriptionDialogFragment dialogFragment =
                    PackageSubscriptionDialogFragment.newInstance(mPackage.title,
                            aPackage.hasBoughtChannels(),
                            true, billingStbList);
            // Targeting this fragment with the request code routes the dialog's result to
            // onActivityResult below.
            dialogFragment.setTargetFragment(this, PACKAGE_SUBSCRIPTION_REQUEST_CODE);
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialogFragment.show(getFragmentManager(), PACKAGE_SUBSCRIPTION);
        }
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void executeStreamIntent(Channel aChannel, String aId) {
        // Skips the stream when the fragment is no longer attached to an activity, since the
        // command reports back through this fragment.
        if (isAdded()) {
            CommandPlayStream command = new CommandPlayStream(this, aChannel, aId);
            ((PackageCardRetainFragment) getRetainedFragment(RETAIN_TAG)).command = command;
            command.execute();
        }
    }

    @Override
    public void showServerError() {
        // Re-enables interaction disabled by showProgressBar before telling the user the request
        // failed.
        enableInteractions();
        Toast.makeText(getContext(), R.string.errorServerUnreacheable, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showBillingError(String aMessage) {
        enableInteractions();
        // Shares the dialog-shown flag with the other dialogs, so a billing error arriving while
        // another dialog is open shows no dialog of its own.
        if (!getViewModel().isDialogShown()) {
            getViewModel().setDialogShown(true);

            ErrorDialog errorDialog = ErrorDialog.newInstance(aMessage);
            errorDialog.show(getFragmentManager(), BILLING_ERROR_DIALOG);
        }
    }

    @Override
    public void showNoStbError() {
        // Same single-dialog guard as the other dialogs.
        if (!getViewModel().isDialogShown()) {
            getViewModel().setDialogShown(true);

            final BaseMessageDialog dialog =
                    BaseMessageDialog.newInstance(getString(R.string.noStbDialogMessage));
            dialog.show(getFragmentManager(), NO_STB_DIALOG);

        }
    }

    @Override
    public void onPackageActivationFinished() {
        enableInteractions();
        // Logs the activation with the package id, then posts an ACTIVATED state event for that id
        // through the app event manager.
        Utils.GA.gaSendHit(getString(R.string.package_card_screen), "Package activation click", null, mPackage.id);
        App.eventManager().register(new PackageStateChangeEvent(mPackage.id, PACKAGE_STATE.ACTIVATED));
        Toast.makeText(getContext(), R.string.packageActivationSuccess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        // No spinner is shown here; interaction is only blocked until a result callback calls
        // enableInteractions.
        disableInteractions();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared for any request code and result, so a dialog closed in any way
        // allows the next dialog to appear.
        getViewModel().setDialogShown(false);
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1 from the subscription dialog means a box was chosen; its id comes
        // back as the "nuid" extra, and a missing id starts no subscription.
        if ((requestCode == PACKAGE_SUBSCRIPTION_REQUEST_CODE) && resultCode == 1) {
            String nuid = data.getStringExtra("nuid");
            if (nuid != null) getViewModel().performPackageSubscription(nuid);
        }
    }


    @Override
    public RetainedFragment getRetainedInstance() {
        return new PackageCardRetainFragment();
    }

    @Override
    public void dialogCanceled() {

    }

    @Override
    public void playStream(Intent aIntent) {
        ((PackageCardRetainFragment) getRetainedFragment(RETAIN_TAG)).command = null;
        startActivity(aIntent);
    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }


    /**
     * Holds a grid cell's views, stored as the cell's tag so a recycled cell skips the lookups.
     */
    static class ChannelsViewHolder {
        @InjectView(R.id.tvChannelsPoster)
        public SimpleDraweeView poster;
        @InjectView(R.id.tvChannelsRubleOverlay)
        public ImageView roubleOverlay;

        public ChannelsViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Backs the channel grid with its own list of channels; it must only be used while the
     * fragment is attached, because getView reads the activity and resources.
     */
    public class ChannelsAdapter extends BaseAdapter {

        private Channel.ChannelsList channelsList = new Channel.ChannelsList();

        /**
         * Copies the given channels into the adapter's list instead of keeping the caller's list,
         * then redraws the grid.
         */
        public void setItems(List<Channel> items) {
            channelsList.clear();
            channelsList.addAll(items);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return channelsList.size();
        }

        @Override
        public Channel getItem(int position) {
            return channelsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from Channel.hashCode, so equal channels get equal ids.
            return getItem(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

            View view = convertView;
            ChannelsViewHolder holder;

            // A new cell is inflated and tagged with its holder only when no recycled view is
            // offered; otherwise the holder is read back from the tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.channel_grid_item, null);
                holder = new ChannelsViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ChannelsViewHolder) view.getTag();
            }

            final Channel channel = channelsList.get(position);

            // Every field is set in both branches because a recycled cell keeps the listener and
            // overlay of the channel it showed before. State 1 is clickable, state 0 shows the
            // rouble overlay, and any other state, e.g. 2, gets neither.
            if (channel.state == 1) {
                holder.poster.setOnClickListener(v -> getViewModel().selectChannel(channel));
            } else {
                holder.poster.setOnClickListener(null);
            }

            if (channel.state == 0) {
                holder.roubleOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.roubleOverlay.setVisibility(View.GONE);
            }

            // Cleared so a recycled cell does not show the previous channel's poster when this
            // channel has no usable image.
            holder.poster.setImageDrawable(null);
            Resource resource = channel.getGridTilePictureResource();
            if (resource != null) {
                String url = Utils.Image.getDefaultImageUrl(resource);
                if (url != null)
                    holder.poster.setImageURI(Uri.parse(url));
            }

            if (channel.posterBackground != null) {
                try {
                    // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
                    // anything else; a malformed value falls back to the same light gray used when
                    // no background is set.
                    view.setBackgroundColor(Color.parseColor(channel.posterBackground));
                } catch (Exception ex) {
                    view.setBackgroundColor(getResources().getColor(R.color.background_super_light_gray));
                }

            } else {
                view.setBackgroundColor(getResources().getColor(R.color.background_super_light_gray));
            }


            return view;
        }
    }


    /**
     * Kept across recreation, so a stream command started before a configuration change survives
     * and can be reattached in onStart.
     */
    public static class PackageCardRetainFragment extends RetainedFragment {

        /**
         * Set by executeStreamIntent and cleared by playStream; it is non-null only while a stream
         * command is in progress.
         */
        CommandPlayStream command;
    }
}
