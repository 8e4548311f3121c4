/*
 * Declares integer handles for drawable resources, which can be passed to Android resource lookups
 * such as Resources.getDrawable or View.setBackgroundResource. Every value lies between 0x7F080006
 * and 0x7F080672: the top byte 0x7F is the package id that Android's resource tool gives an app's
 * own resources, the next byte is the resource-type id shared by every constant here, and the low
 * 16 bits are the entry index. The class holds no state and no methods, so there is no call order
 * to respect. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it.
 */
package org.syneno.libcolorphoto;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated and serves purely as a namespace, so every member is reached statically as
 * R$drawable.name.
 */
public final class R$drawable {
    /**
     * Left empty; its only job is to stop callers from creating instances.
     */
    private R$drawable() {
    }

    /**
     * Field order in this class does not follow value order: 2131231488 is 0x7F080300, entry 768,
     * which sits between color_picker_dialog_hue (entry 767) and color_splash_color_picker (entry
     * 769) further down. Lookups go by value, so moving a declaration changes nothing, but editing
     * the number does.
     */
    public static final int color_splash_circle = 2131231488;
    /**
     * 2131231057 minus the base 2131230720 (0x7F080000) gives entry 337, or 0x151. That places it
     * between bm_rec_download (336) and bm_recommend_corner_bg (338), even though it is declared
     * at the top of the class.
     */
    public static final int bm_recommend_close = 2131231057;
    /**
     * 2131230878 is 0x7F08009E, entry 158. Because these are compile-time constants, a class
     * compiled against an older value keeps that old number until it is rebuilt.
     */
    public static final int blackimg = 2131230878;
    /**
     * The abc_ entries from here through abc_vector_test take consecutive values 2131230726 to
     * 2131230808, entries 6 to 88. That makes 83 constants with no gaps, matching the 83
     * declarations in the block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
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
    /**
     * Last of the consecutive abc_ run at entry 88 (0x58). The next constant, blur, jumps to entry
     * 170, so the values cannot be walked as one dense range.
     */
    public static final int abc_vector_test = 2131230808;
    /**
     * 2131230890 is 0x7F0800AA, entry 170; the block of bm_ entries that follows starts one entry
     * later at 171.
     */
    public static final int blur = 2131230890;
    public static final int bm_album_com_top_back = 2131230891;
    public static final int bm_album_list_divider = 2131230892;
    public static final int bm_app_rc_close = 2131230893;
    public static final int bm_back_new_version_new = 2131230894;
    public static final int bm_back_new_version_press_new = 2131230895;
    /**
     * The bm_btn_ values skip numbers: 2131230900 and 2131230901 are followed by 2131230903. Code
     * must name each constant rather than add an offset to a neighbour.
     */
    public static final int bm_btn_back_card_recommend = 2131230900;
    public static final int bm_btn_back_new_version = 2131230901;
    public static final int bm_btn_cancel_recommend = 2131230903;
    public static final int bm_btn_cancel_recommend_nopress = 2131230904;
    public static final int bm_btn_cancel_recommend_press = 2131230905;
    public static final int bm_btn_download = 2131230906;
    public static final int bm_btn_gift_color = 2131230907;
    /**
     * These two entries jump from 2131230907 to 2131230911. Like the other gaps in the bm_ block,
     * the jump means adjacent declarations are not adjacent resource entries.
     */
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
    public static final int bm_loading = 2131231017;
    public static final int bm_mutil_picture_selector_mark = 2131231019;
    public static final int bm_photoselector_common_back = 2131231035;
    public static final int bm_photoselector_common_back_press = 2131231036;
    public static final int bm_photoselector_common_line = 2131231037;
    public static final int bm_pic_thumb = 2131231038;
    public static final int bm_process_dlg_anim = 2131231039;
    /**
     * Entries are numbered in the string order of their names, not by the numeric suffix. Here
     * icon_0 is 2131231040 (entry 320, 0x140) and icon_1 is 2131231041, but the next value,
     * 2131231042, belongs to icon_10 rather than icon_2.
     */
    public static final int bm_process_dlg_icon_0 = 2131231040;
    public static final int bm_process_dlg_icon_1 = 2131231041;
    /**
     * Worked example of the sort order: icon_0 plus 2 gives 2131231042, which is icon_10, and
     * icon_2 only arrives at 2131231044. Code that builds a frame list by adding an index to
     * icon_0 would therefore pick the wrong frames, so each frame must be referenced by its own
     * constant.
     */
    public static final int bm_process_dlg_icon_10 = 2131231042;
    public static final int bm_process_dlg_icon_11 = 2131231043;
    /**
     * icon_2 through icon_9 take consecutive values 2131231044 to 2131231051, after the two-digit
     * names 10 and 11 have taken 2131231042 and 2131231043.
     */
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
    public static final int bm_rec_download = 2131231056;
    public static final int bm_recommend_corner_bg = 2131231058;
    public static final int bm_recommend_skip_bg = 2131231059;
    public static final int bm_res_tranparent = 2131231060;
    public static final int bm_selected_border = 2131231063;
    public static final int bm_shadow = 2131231065;
    public static final int bm_share_item_color = 2131231068;
    public static final int bm_single_picture_selector_camera = 2131231069;
    public static final int bm_single_picture_selector_camera_press = 2131231070;
    public static final int bm_single_picture_selector_gallery = 2131231071;
    public static final int bm_single_picture_selector_gallery_press = 2131231072;
    public static final int bm_sorry = 2131231073;
    public static final int bm_textcolorbg = 2131231089;
    /**
     * From here through bm_umeng_update_wifi_disable the values run without a gap from 2131231091
     * to 2131231145. That is entries 371 (0x173) to 425 (0x1A9): 55 constants over 55
     * declarations.
     */
    public static final int bm_umeng_common_gradient_green = 2131231091;
    public static final int bm_umeng_common_gradient_orange = 2131231092;
    public static final int bm_umeng_common_gradient_red = 2131231093;
    /**
     * The bm_umeng_fb_ entries occupy 2131231094 to 2131231124. The normal, pressed or selected,
     * and selector variants of each name sit next to each other because their names share a
     * prefix.
     */
    public static final int bm_umeng_fb_arrow_right = 2131231094;
    public static final int bm_umeng_fb_back_normal = 2131231095;
    public static final int bm_umeng_fb_back_selected = 2131231096;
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
     * The bm_umeng_update_ entries continue straight on from the fb_ entries at 2131231125 and end
     * at 2131231145.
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
    /**
     * After the run ending at 2131231145, the values skip to 2131231148. Further skips follow at
     * 2131231162 to 2131231165 and 2131231166 to 2131231171.
     */
    public static final int bm_v_title_go = 2131231148;
    public static final int bm_v_title_like = 2131231149;
    public static final int bm_v_title_suggest = 2131231150;
    /**
     * The vpi entries take 2131231151 to 2131231157 in a row, ordered by name, so selected_* comes
     * before unselected_*.
     */
    public static final int bm_vpi__tab_indicator = 2131231151;
    public static final int bm_vpi__tab_selected_focused_holo = 2131231152;
    public static final int bm_vpi__tab_selected_holo = 2131231153;
    public static final int bm_vpi__tab_selected_pressed_holo = 2131231154;
    public static final int bm_vpi__tab_unselected_focused_holo = 2131231155;
    public static final int bm_vpi__tab_unselected_holo = 2131231156;
    public static final int bm_vpi__tab_unselected_pressed_holo = 2131231157;
    public static final int bm_xml_photoselector_common_back = 2131231158;
    public static final int bm_xml_photoselector_common_camera = 2131231159;
    public static final int bm_xml_photoselector_common_deleteitem = 2131231160;
    public static final int bm_xml_photoselector_common_go = 2131231161;
    public static final int bm_xml_photoselector_common_remove_all = 2131231162;
    /**
     * bmback_ sorts after every bm_ name because the character 'b' follows '_' in ASCII. That is
     * why these two constants, at 2131231165 and 2131231166, come after
     * bm_xml_photoselector_common_remove_all.
     */
    public static final int bmback_new_version = 2131231165;
    public static final int bmback_new_version_press = 2131231166;
    public static final int brush_width_seekbar = 2131231171;
    public static final int brush_width_seekthumb = 2131231172;

