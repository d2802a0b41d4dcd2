/*
 * Holds one int constant per named string entry, grouped by name prefix, so other code can refer
 * to an entry by a fixed number instead of its name. Every member is static and the class cannot
 * be created, so nothing here holds state or needs calls in any order. Because each field is a
 * static final int with a constant initializer, Java copies the value into every class that reads
 * it at compile time; a changed value takes effect only where callers are recompiled.
 */
package org.velnedex.graffiti;

/**
 * Final, with only a private constructor, so it is used purely as a holder of constants.
 */
public final class R$string {
   /**
    * The abc_ entries run in steps of one, from 2131820544 here to 2131820570 at
    * abc_toolbar_collapse_description, which makes 27 entries for a difference of 26.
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
    * Numbering skips here, from 2131820570 to 2131820573, so neighbouring names need not have
    * neighbouring values and no value should be worked out from another.
    */
   public static final int app_name = 2131820573;
   public static final int gif_tag = 2131820609;
   public static final int input_hint = 2131820614;
   /**
    * The picture_ entries start at 2131820688 and mostly rise by one, giving their alphabetical
    * order.
    */
   public static final int picture_all_audio = 2131820688;
   public static final int picture_audio = 2131820689;
   public static final int picture_audio_empty = 2131820690;
   public static final int picture_audio_error = 2131820691;
   public static final int picture_camera = 2131820692;
   public static final int picture_camera_roll = 2131820693;
   public static final int picture_cancel = 2131820694;
   public static final int picture_completed = 2131820695;
   public static final int picture_confirm = 2131820696;
   public static final int picture_done = 2131820697;
   public static final int picture_done_front_num = 2131820698;
   public static final int picture_empty = 2131820699;
   public static final int picture_empty_audio_title = 2131820700;
   public static final int picture_empty_title = 2131820701;
   public static final int picture_error = 2131820702;
   public static final int picture_jurisdiction = 2131820703;
   public static final int picture_long_chart = 2131820704;
   public static final int picture_message_max_num = 2131820705;
   public static final int picture_message_video_max_num = 2131820706;
   public static final int picture_min_img_num = 2131820707;
   public static final int picture_min_video_num = 2131820708;
   public static final int picture_pause_audio = 2131820709;
   public static final int picture_photograph = 2131820710;
   public static final int picture_play_audio = 2131820711;
   public static final int picture_please = 2131820712;
   public static final int picture_please_select = 2131820713;
   public static final int picture_preview = 2131820714;
   public static final int picture_prompt = 2131820715;
   public static final int picture_prompt_content = 2131820716;
   public static final int picture_quit_audio = 2131820717;
   public static final int picture_record_video = 2131820718;
   public static final int picture_rule = 2131820719;
   public static final int picture_save_error = 2131820720;
   public static final int picture_save_success = 2131820721;
   /**
    * 2131820722 falls between picture_save_success and this entry but is assigned to no field
    * here.
    */
   public static final int picture_stop_audio = 2131820723;
   public static final int picture_take_picture = 2131820724;
   public static final int picture_tape = 2131820725;
   public static final int picture_video_error = 2131820726;
   public static final int picture_video_toast = 2131820727;
   public static final int picture_warning = 2131820728;
   /**
    * Values keep rising across groups, so comparing two constants shows only their order in this
    * table.
    */
   public static final int search_menu_title = 2131820739;
   public static final int status_bar_notification_info_overflow = 2131820768;
   /**
    * The ucrop_ entries are consecutive, from 2131820952 to 2131820956.
    */
   public static final int ucrop_error_input_data_is_absent = 2131820952;
   public static final int ucrop_label_edit_photo = 2131820953;
   public static final int ucrop_label_original = 2131820954;
   public static final int ucrop_menu_crop = 2131820955;
   public static final int ucrop_mutate_exception_hint = 2131820956;

   /**
    * Private, so the class is never instantiated and its fields are reached only through the class
    * name.
    */
   private R$string() {
   }
}
