/*
 * Callback interface that receives an integer on-air list position through setOnAirPosition.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

public interface IOnAirListPositionListener {
    void setOnAirPosition(int position);
}
