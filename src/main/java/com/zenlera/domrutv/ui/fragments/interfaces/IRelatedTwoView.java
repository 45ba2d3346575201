/*
 * View driven by RelatedTwoModel: setIsLive reports the mode, setEPGList or setVodList delivers
 * that mode's data, and selections open a card or, at the position just past the list end, a
 * showMore method.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface IRelatedTwoView extends IBaseView {
    void setEPGList(List<ScheduleItem> list, Channel.ChannelsList channels);
    void setVodList(List<Movie> list, Compilation.CompilationList compilations);
    void setIsLive(boolean isOnAir);
    void showEPGCard(ScheduleItem schedule);
    void showVodCard(Movie movie);
    void showMoreOnAir();
    void showMoreVideos();
}
