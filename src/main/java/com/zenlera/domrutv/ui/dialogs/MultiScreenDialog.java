/*
 * Shows a three-choice dialog in which one button opens a bundles page in a browser, one opens the
 * authorised portal with the session token, and one only closes. onCreateView wires each button to
 * a listener built by its own private factory method, and every choice ends in dismiss(). The only
 * state the listeners share is mDataManager, which the portal listener fills from the app when the
 * no-arg constructor left it null.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.query.ApiQuery;

public class MultiScreenDialog extends DialogFragment {

    /**
     * Package-private and null after the no-arg constructor; only the portal listener reads it,
     * and it fills the field on first use.
     */
    DataManager mDataManager;

    /**
     * mDataManager is set only by this constructor. The portal click reads its token, and takes
     * the app's DataManager when the system built the dialog through the no-arg constructor.
     */
    public MultiScreenDialog(DataManager manager) {
        mDataManager = manager;
        // The style is set before the dialog exists, so this path gets the light min-width theme;
        // the no-arg constructor sets no style.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    public MultiScreenDialog() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a container; the returned view becomes the dialog's content.
        View rootView = inflater.inflate(R.layout.dialog_multi_screen, null);
        TextView textView = (TextView) rootView.findViewById(R.id.textView3);

        // getDialog() is non-null only while the fragment is shown as a dialog, so adding it as a
        // plain fragment would make this line throw.
        getDialog().setTitle(getString(R.string.dialog_multi_screen_first));

        textView.setText(R.string.dialog_multiscreen_text2);

        LinearLayout viewBundles = (LinearLayout) rootView.findViewById(R.id.tarifs);
        LinearLayout multiscreen = (LinearLayout) rootView.findViewById(R.id.multiscreen);
        LinearLayout step = (LinearLayout) rootView.findViewById(R.id.skip_step);

        // Each factory returns a fresh listener; the tarifs, multiscreen and skip_step ids must
        // exist in the layout, or findViewById returns null and these calls throw.
        viewBundles.setOnClickListener(clickViewBundles());
        multiscreen.setOnClickListener(clickMultiScreen());
        step.setOnClickListener(clickStep());

        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        clickStep();
    }

    private View.OnClickListener clickMultiScreen() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataManager == null) {
                    // Recreated through the no-arg constructor: the app's DataManager holds the token.
                    mDataManager = App.getDataManager();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The token is read at click time rather than when the view is built, so a token
                // the manager refreshed while the dialog was open is used.
                intent.setData(Uri.parse(ApiQuery.authPortalUrl(mDataManager.getToken())));
                // ACTION_VIEW hands the URI to whichever app can show it; startActivity throws
                // ActivityNotFoundException when none can.
                getActivity().startActivity(intent);
                dismiss();
            }
        };
    }

    private View.OnClickListener clickStep() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    private View.OnClickListener clickViewBundles() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // A fixed address with no token in it, unlike the portal button.
                intent.setData(Uri.parse("http://provider.example/bundles"));
                getActivity().startActivity(intent);
                dismiss();
            }
        };
    }
}
