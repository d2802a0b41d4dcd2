/*
 * Maps string resource names to the int IDs that Android resource lookups such as
 * Context.getString or Resources.getString take, so code can fetch localized text by ID. The class
 * only holds static final constants and has no state or behavior. Each value must equal the ID
 * given to that name in the app's compiled resource table; a mismatched value makes a lookup
 * return some other string or throw Resources.NotFoundException. Java inlines static final int
 * constants into the code that reads them, so a changed value only takes effect where that code is
 * recompiled.
 */
package com.huantansheng.easyphotos;

public final class R$string {
    public static final int cancel_easy_photos = 2131820585;
    public static final int done_easy_photos = 2131820597;
    public static final int edit_easy_photos = 2131820599;
    public static final int empty_easy_photos = 2131820600;
    public static final int original_easy_photos = 2131820668;
    public static final int template_easy_photos = 2131820774;
    public static final int video_easy_photos = 2131820961;
    /**
     * From here on the values ascend. The abc_ entries run without gaps from 2131820544 to
     * 2131820570, one higher each line; for instance, abc_action_mode_done is 2131820544 + 3.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Gaps between neighbouring values, such as 2131820570 to 2131820573 here, mean the IDs in
     * between are assigned to names that have no constant in this class.
     */
    public static final int app_name = 2131820573;
    public static final int appbar_scrolling_view_behavior = 2131820574;
    public static final int bottom_sheet_behavior = 2131820578;
    public static final int camera_temp_file_error_easy_photos = 2131820583;
    public static final int character_counter_content_description = 2131820586;
    public static final int character_counter_pattern = 2131820588;
    /**
     * The names ending in _behavior are declared as string resources like every other entry here,
     * so they are fetched by the same kind of ID lookup.
     */
    public static final int fab_transformation_scrim_behavior = 2131820605;
    public static final int fab_transformation_sheet_behavior = 2131820606;
    public static final int gif_easy_photos = 2131820608;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820611;
    public static final int msg_no_camera_easy_photos = 2131820626;
    public static final int mtrl_chip_close_icon_content_description = 2131820628;
    public static final int no_photos_easy_photos = 2131820667;
    public static final int password_toggle_content_description = 2131820669;
    public static final int path_password_eye = 2131820670;
    public static final int path_password_eye_mask_strike_through = 2131820671;
    public static final int path_password_eye_mask_visible = 2131820672;
    public static final int path_password_strike_through = 2131820673;
    public static final int permissions_again_easy_photos = 2131820686;
    public static final int permissions_die_easy_photos = 2131820687;
    public static final int picture_selection_easy_photos = 2131820722;
    public static final int preview_current_number_easy_photos = 2131820731;
    public static final int puzzle_easy_photos = 2131820732;
    public static final int search_menu_title = 2131820739;
    public static final int select_puzzle_photos = 2131820740;
    public static final int selector_action_done_easy_photos = 2131820741;
    public static final int selector_easy_photos = 2131820745;
    public static final int selector_folder_all_easy_photos = 2131820746;
    public static final int selector_folder_all_video_photo_easy_photos = 2131820747;
    public static final int selector_folder_video_easy_photos = 2131820748;
    /**
     * The size, type and permission error strings sit next to each other, with IDs 2131820752 to
     * 2131820754, one apart.
     */
    public static final int selector_image_size_error_easy_photos = 2131820752;
    public static final int selector_image_type_error_easy_photos = 2131820753;
    public static final int selector_permission_error_easy_photos = 2131820754;
    public static final int selector_preview_easy_photos = 2131820757;
    /**
     * The three reach_max hint constants have consecutive IDs, 2131820758 to 2131820760, in the
     * same order as their names.
     */
    public static final int selector_reach_max_hint_easy_photos = 2131820758;
    public static final int selector_reach_max_image_hint_easy_photos = 2131820759;
    public static final int selector_reach_max_video_hint_easy_photos = 2131820760;
    public static final int status_bar_notification_info_overflow = 2131820768;
    public static final int text_sticker_date_easy_photos = 2131820776;
    public static final int text_sticker_easy_photos = 2131820777;
    public static final int text_sticker_hint_easy_photos = 2131820778;
    public static final int text_sticker_hint_name_easy_photos = 2131820779;
    public static final int video_selection_easy_photos = 2131820962;

    /**
     * The private constructor keeps callers from creating instances, so the class is only used for
     * its static constants.
     */
    private R$string() {}
}
