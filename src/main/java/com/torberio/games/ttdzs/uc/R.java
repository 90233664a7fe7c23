package com.torberio.games.ttdzs.uc;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int actionbar_compat_background = 2130837504;
		public static final int detail_function_buy_normal = 2130837505;
		public static final int ic_action_search = 2130837506;
		public static final int ic_launcher = 2130837507;
		public static final int icon = 2130837508;
		public static final int info = 2130837509;
		public static final int infoicon = 2130837510;
		public static final int xm_amount_input = 2130837511;
		public static final int xm_back_n = 2130837512;
		public static final int xm_back_p = 2130837513;
		public static final int xm_back_selector = 2130837514;
		public static final int xm_charge_button_down = 2130837515;
		public static final int xm_charge_button_namol = 2130837516;
		public static final int xm_charge_button_selector = 2130837517;
		public static final int xm_charge_choose = 2130837518;
		public static final int xm_close_down_charge = 2130837519;
		public static final int xm_close_nomal_charge = 2130837520;
		public static final int xm_close_selector = 2130837521;
		public static final int xm_content_bg = 2130837522;
		public static final int xm_edit_bg = 2130837523;
		public static final int xm_globe_menu = 2130837524;
		public static final int xm_logo_1015_charge = 2130837525;
		public static final int xm_menu_left = 2130837526;
		public static final int xm_menu_middle = 2130837527;
		public static final int xm_menu_right = 2130837528;
		public static final int xm_pay_btn_bg = 2130837529;
		public static final int xm_pay_btn_n = 2130837530;
		public static final int xm_pay_btn_p = 2130837531;
		public static final int xm_pay_porait_bg = 2130837532;
		public static final int xm_splash_0 = 2130837533;
		public static final int xm_splash_1 = 2130837534;
		public static final int xm_welcome = 2130837535;
	}
	public static final class layout {
		public static final int logo = 2130903040;
		public static final int logo0 = 2130903041;
		public static final int logo1 = 2130903042;
		public static final int xm_base_pay = 2130903043;
		public static final int xm_float_button = 2130903044;
		public static final int xm_layout_base_pay_v2 = 2130903045;
		public static final int xm_layout_base_pay_v3 = 2130903046;
		public static final int xm_layout_base_pay_v3_porait = 2130903047;
		public static final int xm_layout_proxy_activity = 2130903048;
		public static final int xm_pay_item = 2130903049;
		public static final int xm_pay_list = 2130903050;
	}
	public static final class string {
		public static final int xm_download_error_title = 2131034130;
		public static final int xm_download_error_retry = 2131034131;
		public static final int xm_download_error_no_space111 = 2131034132;
		public static final int xm_download_error_no_space = 2131034133;
		public static final int xm_confirm = 2131034134;
		public static final int xm_cancel = 2131034135;
		public static final int xm_string_pay_item_name = 2131034136;
		public static final int xm_string_pay_item_num = 2131034137;
		public static final int xm_string_pay_item_unit = 2131034138;
		public static final int xm_string_pay_item_price_in_rmb = 2131034139;
		public static final int xm_string_pay_total_title = 2131034140;
		public static final int xm_string_pay_title = 2131034141;
		public static final int xm_string_input_num = 2131034142;
		public static final int xm_string_ge = 2131034143;
		public static final int xm_string_pay_btn = 2131034144;
		public static final int xm_string_pay_total_unit = 2131034145;
		public static final int xm_string_pay_failed = 2131034146;
		public static final int xm_string_pay_support = 2131034147;
		public static final int xm_string_relogin_noneed = 2131034148;
		public static final int xm_string_login_info_getting = 2131034149;
		public static final int xm_string_login_info_failed = 2131034150;
		public static final int xm_string_sure = 2131034151;
		public static final int xm_string_currency_rmb_name = 2131034152;
		public static final int xm_string_currency_rmb_unitname = 2131034153;
		public static final int xm_string_check_download_file = 2131034154;
		public static final int xm_string_patching = 2131034155;
		public static final int goodsname = 2131034156;
		public static final int buy = 2131034157;
		public static final int xm_receive_chargePoint_loding = 2131034158;
		public static final int xm_receive_chargePoint_failed = 2131034159;
		public static final int money_name = 2131034160;
		public static final int res_ver = 2131034161;
		public static final int lib_ver = 2131034162;
		public static final int server_env = 2131034163;
		public static final int chn_id = 2131034164;
		public static final int down_progress = 2131034165;
		public static final int downloading = 2131034166;
		public static final int app_update = 2131034167;
		public static final int current_ver = 2131034168;
		public static final int new_ver = 2131034169;
		public static final int please_download = 2131034170;
		public static final int update_now = 2131034171;
		public static final int exit = 2131034172;
		public static final int download_finish = 2131034173;
		public static final int please_install = 2131034174;
		public static final int install = 2131034175;
		public static final int cancel_download = 2131034176;
		public static final int cancel_download_quit = 2131034177;
		public static final int stop_download = 2131034178;
		public static final int continue_download = 2131034179;
		public static final int remote_call_failed = 2131034180;
		public static final int confirm_install_hint = 2131034181;
		public static final int confirm_install = 2131034182;
		public static final int check_sign_failed = 2131034183;
		public static final int network_error = 2131034184;
		public static final int yuanbao = 2131034185;
		public static final int warning = 2131034186;
		public static final int netError = 2131034187;
		public static final int xm_check_update_failed = 2131034122;
		public static final int xm_check_update_loading = 2131034121;
		public static final int xm_check_login_failed = 2131034120;
		public static final int xm_check_login_loading = 2131034119;
		public static final int xm_create_xm_order_failed = 2131034118;
		public static final int xm_pay_notice_money = 2131034117;
		public static final int xm_create_xm_order_loading = 2131034116;
		public static final int title_activity_main = 2131034115;
		public static final int menu_settings = 2131034114;
		public static final int hello_world = 2131034113;
		public static final int app_name = 2131034112;
		public static final int xm_update_ok = 2131034123;
		public static final int xm_update_cancel = 2131034124;
		public static final int xm_update_title = 2131034125;
		public static final int xm_update_exit = 2131034126;
		public static final int xm_update_downloading = 2131034127;
		public static final int xm_download_cancel = 2131034128;
		public static final int xm_update_download_complete_notify = 2131034129;
	}
	public static final class color {
		public static final int xm_color_pay_backgraund = 2131165184;
		public static final int xm_color_pay_text = 2131165185;
		public static final int xm_color_pay_rmb = 2131165186;
		public static final int xm_color_pay_support = 2131165187;
		public static final int TextColorBlack = 2131165188;
		public static final int TextColorWhite = 2131165189;
		public static final int BgColor = 2131165190;
	}
	public static final class dimen {
		public static final int padding_small = 2131230720;
		public static final int padding_medium = 2131230721;
		public static final int padding_large = 2131230722;
	}
	public static final class anim {
		public static final int fadein = 2130968576;
		public static final int fadeout = 2130968577;
	}
	public static final class style {
		public static final int AppBaseTheme = 2131099648;
		public static final int AppTheme = 2131099649;
		public static final int XMDialogActivity = 2131099650;
		public static final int XMPayFont = 2131099651;
		public static final int XMPayFontBigger = 2131099652;
		public static final int DialogStyle = 2131099653;
		public static final int MyDialogStyle = 2131099654;
		public static final int AudioFileInfoOverlayText = 2131099655;
		public static final int NoticeAudioFileInfoOverlayText = 2131099656;
		public static final int LoginAudioFileInfoOverlayButtonText = 2131099657;
	}
	public static final class id {
		public static final int RelativeLayout1 = 2131296256;
		public static final int imageView1 = 2131296257;
		public static final int RelativeLayout2 = 2131296258;
		public static final int imageView2 = 2131296259;
		public static final int textView_itemName = 2131296260;
		public static final int textView_unitPrice = 2131296261;
		public static final int editText_num = 2131296262;
		public static final int textView_rmb = 2131296263;
		public static final int btn_pay = 2131296264;
		public static final int btn_return = 2131296265;
		public static final int xm_button_float_id = 2131296266;
		public static final int relativeLayout1 = 2131296267;
		public static final int linearLayout1 = 2131296268;
		public static final int xm_tx_num = 2131296269;
		public static final int xm_tx_num_follow_text = 2131296270;
		public static final int linearLayout2 = 2131296271;
		public static final int xm_id_you_should_poy = 2131296272;
		public static final int xm_id_pay_unit_name = 2131296273;
		public static final int textView_title = 2131296274;
		public static final int xm_choose_pay = 2131296275;
		public static final int rl_line1 = 2131296276;
		public static final int rl_line2 = 2131296277;
		public static final int rl_line3 = 2131296278;
		public static final int rl_line4 = 2131296279;
		public static final int rl_line5 = 2131296280;
		public static final int tv_pay_item_name = 2131296281;
		public static final int tv_pay_item_buy = 2131296282;
		public static final int list_xm_pay = 2131296283;
	}
}
