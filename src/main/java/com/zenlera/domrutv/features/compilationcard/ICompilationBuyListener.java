/*
 * Receives a tap on the compilation's buy button.
 */
package com.zenlera.domrutv.features.compilationcard;

public interface ICompilationBuyListener {
    void onCompilationBuyButtonClick();
}
