package com.renrolio.aidiwms;

/**
 * R containing resource ids.
 */
@SuppressWarnings("unused")
public final class R2 {
  /**
   * Every field in this nested class is a compile-time int constant. Code that reads one gets its
   * number copied in when that code is compiled, so changing a value here has no effect on classes
   * already built against the old one until they are rebuilt. Being constants, these fields can
   * also serve as annotation arguments and switch case labels.
   */
  public static final class styleable {
    /**
     * In this class, declaration order and numeric order agree. Values rise by exactly one per
     * field, from 9036 here to 9076 at include_constraintSet: 41 ids with no gap or repeat. A
     * field inserted in the middle keeps that pattern only if every later value is shifted too.
     */
    public static final int XUILayout_xui_bottomDividerHeight = 9036;

    public static final int XUILayout_xui_bottomDividerInsetLeft = 9037;

    public static final int XUILayout_xui_bottomDividerInsetRight = 9038;

    public static final int XUILayout_xui_hideRadiusSide = 9039;

    public static final int XUILayout_xui_leftDividerColor = 9040;

    public static final int XUILayout_xui_leftDividerInsetBottom = 9041;

    public static final int XUILayout_xui_leftDividerInsetTop = 9042;

    public static final int XUILayout_xui_leftDividerWidth = 9043;

    public static final int XUILayout_xui_outerNormalColor = 9044;

    public static final int XUILayout_xui_outlineExcludePadding = 9045;

    public static final int XUILayout_xui_outlineInsetBottom = 9046;

    public static final int XUILayout_xui_outlineInsetLeft = 9047;

    public static final int XUILayout_xui_outlineInsetRight = 9048;

    public static final int XUILayout_xui_outlineInsetTop = 9049;

    public static final int XUILayout_xui_radius = 9050;

    public static final int XUILayout_xui_rightDividerColor = 9051;

    public static final int XUILayout_xui_rightDividerInsetBottom = 9052;

    public static final int XUILayout_xui_rightDividerInsetTop = 9053;

    public static final int XUILayout_xui_rightDividerWidth = 9054;

    public static final int XUILayout_xui_shadowAlpha = 9055;

    public static final int XUILayout_xui_shadowElevation = 9056;

    public static final int XUILayout_xui_showBorderOnlyBeforeL = 9057;

    public static final int XUILayout_xui_topDividerColor = 9058;

    public static final int XUILayout_xui_topDividerHeight = 9059;

    public static final int XUILayout_xui_topDividerInsetLeft = 9060;

    public static final int XUILayout_xui_topDividerInsetRight = 9061;

    public static final int XUILayout_xui_useThemeGeneralShadowElevation = 9062;

    public static final int XUIWrapContentExpandableListView_wcelv_max_height = 9063;

    public static final int XUIWrapContentListView_wclv_max_height = 9064;

    public static final int XUIWrapContentScrollView_wcsv_max_height = 9065;

    public static final int customAttrs_efp__ic_action_cancel = 9066;

    public static final int customAttrs_efp__ic_action_deselect = 9067;

    public static final int customAttrs_efp__ic_action_grid = 9068;

    public static final int customAttrs_efp__ic_action_invert_selection = 9069;

    public static final int customAttrs_efp__ic_action_list = 9070;

    public static final int customAttrs_efp__ic_action_new_folder = 9071;

    public static final int customAttrs_efp__ic_action_ok = 9072;

    public static final int customAttrs_efp__ic_action_select_all = 9073;

    public static final int customAttrs_efp__ic_action_sort = 9074;

    public static final int customAttrs_efp__selected_item_background = 9075;

    /**
     * This is the last and highest styleable id. The style ids in the next class run from 5400 to
     * 5656, which does not overlap 9036–9076, so no id here equals one in style.
     */
    public static final int include_constraintSet = 9076;
  }

  /**
   * Unlike styleable, the ids here do not follow declaration order. Fields are sorted by name
   * character by character, with the underscore placed after capital letters, while the numbers
   * follow a different order. Never infer an id from its position or from a neighbour's value, and
   * never sort this list by number expecting the names to stay in order.
   */
  public static final class style {
    public static final int ActionBarBase = 5400;

