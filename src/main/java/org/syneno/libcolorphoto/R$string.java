/*
 * Maps each string name to a fixed positive int, held as compile-time constants that other code
 * reads instead of writing the numbers out. The names are listed in ASCII order, with uppercase
 * before lowercase and underscore before lowercase letters, and the values rise strictly with
 * them, so no two names share a value. The list has gaps: for example, nothing takes 2131689497.
 * Nothing in the class depends on the values being contiguous.
 */
package org.syneno.libcolorphoto;

/**
 * Final, with only static members, so the constants are reached as R$string.name and no subclass
 * can add to or shadow them.
 */
public final class R$string {
    /**
     * This private constructor is the only one, so no instance can be made from outside, and none
     * is needed because every member is static.
     */
    private R$string() {}
	
	/**
	 * Each initializer is a literal, so the field is a constant variable. The compiler copies the
	 * number into every class that reads it, and a class compiled against an older value keeps
	 * that older number until it is recompiled too. Because these are constants, they can also
	 * serve as case labels in a switch, where their distinct values avoid duplicate labels.
	 */
	public static final int UMAppUpdate = 2131689483;
    public static final int UMBreak_Network = 2131689484;
    public static final int UMDialog_InstallAPK = 2131689485;
    public static final int UMGprsCondition = 2131689486;
    public static final int UMIgnore = 2131689487;
    public static final int UMNewVersion = 2131689488;
    public static final int UMNotNow = 2131689489;
    public static final int UMTargetSize = 2131689490;
    public static final int UMToast_IsUpdating = 2131689491;
    public static final int UMUpdateCheck = 2131689492;
    public static final int UMUpdateContent = 2131689493;
    public static final int UMUpdateNow = 2131689494;
    public static final int UMUpdateSize = 2131689495;
    public static final int UMUpdateTitle = 2131689496;
    /**
     * The jump from 2131689496 above to 2131689498 here leaves 2131689497 unused. The ordering
     * still holds because "UMUpdateTitle" sorts before "abc_action_bar_home_description", as 'U'
     * (0x55) is below 'a' (0x61).
     */
    public static final int abc_action_bar_home_description = 2131689498;
    public static final int abc_action_bar_up_description = 2131689499;
    public static final int abc_action_menu_overflow_description = 2131689500;
    public static final int abc_action_mode_done = 2131689501;
    public static final int abc_activity_chooser_view_see_all = 2131689502;
    /**
     * "abc_activity_chooser_view_see_all" precedes this name because '_' (0x5F) sorts below 'c'
     * (0x63), which matches 2131689502 coming before 2131689503.
     */
    public static final int abc_activitychooserview_choose_application = 2131689503;
    public static final int abc_capital_off = 2131689504;
    public static final int abc_capital_on = 2131689505;
    public static final int abc_font_family_body_1_material = 2131689506;
    public static final int abc_font_family_body_2_material = 2131689507;
    public static final int abc_font_family_button_material = 2131689508;
    public static final int abc_font_family_caption_material = 2131689509;
    public static final int abc_font_family_display_1_material = 2131689510;
    public static final int abc_font_family_display_2_material = 2131689511;
    public static final int abc_font_family_display_3_material = 2131689512;
    public static final int abc_font_family_display_4_material = 2131689513;
    public static final int abc_font_family_headline_material = 2131689514;
    public static final int abc_font_family_menu_material = 2131689515;
    public static final int abc_font_family_subhead_material = 2131689516;
    public static final int abc_font_family_title_material = 2131689517;
    public static final int abc_search_hint = 2131689518;
    public static final int abc_searchview_description_clear = 2131689519;
    public static final int abc_searchview_description_query = 2131689520;
    public static final int abc_searchview_description_search = 2131689521;
    public static final int abc_searchview_description_submit = 2131689522;
    public static final int abc_searchview_description_voice = 2131689523;
    public static final int abc_shareactionprovider_share_with = 2131689524;
    public static final int abc_shareactionprovider_share_with_application = 2131689525;
    public static final int abc_toolbar_collapse_description = 2131689526;
    public static final int alert_dialog_cancel=2131689542;
    public static final int alert_dialog_ok=2131689543;
    public static final int app_name = 2131689544;
    /**
     * Values skip from 2131689544 to 2131689604, a gap of 60. A value placed in such a gap keeps
     * the rising order only if its name also sorts between its neighbours.
     */
    public static final int click_change_color=2131689604;
    public static final int color_picker_cancel=2131689610;
    public static final int color_picker_confirm=2131689611;
    
        public static final int color_splash_brushWidth=2131689612;
        public static final int color_splash_gray=2131689613;
        public static final int color_splash_move=2131689614;
        public static final int color_splash_original=2131689615;
        public static final int color_splash_recolor=2131689616;
	
	public static final int com_back_canel=2131689617;
	public static final int com_back_message=2131689618;
	public static final int com_back_title=2131689619;
	public static final int com_back_yes=2131689620;

        public static final int dlg_processing=2131689743;
	
	public static final int facebook_Sponsored=2131689793;
        public static final int icon_desc=2131689871;
        public static final int image_desc=2131689873;
		
	public static final int lib_album=2131689884;
	public static final int lib_back=2131689885;
	public static final int lib_confirm=2131689886;
	
	public static final int loadPicFailure=2131689898;
	 public static final int menu_settings = 2131689920;
	public static final int no_gallery=2131689928;
	 public static final int no_sd_card=2131689931;
	
