/*
 * Holds the integer resource identifiers for layouts, drawables, a menu, strings and views,
 * grouped into one static nested class per kind so callers write
 * ResourceIds.LayoutIds.item_product and so on. No methods exist; every member is a static final
 * int, and the classes share no state. Most fields are initialised where they are declared, while
 * a handful are blank finals filled in by each nested class's static block, which changes how the
 * Java compiler treats them. Within one nested class every value shares the same upper sixteen
 * bits, and only the lower sixteen bits tell entries apart.
 */
package com.zenlera.domrutv.accounts_gen_impl;

/**
 * Final so the holder cannot be subclassed; all content lives in the static nested classes, and
 * nothing here needs an instance of the outer class.
 */
public final class ResourceIds {
	
	/**
	 * Layout identifiers: every value in this class begins with 0x7f0b, and the lower half picks
	 * the entry. Because the top byte is below 0x80, each value is a positive int; for example
	 * 0x7f0b0000 is 2131427328 in decimal.
	 */
	public static final class LayoutIds {
		/**
		 * A blank final with no initializer. Java requires it to be assigned exactly once in this
		 * class's static block, or compilation fails. Unlike the initialised fields, it is not a
		 * constant expression, so it cannot appear as a switch case label or an annotation value.
		 */
		public static final int activity_accounts_gen;
		public static final int activity_agreement_info;
		
		/**
		 * Fields with a literal initializer are compile-time constants, and javac copies their
		 * value into any class that reads them. If one of these numbers changes, classes compiled
		 * against the old number keep using it until they are recompiled.
		 */
		public static final int abc_action_bar_title_item = 0x7f0b0000;
		public static final int abc_action_bar_up_container = 0x7f0b0001;
		public static final int abc_action_menu_item_layout = 0x7f0b0002;
		public static final int abc_action_menu_layout = 0x7f0b0003;
		public static final int abc_action_mode_bar = 0x7f0b0004;
		public static final int abc_action_mode_close_item_material = 0x7f0b0005;
		public static final int abc_activity_chooser_view = 0x7f0b0006;
		public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
		public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
		public static final int abc_alert_dialog_material = 0x7f0b0009;
		public static final int abc_alert_dialog_title_material = 0x7f0b000a;
		public static final int abc_dialog_title_material = 0x7f0b000b;
		public static final int abc_expanded_menu_layout = 0x7f0b000c;
		public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
		public static final int abc_list_menu_item_icon = 0x7f0b000e;
		public static final int abc_list_menu_item_layout = 0x7f0b000f;
		public static final int abc_list_menu_item_radio = 0x7f0b0010;
		public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
		public static final int abc_popup_menu_item_layout = 0x7f0b0012;
		public static final int abc_screen_content_include = 0x7f0b0013;
		public static final int abc_screen_simple = 0x7f0b0014;
		public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
		public static final int abc_screen_toolbar = 0x7f0b0016;
		public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
		public static final int abc_search_view = 0x7f0b0018;
		public static final int abc_select_dialog_material = 0x7f0b0019;
		public static final int abc_tooltip = 0x7f0b001a;
		/**
		 * Declared without a value here and set in the static block below. The field's position in
		 * this list has no effect on its number, which lies between abc_tooltip (0x7f0b001a) and
		 * notification_action (0x7f0b00a8).
		 */
		public static final int item_agreement;
		public static final int item_product;
		/**
		 * The notification entries jump from 0x7f0b001a to 0x7f0b00a8, so the lower halves in this
		 * class are not contiguous. Code must not compute one identifier by adding an offset to
		 * another.
		 */
		public static final int notification_action = 0x7f0b00a8;
		public static final int notification_action_tombstone = 0x7f0b00a9;
		public static final int notification_media_action = 0x7f0b00aa;
		public static final int notification_media_cancel_action = 0x7f0b00ab;
		public static final int notification_template_big_media = 0x7f0b00ac;
		public static final int notification_template_big_media_custom = 0x7f0b00ad;
		public static final int notification_template_big_media_narrow = 0x7f0b00ae;
		public static final int notification_template_big_media_narrow_custom = 0x7f0b00af;
		public static final int notification_template_custom_big = 0x7f0b00b0;
		public static final int notification_template_icon_group = 0x7f0b00b1;
		public static final int notification_template_lines_media = 0x7f0b00b2;
		public static final int notification_template_media = 0x7f0b00b3;
		public static final int notification_template_media_custom = 0x7f0b00b4;
		public static final int notification_template_part_chronometer = 0x7f0b00b5;
		public static final int notification_template_part_time = 0x7f0b00b6;
		/**
		 * These select_dialog entries continue the pattern: values rise with the lower half but
		 * skip ranges (0x7f0b00b6 to 0x7f0b00cc). Each field has to be looked up by name, not by
		 * position.
		 */
		public static final int select_dialog_item_material = 0x7f0b00cc;
		public static final int select_dialog_multichoice_material = 0x7f0b00cd;
		public static final int select_dialog_singlechoice_material = 0x7f0b00ce;
		/**
		 * The largest layout value shown, 0x7f0b00fc, still leaves the upper half at 0x7f0b. Any
		 * new layout entry should keep that prefix so it stays in the same numeric group as its
		 * neighbours.
		 */
		public static final int support_simple_spinner_dropdown_item = 0x7f0b00fc;
		
