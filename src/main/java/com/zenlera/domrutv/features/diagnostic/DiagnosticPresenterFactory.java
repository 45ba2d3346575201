package com.zenlera.domrutv.features.diagnostic;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;
import com.b.a.b.a_2;

/**
 * Each call to a builds a new, separate DiagnosticViewState.
 */
public class DiagnosticPresenterFactory extends m
{
    @Override
    public a_2<? extends i> a()
    {
        return new DiagnosticViewState();
    }
}
