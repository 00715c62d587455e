/*
 * Holds Android resource ids as int constants, grouped into four nested holder classes: drawables,
 * layouts, strings, and a set of control ids. Each value is a literal int rather than a reference
 * to the generated R class. That makes every constant a compile-time constant that the compiler
 * copies into each caller. If an R value changes, the matching literal here has to be edited by
 * hand, and the code that uses it has to be recompiled. There is no state and no behavior; the
 * classes contain nothing but constants.
 */
package jp.ne.valrevex.ui;

/**
 * {@code R} クラスの定数を1つのクラスにまとめたラッパー。
 */
public final class AppResources {

    /**
     * Every drawable id here begins with the upper 16 bits 0x7f06, which no other holder uses, so
     * a value copied into the wrong holder shows up by its prefix. Entries are grouped by name
     * prefix, not sorted by value.
     */
    public static final class DrawableRes {

        /**
         * Declared first, but its value 0x7f060068 comes after the whole abc_ block below, which
         * ends at 0x7f060052. Declaration order has no effect on any value.
         */
        public static final int dropdown_style = /* R.drawable.dropdown_style */ 0x7f060068;

        /**
         * The notification ids start at 0x7f06006a, so 0x7f060069, between dropdown_style and this
         * entry, has no constant in this class. From here each id is one more than the previous
         * one, through 0x7f060075.
         */
        public static final int notification_action_background = /* R.drawable.notification_action_background */ 0x7f06006a;
        public static final int notification_bg = /* R.drawable.notification_bg */ 0x7f06006b;
        public static final int notification_bg_low = /* R.drawable.notification_bg_low */ 0x7f06006c;
        public static final int notification_bg_low_normal = /* R.drawable.notification_bg_low_normal */ 0x7f06006d;
        public static final int notification_bg_low_pressed = /* R.drawable.notification_bg_low_pressed */ 0x7f06006e;
        public static final int notification_bg_normal = /* R.drawable.notification_bg_normal */ 0x7f06006f;
        public static final int notification_bg_normal_pressed = /* R.drawable.notification_bg_normal_pressed */ 0x7f060070;
        /**
         * notification_icon_background (0x7f060071) and notification_template_icon_bg (0x7f060072)
         * are separate ids despite similar names. Passing one where the other is meant compiles
         * without error, because every constant is a plain int.
         */
        public static final int notification_icon_background = /* R.drawable.notification_icon_background */ 0x7f060071;
        public static final int notification_template_icon_bg = /* R.drawable.notification_template_icon_bg */ 0x7f060072;
        public static final int notification_template_icon_low_bg = /* R.drawable.notification_template_icon_low_bg */ 0x7f060073;
        public static final int notification_tile_bg = /* R.drawable.notification_tile_bg */ 0x7f060074;
        public static final int notify_panel_notification_icon_bg = /* R.drawable.notify_panel_notification_icon_bg */ 0x7f060075;

        /**
         * These three continue directly after notify_panel_notification_icon_bg (0x7f060075) as
         * 0x7f060076, 0x7f060077 and 0x7f060078, the highest drawable value in this class.
         */
        public static final int skm_spinner_base = /* R.drawable.skm_spinner_base */ 0x7f060076;
        public static final int skm_spinner_normal = /* R.drawable.skm_spinner_normal */ 0x7f060077;
        public static final int skm_spinner_selected = /* R.drawable.skm_spinner_selected */ 0x7f060078;

