/*
 * A configurable chooser dialog that delivers its outcome through RxJava. Setters write texts,
 * resource ids and colours into the fragment's argument Bundle, and each text setter removes its
 * string or resource twin so that only one form is stored. onCreateView reads the Bundle back to
 * fill the views and to show or hide them. observe() stores the subscriber's emitter and a default
 * result. Proceeding emits that result and completes; cancelling, by the button or by the system,
 * signals the shared CANCELLED error to a live subscriber and dismisses. PromptDialog adds an
 * EditText whose text becomes the result once a hint is set.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class GenericChooserDialog<T> extends BaseDialogFragment {

    /**
     * Extends Throwable directly, so it is neither an Exception nor an Error. Subscribers can
     * recognise a cancellation by comparing identity with CANCELLED.
     */
    public static class CancelledException extends Throwable {
    }

    /**
     * A single shared instance; its stack trace is captured once, when the class loads, and never
     * shows where a cancellation happened.
     */
    public static final CancelledException CANCELLED = new CancelledException();

    /**
     * The value emitted on proceed. Within these classes only observe() assigns it. It is volatile
     * so a write made while subscribing is visible to the thread that handles clicks.
     */
    protected volatile Optional<T> result = Optional.empty();

    @InjectView(R.id.dialogChooserTitle)
    public TextView titleView;

    @InjectView(R.id.dialogChooserDescription)
    public TextView descriptionView;

    @InjectView(R.id.layout_view)
    public View layoutView;

    @InjectView(R.id.dialogChooserProceedButton)
    public Button proceedButton;

    @InjectView(R.id.dialogChooserCancelButton)
    public Button cancelButton;

    /**
     * Set when observe() is subscribed. While it is null or disposed, proceed only dismisses.
     */
    public volatile ObservableEmitter<? super Optional<T>> emitter = null;

    /**
     * Every setter writes into getArguments(), so instances must come from here or from
     * newPromptInstance, which both supply an empty Bundle.
     */
    public static <T> GenericChooserDialog<T> newInstance() {
        GenericChooserDialog<T> dialog = new GenericChooserDialog<>();
        dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_generic_chooser, null);
        ButterKnife.inject(this, v);

        Bundle bundle = getArguments();

        // Both views start visible and are hidden below only when neither the string key nor the
        // resource key is present.
        this.titleView.setVisibility(View.VISIBLE);
        this.descriptionView.setVisibility(View.VISIBLE);

        // The string form wins when both exist. The setters remove the other key, so normally only
        // one is present.
        if (bundle.containsKey("title_str")) {
            this.titleView.setText(bundle.getCharSequence("title_str"));
        } else if (bundle.containsKey("title_int")) {
            // setText(int) resolves the resource id to text.
            this.titleView.setText(bundle.getInt("title_int"));
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        if (bundle.containsKey("description_str")) {
            this.descriptionView.setText(bundle.getCharSequence("description_str"));
        } else if (bundle.containsKey("description_int")) {
            this.descriptionView.setText(bundle.getInt("description_int"));
        } else {
            this.descriptionView.setVisibility(View.GONE);
        }

        // With neither key set, the button keeps its layout text here, and the checks further down
        // hide it.
        if (bundle.containsKey("proceed_str")) {
            this.proceedButton.setText(bundle.getCharSequence("proceed_str"));
        } else if (bundle.containsKey("proceed_int")) {
            this.proceedButton.setText(bundle.getInt("proceed_int"));
        }

        if (bundle.containsKey("cancel_str")) {
            this.cancelButton.setText(bundle.getCharSequence("cancel_str"));
        } else if (bundle.containsKey("cancel_int")) {
            this.cancelButton.setText(bundle.getInt("cancel_int"));
        }

        if (bundle.containsKey("background_color")) {
            // Applied as a background resource id, not as an ARGB colour.
            this.layoutView.setBackgroundResource(bundle.getInt("background_color"));
        }

        // Inversion runs before the explicit colour keys, so setProceedTextColor or
        // setCancelTextColor override it.
        if (bundle.getBoolean("invert_button_colors")) {
            this.proceedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.rosy_pink));
            this.cancelButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }

        if (bundle.containsKey("cancel_text_color_res")) {
            // The stored value is a colour resource id, resolved here against the current Context.
            this.cancelButton.setTextColor(ContextCompat.getColor(getContext(), bundle.getInt("cancel_text_color_res")));
        }
        if (bundle.containsKey("proceed_text_color_res")) {
            this.proceedButton.setTextColor(ContextCompat.getColor(getContext(), bundle.getInt("proceed_text_color_res")));
        }

        // A button with no text set is hidden; for example, a dialog given only setCancelText
        // shows just the cancel button.
        if (!bundle.containsKey("proceed_int") && !bundle.containsKey("proceed_str")) {
            this.proceedButton.setVisibility(View.GONE);
        }

        if (!bundle.containsKey("cancel_int") && !bundle.containsKey("cancel_str")) {
            this.cancelButton.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Each setter only edits the Bundle and returns this for chaining. Changes reach the views
     * only when onCreateView next runs.
     */
    public GenericChooserDialog setBackgroundColor(int backgroundRes) {
        getArguments().putInt("background_color", backgroundRes);
        return this;
    }

    public GenericChooserDialog setTitle(int titleRes) {
        Bundle bundle = getArguments();
        // onCreateView prefers the string form, so a leftover title_str would otherwise hide this
        // newer resource title.
        bundle.remove("title_str");
        bundle.putInt("title_int", titleRes);
        return this;
    }

    public GenericChooserDialog setDescription(CharSequence description) {
        Bundle bundle = getArguments();
        bundle.remove("description_int");
        bundle.putCharSequence("description_str", description);
        return this;
    }

    public GenericChooserDialog setDescription(int descriptionRes) {
        Bundle bundle = getArguments();
        bundle.remove("description_str");
        bundle.putInt("description_int", descriptionRes);
        return this;
    }

    public GenericChooserDialog setCancelText(int cancelTextRes) {
        Bundle bundle = getArguments();
        bundle.remove("cancel_str");
        bundle.putInt("cancel_int", cancelTextRes);
        return this;
    }

    public GenericChooserDialog setProceedTextColor(int proceedTextColor) {
        getArguments().putInt("proceed_text_color_res", proceedTextColor);
        return this;
    }

    public GenericChooserDialog setCancelTextColor(int cancelTextColor) {
        getArguments().putInt("cancel_text_color_res", cancelTextColor);
        return this;
    }

    public GenericChooserDialog setProceedText(int proceedTextRes) {
        Bundle bundle = getArguments();
        bundle.remove("proceed_str");
        bundle.putInt("proceed_int", proceedTextRes);
        return this;
    }

    public GenericChooserDialog setProceedText(CharSequence proceedText) {
        Bundle bundle = getArguments();
        bundle.remove("proceed_int");
        bundle.putCharSequence("proceed_str", proceedText);
        return this;
    }

    public GenericChooserDialog setCancelText(CharSequence cancelText) {
        Bundle bundle = getArguments();
        bundle.remove("cancel_int");
        bundle.putCharSequence("cancel_str", cancelText);
        return this;
    }

    public GenericChooserDialog setTitle(CharSequence title) {
        Bundle bundle = getArguments();
        bundle.remove("title_int");
        bundle.putCharSequence("title_str", title);
        return this;
    }

    public GenericChooserDialog invertButtonColors(boolean invert) {
        getArguments().putBoolean("invert_button_colors", invert);
        return this;
    }

    @OnClick(R.id.dialogChooserCancelButton)
    public void onCancel() {
        cancelAndDismiss();
    }

    /**
     * A back press or an outside touch takes the same path as the cancel button. super.onCancel is
     * not called, and the lint warning for that is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCancel(DialogInterface dialog) {
        cancelAndDismiss();
    }

    private void cancelAndDismiss() {
        // Only a live emitter is signalled. dismiss runs in every case, so cancelling with no
        // subscriber just closes the dialog.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(CANCELLED);
        }
        dismiss();
    }

    @OnClick(R.id.dialogChooserProceedButton)
    public void onProceed() {
        // With a live emitter, the stored result is sent and the stream completes, and this branch
        // does not dismiss. For example, observe(Optional.empty()) followed by proceed yields one
        // empty Optional, then completion.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(result);
            emitter.onComplete();
        } else {
            dismiss();
        }
    }

    public Observable<Optional<T>> observe(Optional<T> nullResult) {
        // The emitter is captured at subscription. Each new subscription replaces the stored
        // emitter and result, so only the latest subscriber receives events. The trampoline
        // scheduler runs the subscription on the subscribing thread.
        return Observable.<Optional<T>>create(emitter -> storeEmitter(nullResult, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline());
    }

    /**
     * nullResult is what onProceed emits, unless a subclass emits something else.
     */
    private void storeEmitter(Optional<T> nullResult, ObservableEmitter<? super Optional<T>> e) throws Exception {
        emitter = e;
        result = nullResult;
    }

    @Override
    public String getPageName() {
        return "GenericChooserDialog";
    }

    /**
     * A chooser whose result is the text typed into promptView.
     */
    public static class PromptDialog extends GenericChooserDialog<String> implements Injectable {

        @InjectView(R.id.dialogChooserPrompt)
        public EditText promptView;

        /**
         * Mirrors newInstance; the prompt setters need the Bundle too.
         */
        public static PromptDialog newPromptInstance() {
            PromptDialog dialog = new PromptDialog();
            dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialog.setArguments(new Bundle());
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View parentView = super.onCreateView(inflater, container, savedInstanceState);

            // Binds this instance's views, promptView among them, on the tree the parent inflated.
            ButterKnife.inject(this, parentView);

            Bundle bundle = getArguments();

            // The prompt is shown only when a hint or preset text is set; otherwise it keeps its
            // layout visibility. These keys must match the ones the setters below write.
            if (bundle.containsKey("prompt_hint_srt")) {
                this.promptView.setHint(bundle.getString("prompt_hint_srt"));
                this.promptView.setVisibility(View.VISIBLE);
            } else if (bundle.containsKey("prompt_hint_res")) {
                this.promptView.setHint(bundle.getInt("prompt_hint_res"));
                this.promptView.setVisibility(View.VISIBLE);
            }

            if (bundle.containsKey("prompt_srt")) {
                this.promptView.setText(bundle.getString("prompt_srt"));
                this.promptView.setVisibility(View.VISIBLE);
            } else if (bundle.containsKey("prompt_res")) {
                this.promptView.setText(bundle.getInt("prompt_res"));
                this.promptView.setVisibility(View.VISIBLE);
            }

            this.promptView.setOnEditorActionListener((textView, i, keyEvent) -> {
                // The keyboard's Done action submits like the proceed button, through the
                // overriding onProceed. Returning false leaves any other action to default
                // handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    onProceed();
                    return true;
                }
                return false;
            });

            return parentView;
        }

        /**
         * Stores a literal hint string. Setting a hint is also what makes onProceed emit the typed
         * text.
         */
        public PromptDialog setPromptHint(String hintRes) {
            Bundle bundle = getArguments();
            bundle.remove("prompt_hint_res");
            bundle.putString("prompt_hint_srt", hintRes);
            return this;
        }

        public PromptDialog setPrompt(String textRes) {
            Bundle bundle = getArguments();
            bundle.remove("prompt_res");
            bundle.putString("prompt_srt", textRes);
            return this;
        }

        @Override
        public void onProceed() {
            // The typed text is emitted only when a hint key exists and a subscriber is live;
            // otherwise the parent path emits the default result or just dismisses. For example,
            // setPromptHint("x") and typing "abc" emits Optional of "abc", then completes.
            if (emitter != null && !emitter.isDisposed() && (getArguments().containsKey("prompt_hint_res") || getArguments().containsKey("prompt_hint_srt"))) {
                String result = this.promptView.getText().toString();
                emitter.onNext(Optional.ofNullable(result));
                emitter.onComplete();
            } else {
                super.onProceed();
            }
        }

        @Override
        public void onCancel() {
            // Analytics is called first, then the shared path signals CANCELLED and dismisses.
            Analytics.onPromptCancelClicked();
            super.onCancel();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // A system cancellation makes its own Analytics call, then follows the same cancel
            // path.
            Analytics.onPromptCancelled();
            super.onCancel(dialog);
        }
    }
}
