/*
 * Callback interface that receives an integer channel grid position through setPosition.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

public interface ITVChannelsGridPositionListener {
    void setPosition(int tvChannelsPosition);
}