    public static final int ActionBarStyle = 5401;

    public static final int ActionBarTitleTextBase = 5402;

    public static final int ActivityTranslucent = 5403;

    public static final int AlertDialog_AppCompat = 5404;

    public static final int AlertDialog_AppCompat_Light = 5405;

    public static final int AndroidThemeColorAccentYellow = 5406;

    public static final int Animation_AppCompat_Dialog = 5407;

    public static final int Animation_AppCompat_DropDownUp = 5408;

    public static final int Animation_AppCompat_Tooltip = 5409;

    public static final int Animation_Design_BottomSheetDialog = 5410;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 5411;

    public static final int AppTheme = 5412;

    public static final int AppTheme_Preference = 5413;

    public static final int AppTheme_Widget_TextView = 5414;

    public static final int AutoCompleteTextViewBase = 5415;

    public static final int AutoFitTextView = 5416;

    public static final int BannerLayout = 5417;

    public static final int Base_AlertDialog_AppCompat = 5418;

    public static final int Base_AlertDialog_AppCompat_Light = 5419;

    public static final int Base_Animation_AppCompat_Dialog = 5420;

    public static final int Base_Animation_AppCompat_DropDownUp = 5421;

    public static final int Base_Animation_AppCompat_Tooltip = 5422;

    public static final int Base_CardView = 5423;

    /**
     * This 5425 entry is declared before the 5424 one below. By name, DialogWindowTitleBackground
     * sorts ahead of DialogWindowTitle_, yet its id is one higher.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 5425;

    public static final int Base_DialogWindowTitle_AppCompat = 5424;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5426;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5427;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5428;

    public static final int Base_TextAppearance_AppCompat = 5429;

    public static final int Base_TextAppearance_AppCompat_Body1 = 5430;

    public static final int Base_TextAppearance_AppCompat_Body2 = 5431;

    public static final int Base_TextAppearance_AppCompat_Button = 5432;

    public static final int Base_TextAppearance_AppCompat_Caption = 5433;

    public static final int Base_TextAppearance_AppCompat_Display1 = 5434;

    public static final int Base_TextAppearance_AppCompat_Display2 = 5435;

    public static final int Base_TextAppearance_AppCompat_Display3 = 5436;

    public static final int Base_TextAppearance_AppCompat_Display4 = 5437;

    public static final int Base_TextAppearance_AppCompat_Headline = 5438;

    public static final int Base_TextAppearance_AppCompat_Inverse = 5439;

    public static final int Base_TextAppearance_AppCompat_Large = 5440;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5441;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5442;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5443;

    public static final int Base_TextAppearance_AppCompat_Medium = 5444;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5445;

    public static final int Base_TextAppearance_AppCompat_Menu = 5446;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 5447;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5448;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5449;

    public static final int Base_TextAppearance_AppCompat_Small = 5450;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5451;

    public static final int Base_TextAppearance_AppCompat_Subhead = 5452;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5453;

    public static final int Base_TextAppearance_AppCompat_Title = 5454;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5455;

    public static final int Base_TextAppearance_AppCompat_Tooltip = 5456;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5457;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5458;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5459;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5460;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5461;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5462;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5463;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 5464;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5465;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5466;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5467;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5468;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5469;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5470;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5471;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5472;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5473;

    public static final int Base_TextAppearance_MaterialComponents_Badge = 5474;

    public static final int Base_TextAppearance_MaterialComponents_Button = 5475;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5476;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5477;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5478;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5479;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5480;

    /**
     * The ThemeOverlay block, ids 5514 through 5525, appears ahead of the Base_Theme_ block
     * although its numbers come after that block's 5481 through 5513. Both blocks are unbroken
     * runs, so the two together cover 5481–5525 exactly once.
     */
    public static final int Base_ThemeOverlay_AppCompat = 5514;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5515;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 5516;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5517;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 5518;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5519;

    public static final int Base_ThemeOverlay_AppCompat_Light = 5520;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5521;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5522;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5523;

    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5524;

    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5525;

    public static final int Base_Theme_AppCompat = 5481;

    public static final int Base_Theme_AppCompat_CompactMenu = 5482;

    public static final int Base_Theme_AppCompat_Dialog = 5483;