		static {
			// Reading any of these four fields from another class triggers this nested class's
			// static initialisation first, because they are not compile-time constants. The
			// assignment runs once per class loader, and the field is read-only afterwards.
			activity_accounts_gen = 0x7f0b001b;
			activity_agreement_info = 0x7f0b001c;
			// item_agreement is 0x7f0b007b and item_product is 0x7f0b0085, a gap of 10 in the
			// lower half, so no arithmetic links the two.
			item_agreement = 0x7f0b007b;
			item_product = 0x7f0b0085;
		}
	}
	
	/**
	 * Drawable identifiers: every value begins with 0x7f08. Most are literal constants, and one is
	 * a blank final set in the static block at the end of the class.
	 */
	public static final class DrawableIds {
		/**
		 * The drawable list starts at lower half 0x000a, not zero, so the smallest value here is
		 * 0x7f08000a.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha=0x7f08000a;
		public static final int abc_action_bar_item_background_material=0x7f08000b;
		public static final int abc_btn_borderless_material=0x7f08000c;
		public static final int abc_btn_check_material=0x7f08000d;
		public static final int abc_btn_check_to_on_mtrl_000=0x7f08000e;
		public static final int abc_btn_check_to_on_mtrl_015=0x7f08000f;
		public static final int abc_btn_colored_material=0x7f080010;
		public static final int abc_btn_default_mtrl_shape=0x7f080011;
		public static final int abc_btn_radio_material=0x7f080012;
		public static final int abc_btn_radio_to_on_mtrl_000=0x7f080013;
		public static final int abc_btn_radio_to_on_mtrl_015=0x7f080014;
		public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080015;
		public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080016;
		public static final int abc_cab_background_internal_bg=0x7f080017;
		public static final int abc_cab_background_top_material=0x7f080018;
		public static final int abc_cab_background_top_mtrl_alpha=0x7f080019;
		public static final int abc_control_background_material=0x7f08001a;
		public static final int abc_dialog_material_background=0x7f08001b;
		public static final int abc_edit_text_material=0x7f08001c;
		public static final int abc_ic_ab_back_material=0x7f08001d;
		public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001e;
		public static final int abc_ic_clear_material=0x7f08001f;
		public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080020;
		public static final int abc_ic_go_search_api_material=0x7f080021;
		public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080022;
		public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080023;
		public static final int abc_ic_menu_overflow_material=0x7f080024;
		public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080025;
		public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080026;
		public static final int abc_ic_menu_share_mtrl_alpha=0x7f080027;
		public static final int abc_ic_search_api_material=0x7f080028;
		public static final int abc_ic_star_black_16dp=0x7f080029;
		public static final int abc_ic_star_black_36dp=0x7f08002a;
		public static final int abc_ic_star_black_48dp=0x7f08002b;
		public static final int abc_ic_star_half_black_16dp=0x7f08002c;
		public static final int abc_ic_star_half_black_36dp=0x7f08002d;
		public static final int abc_ic_star_half_black_48dp=0x7f08002e;
		public static final int abc_ic_voice_search_api_material=0x7f08002f;
		public static final int abc_item_background_holo_dark=0x7f080030;
		public static final int abc_item_background_holo_light=0x7f080031;
		public static final int abc_list_divider_mtrl_alpha=0x7f080032;
		public static final int abc_list_focused_holo=0x7f080033;
		public static final int abc_list_longpressed_holo=0x7f080034;
		public static final int abc_list_pressed_holo_dark=0x7f080035;
		public static final int abc_list_pressed_holo_light=0x7f080036;
		public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;
		public static final int abc_list_selector_background_transition_holo_light=0x7f080038;
		public static final int abc_list_selector_disabled_holo_dark=0x7f080039;
		public static final int abc_list_selector_disabled_holo_light=0x7f08003a;
		public static final int abc_list_selector_holo_dark=0x7f08003b;
		public static final int abc_list_selector_holo_light=0x7f08003c;
		public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;
		public static final int abc_popup_background_mtrl_mult=0x7f08003e;
		public static final int abc_ratingbar_indicator_material=0x7f08003f;
		public static final int abc_ratingbar_material=0x7f080040;
		public static final int abc_ratingbar_small_material=0x7f080041;
		public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;
		public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;
		public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;
		public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;
		public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;
		public static final int abc_seekbar_thumb_material=0x7f080047;
		public static final int abc_seekbar_tick_mark_material=0x7f080048;
		public static final int abc_seekbar_track_material=0x7f080049;
		public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;
		public static final int abc_spinner_textfield_background_material=0x7f08004b;
		public static final int abc_switch_thumb_material=0x7f08004c;
		public static final int abc_switch_track_mtrl_alpha=0x7f08004d;
		public static final int abc_tab_indicator_material=0x7f08004e;
		public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;
		public static final int abc_text_cursor_material=0x7f080050;
		public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;
		public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;
		public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;
		public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;
		public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;
		public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;
		public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;
		public static final int abc_textfield_default_mtrl_alpha=0x7f080058;
		public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;
		public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;
		public static final int abc_textfield_search_material=0x7f08005b;
		public static final int abc_vector_test=0x7f08005c;
		/**
		 * The common_ group resumes at 0x7f080081 after abc_vector_test at 0x7f08005c. Values rise
		 * in declaration order here, but the class does not depend on that order.
		 */
		public static final int common_full_open_on_phone=0x7f080081;
		public static final int common_google_signin_btn_icon_dark=0x7f080082;
		public static final int common_google_signin_btn_icon_dark_focused=0x7f080083;
		public static final int common_google_signin_btn_icon_dark_normal=0x7f080084;
		public static final int common_google_signin_btn_icon_dark_normal_background=0x7f080085;
		public static final int common_google_signin_btn_icon_disabled=0x7f080086;
		public static final int common_google_signin_btn_icon_light=0x7f080087;
		public static final int common_google_signin_btn_icon_light_focused=0x7f080088;
		public static final int common_google_signin_btn_icon_light_normal=0x7f080089;
		public static final int common_google_signin_btn_icon_light_normal_background=0x7f08008a;
		public static final int common_google_signin_btn_text_dark=0x7f08008b;
		public static final int common_google_signin_btn_text_dark_focused=0x7f08008c;
		public static final int common_google_signin_btn_text_dark_normal=0x7f08008d;
		public static final int common_google_signin_btn_text_dark_normal_background=0x7f08008e;
		public static final int common_google_signin_btn_text_disabled=0x7f08008f;
		public static final int common_google_signin_btn_text_light=0x7f080090;
		public static final int common_google_signin_btn_text_light_focused=0x7f080091;
		public static final int common_google_signin_btn_text_light_normal=0x7f080092;
		public static final int common_google_signin_btn_text_light_normal_background=0x7f080093;
		/**
		 * Two lone entries at 0x7f0800c2 and 0x7f0800c3 sit between the common_ group and the ic_
		 * entries. Adjacent values do not imply related resources.
		 */
		public static final int googleg_disabled_color_18=0x7f0800c2;
		public static final int googleg_standard_color_18=0x7f0800c3;
		/**
		 * The ic_ entries are spread out (0x7f0800d2, 0x7f0800d3, 0x7f0800e2, 0x7f080112), which
		 * shows again that drawable numbers are not a dense sequence.
		 */
		public static final int ic_agreement_add=0x7f0800d2;
		public static final int ic_agreement_done=0x7f0800d3;
		public static final int ic_clipboard=0x7f0800e2;
		public static final int ic_playlist_add=0x7f080112;
		/**
		 * notification_action_background is 0x7f080141 and the next field is 0x7f080143. No field
		 * in this class holds 0x7f080142.
		 */
		public static final int notification_action_background=0x7f080141;
		public static final int notification_bg=0x7f080143;
		public static final int notification_bg_low=0x7f080144;
		public static final int notification_bg_low_normal=0x7f080145;
		public static final int notification_bg_low_pressed=0x7f080146;
		public static final int notification_bg_normal=0x7f080147;
		public static final int notification_bg_normal_pressed=0x7f080148;
		public static final int notification_icon_background=0x7f080149;
		public static final int notification_template_icon_bg=0x7f08014c;
		public static final int notification_template_icon_low_bg=0x7f08014d;
		public static final int notification_tile_bg=0x7f08014e;
		/**
		 * Placed among the literal constants but left blank. Its value, 0x7f080183, is assigned in
		 * the static block and falls between notification_tile_bg (0x7f08014e) and
		 * tooltip_frame_dark (0x7f0801a0), even though notify_panel_notification_icon_bg is
		 * declared after it.
		 */
		public static final int shape_accounts_divider;
		/**
		 * notify_panel_notification_icon_bg at 0x7f080150 is numerically lower than
		 * shape_accounts_divider above it, so source order and numeric order disagree in this part
		 * of the class.
		 */
		public static final int notify_panel_notification_icon_bg=0x7f080150;
		public static final int tooltip_frame_dark=0x7f0801a0;
		public static final int tooltip_frame_light=0x7f0801a1;
		