        /**
         * The abc_ drawables run contiguously from 0x7f060000 through 0x7f060052, one id per name
         * in declaration order. Each literal is independent of its neighbours, so editing one
         * moves nothing else; check each against R on its own.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = /* R.drawable.abc_ab_share_pack_mtrl_alpha */ 0x7f060000;
        public static final int abc_action_bar_item_background_material = /* R.drawable.abc_action_bar_item_background_material */ 0x7f060001;
        public static final int abc_btn_borderless_material = /* R.drawable.abc_btn_borderless_material */ 0x7f060002;
        public static final int abc_btn_check_material = /* R.drawable.abc_btn_check_material */ 0x7f060003;
        public static final int abc_btn_check_to_on_mtrl_000 = /* R.drawable.abc_btn_check_to_on_mtrl_000 */ 0x7f060004;
        public static final int abc_btn_check_to_on_mtrl_015 = /* R.drawable.abc_btn_check_to_on_mtrl_015 */ 0x7f060005;
        public static final int abc_btn_colored_material = /* R.drawable.abc_btn_colored_material */ 0x7f060006;
        public static final int abc_btn_default_mtrl_shape = /* R.drawable.abc_btn_default_mtrl_shape */ 0x7f060007;
        public static final int abc_btn_radio_material = /* R.drawable.abc_btn_radio_material */ 0x7f060008;
        public static final int abc_btn_radio_to_on_mtrl_000 = /* R.drawable.abc_btn_radio_to_on_mtrl_000 */ 0x7f060009;
        public static final int abc_btn_radio_to_on_mtrl_015 = /* R.drawable.abc_btn_radio_to_on_mtrl_015 */ 0x7f06000a;
        public static final int abc_btn_switch_to_on_mtrl_00001 = /* R.drawable.abc_btn_switch_to_on_mtrl_00001 */ 0x7f06000b;
        public static final int abc_btn_switch_to_on_mtrl_00012 = /* R.drawable.abc_btn_switch_to_on_mtrl_00012 */ 0x7f06000c;
        public static final int abc_cab_background_internal_bg = /* R.drawable.abc_cab_background_internal_bg */ 0x7f06000d;
        public static final int abc_cab_background_top_material = /* R.drawable.abc_cab_background_top_material */ 0x7f06000e;
        public static final int abc_cab_background_top_mtrl_alpha = /* R.drawable.abc_cab_background_top_mtrl_alpha */ 0x7f06000f;
        public static final int abc_control_background_material = /* R.drawable.abc_control_background_material */ 0x7f060010;
        public static final int abc_dialog_material_background = /* R.drawable.abc_dialog_material_background */ 0x7f060011;
        public static final int abc_edit_text_material = /* R.drawable.abc_edit_text_material */ 0x7f060012;
        /**
         * abc_ic_ab_back_material is 0x7f060013 and the next name takes 0x7f060014. Inserting a
         * name here without its own literal would not shift the later values, because each literal
         * is written out separately.
         */
        public static final int abc_ic_ab_back_material = /* R.drawable.abc_ic_ab_back_material */ 0x7f060013;
        public static final int abc_ic_arrow_drop_right_black_24dp = /* R.drawable.abc_ic_arrow_drop_right_black_24dp */ 0x7f060014;
        public static final int abc_ic_clear_material = /* R.drawable.abc_ic_clear_material */ 0x7f060015;
        public static final int abc_ic_commit_search_api_mtrl_alpha = /* R.drawable.abc_ic_commit_search_api_mtrl_alpha */ 0x7f060016;
        public static final int abc_ic_go_search_api_material = /* R.drawable.abc_ic_go_search_api_material */ 0x7f060017;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = /* R.drawable.abc_ic_menu_copy_mtrl_am_alpha */ 0x7f060018;
        public static final int abc_ic_menu_cut_mtrl_alpha = /* R.drawable.abc_ic_menu_cut_mtrl_alpha */ 0x7f060019;
        public static final int abc_ic_menu_overflow_material = /* R.drawable.abc_ic_menu_overflow_material */ 0x7f06001a;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = /* R.drawable.abc_ic_menu_paste_mtrl_am_alpha */ 0x7f06001b;
        public static final int abc_ic_menu_selectall_mtrl_alpha = /* R.drawable.abc_ic_menu_selectall_mtrl_alpha */ 0x7f06001c;
        public static final int abc_ic_menu_share_mtrl_alpha = /* R.drawable.abc_ic_menu_share_mtrl_alpha */ 0x7f06001d;
        public static final int abc_ic_search_api_material = /* R.drawable.abc_ic_search_api_material */ 0x7f06001e;
        public static final int abc_ic_star_black_16dp = /* R.drawable.abc_ic_star_black_16dp */ 0x7f06001f;
        public static final int abc_ic_star_black_36dp = /* R.drawable.abc_ic_star_black_36dp */ 0x7f060020;
        public static final int abc_ic_star_black_48dp = /* R.drawable.abc_ic_star_black_48dp */ 0x7f060021;
        public static final int abc_ic_star_half_black_16dp = /* R.drawable.abc_ic_star_half_black_16dp */ 0x7f060022;
        public static final int abc_ic_star_half_black_36dp = /* R.drawable.abc_ic_star_half_black_36dp */ 0x7f060023;
        public static final int abc_ic_star_half_black_48dp = /* R.drawable.abc_ic_star_half_black_48dp */ 0x7f060024;
        public static final int abc_ic_voice_search_api_material = /* R.drawable.abc_ic_voice_search_api_material */ 0x7f060025;
        /**
         * The holo_dark and holo_light variants below are always adjacent pairs, dark first. For
         * example, abc_item_background_holo_dark is 0x7f060026 and abc_item_background_holo_light
         * is 0x7f060027.
         */
        public static final int abc_item_background_holo_dark = /* R.drawable.abc_item_background_holo_dark */ 0x7f060026;
        public static final int abc_item_background_holo_light = /* R.drawable.abc_item_background_holo_light */ 0x7f060027;
        public static final int abc_list_divider_mtrl_alpha = /* R.drawable.abc_list_divider_mtrl_alpha */ 0x7f060028;
        public static final int abc_list_focused_holo = /* R.drawable.abc_list_focused_holo */ 0x7f060029;
        public static final int abc_list_longpressed_holo = /* R.drawable.abc_list_longpressed_holo */ 0x7f06002a;
        public static final int abc_list_pressed_holo_dark = /* R.drawable.abc_list_pressed_holo_dark */ 0x7f06002b;
        public static final int abc_list_pressed_holo_light = /* R.drawable.abc_list_pressed_holo_light */ 0x7f06002c;
        public static final int abc_list_selector_background_transition_holo_dark = /* R.drawable.abc_list_selector_background_transition_holo_dark */ 0x7f06002d;
        public static final int abc_list_selector_background_transition_holo_light = /* R.drawable.abc_list_selector_background_transition_holo_light */ 0x7f06002e;
        public static final int abc_list_selector_disabled_holo_dark = /* R.drawable.abc_list_selector_disabled_holo_dark */ 0x7f06002f;
        public static final int abc_list_selector_disabled_holo_light = /* R.drawable.abc_list_selector_disabled_holo_light */ 0x7f060030;
        public static final int abc_list_selector_holo_dark = /* R.drawable.abc_list_selector_holo_dark */ 0x7f060031;
        public static final int abc_list_selector_holo_light = /* R.drawable.abc_list_selector_holo_light */ 0x7f060032;
        public static final int abc_menu_hardkey_panel_mtrl_mult = /* R.drawable.abc_menu_hardkey_panel_mtrl_mult */ 0x7f060033;
        public static final int abc_popup_background_mtrl_mult = /* R.drawable.abc_popup_background_mtrl_mult */ 0x7f060034;
        public static final int abc_ratingbar_indicator_material = /* R.drawable.abc_ratingbar_indicator_material */ 0x7f060035;
        public static final int abc_ratingbar_material = /* R.drawable.abc_ratingbar_material */ 0x7f060036;
        public static final int abc_ratingbar_small_material = /* R.drawable.abc_ratingbar_small_material */ 0x7f060037;
        public static final int abc_scrubber_control_off_mtrl_alpha = /* R.drawable.abc_scrubber_control_off_mtrl_alpha */ 0x7f060038;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = /* R.drawable.abc_scrubber_control_to_pressed_mtrl_000 */ 0x7f060039;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = /* R.drawable.abc_scrubber_control_to_pressed_mtrl_005 */ 0x7f06003a;
        public static final int abc_scrubber_primary_mtrl_alpha = /* R.drawable.abc_scrubber_primary_mtrl_alpha */ 0x7f06003b;
        public static final int abc_scrubber_track_mtrl_alpha = /* R.drawable.abc_scrubber_track_mtrl_alpha */ 0x7f06003c;
        public static final int abc_seekbar_thumb_material = /* R.drawable.abc_seekbar_thumb_material */ 0x7f06003d;
        public static final int abc_seekbar_tick_mark_material = /* R.drawable.abc_seekbar_tick_mark_material */ 0x7f06003e;
        public static final int abc_seekbar_track_material = /* R.drawable.abc_seekbar_track_material */ 0x7f06003f;
        /**
         * abc_spinner_mtrl_am_alpha (0x7f060040) is separate from the skm_spinner_ drawables at
         * 0x7f060076 to 0x7f060078. Similar names do not make the ids interchangeable.
         */
        public static final int abc_spinner_mtrl_am_alpha = /* R.drawable.abc_spinner_mtrl_am_alpha */ 0x7f060040;
        public static final int abc_spinner_textfield_background_material = /* R.drawable.abc_spinner_textfield_background_material */ 0x7f060041;
        public static final int abc_switch_thumb_material = /* R.drawable.abc_switch_thumb_material */ 0x7f060042;
        public static final int abc_switch_track_mtrl_alpha = /* R.drawable.abc_switch_track_mtrl_alpha */ 0x7f060043;
        public static final int abc_tab_indicator_material = /* R.drawable.abc_tab_indicator_material */ 0x7f060044;
        public static final int abc_tab_indicator_mtrl_alpha = /* R.drawable.abc_tab_indicator_mtrl_alpha */ 0x7f060045;
        public static final int abc_text_cursor_material = /* R.drawable.abc_text_cursor_material */ 0x7f060046;
        public static final int abc_text_select_handle_left_mtrl_dark = /* R.drawable.abc_text_select_handle_left_mtrl_dark */ 0x7f060047;
        public static final int abc_text_select_handle_left_mtrl_light = /* R.drawable.abc_text_select_handle_left_mtrl_light */ 0x7f060048;
        public static final int abc_text_select_handle_middle_mtrl_dark = /* R.drawable.abc_text_select_handle_middle_mtrl_dark */ 0x7f060049;
        public static final int abc_text_select_handle_middle_mtrl_light = /* R.drawable.abc_text_select_handle_middle_mtrl_light */ 0x7f06004a;
        public static final int abc_text_select_handle_right_mtrl_dark = /* R.drawable.abc_text_select_handle_right_mtrl_dark */ 0x7f06004b;
        public static final int abc_text_select_handle_right_mtrl_light = /* R.drawable.abc_text_select_handle_right_mtrl_light */ 0x7f06004c;
        public static final int abc_textfield_activated_mtrl_alpha = /* R.drawable.abc_textfield_activated_mtrl_alpha */ 0x7f06004d;
        public static final int abc_textfield_default_mtrl_alpha = /* R.drawable.abc_textfield_default_mtrl_alpha */ 0x7f06004e;
        public static final int abc_textfield_search_activated_mtrl_alpha = /* R.drawable.abc_textfield_search_activated_mtrl_alpha */ 0x7f06004f;
        public static final int abc_textfield_search_default_mtrl_alpha = /* R.drawable.abc_textfield_search_default_mtrl_alpha */ 0x7f060050;
        public static final int abc_textfield_search_material = /* R.drawable.abc_textfield_search_material */ 0x7f060051;
        /**
         * Closes the abc_ block at 0x7f060052. The values 0x7f060053 through 0x7f060067, between
         * this entry and dropdown_style, have no name in this class.
         */
        public static final int abc_vector_test = /* R.drawable.abc_vector_test */ 0x7f060052;
    }

