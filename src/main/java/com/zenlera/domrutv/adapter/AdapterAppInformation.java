/*
 * Feeds a list widget with AppItem rows, each showing a title, a description and an image. getView
 * reuses a recycled row when one is given, and otherwise inflates one through createView, which
 * stores a ViewHolder in the row's tag. The holder's views are then filled from the item at that
 * position. A non-empty image URL is also registered with ImageLoadingMonitor under the "OTHER"
 * tag.
 */
package com.zenlera.domrutv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.AppItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterAppInformation extends ArrayAdapter<AppItem> {
    private LayoutInflater inflater;

    public AdapterAppInformation(Context context, int resource, List<AppItem> objects) {
        super(context, resource, objects);
        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View createView(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters and
        // leaves attaching it to the list.
        View view = inflater.inflate(R.layout.adapter_app_information, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = createView(parent);
        }
        // The tag is a ViewHolder because any row handed back for reuse was first made by
        // createView, which sets it.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        AppItem item = getItem(position);
        if (item != null) {
            holder.title.setText(item.title);
            holder.description.setText(item.description);
            // A null or empty imageUrl clears the image view and tags no request.
            if (item.imageUrl != null && item.imageUrl.length() > 0) {
                if(item.imageUrl != null) {
                    holder.image.setImageURI(Uri.parse(item.imageUrl));
                }
                ImageLoadingMonitor.putRequestTag(item.imageUrl, "OTHER");
            } else {
                holder.image.setImageURI((Uri) null);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.textView_app_info_title) TextView title;
        @InjectView(R.id.textView_app_info_description) TextView description;
        @InjectView(R.id.imageView_app_image) SimpleDraweeView image;

        public ViewHolder(View root) {
            ButterKnife.inject(this, root);
        }
    }
}