		static {
			// The only assignment in this block. Removing it leaves shape_accounts_divider
			// unassigned, which javac rejects for a static final field.
			shape_accounts_divider=0x7f080183;
		}
	}
	
	/**
	 * Menu identifiers, with values beginning 0x7f0c. The only field is a blank final, so the
	 * class holds no compile-time constants, and every read goes through its static initialiser.
	 */
	public static final class MenuIds {
		/**
		 * Because menu is not a constant expression, code that compares a menu resource against it
		 * must use if/else rather than a switch case label.
		 */
		public static final int menu;
		
		static {
			// 0x7f0c0001 is a positive int (upper byte 0x7f). It is read at run time by callers,
			// so changing it here takes effect without recompiling them.
			menu=0x7f0c0001;
		}
	}
	
	/**
	 * String identifiers: every value begins with 0x7f10. Unlike the layout class, the
	 * declarations are not in numeric order, so a lookup has to go by field name.
	 */
	public static final class StringIds {
		/**
		 * app_name is 0x7f100033, yet it is declared before entries as low as 0x7f100000. Javac
		 * does not care about the order of independent constant initializers.
		 */
		public static final int app_name=0x7f100033;
		/**
		 * Blank final set in the static block to 0x7f10002d. That number sits right after
		 * agreement_password (0x7f10002c), even though the two are declared far apart.
		 */
		public static final int agreement_ruble;
		public static final int error;
		public static final int abc_action_bar_home_description=0x7f100000;
		public static final int search_menu_title=0x7f10029d;
		public static final int status_bar_notification_info_overflow=0x7f1002c5;
		/**
		 * yesterday is 0x7f10034d and today is 0x7f1002fb, so the later declaration has the
		 * smaller number. This confirms the class does not keep values sorted.
		 */
		public static final int yesterday=0x7f10034d;
		public static final int today=0x7f1002fb;
		/**
		 * The name is used exactly as spelled. A blank final, assigned 0x7f1002d7 below, so it is
		 * not inlined into callers and cannot serve as a switch label.
		 */
		public static final int sucess_copy;
		public static final int duration_hh_mm=0x7f1000ee;
		public static final int date_format=0x7f100091;
		/**
		 * The common_google_play_services_ entries run from 0x7f10006f to 0x7f10007d but are
		 * declared out of numeric order. For example, update_button 0x7f100079 comes after
		 * update_text 0x7f10007a.
		 */
		public static final int common_google_play_services_unknown_issue=0x7f100077;
		public static final int common_google_play_services_unsupported_text=0x7f100078;
		public static final int common_google_play_services_update_text=0x7f10007a;
		public static final int common_google_play_services_update_button=0x7f100079;
		public static final int common_google_play_services_update_title=0x7f10007b;
		public static final int common_google_play_services_enable_button=0x7f10006f;
		public static final int common_google_play_services_enable_text=0x7f100070;
		public static final int common_google_play_services_enable_title=0x7f100071;
		public static final int common_google_play_services_install_button=0x7f100072;
		public static final int common_google_play_services_install_text=0x7f100073;
		public static final int common_google_play_services_install_title=0x7f100074;
		public static final int abc_action_bar_up_description=0x7f100001;
		public static final int common_google_play_services_notification_channel_name=0x7f100075;
		public static final int common_google_play_services_notification_ticker=0x7f100076;
		public static final int common_google_play_services_updating_text=0x7f10007c;
		public static final int common_google_play_services_wear_update_text=0x7f10007d;
		public static final int common_signin_button_text=0x7f10007f;
		public static final int common_signin_button_text_long=0x7f100080;
		public static final int common_open_on_phone=0x7f10007e;
		public static final int abc_action_menu_overflow_description=0x7f100002;
		public static final int abc_action_mode_done=0x7f100003;
		public static final int abc_activity_chooser_view_see_all=0x7f100004;
		public static final int abc_activitychooserview_choose_application=0x7f100005;
		public static final int abc_capital_off=0x7f100006;
		public static final int abc_capital_on=0x7f100007;
		public static final int abc_font_family_body_1_material=0x7f100008;
		public static final int abc_font_family_body_2_material=0x7f100009;
		public static final int abc_font_family_button_material=0x7f10000a;
		public static final int abc_font_family_caption_material=0x7f10000b;
		public static final int abc_font_family_display_1_material=0x7f10000c;
		public static final int abc_font_family_display_2_material=0x7f10000d;
		public static final int abc_font_family_display_3_material=0x7f10000e;
		public static final int abc_font_family_display_4_material=0x7f10000f;
		public static final int abc_font_family_headline_material=0x7f100010;
		public static final int abc_font_family_menu_material=0x7f100011;
		public static final int abc_font_family_subhead_material=0x7f100012;
		public static final int abc_font_family_title_material=0x7f100013;
		public static final int abc_search_hint=0x7f100014;
		public static final int abc_searchview_description_clear=0x7f100015;
		public static final int abc_searchview_description_query=0x7f100016;
		public static final int abc_searchview_description_search=0x7f100017;
		public static final int abc_searchview_description_submit=0x7f100018;
		public static final int abc_searchview_description_voice=0x7f100019;
		public static final int abc_shareactionprovider_share_with=0x7f10001a;
		public static final int abc_shareactionprovider_share_with_application=0x7f10001b;
		public static final int abc_toolbar_collapse_description=0x7f10001c;
		/**
		 * The agreement_ strings form a run from 0x7f10001f to 0x7f10002c, one apart each.
		 * agreement_ruble continues the run at 0x7f10002d through the static block rather than
		 * here.
		 */
		public static final int agreement_balance=0x7f10001f;
		public static final int agreement_info_activate_catchup=0x7f100020;
		public static final int agreement_info_activate_multiscreen=0x7f100021;
		public static final int agreement_info_auth=0x7f100022;
		public static final int agreement_info_balance=0x7f100023;
		public static final int agreement_info_catchup=0x7f100024;
		public static final int agreement_info_enabled=0x7f100025;
		public static final int agreement_info_multiscreen=0x7f100026;
		public static final int agreement_info_number=0x7f100027;
		public static final int agreement_info_password=0x7f100028;
		public static final int agreement_info_products=0x7f100029;
		public static final int agreement_info_type=0x7f10002a;
		public static final int agreement_number=0x7f10002b;
		public static final int agreement_password=0x7f10002c;
		/**
		 * The highest-numbered literal in this class is 0x7f10034d (yesterday); this entry at
		 * 0x7f10015d lies in the middle of the range.
		 */
		public static final int fcm_fallback_notification_channel_label=0x7f10015d;
		
