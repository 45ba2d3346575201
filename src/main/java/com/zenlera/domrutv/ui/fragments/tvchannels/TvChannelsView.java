/*
 * Commands TvChannelsPresenter sends through TvChannelsViewState; TvChannelsFragment implements
 * all three.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

import com.zenlera.domrutv.ui.base.BaseView;

public interface TvChannelsView extends BaseView {
    void initNavBar(boolean navBarEnabled);

    void openScreen(TvChannelsMode mode);

    void openChannelListDialog();
}
