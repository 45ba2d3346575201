/*
 * Shows one landing page slide as a fragment. createInstance copies an element's image URL, its
 * title and subtitle when present, and its scale type into the argument bundle. onCreateView
 * inflates the layout, binds the image view and loads the image from those arguments. Build the
 * fragment through createInstance, because onCreateView reads the arguments without a null check.
 */
package com.zenlera.domrutv.ui.components;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleLandingElementFragment extends Fragment {
    @InjectView(R.id.landingImage)
    SimpleDraweeView image;

    public static SimpleLandingElementFragment createInstance(LandingPageElement element) {
        SimpleLandingElementFragment fragment = new SimpleLandingElementFragment();
        Bundle args = new Bundle();
        args.putString("image", element.imageURL);
        if (element.title != null) {
            args.putString("title", element.title);
        }

        if (element.subtitle != null) {
            args.putString("subtitle", element.subtitle);
        }
        // The scale type enum is stored as a Serializable and cast back in onCreateView.
        args.putSerializable("scaleType", element.scaleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_landing_page, container, false);
        Bundle args = getArguments();

        // Injection must run before image is used, since it assigns that field.
        ButterKnife.inject(this, rootView);

        String imageUrl = args.getString("image");

        image.setScaleType((ImageView.ScaleType)args.getSerializable("scaleType"));
        // When there is no image URL, the view is left without an image.
        if (imageUrl != null) {
            image.setImageURI(Uri.parse(imageUrl));
        }
        return rootView;
    }
}
