/*
 * Popup that shows a title and HTML text. newInstance packs both into the arguments with a light
 * minimum-width style, onCreate reads them back, and onCreateView sets the dialog title and
 * renders the HTML at a density-scaled size.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;

import uk.co.deanwild.flowtextview.FlowTextView;

@Deprecated
public class NotificationPopupDialog extends BaseDialog2 {
    private String title;
    private String htmlData;
    @InjectView(R.id.notifyHtml)
    FlowTextView mNotifyText;

    public static NotificationPopupDialog newInstance(String title, String htmlData) {
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        // This key must match the one read in onCreate.
        args.putString("art_html_data", htmlData);
        NotificationPopupDialog instance = new NotificationPopupDialog();
        instance.setArguments(args);
        // The style must be set before the dialog is created, so it is set here rather than at
        // show time.
        instance.setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("arg_title");
        htmlData = getArguments().getString("art_html_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the title on the dialog itself, which the normal style keeps.
        getDialog().setTitle(title);
        View root = inflater.inflate(R.layout.dialog_notification_popup, container);
        ButterKnife.inject(this, root);

        DisplayMetrics DM = getActivity().getResources().getDisplayMetrics();
        final float scale = DM.density;
        // Scales 16 by screen density; for example, on a density 2.0 screen textSizePixel is 32.
        float textSizePixel = 16 * scale;

        mNotifyText.setTextSize(textSizePixel);
        // Html.fromHtml converts the markup into styled text for the view.
        mNotifyText.setText(Html.fromHtml(htmlData));
        return root;
    }

    @Override
    public String getPageName() {
        return "NotificationPopupDialog";
    }

}
