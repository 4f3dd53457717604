package com.brirator.framework.plugins.MiAds;

@SuppressWarnings("unused")
public final class R {

    public static final class attr {
        public static final int coordinatorLayoutStyle=0x7f02005e;
        public static final int font=0x7f020076;
        public static final int fontProviderAuthority=0x7f020078;
        public static final int fontProviderCerts=0x7f020079;
        public static final int fontProviderFetchStrategy=0x7f02007a;
        public static final int fontProviderFetchTimeout=0x7f02007b;
        public static final int fontProviderPackage=0x7f02007c;
        public static final int fontProviderQuery=0x7f02007d;
        public static final int fontStyle=0x7f02007e;
        public static final int fontWeight=0x7f02007f;
        public static final int keylines=0x7f02008f;
        public static final int layout_anchor=0x7f020092;
        public static final int layout_anchorGravity=0x7f020093;
        public static final int layout_behavior=0x7f020094;
        public static final int layout_dodgeInsetEdges=0x7f020095;
        public static final int layout_insetEdge=0x7f020096;
        public static final int layout_keyline=0x7f020097;
        public static final int statusBarBackground=0x7f0200d4;
    }
    public static final class color {
        public static final int notification_action_color_filter=0x7f04003f;
        public static final int notification_icon_bg_color=0x7f040040;
        public static final int notification_material_background_media_default_color=0x7f040041;
        public static final int primary_text_default_material_dark=0x7f040046;
        public static final int ripple_material_light=0x7f04004b;
        public static final int secondary_text_default_material_dark=0x7f04004c;
        public static final int secondary_text_default_material_light=0x7f04004d;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f05004d;
        public static final int compat_button_inset_vertical_material=0x7f05004e;
        public static final int compat_button_padding_horizontal_material=0x7f05004f;
        public static final int compat_button_padding_vertical_material=0x7f050050;
        public static final int compat_control_corner_material=0x7f050051;
        public static final int notification_action_icon_size=0x7f050063;
        public static final int notification_action_text_size=0x7f050064;
        public static final int notification_big_circle_margin=0x7f050065;
        public static final int notification_content_margin_start=0x7f050066;
        public static final int notification_large_icon_height=0x7f050067;
        public static final int notification_large_icon_width=0x7f050068;
        public static final int notification_main_column_padding_top=0x7f050069;
        public static final int notification_media_narrow_margin=0x7f05006a;
        public static final int notification_right_icon_size=0x7f05006b;
        public static final int notification_right_side_padding_top=0x7f05006c;
        public static final int notification_small_icon_background_padding=0x7f05006d;
        public static final int notification_small_icon_size_as_large=0x7f05006e;
        public static final int notification_subtext_size=0x7f05006f;
        public static final int notification_top_pad=0x7f050070;
        public static final int notification_top_pad_large_text=0x7f050071;
    }
    public static final class drawable {
        public static final int notification_action_background=0x7f0600a9;
        public static final int notification_bg=0x7f0600aa;
        public static final int notification_bg_low=0x7f0600ab;
        public static final int notification_bg_low_normal=0x7f0600ac;
        public static final int notification_bg_low_pressed=0x7f0600ad;
        public static final int notification_bg_normal=0x7f0600ae;
        public static final int notification_bg_normal_pressed=0x7f0600af;
        public static final int notification_icon_background=0x7f0600b0;
        public static final int notification_template_icon_bg=0x7f0600b1;
        public static final int notification_template_icon_low_bg=0x7f0600b2;
        public static final int notification_tile_bg=0x7f0600b3;
        public static final int notify_panel_notification_icon_bg=0x7f0600b4;
    }
    public static final class id {
        public static final int action0=0x7f070007;
        public static final int action_container=0x7f07000f;
        public static final int action_divider=0x7f070011;
        public static final int action_image=0x7f070012;
        public static final int action_text=0x7f070018;
        public static final int actions=0x7f070019;
        public static final int async=0x7f070020;
        public static final int blocking=0x7f070026;
        public static final int bottom=0x7f070027;
        public static final int cancel_action=0x7f07002e;
        public static final int chronometer=0x7f070033;
        public static final int end=0x7f070046;
        public static final int end_padder=0x7f070047;
        public static final int forever=0x7f07004d;
        public static final int icon=0x7f070051;
        public static final int icon_group=0x7f070052;
        public static final int info=0x7f070055;
        public static final int italic=0x7f070056;
        public static final int left=0x7f07005d;
        public static final int line1=0x7f07005e;
        public static final int line3=0x7f07005f;
        public static final int media_actions=0x7f070066;
        public static final int none=0x7f07006e;
        public static final int normal=0x7f07006f;
        public static final int notification_background=0x7f070070;
        public static final int notification_main_column=0x7f070071;
        public static final int notification_main_column_container=0x7f070072;
        public static final int right=0x7f07007c;
        public static final int right_icon=0x7f07007d;
        public static final int right_side=0x7f07007e;
        public static final int start=0x7f070097;
        public static final int status_bar_latest_event_content=0x7f070099;
        public static final int tag_transition_group = 0x7f07009e;
        public static final int text=0x7f07009f;
        public static final int text2=0x7f0700a0;
        public static final int time=0x7f0700a5;
        public static final int title=0x7f0700a6;
        public static final int top=0x7f0700a9;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f080003;
        public static final int status_bar_notification_info_maxnum=0x7f080005;
    }
    public static final class layout {
        public static final int notification_action=0x7f09002f;
        public static final int notification_action_tombstone=0x7f090030;
        public static final int notification_media_action=0x7f090031;
        public static final int notification_media_cancel_action=0x7f090032;
        public static final int notification_template_big_media=0x7f090033;
        public static final int notification_template_big_media_custom=0x7f090034;
        public static final int notification_template_big_media_narrow=0x7f090035;
        public static final int notification_template_big_media_narrow_custom=0x7f090036;
        public static final int notification_template_custom_big=0x7f090037;
        public static final int notification_template_icon_group=0x7f090038;
        public static final int notification_template_lines_media=0x7f090039;
        public static final int notification_template_media=0x7f09003a;
        public static final int notification_template_media_custom=0x7f09003b;
        public static final int notification_template_part_chronometer=0x7f09003c;
        public static final int notification_template_part_time=0x7f09003d;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow=0x7f0a0023;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification=0x7f0b00e7;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0b00e8;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0b00e9;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0b00ea;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0b00eb;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0b00ec;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0b00ed;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0b00ee;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0b00ef;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0b00f0;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0b0159;
        public static final int Widget_Compat_NotificationActionText=0x7f0b015a;
        public static final int Widget_Support_CoordinatorLayout=0x7f0b015b;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f030000;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CoordinatorLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoordinatorLayout_keylines keylines}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_statusBarBackground statusBarBackground}</code></td><td></td></tr>
         * </table>
         * @see #CoordinatorLayout_keylines
         * @see #CoordinatorLayout_statusBarBackground
         */
        public static final int[] CoordinatorLayout={
                0x7f02008f, 0x7f0200d4
        };
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#keylines}
         * attribute's value can be found in the {@link #CoordinatorLayout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:keylines
         */
        public static final int CoordinatorLayout_keylines=0;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#statusBarBackground}
         * attribute's value can be found in the {@link #CoordinatorLayout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:statusBarBackground
         */
        public static final int CoordinatorLayout_statusBarBackground=1;
        /**
         * Per-child layout information associated with CoordinatorLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_android_layout_gravity android:layout_gravity}</code></td><td> The 'android:layout_gravity' attribute value.</td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_anchor layout_anchor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_anchorGravity layout_anchorGravity}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_behavior layout_behavior}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_dodgeInsetEdges layout_dodgeInsetEdges}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_insetEdge layout_insetEdge}</code></td><td></td></tr>
         * <tr><td><code>{@link #CoordinatorLayout_Layout_layout_keyline layout_keyline}</code></td><td></td></tr>
         * </table>
         * @see #CoordinatorLayout_Layout_android_layout_gravity
         * @see #CoordinatorLayout_Layout_layout_anchor
         * @see #CoordinatorLayout_Layout_layout_anchorGravity
         * @see #CoordinatorLayout_Layout_layout_behavior
         * @see #CoordinatorLayout_Layout_layout_dodgeInsetEdges
         * @see #CoordinatorLayout_Layout_layout_insetEdge
         * @see #CoordinatorLayout_Layout_layout_keyline
         */
        public static final int[] CoordinatorLayout_Layout={
                0x010100b3, 0x7f020092, 0x7f020093, 0x7f020094,
                0x7f020095, 0x7f020096, 0x7f020097
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#layout_gravity}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name android:layout_gravity
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity=0;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#layout_anchor}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:layout_anchor
         */
        public static final int CoordinatorLayout_Layout_layout_anchor=1;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#layout_anchorGravity}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:layout_anchorGravity
         */
        public static final int CoordinatorLayout_Layout_layout_anchorGravity=2;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#layout_behavior}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:layout_behavior
         */
        public static final int CoordinatorLayout_Layout_layout_behavior=3;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#layout_dodgeInsetEdges}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:layout_dodgeInsetEdges
         */
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=4;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#layout_insetEdge}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:layout_insetEdge
         */
        public static final int CoordinatorLayout_Layout_layout_insetEdge=5;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#layout_keyline}
         * attribute's value can be found in the {@link #CoordinatorLayout_Layout} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:layout_keyline
         */
        public static final int CoordinatorLayout_Layout_layout_keyline=6;
        /**
         * Attributes that can be used with a FontFamily.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery fontProviderQuery}</code></td><td></td></tr>
         * </table>
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily={
                0x7f020078, 0x7f020079, 0x7f02007a, 0x7f02007b,
                0x7f02007c, 0x7f02007d
        };
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontProviderAuthority}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority=0;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontProviderCerts}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts=1;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontProviderFetchStrategy}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy=2;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontProviderFetchTimeout}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout=3;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontProviderPackage}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage=4;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontProviderQuery}
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery=5;
        /**
         * Attributes that can be used with a FontFamilyFont.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_font android:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_font font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight fontWeight}</code></td><td></td></tr>
         * </table>
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont={
                0x01010532, 0x01010533, 0x0101053f, 0x7f020076,
                0x7f02007e, 0x7f02007f
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font=0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle=2;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight=1;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#font}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:font
         */
        public static final int FontFamilyFont_font=3;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontStyle}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontStyle
         */
        public static final int FontFamilyFont_fontStyle=4;
        /**
         * <p>This symbol is the offset where the {@link com.brirator.framework.plugins.MiAds.R.attr#fontWeight}
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.brirator.framework.plugins.MiAds.R:fontWeight
         */
        public static final int FontFamilyFont_fontWeight=5;
    }
}
