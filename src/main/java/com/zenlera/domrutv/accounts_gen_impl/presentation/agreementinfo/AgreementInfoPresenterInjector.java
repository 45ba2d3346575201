/*
 * Stores a given presenter straight into the activity's package-private field, outside Moxy's
 * binding.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

public final class AgreementInfoPresenterInjector {
    public static void injectPresenter(final AgreementInfoActivity activity, final AgreementInfoPresenter presenter) {
        activity.presenter = presenter;
    }
}