	/**
	 * The same underscore rule applies here: "photo_selected" at 2131689941 comes before
	 * "photoselector_common_photo_atleast" at 2131689942.
	 */
	public static final int photo_selected=2131689941;
        public static final int photoselector_common_photo_atleast=2131689942;
        public static final int photoselector_common_photo_deleteall=2131689943;
	
        public static final int photoselector_common_photo_max_number=2131689944;
        
        public static final int photoselector_common_photo_selected_number=2131689945;
        public static final int photoselector_common_select_photos=2131689946;
        
         public static final int pic_not_exist=2131689947;
        public static final int prompt_max_photo_count=2131689957;

	/**
	 * The digit '5' (0x35) sorts below 'l', so the four "rate_5stars" names take 2131689960 to
	 * 2131689963, ahead of "rate_like" at 2131689966.
	 */
	public static final int rate_5stars = 2131689960;
    public static final int rate_5stars_2 = 2131689961;
    public static final int rate_5stars_left = 2131689962;
    public static final int rate_5stars_right = 2131689963;
    public static final int rate_like = 2131689966;
    public static final int rate_suggest = 2131689969;
    public static final int rate_suggest_left = 2131689970;
    public static final int rate_suggest_right = 2131689971;
	
	
        /**
         * These "rec_" names come before every "recommend_" name because '_' sorts below 'o'.
         */
        public static final int rec_accept=2131689974;
        public static final int rec_desc=2131689975;
        public static final int rec_loading=2131689976;
        public static final int rec_startpage_skip=2131689977;
	public static final int recommend_back = 2131689979;
    public static final int recommend_blendpic = 2131689980;
    public static final int recommend_instabox = 2131689982;
    /**
     * "recommend_instabox" (2131689982) precedes this one (2131689983) because 'b' is below 'l' at
     * the first character where they differ.
     */
    public static final int recommend_install = 2131689983;
    public static final int recommend_instasquare = 2131689984;
    public static final int recommend_lidow = 2131689985;
    public static final int recommend_open = 2131689986;
    public static final int recommend_photomirror = 2131689987;
    public static final int recommend_title = 2131689988;
    public static final int search_menu_title = 2131690004;
    
    public static final int select_pic_doc=2131690006;

	
    public static final int share_facebook=2131690014;
    public static final int share_instagram=2131690015;
    public static final int share_more=2131690017;
    public static final int share_qq=2131690018;
    public static final int share_save=2131690019;
    
    public static final int share_weibo=2131690022;
	
	
	 public static final int status_bar_notification_info_overflow = 2131690095;
	
        public static final int tag_app_from=2131690105;
        
        public static final int tag_made_with=2131690106;
	
	 public static final int take_pic_fail=2131690107;
	 
        /**
         * The thirty names from here through 2131690168 take consecutive values with no gaps, each
         * one above the previous.
         */
        public static final int umeng_common_action_cancel=2131690139;
        public static final int umeng_common_action_continue=2131690140;
        public static final int umeng_common_action_info_exist=2131690141;
        public static final int umeng_common_action_pause=2131690142;
        public static final int umeng_common_download_failed=2131690143;
        public static final int umeng_common_download_finish=2131690144;
        public static final int umeng_common_download_notification_prefix=2131690145;
        public static final int umeng_common_icon=2131690146;
        public static final int umeng_common_info_interrupt=2131690147;
        public static final int umeng_common_network_break_alert=2131690148;
        public static final int umeng_common_patch_finish=2131690149;
        public static final int umeng_common_pause_notification_prefix=2131690150;
        public static final int umeng_common_silent_download_finish=2131690151;
        public static final int umeng_common_start_download_notification=2131690152;
        public static final int umeng_common_start_patch_notification=2131690153;
        public static final int umeng_fb_back=2131690154;
        public static final int umeng_fb_contact_info=2131690155;
        public static final int umeng_fb_contact_info_hint=2131690156;
        public static final int umeng_fb_contact_title=2131690157;
        public static final int umeng_fb_contact_update_at=2131690158;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=2131690159;
        public static final int umeng_fb_notification_content_formatter_single_msg=2131690160;
        public static final int umeng_fb_notification_ticker_text=2131690161;
        public static final int umeng_fb_powered_by=2131690162;
        public static final int umeng_fb_reply_content_default=2131690163;
        public static final int umeng_fb_reply_content_hint=2131690164;
        public static final int umeng_fb_reply_date_default=2131690165;
        public static final int umeng_fb_send=2131690166;
        public static final int umeng_fb_title=2131690167;
	 public static final int warning_failed_connectnet=2131690169;
        
	 public static final int warning_failed_download=2131690170;
	 public static final int warning_failed_save=2131690171;
	 public static final int warning_failed_wallpaper=2131690172;
        
        public static final int warning_no_camera=2131690174;
        public static final int warning_no_gallery=2131690175;
        public static final int warning_no_image=2131690176;
        public static final int warning_no_installed=2131690177;
        public static final int warning_no_memory=2131690178;
        public static final int warning_no_sd=2131690179;
        /**
         * "warning_no_sd" (2131690179) comes directly before this name (2131690180) because a name
         * sorts before any longer name that it is a prefix of.
         */
        public static final int warning_no_sdmemory=2131690180;
        /**
         * At 2131690181 this is the largest value, and it still fits in an int, whose maximum is
         * 2147483647, so every constant in the class is positive.
         */
        public static final int warning_weichat_no_installed=2131690181;
}