    /**
     * DialogWhenLarge (5487) is declared ahead of Dialog_Alert, Dialog_FixedSize and
     * Dialog_MinWidth (5484–5486) but numbered after them. The same pattern repeats at 5494 before
     * 5491–5493, 5503 before 5499–5502, and 5513 before 5509–5512.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 5487;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 5484;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5485;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5486;

    public static final int Base_Theme_AppCompat_Light = 5488;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5489;

    public static final int Base_Theme_AppCompat_Light_Dialog = 5490;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5494;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5491;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5492;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5493;

    public static final int Base_Theme_MaterialComponents = 5495;

    public static final int Base_Theme_MaterialComponents_Bridge = 5496;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 5497;

    public static final int Base_Theme_MaterialComponents_Dialog = 5498;

    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5503;

    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5499;

    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5500;

    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5501;

    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5502;

    public static final int Base_Theme_MaterialComponents_Light = 5504;

    public static final int Base_Theme_MaterialComponents_Light_Bridge = 5505;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5506;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5507;

    public static final int Base_Theme_MaterialComponents_Light_Dialog = 5508;

    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5513;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5509;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5510;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5511;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5512;

    /**
     * The V14 ThemeOverlay ids (5535–5538) come before the V14 Theme ids (5526–5534) in the file
     * but above them in value. The V21 block (5547–5548 ahead of 5539–5546) and the V7 entry (5562
     * ahead of 5558–5561) follow the same split.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5535;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5536;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5537;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5538;

    /**
     * Together with the four ThemeOverlay entries above, the V14 entries cover 5526–5538 with no
     * repeat, so the next group, V21, starts at 5539.
     */
    public static final int Base_V14_Theme_MaterialComponents = 5526;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 5527;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 5528;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5529;

    public static final int Base_V14_Theme_MaterialComponents_Light = 5530;

    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5531;

    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5532;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5533;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5534;

    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5547;

    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5548;

    public static final int Base_V21_Theme_AppCompat = 5539;

    public static final int Base_V21_Theme_AppCompat_Dialog = 5540;

    public static final int Base_V21_Theme_AppCompat_Light = 5541;

    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5542;

    public static final int Base_V21_Theme_MaterialComponents = 5543;

    public static final int Base_V21_Theme_MaterialComponents_Dialog = 5544;

    public static final int Base_V21_Theme_MaterialComponents_Light = 5545;

    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 5546;

    public static final int Base_V22_Theme_AppCompat = 5549;

    public static final int Base_V22_Theme_AppCompat_Light = 5550;

    public static final int Base_V23_Theme_AppCompat = 5551;

    public static final int Base_V23_Theme_AppCompat_Light = 5552;

    public static final int Base_V26_Theme_AppCompat = 5553;

    public static final int Base_V26_Theme_AppCompat_Light = 5554;

    public static final int Base_V26_Widget_AppCompat_Toolbar = 5555;

    public static final int Base_V28_Theme_AppCompat = 5556;

    public static final int Base_V28_Theme_AppCompat_Light = 5557;

    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5562;

    public static final int Base_V7_Theme_AppCompat = 5558;

    public static final int Base_V7_Theme_AppCompat_Dialog = 5559;

    public static final int Base_V7_Theme_AppCompat_Light = 5560;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5561;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5563;

    public static final int Base_V7_Widget_AppCompat_EditText = 5564;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 5565;

    public static final int Base_Widget_AppCompat_ActionBar = 5566;

    public static final int Base_Widget_AppCompat_ActionBar_Solid = 5567;

    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5568;

    public static final int Base_Widget_AppCompat_ActionBar_TabText = 5569;

    public static final int Base_Widget_AppCompat_ActionBar_TabView = 5570;

    public static final int Base_Widget_AppCompat_ActionButton = 5571;

    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5572;

    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5573;

    public static final int Base_Widget_AppCompat_ActionMode = 5574;

    public static final int Base_Widget_AppCompat_ActivityChooserView = 5575;

    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5576;

    public static final int Base_Widget_AppCompat_Button = 5577;

