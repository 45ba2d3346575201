/*
 * Shows a dialog that lists TV channels from the app's data manager, with a row of tabs to narrow
 * the list and a callback that reports the chosen channel. onCreateView builds the list and a
 * fixed first tab showing every channel, then setTabs appends one button per custom channel list.
 * Each tab click empties and refills the shared channelsShow list and sets a fresh Adapter on it.
 * Picking a row passes the title and EPG channel id to OnFinishListener and dismisses the dialog,
 * while cancelling calls its onCancel. A storage receiver is attached in onCreateView and detached
 * in onDestroyView, and it rebuilds the tabs when one update type arrives.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.core.utils.platform.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DialogChangeChannel extends DialogFragment {
    private Channel.ChannelsList mChannelsList;
    /**
     * Every Adapter made here reads this same instance, and tab clicks clear and refill it, so the
     * position given to onItemClick always points into the list now on screen.
     */
    private List<Channel> channelsShow = new ArrayList<>();
    ManagedStorageReceiver mManagedStorageReceiver;

    private ListView mListView;

    /**
     * Both the row click and onCancel call this directly, so it has to be set before the user can
     * pick or cancel.
     */
    private OnFinishListener listener;
    private ArrayList<String> chLists;
    private LinearLayout mTabs;
    /**
     * Holds the display's scaledDensity, which turns the tab padding into pixels; at a
     * scaledDensity of 2.0, a padding of 16 becomes 32 pixels.
     */
    private float scale;

    public void setOnFinishListener(OnFinishListener onFinishListener){
        listener = onFinishListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_change_channels,null);

        mListView = (ListView)v.findViewById(R.id.listView);
        mTabs = (LinearLayout) v.findViewById(R.id.linearLayout);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This must be read before the setTabs call at the end of this method, because setTabs
        // sizes the buttons with it.
        scale = dm.scaledDensity;

        mChannelsList = App.getDataManager().getChannelsList();
        channelsShow.clear();
        // Fills channelsShow with every channel up front, which matches the first tab being
        // selected.
        channelsShow.addAll(mChannelsList);
        Logger.i("tabs:", String.valueOf(mChannelsList.size())+" "+String.valueOf(channelsShow.size()));

        mListView.setAdapter(new Adapter(channelsShow));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes channelsShow, so the report covers whichever tab's subset
                // is showing.
                listener.onClick(channelsShow.get(position).title, channelsShow.get(position).getEpgChannelId());
                Logger.i("tabs:", String.valueOf(channelsShow.get(position).getEpgChannelId()));
                dismiss();
            }
        });

        // The first tab shows all channels
        mTabs.getChildAt(0).setSelected(true);
        // Deselects tabs 1 and up, selects tab 0 and restores the full list, but only if the
        // channel list is non-null and non-empty; otherwise the click does nothing.
        mTabs.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mChannelsList != null && mChannelsList.size() > 0) {
                    for (int i=1; i < mTabs.getChildCount(); i++) {
                        mTabs.getChildAt(i).setSelected(false);
                    }
                    mTabs.getChildAt(0).setSelected(true);
                    channelsShow.clear();
                    channelsShow.addAll(mChannelsList);
                    Logger.i("tabs:", String.valueOf(mChannelsList.size())+" "+String.valueOf(channelsShow.size()));
                    mListView.setAdapter(new Adapter(channelsShow));
                }
            }
        });

        // Only update type 8278 rebuilds the tabs; the switch ignores every other type.
        mManagedStorageReceiver = new ManagedStorageReceiver(getActivity(), "ru.aximedia.domru_tv.api", new ManagedStorageReceiver.IManagedStorageListener() {
            @Override
            public void managedDateStorageUpdated(int aType) {
                switch (aType) {
                    case 8278:
                        setTabs();
                        break;
                }
            }
        });
        // Each onCreateView makes and attaches a new receiver, and onDestroyView detaches it, so
        // the two calls stay paired over the view's lifetime.
        mManagedStorageReceiver.attachReceiver();

        setTabs();
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Notifies the listener before the framework's own cancel handling.
        listener.onCancel();
        super.onCancel(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mManagedStorageReceiver.detachReceiver();
    }

    // Adds one tab per custom channel list after the fixed "all channels" tab
    private void setTabs(){
        // Each tab's click handler captures this object, so a tab keeps reading the lists as they
        // were when setTabs last ran.
        final Channel.CustomChannelsLists customChannelsLists = App.getDataManager().getCustomChannelsLists();
        chLists = customChannelsLists.getTitlesList();
        // Keeps only child 0, the all-channels tab, so repeated calls from the storage receiver
        // replace the custom tabs instead of adding more.
        if (mTabs.getChildCount() > 1) {
            mTabs.removeViews(1, mTabs.getChildCount() - 1);
        }
        // Starts at 1 because child 0 is the fixed tab, so the button at child index k shows
        // custom list k-1.
        int i = 1;
        for (String s : chLists){
            Button button = new Button(getActivity());
            button.setBackgroundResource(R.drawable.back_tab_serials);
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            button.setPadding((int) (16f * scale), 0, (int) (16f * scale), 0);
            button.setText(s);
            button.setTextColor(Color.WHITE);
            // The handler needs a fixed copy of this tab's index, since i keeps changing as the
            // loop runs.
            final int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mChannelsList != null && mChannelsList.size() > 0) {
                        final int idTab = finalI;
                        // Only the child at idTab ends up selected, and tab 0 is cleared as well.
                        for (int i=0; i < mTabs.getChildCount(); i++) {
                            mTabs.getChildAt(i).setSelected(false);
                            if (i == idTab) mTabs.getChildAt(i).setSelected(true);
                        }
                        // Turns the tab's child index back into a list index; tab 2 reads custom
                        // list 1.
                        Channel.SelectedChannelsList list = customChannelsLists.get(idTab - 1);
                        channelsShow.clear();
                        // Builds the subset in the order of list.channels, skipping ids that match
                        // no channel; the break stops at the first match, so each id adds at most
                        // one channel.
                        for (Long id : list.channels){
                            for (Channel channel : mChannelsList) {
                                if (id==channel.id){
                                    Logger.i("tabs:", id+"-" + String.valueOf(channel.id));
                                    channelsShow.add(channel);
                                    break;
                                }
                            }
                        }
                        Logger.i("tabs:", String.valueOf(mChannelsList.size())+" "+String.valueOf(channelsShow.size()));
                        // A new Adapter over the same list is set rather than reusing the old one,
                        // which makes the ListView reload from channelsShow.
                        mListView.setAdapter(new Adapter(channelsShow));
                    }
                }
            });
            i++;
            mTabs.addView(button);
        }
    }

    /**
     * Callback for the dialog's two outcomes: onClick when a channel row is picked, onCancel when
     * the dialog is cancelled.
     */
    public interface OnFinishListener{
        public void onClick(String title, long id);
        public void onCancel();
    }

    public class Adapter extends BaseAdapter{
        private List<Channel> list;

        public Adapter(List<Channel> channels){
            // Keeps the reference it is given, so later changes to channelsShow show up through
            // this adapter.
            list = channels;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, not the channel's own id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            ViewHolder holder;

            // New rows are inflated once and their views cached in a ViewHolder tag, and recycled
            // rows reuse that holder.
            if(convertView==null) {
                LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.channel_item2, null);

                holder=new ViewHolder();
                holder.img = (ImageView)vi.findViewById(R.id.imageView);
                holder.name = (TextView)vi.findViewById(R.id.textView);

                vi.setTag( holder );
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            Channel channel = list.get(position);

            holder.img.setBackgroundColor(getResources().getColor(R.color.background_dark));
            holder.name.setText(channel.title);

            Resource resource = channel.getTilePictureResource();
            // With no tile resource the image is cleared, so a recycled row does not keep the
            // previous channel's picture.
            if (resource != null) {
                String url = App.getDataManager().getResourceURL(resource);
                ImageLoader.getInstance().displayImage(url, holder.img);
            } else {
                holder.img.setImageDrawable(null);
            }

            return vi;

        }

        /**
         * Caches a row's image and title views so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            public ImageView img;
            public TextView name;
        }
    }
}