    /**
     * Layout ids all begin with 0x7f09. As with drawables, the source order does not follow the
     * numbers: the two custom_spinner entries come first but sit after the abc_ block.
     */
    public static final class LayoutRes {

        /**
         * custom_spinner_dropdown_item (0x7f09001c) is a different id from
         * support_simple_spinner_dropdown_item (0x7f090030) further down. Because both are plain
         * ints, swapping one for the other picks a different layout without any compile error.
         */
        public static final int custom_spinner_dropdown_item = /* R.layout.custom_spinner_dropdown_item */ 0x7f09001c;
        public static final int custom_spinner_item = /* R.layout.custom_spinner_item */ 0x7f09001d;

        /**
         * The abc_ layouts run contiguously from 0x7f090000 to 0x7f09001a, in the same order as
         * their names.
         */
        public static final int abc_action_bar_title_item = /* R.layout.abc_action_bar_title_item */ 0x7f090000;
        public static final int abc_action_bar_up_container = /* R.layout.abc_action_bar_up_container */ 0x7f090001;
        public static final int abc_action_bar_view_list_nav_layout = /* R.layout.abc_action_bar_view_list_nav_layout */ 0x7f090002;
        public static final int abc_action_menu_item_layout = /* R.layout.abc_action_menu_item_layout */ 0x7f090003;
        public static final int abc_action_menu_layout = /* R.layout.abc_action_menu_layout */ 0x7f090004;
        public static final int abc_action_mode_bar = /* R.layout.abc_action_mode_bar */ 0x7f090005;
        public static final int abc_action_mode_close_item_material = /* R.layout.abc_action_mode_close_item_material */ 0x7f090006;
        public static final int abc_activity_chooser_view = /* R.layout.abc_activity_chooser_view */ 0x7f090007;
        public static final int abc_activity_chooser_view_list_item = /* R.layout.abc_activity_chooser_view_list_item */ 0x7f090008;
        public static final int abc_alert_dialog_button_bar_material = /* R.layout.abc_alert_dialog_button_bar_material */ 0x7f090009;
        public static final int abc_alert_dialog_material = /* R.layout.abc_alert_dialog_material */ 0x7f09000a;
        public static final int abc_alert_dialog_title_material = /* R.layout.abc_alert_dialog_title_material */ 0x7f09000b;
        public static final int abc_dialog_title_material = /* R.layout.abc_dialog_title_material */ 0x7f09000c;
        public static final int abc_expanded_menu_layout = /* R.layout.abc_expanded_menu_layout */ 0x7f09000d;
        public static final int abc_list_menu_item_checkbox = /* R.layout.abc_list_menu_item_checkbox */ 0x7f09000e;
        public static final int abc_list_menu_item_icon = /* R.layout.abc_list_menu_item_icon */ 0x7f09000f;
        public static final int abc_list_menu_item_layout = /* R.layout.abc_list_menu_item_layout */ 0x7f090010;
        public static final int abc_list_menu_item_radio = /* R.layout.abc_list_menu_item_radio */ 0x7f090011;
        public static final int abc_popup_menu_header_item_layout = /* R.layout.abc_popup_menu_header_item_layout */ 0x7f090012;
        public static final int abc_popup_menu_item_layout = /* R.layout.abc_popup_menu_item_layout */ 0x7f090013;
        public static final int abc_screen_content_include = /* R.layout.abc_screen_content_include */ 0x7f090014;
        public static final int abc_screen_simple = /* R.layout.abc_screen_simple */ 0x7f090015;
        public static final int abc_screen_simple_overlay_action_mode = /* R.layout.abc_screen_simple_overlay_action_mode */ 0x7f090016;
        public static final int abc_screen_toolbar = /* R.layout.abc_screen_toolbar */ 0x7f090017;
        public static final int abc_search_dropdown_item_icons_2line = /* R.layout.abc_search_dropdown_item_icons_2line */ 0x7f090018;
        public static final int abc_search_view = /* R.layout.abc_search_view */ 0x7f090019;
        /**
         * Last of the abc_ layouts at 0x7f09001a. The next value, 0x7f09001b, has no constant
         * here, and custom_spinner_dropdown_item resumes at 0x7f09001c.
         */
        public static final int abc_select_dialog_material = /* R.layout.abc_select_dialog_material */ 0x7f09001a;