    /**
     * ButtonBar (5583) and ButtonBar_AlertDialog (5584) are declared before the Button_ entries
     * 5578–5582 because of the name sort. Counting by number, CompoundButton_CheckBox at 5585
     * continues directly after 5584.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 5583;

    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5584;

    public static final int Base_Widget_AppCompat_Button_Borderless = 5578;

    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5579;

    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5580;

    public static final int Base_Widget_AppCompat_Button_Colored = 5581;

    public static final int Base_Widget_AppCompat_Button_Small = 5582;

    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5585;

    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5586;

    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5587;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5588;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5589;

    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5590;

    public static final int Base_Widget_AppCompat_EditText = 5591;

    public static final int Base_Widget_AppCompat_ImageButton = 5592;

    public static final int Base_Widget_AppCompat_Light_ActionBar = 5593;

    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5594;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5595;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5596;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5597;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5598;

    public static final int Base_Widget_AppCompat_Light_PopupMenu = 5599;

    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5600;

    public static final int Base_Widget_AppCompat_ListMenuView = 5601;

    public static final int Base_Widget_AppCompat_ListPopupWindow = 5602;

    public static final int Base_Widget_AppCompat_ListView = 5603;

    public static final int Base_Widget_AppCompat_ListView_DropDown = 5604;

    public static final int Base_Widget_AppCompat_ListView_Menu = 5605;

    public static final int Base_Widget_AppCompat_PopupMenu = 5606;

    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 5607;

    public static final int Base_Widget_AppCompat_PopupWindow = 5608;

    public static final int Base_Widget_AppCompat_ProgressBar = 5609;

    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 5610;

    public static final int Base_Widget_AppCompat_RatingBar = 5611;

    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 5612;

    public static final int Base_Widget_AppCompat_RatingBar_Small = 5613;

    public static final int Base_Widget_AppCompat_SearchView = 5614;

    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 5615;

    public static final int Base_Widget_AppCompat_SeekBar = 5616;

    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 5617;

    public static final int Base_Widget_AppCompat_Spinner = 5618;

    public static final int Base_Widget_AppCompat_Spinner_Underlined = 5619;

    public static final int Base_Widget_AppCompat_TextView = 5620;

    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 5621;

    public static final int Base_Widget_AppCompat_Toolbar = 5622;

    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 5623;

    public static final int Base_Widget_Design_TabLayout = 5624;

    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 5625;

    public static final int Base_Widget_MaterialComponents_CheckedTextView = 5626;

    public static final int Base_Widget_MaterialComponents_Chip = 5627;

    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 5628;

    public static final int Base_Widget_MaterialComponents_PopupMenu = 5629;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 5630;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5631;

    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 5632;

    public static final int Base_Widget_MaterialComponents_Slider = 5633;

    public static final int Base_Widget_MaterialComponents_Snackbar = 5634;

    public static final int Base_Widget_MaterialComponents_TextInputEditText = 5635;

    public static final int Base_Widget_MaterialComponents_TextInputLayout = 5636;

    public static final int Base_Widget_MaterialComponents_TextView = 5637;

    public static final int BottomSheet = 5638;

    public static final int BottomSheetListItemTextStyle = 5639;

    public static final int BottomSheetListItemTextStyle_Center = 5640;

    public static final int BottomSheetTitleStyle = 5641;

    public static final int BottomSheetTitleStyle_Center = 5642;

    /**
     * Button is 5643, but the next field in the file is ButtonBase at 5651, followed by the
     * ButtonView entries up to 5656. The Button_ entries resume at 5644 further down. The largest
     * value in this class (5656) is therefore not on its last line, so the next unused number
     * cannot be read from the final entry.
     */
    public static final int Button = 5643;

    public static final int ButtonBase = 5651;

    public static final int ButtonStyle = 5652;

    public static final int ButtonView = 5653;

    public static final int ButtonView_Blue = 5654;

    public static final int ButtonView_Gray = 5655;

    public static final int ButtonView_Green = 5656;

    /**
     * Button_AlertDialog (5644), Button_Blue (5645) and Button_Blue_wrap (5646) continue the run
     * that began at Button (5643), despite the eight ButtonBase and ButtonView fields declared in
     * between.
     */
    public static final int Button_AlertDialog = 5644;

    public static final int Button_Blue = 5645;

    public static final int Button_Blue_wrap = 5646;
  }
}
