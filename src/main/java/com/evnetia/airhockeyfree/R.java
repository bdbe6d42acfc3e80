package com.evnetia.airhockeyfree;

public final class R {
    public static final class attr {
        public static final int centered=0x7f010001;
        public static final int selectedColor=0x7f010002;
        public static final int strokeWidth=0x7f010003;
        public static final int unselectedColor=0x7f010004;
        public static final int vpiTabPageIndicatorStyle=0x7f010000;
    }
    public static final class style {
        public static final int TextAppearance_TabPageIndicator=0x7f070007;
        public static final int ThemeDialogCustom=0x7f070003;
        public static final int Theme_Dialog_NoTitle=0x7f070000;
        public static final int Theme_PageIndicatorDefaults=0x7f070004;
        public static final int Widget=0x7f070005;
        public static final int Widget_TabPageIndicator=0x7f070006;
        public static final int dialog_banner=0x7f070002;
        public static final int dialog_splash=0x7f070001;
    }
    public static final class drawable {
        public static final int banner_ad_dialog_bg_land=0x7f020000;
        public static final int banner_ad_dialog_bgmobistar=0x7f020001;
        public static final int banner_ad_item_bg_land=0x7f020002;
        public static final int banner_ad_item_bgmobistar=0x7f020003;
        public static final int btn_more_clickmobistar=0x7f020004;
        public static final int btn_moremobistar=0x7f020005;
        public static final int btn_no_clickmobistar=0x7f020006;
        public static final int btn_nomobistar=0x7f020007;
        public static final int btn_yes_clickmobistar=0x7f020008;
        public static final int btn_yesmobistar=0x7f020009;
        public static final int common_button_exitcancel=0x7f02000a;
        public static final int common_button_exitmore=0x7f02000b;
        public static final int common_button_exityes=0x7f02000c;
        public static final int common_button_free=0x7f02000d;
        public static final int common_more_arrowmobistar=0x7f02000e;
        public static final int common_more_backgroundmobistar=0x7f02000f;
        public static final int common_more_defaultmobistar=0x7f020010;
        public static final int common_more_freemobistar=0x7f020011;
        public static final int common_more_titlemobistar=0x7f020012;
        public static final int dialog_freemobistar=0x7f020013;
        public static final int dialog_hotmobistar=0x7f020014;
        public static final int dialog_newmobistar=0x7f020015;
        public static final int dm_arrowsmobistar=0x7f020016;
        public static final int dm_featured_gamemobistar=0x7f020017;
        public static final int exitgamemobistar=0x7f020018;
        public static final int framemobistar=0x7f020019;
        public static final int free_clickmobistar=0x7f02001a;
        public static final int freemobistar=0x7f02001b;
        public static final int ic_launchermobistar=0x7f02001c;
        public static final int icon=0x7f02001d;
        public static final int vpi__tab_indicator=0x7f02001e;
        public static final int vpi__tab_selected_focused_holomobistar=0x7f02001f;
        public static final int vpi__tab_selected_holomobistar=0x7f020020;
        public static final int vpi__tab_selected_pressed_holomobistar=0x7f020021;
        public static final int vpi__tab_unselected_focused_holomobistar=0x7f020022;
        public static final int vpi__tab_unselected_holomobistar=0x7f020023;
        public static final int vpi__tab_unselected_pressed_holomobistar=0x7f020024;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
        public static final int banner_exit_dialog_style2=0x7f030001;
        public static final int banner_list_item=0x7f030002;
        public static final int common_more_listitem=0x7f030003;
        public static final int common_moregames_activity=0x7f030004;
        public static final int dialog_exit_style1=0x7f030005;
        public static final int exit_dialog_style2=0x7f030006;
        public static final int layout_widget=0x7f030007;
        public static final int notification=0x7f030008;
        public static final int plugin_multimage_activity=0x7f030009;
        public static final int push_notify=0x7f03000a;
        public static final int test_feature=0x7f03000b;
    }
    public static final class id {
        public static final int adview=0x7f08002a;
        public static final int appDesc=0x7f080020;
        public static final int appIcon=0x7f08001c;
        public static final int appName=0x7f08001f;
        public static final int appPrice=0x7f08001e;
        public static final int appPriceRegion=0x7f08001d;
        public static final int app_icon=0x7f080026;
        public static final int btnAction=0x7f080007;
        public static final int button_layout=0x7f080017;
        public static final int container=0x7f080025;
        public static final int download=0x7f080010;
        public static final int download1=0x7f080015;
        public static final int game_desc=0x7f080011;
        public static final int game_desc1=0x7f080016;
        public static final int game_icon=0x7f08000e;
        public static final int game_icon1=0x7f080013;
        public static final int game_name=0x7f08000f;
        public static final int game_name1=0x7f080014;
        public static final int icon=0x7f080024;
        public static final int imageView=0x7f080001;
        public static final int imageView1=0x7f080003;
        public static final int imgb=0x7f080006;
        public static final int indicator=0x7f080021;
        public static final int iv_icon=0x7f080027;
        public static final int layout=0x7f08000d;
        public static final int layout1=0x7f080012;
        public static final int layout_root=0x7f080008;
        public static final int more=0x7f08001a;
        public static final int no=0x7f08001b;
        public static final int notice_title=0x7f08000a;
        public static final int ok=0x7f08000b;
        public static final int pager=0x7f080022;
        public static final int quit_question=0x7f080018;
        public static final int splash=0x7f080023;
        public static final int textView=0x7f080000;
        public static final int textView1=0x7f080005;
        public static final int title=0x7f080004;
        public static final int title_layout=0x7f080009;
        public static final int tlayout=0x7f080002;
        public static final int tv_explain=0x7f080029;
        public static final int tv_name=0x7f080028;
        public static final int wrapper=0x7f08000c;
        public static final int yes=0x7f080019;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int share=0x7f050004;
        public static final int share_content=0x7f050001;
        public static final int share_content_level=0x7f050005;
        public static final int share_content_level_mode=0x7f050006;
        public static final int share_content_score=0x7f050002;
        public static final int share_content_score_mode=0x7f050003;
        public static final int share_mcity=0x7f050007;
    }
    public static final class color {
        public static final int vpi__background_holo_dark=0x7f060000;
        public static final int vpi__background_holo_light=0x7f060001;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f060005;
        public static final int vpi__bright_foreground_holo_dark=0x7f060002;
        public static final int vpi__bright_foreground_holo_light=0x7f060003;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f060006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f060007;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int widget=0x7f040001;
    }
    public static final class styleable {
        public static final int[] ViewPagerIndicator={
            0x7f010000
        };
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=0;
    }
}