    /**
     * The ten btn_color_splash_ constants take consecutive values 2131231214 to 2131231223,
     * entries 494 (0x1EE) to 503. The blank lines between them do not affect the numbering.
     */
    public static final int btn_color_splash_paint_brush_style1 = 2131231214;

    public static final int btn_color_splash_paint_brush_style2 = 2131231215;

    public static final int btn_color_splash_paint_brush_style3 = 2131231216;

    public static final int btn_color_splash_paint_brush_style4 = 2131231217;

    public static final int btn_color_splash_position_reset = 2131231218;

    public static final int btn_color_splash_redo = 2131231219;

    public static final int btn_color_splash_reset = 2131231220;

    public static final int btn_color_splash_top_cancel = 2131231221;

    public static final int btn_color_splash_top_ok = 2131231222;

    public static final int btn_color_splash_undo = 2131231223;
    /**
     * The color_picker_dialog_ entries run from 2131231484 to 2131231487, entries 764 to 767.
     * Entry 768 is color_splash_circle, declared at the top, which links this run to the
     * color_splash_ run that follows.
     */
    public static final int color_picker_dialog_arrow = 2131231484;
    public static final int color_picker_dialog_circle = 2131231485;
    public static final int color_picker_dialog_cursor = 2131231486;
    public static final int color_picker_dialog_hue = 2131231487;
    /**
     * Along with color_splash_circle, the color_splash_ constants fill 2131231488 to 2131231515
     * with no gap: 28 entries, from 768 to 795.
     */
    public static final int color_splash_color_picker = 2131231489;
    public static final int color_splash_gray = 2131231490;

