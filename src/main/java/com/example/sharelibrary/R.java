package com.example.sharelibrary;

public final class R {
    public static final class anim {
        public static final int fade_in = 2131034130;
        public static final int fade_out = 2131034131;
        public static final int in = 2131034132;
        public static final int out = 2131034138;
        public static final int push_left_in = 2131034146;
        public static final int push_left_out = 2131034147;
        public static final int push_right_in = 2131034148;
        public static final int push_right_out = 2131034149;
    }

    public static final class color {
        public static final int main_color = 2131624081;
        public static final int textColor = 2131624140;
        public static final int text_color_95 = 2131624149;
        public static final int umeng_socialize_color_group = 2131624163;
        public static final int umeng_socialize_comments_bg = 2131624164;
        public static final int umeng_socialize_divider = 2131624165;
        public static final int umeng_socialize_edit_bg = 2131624166;
        public static final int umeng_socialize_grid_divider_line = 2131624167;
        public static final int umeng_socialize_list_item_bgcolor = 2131624168;
        public static final int umeng_socialize_list_item_textcolor = 2131624169;
        public static final int umeng_socialize_shareactivity = 2131624170;
        public static final int umeng_socialize_shareactivitydefault = 2131624171;
        public static final int umeng_socialize_text_friends_list = 2131624172;
        public static final int umeng_socialize_text_share_content = 2131624173;
        public static final int umeng_socialize_text_time = 2131624174;
        public static final int umeng_socialize_text_title = 2131624175;
        public static final int umeng_socialize_text_ucenter = 2131624176;
        public static final int umeng_socialize_ucenter_bg = 2131624177;
        public static final int umeng_socialize_web_bg = 2131624178;
        public static final int white = 2131624182;
    }

    public static final class dimen {
        public static final int alphabet_size = 2131363295;
        public static final int umeng_socialize_pad_window_height = 2131363429;
        public static final int umeng_socialize_pad_window_width = 2131363430;
    }

    public static final class drawable {
        public static final int kongjian_pic = 2130837878;
        public static final int pengyouquan_pic = 2130837932;
        public static final int pop_shape_blue_bg = 2130837950;
        public static final int pop_shape_blue_bg_right = 2130837951;
        public static final int pop_shape_green_bg = 2130837952;
        public static final int pop_shape_white_bg = 2130837953;
        public static final int pop_shape_yellow_bg = 2130837954;
        public static final int qq = 2130837960;
        public static final int umeng_socialize_back_icon = 2130838029;
        public static final int umeng_socialize_btn_bg = 2130838030;
        public static final int umeng_socialize_copy = 2130838031;
        public static final int umeng_socialize_copyurl = 2130838032;
        public static final int umeng_socialize_delete = 2130838033;
        public static final int umeng_socialize_edit_bg = 2130838034;
        public static final int umeng_socialize_fav = 2130838035;
        public static final int umeng_socialize_menu_default = 2130838036;
        public static final int umeng_socialize_more = 2130838037;
        public static final int umeng_socialize_qq = 2130838038;
        public static final int umeng_socialize_qzone = 2130838039;
        public static final int umeng_socialize_share_music = 2130838040;
        public static final int umeng_socialize_share_video = 2130838041;
        public static final int umeng_socialize_share_web = 2130838042;
        public static final int umeng_socialize_sina = 2130838043;
        public static final int umeng_socialize_wechat = 2130838044;
        public static final int umeng_socialize_wxcircle = 2130838045;
        public static final int weibo_pic = 2130838068;
        public static final int weixin_pic = 2130838069;
        public static final int wenjuandiaocha = 2130838071;
        public static final int wenjuandiaocha_credit = 2130838072;
        public static final int xialamenu = 2130838076;
    }

    public static final class id {
        public static final int kongjian_image3 = 2131756342;
        public static final int kongjian_management = 2131756341;
        public static final int ll_tv = 2131756346;
        public static final int progress_bar_parent = 2131756417;
        public static final int quxiao_ll = 2131756335;
        public static final int quxiao_text = 2131756336;
        public static final int top_iv = 2131756359;
        public static final int tv_btn = 2131756358;
        public static final int tv_btn_cong = 2131756357;
        public static final int tv_btn_ok = 2131756348;
        public static final int tv_btn_quxiao = 2131756347;
        public static final int tv_tittle = 2131755698;
        public static final int umeng_back = 2131756413;
        public static final int umeng_share_btn = 2131756414;
        public static final int umeng_socialize_follow = 2131756415;
        public static final int umeng_socialize_follow_check = 2131756416;
        public static final int umeng_socialize_titlebar = 2131756411;
        public static final int umeng_title = 2131756412;
        public static final int wechat_image3 = 2131756338;
        public static final int wechat_management = 2131756337;
        public static final int webView = 2131756272;
        public static final int weibo_image3 = 2131756344;
        public static final int weibo_management = 2131756343;
        public static final int wxcircle_image = 2131756340;
        public static final int wxcircle_management = 2131756339;
    }

