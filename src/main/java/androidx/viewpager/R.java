package androidx.viewpager;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int alpha = 2130968624;
      public static final int font = 2130968821;
      public static final int fontProviderAuthority = 2130968823;
      public static final int fontProviderCerts = 2130968824;
      public static final int fontProviderFetchStrategy = 2130968825;
      public static final int fontProviderFetchTimeout = 2130968826;
      public static final int fontProviderPackage = 2130968827;
      public static final int fontProviderQuery = 2130968828;
      public static final int fontStyle = 2130968829;
      public static final int fontWeight = 2130968830;

      private attr() {
      }
   }

   public static final class color {
      public static final int notification_action_color_filter = 2131099857;
      public static final int notification_icon_bg_color = 2131099858;
      public static final int ripple_material_light = 2131099911;
      public static final int secondary_text_default_material_light = 2131099913;

      private color() {
      }
   }

   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131165340;
      public static final int compat_button_inset_vertical_material = 2131165341;
      public static final int compat_button_padding_horizontal_material = 2131165342;
      public static final int compat_button_padding_vertical_material = 2131165343;
      public static final int compat_control_corner_material = 2131165344;
      public static final int notification_action_icon_size = 2131165583;
      public static final int notification_action_text_size = 2131165584;
      public static final int notification_big_circle_margin = 2131165585;
      public static final int notification_content_margin_start = 2131165586;
      public static final int notification_large_icon_height = 2131165587;
      public static final int notification_large_icon_width = 2131165588;
      public static final int notification_main_column_padding_top = 2131165589;
      public static final int notification_media_narrow_margin = 2131165590;
      public static final int notification_right_icon_size = 2131165591;
      public static final int notification_right_side_padding_top = 2131165592;
      public static final int notification_small_icon_background_padding = 2131165593;
      public static final int notification_small_icon_size_as_large = 2131165594;
      public static final int notification_subtext_size = 2131165595;
      public static final int notification_top_pad = 2131165596;
      public static final int notification_top_pad_large_text = 2131165597;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int notification_action_background = 2131231035;
      public static final int notification_bg = 2131231036;
      public static final int notification_bg_low = 2131231037;
      public static final int notification_bg_low_normal = 2131231038;
      public static final int notification_bg_low_pressed = 2131231039;
      public static final int notification_bg_normal = 2131231040;
      public static final int notification_bg_normal_pressed = 2131231041;
      public static final int notification_icon_background = 2131231042;
      public static final int notification_template_icon_bg = 2131231043;
      public static final int notification_template_icon_low_bg = 2131231044;
      public static final int notification_tile_bg = 2131231045;
      public static final int notify_panel_notification_icon_bg = 2131231046;

      private drawable() {
      }
   }

   public static final class id {
      public static final int action_container = 2131296327;
      public static final int action_divider = 2131296330;
      public static final int action_image = 2131296331;
      public static final int action_text = 2131296341;
      public static final int actions = 2131296342;
      public static final int async = 2131296369;
      public static final int blocking = 2131296386;
      public static final int chronometer = 2131296455;
      public static final int forever = 2131296611;
      public static final int icon = 2131296660;
      public static final int icon_group = 2131296661;
      public static final int info = 2131296684;
      public static final int italic = 2131296690;
      public static final int line1 = 2131296760;
      public static final int line3 = 2131296761;
      public static final int normal = 2131296919;
      public static final int notification_background = 2131296920;
      public static final int notification_main_column = 2131296924;
      public static final int notification_main_column_container = 2131296925;
      public static final int right_icon = 2131297050;
      public static final int right_side = 2131297051;
      public static final int tag_transition_group = 2131297226;
      public static final int text = 2131297230;
      public static final int text2 = 2131297231;
      public static final int time = 2131297245;
      public static final int title = 2131297254;

      private id() {
      }
   }

   public static final class integer {
      public static final int status_bar_notification_info_maxnum = 2131361807;

      private integer() {
      }
   }

   public static final class layout {
      public static final int notification_action = 2131493151;
      public static final int notification_action_tombstone = 2131493152;
      public static final int notification_template_custom_big = 2131493159;
      public static final int notification_template_icon_group = 2131493160;
      public static final int notification_template_part_chronometer = 2131493164;
      public static final int notification_template_part_time = 2131493165;

      private layout() {
      }
   }

   public static final class string {
      public static final int status_bar_notification_info_overflow = 2131820979;

      private string() {
      }
   }

   public static final class style {
      public static final int TextAppearance_Compat_Notification = 2131886378;
      public static final int TextAppearance_Compat_Notification_Info = 2131886379;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131886381;
      public static final int TextAppearance_Compat_Notification_Time = 2131886384;
      public static final int TextAppearance_Compat_Notification_Title = 2131886386;
      public static final int Widget_Compat_NotificationActionContainer = 2131886560;
      public static final int Widget_Compat_NotificationActionText = 2131886561;

      private style() {
      }
   }

   public static final class styleable {
      public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968624};
      public static final int ColorStateListItem_alpha = 2;
      public static final int ColorStateListItem_android_alpha = 1;
      public static final int ColorStateListItem_android_color = 0;
      public static final int[] FontFamily = new int[]{2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};
      public static final int FontFamilyFont_android_font = 0;
      public static final int FontFamilyFont_android_fontStyle = 2;
      public static final int FontFamilyFont_android_fontWeight = 1;
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968821, 2130968829, 2130968830};
      public static final int FontFamilyFont_font = 3;
      public static final int FontFamilyFont_fontStyle = 4;
      public static final int FontFamilyFont_fontWeight = 5;
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;

      private styleable() {
      }
   }
}
