/*
 * Maps each layout name to a fixed int resource ID, so code can pass a layout to Android calls
 * such as Activity.setContentView or LayoutInflater.inflate by name instead of by a raw number.
 * The class keeps no state and has no methods; every member is a static final int read directly,
 * and a private constructor keeps it from being instantiated. Values rise in the same order as the
 * names sort, but they are not contiguous, so callers should always go through a named field
 * rather than compute one ID from another.
 */
package org.syneno.bcollage;

/**
 * Marked final and given only static constants, so there is nothing to subclass or override; the $
 * is an ordinary character in this top-level class name, so references use R$layout exactly as
 * spelled.
 */
public final class R$layout
{
  /**
   * Lowest value in the class; the next twenty-five fields count up by one each, ending at
   * 2131427353 for abc_select_dialog_material. Each field is a constant variable with a literal
   * initializer, so javac copies the number into every class that reads it, and a changed value
   * here only takes effect in callers that are recompiled too.
   */
  public static final int abc_action_bar_title_item = 2131427328;
  public static final int abc_action_bar_up_container = 2131427329;
  public static final int abc_action_menu_item_layout = 2131427330;
  public static final int abc_action_menu_layout = 2131427331;
  public static final int abc_action_mode_bar = 2131427332;
  public static final int abc_action_mode_close_item_material = 2131427333;
  public static final int abc_activity_chooser_view = 2131427334;
  public static final int abc_activity_chooser_view_list_item = 2131427335;
  public static final int abc_alert_dialog_button_bar_material = 2131427336;
  public static final int abc_alert_dialog_material = 2131427337;
  public static final int abc_alert_dialog_title_material = 2131427338;
  public static final int abc_dialog_title_material = 2131427339;
  public static final int abc_expanded_menu_layout = 2131427340;
  public static final int abc_list_menu_item_checkbox = 2131427341;
  public static final int abc_list_menu_item_icon = 2131427342;
  public static final int abc_list_menu_item_layout = 2131427343;
  public static final int abc_list_menu_item_radio = 2131427344;
  public static final int abc_popup_menu_header_item_layout = 2131427345;
  public static final int abc_popup_menu_item_layout = 2131427346;
  public static final int abc_screen_content_include = 2131427347;
  public static final int abc_screen_simple = 2131427348;
  public static final int abc_screen_simple_overlay_action_mode = 2131427349;
  public static final int abc_screen_toolbar = 2131427350;
  public static final int abc_search_dropdown_item_icons_2line = 2131427351;
  public static final int abc_search_view = 2131427352;
  public static final int abc_select_dialog_material = 2131427353;
  /**
   * Jumps from 2131427353 to 2131427358, a step of five, so the four values between them belong to
   * no field here; a loop that walked IDs by incrementing would reach numbers with no layout name
   * in this class.
   */
  public static final int activity_bm_bg_manager = 2131427358;
  public static final int activity_bm_bg_store = 2131427359;
  public static final int activity_bm_card_recommend = 2131427360;
  public static final int activity_bm_common_photo_selector = 2131427361;
  public static final int activity_bm_common_single_photo_selector = 2131427362;
  public static final int activity_bm_online_store = 2131427363;
  public static final int activity_bm_ps_multi_selector = 2131427364;
  public static final int activity_bm_ps_single_selector = 2131427365;
  public static final int activity_bm_recommend = 2131427366;
  /**
   * activity_main is 2131427384 while activity_main_bmsticker is 2131427386, so even two names
   * sharing a prefix can skip a value; 2131427385 matches no field in this class.
   */
  public static final int activity_main = 2131427384;
  public static final int activity_main_bmsticker = 2131427386;
  public static final int bm_ad_inmobi_unit_card = 2131427430;
  public static final int bm_ad_unit_card = 2131427431;
  public static final int bm_basic_view = 2131427432;
  public static final int bm_basic_view_color = 2131427433;
  public static final int bm_basic_view_shadow = 2131427434;
  public static final int bm_basic_view_stoke = 2131427435;
  public static final int bm_copy_online_edit_text_view = 2131427436;
  public static final int bm_dialog_download = 2131427437;
  public static final int bm_dialog_rate = 2131427438;
  public static final int bm_edit_label_view = 2131427439;
  public static final int bm_edit_text_view = 2131427440;
  public static final int bm_insta_text_view = 2131427441;
  /**
   * The x1, x2 and x3 variants take consecutive values 2131427442 to 2131427444, in the same order
   * as their suffixes.
   */
  public static final int bm_label_pager_view_x1 = 2131427442;
  public static final int bm_label_pager_view_x2 = 2131427443;
  public static final int bm_label_pager_view_x3 = 2131427444;
  public static final int bm_lib_collage_view_collage = 2131427445;
  public static final int bm_list_label_view = 2131427446;
  public static final int bm_mult_image_grid_fragment = 2131427447;
  public static final int bm_online_basic_view = 2131427448;
  public static final int bm_online_basic_view_color = 2131427449;
  public static final int bm_online_basic_view_shadow = 2131427450;
  public static final int bm_online_basic_view_stoke = 2131427451;
  public static final int bm_online_edit_text_view = 2131427452;
  public static final int bm_online_insta_text_view = 2131427453;
  public static final int bm_online_text_font_item_view = 2131427454;
  public static final int bm_popview_item = 2131427455;
  public static final int bm_progress_custom = 2131427456;
  public static final int bm_psts_tab = 2131427457;
  public static final int bm_res_view_image_item = 2131427458;
  public static final int bm_res_view_widget_selectitem = 2131427459;
  public static final int bm_selector_bar_view = 2131427460;
  public static final int bm_selector_common_bar_view = 2131427461;
  public static final int bm_selector_common_item_view = 2131427462;
  public static final int bm_selector_item_view = 2131427463;
  public static final int bm_show_text_view = 2131427464;
  public static final int bm_single_image_grid_fragment = 2131427465;
  /**
   * The step from bm_single_image_grid_fragment at 2131427465 to this field is six, another range
   * left unused by this class.
   */
  public static final int bm_systext_basic_view = 2131427471;
  public static final int bm_systext_basic_view_color = 2131427472;
  public static final int bm_systext_basic_view_shadow = 2131427473;
  public static final int bm_systext_basic_view_stoke = 2131427474;
  public static final int bm_systext_edit_text_view = 2131427475;
  public static final int bm_systext_online_basic_view_color = 2131427476;
  public static final int bm_systext_show_text_view = 2131427477;
  public static final int bm_systext_text_background_item = 2131427478;
  public static final int bm_systext_text_font_item_view = 2131427479;
  public static final int bm_systext_view_selector_font = 2131427480;
  public static final int bm_text_background_item = 2131427481;
  public static final int bm_text_basic_view = 2131427482;
  /**
   * Suffix digits are only part of the name; bm_text_basic_view3 at 2131427483 directly follows
   * bm_text_basic_view at 2131427482, with no view2 entry under that prefix.
   */
  public static final int bm_text_basic_view3 = 2131427483;
  public static final int bm_text_basic_view_color = 2131427484;
  public static final int bm_text_basic_view_shadow = 2131427485;
  public static final int bm_text_basic_view_stoke = 2131427486;
  public static final int bm_text_copy_online_edit_text_view = 2131427487;
  public static final int bm_text_edit_label_view = 2131427488;
  public static final int bm_text_edit_text_view = 2131427489;
  public static final int bm_text_edit_text_view2 = 2131427490;
  public static final int bm_text_edit_text_view3 = 2131427491;
  public static final int bm_text_emoji_item = 2131427492;
  public static final int bm_text_font_item_view = 2131427493;
  public static final int bm_text_image_background_item = 2131427494;
  public static final int bm_text_insta_text_view = 2131427495;
  public static final int bm_text_insta_text_view3 = 2131427496;
  public static final int bm_text_label_pager_view_x1 = 2131427497;
  public static final int bm_text_label_pager_view_x2 = 2131427498;
  public static final int bm_text_label_pager_view_x3 = 2131427499;
  public static final int bm_text_list_label_view = 2131427500;
  public static final int bm_text_online_basic_view = 2131427501;
  public static final int bm_text_online_basic_view_color = 2131427502;
  public static final int bm_text_online_basic_view_shadow = 2131427503;
  public static final int bm_text_online_basic_view_stoke = 2131427504;
  public static final int bm_text_online_edit_text_view = 2131427505;
  public static final int bm_text_online_insta_text_view = 2131427506;
  public static final int bm_text_online_text_font_item_view = 2131427507;
  public static final int bm_text_show_text_view = 2131427508;
  public static final int bm_text_text_emoji_item = 2131427509;
  /**
   * These six fields, 2131427510 through 2131427515, share one prefix and run without gaps; the
   * next value after them is 2131427518, three higher.
   */
  public static final int bm_umeng_fb_activity_contact = 2131427510;
  public static final int bm_umeng_fb_activity_conversation = 2131427511;
  public static final int bm_umeng_fb_list_header = 2131427512;
  public static final int bm_umeng_fb_list_item = 2131427513;
  public static final int bm_umeng_fb_new_reply_alert_dialog = 2131427514;
  public static final int bm_umeng_update_dialog = 2131427515;
  public static final int bm_view_bg_list_item = 2131427518;
  public static final int bm_view_card_recommend_item = 2131427519;
  public static final int bm_view_collage = 2131427521;
  public static final int bm_view_collage_template = 2131427522;
  public static final int bm_view_colorgallery = 2131427523;
  public static final int bm_view_colorgradientgallery = 2131427524;
  public static final int bm_view_common_photo_item = 2131427525;
  public static final int bm_view_dialog_colorgradient = 2131427526;
  public static final int bm_view_dialog_colorpicker = 2131427527;
  /**
   * Rises by four from bm_view_dialog_colorpicker at 2131427527, so 2131427528 to 2131427530 have
   * no name here.
   */
  public static final int bm_view_list_bucket = 2131427531;
  public static final int bm_view_list_downl_item = 2131427532;
  public static final int bm_view_photo_item = 2131427533;
  public static final int bm_view_recommend_item = 2131427538;
  public static final int bm_view_scroll_item = 2131427540;
  public static final int bm_view_selector_font = 2131427541;
  public static final int bm_view_tool_tag = 2131427549;
  /**
   * bmsticker sorts after every bm_ name because the underscore character comes before the letter
   * s in character order, which is why this field follows bm_view_tool_tag at 2131427549 rather
   * than sitting among the other bm_ entries.
   */
  public static final int bmsticker_grid_fragment = 2131427550;
  /**
   * Opens the c_ group at 2131427552, two above bmsticker_grid_fragment; the c_ names that follow
   * also skip values, for example from 2131427554 to 2131427557.
   */
  public static final int c_activity_template = 2131427552;
  public static final int c_bg_grid_fragment = 2131427554;
  public static final int c_lib_collage_sel_filter = 2131427557;
  public static final int c_lib_collage_view_filter = 2131427558;
  public static final int c_list_label_view = 2131427559;
  public static final int c_popview_item = 2131427560;
  public static final int c_sticker_grid_fragment = 2131427562;
  public static final int c_view_collage_template = 2131427563;
  public static final int c_view_gradient_icon_item = 2131427564;
  public static final int c_view_image_bg_icon_item = 2131427565;
  public static final int c_view_image_bg_view = 2131427566;
  public static final int c_view_image_bg_widget_selectitem = 2131427567;
  public static final int c_view_photoeditor = 2131427568;
  public static final int c_view_selector_bg = 2131427569;
  public static final int c_view_selector_gradient = 2131427570;
  public static final int c_view_selector_sticker = 2131427571;
  public static final int c_view_shadow_bar = 2131427572;
  public static final int c_view_template = 2131427573;
  public static final int c_view_template_adjust = 2131427574;
  public static final int c_view_template_bg = 2131427575;
  public static final int c_view_template_bottom_bar = 2131427576;
  public static final int c_view_template_colorbg = 2131427577;
  public static final int c_view_template_common = 2131427578;
  public static final int c_view_template_filter = 2131427579;
  public static final int c_view_template_frame = 2131427580;
  public static final int c_view_template_icon_item = 2131427581;
  public static final int c_view_template_imgbg = 2131427582;
  public static final int c_view_template_top_bar = 2131427583;
  /**
   * The largest step in the class: c_view_template_top_bar is 2131427583 and this field is
   * 2131427682, ninety-nine higher.
   */
  public static final int libs_view_square = 2131427682;
  /**
   * Another step, of twenty-six, from libs_view_square; the notification_ fields that follow then
   * run consecutively from 2131427708 to 2131427722.
   */
  public static final int notification_action = 2131427708;
  public static final int notification_action_tombstone = 2131427709;
  public static final int notification_media_action = 2131427710;
  public static final int notification_media_cancel_action = 2131427711;
  public static final int notification_template_big_media = 2131427712;
  public static final int notification_template_big_media_custom = 2131427713;
  public static final int notification_template_big_media_narrow = 2131427714;
  public static final int notification_template_big_media_narrow_custom = 2131427715;
  public static final int notification_template_custom_big = 2131427716;
  public static final int notification_template_icon_group = 2131427717;
  public static final int notification_template_lines_media = 2131427718;
  public static final int notification_template_media = 2131427719;
  public static final int notification_template_media_custom = 2131427720;
  public static final int notification_template_part_chronometer = 2131427721;
  public static final int notification_template_part_time = 2131427722;
  /**
   * Resumes fourteen above notification_template_part_time, and the three select_dialog_ fields
   * take 2131427736 to 2131427738.
   */
  public static final int select_dialog_item_material = 2131427736;
  public static final int select_dialog_multichoice_material = 2131427737;
  public static final int select_dialog_singlechoice_material = 2131427738;
  /**
   * square_sel_filter at 2131427745 and square_sticker_grid_fragment at 2131427747 differ by two,
   * and the step from square_ui_filter_view to square_ui_frame_view below skips 2131427752 as
   * well.
   */
  public static final int square_sel_filter = 2131427745;
  public static final int square_sticker_grid_fragment = 2131427747;
  public static final int square_ui_background_view = 2131427748;
  public static final int square_ui_bg_toolbar_view = 2131427749;
  public static final int square_ui_editor_toolbar_view = 2131427750;
  public static final int square_ui_filter_view = 2131427751;
  public static final int square_ui_frame_view = 2131427753;
  public static final int square_ui_imagebg_toolbar_view = 2131427754;
  public static final int square_ui_main_toolbar_view = 2131427755;
  public static final int square_view_bottom_bar = 2131427756;
  public static final int square_view_gradient_icon_item = 2131427757;
  public static final int square_view_image_bg_icon_item = 2131427758;
  public static final int square_view_image_bg_view = 2131427759;
  public static final int square_view_image_bg_widget_selectitem = 2131427760;
  public static final int square_view_selector_gradient = 2131427761;
  public static final int square_view_selector_sticker = 2131427762;
  public static final int square_view_size = 2131427763;
  public static final int square_view_size_common = 2131427764;
  public static final int square_view_size_edit = 2131427765;
  public static final int square_view_size_filter = 2131427766;
  public static final int square_view_square_frame = 2131427767;
  public static final int square_view_template_effect = 2131427768;
  public static final int square_view_template_icon_item = 2131427769;
  public static final int square_view_tools = 2131427770;
  public static final int square_view_top_bar = 2131427771;
  /**
   * st2_ sorts before st_ because the digit 2 comes before the underscore in character order, so
   * it takes 2131427772 ahead of st_gridview at 2131427773.
   */
  public static final int st2_icon_item = 2131427772;
  public static final int st_gridview = 2131427773;
  public static final int st_lib_choose_view = 2131427774;
  public static final int st_lib_icon_grid_item = 2131427775;
  public static final int st_list_item = 2131427776;
  public static final int st_view_selector_sticker = 2131427777;
  public static final int st_view_sticker_group_item = 2131427778;
  public static final int st_view_sticker_group_item_new = 2131427779;
  public static final int st_view_tool_sticker = 2131427781;
  public static final int st_view_tool_sticker2 = 2131427782;
  public static final int st_view_tool_sticker_new = 2131427783;
  /**
   * Eleven above st_view_tool_sticker_new at 2131427783; the steps between this and the following
   * fields are six, twenty-seven, seventeen and one.
   */
  public static final int support_simple_spinner_dropdown_item = 2131427794;
  public static final int tooltip = 2131427800;
  public static final int umeng_common_download_notification = 2131427827;
  public static final int view_blur_adjust = 2131427844;
  /**
   * Highest value in the class, so every field lies between 2131427328 and 2131427845. Because all
   * these IDs share the plain int type, the compiler cannot stop one from being passed where a
   * different kind of resource ID is expected.
   */
  public static final int view_bmsticker_icon_item = 2131427845;

  /**
   * Private and empty, so no instance can be created from outside the class; every field is
   * static, so none is ever needed.
   */
  private R$layout() {}
}