    public static final class layout {
        public static final int popup_fengxiang = 2130968913;
        public static final int popup_my_tanchuang = 2130968915;
        public static final int popup_tanchuang = 2130968918;
        public static final int umeng_socialize_oauth_dialog = 2130968938;
    }

    public static final class string {
        public static final int app_name = 2131296277;
        public static final int umeng_example_home_btn_plus = 2131296491;
        public static final int umeng_socialize_cancel_btn_str = 2131296492;
        public static final int umeng_socialize_content_hint = 2131296493;
        public static final int umeng_socialize_female = 2131296494;
        public static final int umeng_socialize_mail = 2131296495;
        public static final int umeng_socialize_male = 2131296496;
        public static final int umeng_socialize_send_btn_str = 2131296497;
        public static final int umeng_socialize_share = 2131296498;
        public static final int umeng_socialize_sina = 2131296499;
        public static final int umeng_socialize_sms = 2131296500;
        public static final int umeng_socialize_text_add_custom_platform = 2131296501;
        public static final int umeng_socialize_text_alipay_key = 2131296502;
        public static final int umeng_socialize_text_dingding_key = 2131296503;
        public static final int umeng_socialize_text_douban_key = 2131296504;
        public static final int umeng_socialize_text_dropbox_key = 2131296505;
        public static final int umeng_socialize_text_evernote_key = 2131296506;
        public static final int umeng_socialize_text_facebook_key = 2131296507;
        public static final int umeng_socialize_text_facebookmessager_key = 2131296508;
        public static final int umeng_socialize_text_flickr_key = 2131296509;
        public static final int umeng_socialize_text_foursquare_key = 2131296510;
        public static final int umeng_socialize_text_googleplus_key = 2131296511;
        public static final int umeng_socialize_text_instagram_key = 2131296512;
        public static final int umeng_socialize_text_kakao_key = 2131296513;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131296514;
        public static final int umeng_socialize_text_line_key = 2131296515;
        public static final int umeng_socialize_text_linkedin_key = 2131296516;
        public static final int umeng_socialize_text_more_key = 2131296517;
        public static final int umeng_socialize_text_pinterest_key = 2131296518;
        public static final int umeng_socialize_text_pocket_key = 2131296519;
        public static final int umeng_socialize_text_qq_key = 2131296520;
        public static final int umeng_socialize_text_qq_zone_key = 2131296521;
        public static final int umeng_socialize_text_renren_key = 2131296522;
        public static final int umeng_socialize_text_sina_key = 2131296523;
        public static final int umeng_socialize_text_tencent_key = 2131296524;
        public static final int umeng_socialize_text_tumblr_key = 2131296525;
        public static final int umeng_socialize_text_twitter_key = 2131296526;
        public static final int umeng_socialize_text_vkontakte_key = 2131296527;
        public static final int umeng_socialize_text_waitting_share = 2131296528;
        public static final int umeng_socialize_text_weixin_circle_key = 2131296529;
        public static final int umeng_socialize_text_weixin_fav_key = 2131296530;
        public static final int umeng_socialize_text_weixin_key = 2131296531;
        public static final int umeng_socialize_text_wenxin_fav = 2131296532;
        public static final int umeng_socialize_text_whatsapp_key = 2131296533;
        public static final int umeng_socialize_text_ydnote_key = 2131296534;
        public static final int umeng_socialize_text_yixin_key = 2131296535;
        public static final int umeng_socialize_text_yixincircle_key = 2131296536;
    }

    public static final class style {
        public static final int ACPLDialog = 2131427500;
        public static final int PopupAnimation = 2131427566;
        public static final int Theme_UMDefault = 2131427650;
        public static final int Theme_UMDialog = 2131427651;
        public static final int umeng_socialize_action_bar_item_im = 2131427757;
        public static final int umeng_socialize_action_bar_item_tv = 2131427758;
        public static final int umeng_socialize_action_bar_itemlayout = 2131427759;
        public static final int umeng_socialize_divider = 2131427760;
        public static final int umeng_socialize_edit_padding = 2131427761;
        public static final int umeng_socialize_list_item = 2131427762;
        public static final int umeng_socialize_popup_dialog = 2131427763;
    }
}
