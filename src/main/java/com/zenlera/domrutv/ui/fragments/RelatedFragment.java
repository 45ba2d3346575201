/*
 * Shows a row of movies similar to one asset, with a link that opens a search for more. Arguments
 * set in newInstance are read in onCreate, which passes the asset id and the byVOD flag to the
 * view model; onCreateView then picks a vertical list with a footer in tablet landscape, or a
 * horizontal list otherwise. The model calls setList, showVod and showMore back through the
 * IRelatedView interface. The inner adapter builds the movie cards and marks movies that belong to
 * a compilation with a badge.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.interfaces.IRelatedView;
import com.zenlera.domrutv.ui.fragments.interfaces.ShowSearchActivityCallbacks;
import com.zenlera.domrutv.ui.fragments.models.RelatedModel;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class RelatedFragment extends BaseFragment<IRelatedView, RelatedModel> implements IRelatedView
{
	/**
	 * Created with the fragment, so it survives view re-creation and is attached to whichever list
	 * the layout provides.
	 */
	private RelatedAdapter adapter = new RelatedAdapter();

	@InjectView(R.id.vod_top_title) TextView mTitle;
	@InjectView(R.id.vod_top_jump) TextView mJump;

	/**
	 * Only one of the two lists exists in a given layout, so each is optional and may be null.
	 */
	@InjectView(R.id.vod_top_hlv_hor)
    @Optional
    HListView mHList;
	@InjectView(R.id.vod_top_hlv_ver)
	@Optional
	ListView mList;
	@InjectView(R.id.rootLayout) RelativeLayout mRootLayout;

	public static final String ASSET_ID_ARG = "asset_id";
	public static final String BY_VOD_ARG = "byVOD";
	public static final String IS_BLACK_ARG = "isBlack";
    public static final String SCREEN_NAME_ARG = "screen_name";

    /**
     * isBlack switches the cards and header to a dark style, and screen_name is passed with each
     * analytics hit.
     */
    public static RelatedFragment newInstance(long asset_id, boolean isBlack, boolean byVOD, String screen_name) {
        RelatedFragment mRelatedFragment = new RelatedFragment();
        Bundle args = new Bundle();
        args.putLong(ASSET_ID_ARG, asset_id);
        args.putBoolean(IS_BLACK_ARG, isBlack);
        args.putBoolean(BY_VOD_ARG, byVOD);
        args.putString(SCREEN_NAME_ARG, screen_name);
        mRelatedFragment.setArguments(args);
        return mRelatedFragment;
    }

	@Override
	public Class<RelatedModel> getViewModelClass() {
		return RelatedModel.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView;
        // The decision relies on tabletUI and tabletUIport, which onCreate has already read from
        // resources.
        if (isTabletLandscape()) {
        View footer = inflater.inflate(R.layout.fragment_related_table_footer,null,false);
            TextView textViewRelated = (TextView) footer.findViewById(R.id.textView);
            textViewRelated.setText(getString(R.string.related_vod));
            rootView = inflater.inflate(
                    R.layout.fragment_vod_table, container, false);

            ButterKnife.inject(this, rootView);
            // The footer is added before setAdapter, so it is in place when the adapter is
            // attached; its position is one past the last movie.
            mList.addFooterView(footer);
            mList.setAdapter(adapter);
        } else {
            rootView = inflater.inflate(
                    R.layout.fragment_vod, container, false);

            ButterKnife.inject(this, rootView);
            // The injector binds item clicks only for the vertical list, so the horizontal one
            // gets its listener here.
            mHList.setOnItemClickListener(itemClick());
            mHList.setAdapter(adapter);
        }
		
		// Registers this view with the model only after the views are bound, so callbacks such as
		// setList find the lists ready.
		setModelView(this);
        setTitle();
	
		return rootView;
	}

    private boolean tabletUI;
    private boolean tabletUIport;

    private String screenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing values fall back to -1 for the asset and true for byVOD.
            long asset_id = getArguments().getLong(ASSET_ID_ARG, -1);
            boolean byVOD = getArguments().getBoolean(BY_VOD_ARG, true);
            mIsBlack = getArguments().getBoolean(IS_BLACK_ARG, false);
            screenName = getArguments().getString(SCREEN_NAME_ARG);
            getViewModel().setSearchParameters(asset_id, byVOD);
        }

        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
    }
	
	private boolean mIsBlack;
    private ShowSearchActivityCallbacks mShowSearchActivityCallbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // onAttach runs before onCreate, so a host that does not implement the callbacks fails
            // at once with a clear message.
            mShowSearchActivityCallbacks = (ShowSearchActivityCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implements ShowSearchActivityCallbacks");
        }
    }

    private boolean isTabletLandscape() {
        return tabletUI && !tabletUIport;
    }

	public void setAssetId(long assetId) {
		getViewModel().setAssetId(assetId);
	}

    // The position past the last item is the "more" footer in the tablet list
    @Optional
	@OnItemClick(R.id.vod_top_hlv_ver) void itemListClick(int position) {
        // With four movies, positions 0 to 3 select a movie and position 4, the footer, calls
        // selectMore; on the horizontal path this branch is never taken.
        if (isTabletLandscape() && position == adapter.getCount()) {
            getViewModel().selectMore();
        } else {
            Movie vod = adapter.getItem(position);
            getViewModel().select(vod);
        }
	}
	
	private AdapterView.OnItemClickListener itemClick(){
		return new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The horizontal list has no footer, so every position maps directly to a movie.
				Movie vod = adapter.getItem(position);
				getViewModel().select(vod);
			}
		};
	}

    @OnClick(R.id.vod_top_jump) void jumpClick(){
        getViewModel().selectMore();
    }


	private void setTitle(){
		// The header texts are fixed strings; only their colours and the background depend on
		// mIsBlack.
		mTitle.setText("Похожее в видеотеке");
		mJump.setText("Найти все похожее");
		if(mIsBlack){
			mTitle.setTextColor(0xFFFFFFFF);
			mRootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.background_dark));
			mJump.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ab_back_holo_dark_am2, 0);
		}
	}
	
	@Override
	public void setList(List<Movie> list, Compilation.CompilationList compilations) {
		// A null or empty list leaves the previously shown items in place.
		if(list != null && !list.isEmpty()){
			adapter.setItems(list, compilations);
		}
	}
	
	@Override
	public void showVod(Movie vod) {
        // Sends the movie id with the hit before opening its card.
        Utils.GA.gaSendHit(screenName, "Similar VOD card click", null, vod.id);
		showVodAsset(vod.id, vod.rootAssetId, vod.getAgeRating());
	}

	@Override
	public void showMore() {
        Utils.GA.gaSendHit(screenName, "Search similar VOD click");

        // Null until onAttach has run; once attached, the cast there has checked that the host
        // implements the interface.
        if (mShowSearchActivityCallbacks != null) {
            mShowSearchActivityCallbacks.onShowSearchActivity(0);
        }
	}
	
	public class RelatedAdapter extends BaseAdapter
	{
		private List<Movie> relatedVideos = new ArrayList<Movie>();
		private Compilation.CompilationList mCompilations = new Compilation.CompilationList();

		/**
		 * Replaces both lists in place, so the adapter keeps its own collections and later changes
		 * to the caller's lists do not reach it.
		 */
		public void setItems(List<Movie> videos, Compilation.CompilationList compilations) {

			relatedVideos.clear();
			relatedVideos.addAll(videos);

            mCompilations.clear();
            mCompilations.addAll(compilations);

			notifyDataSetChanged();
		}


		@Override
		public int getCount() {
			return relatedVideos.size();
		}

		@Override
		public Movie getItem(int position) {
			return relatedVideos.get(position);
		}

		@Override
		public long getItemId(int id) {
			// The row id is simply the position.
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder holder;
			// Rows are recycled, so a new row is inflated only when no old view is given, and its
			// holder is stored in the tag for reuse.
			if (view == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
                if (isTabletLandscape()) {
                    view = inflater.inflate(R.layout.vod_top_item_tablet, null);
                } else {
                    view = inflater.inflate(R.layout.vod_top_item, null);
                }
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			final Movie vod = relatedVideos.get(position);
            if (mIsBlack) {
                holder.name.setTextColor(0xFFFFFFFF);
                holder.note.setTextColor(0xFFFFFFFF);
            }

			holder.name.setText(vod.title);

			String note = vod.getShortNoteInfo();
			holder.note.setText(note);
			// An empty note is hidden so it takes no space; the same empty-string check hides an
			// empty duration or rating.
			holder.note.setVisibility((note.equals(""))?View.GONE:View.VISIBLE);

            // Only the tablet item layout has a duration view; elsewhere that field stays null.
            if (isTabletLandscape()) {
                String duration = vod.getDuration();
                holder.duration.setText(duration);
                holder.duration.setVisibility((duration.equals(""))?View.GONE:View.VISIBLE);
                if (mIsBlack) {
                    holder.duration.setTextColor(0xFFFFFFFF);
                }
            }

            // A present IMDB view is taken to mean the Kinopoisk view is present too.
            if (holder.rateIMDB != null) {
                String rateIMDB = vod.getIMBDRating();
                String rateKino = vod.getKinopoiskRating();

                holder.rateIMDB.setVisibility((rateIMDB.equals("")) ? View.GONE : View.VISIBLE);
                holder.rateKino.setVisibility((rateKino.equals("")) ? View.GONE : View.VISIBLE);
                holder.rateIMDB.setText(rateIMDB);
                holder.rateKino.setText(rateKino);
                if (mIsBlack) {
                    holder.rateIMDB.setTextColor(0xFFFFFFFF);
                    holder.rateKino.setTextColor(0xFFFFFFFF);
                }
            }

			holder.img.setBackgroundColor(getResources().getColor(R.color.background_dark));

            Resource picture = vod.getTilePictureResource();
            // Clears the previous row's image first, so a recycled view shows no old poster when
            // there is no picture or the URL is null.
            holder.img.setImageDrawable(null);
            if(picture != null){
                String url = Utils.Image.getVodImageUrl(picture);
                if (url != null) {
                    holder.img.setImageURI(Uri.parse(url));
                }
            }

            // Hidden by default, so a recycled row does not keep a badge from an earlier movie.
            holder.badge.setVisibility(View.GONE);
            // A badge appears only for a movie in a compilation that is not adult, and only when
            // the compilation list holds an entry for its rootAssetId.
            if (vod.includedInCompilation() && !vod.isAdult()) {
                Compilation compilation = mCompilations.getCompilationById(vod.rootAssetId);
                if (compilation != null) {
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setBackgroundColor(getResources().getColor(R.color.background_dark));

                    Resource badgePicture = compilation.getBadgeResource();
                    holder.badge.setImageDrawable(null);
                    if(badgePicture != null){
                        String url = Utils.Image.getBadgeImageUrl(badgePicture);
                        if (url != null) {
                            holder.badge.setImageURI(Uri.parse(url));
                        }
                    }
                }
            }


			return view;
		}
		
		/**
		 * Fields are filled by the generated injector; duration and the ratings stay null when the
		 * inflated item layout lacks them.
		 */
		public class ViewHolder {
            @InjectView(R.id.assetPosterImage) public SimpleDraweeView img;
            @InjectView(R.id.assetPosterPackageLabel) public SimpleDraweeView badge;

			@InjectView(R.id.vod_card_title) public TextView name;
			@InjectView(R.id.vod_card_note) public TextView note;
            @Optional @InjectView(R.id.vod_card_duration) public TextView duration;
            @Optional @InjectView(R.id.vod_card_rating_imdb) public TextView rateIMDB;
            @Optional @InjectView(R.id.vod_card_rating_kino) public TextView rateKino;

			public ViewHolder(View view){
				ButterKnife.inject(this, view);
			}
		}
	}
}
