/*
 * Callback that receives the Region a user picked; the list adapter calls it on row clicks, and
 * the fragment requires its host context to implement it.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.core.api.entities.Region;

public interface CityClickListener {
      void onCitySelected(Region city);
}
