/*
 * Dialog that lets the user pick a payment source for a content type. newInstance stores the type
 * in the arguments, and onActivityCreated hands it to the presenter. The
 * ChoosePaymentTypeDialogView methods forward the items and the current choice to the adapter. A
 * row tap goes from the adapter through onPaymentTypeChanged to the presenter. The target fragment
 * learns the outcome through onActivityResult: closeDialog sends RESULT_OK and onCancel sends
 * RESULT_CANCELED.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

import java.util.List;

public class ChoosePaymentTypeDialogFragment extends BaseDialog3 implements Injectable, ChoosePaymentTypeDialogView, PaymentTypeListener {
    @InjectView(R.id.content)
    ViewGroup content;

    @InjectView(R.id.types)
    RecyclerView recyclerView;

    ChoosePaymentTypeDialogPresenter presenter;

    public static final String TAG = "ChoosePaymentTypeDialogFragment";
    /**
     * Created in onCreateView, so the view methods that use it must not run before the view
     * exists.
     */
    private ChoosePaymentTypeDialogAdapter adapter;

    public static ChoosePaymentTypeDialogFragment newInstance(final ContentType type) {
        final Bundle args = new Bundle();
        args.putSerializable("showcase_item_type", type);

        final ChoosePaymentTypeDialogFragment fragment = new ChoosePaymentTypeDialogFragment();
        // Uses the full Holo theme with the normal style; the window size is fixed later, in
        // onResume.
        fragment.setStyle(STYLE_NORMAL, android.R.style.Theme_Holo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected ChoosePaymentTypeDialogPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_choose_payment_type, container, false);
        ButterKnife.inject(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ChoosePaymentTypeDialogPresenter) getBasePresenter()).setProductType((ContentType) getArguments().getSerializable("showcase_item_type"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.choose_payment_type_dialog_width);
            int height = getResources().getDimensionPixelSize(R.dimen.choose_payment_type_dialog_height);
            // Sized from dimension resources each time the dialog resumes, and only when both the
            // dialog and its window exist.
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void setupRecyclerView() {
        // The fragment itself is the row listener, so taps arrive at onPaymentTypeChanged.
        adapter = new ChoosePaymentTypeDialogAdapter(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onPaymentTypeChanged(PaymentSource paymentSource) {
        // presenter must be set by the time a row is tapped, or this throws a
        // NullPointerException.
        presenter.onPaymentTypeSelected(paymentSource);
    }

    @Override
    public void showSelectedPaymentType(PaymentSource source) {
        adapter.setSelectedType(source);
    }

    @Override
    public void closeDialog() {
        // With no target fragment the dialog just dismisses; the result carries no data Intent.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        dismiss();
    }

    @Override
    public void showPaymentTypes(List<PaymentSelection> paymentSelections) {
        adapter.setItems(paymentSelections);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getTargetFragment() != null) {
            // Unlike closeDialog, a cancel sends an empty Intent rather than null.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
        }
        dismiss();
    }

    @Override
    public String getPageName() {
        return "ChoosePaymentTypeDialogFragment";
    }
}
