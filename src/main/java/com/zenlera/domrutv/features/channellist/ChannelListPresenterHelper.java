/*
 * Static setter that assigns a presenter to the fragment's package-visible field, which
 * providePresenter later hands to the framework.
 */
package com.zenlera.domrutv.features.channellist;

public final class ChannelListPresenterHelper {
    public static void setPresenter(NewChannelListDialogFragment fragment,
                                    ChannelListPresenter channelListPresenter) {
        fragment.presenter = channelListPresenter;
    }
}
