package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 0x7f020029;
    public static int font = 0x7f02009a;
    public static int fontProviderAuthority = 0x7f02009c;
    public static int fontProviderCerts = 0x7f02009d;
    public static int fontProviderFetchStrategy = 0x7f02009f;
    public static int fontProviderFetchTimeout = 0x7f0200a0;
    public static int fontProviderPackage = 0x7f0200a1;
    public static int fontProviderQuery = 0x7f0200a2;
    public static int fontStyle = 0x7f0200a4;
    public static int fontVariationSettings = 0x7f0200a5;
    public static int fontWeight = 0x7f0200a6;
    public static int ttcIndex = 0x7f020172;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f0400bc;
    public static int notification_icon_bg_color = 0x7f0400bd;
    public static int ripple_material_light = 0x7f0400c7;
    public static int secondary_text_default_material_light = 0x7f0400c9;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f050051;
    public static int compat_button_inset_vertical_material = 0x7f050052;
    public static int compat_button_padding_horizontal_material = 0x7f050053;
    public static int compat_button_padding_vertical_material = 0x7f050054;
    public static int compat_control_corner_material = 0x7f050055;
    public static int compat_notification_large_icon_max_height = 0x7f050056;
    public static int compat_notification_large_icon_max_width = 0x7f050057;
    public static int notification_action_icon_size = 0x7f050143;
    public static int notification_action_text_size = 0x7f050144;
    public static int notification_big_circle_margin = 0x7f050145;
    public static int notification_content_margin_start = 0x7f050146;
    public static int notification_large_icon_height = 0x7f050147;
    public static int notification_large_icon_width = 0x7f050148;
    public static int notification_main_column_padding_top = 0x7f050149;
    public static int notification_media_narrow_margin = 0x7f05014a;
    public static int notification_right_icon_size = 0x7f05014b;
    public static int notification_right_side_padding_top = 0x7f05014c;
    public static int notification_small_icon_background_padding = 0x7f05014d;
    public static int notification_small_icon_size_as_large = 0x7f05014e;
    public static int notification_subtext_size = 0x7f05014f;
    public static int notification_top_pad = 0x7f050150;
    public static int notification_top_pad_large_text = 0x7f050151;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f060172;
    public static int notification_bg = 0x7f060173;
    public static int notification_bg_low = 0x7f060174;
    public static int notification_bg_low_normal = 0x7f060175;
    public static int notification_bg_low_pressed = 0x7f060176;
    public static int notification_bg_normal = 0x7f060177;
    public static int notification_bg_normal_pressed = 0x7f060178;
    public static int notification_icon_background = 0x7f060179;
    public static int notification_template_icon_bg = 0x7f06017b;
    public static int notification_template_icon_low_bg = 0x7f06017c;
    public static int notification_tile_bg = 0x7f06017d;
    public static int notify_panel_notification_icon_bg = 0x7f06017e;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 0x7f08002e;
    public static int action_divider = 0x7f080030;
    public static int action_image = 0x7f080031;
    public static int action_text = 0x7f080037;
    public static int actions = 0x7f080038;
    public static int async = 0x7f080047;
    public static int blocking = 0x7f08004f;
    public static int chronometer = 0x7f08005a;
    public static int forever = 0x7f080086;
    public static int icon = 0x7f08008d;
    public static int icon_group = 0x7f08008e;
    public static int info = 0x7f080096;
    public static int italic = 0x7f08009d;
    public static int line1 = 0x7f0800b1;
    public static int line3 = 0x7f0800b2;
    public static int normal = 0x7f080186;
    public static int notification_background = 0x7f080187;
    public static int notification_main_column = 0x7f080188;
    public static int notification_main_column_container = 0x7f080189;
    public static int right_icon = 0x7f08019c;
    public static int right_side = 0x7f08019e;
    public static int tag_transition_group = 0x7f0801d0;
    public static int tag_unhandled_key_event_manager = 0x7f0801d1;
    public static int tag_unhandled_key_listeners = 0x7f0801d2;
    public static int text = 0x7f0801d4;
    public static int text2 = 0x7f0801d5;
    public static int time = 0x7f0801d8;
    public static int title = 0x7f0801db;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f090013;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 0x7f0b006c;
    public static int notification_action_tombstone = 0x7f0b006d;
    public static int notification_template_custom_big = 0x7f0b006e;
    public static int notification_template_icon_group = 0x7f0b006f;
    public static int notification_template_part_chronometer = 0x7f0b0070;
    public static int notification_template_part_time = 0x7f0b0071;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f0e0129;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f0f010e;
    public static int TextAppearance_Compat_Notification_Info = 0x7f0f010f;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f0f0110;
    public static int TextAppearance_Compat_Notification_Time = 0x7f0f0111;
    public static int TextAppearance_Compat_Notification_Title = 0x7f0f0112;
    public static int Widget_Compat_NotificationActionContainer = 0x7f0f0181;
    public static int Widget_Compat_NotificationActionText = 0x7f0f0182;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_lStar = 4;
    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFallbackQuery = 2;
    public static int FontFamily_fontProviderFetchStrategy = 3;
    public static int FontFamily_fontProviderFetchTimeout = 4;
    public static int FontFamily_fontProviderPackage = 5;
    public static int FontFamily_fontProviderQuery = 6;
    public static int FontFamily_fontProviderSystemFontFamily = 7;
    public static int GradientColorItem_android_color = 0;
    public static int GradientColorItem_android_offset = 1;
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor = 0;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] ColorStateListItem = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f020029,
      0x7f0200b8
    };
    public static int[] FontFamily = {
      0x7f02009c, 0x7f02009d, 0x7f02009e, 0x7f02009f,
      0x7f0200a0, 0x7f0200a1, 0x7f0200a2, 0x7f0200a3
    };
    public static int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f02009a, 0x7f0200a4, 0x7f0200a5,
      0x7f0200a6, 0x7f020172
    };
    public static int[] GradientColor = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
      0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
      0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static int[] GradientColorItem = {
      0x010101a5, 0x01010514
    };

    private styleable() {}
  }
}