        /**
         * The notification layouts pick up at 0x7f09001e, one past custom_spinner_item, and step
         * by one through 0x7f09002c.
         */
        public static final int notification_action = /* R.layout.notification_action */ 0x7f09001e;
        public static final int notification_action_tombstone = /* R.layout.notification_action_tombstone */ 0x7f09001f;
        public static final int notification_media_action = /* R.layout.notification_media_action */ 0x7f090020;
        public static final int notification_media_cancel_action = /* R.layout.notification_media_cancel_action */ 0x7f090021;
        public static final int notification_template_big_media = /* R.layout.notification_template_big_media */ 0x7f090022;
        public static final int notification_template_big_media_custom = /* R.layout.notification_template_big_media_custom */ 0x7f090023;
        public static final int notification_template_big_media_narrow = /* R.layout.notification_template_big_media_narrow */ 0x7f090024;
        public static final int notification_template_big_media_narrow_custom = /* R.layout.notification_template_big_media_narrow_custom */ 0x7f090025;
        public static final int notification_template_custom_big = /* R.layout.notification_template_custom_big */ 0x7f090026;
        public static final int notification_template_icon_group = /* R.layout.notification_template_icon_group */ 0x7f090027;
        public static final int notification_template_lines_media = /* R.layout.notification_template_lines_media */ 0x7f090028;
        public static final int notification_template_media = /* R.layout.notification_template_media */ 0x7f090029;
        public static final int notification_template_media_custom = /* R.layout.notification_template_media_custom */ 0x7f09002a;
        public static final int notification_template_part_chronometer = /* R.layout.notification_template_part_chronometer */ 0x7f09002b;
        public static final int notification_template_part_time = /* R.layout.notification_template_part_time */ 0x7f09002c;

        /**
         * The last four layouts continue the sequence from 0x7f09002d to 0x7f090030, the highest
         * layout value in this class.
         */
        public static final int select_dialog_item_material = /* R.layout.select_dialog_item_material */ 0x7f09002d;
        public static final int select_dialog_multichoice_material = /* R.layout.select_dialog_multichoice_material */ 0x7f09002e;
        public static final int select_dialog_singlechoice_material = /* R.layout.select_dialog_singlechoice_material */ 0x7f09002f;
        public static final int support_simple_spinner_dropdown_item = /* R.layout.support_simple_spinner_dropdown_item */ 0x7f090030;
    }

    /**
     * String ids all begin with 0x7f0b. Unlike the drawable and layout groups, the later entries
     * have large jumps. For example, codename is 0x7f0b006d and the next entry, confirm_delete, is
     * 0x7f0b015e. The ids therefore cannot be treated as a dense range for looping or arithmetic.
     */
    public static final class StringRes {

        /**
         * Declared first, but its value 0x7f0b01da falls between title_save (0x7f0b01d9) and
         * translation_link_button (0x7f0b01db) near the end of the list.
         */
        public static final int to_title = /* R.string.to_title */ 0x7f0b01da;