    public static final int color_splash_layout_press = 2131231491;
    public static final int color_splash_move = 2131231492;
    public static final int color_splash_original = 2131231493;
    /**
     * Each brush style has a base entry followed directly by its _press entry. For example, style1
     * is 2131231494 (entry 774, 0x306) and style1_press is 2131231495, because the _press name
     * sorts right after the base name.
     */
    public static final int color_splash_paint_brush_style1 = 2131231494;
    public static final int color_splash_paint_brush_style1_press = 2131231495;
    public static final int color_splash_paint_brush_style2 = 2131231496;
    public static final int color_splash_paint_brush_style2_press = 2131231497;
    public static final int color_splash_paint_brush_style3 = 2131231498;
    public static final int color_splash_paint_brush_style3_press = 2131231499;
    public static final int color_splash_paint_brush_style4 = 2131231500;
    public static final int color_splash_paint_brush_style4_press = 2131231501;

    /**
     * The same base-then-_press pairing holds for position_reset, redo, reset, top_cancel, top_ok
     * and undo. The odd ones out are prompt and recolor, which have no _press entry.
     */
    public static final int color_splash_position_reset = 2131231502;
    public static final int color_splash_position_reset_press = 2131231503;
    public static final int color_splash_prompt = 2131231504;
    public static final int color_splash_recolor = 2131231505;

    public static final int color_splash_redo = 2131231506;
    public static final int color_splash_redo_press = 2131231507;
    public static final int color_splash_reset = 2131231508;
    public static final int color_splash_reset_press = 2131231509;
    public static final int color_splash_top_cancel = 2131231510;
    public static final int color_splash_top_cancel_press = 2131231511;
    public static final int color_splash_top_ok = 2131231512;
    public static final int color_splash_top_ok_press = 2131231513;
    public static final int color_splash_undo = 2131231514;
    public static final int color_splash_undo_press = 2131231515;
    /**
     * 2131231770 is 0x7F08041A, entry 1050. A launcher icon is normally referenced from the
     * manifest by resource name, so its number can change between builds without breaking that
     * reference, though compiled code holding this constant must be rebuilt.
     */
    public static final int ic_launcher = 2131231770;
    public static final int img_gradient_change = 2131231878;
    /**
     * The twelve notification_ and notify_ entries run consecutively from 2131232061 to
     * 2131232072, entries 1341 (0x53D) to 1352.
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
    /**
     * The four seekbar_ constants run from 2131232143 to 2131232146, entries 1423 (0x58F) to 1426,
     * again in name order: seekpart, seekpoint, seekpointselect, seektotal.
     */
    public static final int seekbar_seekpart = 2131232143;
    public static final int seekbar_seekpoint = 2131232144;
    public static final int seekbar_seekpointselect = 2131232145;
    public static final int seekbar_seektotal = 2131232146;
    /**
     * 2131232360 is entry 1640. Between here and the end, the values jump again to 2131232368 and
     * then run consecutively to the last entry.
     */
    public static final int sub_menu_down_hide = 2131232360;
    public static final int tool_bar_item_press = 2131232368;
    public static final int tooltip_frame_dark = 2131232369;
    /**
     * At 2131232370, or 0x7F080672 (entry 1650), this is the largest value in the class. Every
     * entry therefore fits in the low 16 bits and keeps the shared 0x7F08 upper half.
     */
    public static final int tooltip_frame_light = 2131232370;
}
