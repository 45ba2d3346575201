/*
 * A confirmation dialog with an optional title, an optional message and two optional buttons.
 * Builder collects texts and colours, resolving resource ids through its Context at once, and
 * build() stores them in the fragment's argument Bundle. onCreate reads them back into fields, and
 * onCreateView inflates the layout, binds the views with ButterKnife and applies the values.
 * Button clicks and cancellation go to an optional DialogCallback, which is set separately and
 * held only by this instance, not in the arguments.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;

public class BaseDialog extends BaseDialogFragment implements Injectable {

    private String titleText;

    private String messageText;

    private String positiveButtonText;

    /**
     * Resolved ARGB value, not a resource id; -1 means keep the layout's colour.
     */
    private int positiveButtonColor;

    private String negativeButtonText;

    private int negativeButtonColor;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.message)
    TextView message;

    @InjectView(R.id.positive_button)
    TextView positiveButton;

    @InjectView(R.id.negative_button)
    TextView negativeButton;

    /**
     * Not stored in the arguments, so it has to be set on every new instance.
     */
    private DialogCallback listener;

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public interface DialogCallback {

        void onPositive();

        void onCancelled();

        void onNegative();
    }

    /**
     * No-op implementation, so callers override only the events they care about.
     */
    public static class SimpleDialogCallback implements DialogCallback {

        @Override
        public void onPositive() {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onNegative() {

        }
    }

    public static class Builder {

        private Context context;

        private String title;

        private String message;

        private String positiveButtonText;

        private String negativeButtonText;

        /**
         * -1 marks that no colour was chosen; updateViews then leaves that button's text colour as
         * laid out.
         */
        private int positiveButtonColor = -1;

        private int negativeButtonColor = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The string is resolved here, so the Bundle carries text rather than a resource id.
         */
        public Builder setTitle(int textRes) {
            this.title = context.getString(textRes);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            this.message = context.getString(messageRes);
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setPositiveButton(int messageRes) {
            this.positiveButtonText = context.getString(messageRes);
            return this;
        }

        public Builder setNegativeButton(int messageRes) {
            this.negativeButtonText = context.getString(messageRes);
            return this;
        }

        /**
         * Takes a colour resource id and stores the resolved ARGB value for build().
         */
        public Builder setNegativeButtonColor(int messageRes) {
            this.negativeButtonColor = ContextCompat.getColor(context, messageRes);
            return this;
        }

        /**
         * Unset texts go in as null and are hidden later by updateViews. STYLE_NO_TITLE removes
         * the window title bar, so the title shows only in the layout's own title view.
         */
        public BaseDialog build() {
            Bundle bundle = new Bundle();
            bundle.putString("DIALOG_TITLE", title);
            bundle.putString("DIALOG_MSG", message);

            bundle.putString("DIALOG_POSITIVE_BUTTON", positiveButtonText);
            bundle.putInt("DIALOG_POSITIVE_BUTTON_COLOR", positiveButtonColor);

            bundle.putString("DIALOG_NEGATIVE_BUTTON", negativeButtonText);
            bundle.putInt("DIALOG_NEGATIVE_BUTTON_COLOR", negativeButtonColor);

            BaseDialog dialog = new BaseDialog();
            dialog.setArguments(bundle);
            dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read here so the fields are filled before onCreateView calls
        // updateViews.
        readArguments(getArguments());
    }

    private void readArguments(Bundle args) {
        // A dialog made without build() has no arguments, and every field keeps its Java default.
        if (args == null) {
            return;
        }

        titleText = args.getString("DIALOG_TITLE");

        messageText = args.getString("DIALOG_MSG");

        positiveButtonText = args.getString("DIALOG_POSITIVE_BUTTON");
        positiveButtonColor = args.getInt("DIALOG_POSITIVE_BUTTON_COLOR");

        negativeButtonText = args.getString("DIALOG_NEGATIVE_BUTTON");
        negativeButtonColor = args.getInt("DIALOG_NEGATIVE_BUTTON_COLOR");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_base, container, false);
        // Injection has to come before updateViews, which dereferences the bound views.
        ButterKnife.inject(this, v);
        updateViews();
        return v;
    }

    private void updateViews() {
        // TextUtils.isEmpty is true for both null and "", so any unset text hides its view. For
        // example, a Builder given only a message and a positive button shows neither the title
        // nor the negative button.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        title.setText(titleText);

        message.setVisibility(TextUtils.isEmpty(messageText) ? View.GONE : View.VISIBLE);
        message.setText(messageText);

        positiveButton.setVisibility(TextUtils.isEmpty(positiveButtonText) ? View.GONE : View.VISIBLE);
        positiveButton.setText(positiveButtonText);

        // Skipped when the Builder left -1, which keeps the layout's colour.
        if (positiveButtonColor != -1) {
            positiveButton.setTextColor(positiveButtonColor);
        }

        negativeButton.setVisibility(TextUtils.isEmpty(negativeButtonText) ? View.GONE : View.VISIBLE);
        negativeButton.setText(negativeButtonText);
        if (negativeButtonColor != -1) {
            negativeButton.setTextColor(negativeButtonColor);
        }
    }

    @OnClick(R.id.positive_button)
    public void onPositiveClicked() {
        // The listener is optional; the callback runs first, and the dialog is dismissed either
        // way.
        if (listener != null) {
            listener.onPositive();
        }
        dismiss();
    }

    @OnClick(R.id.negative_button)
    public void onNegativeClicked() {
        if (listener != null) {
            listener.onNegative();
        }
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public String getPageName() {
        return "BaseDialog";
    }
}
