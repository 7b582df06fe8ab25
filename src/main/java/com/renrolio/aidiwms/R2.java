package com.renrolio.aidiwms;

/**
 * R2 holds only nested constant holders. Callers reach a field by its full path, such as
 * R2.styleable.Constraint_flow_wrapMode, because there is no instance to go through.
 */
public final class R2 {

    /**
     * Every field here is a static final int with a literal initializer, so each is a compile-time
     * constant. The compiler copies the number into every class that uses it, and a changed value
     * reaches those classes only when they are recompiled. No two fields shown share a value, so
     * any of them can serve as a case label in the same switch.
     */
    public static final class styleable {
        /**
         * Fields are listed in name order, and that order does not track value order. Do not work
         * out a value from a field's position, and check every group's values before inserting or
         * moving a line.
         */
        public static final int Constraint_flow_maxElementsWrap = 0x00001b08;
        public static final int Constraint_flow_verticalAlign = 0x00001b09;
        public static final int Constraint_flow_verticalBias = 0x00001b0a;
        public static final int Constraint_flow_verticalGap = 0x00001b0b;
        public static final int Constraint_flow_verticalStyle = 0x00001b0c;
        public static final int Constraint_flow_wrapMode = 0x00001b0d;
        public static final int Constraint_layout_constrainedHeight = 0x00001b0e;
        public static final int Constraint_layout_constrainedWidth = 0x00001b0f;
        public static final int Constraint_layout_constraintBaseline_creator = 0x00001b10;
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 0x00001b11;
        public static final int Constraint_layout_constraintBaseline_toBottomOf = 0x00001b12;
        public static final int Constraint_layout_constraintBaseline_toTopOf = 0x00001b13;
        public static final int Constraint_layout_constraintBottom_creator = 0x00001b14;
        public static final int Constraint_layout_constraintBottom_toBottomOf = 0x00001b15;
        public static final int Constraint_layout_constraintBottom_toTopOf = 0x00001b16;
        public static final int Constraint_layout_constraintCircle = 0x00001b17;
        public static final int Constraint_layout_constraintCircleAngle = 0x00001b18;
        public static final int Constraint_layout_constraintCircleRadius = 0x00001b19;
        public static final int Constraint_layout_constraintDimensionRatio = 0x00001b1a;
        public static final int Constraint_layout_constraintEnd_toEndOf = 0x00001b1b;
        public static final int Constraint_layout_constraintEnd_toStartOf = 0x00001b1c;
        public static final int Constraint_layout_constraintGuide_begin = 0x00001b1d;
        public static final int Constraint_layout_constraintGuide_end = 0x00001b1e;
        public static final int Constraint_layout_constraintGuide_percent = 0x00001b1f;
        public static final int Constraint_layout_constraintHeight = 0x00001b20;
        public static final int Constraint_layout_constraintHeight_default = 0x00001b21;
        public static final int Constraint_layout_constraintHeight_max = 0x00001b22;
        public static final int Constraint_layout_constraintHeight_min = 0x00001b23;
        public static final int Constraint_layout_constraintHeight_percent = 0x00001b24;
        public static final int Constraint_layout_constraintHorizontal_bias = 0x00001b25;
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 0x00001b26;
        public static final int Constraint_layout_constraintHorizontal_weight = 0x00001b27;
        public static final int Constraint_layout_constraintLeft_creator = 0x00001b28;
        public static final int Constraint_layout_constraintLeft_toLeftOf = 0x00001b29;
        public static final int Constraint_layout_constraintLeft_toRightOf = 0x00001b2a;
        public static final int Constraint_layout_constraintRight_creator = 0x00001b2b;
        public static final int Constraint_layout_constraintRight_toLeftOf = 0x00001b2c;
        public static final int Constraint_layout_constraintRight_toRightOf = 0x00001b2d;
        public static final int Constraint_layout_constraintStart_toEndOf = 0x00001b2e;
        public static final int Constraint_layout_constraintStart_toStartOf = 0x00001b2f;
        public static final int Constraint_layout_constraintTag = 0x00001b30;
        public static final int Constraint_layout_constraintTop_creator = 0x00001b31;
        public static final int Constraint_layout_constraintTop_toBottomOf = 0x00001b32;
        public static final int Constraint_layout_constraintTop_toTopOf = 0x00001b33;
        public static final int Constraint_layout_constraintVertical_bias = 0x00001b34;
        public static final int Constraint_layout_constraintVertical_chainStyle = 0x00001b35;
        public static final int Constraint_layout_constraintVertical_weight = 0x00001b36;
        public static final int Constraint_layout_constraintWidth = 0x00001b37;
        public static final int Constraint_layout_constraintWidth_default = 0x00001b38;
        public static final int Constraint_layout_constraintWidth_max = 0x00001b39;
        public static final int Constraint_layout_constraintWidth_min = 0x00001b3a;
        public static final int Constraint_layout_constraintWidth_percent = 0x00001b3b;
        public static final int Constraint_layout_editor_absoluteX = 0x00001b3c;
        public static final int Constraint_layout_editor_absoluteY = 0x00001b3d;
        public static final int Constraint_layout_goneMarginBaseline = 0x00001b3e;
        public static final int Constraint_layout_goneMarginBottom = 0x00001b3f;
        public static final int Constraint_layout_goneMarginEnd = 0x00001b40;
        public static final int Constraint_layout_goneMarginLeft = 0x00001b41;
        public static final int Constraint_layout_goneMarginRight = 0x00001b42;
        public static final int Constraint_layout_goneMarginStart = 0x00001b43;
        public static final int Constraint_layout_goneMarginTop = 0x00001b44;
        public static final int Constraint_layout_marginBaseline = 0x00001b45;
        public static final int Constraint_layout_wrapBehaviorInParent = 0x00001b46;
        public static final int Constraint_motionProgress = 0x00001b47;
        public static final int Constraint_motionStagger = 0x00001b48;
        public static final int Constraint_pathMotionArc = 0x00001b49;
        public static final int Constraint_pivotAnchor = 0x00001b4a;
        public static final int Constraint_polarRelativeTo = 0x00001b4b;
        public static final int Constraint_quantizeMotionInterpolator = 0x00001b4c;
        public static final int Constraint_quantizeMotionPhase = 0x00001b4d;
        public static final int Constraint_quantizeMotionSteps = 0x00001b4e;
        public static final int Constraint_transformPivotTarget = 0x00001b4f;
        public static final int Constraint_transitionEasing = 0x00001b50;
        public static final int Constraint_transitionPathRotate = 0x00001b51;
        public static final int Constraint_visibilityMode = 0x00001b52;
        /**
         * Values jump here from 0x1b52 to 0x1caf, a difference of 0x15d. Numbering is only
         * contiguous inside a run, not across the whole class.
         */
        public static final int CookieBar_cookieActionColor = 0x00001caf;
        public static final int CookieBar_cookieBackgroundColor = 0x00001cb0;
        public static final int CookieBar_cookieMessageColor = 0x00001cb1;
        public static final int CookieBar_cookieTitleColor = 0x00001cb2;
        /**
         * The Layout_ fields sort ahead of keylines because the uppercase L sorts before the
         * lowercase k. By value they come later: these seven take 0x1cb5 to 0x1cbb, while the two
         * CoordinatorLayout_ fields below take 0x1cb3 and 0x1cb4.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00001cb5;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00001cb6;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00001cb7;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00001cb8;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00001cb9;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00001cba;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00001cbb;
        public static final int CoordinatorLayout_keylines = 0x00001cb3;
        public static final int CoordinatorLayout_statusBarBackground = 0x00001cb4;
        public static final int CountDownButton_cdbt_countDown = 0x00001cbc;
        public static final int CountDownButton_cdbt_countDownFormat = 0x00001cbd;
        public static final int CountDownButton_cdbt_countDownInterval = 0x00001cbe;
        public static final int CountDownButton_cdbt_enableCountDown = 0x00001cbf;
        public static final int CropImageView_civ_aspectRatioX = 0x00001cc0;
        public static final int CropImageView_civ_aspectRatioY = 0x00001cc1;
        public static final int CropImageView_civ_fixAspectRatio = 0x00001cc2;
        public static final int CropImageView_civ_guidelines = 0x00001cc3;
        public static final int CropImageView_civ_imageResource = 0x00001cc4;
        public static final int CustomAttribute_attributeName = 0x00001cc5;
        public static final int CustomAttribute_customBoolean = 0x00001cc6;
        public static final int CustomAttribute_customColorDrawableValue = 0x00001cc7;
        public static final int CustomAttribute_customColorValue = 0x00001cc8;
        public static final int CustomAttribute_customDimension = 0x00001cc9;
        public static final int CustomAttribute_customFloatValue = 0x00001cca;
        public static final int CustomAttribute_customIntegerValue = 0x00001ccb;
        public static final int CustomAttribute_customPixelDimension = 0x00001ccc;
        public static final int CustomAttribute_customReference = 0x00001ccd;
        public static final int CustomAttribute_customStringValue = 0x00001cce;
        public static final int CustomAttribute_methodName = 0x00001ccf;
        /**
         * The android_ prefixed fields here are not numbered in name order. dialogTitle is 0x1cd0,
         * dialogMessage 0x1cd1, dialogIcon 0x1cd2, positiveButtonText 0x1cd3, negativeButtonText
         * 0x1cd4 and dialogLayout 0x1cd5.
         */
        public static final int DialogPreference_android_dialogIcon = 0x00001cd2;
        public static final int DialogPreference_android_dialogLayout = 0x00001cd5;
        public static final int DialogPreference_android_dialogMessage = 0x00001cd1;
        public static final int DialogPreference_android_dialogTitle = 0x00001cd0;
        public static final int DialogPreference_android_negativeButtonText = 0x00001cd4;
        public static final int DialogPreference_android_positiveButtonText = 0x00001cd3;
        /**
         * These unprefixed fields are separate constants from the android_ fields with the same
         * suffix. For example, dialogIcon is 0x1cd6 while android_dialogIcon is 0x1cd2, so using
         * one in place of the other gives a different number. The unprefixed run does follow name
         * order, from 0x1cd6 to 0x1cdb.
         */
        public static final int DialogPreference_dialogIcon = 0x00001cd6;
        public static final int DialogPreference_dialogLayout = 0x00001cd7;
        public static final int DialogPreference_dialogMessage = 0x00001cd8;
        public static final int DialogPreference_dialogTitle = 0x00001cd9;
        public static final int DialogPreference_negativeButtonText = 0x00001cda;
        public static final int DialogPreference_positiveButtonText = 0x00001cdb;
        public static final int DrawerArrowToggle_arrowHeadLength = 0x00001cdc;
        public static final int DrawerArrowToggle_arrowShaftLength = 0x00001cdd;
        public static final int DrawerArrowToggle_barLength = 0x00001cde;
        public static final int DrawerArrowToggle_color = 0x00001cdf;
        public static final int DrawerArrowToggle_drawableSize = 0x00001ce0;
        public static final int DrawerArrowToggle_gapBetweenBars = 0x00001ce1;
        public static final int DrawerArrowToggle_spinBars = 0x00001ce2;
        public static final int DrawerArrowToggle_thickness = 0x00001ce3;
        public static final int DropDownMenu_ddm_contentLayoutId = 0x00001ce4;
        public static final int DropDownMenu_ddm_dividerColor = 0x00001ce5;
        public static final int DropDownMenu_ddm_dividerMargin = 0x00001ce6;
        public static final int DropDownMenu_ddm_dividerWidth = 0x00001ce7;
        public static final int DropDownMenu_ddm_maskColor = 0x00001ce8;
        public static final int DropDownMenu_ddm_menuBackgroundColor = 0x00001ce9;
        public static final int DropDownMenu_ddm_menuHeightPercent = 0x00001cea;
        public static final int DropDownMenu_ddm_menuSelectedIcon = 0x00001ceb;
        public static final int DropDownMenu_ddm_menuTextPaddingHorizontal = 0x00001cec;
        public static final int DropDownMenu_ddm_menuTextPaddingVertical = 0x00001ced;
        public static final int DropDownMenu_ddm_menuTextSelectedColor = 0x00001cee;
        public static final int DropDownMenu_ddm_menuTextSize = 0x00001cef;
        public static final int DropDownMenu_ddm_menuTextUnselectedColor = 0x00001cf0;
        public static final int DropDownMenu_ddm_menuUnselectedIcon = 0x00001cf1;
        public static final int DropDownMenu_ddm_underlineColor = 0x00001cf2;
        public static final int DropDownMenu_ddm_underlineHeight = 0x00001cf3;
        public static final int EasyIndicator_indicator_background = 0x00001cf4;
        public static final int EasyIndicator_indicator_bottom_line_color = 0x00001cf5;
        public static final int EasyIndicator_indicator_bottom_line_height = 0x00001cf6;
        public static final int EasyIndicator_indicator_height = 0x00001cf7;
        public static final int EasyIndicator_indicator_line_color = 0x00001cf8;
        public static final int EasyIndicator_indicator_line_height = 0x00001cf9;
        public static final int EasyIndicator_indicator_line_res = 0x00001cfa;
        public static final int EasyIndicator_indicator_line_show = 0x00001cfb;
        public static final int EasyIndicator_indicator_line_width = 0x00001cfc;
        public static final int EasyIndicator_indicator_normal_color = 0x00001cfd;
        public static final int EasyIndicator_indicator_select_textSize = 0x00001cfe;
        public static final int EasyIndicator_indicator_selected_color = 0x00001cff;
        public static final int EasyIndicator_indicator_textSize = 0x00001d00;
        public static final int EasyIndicator_indicator_vertical_line_color = 0x00001d01;
        public static final int EasyIndicator_indicator_vertical_line_h = 0x00001d02;
        public static final int EasyIndicator_indicator_vertical_line_w = 0x00001d03;
        public static final int EasyIndicator_indicator_width = 0x00001d04;
        public static final int EditSpinner_es_arrowImage = 0x00001d05;
        public static final int EditSpinner_es_arrowMargin = 0x00001d06;
        public static final int EditSpinner_es_background = 0x00001d07;
        public static final int EditSpinner_es_dropdown_bg = 0x00001d08;
        public static final int EditSpinner_es_enable = 0x00001d09;
        public static final int EditSpinner_es_entries = 0x00001d0a;
        public static final int EditSpinner_es_height = 0x00001d0b;
        public static final int EditSpinner_es_hint = 0x00001d0c;
        public static final int EditSpinner_es_isFilterKey = 0x00001d0d;
        public static final int EditSpinner_es_isShowFilterData = 0x00001d0e;
        public static final int EditSpinner_es_maxEms = 0x00001d0f;
        public static final int EditSpinner_es_maxLength = 0x00001d10;
        public static final int EditSpinner_es_maxLine = 0x00001d11;
        public static final int EditSpinner_es_popAnimStyle = 0x00001d12;
        public static final int EditSpinner_es_textColor = 0x00001d13;
        public static final int EditSpinner_es_textSize = 0x00001d14;
        public static final int EditTextPreference_useSimpleSummaryProvider = 0x00001d15;
        public static final int ExpandableLayout_android_orientation = 0x00001d16;
        public static final int ExpandableLayout_el_duration = 0x00001d17;
        public static final int ExpandableLayout_el_expanded = 0x00001d18;
        public static final int ExpandableLayout_el_parallax = 0x00001d19;
        public static final int ExpandableTextView_etv_animAlphaStart = 0x00001d1a;
        public static final int ExpandableTextView_etv_animDuration = 0x00001d1b;
        public static final int ExpandableTextView_etv_collapseDrawable = 0x00001d1c;
        public static final int ExpandableTextView_etv_expandDrawable = 0x00001d1d;
        public static final int ExpandableTextView_etv_maxCollapsedLines = 0x00001d1e;
        /**
         * Both Behavior_Layout_ fields sort first by name but carry the highest values of this
         * group, 0x1d25 and 0x1d26. The six fields after them take 0x1d1f to 0x1d24.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00001d25;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 0x00001d26;
        public static final int ExtendedFloatingActionButton_collapsedSize = 0x00001d1f;
        /**
         * This elevation field is 0x1d20, a different value from FloatingActionButton_elevation at
         * 0x1d2b. A field is found by its whole name, never by its suffix alone.
         */
        public static final int ExtendedFloatingActionButton_elevation = 0x00001d20;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 0x00001d21;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 0x00001d22;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 0x00001d23;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 0x00001d24;
        /**
         * As in the group above, the Behavior_Layout_ field sorts first but holds the group's last
         * value, 0x1d38. The remaining FloatingActionButton_ fields run from 0x1d27 to 0x1d37.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00001d38;
        public static final int FloatingActionButton_android_enabled = 0x00001d27;
        public static final int FloatingActionButton_backgroundTint = 0x00001d28;
        public static final int FloatingActionButton_backgroundTintMode = 0x00001d29;
        public static final int FloatingActionButton_borderWidth = 0x00001d2a;
        public static final int FloatingActionButton_elevation = 0x00001d2b;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 0x00001d2c;
        public static final int FloatingActionButton_fabCustomSize = 0x00001d2d;
        public static final int FloatingActionButton_fabSize = 0x00001d2e;
        public static final int FloatingActionButton_hideMotionSpec = 0x00001d2f;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x00001d30;
        public static final int FloatingActionButton_maxImageSize = 0x00001d31;
        public static final int FloatingActionButton_pressedTranslationZ = 0x00001d32;
        public static final int FloatingActionButton_rippleColor = 0x00001d33;
        public static final int FloatingActionButton_shapeAppearance = 0x00001d34;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 0x00001d35;
        public static final int FloatingActionButton_showMotionSpec = 0x00001d36;
        public static final int FloatingActionButton_useCompatPadding = 0x00001d37;
        public static final int FlowLayout_itemSpacing = 0x00001d39;
        public static final int FlowLayout_lineSpacing = 0x00001d3a;
        public static final int FlowTagLayout_ftl_check_mode = 0x00001d3b;
        public static final int FlowTagLayout_ftl_entries = 0x00001d3c;
        public static final int FlowTagLayout_ftl_selecteds = 0x00001d3d;
        public static final int FlowTagLayout_ftl_single_cancelable = 0x00001d3e;
        /**
         * FontFamilyFont_ sorts before FontFamily_ because F comes before the underscore. By value
         * the order is reversed: FontFamily_ holds 0x1d3f to 0x1d45 and FontFamilyFont_ holds
         * 0x1d46 to 0x1d4f.
         */
        public static final int FontFamilyFont_android_font = 0x00001d46;
        public static final int FontFamilyFont_android_fontStyle = 0x00001d48;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00001d4a;
        public static final int FontFamilyFont_android_fontWeight = 0x00001d47;
        public static final int FontFamilyFont_android_ttcIndex = 0x00001d49;
        public static final int FontFamilyFont_font = 0x00001d4b;
        public static final int FontFamilyFont_fontStyle = 0x00001d4c;
        public static final int FontFamilyFont_fontVariationSettings = 0x00001d4d;
        public static final int FontFamilyFont_fontWeight = 0x00001d4e;
        public static final int FontFamilyFont_ttcIndex = 0x00001d4f;
        public static final int FontFamily_fontProviderAuthority = 0x00001d3f;
        public static final int FontFamily_fontProviderCerts = 0x00001d40;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00001d41;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00001d42;
        public static final int FontFamily_fontProviderPackage = 0x00001d43;
        public static final int FontFamily_fontProviderQuery = 0x00001d44;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00001d45;
        public static final int ForegroundLinearLayout_android_foreground = 0x00001d50;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00001d51;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x00001d52;
        /**
         * FragmentContainerView_ sorts before Fragment_ for the same reason, C before the
         * underscore, yet holds the higher values 0x1d56 and 0x1d57. Fragment_ holds 0x1d53 to
         * 0x1d55, with android_name at 0x1d53 below android_id at 0x1d54.
         */
        public static final int FragmentContainerView_android_name = 0x00001d56;
        public static final int FragmentContainerView_android_tag = 0x00001d57;
        public static final int Fragment_android_id = 0x00001d54;
        public static final int Fragment_android_name = 0x00001d53;
        public static final int Fragment_android_tag = 0x00001d55;
        /**
         * GradientColorItem_ appears first but its two values, 0x1d64 and 0x1d65, come after all
         * twelve GradientColor_ values, 0x1d58 to 0x1d63.
         */
        public static final int GradientColorItem_android_color = 0x00001d64;
        public static final int GradientColorItem_android_offset = 0x00001d65;
        /**
         * The GradientColor_ values are scattered against name order. startColor is the lowest at
         * 0x1d58 and endY the highest at 0x1d63, while centerColor sits at 0x1d5f.
         */
        public static final int GradientColor_android_centerColor = 0x00001d5f;
        public static final int GradientColor_android_centerX = 0x00001d5b;
        public static final int GradientColor_android_centerY = 0x00001d5c;
        public static final int GradientColor_android_endColor = 0x00001d59;
        public static final int GradientColor_android_endX = 0x00001d62;
        public static final int GradientColor_android_endY = 0x00001d63;
        public static final int GradientColor_android_gradientRadius = 0x00001d5d;
        public static final int GradientColor_android_startColor = 0x00001d58;
        public static final int GradientColor_android_startX = 0x00001d60;
        public static final int GradientColor_android_startY = 0x00001d61;
        public static final int GradientColor_android_tileMode = 0x00001d5e;
        public static final int GradientColor_android_type = 0x00001d5a;
        public static final int HorizontalProgressView_hpv_animate_type = 0x00001d66;
        public static final int HorizontalProgressView_hpv_corner_radius = 0x00001d67;
        public static final int HorizontalProgressView_hpv_end_color = 0x00001d68;
        public static final int HorizontalProgressView_hpv_end_progress = 0x00001d69;
        public static final int HorizontalProgressView_hpv_isTracked = 0x00001d6a;
        public static final int HorizontalProgressView_hpv_progress_duration = 0x00001d6b;
        public static final int HorizontalProgressView_hpv_progress_textColor = 0x00001d6c;
        public static final int HorizontalProgressView_hpv_progress_textSize = 0x00001d6d;
        public static final int HorizontalProgressView_hpv_progress_textVisibility = 0x00001d6e;
        public static final int HorizontalProgressView_hpv_start_color = 0x00001d6f;
        public static final int HorizontalProgressView_hpv_start_progress = 0x00001d70;
        public static final int HorizontalProgressView_hpv_text_movedEnable = 0x00001d71;
        public static final int HorizontalProgressView_hpv_text_padding_bottom = 0x00001d72;
        public static final int HorizontalProgressView_hpv_track_color = 0x00001d73;
        public static final int HorizontalProgressView_hpv_track_width = 0x00001d74;
        public static final int IconImageView_iiv_icon_res = 0x00001d75;
        public static final int IconImageView_iiv_icon_scale = 0x00001d76;
        public static final int IconImageView_iiv_is_show = 0x00001d77;
        public static final int ImageFilterView_altSrc = 0x00001d78;
        public static final int ImageFilterView_blendSrc = 0x00001d79;
        public static final int ImageFilterView_brightness = 0x00001d7a;
        public static final int ImageFilterView_contrast = 0x00001d7b;
        public static final int ImageFilterView_crossfade = 0x00001d7c;
        public static final int ImageFilterView_imagePanX = 0x00001d7d;
        public static final int ImageFilterView_imagePanY = 0x00001d7e;
        public static final int ImageFilterView_imageRotate = 0x00001d7f;
        public static final int ImageFilterView_imageZoom = 0x00001d80;
        public static final int ImageFilterView_overlay = 0x00001d81;
        public static final int ImageFilterView_round = 0x00001d82;
        public static final int ImageFilterView_roundPercent = 0x00001d83;
        public static final int ImageFilterView_saturation = 0x00001d84;
        public static final int ImageFilterView_warmth = 0x00001d85;
        public static final int Insets_paddingBottomSystemWindowInsets = 0x00001d86;
        public static final int Insets_paddingLeftSystemWindowInsets = 0x00001d87;
        public static final int Insets_paddingRightSystemWindowInsets = 0x00001d88;
        public static final int Insets_paddingTopSystemWindowInsets = 0x00001d89;
        /**
         * The KeyAttribute_android_ fields are numbered in their own order. alpha is 0x1d8a,
         * transformPivotX and transformPivotY are 0x1d8b and 0x1d8c, translationX and translationY
         * are 0x1d8d and 0x1d8e, and elevation is last at 0x1d95. The unprefixed fields then
         * continue in name order from 0x1d96 to 0x1d9c.
         */
        public static final int KeyAttribute_android_alpha = 0x00001d8a;
        public static final int KeyAttribute_android_elevation = 0x00001d95;
        public static final int KeyAttribute_android_rotation = 0x00001d91;
        public static final int KeyAttribute_android_rotationX = 0x00001d92;
        public static final int KeyAttribute_android_rotationY = 0x00001d93;
        public static final int KeyAttribute_android_scaleX = 0x00001d8f;
        public static final int KeyAttribute_android_scaleY = 0x00001d90;
        public static final int KeyAttribute_android_transformPivotX = 0x00001d8b;
        public static final int KeyAttribute_android_transformPivotY = 0x00001d8c;
        public static final int KeyAttribute_android_translationX = 0x00001d8d;
        public static final int KeyAttribute_android_translationY = 0x00001d8e;
        public static final int KeyAttribute_android_translationZ = 0x00001d94;
        public static final int KeyAttribute_curveFit = 0x00001d96;
        public static final int KeyAttribute_framePosition = 0x00001d97;
        /**
         * Shared suffixes get distinct values in each group. motionProgress is 0x1b47 under
         * Constraint_, 0x1d98 under KeyAttribute_ and 0x1da9 under KeyCycle_.
         */
        public static final int KeyAttribute_motionProgress = 0x00001d98;
        public static final int KeyAttribute_motionTarget = 0x00001d99;
        public static final int KeyAttribute_transformPivotTarget = 0x00001d9a;
        public static final int KeyAttribute_transitionEasing = 0x00001d9b;
        public static final int KeyAttribute_transitionPathRotate = 0x00001d9c;
        /**
         * KeyCycle_ follows the same pattern: the android_ fields from 0x1d9d to 0x1da6 are out of
         * name order, and the unprefixed fields run in name order from 0x1da7 to 0x1db1.
         */
        public static final int KeyCycle_android_alpha = 0x00001d9d;
        public static final int KeyCycle_android_elevation = 0x00001da6;
        public static final int KeyCycle_android_rotation = 0x00001da2;
        public static final int KeyCycle_android_rotationX = 0x00001da3;
        public static final int KeyCycle_android_rotationY = 0x00001da4;
        public static final int KeyCycle_android_scaleX = 0x00001da0;
        public static final int KeyCycle_android_scaleY = 0x00001da1;
        public static final int KeyCycle_android_translationX = 0x00001d9e;
        public static final int KeyCycle_android_translationY = 0x00001d9f;
        public static final int KeyCycle_android_translationZ = 0x00001da5;
        public static final int KeyCycle_curveFit = 0x00001da7;
        public static final int KeyCycle_framePosition = 0x00001da8;
        public static final int KeyCycle_motionProgress = 0x00001da9;
        public static final int KeyCycle_motionTarget = 0x00001daa;
        public static final int KeyCycle_transitionEasing = 0x00001dab;
        public static final int KeyCycle_transitionPathRotate = 0x00001dac;
        public static final int KeyCycle_waveOffset = 0x00001dad;
        public static final int KeyCycle_wavePeriod = 0x00001dae;
        public static final int KeyCycle_wavePhase = 0x00001daf;
        public static final int KeyCycle_waveShape = 0x00001db0;
        public static final int KeyCycle_waveVariesBy = 0x00001db1;
        /**
         * KeyPosition_ has no android_ fields, and its values run in plain name order from 0x1db2
         * to 0x1dbd.
         */
        public static final int KeyPosition_curveFit = 0x00001db2;
        public static final int KeyPosition_drawPath = 0x00001db3;
        public static final int KeyPosition_framePosition = 0x00001db4;
        public static final int KeyPosition_keyPositionType = 0x00001db5;
        public static final int KeyPosition_motionTarget = 0x00001db6;
        public static final int KeyPosition_pathMotionArc = 0x00001db7;
        public static final int KeyPosition_percentHeight = 0x00001db8;
        public static final int KeyPosition_percentWidth = 0x00001db9;
        public static final int KeyPosition_percentX = 0x00001dba;
        public static final int KeyPosition_percentY = 0x00001dbb;
        public static final int KeyPosition_sizePercent = 0x00001dbc;
        public static final int KeyPosition_transitionEasing = 0x00001dbd;
        /**
         * The KeyTimeCycle_ values shown are 0x1dbe, 0x1dc7, 0x1dc3 and 0x1dc4, so here too line
         * order says nothing about value order.
         */
        public static final int KeyTimeCycle_android_alpha = 0x00001dbe;
        public static final int KeyTimeCycle_android_elevation = 0x00001dc7;
        public static final int KeyTimeCycle_android_rotation = 0x00001dc3;
        public static final int KeyTimeCycle_android_rotationX = 0x00001dc4;
    }

}
