package com.zenlera.domrutv.features.diagnostic;

import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one presenter binding for DiagnosticActivity.
 */
public class PresenterBindings extends j<DiagnosticActivity> {

    @Override
    public List<com.b.a.a.a_2<DiagnosticActivity>> a() {
        List<com.b.a.a.a_2<DiagnosticActivity>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends com.b.a.a.a_2<DiagnosticActivity> {
        public PresenterBinding(){
            super("presenter", com.b.a.a.b_2.LOCAL, null, DiagnosticPresenter.class);
        }

        @Override
        public void a(DiagnosticActivity target, com.b.a.g presenter) {
            // Fills the field that attachPresenter and createPresenter return. Until then they
            // return null.
            target.presenter = (DiagnosticPresenter) presenter;
        }

        @Override
        public com.b.a.g<?> b(DiagnosticActivity target) {
            // Returns whatever the field currently holds.
            return target.attachPresenter();
        }
    }
}
