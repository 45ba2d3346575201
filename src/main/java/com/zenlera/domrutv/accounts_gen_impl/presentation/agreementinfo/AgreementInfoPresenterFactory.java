package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for AgreementInfoActivity. There is exactly one, for the field
 * named "presenter".
 */
public class AgreementInfoPresenterFactory extends com.b.a.j<AgreementInfoActivity> {
    @Override
    public List<com.b.a.a.a_2<AgreementInfoActivity>> a() {
        final List<com.b.a.a.a_2<AgreementInfoActivity>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        @Override
        public void a(Object viewClass, com.b.a.g presenter) {
            setPresenter((AgreementInfoActivity) viewClass, presenter);
        }

        @Override
        public com.b.a.g b(Object viewClass) {
            return providePresenter((AgreementInfoActivity) viewClass);
        }

        public PresenterBinding() {
            // The tag "presenter" and AgreementInfoPresenter.class describe the single field this
            // binding fills.
            super("presenter", com.b.a.a.b_2.LOCAL, null, AgreementInfoPresenter.class);
        }

        public void setPresenter(AgreementInfoActivity viewClass, com.b.a.g presenter) {
            ((AgreementInfoActivity) viewClass).presenter = (AgreementInfoPresenter) presenter;
        }

        /**
         * Delegates to the activity's providePresenter, which returns the injected field.
         */
        public com.b.a.g<?> providePresenter(AgreementInfoActivity viewClass) {
            return viewClass.providePresenter();
        }
    }
}
