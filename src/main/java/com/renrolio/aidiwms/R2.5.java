package com.renrolio.aidiwms;

/**
 * Resource-constant class. The nested style class holds the ids of theme and widget styles.
 */
public final class R2 {

	/**
	 * Every field here is a static final int set from a literal, so each is a compile-time
	 * constant expression. The compiler copies the value into every class that reads it. If a
	 * number changes, those classes keep the old value until they are recompiled too.
	 */
	public static final class style {
		/**
		 * The overlay block runs from 6053 to 6062. That is higher than every Theme_ value (5937
		 * to 6014), even though it is declared first. A numeric range check over "all themes"
		 * would therefore not match the declaration order.
		 */
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=6053;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText=6054;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=6055;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=6056;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=6057;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=6058;
		public static final int ThemeOverlay_MaterialComponents_TimePicker=6059;
		public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=6060;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=6061;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=6062;
		/**
		 * At 5937, this is the lowest value in the class. The Theme_ entries from here to
		 * Theme_MaterialComponents_NoActionBar_Bridge (6014) form one contiguous run of numbers.
		 */
		public static final int Theme_AppCompat=5937;
		public static final int Theme_AppCompat_CompactMenu=5938;
		public static final int Theme_AppCompat_DayNight=5939;
		public static final int Theme_AppCompat_DayNight_DarkActionBar=5940;
		public static final int Theme_AppCompat_DayNight_Dialog=5941;
		/**
		 * DialogWhenLarge holds 5944 but sits above Dialog_Alert (5942) and Dialog_MinWidth
		 * (5943). The underscore-suffixed names get the lower numbers. Inserting a field by name
		 * order does not tell you which number it should take.
		 */
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge=5944;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert=5942;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=5943;
		public static final int Theme_AppCompat_DayNight_NoActionBar=5945;
		public static final int Theme_AppCompat_Dialog=5946;
		/**
		 * Same pattern as the DayNight group: 5949 is declared before 5947 and 5948, so the three
		 * dialog ids are not in ascending order as written.
		 */
		public static final int Theme_AppCompat_DialogWhenLarge=5949;
		public static final int Theme_AppCompat_Dialog_Alert=5947;
		public static final int Theme_AppCompat_Dialog_MinWidth=5948;
		public static final int Theme_AppCompat_Empty=5950;
		public static final int Theme_AppCompat_Light=5951;
		public static final int Theme_AppCompat_Light_DarkActionBar=5952;
		public static final int Theme_AppCompat_Light_Dialog=5953;
		/**
		 * 5957 appears before Dialog_Alert (5954), Dialog_Alert_Self (5955) and Dialog_MinWidth
		 * (5956). Its number sits after all of them.
		 */
		public static final int Theme_AppCompat_Light_DialogWhenLarge=5957;
		public static final int Theme_AppCompat_Light_Dialog_Alert=5954;
		public static final int Theme_AppCompat_Light_Dialog_Alert_Self=5955;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth=5956;
		public static final int Theme_AppCompat_Light_NoActionBar=5958;
		public static final int Theme_AppCompat_NoActionBar=5959;
		public static final int Theme_Design=5960;
		public static final int Theme_Design_BottomSheetDialog=5961;
		public static final int Theme_Design_Light=5962;
		public static final int Theme_Design_Light_BottomSheetDialog=5963;
		public static final int Theme_Design_Light_NoActionBar=5964;
		public static final int Theme_Design_NoActionBar=5965;
		public static final int Theme_MaterialComponents=5966;
		public static final int Theme_MaterialComponents_BottomSheetDialog=5967;
		public static final int Theme_MaterialComponents_Bridge=5968;
		public static final int Theme_MaterialComponents_CompactMenu=5969;
		public static final int Theme_MaterialComponents_DayNight=5970;
		public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=5971;
		public static final int Theme_MaterialComponents_DayNight_Bridge=5972;
		public static final int Theme_MaterialComponents_DayNight_DarkActionBar=5973;
		public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=5974;
		public static final int Theme_MaterialComponents_DayNight_Dialog=5975;
		/**
		 * 5983 is the highest id of the DayNight dialog group (5975 to 5983), yet it is declared
		 * before the eight dialog variants that hold 5976 to 5982.
		 */
		public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=5983;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=5976;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=5977;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=5978;
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=5979;
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=5980;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=5981;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=5982;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar=5984;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=5985;
		public static final int Theme_MaterialComponents_Dialog=5986;
		/**
		 * 5994 closes the plain dialog group (5986 to 5994), even though it is declared right
		 * after Theme_MaterialComponents_Dialog.
		 */
		public static final int Theme_MaterialComponents_DialogWhenLarge=5994;
		public static final int Theme_MaterialComponents_Dialog_Alert=5987;
		public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=5988;
		public static final int Theme_MaterialComponents_Dialog_Bridge=5989;
		public static final int Theme_MaterialComponents_Dialog_FixedSize=5990;
		public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=5991;
		public static final int Theme_MaterialComponents_Dialog_MinWidth=5992;
		public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=5993;
		public static final int Theme_MaterialComponents_Light=5995;
		public static final int Theme_MaterialComponents_Light_BarSize=5996;
		public static final int Theme_MaterialComponents_Light_BottomSheetDialog=5997;
		public static final int Theme_MaterialComponents_Light_Bridge=5998;
		public static final int Theme_MaterialComponents_Light_DarkActionBar=5999;
		public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=6000;
		public static final int Theme_MaterialComponents_Light_Dialog=6001;
		/**
		 * 6009 is listed before the Light dialog variants 6002 to 6008. Numerically it comes after
		 * all of them, right before Light_LargeTouch (6010).
		 */
		public static final int Theme_MaterialComponents_Light_DialogWhenLarge=6009;
		public static final int Theme_MaterialComponents_Light_Dialog_Alert=6002;
		public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=6003;
		public static final int Theme_MaterialComponents_Light_Dialog_Bridge=6004;
		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=6005;
		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=6006;
		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=6007;
		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=6008;
		public static final int Theme_MaterialComponents_Light_LargeTouch=6010;
		public static final int Theme_MaterialComponents_Light_NoActionBar=6011;
		public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=6012;
		public static final int Theme_MaterialComponents_NoActionBar=6013;
		public static final int Theme_MaterialComponents_NoActionBar_Bridge=6014;
		/**
		 * These four names carry no library prefix. Their ids (6064 to 6067) fall between the
		 * overlay block and the widget block and run in declaration order.
		 */
		public static final int TitleBar=6064;
		public static final int ToolbarSubTitle=6065;
		public static final int ToolbarTitle=6066;
		public static final int VerifyCodeEditText=6067;
		/**
		 * From here on, the Widget_ entries start at 6068 and continue upward to 6258 at the end
		 * of the class.
		 */
		public static final int Widget_AppCompat_ActionBar=6068;
		public static final int Widget_AppCompat_ActionBar_Solid=6069;
		public static final int Widget_AppCompat_ActionBar_TabBar=6070;
		public static final int Widget_AppCompat_ActionBar_TabText=6071;
		public static final int Widget_AppCompat_ActionBar_TabView=6072;
		public static final int Widget_AppCompat_ActionButton=6073;
		public static final int Widget_AppCompat_ActionButton_CloseMode=6074;
		public static final int Widget_AppCompat_ActionButton_Overflow=6075;
		public static final int Widget_AppCompat_ActionMode=6076;
		public static final int Widget_AppCompat_ActivityChooserView=6077;
		public static final int Widget_AppCompat_AutoCompleteTextView=6078;
		public static final int Widget_AppCompat_Button=6079;
		/**
		 * ButtonBar (6085) and ButtonBar_AlertDialog (6086) are declared before the Button_
		 * variants but take the numbers after them. The Button_ variants hold 6080 to 6084, so the
		 * listing breaks ascending order here.
		 */
		public static final int Widget_AppCompat_ButtonBar=6085;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog=6086;
		/**
		 * The Button_ variants resume at 6080, directly after Widget_AppCompat_Button (6079). Each
		 * one is one higher than the previous, up to Button_Small at 6084.
		 */
		public static final int Widget_AppCompat_Button_Borderless=6080;
		public static final int Widget_AppCompat_Button_Borderless_Colored=6081;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=6082;
		public static final int Widget_AppCompat_Button_Colored=6083;
		public static final int Widget_AppCompat_Button_Small=6084;
		/**
		 * Ascending order picks up again at 6087, right after ButtonBar_AlertDialog (6086).
		 */
		public static final int Widget_AppCompat_CompoundButton_CheckBox=6087;
		public static final int Widget_AppCompat_CompoundButton_RadioButton=6088;
		public static final int Widget_AppCompat_CompoundButton_Switch=6089;
		public static final int Widget_AppCompat_DrawerArrowToggle=6090;
		public static final int Widget_AppCompat_DropDownItem_Spinner=6091;
		public static final int Widget_AppCompat_EditText=6092;
		public static final int Widget_AppCompat_ImageButton=6093;
		public static final int Widget_AppCompat_Light_ActionBar=6094;
		public static final int Widget_AppCompat_Light_ActionBar_Solid=6095;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=6096;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar=6097;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=6098;
		public static final int Widget_AppCompat_Light_ActionBar_TabText=6099;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=6100;
		public static final int Widget_AppCompat_Light_ActionBar_TabView=6101;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=6102;
		public static final int Widget_AppCompat_Light_ActionButton=6103;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode=6104;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow=6105;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse=6106;
		public static final int Widget_AppCompat_Light_ActivityChooserView=6107;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView=6108;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner=6109;
		public static final int Widget_AppCompat_Light_ListPopupWindow=6110;
		public static final int Widget_AppCompat_Light_ListView_DropDown=6111;
		public static final int Widget_AppCompat_Light_PopupMenu=6112;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow=6113;
		public static final int Widget_AppCompat_Light_SearchView=6114;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=6115;
		public static final int Widget_AppCompat_ListMenuView=6116;
		public static final int Widget_AppCompat_ListPopupWindow=6117;
		public static final int Widget_AppCompat_ListView=6118;
		public static final int Widget_AppCompat_ListView_DropDown=6119;
		public static final int Widget_AppCompat_ListView_Menu=6120;
		public static final int Widget_AppCompat_PopupMenu=6121;
		public static final int Widget_AppCompat_PopupMenu_Overflow=6122;
		public static final int Widget_AppCompat_PopupWindow=6123;
		public static final int Widget_AppCompat_ProgressBar=6124;
		public static final int Widget_AppCompat_ProgressBar_Horizontal=6125;
		public static final int Widget_AppCompat_RatingBar=6126;
		public static final int Widget_AppCompat_RatingBar_Indicator=6127;
		public static final int Widget_AppCompat_RatingBar_Small=6128;
		public static final int Widget_AppCompat_SearchView=6129;
		public static final int Widget_AppCompat_SearchView_ActionBar=6130;
		public static final int Widget_AppCompat_SeekBar=6131;
		public static final int Widget_AppCompat_SeekBar_Discrete=6132;
		public static final int Widget_AppCompat_Spinner=6133;
		public static final int Widget_AppCompat_Spinner_DropDown=6134;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=6135;
		public static final int Widget_AppCompat_Spinner_Underlined=6136;
		public static final int Widget_AppCompat_TextView=6137;
		public static final int Widget_AppCompat_TextView_SpinnerItem=6138;
		public static final int Widget_AppCompat_Toolbar=6139;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation=6140;
		public static final int Widget_Compat_NotificationActionContainer=6141;
		public static final int Widget_Compat_NotificationActionText=6142;
		public static final int Widget_Design_AppBarLayout=6143;
		public static final int Widget_Design_BottomNavigationView=6144;
		public static final int Widget_Design_BottomSheet_Modal=6145;
		public static final int Widget_Design_CollapsingToolbar=6146;
		public static final int Widget_Design_FloatingActionButton=6147;
		public static final int Widget_Design_NavigationView=6148;
		public static final int Widget_Design_ScrimInsetsFrameLayout=6149;
		public static final int Widget_Design_Snackbar=6150;
		public static final int Widget_Design_TabLayout=6151;
		public static final int Widget_Design_TextInputEditText=6152;
		public static final int Widget_Design_TextInputLayout=6153;
		public static final int Widget_MaterialComponents_ActionBar_Primary=6154;
		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=6155;
		public static final int Widget_MaterialComponents_ActionBar_Solid=6156;
		public static final int Widget_MaterialComponents_ActionBar_Surface=6157;
		public static final int Widget_MaterialComponents_AppBarLayout_Primary=6158;
		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=6159;
		public static final int Widget_MaterialComponents_AppBarLayout_Surface=6160;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=6161;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=6162;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=6163;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=6164;
		public static final int Widget_MaterialComponents_Badge=6165;
		public static final int Widget_MaterialComponents_BottomAppBar=6166;
		public static final int Widget_MaterialComponents_BottomAppBar_Colored=6167;
		public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=6168;
		public static final int Widget_MaterialComponents_BottomNavigationView=6169;
		public static final int Widget_MaterialComponents_BottomNavigationView_Colored=6170;
		public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=6171;
		public static final int Widget_MaterialComponents_BottomSheet=6172;
		public static final int Widget_MaterialComponents_BottomSheet_Modal=6173;
		public static final int Widget_MaterialComponents_Button=6174;
		public static final int Widget_MaterialComponents_Button_Icon=6175;
		public static final int Widget_MaterialComponents_Button_OutlinedButton=6176;
		public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=6177;
		public static final int Widget_MaterialComponents_Button_TextButton=6178;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog=6179;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=6180;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=6181;
		public static final int Widget_MaterialComponents_Button_TextButton_Icon=6182;
		public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=6183;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton=6184;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=6185;
		public static final int Widget_MaterialComponents_CardView=6186;
		public static final int Widget_MaterialComponents_CheckedTextView=6187;
		public static final int Widget_MaterialComponents_Chip_Action=6188;
		public static final int Widget_MaterialComponents_Chip_Choice=6189;
		public static final int Widget_MaterialComponents_Chip_Entry=6190;
		public static final int Widget_MaterialComponents_Chip_Filter=6191;
		public static final int Widget_MaterialComponents_ChipGroup=6192;
		public static final int Widget_MaterialComponents_CircularProgressIndicator=6193;
		public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=6194;
		public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=6195;
		public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=6196;
		public static final int Widget_MaterialComponents_CollapsingToolbar=6197;
		public static final int Widget_MaterialComponents_CompoundButton_CheckBox=6198;
		public static final int Widget_MaterialComponents_CompoundButton_RadioButton=6199;
		public static final int Widget_MaterialComponents_CompoundButton_Switch=6200;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=6201;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=6202;
		public static final int Widget_MaterialComponents_FloatingActionButton=6203;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid=6204;
		public static final int Widget_MaterialComponents_LinearProgressIndicator=6205;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=6206;
		public static final int Widget_MaterialComponents_MaterialCalendar=6207;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day=6208;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=6209;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=6210;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=6211;
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=6212;
		public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=6213;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=6214;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=6215;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=6216;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=6217;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=6218;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=6219;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=6220;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=6221;
		public static final int Widget_MaterialComponents_MaterialCalendar_Item=6222;
		public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=6223;
		public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=6224;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year=6225;
		/**
		 * YearNavigationButton holds 6228, one above Year_Today (6227), yet it is declared before
		 * Year_Selected (6226). The Year group is the last place in this class where declared
		 * order and numeric order differ.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=6228;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=6226;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=6227;
		/**
		 * The NavigationRailView ids continue at 6229, directly after YearNavigationButton, not
		 * after Year_Today.
		 */
		public static final int Widget_MaterialComponents_NavigationRailView=6229;
		public static final int Widget_MaterialComponents_NavigationRailView_Colored=6230;
		public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=6231;
		public static final int Widget_MaterialComponents_NavigationRailView_Compact=6232;
		public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=6233;
		public static final int Widget_MaterialComponents_NavigationView=6234;
		public static final int Widget_MaterialComponents_PopupMenu=6235;
		public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=6236;
		public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=6237;
		public static final int Widget_MaterialComponents_PopupMenu_Overflow=6238;
		public static final int Widget_MaterialComponents_ProgressIndicator=6239;
		public static final int Widget_MaterialComponents_ShapeableImageView=6240;
		public static final int Widget_MaterialComponents_Slider=6241;
		public static final int Widget_MaterialComponents_Snackbar=6242;
		public static final int Widget_MaterialComponents_Snackbar_FullWidth=6243;
		public static final int Widget_MaterialComponents_Snackbar_TextView=6244;
		public static final int Widget_MaterialComponents_TabLayout=6245;
		public static final int Widget_MaterialComponents_TabLayout_Colored=6246;
		public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=6247;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=6248;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=6249;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=6250;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=6251;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=6252;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=6253;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=6254;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=6255;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=6256;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=6257;
		/**
		 * This is the highest id in the class (6258). A new widget style added after it in name
		 * order would not by that fact be entitled to 6259. Values here are not assigned by
		 * position.
		 */
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=6258;
	}
}