        /**
         * The upper-case block, from BGM_OFF to TITLE_STATE_OPPONENT_TIME_UP, is contiguous from
         * 0x7f0b0000 to 0x7f0b0032, in name order.
         */
        public static final int BGM_OFF = /* R.string.BGM_OFF */ 0x7f0b0000;
        public static final int BGM_ON = /* R.string.BGM_ON */ 0x7f0b0001;
        /**
         * Each ERROR_ name has a TITLE_ERROR_ partner with the same suffix. ERROR_CERT_FAILED is
         * 0x7f0b0002 and TITLE_ERROR_CERT_FAILED is 0x7f0b001c, 26 apart. That gap holds through
         * UNDER_RECORD but not for later pairs: NO_ERROR (0x7f0b000f) and TITLE_NO_ERROR
         * (0x7f0b0028) are 25 apart. Look each title up by name rather than by adding an offset.
         */
        public static final int ERROR_CERT_FAILED = /* R.string.ERROR_CERT_FAILED */ 0x7f0b0002;
        public static final int ERROR_CONNECTION = /* R.string.ERROR_CONNECTION */ 0x7f0b0003;
        public static final int ERROR_CONNECT_DB = /* R.string.ERROR_CONNECT_DB */ 0x7f0b0004;
        public static final int ERROR_DATA_FORMAT = /* R.string.ERROR_DATA_FORMAT */ 0x7f0b0005;
        public static final int ERROR_DECRYPTION = /* R.string.ERROR_DECRYPTION */ 0x7f0b0006;
        public static final int ERROR_DUP_NAME = /* R.string.ERROR_DUP_NAME */ 0x7f0b0007;
        public static final int ERROR_INTERNET_CONNECTION = /* R.string.ERROR_INTERNET_CONNECTION */ 0x7f0b0008;
        public static final int ERROR_INVALID = /* R.string.ERROR_INVALID */ 0x7f0b0009;
        public static final int ERROR_INVALID_SESSION = /* R.string.ERROR_INVALID_SESSION */ 0x7f0b000a;
        public static final int ERROR_NO_DATA = /* R.string.ERROR_NO_DATA */ 0x7f0b000b;
        public static final int ERROR_RANK_OUT = /* R.string.ERROR_RANK_OUT */ 0x7f0b000c;
        public static final int ERROR_UNDER_RECORD = /* R.string.ERROR_UNDER_RECORD */ 0x7f0b000d;
        /**
         * FOCUS_LOST at 0x7f0b000e has no TITLE_ counterpart in this class. It sits inside the
         * sequential run, which is why the distance between plain names and their TITLE_ partners
         * drops by one after it.
         */
        public static final int FOCUS_LOST = /* R.string.FOCUS_LOST */ 0x7f0b000e;
        public static final int NO_ERROR = /* R.string.NO_ERROR */ 0x7f0b000f;
        /**
         * The RESULT_ and STATE_ names each have a TITLE_ partner further down.
         * RESULT_YOU_DEFAULT_LOSE (0x7f0b0010) pairs with TITLE_RESULT_YOU_DEFAULT_LOSE
         * (0x7f0b0029), 25 apart.
         */
        public static final int RESULT_YOU_DEFAULT_LOSE = /* R.string.RESULT_YOU_DEFAULT_LOSE */ 0x7f0b0010;
        public static final int RESULT_YOU_DEFAULT_WIN = /* R.string.RESULT_YOU_DEFAULT_WIN */ 0x7f0b0011;
        public static final int RESULT_YOU_LOSE = /* R.string.RESULT_YOU_LOSE */ 0x7f0b0012;
        public static final int RESULT_YOU_WIN = /* R.string.RESULT_YOU_WIN */ 0x7f0b0013;
        /**
         * SOUND_OFF and SOUND_ON, like BGM_OFF and BGM_ON, have no TITLE_ entry. So the STATE_
         * pairs that follow are 23 apart: STATE_MY_ESCAPE is 0x7f0b0016 and TITLE_STATE_MY_ESCAPE
         * is 0x7f0b002d.
         */
        public static final int SOUND_OFF = /* R.string.SOUND_OFF */ 0x7f0b0014;
        public static final int SOUND_ON = /* R.string.SOUND_ON */ 0x7f0b0015;
        public static final int STATE_MY_ESCAPE = /* R.string.STATE_MY_ESCAPE */ 0x7f0b0016;
        public static final int STATE_MY_TAP_OUT = /* R.string.STATE_MY_TAP_OUT */ 0x7f0b0017;
        public static final int STATE_MY_TIME_UP = /* R.string.STATE_MY_TIME_UP */ 0x7f0b0018;
        public static final int STATE_OPPONENT_ESCAPE = /* R.string.STATE_OPPONENT_ESCAPE */ 0x7f0b0019;
        public static final int STATE_OPPONENT_TAP_OUT = /* R.string.STATE_OPPONENT_TAP_OUT */ 0x7f0b001a;
        public static final int STATE_OPPONENT_TIME_UP = /* R.string.STATE_OPPONENT_TIME_UP */ 0x7f0b001b;
        /**
         * The TITLE_ entries run from 0x7f0b001c to 0x7f0b0032, in the same suffix order as their
         * partners above.
         */
        public static final int TITLE_ERROR_CERT_FAILED = /* R.string.TITLE_ERROR_CERT_FAILED */ 0x7f0b001c;
        public static final int TITLE_ERROR_CONNECTION = /* R.string.TITLE_ERROR_CONNECTION */ 0x7f0b001d;
        public static final int TITLE_ERROR_CONNECT_DB = /* R.string.TITLE_ERROR_CONNECT_DB */ 0x7f0b001e;
        public static final int TITLE_ERROR_DATA_FORMAT = /* R.string.TITLE_ERROR_DATA_FORMAT */ 0x7f0b001f;
        public static final int TITLE_ERROR_DECRYPTION = /* R.string.TITLE_ERROR_DECRYPTION */ 0x7f0b0020;
        public static final int TITLE_ERROR_DUP_NAME = /* R.string.TITLE_ERROR_DUP_NAME */ 0x7f0b0021;
        public static final int TITLE_ERROR_INTERNET_CONNECTION = /* R.string.TITLE_ERROR_INTERNET_CONNECTION */ 0x7f0b0022;
        public static final int TITLE_ERROR_INVALID = /* R.string.TITLE_ERROR_INVALID */ 0x7f0b0023;
        public static final int TITLE_ERROR_INVALID_SESSION = /* R.string.TITLE_ERROR_INVALID_SESSION */ 0x7f0b0024;
        public static final int TITLE_ERROR_NO_DATA = /* R.string.TITLE_ERROR_NO_DATA */ 0x7f0b0025;
        public static final int TITLE_ERROR_RANK_OUT = /* R.string.TITLE_ERROR_RANK_OUT */ 0x7f0b0026;
        public static final int TITLE_ERROR_UNDER_RECORD = /* R.string.TITLE_ERROR_UNDER_RECORD */ 0x7f0b0027;
        public static final int TITLE_NO_ERROR = /* R.string.TITLE_NO_ERROR */ 0x7f0b0028;
        public static final int TITLE_RESULT_YOU_DEFAULT_LOSE = /* R.string.TITLE_RESULT_YOU_DEFAULT_LOSE */ 0x7f0b0029;
        public static final int TITLE_RESULT_YOU_DEFAULT_WIN = /* R.string.TITLE_RESULT_YOU_DEFAULT_WIN */ 0x7f0b002a;
        public static final int TITLE_RESULT_YOU_LOSE = /* R.string.TITLE_RESULT_YOU_LOSE */ 0x7f0b002b;
        public static final int TITLE_RESULT_YOU_WIN = /* R.string.TITLE_RESULT_YOU_WIN */ 0x7f0b002c;
        public static final int TITLE_STATE_MY_ESCAPE = /* R.string.TITLE_STATE_MY_ESCAPE */ 0x7f0b002d;
        public static final int TITLE_STATE_MY_TAP_OUT = /* R.string.TITLE_STATE_MY_TAP_OUT */ 0x7f0b002e;
        public static final int TITLE_STATE_MY_TIME_UP = /* R.string.TITLE_STATE_MY_TIME_UP */ 0x7f0b002f;
        public static final int TITLE_STATE_OPPONENT_ESCAPE = /* R.string.TITLE_STATE_OPPONENT_ESCAPE */ 0x7f0b0030;
        public static final int TITLE_STATE_OPPONENT_TAP_OUT = /* R.string.TITLE_STATE_OPPONENT_TAP_OUT */ 0x7f0b0031;
        public static final int TITLE_STATE_OPPONENT_TIME_UP = /* R.string.TITLE_STATE_OPPONENT_TIME_UP */ 0x7f0b0032;