		static {
			// Three blank finals are filled here: agreement_ruble, error and sucess_copy. Each
			// needs exactly one assignment in this block. Adding a new blank final to the class
			// means adding its line here too.
			agreement_ruble=0x7f10002d;
			error=0x7f10010f;
			sucess_copy=0x7f1002d7;
		}
	}
	
	/**
	 * View identifiers: every value begins with 0x7f09. Roughly the second half of the class mixes
	 * literal constants with blank finals whose values come from the static block at its end.
	 */
	public static final class ViewIds {
		/**
		 * action0 is 0x7f090009, the lowest value shown in this class. The lower half then climbs
		 * by one through activity_chooser_view_content at 0x7f09001c.
		 */
		public static final int action0=0x7f090009;
		public static final int action_bar=0x7f09000a;
		public static final int action_bar_activity_content=0x7f09000b;
		public static final int action_bar_container=0x7f09000c;
		public static final int action_bar_root=0x7f09000d;
		public static final int action_bar_spinner=0x7f09000e;
		public static final int action_bar_subtitle=0x7f09000f;
		public static final int action_bar_title=0x7f090010;
		public static final int action_container=0x7f090011;
		public static final int action_context_bar=0x7f090012;
		public static final int action_divider=0x7f090013;
		public static final int action_image=0x7f090014;
		public static final int action_menu_divider=0x7f090015;
		public static final int action_menu_presenter=0x7f090016;
		public static final int action_mode_bar=0x7f090017;
		public static final int action_mode_bar_stub=0x7f090018;
		public static final int action_mode_close_button=0x7f090019;
		public static final int action_text=0x7f09001a;
		public static final int actions=0x7f09001b;
		public static final int activity_chooser_view_content=0x7f09001c;
		public static final int add=0x7f090020;
		public static final int agreement_title=0x7f090028;
		public static final int alertTitle=0x7f090029;
		public static final int always=0x7f09002b;
		public static final int async=0x7f090036;
		/**
		 * auth is left blank here and assigned 0x7f090038 below. That places it numerically
		 * between async (0x7f090036) and auto (0x7f090039), matching its alphabetical neighbours.
		 */
		public static final int auth;
		public static final int auto=0x7f090039;
		public static final int barrier=0x7f090044;
		public static final int beginning=0x7f090048;
		public static final int blocking=0x7f09004f;
		public static final int bottom=0x7f090051;
		public static final int buttonPanel=0x7f09005d;
		public static final int cancel_action=0x7f09006e;
		public static final int checkbox=0x7f090089;
		public static final int chronometer=0x7f09008a;
		public static final int collapseActionView=0x7f090092;
		public static final int contentPanel=0x7f0900a1;
		public static final int custom=0x7f0900a8;
		public static final int customPanel=0x7f0900a9;
		public static final int dark=0x7f0900aa;
		public static final int decor_content_parent=0x7f0900af;
		public static final int default_activity_button=0x7f0900b0;
		public static final int disableHome=0x7f0900d6;
		public static final int divider=0x7f0900d8;
		public static final int edit_query=0x7f0900db;
		public static final int end=0x7f0900e4;
		public static final int end_padder=0x7f0900e6;
		public static final int expand_activities_button=0x7f0900ff;
		public static final int expanded_menu=0x7f090100;
		public static final int focus_holder=0x7f090114;
		public static final int forever=0x7f090115;
		public static final int gone=0x7f09011f;
		public static final int home=0x7f09012b;
		public static final int homeAsUp=0x7f09012c;
		public static final int icon=0x7f090130;
		public static final int icon_group=0x7f090133;
		public static final int icon_only=0x7f090134;
		public static final int ifRoom=0x7f090138;
		public static final int image=0x7f090139;
		public static final int info=0x7f090142;
		public static final int invisible=0x7f09014a;
		public static final int italic=0x7f09014b;
		public static final int item_touch_helper_previous_elevation=0x7f09014d;
		public static final int left=0x7f090156;
		public static final int light=0x7f090157;
		public static final int line1=0x7f090159;
		public static final int line3=0x7f09015b;
		public static final int listMode=0x7f090161;
		public static final int list_item=0x7f090163;
		public static final int media_actions=0x7f090182;
		public static final int message=0x7f090186;
		public static final int middle=0x7f090187;
		public static final int multiply=0x7f090189;
		public static final int never=0x7f090191;
		public static final int none=0x7f09019a;
		public static final int normal=0x7f09019b;
		public static final int notification_background=0x7f09019d;
		public static final int notification_main_column=0x7f09019e;
		public static final int notification_main_column_container=0x7f09019f;
		public static final int packed=0x7f0901ae;
		public static final int parent=0x7f0901b6;
		public static final int parentPanel=0x7f0901b7;
		public static final int percent=0x7f0901c8;
		/**
		 * progress gets 0x7f0901ee in the static block. The literal progress_circular (0x7f0901f3)
		 * and progress_horizontal (0x7f0901f4) sit just above the blank progress_balance
		 * (0x7f0901ef) and progress_catchup (0x7f0901f2).
		 */
		public static final int progress;
		public static final int radio=0x7f0901fe;
		public static final int right=0x7f09020d;
		public static final int right_icon=0x7f09020e;
		public static final int right_side=0x7f09020f;
		public static final int screen=0x7f09021a;
		public static final int scrollIndicatorDown=0x7f09021c;
		public static final int scrollIndicatorUp=0x7f09021d;
		public static final int scrollView=0x7f09021e;
		public static final int search_badge=0x7f090224;
		public static final int search_bar=0x7f090225;
		public static final int search_button=0x7f090226;
		public static final int search_close_btn=0x7f090227;
		public static final int search_edit_frame=0x7f090229;
		public static final int search_go_btn=0x7f09022a;
		public static final int search_mag_icon=0x7f09022c;
		public static final int search_plate=0x7f09022d;
		public static final int search_src_text=0x7f09022f;
		public static final int search_voice_btn=0x7f090230;
		public static final int select_dialog_listview=0x7f090239;
		public static final int shortcut=0x7f09023f;
		public static final int showCustom=0x7f090241;
		public static final int showHome=0x7f090242;
		public static final int showTitle=0x7f090243;
		public static final int spacer=0x7f090253;
		public static final int split_action_bar=0x7f090258;
		public static final int spread=0x7f090259;
		public static final int spread_inside=0x7f09025a;
		public static final int src_atop=0x7f09025b;
		public static final int src_in=0x7f09025c;
		public static final int src_over=0x7f09025d;
		public static final int standard=0x7f09025e;
		public static final int start=0x7f090262;
		public static final int status_bar_latest_event_content=0x7f090266;
		public static final int submenuarrow=0x7f090269;
		public static final int submit_area=0x7f09026a;
		public static final int tabMode=0x7f090276;
		public static final int tag_transition_group=0x7f090278;
		public static final int text=0x7f090279;
		public static final int text2=0x7f09027b;
		public static final int textSpacerNoButtons=0x7f09027c;
		public static final int textSpacerNoTitle=0x7f09027d;
		public static final int time=0x7f090291;
		/**
		 * title is a blank final (0x7f090299), while titleDividerNoCustom and title_template have
		 * literal values. Only the latter two are compile-time constants that javac inlines.
		 */
		public static final int title;
		public static final int titleDividerNoCustom=0x7f09029a;
		public static final int title_template=0x7f0902a2;
		public static final int top=0x7f0902a8;
		public static final int topPanel=0x7f0902a9;
		public static final int uniform=0x7f0902b8;
		public static final int up=0x7f0902b9;
		public static final int useLogo=0x7f0902bd;
		public static final int wide=0x7f0902da;
		public static final int withText=0x7f0902db;
		public static final int wrap_content=0x7f0902dd;
		/**
		 * adjust_height and adjust_width (0x7f090023, 0x7f090024) are declared after wrap_content
		 * (0x7f0902dd). The values stay correct regardless of where the fields appear.
		 */
		public static final int adjust_height=0x7f090023;
		public static final int adjust_width=0x7f090024;
		/**
		 * create, id, list and name are all blank finals. Each is assigned in the static block
		 * below, where id receives 0x7f090137.
		 */
		public static final int create;
		public static final int id;
		public static final int list;
		public static final int name;
		public static final int wrap=0x7f0902dc;
		/**
		 * The title_ fields carry literal values, while the text_, clipboard_, progress_ and
		 * similar fields beside them are blank finals. Only the title_ fields can be used in
		 * constant contexts such as switch labels.
		 */
		public static final int title_password=0x7f0902a0;
		public static final int text_password;
		public static final int clipboard_password;
		public static final int title_catchup=0x7f09029c;
		public static final int text_catchup;
		public static final int progress_catchup;
		public static final int button_catchup;
		public static final int type;
		/**
		 * title_number is 0x7f09029e, and its neighbour text_number is assigned 0x7f090289 below.
		 * Grouping in the source says nothing about numeric closeness.
		 */
		public static final int title_number=0x7f09029e;
		public static final int text_number;
		public static final int clipboard_number;
		public static final int title_products=0x7f0902a1;
		public static final int list_products;
		/**
		 * title_balance is 0x7f09029b. The balance-related blank finals that follow are spread
		 * across 0x7f090040, 0x7f090041, 0x7f0900dc, 0x7f0901ef and 0x7f090285.
		 */
		public static final int title_balance=0x7f09029b;
		public static final int text_balance;
		public static final int edittext_balance;
		public static final int balance;
		public static final int progress_balance;
		public static final int balance_done;
		/**
		 * toolbar is blank and receives 0x7f0902a7 below. That is one under top (0x7f0902a8),
		 * which is declared as a literal far above.
		 */
		public static final int toolbar;
		public static final int title_type=0x7f0902a3;
		public static final int text_type;
		/**
		 * progress_circular and progress_horizontal are literal constants, unlike progress,
		 * progress_balance and progress_catchup, which come from the static block.
		 */
		public static final int progress_circular=0x7f0901f3;
		public static final int progress_horizontal=0x7f0901f4;
		
