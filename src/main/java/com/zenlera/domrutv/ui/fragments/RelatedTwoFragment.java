/*
 * Shows items related to one schedule item as either on-air programmes or VOD movies, switched by
 * two tab buttons. The fragment forwards the item id, the chosen tab and row clicks to a
 * RelatedTwoModel view model. It registers itself with the model as the view and implements the
 * callbacks that fill the list, mark the active tab and open cards or search. The inner adapter
 * holds one list per mode and shows whichever list the last fill call set. The host activity must
 * implement ShowSearchActivityCallbacks.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.interfaces.IRelatedTwoView;
import com.zenlera.domrutv.ui.fragments.interfaces.ShowSearchActivityCallbacks;
import com.zenlera.domrutv.ui.fragments.models.RelatedTwoModel;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RelatedTwoFragment extends BaseFragment<IRelatedTwoView, RelatedTwoModel>
    implements IRelatedTwoView {
  private static final String SCHEDULE_ID_ARG = "schedule_id";
  private static final String LOG_TAG = "RelatedTwoFragment";
  /**
   * Created once per fragment instance, so onCreateView reattaches the same adapter and its data
   * each time the view is rebuilt.
   */
  private RelatedAdapter relatedAdapter = new RelatedAdapter();
  @InjectView(R.id.listView) ListView mListView;
  @InjectView(R.id.button) Button mEsterBtn;
  @InjectView(R.id.button2) Button mVODBtn;
  @InjectView(R.id.textView) TextView mTextViewRelated;
  /**
   * Not injected: the footer's label uses the same id as the header label, so it is looked up in
   * the footer view itself.
   */
  TextView mEmptyTextViewRelated;
  private ShowSearchActivityCallbacks mShowSearchActivityCallbacks;

  public static RelatedTwoFragment newInstance(long id) {
    RelatedTwoFragment relatedFragment = new RelatedTwoFragment();
    Bundle args = new Bundle();
    args.putLong(SCHEDULE_ID_ARG, id);
    relatedFragment.setArguments(args);

    return relatedFragment;
  }

  @Override public Class<RelatedTwoModel> getViewModelClass() {
    return RelatedTwoModel.class;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // When the key is absent, -1 is still passed on to the model.
      long assetId = getArguments().getLong(SCHEDULE_ID_ARG, -1);
      getViewModel().setScheduleItemId(assetId);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_related_table, container, false);
    View footerView = inflater.inflate(R.layout.fragment_related_table_footer, null, false);
    mEmptyTextViewRelated = (TextView) footerView.findViewById(R.id.textView);
    ButterKnife.inject(this, rootView);


    // Runs after injection, so a model callback that touches the buttons or labels finds them set.
    setModelView(this);
    // The footer is added before setAdapter; older ListView versions reject a footer added after
    // the adapter.
    mListView.addFooterView(footerView);
    mListView.setAdapter(relatedAdapter);
    return rootView;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // Fails at attach time if the activity does not implement the callbacks, rather than later
      // at a search click.
      mShowSearchActivityCallbacks = (ShowSearchActivityCallbacks) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implements ShowSearchActivityCallbacks");
    }
  }

  @OnItemClick(R.id.listView) void onItemClick(int position) {
    // item stays null for the footer row. The view model receives the raw position in both cases.
    Object item = null;
    // The footer row sits past the adapter's items
    if (position < relatedAdapter.getCount()) {
      item = relatedAdapter.getItem(position);
    }
    getViewModel().select(item, position);
  }

  /**
   * Any id other than the first button counts as the VOD tab.
   */
  @OnClick({R.id.button, R.id.button2}) void clickTab(final View v) {
    if ((v.getId()) == R.id.button) {
      getViewModel().setIsOnAir(true);
    } else {
      getViewModel().setIsOnAir(false);
    }
  }

  public void setScheduleItemId(long schedule_item_id) {
    getViewModel().changeScheduleItemId(schedule_item_id);
  }

  /**
   * The old content is cleared first, so a null or empty result leaves an empty list showing only
   * the footer.
   */
  @Override public void setVodList(List<Movie> related, Compilation.CompilationList compilations) {
    relatedAdapter.clearList();
    if (related != null && !related.isEmpty()) {
      relatedAdapter.setVodItems(related, compilations);
    }
  }

  @Override public void setEPGList(List<ScheduleItem> related, Channel.ChannelsList channels) {
    relatedAdapter.clearList();
    if (related != null && !related.isEmpty()) {
      relatedAdapter.setEPGItems(related, channels);
    }
  }

  /**
   * The header and footer labels always get the same text, matching the selected tab.
   */
  @Override public void setIsLive(boolean isLive) {
    mEsterBtn.setSelected(isLive);
    mVODBtn.setSelected(!isLive);
    if (isLive) {
      mTextViewRelated.setText(getString(R.string.related_ester));
      mEmptyTextViewRelated.setText(getString(R.string.related_ester));
    } else {
      mTextViewRelated.setText(getString(R.string.related_vod));
      mEmptyTextViewRelated.setText(getString(R.string.related_vod));
    }
  }

  @Override public void showVodCard(final Movie movie) {
    // Sends an analytics hit before opening the movie card.
    Utils.GA.gaSendHit(getString(R.string.TV_card_screen), "Similar VOD card click", null, movie.id);
    showVodAsset(movie.id, movie.rootAssetId, movie.getAgeRating());
  }

  @Override public void showEPGCard(final ScheduleItem scheduleItem) {
    Utils.GA.gaSendHit(getString(R.string.TV_card_screen), "Similar TV card click", null, scheduleItem.id);
    showEpgAsset(scheduleItem.id, scheduleItem.channel_id);
  }

  @Override
  public void showMoreVideos() {
    Utils.GA.gaSendHit(R.string.TV_card_screen, "Search similar VOD click");
    if (mShowSearchActivityCallbacks != null) {
      // Argument 0 opens search for VOD, while showMoreOnAir passes 1 for on-air.
      mShowSearchActivityCallbacks.onShowSearchActivity(0);
    }
  }

  @Override
  public void showMoreOnAir() {
    Utils.GA.gaSendHit(R.string.TV_card_screen, "Search similar TV click");
    if (mShowSearchActivityCallbacks != null) {
      mShowSearchActivityCallbacks.onShowSearchActivity(1);
    }
  }

  class RelatedAdapter extends BaseAdapter {
    private Channel.ChannelsList channels = new Channel.ChannelsList();
    private Compilation.CompilationList mCompilations = new Compilation.CompilationList();
    private List<Movie> relatedVideos = new ArrayList<>();
    private List<ScheduleItem> relatedOnAir = new ArrayList<>();
    /**
     * Picks the active list and row type. Only setVodItems and setEPGItems change it; clearList
     * leaves it as it was.
     */
    private boolean isOnAir = true;
    private static final int VIEW_TYPE_MOVIE = 0;
    private static final int VIEW_TYPE_ON_AIR = 1;

    /**
     * Empties both modes' data, so the count is 0 whichever mode is active.
     */
    public void clearList() {
      relatedVideos.clear();
      mCompilations.clear();
      relatedOnAir.clear();
      channels.clear();
      notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; setVodList clears the lists before calling this.
     */
    public void setVodItems(List<Movie> movies, Compilation.CompilationList compilations){
      relatedVideos.addAll(movies);
      mCompilations.addAll(compilations);
      isOnAir = false;
      notifyDataSetChanged();
    }
    public void setEPGItems(List<ScheduleItem> scheduleItems, Channel.ChannelsList chan){
      relatedOnAir.addAll(scheduleItems);
      channels.addAll(chan);
      isOnAir = true;
      notifyDataSetChanged();
    }


    @Override public int getCount() {
      // For example, with 3 on-air items and 5 movies in on-air mode, the count is 3, and the
      // footer then sits at position 3.
      return isOnAir ? relatedOnAir.size() : relatedVideos.size();
    }

    @Override
    public int getViewTypeCount() {
      // Two view types keep ListView from handing a row built from one layout to the other branch
      // of getView after a mode switch.
      return 2;
    }

    @Override
    public int getItemViewType(int position) {
      return isOnAir ? VIEW_TYPE_ON_AIR : VIEW_TYPE_MOVIE;
    }

    @Override public Object getItem(int position) {
      return isOnAir ? relatedOnAir.get(position) : relatedVideos.get(position);
    }

    /**
     * The row id is simply the position.
     */
    @Override public long getItemId(int id) {
      return id;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      // Needs the fragment attached, since the inflater and resources come from the activity.
      LayoutInflater inflater = getActivity().getLayoutInflater();
      ViewHolder holder;
      if (getItemViewType(position) == VIEW_TYPE_ON_AIR) {
        if (view == null) {
          view = inflater.inflate(R.layout.list_item_on_air, null);
          holder = new ViewHolder(view);
          view.setTag(holder);
        } else {
          holder = (ViewHolder) view.getTag();
        }
        holder.name.setTextColor(getActivity().getResources().getColor(R.color.menu_text));
        ScheduleItem program = new ScheduleItem();
        try {
          program = relatedOnAir.get(position);
        } catch (ClassCastException e) {
          Logger.w(LOG_TAG, e.toString());
        }
        holder.name.setText(program.title);
        if (channels != null) {
          // The channel title is looked up by the programme's channel id, narrowed to int.
          holder.channel.setText(channels.getTitleByEpgChannelId((int) program.channel_id));
        }
        holder.schedule.setText(TimeUtils.timeToString(program.start));
        // The duration text is inserted into the duration format string.
        holder.time.setText(
            String.format(getString(R.string.duration), TimeUtils.timeAsText((int) program.duration)));
        // When there is no tile resource or no image URL, the placeholder drawable is shown.
        final Resource resource = program.program.getTilePictureResource();
        if (resource != null) {
          final String url = Utils.Image.getEpgImageUrl(resource);
          if (url != null) {
            holder.img.setImageURI(Uri.parse(url));
          } else {
            holder.img.setImageResource(R.drawable.tv_show_placeholder);
          }
        } else {
          holder.img.setImageResource(R.drawable.tv_show_placeholder);
        }
      } else {
        if (view == null) {
          view = inflater.inflate(R.layout.vod_top_item_tablet, null);
          holder = new ViewHolder(view);
          view.setTag(holder);
        } else {
          holder = (ViewHolder) view.getTag();
        }
        Movie vod = relatedVideos.get(position);

        // Movie titles are white, while on-air titles use the menu text colour.
        holder.name.setTextColor(android.graphics.Color.WHITE);
        holder.name.setText(vod.title);
        // An exception anywhere in this block is logged and the row is still bound. An empty note
        // or duration string hides that view.
        try {
          String note = vod.getShortNoteInfo();
          String duration = vod.getDuration();
          holder.note.setText(note);
          holder.note.setVisibility(note.equals("") ? View.GONE : View.VISIBLE);
          holder.duration.setText(duration);
          holder.duration.setVisibility(duration.equals("") ? View.GONE : View.VISIBLE);
          holder.note.setTextColor(android.graphics.Color.WHITE);
          holder.duration.setTextColor(android.graphics.Color.WHITE);
        } catch (Exception e) {
          Logger.w(LOG_TAG, "something go wrong", e);
        }

        // Ratings are bound only when the layout has the IMDb rating view.
        if (holder.rateIMDB != null) {
          String rateIMDB = vod.getIMBDRating();
          String rateKino = vod.getKinopoiskRating();
          holder.rateIMDB.setVisibility(rateIMDB.equals("") ? View.GONE : View.VISIBLE);
          holder.rateKino.setVisibility(rateKino.equals("") ? View.GONE : View.VISIBLE);
          holder.rateIMDB.setText(rateIMDB);
          holder.rateKino.setText(rateKino);
          holder.rateIMDB.setTextColor(Color.WHITE);
          holder.rateKino.setTextColor(Color.WHITE);
        }

        // Clears any poster left on a recycled row, so a movie without an image URL shows nothing.
        holder.img.setImageDrawable(null);

        final Resource resource = vod.getTilePictureResource();
        if (resource != null) {

          final String url = Utils.Image.getVodImageUrl(resource);
          if (url != null) {
            holder.img.setImageURI(Uri.parse(url));
          }
        }

        // Hidden by default so a recycled row does not keep a previous badge. It is shown only for
        // a non-adult movie in a compilation that is found by the movie's root asset id.
        holder.badge.setVisibility(View.GONE);
        if (vod.includedInCompilation() && !vod.isAdult()) {
          Compilation compilation = mCompilations.getCompilationById(vod.rootAssetId);
          if (compilation != null) {
            holder.badge.setVisibility(View.VISIBLE);
            final Resource resourceBadge = compilation.getBadgeResource();
            // Clears the old badge image before the new URL, if any, loads.
            holder.badge.setImageDrawable(null);
            if (resourceBadge != null) {
              final String urlBadge = Utils.Image.getBadgeImageUrl(resourceBadge);
              if (urlBadge != null) {
                holder.badge.setImageURI(Uri.parse(urlBadge));
              }
            }
          }
        }
      }
      return view;
    }

    /**
     * Shared by both row layouts; fields marked optional are null when the inflated layout lacks
     * them.
     */
    public class ViewHolder {
      @InjectView(R.id.assetPosterImage) public SimpleDraweeView img;
      @InjectView(R.id.assetPosterPackageLabel) @Optional  public SimpleDraweeView badge;
      @InjectView(R.id.vod_card_title) public TextView name;
      @InjectView(R.id.on_air_item_time_duration) @Optional  public TextView time;
      @InjectView(R.id.on_air_item_time_schedule) @Optional public TextView schedule;
      @InjectView(R.id.ester_item_channel) @Optional  public TextView channel;
      @InjectView(R.id.vod_card_note) @Optional public TextView note;
      @InjectView(R.id.vod_card_duration) @Optional public TextView duration;
      @InjectView(R.id.vod_card_rating_imdb) @Optional public TextView rateIMDB;
      @InjectView(R.id.vod_card_rating_kino) @Optional public TextView rateKino;

      public ViewHolder(View view) {
        ButterKnife.inject(this, view);
      }
    }
  }
}
