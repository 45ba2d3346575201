/*
 * Confirms whether to play shared content, formatting the given name into the description string.
 * The play button dismisses the dialog and then calls play on the listener. The cancel button
 * calls cancel and then dismisses. The listener is optional and set through setAnInterface. Unlike
 * the other dialogs here, this one extends the framework DialogFragment rather than the support
 * one.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;

public class ShareConfirmPlayDialogFragment extends DialogFragment {

    private static final String NAME_PARAM = "name";

    private String name;
    ShareConfirmPlayDialogInterface anInterface;
    @InjectView (R.id.textView) TextView mDescription;

    public static ShareConfirmPlayDialogFragment newInstance(String name)
    {
        ShareConfirmPlayDialogFragment dialogFragment = new ShareConfirmPlayDialogFragment();
        Bundle args = new Bundle();
        args.putString(NAME_PARAM, name);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setAnInterface(ShareConfirmPlayDialogInterface anInterface) {
        this.anInterface = anInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read without a null check, so instances must come from newInstance.
        name = getArguments().getString(NAME_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_confirm_play, null);
        ButterKnife.inject(this, rootView);

        // The name fills the format placeholder of the description resource.
        String text = String.format(getString(R.string.share_confirm_play_description), name);
        mDescription.setText(text);
        return rootView;
    }

    @OnClick (R.id.buttonPlay)
    void onPlay()
    {
        dismiss();
        // The listener is optional; with none set, the button only closes the dialog.
        if (anInterface != null) {
            anInterface.play();
        }
    }

    @OnClick (R.id.button)
    void onCancel()
    {
        if (anInterface != null) {
            anInterface.cancel();
        }
        dismiss();
    }

    public interface ShareConfirmPlayDialogInterface {
        void play();
        void cancel();
    }
}