        /**
         * The abc_ strings continue the run without gaps, from 0x7f0b0033 to 0x7f0b0051.
         */
        public static final int abc_action_bar_home_description = /* R.string.abc_action_bar_home_description */ 0x7f0b0033;
        public static final int abc_action_bar_home_description_format = /* R.string.abc_action_bar_home_description_format */ 0x7f0b0034;
        public static final int abc_action_bar_home_subtitle_description_format = /* R.string.abc_action_bar_home_subtitle_description_format */ 0x7f0b0035;
        public static final int abc_action_bar_up_description = /* R.string.abc_action_bar_up_description */ 0x7f0b0036;
        public static final int abc_action_menu_overflow_description = /* R.string.abc_action_menu_overflow_description */ 0x7f0b0037;
        public static final int abc_action_mode_done = /* R.string.abc_action_mode_done */ 0x7f0b0038;
        public static final int abc_activity_chooser_view_see_all = /* R.string.abc_activity_chooser_view_see_all */ 0x7f0b0039;
        public static final int abc_activitychooserview_choose_application = /* R.string.abc_activitychooserview_choose_application */ 0x7f0b003a;
        public static final int abc_capital_off = /* R.string.abc_capital_off */ 0x7f0b003b;
        public static final int abc_capital_on = /* R.string.abc_capital_on */ 0x7f0b003c;
        public static final int abc_font_family_body_1_material = /* R.string.abc_font_family_body_1_material */ 0x7f0b003d;
        public static final int abc_font_family_body_2_material = /* R.string.abc_font_family_body_2_material */ 0x7f0b003e;
        public static final int abc_font_family_button_material = /* R.string.abc_font_family_button_material */ 0x7f0b003f;
        public static final int abc_font_family_caption_material = /* R.string.abc_font_family_caption_material */ 0x7f0b0040;
        public static final int abc_font_family_display_1_material = /* R.string.abc_font_family_display_1_material */ 0x7f0b0041;
        public static final int abc_font_family_display_2_material = /* R.string.abc_font_family_display_2_material */ 0x7f0b0042;
        public static final int abc_font_family_display_3_material = /* R.string.abc_font_family_display_3_material */ 0x7f0b0043;
        public static final int abc_font_family_display_4_material = /* R.string.abc_font_family_display_4_material */ 0x7f0b0044;
        public static final int abc_font_family_headline_material = /* R.string.abc_font_family_headline_material */ 0x7f0b0045;
        public static final int abc_font_family_menu_material = /* R.string.abc_font_family_menu_material */ 0x7f0b0046;
        public static final int abc_font_family_subhead_material = /* R.string.abc_font_family_subhead_material */ 0x7f0b0047;
        public static final int abc_font_family_title_material = /* R.string.abc_font_family_title_material */ 0x7f0b0048;
        public static final int abc_search_hint = /* R.string.abc_search_hint */ 0x7f0b0049;
        public static final int abc_searchview_description_clear = /* R.string.abc_searchview_description_clear */ 0x7f0b004a;
        public static final int abc_searchview_description_query = /* R.string.abc_searchview_description_query */ 0x7f0b004b;
        public static final int abc_searchview_description_search = /* R.string.abc_searchview_description_search */ 0x7f0b004c;
        public static final int abc_searchview_description_submit = /* R.string.abc_searchview_description_submit */ 0x7f0b004d;
        public static final int abc_searchview_description_voice = /* R.string.abc_searchview_description_voice */ 0x7f0b004e;
        public static final int abc_shareactionprovider_share_with = /* R.string.abc_shareactionprovider_share_with */ 0x7f0b004f;
        public static final int abc_shareactionprovider_share_with_application = /* R.string.abc_shareactionprovider_share_with_application */ 0x7f0b0050;
        public static final int abc_toolbar_collapse_description = /* R.string.abc_toolbar_collapse_description */ 0x7f0b0051;

