/*
 * Binds the views of an EpgCardFragment's layout to the fragment's fields and wires two click
 * handlers, for ButterKnife's inject and reset passes. inject looks up each view by resource ID in
 * the given source, casts it to the field's widget type and stores it on the target; the package
 * button and the notify button also get debounced listeners that call the target's
 * onOpenPackageCard and onClickNotify. reset nulls every field that inject sets, so the two
 * methods must list the same fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

// ButterKnife finds this injector by the "$$ViewInjector" class name suffix.
public class EpgCardFragment$$ViewInjector<T extends EpgCardFragment> implements ButterKnife.Injector<T> {
	public EpgCardFragment$$ViewInjector() {
		super();
	}

	/**
	 * target is declared final so the anonymous click listeners below can capture it.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws rather than returning null when the ID is absent, and castView
		// reports a view of the wrong widget type; both use the description string to name the
		// field in the error.
		target.mProgrammTitle = finder.<TextView>castView(
				(View) finder.findRequiredView(source, R.id.notifyTitle, "field \'mProgrammTitle\'"), R.id.notifyTitle,
				"field \'mProgrammTitle\'");
		target.mProgrammChannelPackage = finder.<TextView>castView((View) finder.findRequiredView(source,
						R.id.notifyPackageBelong, "field \'mProgrammChannelPackage\'"), R.id.notifyPackageBelong, "field \'mProgrammChannelPackage\'");
		View descriptionView = (View) finder.findRequiredView(source, R.id.notifyDescription, "field 'mProgrammDescription'");
		target.mProgrammDescription = finder.<TextView>castView(descriptionView,
				R.id.notifyDescription, "field \'mProgrammDescription\'");
		View titleView = (View) finder.findRequiredView(source, R.id.egp_title, "field 'mTitle'");
		target.mTitle = finder.<TextView>castView(titleView,
				R.id.egp_title, "field 'mTitle'");
		View playView = (View) finder.findRequiredView(source, R.id.egp_button_play, "field \'mButtonPlay\'");
		target.mButtonPlay = finder.<Button>castView(playView,
				R.id.egp_button_play, "field \'mButtonPlay\'");
		// The description names both the field and the click method because this one view serves
		// both, so a missing ID is reported against both.
		View packageView = (View) finder.findRequiredView(source, R.id.egp_button_package, "field \'mButtonPackage\' and method \'onOpenPackageCard\'");
		target.mButtonPackage = finder.<Button>castView(packageView,
				R.id.egp_button_package, "field \'mButtonPackage\'");
		// DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so a
		// fast double tap normally calls onOpenPackageCard only once.
		packageView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onOpenPackageCard();
			}
		});

		// mShare is bound as a field only; no listener is attached to it here.
		View shareView = (View) finder.findRequiredView(source, R.id.egp_button_share, "field \'mShare\'");
		target.mShare = finder.<ImageButton>castView(shareView, R.id.egp_button_share,
				"field \'mShare\'");
		View notifyView = (View) finder.findRequiredView(source, R.id.epg_button_notif, "field \'mNotifyButton\' and method \'onClickNotify\'");
		target.mNotifyButton = finder.<ImageButton>castView(notifyView, R.id.epg_button_notif, "field \'mNotifyButton\'");
		// Same debouncing as the package button; the listener goes on the found view, the same
		// object just stored in mNotifyButton.
		notifyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickNotify();
			}
		});

		View layoutView = (View) finder.findRequiredView(source, R.id.egp_card_layout_param, "field 'mLayout'");
		target.mLayout = finder.<LinearLayout>castView(layoutView, R.id.egp_card_layout_param,
				"field \'mLayout\'");
		View buttonsLayoutView = (View) finder.findRequiredView(source, R.id.buttons_linearLayout, "field 'mButtonsLayout'");
		target.mButtonsLayout = finder.<LinearLayout>castView(buttonsLayoutView,
				R.id.buttons_linearLayout, "field \'mButtonsLayout\'");
		target.mProgrammGenre = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.egp_card_genre,
							"field \'mProgrammGenre\'"), R.id.egp_card_genre, "field \'mProgrammGenre\'");
		target.mProgrammMade = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.egp_card_made,
						"field \'mProgrammMade\'"), R.id.egp_card_made, "field \'mProgrammMade\'");
		target.mProgrammDirector = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.egp_card_director,
						"field \'mProgrammDirector\'"), R.id.egp_card_director, "field \'mProgrammDirector\'");
		target.mProgrammRoles = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.egp_card_roles,
						"field \'mProgrammRoles\'"), R.id.egp_card_roles, "field \'mProgrammRoles\'");
		target.mProgramPresenters = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.egp_card_presenters,
						"field \'mProgramPresenters\'"), R.id.egp_card_presenters, "field \'mProgramPresenters\'");
		// mProgramImage is typed as Fresco's SimpleDraweeView, so the layout's assetPosterImage
		// must be that widget or castView fails.
		target.mProgramImage = finder.<SimpleDraweeView>castView((View) finder.findRequiredView(source, R.id.assetPosterImage,
						"field \'mProgramImage\'"), R.id.assetPosterImage, "field \'mProgramImage\'");
		target.mEpgProgressBar = finder.<ProgressBar>castView((View) finder.findRequiredView(source, R.id.egp_progressBar,
						"field \'mEpgProgressBar\'"), R.id.egp_progressBar, "field \'mEpgProgressBar\'");
		target.mJumpLeftButton = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.egp_jump_left,
						"field \'mJumpLeftButton\'"), R.id.egp_jump_left, "field \'mJumpLeftButton\'");
		target.mJumpRightButton = finder.<ImageButton>castView((View) finder.findRequiredView(source, R.id.egp_jump_right,
						"field \'mJumpRightButton\'"), R.id.egp_jump_right, "field \'mJumpRightButton\'");
	}

	/**
	 * Nulls the fields only; the click listeners attached in inject are left on the views
	 * themselves.
	 */
	@Override
	public void reset(T target) {
		target.mProgrammTitle = null;
		target.mProgrammChannelPackage = null;
		target.mProgrammDescription = null;
		target.mTitle = null;
		target.mButtonPlay = null;
		target.mButtonPackage = null;
		target.mShare = null;
		target.mNotifyButton = null;
		target.mLayout = null;
		target.mButtonsLayout = null;
		target.mProgrammGenre = null;
		target.mProgrammMade = null;
		target.mProgrammDirector = null;
		target.mProgrammRoles = null;
		target.mProgramPresenters = null;
		target.mProgramImage = null;
		target.mEpgProgressBar = null;
		target.mJumpLeftButton = null;
		target.mJumpRightButton = null;
	}
}
