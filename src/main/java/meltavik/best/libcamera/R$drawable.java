/*
 * Holds named int constants, one per drawable, of the kind Android APIs such as
 * Resources.getDrawable, ImageView.setImageResource and View.setBackgroundResource take to pick an
 * image, selector or shape. The class has only fields and a private constructor, so it keeps no
 * state that changes at run time. The field names run in lexical order and the values rise
 * strictly with them from 2131230726 to 2131232424, so no two fields share a value. Each field is
 * a static final int set from a literal, so javac copies the number into every class that reads
 * it. Editing a number here therefore leaves already compiled callers holding the old one until
 * they are rebuilt.
 */
package meltavik.best.libcamera;

/**
 * Declared final, and paired with the private constructor at the end, so the type can be neither
 * subclassed nor instantiated and serves only as a holder for the constants. Because every field
 * is a compile-time constant, any of them can be used as a case label in a switch statement, and
 * the values all differ, so no two labels clash.
 */
public final class R$drawable {
    /**
     * The abc_ entries run without a break from 2131230726 here to 2131230808 at abc_vector_test,
     * one step per name in lexical order. For example, abc_action_bar_item_background_material on
     * the next line is 2131230727, exactly one more than this field, because its name sorts
     * directly after this one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 suffixes are zero padded to the same width, so lexical and numeric order
     * agree here: _000 gets 2131230730 and _015 the next value, 2131230731. The same holds for the
     * radio pair below, at 2131230735 and 2131230736.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * Both suffixes have five digits, so _00001 sorts before _00012 and takes the lower value,
     * 2131230737 against 2131230738. If a suffix of a different width were added, lexical order
     * could stop matching numeric order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    /**
     * The three star sizes share the same digit count, so 16dp, 36dp and 48dp sort in numeric
     * order and take 2131230757, 2131230758 and 2131230759. The half-star set that follows repeats
     * the pattern at 2131230760 to 2131230762.
     */
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    /**
     * From here on the values keep rising with the names but no longer step by one: ad_tag_bg is
     * 2131230809 while adjust_seekbar_progress is 2131230812. Code must always read the field it
     * needs and never derive one drawable's value from another's by adding an offset.
     */
    public static final int ad_tag_bg = 2131230809;
    public static final int adjust_seekbar_progress = 2131230812;
    public static final int back_activity_page = 2131230823;
    public static final int back_new_version = 2131230826;
    public static final int back_new_version_press = 2131230828;
    /**
     * The normal and pressed variants are separate constants, 2131230830 and 2131230831. Code that
     * swaps images by hand for a press state must reference both of them and cannot compute one
     * from the other.
     */
    public static final int back_normal = 2131230830;
    public static final int back_pressed = 2131230831;
    /**
     * bg_edittext, bg_edittext_focused and bg_edittext_normal are three distinct values,
     * 2131230844, 2131230845 and 2131230846. Choosing bg_edittext does not pick up either of the
     * state variants unless that drawable itself refers to them.
     */
    public static final int bg_body = 2131230843;
    public static final int bg_edittext = 2131230844;
    public static final int bg_edittext_focused = 2131230845;
    public static final int bg_edittext_normal = 2131230846;
    public static final int bg_text = 2131230869;
    public static final int blackimg = 2131230878;
    /**
     * The bm_ prefixed names form the longest run in the class, from 2131230891 here to 2131231162
     * at bm_xml_photoselector_common_remove_all. Their order is still set purely by name, so bm_
     * entries and the later bmback_ entries are not adjacent to one another.
     */
    public static final int bm_album_com_top_back = 2131230891;
    public static final int bm_album_list_divider = 2131230892;
    public static final int bm_back_new_version_new = 2131230894;
    public static final int bm_back_new_version_press_new = 2131230895;
    public static final int bm_btn_back_card_recommend = 2131230900;
    public static final int bm_btn_back_new_version = 2131230901;
    public static final int bm_btn_gift_color = 2131230907;
    public static final int bm_btn_single_picture_select_camera = 2131230911;
    public static final int bm_btn_single_picture_select_gallery = 2131230912;
    public static final int bm_confirm_btn_color = 2131230918;
    public static final int bm_del = 2131230927;
    public static final int bm_download = 2131230928;
    public static final int bm_fivestars = 2131230943;
    public static final int bm_heart_rate = 2131230944;
    public static final int bm_heartbreak_rate = 2131230945;
    public static final int bm_ic_action_previous_item = 2131230946;
    public static final int bm_ic_select_dir = 2131230947;
    public static final int bm_ic_select_dir_hide = 2131230948;
    public static final int bm_img_camera = 2131230951;
    public static final int bm_img_confirm_bg = 2131230952;
    public static final int bm_img_item_override_select = 2131230953;
    public static final int bm_img_item_select = 2131230954;
    /**
     * Each common photoselector image comes as a pair, plain then _press, and the pressed form is
     * always one higher because its name only adds a suffix: camera is 2131230984 and camera_press
     * is 2131230985, deleteitem is 2131230986 and deleteitem_press is 2131230987.
     */
    public static final int bm_img_photoselector_common_camera = 2131230984;
    public static final int bm_img_photoselector_common_camera_press = 2131230985;
    public static final int bm_img_photoselector_common_deleteitem = 2131230986;
    public static final int bm_img_photoselector_common_deleteitem_press = 2131230987;
    public static final int bm_img_photoselector_common_go = 2131230988;
    public static final int bm_img_photoselector_common_go_press = 2131230989;
    public static final int bm_img_photoselector_common_remove = 2131230990;
    public static final int bm_img_photoselector_common_remove_press = 2131230991;
    public static final int bm_img_photoselector_common_selected_corner = 2131230992;
    public static final int bm_img_photoselector_common_top_bg = 2131230993;
    public static final int bm_imglike = 2131231003;
    public static final int bm_imgnew = 2131231004;
    public static final int bm_kiss = 2131231009;
    public static final int bm_like = 2131231015;
    public static final int bm_list_item = 2131231016;
    public static final int bm_mutil_picture_selector_mark = 2131231019;
    public static final int bm_photoselector_common_back = 2131231035;
    public static final int bm_photoselector_common_back_press = 2131231036;
    public static final int bm_photoselector_common_line = 2131231037;
    public static final int bm_pic_thumb = 2131231038;
    public static final int bm_process_dlg_anim = 2131231039;
    /**
     * The twelve icon frames are ordered lexically, not numerically. _0 is 2131231040 and _1 is
     * 2131231041, but _10 and _11 sort next at 2131231042 and 2131231043, so _2 lands at
     * 2131231044, which is _0 plus 4 rather than _0 plus 2. Frame-by-frame code must list the
     * fields by name and not add the frame number to _0.
     */
    public static final int bm_process_dlg_icon_0 = 2131231040;
    public static final int bm_process_dlg_icon_1 = 2131231041;
    public static final int bm_process_dlg_icon_10 = 2131231042;
    public static final int bm_process_dlg_icon_11 = 2131231043;
    public static final int bm_process_dlg_icon_2 = 2131231044;
    public static final int bm_process_dlg_icon_3 = 2131231045;
    public static final int bm_process_dlg_icon_4 = 2131231046;
    public static final int bm_process_dlg_icon_5 = 2131231047;
    public static final int bm_process_dlg_icon_6 = 2131231048;
    public static final int bm_process_dlg_icon_7 = 2131231049;
    public static final int bm_process_dlg_icon_8 = 2131231050;
    public static final int bm_process_dlg_icon_9 = 2131231051;
    public static final int bm_progress_custom_bg = 2131231052;
    public static final int bm_ps_ic_select_dir = 2131231053;
    public static final int bm_ps_ic_select_dir_hide = 2131231054;
    public static final int bm_psts_background_tab = 2131231055;
    /**
     * The name is used exactly as spelled, and the spelling is part of each caller's source.
     * Renaming this field means changing every reference to it, while its value of 2131231060
     * would stay the same only if its position in the sort order did not move.
     */
    public static final int bm_res_tranparent = 2131231060;
    public static final int bm_selected_border = 2131231063;
    public static final int bm_share_item_color = 2131231068;
    public static final int bm_single_picture_selector_camera = 2131231069;
    public static final int bm_single_picture_selector_camera_press = 2131231070;
    public static final int bm_single_picture_selector_gallery = 2131231071;
    public static final int bm_single_picture_selector_gallery_press = 2131231072;
    public static final int bm_sorry = 2131231073;
    public static final int bm_textcolorbg = 2131231089;
    /**
     * This block is unbroken from 2131231091 to 2131231145 at bm_umeng_update_wifi_disable,
     * fifty-five fields in all. It is the only place in the class where a long run of values
     * happens to be consecutive, and that holds only while no other name sorts inside it.
     */
    public static final int bm_umeng_common_gradient_green = 2131231091;
    public static final int bm_umeng_common_gradient_orange = 2131231092;
    public static final int bm_umeng_common_gradient_red = 2131231093;
    public static final int bm_umeng_fb_arrow_right = 2131231094;
    public static final int bm_umeng_fb_back_normal = 2131231095;
    public static final int bm_umeng_fb_back_selected = 2131231096;
    /**
     * Normal, selected and selector are three separate constants, 2131231095 to 2131231097. The
     * selector is the value to pass when a view should switch images by itself, and the other two
     * are what it would point to.
     */
    public static final int bm_umeng_fb_back_selector = 2131231097;
    public static final int bm_umeng_fb_bar_bg = 2131231098;
    public static final int bm_umeng_fb_btn_bg_selector = 2131231099;
    public static final int bm_umeng_fb_conversation_bg = 2131231100;
    public static final int bm_umeng_fb_gradient_green = 2131231101;
    public static final int bm_umeng_fb_gradient_orange = 2131231102;
    public static final int bm_umeng_fb_gray_frame = 2131231103;
    public static final int bm_umeng_fb_list_item = 2131231104;
    public static final int bm_umeng_fb_list_item_pressed = 2131231105;
    public static final int bm_umeng_fb_list_item_selector = 2131231106;
    public static final int bm_umeng_fb_logo = 2131231107;
    public static final int bm_umeng_fb_point_new = 2131231108;
    public static final int bm_umeng_fb_point_normal = 2131231109;
    public static final int bm_umeng_fb_reply_left_bg = 2131231110;
    public static final int bm_umeng_fb_reply_right_bg = 2131231111;
    public static final int bm_umeng_fb_see_list_normal = 2131231112;
    public static final int bm_umeng_fb_see_list_pressed = 2131231113;
    public static final int bm_umeng_fb_see_list_selector = 2131231114;
    public static final int bm_umeng_fb_statusbar_icon = 2131231115;
    public static final int bm_umeng_fb_submit_selector = 2131231116;
    public static final int bm_umeng_fb_tick_normal = 2131231117;
    public static final int bm_umeng_fb_tick_selected = 2131231118;
    public static final int bm_umeng_fb_tick_selector = 2131231119;
    public static final int bm_umeng_fb_top_banner = 2131231120;
    public static final int bm_umeng_fb_user_bubble = 2131231121;
    public static final int bm_umeng_fb_write_normal = 2131231122;
    public static final int bm_umeng_fb_write_pressed = 2131231123;
    public static final int bm_umeng_fb_write_selector = 2131231124;
    /**
     * The six check-button states each have their own value, from 2131231125 to 2131231130. off
     * variants sort before on variants, and within each group focused comes before plain, which
     * comes before pressed.
     */
    public static final int bm_umeng_update_btn_check_off_focused_holo_light = 2131231125;
    public static final int bm_umeng_update_btn_check_off_holo_light = 2131231126;
    public static final int bm_umeng_update_btn_check_off_pressed_holo_light = 2131231127;
    public static final int bm_umeng_update_btn_check_on_focused_holo_light = 2131231128;
    public static final int bm_umeng_update_btn_check_on_holo_light = 2131231129;
    public static final int bm_umeng_update_btn_check_on_pressed_holo_light = 2131231130;
    public static final int bm_umeng_update_button_cancel_bg_focused = 2131231131;
    public static final int bm_umeng_update_button_cancel_bg_normal = 2131231132;
    public static final int bm_umeng_update_button_cancel_bg_selector = 2131231133;
    public static final int bm_umeng_update_button_cancel_bg_tap = 2131231134;
    public static final int bm_umeng_update_button_check_selector = 2131231135;
    public static final int bm_umeng_update_button_close_bg_selector = 2131231136;
    public static final int bm_umeng_update_button_ok_bg_focused = 2131231137;
    public static final int bm_umeng_update_button_ok_bg_normal = 2131231138;
    public static final int bm_umeng_update_button_ok_bg_selector = 2131231139;
    public static final int bm_umeng_update_button_ok_bg_tap = 2131231140;
    public static final int bm_umeng_update_close_bg_normal = 2131231141;
    public static final int bm_umeng_update_close_bg_tap = 2131231142;
    public static final int bm_umeng_update_dialog_bg = 2131231143;
    public static final int bm_umeng_update_title_bg = 2131231144;
    public static final int bm_umeng_update_wifi_disable = 2131231145;
    public static final int bm_v_title_go = 2131231148;
    public static final int bm_v_title_like = 2131231149;
    public static final int bm_v_title_suggest = 2131231150;
    /**
     * The bm_xml_ names sort after bm_v_title_ entries, since x comes after v, and take 2131231158
     * to 2131231162. By name they mirror the bm_img_photoselector_common_ images above, but their
     * values are unrelated to those entries.
     */
    public static final int bm_xml_photoselector_common_back = 2131231158;
    public static final int bm_xml_photoselector_common_camera = 2131231159;
    public static final int bm_xml_photoselector_common_deleteitem = 2131231160;
    public static final int bm_xml_photoselector_common_go = 2131231161;
    public static final int bm_xml_photoselector_common_remove_all = 2131231162;
    public static final int bmback_new_version = 2131231165;
    public static final int bmback_new_version_press = 2131231166;
    public static final int btn_ad_go = 2131231179;
    public static final int btn_back_new_version = 2131231180;
    /**
     * btn_camera_btn_ entries sort by the word after the prefix: change, delete, editor,
     * filterlike, iso_icon_img, save, share, then the wb_ set. This gives 2131231186 through
     * 2131231197, with the five white balance selectors at the end in the order auto, cloudy,
     * daylight, fluorescent, incandescent.
     */
    public static final int btn_camera_btn_change_selector = 2131231186;
    public static final int btn_camera_btn_delete_selector = 2131231187;
    public static final int btn_camera_btn_editor_selector = 2131231188;
    public static final int btn_camera_btn_filterlike_selector = 2131231189;
    public static final int btn_camera_btn_iso_icon_img = 2131231190;
    public static final int btn_camera_btn_save_selector = 2131231191;
    public static final int btn_camera_btn_share_selector = 2131231192;
    public static final int btn_camera_btn_wb_auto_selector = 2131231193;
    public static final int btn_camera_btn_wb_cloudy_selector = 2131231194;
    public static final int btn_camera_btn_wb_daylight_selector = 2131231195;
    public static final int btn_camera_btn_wb_fluorescent_selector = 2131231196;
    public static final int btn_camera_btn_wb_incandescent_selector = 2131231197;
    public static final int btn_camera_filter = 2131231198;
    public static final int btn_camera_filter_new = 2131231199;
    public static final int btn_camera_filter_press = 2131231200;
    public static final int btn_camera_frame = 2131231201;
    public static final int btn_camera_random_filter = 2131231202;
    public static final int btn_camera_random_filter_press = 2131231203;
    public static final int btn_camera_ratio = 2131231204;
    public static final int btn_camera_ratio_press = 2131231205;
    public static final int btn_camera_selectphoto_selector = 2131231206;
    /**
     * Note btn_camera_shuter_new at 2131231207 and btn_camera_shutter_selector at 2131231208. They
     * are two different constants whose names differ only by one letter, and they cannot be
     * swapped.
     */
    public static final int btn_camera_shuter_new = 2131231207;
    public static final int btn_camera_shutter_selector = 2131231208;
    public static final int btn_camera_switch = 2131231209;
    public static final int btn_camera_switch_new = 2131231210;
    public static final int btn_camera_switch_new_press = 2131231211;
    public static final int btn_camera_timer = 2131231212;
    public static final int btn_camera_timer_new = 2131231213;
    public static final int btn_confirm = 2131231224;
    public static final int btn_delete = 2131231225;
    public static final int btn_gridline = 2131231236;
    public static final int btn_gridline_close = 2131231237;
    public static final int btn_hdr = 2131231238;
    public static final int btn_lens = 2131231243;
    public static final int btn_lightflash = 2131231244;
    public static final int btn_ratio = 2131231247;
    public static final int btn_steady = 2131231275;
    public static final int button_try_now = 2131231277;
    public static final int camera_adjust_bt = 2131231278;
    public static final int camera_adjust_seekbar_ball = 2131231279;
    public static final int camera_adjust_seekbar_front = 2131231280;
    public static final int camera_adjust_seekbar_primary = 2131231281;
    public static final int camera_btn_beauty_close = 2131231282;
    public static final int camera_btn_beauty_open = 2131231283;
    public static final int camera_btn_delete = 2131231284;
    public static final int camera_btn_delete_press = 2131231285;
    public static final int camera_btn_editor = 2131231286;
    public static final int camera_btn_editor_press = 2131231287;
    public static final int camera_btn_hdr = 2131231288;
    public static final int camera_btn_hdr_close = 2131231289;
    public static final int camera_btn_save = 2131231290;
    public static final int camera_btn_save_press = 2131231291;
    public static final int camera_btn_setting = 2131231292;
    public static final int camera_btn_share = 2131231293;
    public static final int camera_btn_share_press = 2131231294;
    public static final int camera_btn_steady_close = 2131231295;
    public static final int camera_btn_steady_open = 2131231296;
    public static final int camera_btn_tap = 2131231297;
    public static final int camera_btn_tap_close = 2131231298;
    /**
     * The five countdown digits are consecutive, 2131231299 to 2131231303, so num_5 minus num_1 is
     * 4. This matches digit order only because every suffix is a single digit, and code that
     * indexes from num_1 would break once a num_10 was added, since it would sort before num_2.
     */
    public static final int camera_count_down_num_1 = 2131231299;
    public static final int camera_count_down_num_2 = 2131231300;
    public static final int camera_count_down_num_3 = 2131231301;
    public static final int camera_count_down_num_4 = 2131231302;
    public static final int camera_count_down_num_5 = 2131231303;
    public static final int camera_countdown_close = 2131231304;
    public static final int camera_countdown_close_press = 2131231305;
    /**
     * Lexical order here is close, five, seven, three, at 2131231304 to 2131231311 counting each
     * _press partner. The values do not follow the number of seconds a name suggests, so a
     * countdown length has to be mapped to its field explicitly.
     */
    public static final int camera_countdown_five = 2131231306;
    public static final int camera_countdown_five_press = 2131231307;
    public static final int camera_countdown_seven = 2131231308;
    public static final int camera_countdown_seven_press = 2131231309;
    public static final int camera_countdown_three = 2131231310;
    public static final int camera_countdown_three_press = 2131231311;
    public static final int camera_filter = 2131231312;
    public static final int camera_filter_disable = 2131231313;
    public static final int camera_filter_press = 2131231314;
    public static final int camera_filter_sample = 2131231315;
    public static final int camera_filter_selector = 2131231316;
    /**
     * four2three, four2three_press and four2three_ratio_selector sit at 2131231317 to 2131231319.
     * The one2one set further down mirrors them at 2131231337 to 2131231339.
     */
    public static final int camera_four2three = 2131231317;
    public static final int camera_four2three_press = 2131231318;
    public static final int camera_four2three_ratio_selector = 2131231319;
    public static final int camera_frame_disable = 2131231321;
    public static final int camera_frame_off = 2131231322;
    public static final int camera_frame_on = 2131231323;
    public static final int camera_frame_press = 2131231324;
    public static final int camera_frameborder = 2131231325;
    public static final int camera_gallery = 2131231326;
    public static final int camera_gallery_press = 2131231327;
    /**
     * The interval entries sort as four, off, off_press, two, which gives 2131231328 to
     * 2131231331. Once again, numeric meaning plays no part in the values.
     */
    public static final int camera_interval_four = 2131231328;
    public static final int camera_interval_off = 2131231329;
    public static final int camera_interval_off_press = 2131231330;
    public static final int camera_interval_two = 2131231331;
    public static final int camera_itme_like_icon = 2131231332;
    public static final int camera_like_filter = 2131231333;
    public static final int camera_like_filter_like = 2131231334;
    public static final int camera_more = 2131231336;
    public static final int camera_one2one = 2131231337;
    public static final int camera_one2one_press = 2131231338;
    public static final int camera_one2one_ratio_selector = 2131231339;
    public static final int camera_pull_down = 2131231340;
    public static final int camera_random_filter_selector = 2131231341;
    public static final int camera_ratio = 2131231342;
    public static final int camera_ratio_selector = 2131231343;
    public static final int camera_seekbar_dialog = 2131231344;
    public static final int camera_select_photo = 2131231345;
    public static final int camera_select_photo_press = 2131231346;
    /**
     * camera_shuter, its _disable and its _press forms, at 2131231347 to 2131231349, come before
     * camera_shutter and its variants, at 2131231350 to 2131231352. These are two families with
     * separate values.
     */
    public static final int camera_shuter = 2131231347;
    public static final int camera_shuter_disable = 2131231348;
    public static final int camera_shuter_press = 2131231349;
    public static final int camera_shutter = 2131231350;
    public static final int camera_shutter_filter = 2131231351;
    public static final int camera_shutter_press = 2131231352;
    public static final int camera_switch = 2131231353;
    public static final int camera_switch_disable = 2131231354;
    public static final int camera_switch_press = 2131231355;
    public static final int camera_thumb_exposure = 2131231356;
    public static final int camera_thumb_iso = 2131231357;
    public static final int camera_thumb_wb = 2131231358;
    public static final int camera_timer = 2131231359;
    public static final int camera_timer_press = 2131231360;
    public static final int camera_top_close = 2131231361;
    public static final int camera_top_close_black = 2131231362;
    public static final int camera_top_close_press = 2131231363;
    public static final int camera_top_close_selector = 2131231364;
    public static final int camera_top_close_selector_black = 2131231365;
    public static final int camera_vignette = 2131231366;
    public static final int camera_vignette_close = 2131231367;
    /**
     * Each white balance mode that has a highlight image is a plain and _selected pair, one apart:
     * auto is 2131231368 and auto_selected is 2131231369. shade, twilight and warm_fluorescent
     * have no _selected constant here, so toggle code cannot assume that every mode has one.
     */
    public static final int camera_wb_auto = 2131231368;
    public static final int camera_wb_auto_selected = 2131231369;
    public static final int camera_wb_cloudy_daylight = 2131231370;
    public static final int camera_wb_cloudy_daylight_selected = 2131231371;
    public static final int camera_wb_daylight = 2131231372;
    public static final int camera_wb_daylight_selected = 2131231373;
    public static final int camera_wb_fluorescent = 2131231374;
    public static final int camera_wb_fluorescent_selected = 2131231375;
    public static final int camera_wb_incandescent = 2131231376;
    public static final int camera_wb_incandescent_selected = 2131231377;
    public static final int camera_wb_shade = 2131231378;
    public static final int camera_wb_twilight = 2131231379;
    public static final int camera_wb_warm_fluorescent = 2131231380;
    public static final int card_bg = 2131231384;
    public static final int card_top = 2131231385;
    public static final int card_top_corner = 2131231386;
    public static final int checkswitch_bottom = 2131231387;
    public static final int checkswitch_btn_pressed = 2131231388;
    public static final int checkswitch_btn_unpressed = 2131231389;
    public static final int checkswitch_frame = 2131231390;
    public static final int checkswitch_mask = 2131231391;
    /**
     * This value, 2131231483, is far above card_top_corner's 2131231386 two entries earlier, which
     * shows again that adjacent names do not guarantee adjacent numbers.
     */
    public static final int color_option_bg_shape = 2131231483;
    public static final int feedback = 2131231663;
    public static final int feedback_sel = 2131231664;
    public static final int follow = 2131231667;
    public static final int follow_sel = 2131231668;
    public static final int frame_1_icon = 2131231671;
    public static final int frame_c_icon = 2131231674;
    public static final int frame_s_icon = 2131231677;
    public static final int gradient_seekbar_btn_shape = 2131231723;
    public static final int gradient_seekbar_color = 2131231724;
    public static final int hint_ball = 2131231727;
    public static final int hint_touch = 2131231728;
    public static final int img_add = 2131231792;
    public static final int img_blur_bar_icon = 2131231799;
    public static final int img_camera_tool_four = 2131231813;
    public static final int img_camera_tool_four_select = 2131231814;
    public static final int img_camera_tool_lr = 2131231815;
    public static final int img_camera_tool_lr_select = 2131231816;
    public static final int img_camera_tool_lr_thin = 2131231817;
    public static final int img_camera_tool_lr_thin_select = 2131231818;
    public static final int img_camera_tool_mirror = 2131231819;
    public static final int img_camera_tool_mirror_press = 2131231820;
    public static final int img_camera_tool_tb = 2131231821;
    public static final int img_camera_tool_tb_inverted = 2131231822;
    public static final int img_camera_tool_tb_inverted_select = 2131231823;
    public static final int img_camera_tool_tb_select = 2131231824;
    public static final int img_camera_tool_three = 2131231825;
    public static final int img_camera_tool_three_select = 2131231826;
    public static final int img_collage_share = 2131231833;
    public static final int img_countdowntimer = 2131231839;
    public static final int img_declaration = 2131231843;
    public static final int img_fisheye_black = 2131231863;
    public static final int img_fisheye_blur = 2131231864;
    public static final int img_fisheye_normal = 2131231865;
    public static final int img_fisheye_white = 2131231866;
    public static final int img_vignette = 2131231963;
    /**
     * The lightflash modes auto, close, open and torch each have a _press partner one higher.
     * light and light_close, at 2131231982 and 2131231983, form a separate pair with no pressed
     * form.
     */
    public static final int lightflash_auto = 2131231978;
    public static final int lightflash_auto_press = 2131231979;
    public static final int lightflash_close = 2131231980;
    public static final int lightflash_close_press = 2131231981;
    public static final int lightflash_light = 2131231982;
    public static final int lightflash_light_close = 2131231983;
    public static final int lightflash_open = 2131231984;
    public static final int lightflash_open_press = 2131231985;
    public static final int lightflash_torch = 2131231986;
    public static final int lightflash_torch_press = 2131231987;
    public static final int list_divider = 2131231990;
    /**
     * The notification_ entries run from 2131232061 to 2131232071, and
     * notify_panel_notification_icon_bg follows at 2131232072, because notify sorts after
     * notification.
     */
    public static final int notification_action_background = 2131232061;
    public static final int notification_bg = 2131232062;
    public static final int notification_bg_low = 2131232063;
    public static final int notification_bg_low_normal = 2131232064;
    public static final int notification_bg_low_pressed = 2131232065;
    public static final int notification_bg_normal = 2131232066;
    public static final int notification_bg_normal_pressed = 2131232067;
    public static final int notification_icon_background = 2131232068;
    public static final int notification_template_icon_bg = 2131232069;
    public static final int notification_template_icon_low_bg = 2131232070;
    public static final int notification_tile_bg = 2131232071;
    public static final int notify_panel_notification_icon_bg = 2131232072;
    public static final int scrollbarline = 2131232136;
    public static final int seekpart = 2131232148;
    public static final int seekpoint = 2131232149;
    public static final int seektotal = 2131232151;
    public static final int setting_home_line = 2131232173;
    public static final int share_line = 2131232195;
    public static final int tab_btn_color = 2131232362;
    public static final int tag_edit_bg_gradient = 2131232363;
    public static final int text_join = 2131232366;
    /**
     * The dark and light tooltip frames, 2131232369 and 2131232370, are separate constants, so
     * picking one by theme has to reference both.
     */
    public static final int tooltip_frame_dark = 2131232369;
    public static final int tooltip_frame_light = 2131232370;
    public static final int top_back = 2131232371;
    public static final int unlock = 2131232390;
    public static final int v2_card_btn_bg = 2131232398;
    public static final int v2_facebook_card_badge = 2131232399;
    public static final int view_fit_layout_seekbar_thumb_drawable = 2131232407;
    public static final int xml_back_btn = 2131232409;
    public static final int xml_camera_mirror = 2131232411;
    public static final int xml_seekbar = 2131232421;
    public static final int xml_seekbar_camera_adjust_style = 2131232422;
    /**
     * xml_seekthumb sorts last and holds the highest value in the class, 2131232424.
     */
    public static final int xml_seekthumb = 2131232424;

    /**
     * Private and empty, so the constants can be read only through the class name, and no instance
     * can be made from outside, not even by a subclass, because the class is final.
     */
    private R$drawable() {}
}
