/*
 * Shows packages in a grid whose tiles open a package card. The fragment is created either bare or
 * with a package in its arguments; that package goes to PackageListModel, but only on first
 * creation. The model pushes lists through setList into PackagesAdapter, a tile click calls the
 * model's select, and the model answers with openPackageCard. Whether arguments are present
 * decides the action bar title and the analytics screen name.
 */
package com.zenlera.domrutv.features.packetization;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.events.PackageOpenEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.ExpandableHeightGridView;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageListFragment extends BaseFragment<IPackageListView, PackageListModel> implements IPackageListView {

	@InjectView(R.id.packageList)
	ExpandableHeightGridView mPackagesGrid;

	/**
	 * Bundle key under which newInstance stores the package argument.
	 */
	private static final String PACKAGE = "package";

	private PackagesAdapter mAdapter;

	public static PackageListFragment newInstance() {
		return new PackageListFragment();
	}

	public static PackageListFragment newInstance(Package packag) {
		PackageListFragment fragment = new PackageListFragment();

		Bundle args = new Bundle();
		args.putSerializable(PACKAGE, packag);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Class<PackageListModel> getViewModelClass() {
		return PackageListModel.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when savedInstanceState is present, so a recreated fragment does not push the
		// argument package into the model again.
		if (getArguments() != null && savedInstanceState == null) {
			getViewModel().setCurrentPackage((Package) getArguments().getSerializable(PACKAGE));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_packages_list, container, false);
		ButterKnife.inject(this, rootView);

		setModelView(this);

		mAdapter = new PackagesAdapter();
		mPackagesGrid.setAdapter(mAdapter);
		// The column count comes from an integer resource, so it can differ by device
		// configuration.
		mPackagesGrid.setNumColumns(getActivity().getResources().getInteger(R.integer.packages_list_columns_count));
		mPackagesGrid.setExpanded(true);

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
		// The packages title is set only for the bare screen, the same no-arguments rule that
		// openPackageCard uses for its analytics screen name.
		if (ab != null && getArguments() == null)
			ab.setTitle(R.string.menu_packages);
	}

	@Override
	public void setList(Package.PackageList items) {
		// An empty list is ignored, so the grid keeps its previous items instead of being cleared.
		if (items.size() != 0) {
			mAdapter.setItems(items);
		}
	}

	@Override
	public void openPackageCard(Package packag) {
		if (getArguments() == null) {
			Utils.GA.gaSendHit(getString(R.string.packages_screen), "Package card click", null, packag.id);
		} else {
			Utils.GA.gaSendHit(getString(R.string.package_card_screen), "Package card click", null, packag.id);
		}

		// The open event is registered with the package id before the card is shown.
		App.eventManager().register(new PackageOpenEvent(packag.id));

		showPackageCard(packag);
	}

	static class PackageViewHolder {
		@InjectView(R.id.container)
		RelativeLayout mContainer;
		@InjectView(R.id.packageTitle)
		TextView mPackageTitle;
		@InjectView(R.id.packageLabelHd)
		TextView mPackageLabelHd;
		@InjectView(R.id.packageLabelSd)
		TextView mPackageLabelSd;
		@InjectView(R.id.packagePrice)
		TextView mPackagePrice;
		@InjectView(R.id.packageBoughtOverlay)
		ImageView mPackageBoughtOverlay;
		@InjectView(R.id.assetPosterImage)
		SimpleDraweeView mPackageImage;

		public PackageViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}


	/**
	 * Keeps its own package list, which setItems replaces as a whole; each row is built from one
	 * package.
	 */
	public class PackagesAdapter extends BaseAdapter {
		private Package.PackageList packages;

		public PackagesAdapter() {
			packages = new Package.PackageList();
		}

		/**
		 * Clears and refills the adapter's own list, then notifies the grid to redraw.
		 */
		public void setItems(Package.PackageList items) {
			packages.clear();
			packages.addAll(items);

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return packages.size();
		}

		@Override
		public Package getItem(int i) {
			return packages.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The row id is the package's hashCode, not its id field.
			return getItem(i).hashCode();
		}

		@Override
		public View getView(int i, View view, @NonNull ViewGroup viewGroup) {
			PackageViewHolder holder;
			// Only a new row is inflated and gets a holder stored in its tag; a recycled row
			// reuses the holder from its tag.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.package_list_item, null);
				holder = new PackageViewHolder(view);
				view.setTag(holder);
			} else
				holder = (PackageViewHolder) view.getTag();

			final Package packag = getItem(i);
			// The listener is set on every bind because a recycled row may have belonged to
			// another package.
			holder.mContainer.setOnClickListener(v -> getViewModel().select(packag));

			// Package title
			holder.mPackageTitle.setText(packag.title);

			// Channels count
			holder.mPackageLabelHd.setText(String.format(getString(R.string.hdChannelsCount), packag.hdCount));
			// Zero-count labels are hidden; for example, hdCount 0 with sdCount 12 shows only the
			// SD label.
			holder.mPackageLabelHd.setVisibility(packag.hdCount == 0 ? View.GONE : View.VISIBLE);
			holder.mPackageLabelSd.setText(String.format(getString(R.string.sdChannelsCount), packag.sdCount));
			holder.mPackageLabelSd.setVisibility(packag.sdCount == 0 ? View.GONE : View.VISIBLE);

			// Package price
			holder.mPackagePrice.setText(String.format(getString(R.string.cost), (int)packag.offers.get(0).billing_params.price));
			// The price comes from the first offer, cast to int (199.9 shows as 199). It is made
			// visible again here because a recycled row may have hidden it for a purchased
			// package.
			holder.mPackagePrice.setVisibility(View.VISIBLE);

			// Package state
			if (packag.hasState()) {
				// With a known state, a purchased package swaps the price for the bought overlay;
				// without state the price stays and the overlay is hidden.
				holder.mPackagePrice.setVisibility(packag.isPurchased() ? View.GONE : View.VISIBLE);
				holder.mPackageBoughtOverlay.setVisibility(packag.isPurchased() ? View.VISIBLE : View.GONE);
			} else {
				holder.mPackageBoughtOverlay.setVisibility(View.GONE);
			}

			// Package image
			Resource tile = packag.getTilePictureResource();
			// Cleared first so a recycled row does not keep the previous package's image when this
			// one has no tile or no URL.
			holder.mPackageImage.setImageDrawable(null);
			if (tile != null) {
				String url = Utils.Image.getDefaultImageUrl(tile);
				if (url != null) {
					holder.mPackageImage.setImageURI(Uri.parse(url));
				}
			}

			return view;
		}
	}
}
