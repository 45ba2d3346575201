/*
 * Callback interface handing a selected program's content to its implementer.
 */
package com.zenlera.domrutv.ui.components;

import com.zenlera.core.api.content.ContentBase;

public interface EpgSelectionListener {
	void onProgramSelected(ContentBase contentBase);
}