		static {
			// The static block assigns every blank final declared in ViewIds. The assignments are
			// in alphabetical order by field name, but any order works, because each assignment is
			// independent and runs once when the class initialises.
			auth=0x7f090038;
			balance=0x7f090040;
			balance_done=0x7f090041;
			button_catchup=0x7f090062;
			clipboard_number=0x7f09008e;
			clipboard_password=0x7f09008f;
			create=0x7f0900a5;
			edittext_balance=0x7f0900dc;
			id=0x7f090137;
			// list is 0x7f090160 and list_products is 0x7f090164. The literal listMode
			// (0x7f090161) and list_item (0x7f090163) fall between them.
			list=0x7f090160;
			list_products=0x7f090164;
			name=0x7f09018a;
			progress=0x7f0901ee;
			progress_balance=0x7f0901ef;
			progress_catchup=0x7f0901f2;
			text_balance=0x7f090285;
			text_catchup=0x7f090286;
			text_number=0x7f090289;
			text_password=0x7f09028a;
			text_type=0x7f09028b;
			// title receives 0x7f090299, one below titleDividerNoCustom (0x7f09029a). Its value is
			// read at run time by other classes, not copied into them.
			title=0x7f090299;
			toolbar=0x7f0902a7;
			// type is the last assignment, at 0x7f0902b5. If any blank final above were left out
			// of this block, ViewIds would not compile.
			type=0x7f0902b5;
		}
	}
	
}