        /**
         * apply is 0x7f0b0054, so 0x7f0b0052 and 0x7f0b0053, after
         * abc_toolbar_collapse_description, have no constant here. From this point ids often skip
         * values; for example, back is 0x7f0b0056, not 0x7f0b0055.
         */
        public static final int apply = /* R.string.apply */ 0x7f0b0054;
        public static final int back = /* R.string.back */ 0x7f0b0056;
        public static final int bgm = /* R.string.bgm */ 0x7f0b0057;
        public static final int cancel = /* R.string.cancel */ 0x7f0b0058;
        public static final int changing_settings = /* R.string.changing_settings */ 0x7f0b0059;
        /**
         * check_app_version is 0x7f0b0065, while changing_settings just above it is 0x7f0b0059.
         * The eleven values between them have no name in this class.
         */
        public static final int check_app_version = /* R.string.check_app_version */ 0x7f0b0065;
        public static final int close = /* R.string.close */ 0x7f0b006b;
        public static final int close_button = /* R.string.close_button */ 0x7f0b006c;
        public static final int codename = /* R.string.codename */ 0x7f0b006d;
        /**
         * The largest jump in the list comes here: codename is 0x7f0b006d and confirm_delete is
         * 0x7f0b015e. Alphabetically adjacent names do not mean nearby ids.
         */
        public static final int confirm_delete = /* R.string.confirm_delete */ 0x7f0b015e;
        public static final int confirm_overwrite_data = /* R.string.confirm_overwrite_data */ 0x7f0b015f;
        public static final int confirm_to_title = /* R.string.confirm_to_title */ 0x7f0b0160;
        public static final int connecting = /* R.string.connecting */ 0x7f0b0161;
        /**
         * connecting2 is its own id, 0x7f0b0162, one after connecting. Choosing between the two
         * selects different strings.
         */
        public static final int connecting2 = /* R.string.connecting2 */ 0x7f0b0162;
        public static final int decide = /* R.string.decide */ 0x7f0b016a;
        public static final int delete = /* R.string.delete */ 0x7f0b016c;
        public static final int difficulty = /* R.string.difficulty */ 0x7f0b016d;
        /**
         * The three levels are numbered in alphabetical name order: easy 0x7f0b016e, hard
         * 0x7f0b016f, normal 0x7f0b0170. Comparing these ids therefore does not rank difficulty;
         * normal has the largest value.
         */
        public static final int difficulty_easy = /* R.string.difficulty_easy */ 0x7f0b016e;
        public static final int difficulty_hard = /* R.string.difficulty_hard */ 0x7f0b016f;
        public static final int difficulty_normal = /* R.string.difficulty_normal */ 0x7f0b0170;
        public static final int dominant_hand = /* R.string.dominant_hand */ 0x7f0b0171;
        public static final int donation = /* R.string.donation */ 0x7f0b0172;
        public static final int ending = /* R.string.ending */ 0x7f0b0173;
        public static final int error_include_url = /* R.string.error_include_url */ 0x7f0b0174;
        public static final int error_invalid_letter = /* R.string.error_invalid_letter */ 0x7f0b0175;
        public static final int error_no_browser = /* R.string.error_no_browser */ 0x7f0b0176;
        public static final int error_no_codename = /* R.string.error_no_codename */ 0x7f0b0177;
        public static final int error_report = /* R.string.error_report */ 0x7f0b0178;
        public static final int error_report_exp = /* R.string.error_report_exp */ 0x7f0b0179;
        public static final int error_space_name = /* R.string.error_space_name */ 0x7f0b017a;
        public static final int error_start_activity_for_send = /* R.string.error_start_activity_for_send */ 0x7f0b017b;
        public static final int error_too_long_name = /* R.string.error_too_long_name */ 0x7f0b017c;
        public static final int error_too_long_password = /* R.string.error_too_long_password */ 0x7f0b017d;
        public static final int explain = /* R.string.explain */ 0x7f0b017e;
        public static final int explain_button = /* R.string.explain_button */ 0x7f0b017f;
        public static final int explain_user_only = /* R.string.explain_user_only */ 0x7f0b0180;
        public static final int explanation_load = /* R.string.explanation_load */ 0x7f0b0181;
        public static final int explanation_save = /* R.string.explanation_save */ 0x7f0b0182;
        public static final int explanation_save_load = /* R.string.explanation_save_load */ 0x7f0b0183;
        public static final int faq = /* R.string.faq */ 0x7f0b0184;
        public static final int finish = /* R.string.finish */ 0x7f0b018b;
        public static final int game_over = /* R.string.game_over */ 0x7f0b018c;
        public static final int help = /* R.string.help */ 0x7f0b018d;
        public static final int id = /* R.string.id */ 0x7f0b018e;
        public static final int impression = /* R.string.impression */ 0x7f0b018f;
        public static final int impression_max = /* R.string.impression_max */ 0x7f0b0190;
        public static final int information = /* R.string.information */ 0x7f0b0191;
        public static final int input_label = /* R.string.input_label */ 0x7f0b0192;
        public static final int lang = /* R.string.lang */ 0x7f0b0193;
        /**
         * Nine consecutive ids, lang_en at 0x7f0b0194 through lang_zh at 0x7f0b019c, in the same
         * order as the codes in their names. Turning a code into an id needs an explicit mapping
         * by name, and adding a language means adding a constant with the matching R value.
         */
        public static final int lang_en = /* R.string.lang_en */ 0x7f0b0194;
        public static final int lang_es = /* R.string.lang_es */ 0x7f0b0195;
        public static final int lang_fr = /* R.string.lang_fr */ 0x7f0b0196;
        public static final int lang_ja = /* R.string.lang_ja */ 0x7f0b0197;
        public static final int lang_ko = /* R.string.lang_ko */ 0x7f0b0198;
        public static final int lang_pt = /* R.string.lang_pt */ 0x7f0b0199;
        public static final int lang_ru = /* R.string.lang_ru */ 0x7f0b019a;
        public static final int lang_tr = /* R.string.lang_tr */ 0x7f0b019b;
        public static final int lang_zh = /* R.string.lang_zh */ 0x7f0b019c;
        public static final int language = /* R.string.language */ 0x7f0b019d;
        /**
         * left_hand (0x7f0b019e) and right_hand (0x7f0b01b6) are far apart even though they form a
         * pair. Code that flips between them has to name both constants rather than adjust one by
         * an offset.
         */
        public static final int left_hand = /* R.string.left_hand */ 0x7f0b019e;
        public static final int load = /* R.string.load */ 0x7f0b019f;
        public static final int loading = /* R.string.loading */ 0x7f0b01a0;
        public static final int logged_out = /* R.string.logged_out */ 0x7f0b01a1;
        public static final int login_button = /* R.string.login_button */ 0x7f0b01a2;
        public static final int login_info_label = /* R.string.login_info_label */ 0x7f0b01a3;
        public static final int logout_button = /* R.string.logout_button */ 0x7f0b01a4;
        public static final int material_list = /* R.string.material_list */ 0x7f0b01a5;
        public static final int next = /* R.string.next */ 0x7f0b01a6;
        public static final int no = /* R.string.no */ 0x7f0b01a7;
        public static final int ok = /* R.string.ok */ 0x7f0b01a8;
        public static final int other_games = /* R.string.other_games */ 0x7f0b01a9;
        public static final int password = /* R.string.password */ 0x7f0b01aa;
        public static final int post = /* R.string.post */ 0x7f0b01ab;
        public static final int quit = /* R.string.quit */ 0x7f0b01ac;
        /**
         * rankin, rankin_ten and rankin_top are consecutive: 0x7f0b01ad, 0x7f0b01ae, 0x7f0b01af.
         * ranking (0x7f0b01b0), right after them, is a separate string.
         */
        public static final int rankin = /* R.string.rankin */ 0x7f0b01ad;
        public static final int rankin_ten = /* R.string.rankin_ten */ 0x7f0b01ae;
        public static final int rankin_top = /* R.string.rankin_top */ 0x7f0b01af;
        public static final int ranking = /* R.string.ranking */ 0x7f0b01b0;
        public static final int ranking_button = /* R.string.ranking_button */ 0x7f0b01b1;
        public static final int register_button = /* R.string.register_button */ 0x7f0b01b2;
        public static final int reset = /* R.string.reset */ 0x7f0b01b3;
        public static final int resume = /* R.string.resume */ 0x7f0b01b4;
        public static final int retry = /* R.string.retry */ 0x7f0b01b5;
        public static final int right_hand = /* R.string.right_hand */ 0x7f0b01b6;
        public static final int save = /* R.string.save */ 0x7f0b01b7;
        public static final int score = /* R.string.score */ 0x7f0b01b8;
        public static final int search_menu_title = /* R.string.search_menu_title */ 0x7f0b01b9;
        /**
         * send is 0x7f0b01be and search_menu_title is 0x7f0b01b9, so 0x7f0b01ba through 0x7f0b01bd
         * have no constant here.
         */
        public static final int send = /* R.string.send */ 0x7f0b01be;
        public static final int send_score = /* R.string.send_score */ 0x7f0b01bf;
        public static final int settings = /* R.string.settings */ 0x7f0b01c0;
        public static final int share = /* R.string.share */ 0x7f0b01c1;
        public static final int shop = /* R.string.shop */ 0x7f0b01c2;
        public static final int skip = /* R.string.skip */ 0x7f0b01c3;
        public static final int skmview_downloading = /* R.string.skmview_downloading */ 0x7f0b01c4;
        public static final int skmview_touch_first = /* R.string.skmview_touch_first */ 0x7f0b01c5;
        public static final int sound = /* R.string.sound */ 0x7f0b01c6;
        public static final int staff = /* R.string.staff */ 0x7f0b01c7;
        /**
         * start is 0x7f0b01c9, so 0x7f0b01c8, between staff and start, is not declared. The
         * following status_bar and succeed_ entries skip several more values.
         */
        public static final int start = /* R.string.start */ 0x7f0b01c9;
        public static final int status_bar_notification_info_overflow = /* R.string.status_bar_notification_info_overflow */ 0x7f0b01cd;
        public static final int succeed_load = /* R.string.succeed_load */ 0x7f0b01d1;
        public static final int succeed_save = /* R.string.succeed_save */ 0x7f0b01d2;
        public static final int thank_you = /* R.string.thank_you */ 0x7f0b01d3;
        public static final int title = /* R.string.title */ 0x7f0b01d4;
        public static final int title_error_no_browser = /* R.string.title_error_no_browser */ 0x7f0b01d5;
        public static final int title_explain = /* R.string.title_explain */ 0x7f0b01d6;
        public static final int title_load = /* R.string.title_load */ 0x7f0b01d7;
        public static final int title_result = /* R.string.title_result */ 0x7f0b01d8;
        public static final int title_save = /* R.string.title_save */ 0x7f0b01d9;
        public static final int translation_link_button = /* R.string.translation_link_button */ 0x7f0b01db;
        public static final int tweet = /* R.string.tweet */ 0x7f0b01dc;
        /**
         * version is 0x7f0b01ee, after tweet at 0x7f0b01dc, leaving 0x7f0b01dd to 0x7f0b01ed
         * unnamed. yes, at 0x7f0b01ef, is the highest string id in this class.
         */
        public static final int version = /* R.string.version */ 0x7f0b01ee;
        public static final int yes = /* R.string.yes */ 0x7f0b01ef;
    }

    /**
     * Unlike the other holders, these constants carry no comment naming an R field, and their
     * values share the prefix 0x7f0a, which no other holder uses. Updating one means matching it
     * against the generated R class by value.
     */
    public static final class ControlRes {

        /**
         * pause_button is 0x7f0a000d and play_button below is 0x7f0a000f. Despite the names these
         * are not adjacent, and 0x7f0a000e has no constant here.
         */
        public static final int pause_button = 0x7f0a000d;

        /**
         * check_off_default through dropdown_mark_selected are consecutive from 0x7f0a0003 to
         * 0x7f0a0006. The radio entries at 0x7f0a0010 and 0x7f0a0011 follow play_button directly.
         */
        public static final int check_off_default = 0x7f0a0003;
        public static final int check_on_default = 0x7f0a0004;
        public static final int dropdown_mark = 0x7f0a0005;
        public static final int dropdown_mark_selected = 0x7f0a0006;
        public static final int play_button = 0x7f0a000f;
        public static final int radio_off_default = 0x7f0a0010;
        public static final int radio_on_default = 0x7f0a0011;
    }
}
