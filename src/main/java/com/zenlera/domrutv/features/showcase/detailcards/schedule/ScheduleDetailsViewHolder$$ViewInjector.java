/*
 * ButterKnife injector for ScheduleDetailsViewHolder: inject looks up each annotated view by ID in
 * the inflated card and assigns it to the matching field, and reset nulls those fields.
 * ScheduleDetailsViewHolder calls inject from its own constructor, so all of these fields are set
 * before its list setup or bindItem touches them.
 */
package com.zenlera.domrutv.features.showcase.detailcards.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.TitleTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScheduleDetailsViewHolder$$ViewInjector<T extends ScheduleDetailsViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when an ID is absent from the layout and puts the quoted field
        // name in the message; castView throws if the view's class doesn't match the field type.
        view = (View) finder.findRequiredView(source, R.id.bg_image, "field 'bgImage'");
        target.bgImage = finder.<SimpleDraweeView>castView(view, R.id.bg_image, "field 'bgImage'");

        view = (View) finder.findRequiredView(source, R.id.see, "field 'see'");
        target.see = finder.<Button>castView(view, R.id.see, "field 'see'");

        view = (View) finder.findRequiredView(source, R.id.remind, "field 'remind'");
        target.remind = finder.<Button>castView(view, R.id.remind, "field 'remind'");

        view = (View) finder.findRequiredView(source, R.id.time_state, "field 'timeState'");
        target.timeState = finder.<TextView>castView(view, R.id.time_state, "field 'timeState'");

        view = (View) finder.findRequiredView(source, R.id.program_time, "field 'programTime'");
        target.programTime = finder.<TextView>castView(view, R.id.program_time, "field 'programTime'");


        view = (View) finder.findRequiredView(source, R.id.program_type, "field 'programType'");
        target.programType = finder.<TextView>castView(view, R.id.program_type, "field 'programType'");

        view = (View) finder.findRequiredView(source, R.id.program_title, "field 'programTitle'");
        // The program title is a TitleTextView, which the holder uses for its adult and HD flags
        // as well as for the text.
        target.programTitle = finder.<TitleTextView>castView(view, R.id.program_title, "field 'programTitle'");

        view = (View) finder.findRequiredView(source, R.id.channel_image, "field 'channelImage'");
        target.channelImage = finder.<SimpleDraweeView>castView(view, R.id.channel_image, "field 'channelImage'");

        view = (View) finder.findRequiredView(source, R.id.record, "field 'record'");
        target.record = finder.<Button>castView(view, R.id.record, "field 'record'");

        view = (View) finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.<TextView>castView(view, R.id.description, "field 'description'");

        // The field name and the view ID differ here: roleList is bound to producers_list, the
        // nested list that hosts MovieRolesAdapter.
        view = (View) finder.findRequiredView(source, R.id.producers_list, "field 'roleList'");
        target.roleList = finder.<RecyclerView>castView(view, R.id.producers_list, "field 'roleList'");
    }

    @Override
    public void reset(T target) {
        target.bgImage = null;
        target.see = null;
        target.remind = null;
        target.timeState = null;
        target.programTime = null;
        target.programType = null;
        target.programTitle = null;
        target.channelImage = null;
        target.record = null;
        target.description = null;
        target.roleList = null;
    }
}
