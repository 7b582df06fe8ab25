/*
 * Groups named int constants into four nested holder classes: styleable, style, dimen and
 * drawable. Each is a flat run of public static final int fields with no methods, no state and no
 * required call order. Code picks a value only by its qualified name, for example R2.drawable.logo
 * yields 3700 and R2.style.AppTheme yields 5412. Every initializer is a literal, so each field is
 * a compile-time constant that javac copies into any class reading it, and a changed value reaches
 * those readers only after they are recompiled. The value ranges of the four classes do not
 * overlap: dimen 2747 to 2802, drawable 3524 to 3863, style 5400 to 6258, styleable 6920 to 9076.
 */
package com.renrolio.aidiwms;

/**
 * Final outer holder with no fields or methods of its own; it only namespaces the four nested
 * classes, so each constant is reached as R2 dot kind dot name. The nested classes are static, so
 * reading a constant needs no R2 instance. Because the outer class is final, no subclass can add
 * fields that hide these names.
 */
public final class R2 {

    /**
     * Largest holder here, running from 6920 at its first field to 9076 at its last, written
     * partly in hex and partly in decimal; both notations denote plain ints, so 0x2086 is simply
     * 8326, one above the decimal 8325 of SearchView_voiceIcon. Every field is an int, so the
     * compiler will not object if a constant from this class is passed where a style, dimen or
     * drawable constant was meant. Several groups list fields in an order that differs from their
     * values, so a value must always be read from its own field, never inferred from a neighbour.
     */
    public static final class styleable {
        /**
         * The Constraint_ run covers 75 fields, hex 0x1b08 to 0x1b52, decimal 6920 to 6994, each
         * line one above the line before. Inside this run, value minus 6920 gives a field's
         * position, for example Constraint_flow_wrapMode at 0x1b0d is 6925, five places in. That
         * arithmetic holds only inside this run, since the next prefix starts at 7343.
         */
        public static final int Constraint_flow_maxElementsWrap = 0x00001b08;
        public static final int Constraint_flow_verticalAlign = 0x00001b09;
        public static final int Constraint_flow_verticalBias = 0x00001b0a;
        public static final int Constraint_flow_verticalGap = 0x00001b0b;
        public static final int Constraint_flow_verticalStyle = 0x00001b0c;
        public static final int Constraint_flow_wrapMode = 0x00001b0d;
        /**
         * The Constraint_layout_ subset starts here at 0x1b0e, decimal 6926, and ends at
         * Constraint_layout_wrapBehaviorInParent, 0x1b46 or 6982, which makes 57 fields in
         * unbroken sequence.
         */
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
        /**
         * The remaining twelve Constraint_ fields, motionProgress through visibilityMode, run from
         * 0x1b47 to 0x1b52, decimal 6983 to 6994, still one apart in listed order.
         */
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
         * Four CookieBar_ fields, 0x1caf to 0x1cb2, decimal 7343 to 7346, one apart. The jump from
         * 6994 to 7343 shows that values are not one counter running over the shown names, so a
         * value cannot be worked out from the last field of the previous prefix.
         */
        public static final int CookieBar_cookieActionColor = 0x00001caf;
        public static final int CookieBar_cookieBackgroundColor = 0x00001cb0;
        public static final int CookieBar_cookieMessageColor = 0x00001cb1;
        public static final int CookieBar_cookieTitleColor = 0x00001cb2;
        /**
         * The seven CoordinatorLayout_Layout_ fields come first in the text but carry the higher
         * values, 0x1cb5 to 0x1cbb, decimal 7349 to 7355, while keylines and statusBarBackground
         * below hold 7347 and 7348. The text order matches character order, where uppercase L
         * sorts before lowercase k, but the values do not follow it.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00001cb5;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00001cb6;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00001cb7;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00001cb8;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00001cb9;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00001cba;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00001cbb;
        /**
         * keylines is 0x1cb3, decimal 7347, one above CookieBar_cookieTitleColor at 7346, and
         * statusBarBackground is 0x1cb4, 7348, one below
         * CoordinatorLayout_Layout_android_layout_gravity above.
         */
        public static final int CoordinatorLayout_keylines = 0x00001cb3;
        public static final int CoordinatorLayout_statusBarBackground = 0x00001cb4;
        /**
         * CountDownButton_cdbt_ fields span 0x1cbc to 0x1cbf, decimal 7356 to 7359, following
         * directly after CoordinatorLayout_Layout_layout_keyline at 7355.
         */
        public static final int CountDownButton_cdbt_countDown = 0x00001cbc;
        public static final int CountDownButton_cdbt_countDownFormat = 0x00001cbd;
        public static final int CountDownButton_cdbt_countDownInterval = 0x00001cbe;
        public static final int CountDownButton_cdbt_enableCountDown = 0x00001cbf;
        /**
         * Five CropImageView_civ_ fields, 0x1cc0 to 0x1cc4, decimal 7360 to 7364. As compile-time
         * constants with distinct values, any of them can serve together as case labels in one
         * switch without a duplicate-label error.
         */
        public static final int CropImageView_civ_aspectRatioX = 0x00001cc0;
        public static final int CropImageView_civ_aspectRatioY = 0x00001cc1;
        public static final int CropImageView_civ_fixAspectRatio = 0x00001cc2;
        public static final int CropImageView_civ_guidelines = 0x00001cc3;
        public static final int CropImageView_civ_imageResource = 0x00001cc4;
        /**
         * Eleven CustomAttribute_ fields, 0x1cc5 to 0x1ccf, decimal 7365 to 7375; attributeName is
         * the lowest and methodName the highest, and here value order matches alphabetical order.
         */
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
         * The six DialogPreference_android_ fields are listed alphabetically but their values are
         * shuffled: dialogTitle is 0x1cd0 or 7376, dialogMessage 7377, dialogIcon 7378,
         * positiveButtonText 7379, negativeButtonText 7380 and dialogLayout 0x1cd5 or 7381. A
         * range test from the first listed field to the last listed field would therefore cover
         * the wrong set.
         */
        public static final int DialogPreference_android_dialogIcon = 0x00001cd2;
        public static final int DialogPreference_android_dialogLayout = 0x00001cd5;
        public static final int DialogPreference_android_dialogMessage = 0x00001cd1;
        public static final int DialogPreference_android_dialogTitle = 0x00001cd0;
        public static final int DialogPreference_android_negativeButtonText = 0x00001cd4;
        public static final int DialogPreference_android_positiveButtonText = 0x00001cd3;
        /**
         * The six bare DialogPreference_ fields run in listed order from 0x1cd6 to 0x1cdb, decimal
         * 7382 to 7387. The distance from a bare name to its android_ twin varies: dialogIcon is
         * 7382 against 7378, but dialogLayout is 7383 against 7381, so one value cannot be
         * computed from the other.
         */
        public static final int DialogPreference_dialogIcon = 0x00001cd6;
        public static final int DialogPreference_dialogLayout = 0x00001cd7;
        public static final int DialogPreference_dialogMessage = 0x00001cd8;
        public static final int DialogPreference_dialogTitle = 0x00001cd9;
        public static final int DialogPreference_negativeButtonText = 0x00001cda;
        public static final int DialogPreference_positiveButtonText = 0x00001cdb;
        /**
         * Eight DrawerArrowToggle_ fields, 0x1cdc to 0x1ce3, decimal 7388 to 7395, one apart in
         * listed order from arrowHeadLength to thickness.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 0x00001cdc;
        public static final int DrawerArrowToggle_arrowShaftLength = 0x00001cdd;
        public static final int DrawerArrowToggle_barLength = 0x00001cde;
        public static final int DrawerArrowToggle_color = 0x00001cdf;
        public static final int DrawerArrowToggle_drawableSize = 0x00001ce0;
        public static final int DrawerArrowToggle_gapBetweenBars = 0x00001ce1;
        public static final int DrawerArrowToggle_spinBars = 0x00001ce2;
        public static final int DrawerArrowToggle_thickness = 0x00001ce3;
        /**
         * Sixteen DropDownMenu_ddm_ fields, 0x1ce4 to 0x1cf3, decimal 7396 to 7411, consecutive in
         * listed order. The hex step from 0x1cef to 0x1cf0, between menuTextSize and
         * menuTextUnselectedColor, is just 7407 to 7408.
         */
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
        /**
         * Seventeen EasyIndicator_indicator_ fields, 0x1cf4 or 7412 to 0x1d04 or 7428. The step
         * from 0x1cff to 0x1d00, between selected_color and textSize, carries into the third hex
         * digit but is still only 7423 to 7424.
         */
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
        /**
         * Sixteen EditSpinner_es_ fields, 0x1d05 to 0x1d14, decimal 7429 to 7444, consecutive in
         * listed order from arrowImage to textSize.
         */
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
        /**
         * The single EditTextPreference_ field is 0x1d15, decimal 7445, one above
         * EditSpinner_es_textSize.
         */
        public static final int EditTextPreference_useSimpleSummaryProvider = 0x00001d15;
        /**
         * ExpandableLayout_ holds 7446 to 7449, hex 0x1d16 to 0x1d19. Its android_orientation
         * field is first both in the text and by value, unlike the shuffled android_ fields of
         * DialogPreference_.
         */
        public static final int ExpandableLayout_android_orientation = 0x00001d16;
        public static final int ExpandableLayout_el_duration = 0x00001d17;
        public static final int ExpandableLayout_el_expanded = 0x00001d18;
        public static final int ExpandableLayout_el_parallax = 0x00001d19;
        /**
         * Five ExpandableTextView_etv_ fields, 0x1d1a to 0x1d1e, decimal 7450 to 7454, one apart
         * in listed order.
         */
        public static final int ExpandableTextView_etv_animAlphaStart = 0x00001d1a;
        public static final int ExpandableTextView_etv_animDuration = 0x00001d1b;
        public static final int ExpandableTextView_etv_collapseDrawable = 0x00001d1c;
        public static final int ExpandableTextView_etv_expandDrawable = 0x00001d1d;
        public static final int ExpandableTextView_etv_maxCollapsedLines = 0x00001d1e;
        /**
         * The two ExtendedFloatingActionButton_Behavior_Layout_ fields are written first but are
         * the top of this prefix, 0x1d25 and 0x1d26, decimal 7461 and 7462. The six plain fields
         * below run 0x1d1f to 0x1d24, decimal 7455 to 7460. Uppercase B sorting before lowercase c
         * explains the text order, not the numbers.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00001d25;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 0x00001d26;
        /**
         * collapsedSize starts the plain run at 7455. ExtendedFloatingActionButton_elevation here
         * is 7456 while FloatingActionButton_elevation below is 7467, so the same attribute name
         * under two prefixes gives two different ints.
         */
        public static final int ExtendedFloatingActionButton_collapsedSize = 0x00001d1f;
        public static final int ExtendedFloatingActionButton_elevation = 0x00001d20;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 0x00001d21;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 0x00001d22;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 0x00001d23;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 0x00001d24;
        /**
         * FloatingActionButton_Behavior_Layout_behavior_autoHide is 0x1d38, decimal 7480, the
         * highest FloatingActionButton_ value even though it is listed first. The other seventeen
         * fields run 0x1d27 to 0x1d37, decimal 7463 to 7479.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00001d38;
        /**
         * android_enabled at 0x1d27, 7463, leads the plain run and follows directly after
         * ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink at 7462.
         */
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
        /**
         * FlowLayout_itemSpacing and lineSpacing are 0x1d39 and 0x1d3a, decimal 7481 and 7482,
         * directly after the Behavior field at 7480.
         */
        public static final int FlowLayout_itemSpacing = 0x00001d39;
        public static final int FlowLayout_lineSpacing = 0x00001d3a;
        /**
         * Four FlowTagLayout_ftl_ fields, 0x1d3b to 0x1d3e, decimal 7483 to 7486, in listed order.
         */
        public static final int FlowTagLayout_ftl_check_mode = 0x00001d3b;
        public static final int FlowTagLayout_ftl_entries = 0x00001d3c;
        public static final int FlowTagLayout_ftl_selecteds = 0x00001d3d;
        public static final int FlowTagLayout_ftl_single_cancelable = 0x00001d3e;
        /**
         * FontFamilyFont_ is listed before FontFamily_ because uppercase F sorts before the
         * underscore, yet it holds the higher values, 0x1d46 to 0x1d4f, decimal 7494 to 7503. Its
         * five android_ fields are shuffled: font 7494, fontWeight 7495, fontStyle 7496, ttcIndex
         * 7497, fontVariationSettings 7498. The five bare names after them run in listed order,
         * 7499 to 7503.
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
        /**
         * Seven FontFamily_fontProvider fields, 0x1d3f to 0x1d45, decimal 7487 to 7493, in listed
         * order, ending one below FontFamilyFont_android_font at 7494.
         */
        public static final int FontFamily_fontProviderAuthority = 0x00001d3f;
        public static final int FontFamily_fontProviderCerts = 0x00001d40;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00001d41;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00001d42;
        public static final int FontFamily_fontProviderPackage = 0x00001d43;
        public static final int FontFamily_fontProviderQuery = 0x00001d44;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00001d45;
        /**
         * Three ForegroundLinearLayout_ fields, 0x1d50 to 0x1d52, decimal 7504 to 7506, directly
         * after FontFamilyFont_ttcIndex at 7503.
         */
        public static final int ForegroundLinearLayout_android_foreground = 0x00001d50;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00001d51;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x00001d52;
        /**
         * FragmentContainerView_ holds 0x1d56 and 0x1d57, decimal 7510 and 7511, and is listed
         * above Fragment_, whose three fields are lower: name 7507, id 7508, tag 7509.
         * Fragment_android_name and FragmentContainerView_android_name are therefore different
         * ints although the attribute part of the name matches.
         */
        public static final int FragmentContainerView_android_name = 0x00001d56;
        public static final int FragmentContainerView_android_tag = 0x00001d57;
        /**
         * Fragment_android_id is listed first but name is the lowest at 0x1d53, then id at 0x1d54
         * and tag at 0x1d55.
         */
        public static final int Fragment_android_id = 0x00001d54;
        public static final int Fragment_android_name = 0x00001d53;
        public static final int Fragment_android_tag = 0x00001d55;
        public static final int GradientColorItem_android_color = 0x00001d64;
        public static final int GradientColorItem_android_offset = 0x00001d65;
        /**
         * The twelve GradientColor_android_ fields cover 0x1d58 to 0x1d63, decimal 7512 to 7523,
         * in an order unrelated to the listing: startColor 7512, endColor 7513, type 7514, centerX
         * 7515, centerY 7516, gradientRadius 7517, tileMode 7518, centerColor 7519, startX 7520,
         * startY 7521, endX 7522, endY 7523.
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
        /**
         * Fifteen HorizontalProgressView_hpv_ fields, 0x1d66 to 0x1d74, decimal 7526 to 7540, in
         * listed order. Paired names are not stored side by side: end_color is 7528 while
         * start_color is 7535.
         */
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
        /**
         * Three IconImageView_iiv_ fields, 0x1d75 to 0x1d77, decimal 7541 to 7543.
         */
        public static final int IconImageView_iiv_icon_res = 0x00001d75;
        public static final int IconImageView_iiv_icon_scale = 0x00001d76;
        public static final int IconImageView_iiv_is_show = 0x00001d77;
        /**
         * Fourteen ImageFilterView_ fields, 0x1d78 to 0x1d85, decimal 7544 to 7557, one apart in
         * listed order from altSrc to warmth.
         */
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
        /**
         * Four Insets_ fields, 0x1d86 to 0x1d89, decimal 7558 to 7561, ordered bottom, left,
         * right, top by name and by value alike.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 0x00001d86;
        public static final int Insets_paddingLeftSystemWindowInsets = 0x00001d87;
        public static final int Insets_paddingRightSystemWindowInsets = 0x00001d88;
        public static final int Insets_paddingTopSystemWindowInsets = 0x00001d89;
        /**
         * The twelve KeyAttribute_android_ fields span 0x1d8a to 0x1d95, decimal 7562 to 7573, out
         * of listed order: alpha 7562, transformPivotX 7563, transformPivotY 7564, translationX
         * 7565, translationY 7566, scaleX 7567, scaleY 7568, rotation 7569, rotationX 7570,
         * rotationY 7571, translationZ 7572, elevation 7573.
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
        /**
         * The seven bare KeyAttribute_ fields, curveFit to transitionPathRotate, run in listed
         * order from 0x1d96 to 0x1d9c, decimal 7574 to 7580, above every android_ field of this
         * prefix.
         */
        public static final int KeyAttribute_curveFit = 0x00001d96;
        public static final int KeyAttribute_framePosition = 0x00001d97;
        public static final int KeyAttribute_motionProgress = 0x00001d98;
        public static final int KeyAttribute_motionTarget = 0x00001d99;
        public static final int KeyAttribute_transformPivotTarget = 0x00001d9a;
        public static final int KeyAttribute_transitionEasing = 0x00001d9b;
        public static final int KeyAttribute_transitionPathRotate = 0x00001d9c;
        /**
         * KeyCycle_android_ repeats KeyAttribute_ names with its own values, 0x1d9d to 0x1da6,
         * decimal 7581 to 7590: alpha 7581, translationX 7582, translationY 7583, scaleX 7584,
         * scaleY 7585, rotation 7586, rotationX 7587, rotationY 7588, translationZ 7589, elevation
         * 7590. It has no transformPivot fields, so the offset from each KeyAttribute_ twin
         * differs, 19 for alpha but 17 for translationX.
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
        /**
         * Eleven bare KeyCycle_ fields, curveFit at 0x1da7 or 7591 to waveVariesBy at 0x1db1 or
         * 7601, in listed order; the five wave fields are the last five, 7597 to 7601.
         */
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
         * Twelve KeyPosition_ fields, 0x1db2 to 0x1dbd, decimal 7602 to 7613. KeyPosition_curveFit
         * at 7602 is distinct from KeyAttribute_curveFit at 7574 and KeyCycle_curveFit at 7591.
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
         * The KeyTimeCycle_ fields here are alpha 0x1dbe or 7614, elevation 0x1dc7 or 7623,
         * rotation 0x1dc3 or 7619 and rotationX 0x1dc4 or 7620. This follows the KeyCycle_
         * pattern, where elevation also lies nine above alpha.
         */
        public static final int KeyTimeCycle_android_alpha = 0x00001dbe;
        public static final int KeyTimeCycle_android_elevation = 0x00001dc7;
        public static final int KeyTimeCycle_android_rotation = 0x00001dc3;
        public static final int KeyTimeCycle_android_rotationX = 0x00001dc4;
    /**
     * From here to SearchView_voiceIcon values are written in decimal and the indentation changes,
     * but these are still fields of styleable, whose closing brace comes after
     * include_constraintSet. The seven MenuView_ fields are 7963, 7964, 7966, 7968, 7969, 7970 and
     * 7971, so neighbours are not always one apart and a position in the group cannot be turned
     * into a value.
     */
    public static final int MenuView_android_windowAnimationStyle = 7963;
    public static final int MenuView_android_itemTextAppearance = 7964;
    public static final int MenuView_android_verticalDivider = 7966;
    public static final int MenuView_android_itemBackground = 7968;
    public static final int MenuView_android_itemIconDisabledAlpha = 7969;
    public static final int MenuView_preserveIconSpacing = 7970;
    public static final int MenuView_subMenuArrow = 7971;
    /**
     * MiniLoadingView_mlv_loading_view_color and size are 7972 and 7973, one above
     * MenuView_subMenuArrow.
     */
    public static final int MiniLoadingView_mlv_loading_view_color = 7972;
    public static final int MiniLoadingView_mlv_loading_view_size = 7973;
    /**
     * Six MockView_mock_ fields, 7974 to 7979, in listed order.
     */
    public static final int MockView_mock_diagonalsColor = 7974;
    public static final int MockView_mock_label = 7975;
    public static final int MockView_mock_labelBackgroundColor = 7976;
    public static final int MockView_mock_labelColor = 7977;
    public static final int MockView_mock_showDiagonals = 7978;
    public static final int MockView_mock_showLabel = 7979;
    /**
     * Ten Motion_ fields, 7980 to 7989, listed before MotionEffect_ at 7990 to 7997. This decimal
     * stretch does not follow strict character order, which would put MotionEffect_ first because
     * E sorts before the underscore, but values here still rise line by line.
     */
    public static final int Motion_animateCircleAngleTo = 7980;
    public static final int Motion_animateRelativeTo = 7981;
    public static final int Motion_drawPath = 7982;
    public static final int Motion_motionPathRotate = 7983;
    public static final int Motion_motionStagger = 7984;
    public static final int Motion_pathMotionArc = 7985;
    public static final int Motion_quantizeMotionInterpolator = 7986;
    public static final int Motion_quantizeMotionPhase = 7987;
    public static final int Motion_quantizeMotionSteps = 7988;
    public static final int Motion_transitionEasing = 7989;
    /**
     * Eight MotionEffect_motionEffect_ fields, 7990 to 7997, one apart in listed order.
     */
    public static final int MotionEffect_motionEffect_alpha = 7990;
    public static final int MotionEffect_motionEffect_end = 7991;
    public static final int MotionEffect_motionEffect_move = 7992;
    public static final int MotionEffect_motionEffect_start = 7993;
    public static final int MotionEffect_motionEffect_strict = 7994;
    public static final int MotionEffect_motionEffect_translationX = 7995;
    public static final int MotionEffect_motionEffect_translationY = 7996;
    public static final int MotionEffect_motionEffect_viewTransition = 7997;
    /**
     * MotionHelper_onHide is 7998 and onShow is 7999.
     */
    public static final int MotionHelper_onHide = 7998;
    public static final int MotionHelper_onShow = 7999;
    /**
     * Twenty-five MotionLabel_ fields, 8000 to 8024. The nine android_ fields lead at 8000 to 8008
     * in no alphabetical order, textSize first and autoSizeTextType last, and the sixteen bare
     * fields follow at 8009 to 8024.
     */
    public static final int MotionLabel_android_textSize = 8000;
    public static final int MotionLabel_android_typeface = 8001;
    public static final int MotionLabel_android_textStyle = 8002;
    public static final int MotionLabel_android_textColor = 8003;
    public static final int MotionLabel_android_gravity = 8004;
    public static final int MotionLabel_android_text = 8005;
    public static final int MotionLabel_android_shadowRadius = 8006;
    public static final int MotionLabel_android_fontFamily = 8007;
    public static final int MotionLabel_android_autoSizeTextType = 8008;
    public static final int MotionLabel_borderRound = 8009;
    public static final int MotionLabel_borderRoundPercent = 8010;
    public static final int MotionLabel_scaleFromTextSize = 8011;
    public static final int MotionLabel_textBackground = 8012;
    public static final int MotionLabel_textBackgroundPanX = 8013;
    public static final int MotionLabel_textBackgroundPanY = 8014;
    public static final int MotionLabel_textBackgroundRotate = 8015;
    public static final int MotionLabel_textBackgroundZoom = 8016;
    public static final int MotionLabel_textOutlineColor = 8017;
    public static final int MotionLabel_textOutlineThickness = 8018;
    public static final int MotionLabel_textPanX = 8019;
    public static final int MotionLabel_textPanY = 8020;
    public static final int MotionLabel_textureBlurFactor = 8021;
    public static final int MotionLabel_textureEffect = 8022;
    public static final int MotionLabel_textureHeight = 8023;
    public static final int MotionLabel_textureWidth = 8024;
    /**
     * The six MotionLayout_ fields cover 8025 to 8030 but are listed in neither name nor value
     * order: applyMotionScene 8025, currentState 8026, layoutDescription 8027, motionDebug 8028,
     * motionProgress 8029, showPaths 8030. Sorted by value they read alphabetically.
     */
    public static final int MotionLayout_layoutDescription = 8027;
    public static final int MotionLayout_motionProgress = 8029;
    public static final int MotionLayout_currentState = 8026;
    public static final int MotionLayout_applyMotionScene = 8025;
    public static final int MotionLayout_showPaths = 8030;
    public static final int MotionLayout_motionDebug = 8028;
    /**
     * MotionScene_defaultDuration is 8031 and layoutDuringTransition is 8032.
     */
    public static final int MotionScene_defaultDuration = 8031;
    public static final int MotionScene_layoutDuringTransition = 8032;
    /**
     * Three MotionTelltales_telltales_ fields, 8033 to 8035.
     */
    public static final int MotionTelltales_telltales_tailColor = 8033;
    public static final int MotionTelltales_telltales_tailScale = 8034;
    public static final int MotionTelltales_telltales_velocityMode = 8035;
    /**
     * Twelve MultiLineEditText_mlet_ fields, 8036 to 8047, one apart in listed order.
     */
    public static final int MultiLineEditText_mlet_contentBackground = 8036;
    public static final int MultiLineEditText_mlet_contentPadding = 8037;
    public static final int MultiLineEditText_mlet_contentText = 8038;
    public static final int MultiLineEditText_mlet_contentTextColor = 8039;
    public static final int MultiLineEditText_mlet_contentTextSize = 8040;
    public static final int MultiLineEditText_mlet_contentViewHeight = 8041;
    public static final int MultiLineEditText_mlet_hintText = 8042;
    public static final int MultiLineEditText_mlet_hintTextColor = 8043;
    public static final int MultiLineEditText_mlet_ignoreCnOrEn = 8044;
    public static final int MultiLineEditText_mlet_isFixHeight = 8045;
    public static final int MultiLineEditText_mlet_maxCount = 8046;
    public static final int MultiLineEditText_mlet_showSurplusNumber = 8047;
    /**
     * android_entries 8048 and android_entryValues 8049 come before the bare entries 8050 and
     * entryValues 8051, so in this group each bare name is exactly two above its android_ twin.
     */
    public static final int MultiSelectListPreference_android_entries = 8048;
    public static final int MultiSelectListPreference_android_entryValues = 8049;
    public static final int MultiSelectListPreference_entries = 8050;
    public static final int MultiSelectListPreference_entryValues = 8051;
    /**
     * Five MultipleStatusView_msv_ fields, 8052 to 8056; MultiSelectListPreference_ is listed
     * first because uppercase S sorts before lowercase p.
     */
    public static final int MultipleStatusView_msv_contentView = 8052;
    public static final int MultipleStatusView_msv_emptyView = 8053;
    public static final int MultipleStatusView_msv_errorView = 8054;
    public static final int MultipleStatusView_msv_loadingView = 8055;
    public static final int MultipleStatusView_msv_noNetworkView = 8056;
    /**
     * Eleven NavigationBarView_ fields, 8057 to 8067, in listed order from backgroundTint to menu.
     */
    public static final int NavigationBarView_backgroundTint = 8057;
    public static final int NavigationBarView_elevation = 8058;
    public static final int NavigationBarView_itemBackground = 8059;
    public static final int NavigationBarView_itemIconSize = 8060;
    public static final int NavigationBarView_itemIconTint = 8061;
    public static final int NavigationBarView_itemRippleColor = 8062;
    public static final int NavigationBarView_itemTextAppearanceActive = 8063;
    public static final int NavigationBarView_itemTextAppearanceInactive = 8064;
    public static final int NavigationBarView_itemTextColor = 8065;
    public static final int NavigationBarView_labelVisibilityMode = 8066;
    public static final int NavigationBarView_menu = 8067;
    /**
     * NavigationRailView_headerLayout is 8068 and menuGravity 8069; NavigationView_headerLayout
     * below is 8074, a different int under the same attribute name.
     */
    public static final int NavigationRailView_headerLayout = 8068;
    public static final int NavigationRailView_menuGravity = 8069;
    /**
     * Twenty-three NavigationView_ fields, 8070 to 8092, beginning with three android_ fields at
     * 8070 to 8072 and continuing with bare fields in listed order.
     */
    public static final int NavigationView_android_background = 8070;
    public static final int NavigationView_android_fitsSystemWindows = 8071;
    public static final int NavigationView_android_maxWidth = 8072;
    public static final int NavigationView_elevation = 8073;
    public static final int NavigationView_headerLayout = 8074;
    public static final int NavigationView_itemBackground = 8075;
    public static final int NavigationView_itemHorizontalPadding = 8076;
    public static final int NavigationView_itemIconPadding = 8077;
    public static final int NavigationView_itemIconSize = 8078;
    public static final int NavigationView_itemIconTint = 8079;
    public static final int NavigationView_itemMaxLines = 8080;
    public static final int NavigationView_itemShapeAppearance = 8081;
    public static final int NavigationView_itemShapeAppearanceOverlay = 8082;
    public static final int NavigationView_itemShapeFillColor = 8083;
    public static final int NavigationView_itemShapeInsetBottom = 8084;
    public static final int NavigationView_itemShapeInsetEnd = 8085;
    public static final int NavigationView_itemShapeInsetStart = 8086;
    public static final int NavigationView_itemShapeInsetTop = 8087;
    public static final int NavigationView_itemTextAppearance = 8088;
    public static final int NavigationView_itemTextColor = 8089;
    public static final int NavigationView_menu = 8090;
    public static final int NavigationView_shapeAppearance = 8091;
    public static final int NavigationView_shapeAppearanceOverlay = 8092;
    /**
     * Four NineGridImageView_ngiv_ fields, 8093 to 8096.
     */
    public static final int NineGridImageView_ngiv_imgGap = 8093;
    public static final int NineGridImageView_ngiv_maxSize = 8094;
    public static final int NineGridImageView_ngiv_showStyle = 8095;
    public static final int NineGridImageView_ngiv_singleImgSize = 8096;
    /**
     * OnClick_clickAction is 8097 and targetId is 8098.
     */
    public static final int OnClick_clickAction = 8097;
    public static final int OnClick_targetId = 8098;
    /**
     * Nineteen OnSwipe_ fields, 8099 to 8117, one apart in listed order from autoCompleteMode to
     * touchRegionId.
     */
    public static final int OnSwipe_autoCompleteMode = 8099;
    public static final int OnSwipe_dragDirection = 8100;
    public static final int OnSwipe_dragScale = 8101;
    public static final int OnSwipe_dragThreshold = 8102;
    public static final int OnSwipe_limitBoundsTo = 8103;
    public static final int OnSwipe_maxAcceleration = 8104;
    public static final int OnSwipe_maxVelocity = 8105;
    public static final int OnSwipe_moveWhenScrollAtTop = 8106;
    public static final int OnSwipe_nestedScrollFlags = 8107;
    public static final int OnSwipe_onTouchUp = 8108;
    public static final int OnSwipe_rotationCenterId = 8109;
    public static final int OnSwipe_springBoundary = 8110;
    public static final int OnSwipe_springDamping = 8111;
    public static final int OnSwipe_springMass = 8112;
    public static final int OnSwipe_springStiffness = 8113;
    public static final int OnSwipe_springStopThreshold = 8114;
    public static final int OnSwipe_touchAnchorId = 8115;
    public static final int OnSwipe_touchAnchorSide = 8116;
    public static final int OnSwipe_touchRegionId = 8117;
    /**
     * Six PasswordEditText_pet_ fields, 8118 to 8123.
     */
    public static final int PasswordEditText_pet_enableIconAlpha = 8118;
    public static final int PasswordEditText_pet_hoverShowsPw = 8119;
    public static final int PasswordEditText_pet_iconHide = 8120;
    public static final int PasswordEditText_pet_iconShow = 8121;
    public static final int PasswordEditText_pet_isAsteriskStyle = 8122;
    public static final int PasswordEditText_pet_nonMonospaceFont = 8123;
    /**
     * PhotoEditorView_photo_src is 8124, the only field under its prefix.
     */
    public static final int PhotoEditorView_photo_src = 8124;
    /**
     * PopupWindow_ holds 8125 to 8127, its two android_ fields first and overlapAnchor last.
     */
    public static final int PopupWindow_android_popupBackground = 8125;
    public static final int PopupWindow_android_popupAnimationStyle = 8126;
    public static final int PopupWindow_overlapAnchor = 8127;
    /**
     * PopupWindowBackgroundState_state_above_anchor is 8128, directly after
     * PopupWindow_overlapAnchor.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 8128;
    /**
     * PorterShapeImageView_sb_icon_image is 8129, the one field under its prefix.
     */
    public static final int PorterShapeImageView_sb_icon_image = 8129;
    /**
     * Preference_ holds thirty-six fields, 8130 to 8165: sixteen android_ fields at 8130 to 8145
     * in a non-alphabetical order, icon first and iconSpaceReserved last, and twenty bare fields
     * at 8146 to 8165 in alphabetical order. The offset between twins varies, for example
     * android_icon is 8130 against icon 8153, and android_key is 8136 against key 8156.
     */
    public static final int Preference_android_icon = 8130;
    public static final int Preference_android_persistent = 8131;
    public static final int Preference_android_enabled = 8132;
    public static final int Preference_android_layout = 8133;
    public static final int Preference_android_title = 8134;
    public static final int Preference_android_selectable = 8135;
    public static final int Preference_android_key = 8136;
    public static final int Preference_android_summary = 8137;
    public static final int Preference_android_order = 8138;
    public static final int Preference_android_widgetLayout = 8139;
    public static final int Preference_android_dependency = 8140;
    public static final int Preference_android_defaultValue = 8141;
    public static final int Preference_android_shouldDisableView = 8142;
    public static final int Preference_android_fragment = 8143;
    public static final int Preference_android_singleLineTitle = 8144;
    public static final int Preference_android_iconSpaceReserved = 8145;
    /**
     * allowDividerAbove, allowDividerBelow, enableCopying and isPreferenceVisible have no android_
     * twin in this list, which is why the bare run is four longer than the android_ run.
     */
    public static final int Preference_allowDividerAbove = 8146;
    public static final int Preference_allowDividerBelow = 8147;
    public static final int Preference_defaultValue = 8148;
    public static final int Preference_dependency = 8149;
    public static final int Preference_enableCopying = 8150;
    public static final int Preference_enabled = 8151;
    public static final int Preference_fragment = 8152;
    public static final int Preference_icon = 8153;
    public static final int Preference_iconSpaceReserved = 8154;
    public static final int Preference_isPreferenceVisible = 8155;
    public static final int Preference_key = 8156;
    public static final int Preference_layout = 8157;
    public static final int Preference_order = 8158;
    public static final int Preference_persistent = 8159;
    public static final int Preference_selectable = 8160;
    public static final int Preference_shouldDisableView = 8161;
    public static final int Preference_singleLineTitle = 8162;
    public static final int Preference_summary = 8163;
    public static final int Preference_title = 8164;
    public static final int Preference_widgetLayout = 8165;
    /**
     * PreferenceFragment_ holds 8166 to 8169, and PreferenceFragmentCompat_ below repeats the same
     * four attribute names at 8170 to 8173, so each Compat field is exactly four above its
     * counterpart here.
     */
    public static final int PreferenceFragment_android_layout = 8166;
    public static final int PreferenceFragment_android_divider = 8167;
    public static final int PreferenceFragment_android_dividerHeight = 8168;
    public static final int PreferenceFragment_allowDividerAfterLastItem = 8169;
    public static final int PreferenceFragmentCompat_android_layout = 8170;
    public static final int PreferenceFragmentCompat_android_divider = 8171;
    public static final int PreferenceFragmentCompat_android_dividerHeight = 8172;
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 8173;
    /**
     * Three PreferenceGroup_ fields, 8174 to 8176, android_orderingFromXml first.
     */
    public static final int PreferenceGroup_android_orderingFromXml = 8174;
    public static final int PreferenceGroup_initialExpandedChildrenCount = 8175;
    public static final int PreferenceGroup_orderingFromXml = 8176;
    /**
     * android_maxWidth 8177 and android_maxHeight 8178 come before the bare maxHeight 8179 and
     * maxWidth 8180, so width and height swap order between the android_ pair and the bare pair.
     */
    public static final int PreferenceImageView_android_maxWidth = 8177;
    public static final int PreferenceImageView_android_maxHeight = 8178;
    public static final int PreferenceImageView_maxHeight = 8179;
    public static final int PreferenceImageView_maxWidth = 8180;
    /**
     * Sixteen PreferenceTheme_ fields, 8181 to 8196, one apart in listed order from
     * checkBoxPreferenceStyle to switchPreferenceStyle.
     */
    public static final int PreferenceTheme_checkBoxPreferenceStyle = 8181;
    public static final int PreferenceTheme_dialogPreferenceStyle = 8182;
    public static final int PreferenceTheme_dropdownPreferenceStyle = 8183;
    public static final int PreferenceTheme_editTextPreferenceStyle = 8184;
    public static final int PreferenceTheme_preferenceCategoryStyle = 8185;
    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 8186;
    public static final int PreferenceTheme_preferenceFragmentCompatStyle = 8187;
    public static final int PreferenceTheme_preferenceFragmentListStyle = 8188;
    public static final int PreferenceTheme_preferenceFragmentStyle = 8189;
    public static final int PreferenceTheme_preferenceInformationStyle = 8190;
    public static final int PreferenceTheme_preferenceScreenStyle = 8191;
    public static final int PreferenceTheme_preferenceStyle = 8192;
    public static final int PreferenceTheme_preferenceTheme = 8193;
    public static final int PreferenceTheme_seekBarPreferenceStyle = 8194;
    public static final int PreferenceTheme_switchPreferenceCompatStyle = 8195;
    public static final int PreferenceTheme_switchPreferenceStyle = 8196;
    /**
     * Five PropertySet_ fields, 8197 to 8201, with android_visibility before android_alpha by
     * value.
     */
    public static final int PropertySet_android_visibility = 8197;
    public static final int PropertySet_android_alpha = 8198;
    public static final int PropertySet_layout_constraintTag = 8199;
    public static final int PropertySet_motionProgress = 8200;
    public static final int PropertySet_visibilityMode = 8201;
    /**
     * RadialViewGroup_materialCircleRadius is 8202, the only field under its prefix.
     */
    public static final int RadialViewGroup_materialCircleRadius = 8202;
    /**
     * Nine RadiusImageView_riv_ fields, 8203 to 8211.
     */
    public static final int RadiusImageView_riv_border_color = 8203;
    public static final int RadiusImageView_riv_border_width = 8204;
    public static final int RadiusImageView_riv_corner_radius = 8205;
    public static final int RadiusImageView_riv_is_circle = 8206;
    public static final int RadiusImageView_riv_is_oval = 8207;
    public static final int RadiusImageView_riv_is_touch_select_mode_enabled = 8208;
    public static final int RadiusImageView_riv_selected_border_color = 8209;
    public static final int RadiusImageView_riv_selected_border_width = 8210;
    public static final int RadiusImageView_riv_selected_mask_color = 8211;
    /**
     * RangeSlider_minSeparation is 8212 and values is 8213.
     */
    public static final int RangeSlider_minSeparation = 8212;
    public static final int RangeSlider_values = 8213;
    /**
     * Thirteen RatingBar_srb_ fields, 8214 to 8226, one apart in listed order.
     */
    public static final int RatingBar_srb_clearRatingEnabled = 8214;
    public static final int RatingBar_srb_clickable = 8215;
    public static final int RatingBar_srb_drawableEmpty = 8216;
    public static final int RatingBar_srb_drawableFilled = 8217;
    public static final int RatingBar_srb_isIndicator = 8218;
    public static final int RatingBar_srb_minimumStars = 8219;
    public static final int RatingBar_srb_numStars = 8220;
    public static final int RatingBar_srb_rating = 8221;
    public static final int RatingBar_srb_scrollable = 8222;
    public static final int RatingBar_srb_starHeight = 8223;
    public static final int RatingBar_srb_starPadding = 8224;
    public static final int RatingBar_srb_starWidth = 8225;
    public static final int RatingBar_srb_stepSize = 8226;
    /**
     * Eight ReadMoreTextView_rmtv_ fields, 8227 to 8234.
     */
    public static final int ReadMoreTextView_rmtv_colorClickableText = 8227;
    public static final int ReadMoreTextView_rmtv_ellipsize = 8228;
    public static final int ReadMoreTextView_rmtv_showTrimExpandedText = 8229;
    public static final int ReadMoreTextView_rmtv_trimCollapsedText = 8230;
    public static final int ReadMoreTextView_rmtv_trimExpandedText = 8231;
    public static final int ReadMoreTextView_rmtv_trimLength = 8232;
    public static final int ReadMoreTextView_rmtv_trimLines = 8233;
    public static final int ReadMoreTextView_rmtv_trimMode = 8234;
    /**
     * RecycleListView_ fields are 8235 and 8236, listed before RecyclerView_ because lowercase e
     * sorts before lowercase r at the sixth letter.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 8235;
    public static final int RecycleListView_paddingTopNoTitle = 8236;
    /**
     * Twelve RecyclerView_ fields, 8237 to 8248, three android_ fields first and then the bare
     * names alphabetically.
     */
    public static final int RecyclerView_android_orientation = 8237;
    public static final int RecyclerView_android_clipToPadding = 8238;
    public static final int RecyclerView_android_descendantFocusability = 8239;
    public static final int RecyclerView_fastScrollEnabled = 8240;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 8241;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 8242;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 8243;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8244;
    public static final int RecyclerView_layoutManager = 8245;
    public static final int RecyclerView_reverseLayout = 8246;
    public static final int RecyclerView_spanCount = 8247;
    public static final int RecyclerView_stackFromEnd = 8248;
    /**
     * Fourteen RecyclerViewBannerBase_rvbb_ fields, 8249 to 8262.
     */
    public static final int RecyclerViewBannerBase_rvbb_autoPlaying = 8249;
    public static final int RecyclerViewBannerBase_rvbb_indicatorGravity = 8250;
    public static final int RecyclerViewBannerBase_rvbb_indicatorMarginBottom = 8251;
    public static final int RecyclerViewBannerBase_rvbb_indicatorMarginLeft = 8252;
    public static final int RecyclerViewBannerBase_rvbb_indicatorMarginRight = 8253;
    public static final int RecyclerViewBannerBase_rvbb_indicatorSelectedColor = 8254;
    public static final int RecyclerViewBannerBase_rvbb_indicatorSelectedSrc = 8255;
    public static final int RecyclerViewBannerBase_rvbb_indicatorSize = 8256;
    public static final int RecyclerViewBannerBase_rvbb_indicatorSpace = 8257;
    public static final int RecyclerViewBannerBase_rvbb_indicatorUnselectedColor = 8258;
    public static final int RecyclerViewBannerBase_rvbb_indicatorUnselectedSrc = 8259;
    public static final int RecyclerViewBannerBase_rvbb_interval = 8260;
    public static final int RecyclerViewBannerBase_rvbb_orientation = 8261;
    public static final int RecyclerViewBannerBase_rvbb_showIndicator = 8262;
    /**
     * Ten RippleView_rv_ fields, 8263 to 8272; the rv_ attribute prefix also appears under
     * RulerView_, but those fields hold different values, 8282 onward.
     */
    public static final int RippleView_rv_alpha = 8263;
    public static final int RippleView_rv_centered = 8264;
    public static final int RippleView_rv_color = 8265;
    public static final int RippleView_rv_frameRate = 8266;
    public static final int RippleView_rv_rippleDuration = 8267;
    public static final int RippleView_rv_ripplePadding = 8268;
    public static final int RippleView_rv_type = 8269;
    public static final int RippleView_rv_zoom = 8270;
    public static final int RippleView_rv_zoomDuration = 8271;
    public static final int RippleView_rv_zoomScale = 8272;
    /**
     * Nine RoundButton_rb_ fields, 8273 to 8281.
     */
    public static final int RoundButton_rb_backgroundColor = 8273;
    public static final int RoundButton_rb_borderColor = 8274;
    public static final int RoundButton_rb_borderWidth = 8275;
    public static final int RoundButton_rb_isRadiusAdjustBounds = 8276;
    public static final int RoundButton_rb_radius = 8277;
    public static final int RoundButton_rb_radiusBottomLeft = 8278;
    public static final int RoundButton_rb_radiusBottomRight = 8279;
    public static final int RoundButton_rb_radiusTopLeft = 8280;
    public static final int RoundButton_rb_radiusTopRight = 8281;
    /**
     * Twenty-five RulerView_rv_ fields, 8282 to 8306, one apart in listed order.
     */
    public static final int RulerView_rv_bgColor = 8282;
    public static final int RulerView_rv_firstScale = 8283;
    public static final int RulerView_rv_isBgRoundRect = 8284;
    public static final int RulerView_rv_largeScaleColor = 8285;
    public static final int RulerView_rv_largeScaleStroke = 8286;
    public static final int RulerView_rv_maxScale = 8287;
    public static final int RulerView_rv_midScaleColor = 8288;
    public static final int RulerView_rv_midScaleStroke = 8289;
    public static final int RulerView_rv_minScale = 8290;
    public static final int RulerView_rv_resultNumColor = 8291;
    public static final int RulerView_rv_resultNumTextSize = 8292;
    public static final int RulerView_rv_roundRadius = 8293;
    public static final int RulerView_rv_rulerHeight = 8294;
    public static final int RulerView_rv_rulerToResultGap = 8295;
    public static final int RulerView_rv_scaleCount = 8296;
    public static final int RulerView_rv_scaleGap = 8297;
    public static final int RulerView_rv_scaleLimit = 8298;
    public static final int RulerView_rv_scaleNumColor = 8299;
    public static final int RulerView_rv_scaleNumTextSize = 8300;
    public static final int RulerView_rv_showScaleResult = 8301;
    public static final int RulerView_rv_smallScaleColor = 8302;
    public static final int RulerView_rv_smallScaleStroke = 8303;
    public static final int RulerView_rv_unit = 8304;
    public static final int RulerView_rv_unitColor = 8305;
    public static final int RulerView_rv_unitTextSize = 8306;
    /**
     * ScrimInsetsFrameLayout_insetForeground is 8307 and
     * ScrollingViewBehavior_Layout_behavior_overlapTop below is 8308.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 8307;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 8308;
    /**
     * Seventeen SearchView_ fields, 8309 to 8325, four android_ fields first; voiceIcon at 8325 is
     * the last decimal value before the hex stretch resumes.
     */
    public static final int SearchView_android_focusable = 8309;
    public static final int SearchView_android_maxWidth = 8310;
    public static final int SearchView_android_inputType = 8311;
    public static final int SearchView_android_imeOptions = 8312;
    public static final int SearchView_closeIcon = 8313;
    public static final int SearchView_commitIcon = 8314;
    public static final int SearchView_defaultQueryHint = 8315;
    public static final int SearchView_goIcon = 8316;
    public static final int SearchView_iconifiedByDefault = 8317;
    public static final int SearchView_layout = 8318;
    public static final int SearchView_queryBackground = 8319;
    public static final int SearchView_queryHint = 8320;
    public static final int SearchView_searchHintIcon = 8321;
    public static final int SearchView_searchIcon = 8322;
    public static final int SearchView_submitBackground = 8323;
    public static final int SearchView_suggestionRowLayout = 8324;
    public static final int SearchView_voiceIcon = 8325;
    /**
     * adjustable is written in decimal as 8328 and listed first, while the other six
     * SeekBarPreference_ fields are in hex: android_layout 0x2086 or 8326, android_max 0x2087 or
     * 8327, min 0x2089 or 8329, seekBarIncrement 0x208a or 8330, showSeekBarValue 0x208b or 8331,
     * updatesContinuously 0x208c or 8332. Converted, the seven fill 8326 to 8332 with adjustable
     * in the middle.
     */
    public static final int SeekBarPreference_adjustable = 8328;
    /**
     * From this line to SwitchPreference_switchTextOff values are in hex again, with a blank line
     * after each field; 0x2086 continues at 8326, one above SearchView_voiceIcon at 8325.
     */
    public static final int SeekBarPreference_android_layout = 0x2086;

    public static final int SeekBarPreference_android_max = 0x2087;

    public static final int SeekBarPreference_min = 0x2089;

    public static final int SeekBarPreference_seekBarIncrement = 0x208a;

    public static final int SeekBarPreference_showSeekBarValue = 0x208b;

    public static final int SeekBarPreference_updatesContinuously = 0x208c;

    /**
     * Eight ShadowButton_sb_ fields, 0x208d to 0x2094, decimal 8333 to 8340. The sb_ attribute
     * prefix is shared with ShineButton_ and PorterShapeImageView_, yet every one of these fields
     * has its own int.
     */
    public static final int ShadowButton_sb_alpha_pressed = 0x208d;

    public static final int ShadowButton_sb_color_pressed = 0x208e;

    public static final int ShadowButton_sb_color_unpressed = 0x208f;

    public static final int ShadowButton_sb_radius = 0x2090;

    public static final int ShadowButton_sb_ripple_alpha = 0x2091;

    public static final int ShadowButton_sb_ripple_color = 0x2092;

    public static final int ShadowButton_sb_ripple_duration = 0x2093;

    public static final int ShadowButton_sb_shape_type = 0x2094;

    /**
     * Eight ShadowDrawable_sd_ fields, 0x2095 to 0x209c, decimal 8341 to 8348, one apart in listed
     * order.
     */
    public static final int ShadowDrawable_sd_bgColor = 0x2095;

    public static final int ShadowDrawable_sd_offsetX = 0x2096;

    public static final int ShadowDrawable_sd_offsetY = 0x2097;

    public static final int ShadowDrawable_sd_secondBgColor = 0x2098;

    public static final int ShadowDrawable_sd_shadowColor = 0x2099;

    public static final int ShadowDrawable_sd_shadowRadius = 0x209a;

    public static final int ShadowDrawable_sd_shapeRadius = 0x209b;

    public static final int ShadowDrawable_sd_shapeType = 0x209c;

    /**
     * Ten ShapeAppearance_ fields, 0x209d to 0x20a6, decimal 8349 to 8358. The five cornerFamily
     * fields are 8349 to 8353 and the five cornerSize fields 8354 to 8358, so each corner's size
     * sits exactly five above its family, for example cornerFamilyTopLeft 8352 and
     * cornerSizeTopLeft 8357.
     */
    public static final int ShapeAppearance_cornerFamily = 0x209d;

    public static final int ShapeAppearance_cornerFamilyBottomLeft = 0x209e;

    public static final int ShapeAppearance_cornerFamilyBottomRight = 0x209f;

    public static final int ShapeAppearance_cornerFamilyTopLeft = 0x20a0;

    public static final int ShapeAppearance_cornerFamilyTopRight = 0x20a1;

    public static final int ShapeAppearance_cornerSize = 0x20a2;

    public static final int ShapeAppearance_cornerSizeBottomLeft = 0x20a3;

    public static final int ShapeAppearance_cornerSizeBottomRight = 0x20a4;

    public static final int ShapeAppearance_cornerSizeTopLeft = 0x20a5;

    public static final int ShapeAppearance_cornerSizeTopRight = 0x20a6;

    /**
     * Eleven ShapeableImageView_ fields, 0x20a7 to 0x20b1, decimal 8359 to 8369, the seven
     * contentPadding fields first.
     */
    public static final int ShapeableImageView_contentPadding = 0x20a7;

    public static final int ShapeableImageView_contentPaddingBottom = 0x20a8;

    public static final int ShapeableImageView_contentPaddingEnd = 0x20a9;

    public static final int ShapeableImageView_contentPaddingLeft = 0x20aa;

    public static final int ShapeableImageView_contentPaddingRight = 0x20ab;

    public static final int ShapeableImageView_contentPaddingStart = 0x20ac;

    public static final int ShapeableImageView_contentPaddingTop = 0x20ad;

    public static final int ShapeableImageView_shapeAppearance = 0x20ae;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 0x20af;

    public static final int ShapeableImageView_strokeColor = 0x20b0;

    public static final int ShapeableImageView_strokeWidth = 0x20b1;

    /**
     * Thirteen ShineButton_sb_ fields, 0x20b2 to 0x20be, decimal 8370 to 8382, one apart in listed
     * order.
     */
    public static final int ShineButton_sb_allow_random_color = 0x20b2;

    public static final int ShineButton_sb_big_shine_color = 0x20b3;

    public static final int ShineButton_sb_checked_color = 0x20b4;

    public static final int ShineButton_sb_click_animation_duration = 0x20b5;

    public static final int ShineButton_sb_enable_flashing = 0x20b6;

    public static final int ShineButton_sb_normal_color = 0x20b7;

    public static final int ShineButton_sb_shine_animation_duration = 0x20b8;

    public static final int ShineButton_sb_shine_count = 0x20b9;

    public static final int ShineButton_sb_shine_distance_multiple = 0x20ba;

    public static final int ShineButton_sb_shine_size = 0x20bb;

    public static final int ShineButton_sb_shine_turn_angle = 0x20bc;

    public static final int ShineButton_sb_small_shine_color = 0x20bd;

    public static final int ShineButton_sb_small_shine_offset_angle = 0x20be;

    /**
     * Four SignatureView_stv_ fields, 0x20bf to 0x20c2, decimal 8383 to 8386.
     */
    public static final int SignatureView_stv_backColor = 0x20bf;

    public static final int SignatureView_stv_hasBorder = 0x20c0;

    public static final int SignatureView_stv_penColor = 0x20c1;

    public static final int SignatureView_stv_penSize = 0x20c2;

    /**
     * Twenty-two Slider_ fields, 0x20c3 to 0x20d8, decimal 8387 to 8408. android_stepSize, 0x20c5
     * or 8389, is listed before android_value, 0x20c4 or 8388, so text and value order swap for
     * this one pair; from valueTo at 8391 onward the names rise in listed order.
     */
    public static final int Slider_android_enabled = 0x20c3;

    public static final int Slider_android_stepSize = 0x20c5;

    public static final int Slider_android_value = 0x20c4;

    public static final int Slider_android_valueFrom = 0x20c6;

    public static final int Slider_android_valueTo = 0x20c7;

    public static final int Slider_haloColor = 0x20c8;

    public static final int Slider_haloRadius = 0x20c9;

    public static final int Slider_labelBehavior = 0x20ca;

    public static final int Slider_labelStyle = 0x20cb;

    public static final int Slider_thumbColor = 0x20cc;

    public static final int Slider_thumbElevation = 0x20cd;

    public static final int Slider_thumbRadius = 0x20ce;

    public static final int Slider_thumbStrokeColor = 0x20cf;

    public static final int Slider_thumbStrokeWidth = 0x20d0;

    public static final int Slider_tickColor = 0x20d1;

    public static final int Slider_tickColorActive = 0x20d2;

    public static final int Slider_tickColorInactive = 0x20d3;

    public static final int Slider_tickVisible = 0x20d4;

    public static final int Slider_trackColor = 0x20d5;

    public static final int Slider_trackColorActive = 0x20d6;

    public static final int Slider_trackColorInactive = 0x20d7;

    public static final int Slider_trackHeight = 0x20d8;

    /**
     * Six SmoothCheckBox_scb_ fields, 0x20d9 to 0x20de, decimal 8409 to 8414.
     */
    public static final int SmoothCheckBox_scb_color_checked = 0x20d9;

    public static final int SmoothCheckBox_scb_color_tick = 0x20da;

    public static final int SmoothCheckBox_scb_color_unchecked = 0x20db;

    public static final int SmoothCheckBox_scb_color_unchecked_stroke = 0x20dc;

    public static final int SmoothCheckBox_scb_duration = 0x20dd;

    public static final int SmoothCheckBox_scb_stroke_width = 0x20de;

    /**
     * SnackbarLayout_ is listed before Snackbar_ but holds 0x20e2 to 0x20e9, decimal 8418 to 8425,
     * above the 8415 to 8417 of Snackbar_. Within it actionTextColorAlpha, 0x20e3 or 8419, is
     * listed ahead of android_maxWidth, 0x20e2 or 8418, because c sorts before n at the second
     * letter.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 0x20e3;

    public static final int SnackbarLayout_android_maxWidth = 0x20e2;

    public static final int SnackbarLayout_animationMode = 0x20e4;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x20e5;

    public static final int SnackbarLayout_backgroundTint = 0x20e6;

    public static final int SnackbarLayout_backgroundTintMode = 0x20e7;

    public static final int SnackbarLayout_elevation = 0x20e8;

    public static final int SnackbarLayout_maxActionInlineWidth = 0x20e9;

    /**
     * Three Snackbar_ fields, 0x20df to 0x20e1, decimal 8415 to 8417, in listed order.
     */
    public static final int Snackbar_snackbarButtonStyle = 0x20df;

    public static final int Snackbar_snackbarStyle = 0x20e0;

    public static final int Snackbar_snackbarTextViewStyle = 0x20e1;

    /**
     * The five Spinner_ fields are 0x20ea to 0x20ee, decimal 8426 to 8430, out of listed order:
     * entries 8426, popupBackground 8427, prompt 8428, dropDownWidth 8429, popupTheme 8430.
     */
    public static final int Spinner_android_dropDownWidth = 0x20ed;

    public static final int Spinner_android_entries = 0x20ea;

    public static final int Spinner_android_popupBackground = 0x20eb;

    public static final int Spinner_android_prompt = 0x20ec;

    public static final int Spinner_popupTheme = 0x20ee;

    /**
     * StateListDrawableItem_android_drawable is 0x20f7, decimal 8439, one above the highest
     * StateListDrawable_ value although listed before them.
     */
    public static final int StateListDrawableItem_android_drawable = 0x20f7;

    /**
     * The six StateListDrawable_android_ fields hold 8433 to 8438 in this value order: dither
     * 0x20f1, visible 0x20f2, variablePadding 0x20f3, constantSize 0x20f4, enterFadeDuration
     * 0x20f5, exitFadeDuration 0x20f6.
     */
    public static final int StateListDrawable_android_constantSize = 0x20f4;

    public static final int StateListDrawable_android_dither = 0x20f1;

    public static final int StateListDrawable_android_enterFadeDuration = 0x20f5;

    public static final int StateListDrawable_android_exitFadeDuration = 0x20f6;

    public static final int StateListDrawable_android_variablePadding = 0x20f3;

    public static final int StateListDrawable_android_visible = 0x20f2;

    /**
     * StateSet_defaultState is 0x20f8, decimal 8440, and is listed before State_, whose two fields
     * are lower at 8431 and 8432, because uppercase S sorts before the underscore.
     */
    public static final int StateSet_defaultState = 0x20f8;

    /**
     * State_android_id is 0x20ef or 8431 and State_constraints is 0x20f0 or 8432, the lowest of
     * the State prefixes despite being listed last among them.
     */
    public static final int State_android_id = 0x20ef;

    public static final int State_constraints = 0x20f0;

    /**
     * StatefulLayout_stf_ fields, 0x20f9 to 0x20fb, decimal 8441 to 8443, come after every State
     * prefix because lowercase f sorts after L, S and the underscore.
     */
    public static final int StatefulLayout_stf_animationEnabled = 0x20f9;

    public static final int StatefulLayout_stf_inAnimation = 0x20fa;

    public static final int StatefulLayout_stf_outAnimation = 0x20fb;

    /**
     * Five StatusView_sv_ fields, 0x20fc to 0x2100, decimal 8444 to 8448; loading at 0x2100 is
     * 8448, the hex carry adding nothing unusual.
     */
    public static final int StatusView_sv_complete = 0x20fc;

    public static final int StatusView_sv_custom = 0x20fd;

    public static final int StatusView_sv_dismissOnComplete = 0x20fe;

    public static final int StatusView_sv_error = 0x20ff;

    public static final int StatusView_sv_loading = 0x2100;

    /**
     * Twenty-seven SuperButton_ fields, 0x2101 to 0x211b, decimal 8449 to 8475. The five sCorners
     * fields lead at 8449 to 8453, and the nine sGradient fields follow at 8454 to 8462.
     */
    public static final int SuperButton_sCornersBottomLeftRadius = 0x2101;

    public static final int SuperButton_sCornersBottomRightRadius = 0x2102;

    public static final int SuperButton_sCornersRadius = 0x2103;

    public static final int SuperButton_sCornersTopLeftRadius = 0x2104;

    public static final int SuperButton_sCornersTopRightRadius = 0x2105;

    public static final int SuperButton_sGradientCenterColor = 0x2106;

    public static final int SuperButton_sGradientCenterX = 0x2107;

    public static final int SuperButton_sGradientCenterY = 0x2108;

    public static final int SuperButton_sGradientEndColor = 0x2109;

    public static final int SuperButton_sGradientGradientRadius = 0x210a;

    public static final int SuperButton_sGradientOrientation = 0x210b;

    public static final int SuperButton_sGradientStartColor = 0x210c;

    public static final int SuperButton_sGradientType = 0x210d;

    public static final int SuperButton_sGradientUseLevel = 0x210e;

    public static final int SuperButton_sGravity = 0x210f;

    public static final int SuperButton_sSelectorDisableColor = 0x2110;

    public static final int SuperButton_sSelectorNormalColor = 0x2111;

    public static final int SuperButton_sSelectorPressedColor = 0x2112;

    public static final int SuperButton_sShapeType = 0x2113;

    public static final int SuperButton_sSizeHeight = 0x2114;

    public static final int SuperButton_sSizeWidth = 0x2115;

    public static final int SuperButton_sSolidColor = 0x2116;

    public static final int SuperButton_sStrokeColor = 0x2117;

    public static final int SuperButton_sStrokeDashGap = 0x2118;

    public static final int SuperButton_sStrokeDashWidth = 0x2119;

    public static final int SuperButton_sStrokeWidth = 0x211a;

    public static final int SuperButton_sUseSelector = 0x211b;

    /**
     * SuperTextView_ is the largest prefix shown, 138 fields from 0x211c or 8476 to 0x21a5 or
     * 8613, each one above the previous in listed order. android_inputType leads at 8476 because a
     * sorts before the lowercase s that starts every other attribute here.
     */
    public static final int SuperTextView_android_inputType = 0x211c;

    public static final int SuperTextView_sBackgroundDrawableRes = 0x211d;

    public static final int SuperTextView_sBottomDividerLineMarginLR = 0x211e;

    public static final int SuperTextView_sBottomDividerLineMarginLeft = 0x211f;

    public static final int SuperTextView_sBottomDividerLineMarginRight = 0x2120;

    /**
     * The sCenter fields span 0x2121 to 0x213b, decimal 8481 to 8507, twenty-seven fields, after
     * the three sBackground and sBottomDivider fields at 8477 to 8480.
     */
    public static final int SuperTextView_sCenterBottomLines = 0x2121;

    public static final int SuperTextView_sCenterBottomMaxEms = 0x2122;

    public static final int SuperTextView_sCenterBottomTextColor = 0x2123;

    public static final int SuperTextView_sCenterBottomTextIsBold = 0x2124;

    public static final int SuperTextView_sCenterBottomTextSize = 0x2125;

    public static final int SuperTextView_sCenterBottomTextString = 0x2126;

    public static final int SuperTextView_sCenterLines = 0x2127;

    public static final int SuperTextView_sCenterMaxEms = 0x2128;

    public static final int SuperTextView_sCenterSpaceHeight = 0x2129;

    public static final int SuperTextView_sCenterTextBackground = 0x212a;

    public static final int SuperTextView_sCenterTextColor = 0x212b;

    public static final int SuperTextView_sCenterTextIsBold = 0x212c;

    public static final int SuperTextView_sCenterTextSize = 0x212d;

    public static final int SuperTextView_sCenterTextString = 0x212e;

    public static final int SuperTextView_sCenterTopLines = 0x212f;

    public static final int SuperTextView_sCenterTopMaxEms = 0x2130;

    public static final int SuperTextView_sCenterTopTextColor = 0x2131;

    public static final int SuperTextView_sCenterTopTextIsBold = 0x2132;

    public static final int SuperTextView_sCenterTopTextSize = 0x2133;

    public static final int SuperTextView_sCenterTopTextString = 0x2134;

    public static final int SuperTextView_sCenterTvDrawableHeight = 0x2135;

    public static final int SuperTextView_sCenterTvDrawableLeft = 0x2136;

    public static final int SuperTextView_sCenterTvDrawableRight = 0x2137;

    public static final int SuperTextView_sCenterTvDrawableWidth = 0x2138;

    public static final int SuperTextView_sCenterViewGravity = 0x2139;

    public static final int SuperTextView_sCenterViewMarginLeft = 0x213a;

    public static final int SuperTextView_sCenterViewMarginRight = 0x213b;

    /**
     * sDividerLineColor through sIsChecked run 0x213c to 0x2146, decimal 8508 to 8518, between the
     * sCenter and sLeft blocks.
     */
    public static final int SuperTextView_sDividerLineColor = 0x213c;

    public static final int SuperTextView_sDividerLineHeight = 0x213d;

    public static final int SuperTextView_sDividerLineType = 0x213e;

    public static final int SuperTextView_sEditBackGround = 0x213f;

    public static final int SuperTextView_sEditTextButtonType = 0x2140;

    public static final int SuperTextView_sEditTextHint = 0x2141;

    public static final int SuperTextView_sEditTextIsAsteriskStyle = 0x2142;

    public static final int SuperTextView_sEditTextString = 0x2143;

    public static final int SuperTextView_sEditTextWidth = 0x2144;

    public static final int SuperTextView_sEnableEdit = 0x2145;

    public static final int SuperTextView_sIsChecked = 0x2146;

    /**
     * The sLeft fields span 0x2147 to 0x2167, decimal 8519 to 8551, thirty-three fields in listed
     * order.
     */
    public static final int SuperTextView_sLeftBottomLines = 0x2147;

    public static final int SuperTextView_sLeftBottomMaxEms = 0x2148;

    public static final int SuperTextView_sLeftBottomTextColor = 0x2149;

    public static final int SuperTextView_sLeftBottomTextIsBold = 0x214a;

    public static final int SuperTextView_sLeftBottomTextSize = 0x214b;

    public static final int SuperTextView_sLeftBottomTextString = 0x214c;

    public static final int SuperTextView_sLeftIconHeight = 0x214d;

    public static final int SuperTextView_sLeftIconMarginLeft = 0x214e;

    public static final int SuperTextView_sLeftIconPadding = 0x214f;

    public static final int SuperTextView_sLeftIconRes = 0x2150;

    public static final int SuperTextView_sLeftIconTint = 0x2151;

    public static final int SuperTextView_sLeftIconWidth = 0x2152;

    public static final int SuperTextView_sLeftLines = 0x2153;

    public static final int SuperTextView_sLeftMaxEms = 0x2154;

    public static final int SuperTextView_sLeftTextBackground = 0x2155;

    public static final int SuperTextView_sLeftTextColor = 0x2156;

    public static final int SuperTextView_sLeftTextIsBold = 0x2157;

    public static final int SuperTextView_sLeftTextSize = 0x2158;

    public static final int SuperTextView_sLeftTextString = 0x2159;

    public static final int SuperTextView_sLeftTopLines = 0x215a;

    public static final int SuperTextView_sLeftTopMaxEms = 0x215b;

    public static final int SuperTextView_sLeftTopTextColor = 0x215c;

    public static final int SuperTextView_sLeftTopTextIsBold = 0x215d;

    public static final int SuperTextView_sLeftTopTextSize = 0x215e;

    public static final int SuperTextView_sLeftTopTextString = 0x215f;

    public static final int SuperTextView_sLeftTvDrawableHeight = 0x2160;

    public static final int SuperTextView_sLeftTvDrawableLeft = 0x2161;

    public static final int SuperTextView_sLeftTvDrawableRight = 0x2162;

    public static final int SuperTextView_sLeftTvDrawableWidth = 0x2163;

    public static final int SuperTextView_sLeftViewGravity = 0x2164;

    public static final int SuperTextView_sLeftViewMarginLeft = 0x2165;

    public static final int SuperTextView_sLeftViewMarginRight = 0x2166;

    public static final int SuperTextView_sLeftViewWidth = 0x2167;

    /**
     * The sRight fields span 0x2168 to 0x218b, decimal 8552 to 8587, thirty-six fields; three more
     * than sLeft, since checkbox and switch margin and resource fields appear only on this side.
     */
    public static final int SuperTextView_sRightBottomLines = 0x2168;

    public static final int SuperTextView_sRightBottomMaxEms = 0x2169;

    public static final int SuperTextView_sRightBottomTextColor = 0x216a;

    public static final int SuperTextView_sRightBottomTextIsBold = 0x216b;

    public static final int SuperTextView_sRightBottomTextSize = 0x216c;

    public static final int SuperTextView_sRightBottomTextString = 0x216d;

    public static final int SuperTextView_sRightCheckBoxMarginRight = 0x216e;

    public static final int SuperTextView_sRightCheckBoxRes = 0x216f;

    public static final int SuperTextView_sRightIconHeight = 0x2170;

    public static final int SuperTextView_sRightIconMarginRight = 0x2171;

    public static final int SuperTextView_sRightIconPadding = 0x2172;

    public static final int SuperTextView_sRightIconRes = 0x2173;

    public static final int SuperTextView_sRightIconTint = 0x2174;

    public static final int SuperTextView_sRightIconWidth = 0x2175;

    public static final int SuperTextView_sRightLines = 0x2176;

    public static final int SuperTextView_sRightMaxEms = 0x2177;

    public static final int SuperTextView_sRightSwitchMarginRight = 0x2178;

    public static final int SuperTextView_sRightTextBackground = 0x2179;

    public static final int SuperTextView_sRightTextColor = 0x217a;

    public static final int SuperTextView_sRightTextIsBold = 0x217b;

    public static final int SuperTextView_sRightTextSize = 0x217c;

    public static final int SuperTextView_sRightTextString = 0x217d;

    public static final int SuperTextView_sRightTopLines = 0x217e;

    public static final int SuperTextView_sRightTopMaxEms = 0x217f;

    public static final int SuperTextView_sRightTopTextColor = 0x2180;

    public static final int SuperTextView_sRightTopTextIsBold = 0x2181;

    public static final int SuperTextView_sRightTopTextSize = 0x2182;

    public static final int SuperTextView_sRightTopTextString = 0x2183;

    public static final int SuperTextView_sRightTvDrawableHeight = 0x2184;

    public static final int SuperTextView_sRightTvDrawableLeft = 0x2185;

    public static final int SuperTextView_sRightTvDrawableRight = 0x2186;

    public static final int SuperTextView_sRightTvDrawableWidth = 0x2187;

    public static final int SuperTextView_sRightViewGravity = 0x2188;

    public static final int SuperTextView_sRightViewMarginLeft = 0x2189;

    public static final int SuperTextView_sRightViewMarginRight = 0x218a;

    public static final int SuperTextView_sRightViewType = 0x218b;

    /**
     * The sShape fields span 0x218c to 0x2197, decimal 8588 to 8599, twelve fields; the following
     * sSwitch through sUseShape fields end the prefix at 0x21a5, 8613.
     */
    public static final int SuperTextView_sShapeCornersBottomLeftRadius = 0x218c;

    public static final int SuperTextView_sShapeCornersBottomRightRadius = 0x218d;

    public static final int SuperTextView_sShapeCornersRadius = 0x218e;

    public static final int SuperTextView_sShapeCornersTopLeftRadius = 0x218f;

    public static final int SuperTextView_sShapeCornersTopRightRadius = 0x2190;

    public static final int SuperTextView_sShapeSelectorNormalColor = 0x2191;

    public static final int SuperTextView_sShapeSelectorPressedColor = 0x2192;

    public static final int SuperTextView_sShapeSolidColor = 0x2193;

    public static final int SuperTextView_sShapeStrokeColor = 0x2194;

    public static final int SuperTextView_sShapeStrokeDashGap = 0x2195;

    public static final int SuperTextView_sShapeStrokeDashWidth = 0x2196;

    public static final int SuperTextView_sShapeStrokeWidth = 0x2197;

    public static final int SuperTextView_sSwitchIsChecked = 0x2198;

    public static final int SuperTextView_sSwitchMinWidth = 0x2199;

    public static final int SuperTextView_sSwitchPadding = 0x219a;

    public static final int SuperTextView_sTextOff = 0x219b;

    public static final int SuperTextView_sTextOn = 0x219c;

    public static final int SuperTextView_sTextViewDrawablePadding = 0x219d;

    public static final int SuperTextView_sThumbResource = 0x219e;

    public static final int SuperTextView_sThumbTextPadding = 0x219f;

    public static final int SuperTextView_sTopDividerLineMarginLR = 0x21a0;

    public static final int SuperTextView_sTopDividerLineMarginLeft = 0x21a1;

    public static final int SuperTextView_sTopDividerLineMarginRight = 0x21a2;

    public static final int SuperTextView_sTrackResource = 0x21a3;

    public static final int SuperTextView_sUseRipple = 0x21a4;

    public static final int SuperTextView_sUseShape = 0x21a5;

    /**
     * Twenty-two SwitchButton_swb_ fields, 0x21a6 to 0x21bb, decimal 8614 to 8635, one apart in
     * listed order.
     */
    public static final int SwitchButton_swb_animationDuration = 0x21a6;

    public static final int SwitchButton_swb_backColor = 0x21a7;

    public static final int SwitchButton_swb_backDrawable = 0x21a8;

    public static final int SwitchButton_swb_backRadius = 0x21a9;

    public static final int SwitchButton_swb_fadeBack = 0x21aa;

    public static final int SwitchButton_swb_textAdjust = 0x21ab;

    public static final int SwitchButton_swb_textExtra = 0x21ac;

    public static final int SwitchButton_swb_textOff = 0x21ad;

    public static final int SwitchButton_swb_textOn = 0x21ae;

    public static final int SwitchButton_swb_textThumbInset = 0x21af;

    public static final int SwitchButton_swb_thumbColor = 0x21b0;

    public static final int SwitchButton_swb_thumbDrawable = 0x21b1;

    public static final int SwitchButton_swb_thumbHeight = 0x21b2;

    public static final int SwitchButton_swb_thumbMargin = 0x21b3;

    public static final int SwitchButton_swb_thumbMarginBottom = 0x21b4;

    public static final int SwitchButton_swb_thumbMarginLeft = 0x21b5;

    public static final int SwitchButton_swb_thumbMarginRight = 0x21b6;

    public static final int SwitchButton_swb_thumbMarginTop = 0x21b7;

    public static final int SwitchButton_swb_thumbRadius = 0x21b8;

    public static final int SwitchButton_swb_thumbRangeRatio = 0x21b9;

    public static final int SwitchButton_swb_thumbWidth = 0x21ba;

    public static final int SwitchButton_swb_tintColor = 0x21bb;

    /**
     * Fourteen SwitchCompat_ fields, 0x21bc to 0x21c9, decimal 8636 to 8649. android_textOff,
     * 0x21bd or 8637, is listed before android_textOn, 0x21bc or 8636, so text order is
     * alphabetical here while value order is not.
     */
    public static final int SwitchCompat_android_textOff = 0x21bd;

    public static final int SwitchCompat_android_textOn = 0x21bc;

    public static final int SwitchCompat_android_thumb = 0x21be;

    public static final int SwitchCompat_showText = 0x21bf;

    public static final int SwitchCompat_splitTrack = 0x21c0;

    public static final int SwitchCompat_switchMinWidth = 0x21c1;

    public static final int SwitchCompat_switchPadding = 0x21c2;

    public static final int SwitchCompat_switchTextAppearance = 0x21c3;

    public static final int SwitchCompat_thumbTextPadding = 0x21c4;

    public static final int SwitchCompat_thumbTint = 0x21c5;

    public static final int SwitchCompat_thumbTintMode = 0x21c6;

    public static final int SwitchCompat_track = 0x21c7;

    public static final int SwitchCompat_trackTint = 0x21c8;

    public static final int SwitchCompat_trackTintMode = 0x21c9;

    /**
     * Six SwitchIconView_siv_ fields, 0x21ca to 0x21cf, decimal 8650 to 8655.
     */
    public static final int SwitchIconView_siv_animation_duration = 0x21ca;

    public static final int SwitchIconView_siv_disabled_alpha = 0x21cb;

    public static final int SwitchIconView_siv_disabled_color = 0x21cc;

    public static final int SwitchIconView_siv_enabled = 0x21cd;

    public static final int SwitchIconView_siv_no_dash = 0x21ce;

    public static final int SwitchIconView_siv_tint_color = 0x21cf;

    /**
     * SwitchMaterial_useMaterialThemeColors is 0x21d0, decimal 8656, the only field under its
     * prefix.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 0x21d0;

    /**
     * SwitchPreferenceCompat_ is listed before SwitchPreference_ because uppercase C sorts before
     * the underscore, yet it holds the higher values, 0x21db to 0x21e4, decimal 8667 to 8676. Its
     * android_ fields run summaryOn 8667, summaryOff 8668, disableDependentsState 8669,
     * switchTextOn 8670, switchTextOff 8671, and the bare fields follow at 8672 to 8676 in listed
     * order.
     */
    public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x21dd;

    public static final int SwitchPreferenceCompat_android_summaryOff = 0x21dc;

    public static final int SwitchPreferenceCompat_android_summaryOn = 0x21db;

    public static final int SwitchPreferenceCompat_android_switchTextOff = 0x21df;

    public static final int SwitchPreferenceCompat_android_switchTextOn = 0x21de;

    public static final int SwitchPreferenceCompat_disableDependentsState = 0x21e0;

    public static final int SwitchPreferenceCompat_summaryOff = 0x21e1;

    public static final int SwitchPreferenceCompat_summaryOn = 0x21e2;

    public static final int SwitchPreferenceCompat_switchTextOff = 0x21e3;

    public static final int SwitchPreferenceCompat_switchTextOn = 0x21e4;

    /**
     * SwitchPreference_ uses the same pattern lower down: android_summaryOn 0x21d1 or 8657,
     * summaryOff 8658, disableDependentsState 8659, switchTextOn 8660, switchTextOff 8661, then
     * bare fields at 8662 to 8665. Every SwitchPreferenceCompat_ field shown is ten above its
     * SwitchPreference_ namesake, for example 8667 against 8657.
     */
    public static final int SwitchPreference_android_disableDependentsState = 0x21d3;

    public static final int SwitchPreference_android_summaryOff = 0x21d2;

    public static final int SwitchPreference_android_summaryOn = 0x21d1;

    public static final int SwitchPreference_android_switchTextOff = 0x21d5;

    public static final int SwitchPreference_android_switchTextOn = 0x21d4;

    public static final int SwitchPreference_disableDependentsState = 0x21d6;

    public static final int SwitchPreference_summaryOff = 0x21d7;

    public static final int SwitchPreference_summaryOn = 0x21d8;

    public static final int SwitchPreference_switchTextOff = 0x21d9;
    /**
     * XUILayout_xui_ returns to decimal, with twenty-seven fields from 9036 to 9062, one apart in
     * listed order, well above the 8665 of SwitchPreference_switchTextOff.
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

    /**
     * The three XUIWrapContent prefixes hold one field each, 9063, 9064 and 9065, with
     * ExpandableListView listed before ListView because E sorts before L.
     */
    public static final int XUIWrapContentExpandableListView_wcelv_max_height = 9063;

    public static final int XUIWrapContentListView_wclv_max_height = 9064;

    public static final int XUIWrapContentScrollView_wcsv_max_height = 9065;

    /**
     * The ten customAttrs_efp__ fields, 9066 to 9075, come after every uppercase-led prefix
     * because lowercase c sorts after uppercase X. The double underscore is part of each name as
     * written.
     */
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
     * include_constraintSet, 9076, is the last and highest styleable field, and the brace after it
     * closes styleable, not R2.
     */
    public static final int include_constraintSet = 9076;
    }

    /**
     * Holds style names from 5400 at ActionBarBase to 6258 at the last Widget_MaterialComponents_
     * field, all in decimal. The first stretch puts a blank line after each field and the stretch
     * from ThemeOverlay_ on drops blank lines and the spaces around the equals sign, but both
     * belong to this one class.
     */
    public static final class style {
    /**
     * ActionBarBase through BannerLayout, the names sorting before Base_, take 5400 to 5417,
     * eighteen fields each one above the line before.
     */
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

    /**
     * Base_AlertDialog_ holds 5418 and 5419, and the three Base_Animation_ fields after it 5420 to
     * 5422.
     */
    public static final int Base_AlertDialog_AppCompat = 5418;

    public static final int Base_AlertDialog_AppCompat_Light = 5419;

    public static final int Base_Animation_AppCompat_Dialog = 5420;

    public static final int Base_Animation_AppCompat_DropDownUp = 5421;

    public static final int Base_Animation_AppCompat_Tooltip = 5422;

    /**
     * Base_CardView is 5423, directly below the two Base_DialogWindowTitle names.
     */
    public static final int Base_CardView = 5423;

    /**
     * Base_DialogWindowTitleBackground_AppCompat, 5425, is listed before
     * Base_DialogWindowTitle_AppCompat, 5424, because uppercase B sorts before the underscore, so
     * text and value order swap for this pair.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 5425;

    public static final int Base_DialogWindowTitle_AppCompat = 5424;

    /**
     * Three Base_MaterialAlertDialog_MaterialComponents_Title_ fields, 5426 to 5428.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5426;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5427;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5428;

    /**
     * Fifty-two Base_TextAppearance_ fields run 5429 to 5480, one apart in listed order, from
     * Base_TextAppearance_AppCompat to Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
     */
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
     * The twelve Base_ThemeOverlay_ fields, 5514 to 5525, are listed before the Base_Theme_ fields
     * at 5481 to 5513 because uppercase O sorts before the underscore, so values here jump up and
     * then back down.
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

    /**
     * Thirty-three Base_Theme_ fields share 5481 to 5513, in blocks of seven AppCompat at 5481 to
     * 5487, seven AppCompat_Light at 5488 to 5494, nine MaterialComponents at 5495 to 5503 and ten
     * MaterialComponents_Light at 5504 to 5513.
     */
    public static final int Base_Theme_AppCompat = 5481;

    public static final int Base_Theme_AppCompat_CompactMenu = 5482;

    public static final int Base_Theme_AppCompat_Dialog = 5483;

    /**
     * Base_Theme_AppCompat_DialogWhenLarge is 5487, above Dialog_Alert 5484, Dialog_FixedSize 5485
     * and Dialog_MinWidth 5486 listed after it, since W sorts before the underscore. The same swap
     * recurs for the DialogWhenLarge fields of AppCompat_Light at 5494, MaterialComponents at 5503
     * and MaterialComponents_Light at 5513.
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
     * Four Base_V14_ThemeOverlay_MaterialComponents_ fields, 5535 to 5538, listed before the
     * Base_V14_Theme_ fields they lie above.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5535;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5536;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5537;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5538;

    /**
     * Nine Base_V14_Theme_MaterialComponents fields, 5526 to 5534, in listed order.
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

    /**
     * Base_V21_ThemeOverlay_ holds 5547 and 5548, above the eight Base_V21_Theme_ fields at 5539
     * to 5546 listed after them.
     */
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

    /**
     * Base_V22_ holds 5549 and 5550, Base_V23_ 5551 and 5552, Base_V26_ 5553 to 5555 and Base_V28_
     * 5556 and 5557, one apart throughout.
     */
    public static final int Base_V22_Theme_AppCompat = 5549;

    public static final int Base_V22_Theme_AppCompat_Light = 5550;

    public static final int Base_V23_Theme_AppCompat = 5551;

    public static final int Base_V23_Theme_AppCompat_Light = 5552;

    public static final int Base_V26_Theme_AppCompat = 5553;

    public static final int Base_V26_Theme_AppCompat_Light = 5554;

    public static final int Base_V26_Widget_AppCompat_Toolbar = 5555;

    public static final int Base_V28_Theme_AppCompat = 5556;

    public static final int Base_V28_Theme_AppCompat_Light = 5557;

    /**
     * Base_V7_ comes after Base_V28_ because names compare one character at a time and 7 is
     * greater than 2. Its ThemeOverlay field is 5562, above the four Base_V7_Theme_ fields at 5558
     * to 5561, and Base_V7_Widget_ follows at 5563 to 5565.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5562;

    public static final int Base_V7_Theme_AppCompat = 5558;

    public static final int Base_V7_Theme_AppCompat_Dialog = 5559;

    public static final int Base_V7_Theme_AppCompat_Light = 5560;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5561;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5563;

    public static final int Base_V7_Widget_AppCompat_EditText = 5564;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 5565;

    /**
     * Seventy-two Base_Widget_ fields, 5566 to 5637, mostly one apart in listed order, with the
     * swaps noted below.
     */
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
     * Base_Widget_AppCompat_ButtonBar at 5583 and ButtonBar_AlertDialog at 5584 are listed before
     * the Button_ names at 5578 to 5582, by the same uppercase-before-underscore ordering as
     * above.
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

    /**
     * Five BottomSheet fields, 5638 to 5642, directly after the Base_Widget_ run.
     */
    public static final int BottomSheet = 5638;

    public static final int BottomSheetListItemTextStyle = 5639;

    public static final int BottomSheetListItemTextStyle_Center = 5640;

    public static final int BottomSheetTitleStyle = 5641;

    public static final int BottomSheetTitleStyle_Center = 5642;

    /**
     * Button is 5643 and its Button_ variants are 5644 to 5646 just above it, yet the listing puts
     * ButtonBase 5651, ButtonStyle 5652 and the four ButtonView fields 5653 to 5656 between them.
     */
    public static final int Button = 5643;

    public static final int ButtonBase = 5651;

    public static final int ButtonStyle = 5652;

    public static final int ButtonView = 5653;

    public static final int ButtonView_Blue = 5654;

    public static final int ButtonView_Gray = 5655;

    public static final int ButtonView_Green = 5656;

    public static final int Button_AlertDialog = 5644;

    public static final int Button_Blue = 5645;

    public static final int Button_Blue_wrap = 5646;
        /**
         * From here the class continues in a tighter format. The ThemeOverlay_MaterialComponents_
         * fields shown run 6053 to 6062 in listed order and precede Theme_ fields that start
         * lower, at 5937.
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
         * Twenty-three Theme_AppCompat_ fields, 5937 to 5959. The DialogWhenLarge names again take
         * the top of each dialog family, for example DayNight_DialogWhenLarge is 5944 against 5941
         * to 5943 for the DayNight_Dialog names listed after it.
         */
        public static final int Theme_AppCompat=5937;
        public static final int Theme_AppCompat_CompactMenu=5938;
        public static final int Theme_AppCompat_DayNight=5939;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=5940;
        public static final int Theme_AppCompat_DayNight_Dialog=5941;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=5944;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=5942;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=5943;
        public static final int Theme_AppCompat_DayNight_NoActionBar=5945;
        public static final int Theme_AppCompat_Dialog=5946;
        public static final int Theme_AppCompat_DialogWhenLarge=5949;
        public static final int Theme_AppCompat_Dialog_Alert=5947;
        public static final int Theme_AppCompat_Dialog_MinWidth=5948;
        public static final int Theme_AppCompat_Empty=5950;
        public static final int Theme_AppCompat_Light=5951;
        public static final int Theme_AppCompat_Light_DarkActionBar=5952;
        public static final int Theme_AppCompat_Light_Dialog=5953;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=5957;
        public static final int Theme_AppCompat_Light_Dialog_Alert=5954;
        public static final int Theme_AppCompat_Light_Dialog_Alert_Self=5955;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=5956;
        public static final int Theme_AppCompat_Light_NoActionBar=5958;
        public static final int Theme_AppCompat_NoActionBar=5959;
        /**
         * Six Theme_Design fields, 5960 to 5965, in listed order.
         */
        public static final int Theme_Design=5960;
        public static final int Theme_Design_BottomSheetDialog=5961;
        public static final int Theme_Design_Light=5962;
        public static final int Theme_Design_Light_BottomSheetDialog=5963;
        public static final int Theme_Design_Light_NoActionBar=5964;
        public static final int Theme_Design_NoActionBar=5965;
        /**
         * Forty-nine Theme_MaterialComponents fields, 5966 to 6014. DialogWhenLarge names again
         * hold the highest value of their dialog family: DayNight at 5983, plain at 5994 and Light
         * at 6009.
         */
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
         * TitleBar 6064, ToolbarSubTitle 6065, ToolbarTitle 6066 and VerifyCodeEditText 6067 lie
         * between the ThemeOverlay_ run and Widget_AppCompat_ at 6068.
         */
        public static final int TitleBar=6064;
        public static final int ToolbarSubTitle=6065;
        public static final int ToolbarTitle=6066;
        public static final int VerifyCodeEditText=6067;
        /**
         * Seventy-three Widget_AppCompat_ fields, 6068 to 6140, one apart by value apart from
         * local swaps.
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
         * Widget_AppCompat_ButtonBar at 6085 and ButtonBar_AlertDialog at 6086 are listed before
         * the Button_ variants at 6080 to 6084, mirroring the Base_Widget_ swap.
         */
        public static final int Widget_AppCompat_ButtonBar=6085;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=6086;
        public static final int Widget_AppCompat_Button_Borderless=6080;
        public static final int Widget_AppCompat_Button_Borderless_Colored=6081;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=6082;
        public static final int Widget_AppCompat_Button_Colored=6083;
        public static final int Widget_AppCompat_Button_Small=6084;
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
        /**
         * Widget_Compat_ holds 6141 and 6142, directly before Widget_Design_.
         */
        public static final int Widget_Compat_NotificationActionContainer=6141;
        public static final int Widget_Compat_NotificationActionText=6142;
        /**
         * Eleven Widget_Design_ fields, 6143 to 6153, in listed order.
         */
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
        /**
         * One hundred five Widget_MaterialComponents_ fields, 6154 to 6258, ending the class at
         * its highest value.
         */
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
         * Widget_MaterialComponents_MaterialCalendar_YearNavigationButton, 6228, is listed before
         * Year_Selected at 6226 and Year_Today at 6227, another case of uppercase sorting before
         * the underscore.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=6228;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=6226;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=6227;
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
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=6258;
    }

    /**
     * Fifty-six dimen fields, 2747 to 2802, one apart in listed order. All begin with abc_ and
     * hold the lowest values of the four nested classes.
     */
    public static final class dimen {
        /**
         * The thirteen abc_action_bar_ fields take 2747 to 2759, and the abc_action_button_ fields
         * follow at 2760 to 2762.
         */
        public static final int abc_action_bar_content_inset_material = 2747;
        public static final int abc_action_bar_content_inset_with_nav = 2748;
        public static final int abc_action_bar_default_height_material = 2749;
        public static final int abc_action_bar_default_padding_end_material = 2750;
        public static final int abc_action_bar_default_padding_start_material = 2751;
        public static final int abc_action_bar_elevation_material = 2752;
        public static final int abc_action_bar_icon_vertical_padding_material = 2753;
        public static final int abc_action_bar_overflow_padding_end_material = 2754;
        public static final int abc_action_bar_overflow_padding_start_material = 2755;
        public static final int abc_action_bar_stacked_max_height = 2756;
        public static final int abc_action_bar_stacked_tab_max_width = 2757;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2758;
        public static final int abc_action_bar_subtitle_top_margin_material = 2759;
        public static final int abc_action_button_min_height_material = 2760;
        public static final int abc_action_button_min_width_material = 2761;
        public static final int abc_action_button_min_width_overflow_material = 2762;
        /**
         * abc_alert_dialog_button_bar_height is 2763 and abc_alert_dialog_button_dimen 2764.
         */
        public static final int abc_alert_dialog_button_bar_height = 2763;
        public static final int abc_alert_dialog_button_dimen = 2764;
        public static final int abc_button_inset_horizontal_material = 2765;
        public static final int abc_button_inset_vertical_material = 2766;
        public static final int abc_button_padding_horizontal_material = 2767;
        public static final int abc_button_padding_vertical_material = 2768;
        public static final int abc_cascading_menus_min_smallest_width = 2769;
        public static final int abc_config_prefDialogWidth = 2770;
        public static final int abc_control_corner_material = 2771;
        public static final int abc_control_inset_material = 2772;
        public static final int abc_control_padding_material = 2773;
        /**
         * Twelve abc_dialog_ fields, 2774 to 2785, from corner_radius_material to
         * title_divider_material.
         */
        public static final int abc_dialog_corner_radius_material = 2774;
        public static final int abc_dialog_fixed_height_major = 2775;
        public static final int abc_dialog_fixed_height_minor = 2776;
        public static final int abc_dialog_fixed_width_major = 2777;
        public static final int abc_dialog_fixed_width_minor = 2778;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2779;
        public static final int abc_dialog_list_padding_top_no_title = 2780;
        public static final int abc_dialog_min_width_major = 2781;
        public static final int abc_dialog_min_width_minor = 2782;
        public static final int abc_dialog_padding_material = 2783;
        public static final int abc_dialog_padding_top_material = 2784;
        public static final int abc_dialog_title_divider_material = 2785;
        /**
         * The two abc_disabled_alpha_material fields are 2786 for dark and 2787 for light.
         */
        public static final int abc_disabled_alpha_material_dark = 2786;
        public static final int abc_disabled_alpha_material_light = 2787;
        public static final int abc_dropdownitem_icon_width = 2788;
        public static final int abc_dropdownitem_text_padding_left = 2789;
        public static final int abc_dropdownitem_text_padding_right = 2790;
        public static final int abc_edit_text_inset_bottom_material = 2791;
        public static final int abc_edit_text_inset_horizontal_material = 2792;
        public static final int abc_edit_text_inset_top_material = 2793;
        public static final int abc_floating_window_z = 2794;
        /**
         * Three abc_list_item_height fields take 2795 to 2797, and the padding field after them is
         * 2798.
         */
        public static final int abc_list_item_height_large_material = 2795;
        public static final int abc_list_item_height_material = 2796;
        public static final int abc_list_item_height_small_material = 2797;
        public static final int abc_list_item_padding_horizontal_material = 2798;
        public static final int abc_panel_menu_list_width = 2799;
        public static final int abc_progress_bar_height_material = 2800;
        public static final int abc_search_view_preferred_height = 2801;
        public static final int abc_search_view_preferred_width = 2802;
    }

    /**
     * Three hundred forty drawable fields, 3524 to 3863, one apart in listed order. Names are
     * ordered by character code, so, for example, back_bg precedes background_radius_5 because the
     * underscore sorts before g.
     */
    public static final class drawable {
        /**
         * Seventy-nine abc_ fields, 3524 to 3602, from abc_ab_share_pack_mtrl_alpha to
         * abc_vector_test.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 3524;
        public static final int abc_action_bar_item_background_material = 3525;
        public static final int abc_btn_borderless_material = 3526;
        public static final int abc_btn_check_material = 3527;
        public static final int abc_btn_check_material_anim = 3528;
        public static final int abc_btn_check_to_on_mtrl_000 = 3529;
        public static final int abc_btn_check_to_on_mtrl_015 = 3530;
        public static final int abc_btn_colored_material = 3531;
        public static final int abc_btn_default_mtrl_shape = 3532;
        public static final int abc_btn_radio_material = 3533;
        public static final int abc_btn_radio_material_anim = 3534;
        public static final int abc_btn_radio_to_on_mtrl_000 = 3535;
        public static final int abc_btn_radio_to_on_mtrl_015 = 3536;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 3537;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 3538;
        public static final int abc_cab_background_internal_bg = 3539;
        public static final int abc_cab_background_top_material = 3540;
        public static final int abc_cab_background_top_mtrl_alpha = 3541;
        public static final int abc_control_background_material = 3542;
        public static final int abc_dialog_material_background = 3543;
        public static final int abc_edit_text_material = 3544;
        public static final int abc_ic_ab_back_material = 3545;
        public static final int abc_ic_arrow_drop_right_black_24dp = 3546;
        public static final int abc_ic_clear_material = 3547;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 3548;
        public static final int abc_ic_go_search_api_material = 3549;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 3550;
        public static final int abc_ic_menu_cut_mtrl_alpha = 3551;
        public static final int abc_ic_menu_overflow_material = 3552;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 3553;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 3554;
        public static final int abc_ic_menu_share_mtrl_alpha = 3555;
        public static final int abc_ic_search_api_material = 3556;
        public static final int abc_ic_voice_search_api_material = 3557;
        public static final int abc_item_background_holo_dark = 3558;
        public static final int abc_item_background_holo_light = 3559;
        public static final int abc_list_divider_material = 3560;
        public static final int abc_list_divider_mtrl_alpha = 3561;
        public static final int abc_list_focused_holo = 3562;
        public static final int abc_list_longpressed_holo = 3563;
        public static final int abc_list_pressed_holo_dark = 3564;
        public static final int abc_list_pressed_holo_light = 3565;
        public static final int abc_list_selector_background_transition_holo_dark = 3566;
        public static final int abc_list_selector_background_transition_holo_light = 3567;
        public static final int abc_list_selector_disabled_holo_dark = 3568;
        public static final int abc_list_selector_disabled_holo_light = 3569;
        public static final int abc_list_selector_holo_dark = 3570;
        public static final int abc_list_selector_holo_light = 3571;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 3572;
        public static final int abc_popup_background_mtrl_mult = 3573;
        public static final int abc_ratingbar_indicator_material = 3574;
        public static final int abc_ratingbar_material = 3575;
        public static final int abc_ratingbar_small_material = 3576;
        public static final int abc_scrubber_control_off_mtrl_alpha = 3577;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 3578;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 3579;
        public static final int abc_scrubber_primary_mtrl_alpha = 3580;
        public static final int abc_scrubber_track_mtrl_alpha = 3581;
        public static final int abc_seekbar_thumb_material = 3582;
        public static final int abc_seekbar_tick_mark_material = 3583;
        public static final int abc_seekbar_track_material = 3584;
        public static final int abc_spinner_mtrl_am_alpha = 3585;
        public static final int abc_spinner_textfield_background_material = 3586;
        public static final int abc_star_black_48dp = 3587;
        public static final int abc_star_half_black_48dp = 3588;
        public static final int abc_switch_thumb_material = 3589;
        public static final int abc_switch_track_mtrl_alpha = 3590;
        public static final int abc_tab_indicator_material = 3591;
        public static final int abc_tab_indicator_mtrl_alpha = 3592;
        public static final int abc_text_cursor_material = 3593;
        public static final int abc_text_select_handle_left_mtrl = 3594;
        public static final int abc_text_select_handle_middle_mtrl = 3595;
        public static final int abc_text_select_handle_right_mtrl = 3596;
        public static final int abc_textfield_activated_mtrl_alpha = 3597;
        public static final int abc_textfield_default_mtrl_alpha = 3598;
        public static final int abc_textfield_search_activated_mtrl_alpha = 3599;
        public static final int abc_textfield_search_default_mtrl_alpha = 3600;
        public static final int abc_textfield_search_material = 3601;
        public static final int abc_vector_test = 3602;
        /**
         * avd_hide_password and avd_show_password are 3603 and 3604, directly after the abc_ run.
         */
        public static final int avd_hide_password = 3603;
        public static final int avd_show_password = 3604;
        public static final int back = 3605;
        public static final int back_bg = 3606;
        public static final int background_radius_5 = 3607;
        public static final int bg_splash = 3608;
        public static final int btn_bg = 3609;
        /**
         * Eight btn_ fields, 3610 to 3617, listed before btprintsetting at 3618 because n sorts
         * before p.
         */
        public static final int btn_checkbox_checked_mtrl = 3610;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 3611;
        public static final int btn_checkbox_unchecked_mtrl = 3612;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 3613;
        public static final int btn_radio_off_mtrl = 3614;
        public static final int btn_radio_off_to_on_mtrl_animation = 3615;
        public static final int btn_radio_on_mtrl = 3616;
        public static final int btn_radio_on_to_off_mtrl_animation = 3617;
        public static final int btprintsetting = 3618;
        /**
         * Nine button_ fields, 3619 to 3627, in three selector, shape and pressed-shape triples.
         */
        public static final int button_default_selector = 3619;
        public static final int button_default_shape = 3620;
        public static final int button_default_shape_press = 3621;
        public static final int button_normal_selector = 3622;
        public static final int button_normal_shape = 3623;
        public static final int button_normal_shape_press = 3624;
        public static final int button_warn_selector = 3625;
        public static final int button_warn_shape = 3626;
        public static final int button_warn_shape_press = 3627;
        public static final int companyinfo = 3628;
        /**
         * Six custom_ fields, 3629 to 3634, three icon and three selector fields.
         */
        public static final int custom_icon_tabbar_component_selected = 3629;
        public static final int custom_icon_tabbar_expand_selected = 3630;
        public static final int custom_icon_tabbar_util_selected = 3631;
        public static final int custom_selector_icon_tabbar_component = 3632;
        public static final int custom_selector_icon_tabbar_expand = 3633;
        public static final int custom_selector_icon_tabbar_util = 3634;
        public static final int ddm_ic_arrow_down = 3635;
        public static final int ddm_ic_arrow_up = 3636;
        public static final int delete = 3637;
        public static final int design_fab_background = 3638;
        public static final int design_ic_visibility = 3639;
        public static final int design_ic_visibility_off = 3640;
        public static final int design_password_eye = 3641;
        public static final int design_snackbar_background = 3642;
        /**
         * efp__ic_file, efp__ic_folder and efp__ic_up are 3643 to 3645, listed before efp_dark__
         * because the underscore sorts before d.
         */
        public static final int efp__ic_file = 3643;
        public static final int efp__ic_folder = 3644;
        public static final int efp__ic_up = 3645;
        /**
         * Ten efp_dark__ fields, 3646 to 3655. This set is one longer than the nine efp_light__
         * fields at 3656 to 3664, the extra name being ic_action_exit at 3648.
         */
        public static final int efp_dark__ic_action_cancel = 3646;
        public static final int efp_dark__ic_action_deselect = 3647;
        public static final int efp_dark__ic_action_exit = 3648;
        public static final int efp_dark__ic_action_grid = 3649;
        public static final int efp_dark__ic_action_invert_selection = 3650;
        public static final int efp_dark__ic_action_list = 3651;
        public static final int efp_dark__ic_action_new_folder = 3652;
        public static final int efp_dark__ic_action_ok = 3653;
        public static final int efp_dark__ic_action_select_all = 3654;
        public static final int efp_dark__ic_action_sort = 3655;
        /**
         * Nine efp_light__ fields, 3656 to 3664, with the same names as efp_dark__ except
         * ic_action_exit.
         */
        public static final int efp_light__ic_action_cancel = 3656;
        public static final int efp_light__ic_action_deselect = 3657;
        public static final int efp_light__ic_action_grid = 3658;
        public static final int efp_light__ic_action_invert_selection = 3659;
        public static final int efp_light__ic_action_list = 3660;
        public static final int efp_light__ic_action_new_folder = 3661;
        public static final int efp_light__ic_action_ok = 3662;
        public static final int efp_light__ic_action_select_all = 3663;
        public static final int efp_light__ic_action_sort = 3664;
        public static final int enter_right = 3665;
        /**
         * Thirteen ic_ fields, 3666 to 3678, listed before ico_ and icon_ because the underscore
         * sorts before o.
         */
        public static final int ic_arrow_down_24dp = 3666;
        public static final int ic_baseline_chevron_left_24 = 3667;
        public static final int ic_bluetooth = 3668;
        public static final int ic_clock_black_24dp = 3669;
        public static final int ic_keyboard_black_24dp = 3670;
        public static final int ic_launcher = 3671;
        public static final int ic_launcher_background = 3672;
        public static final int ic_launcher_foreground = 3673;
        public static final int ic_mtrl_checked_circle = 3674;
        public static final int ic_mtrl_chip_checked_black = 3675;
        public static final int ic_mtrl_chip_checked_circle = 3676;
        public static final int ic_mtrl_chip_close_circle = 3677;
        public static final int ic_navigation_back_white = 3678;
        /**
         * ico_store_in_1 to ico_store_in_4 are 3679 to 3682 and ico_store_out_1 to ico_store_out_3
         * are 3683 to 3685.
         */
        public static final int ico_store_in_1 = 3679;
        public static final int ico_store_in_2 = 3680;
        public static final int ico_store_in_3 = 3681;
        public static final int ico_store_in_4 = 3682;
        public static final int ico_store_out_1 = 3683;
        public static final int ico_store_out_2 = 3684;
        public static final int ico_store_out_3 = 3685;
        /**
         * Ten icon_ fields, 3686 to 3695, listed after ico_ because n sorts after the underscore.
         */
        public static final int icon_clear = 3686;
        public static final int icon_more = 3687;
        public static final int icon_tabbar_about = 3688;
        public static final int icon_tabbar_component = 3689;
        public static final int icon_tabbar_component_selected = 3690;
        public static final int icon_tabbar_expand = 3691;
        public static final int icon_tabbar_expand_selected = 3692;
        public static final int icon_tabbar_logout = 3693;
        public static final int icon_tabbar_util = 3694;
        public static final int icon_tabbar_util_selected = 3695;
        public static final int item_bg_selector = 3696;
        public static final int item_list_bg_selector = 3697;
        public static final int lfile_back_bg = 3698;
        public static final int lfile_btn_bg = 3699;
        public static final int logo = 3700;
        /**
         * material_cursor_drawable is 3701 and the nine material_ic_ fields after it are 3702 to
         * 3710.
         */
        public static final int material_cursor_drawable = 3701;
        public static final int material_ic_calendar_black_24dp = 3702;
        public static final int material_ic_clear_black_24dp = 3703;
        public static final int material_ic_edit_black_24dp = 3704;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 3705;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 3706;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 3707;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 3708;
        public static final int material_ic_menu_arrow_down_black_24dp = 3709;
        public static final int material_ic_menu_arrow_up_black_24dp = 3710;
        /**
         * Nine md_ fields, 3711 to 3719, alternating light and dark names.
         */
        public static final int md_btn_selected = 3711;
        public static final int md_btn_selected_dark = 3712;
        public static final int md_btn_selector = 3713;
        public static final int md_btn_selector_dark = 3714;
        public static final int md_item_selected = 3715;
        public static final int md_item_selected_dark = 3716;
        public static final int md_selector = 3717;
        public static final int md_selector_dark = 3718;
        public static final int md_transparent = 3719;
        public static final int menu_button = 3720;
        public static final int mlet_selector_bg = 3721;
        public static final int ms_background_selector = 3722;
        public static final int ms_drop_down_bg = 3723;
        public static final int ms_drop_down_bg_radius = 3724;
        public static final int ms_ic_arrow_down = 3725;
        public static final int ms_ic_arrow_up = 3726;
        /**
         * Ten mtrl_ fields, 3727 to 3736.
         */
        public static final int mtrl_dialog_background = 3727;
        public static final int mtrl_dropdown_arrow = 3728;
        public static final int mtrl_ic_arrow_drop_down = 3729;
        public static final int mtrl_ic_arrow_drop_up = 3730;
        public static final int mtrl_ic_cancel = 3731;
        public static final int mtrl_ic_error = 3732;
        public static final int mtrl_navigation_bar_item_background = 3733;
        public static final int mtrl_popupmenu_background = 3734;
        public static final int mtrl_popupmenu_background_dark = 3735;
        public static final int mtrl_tabs_default_indicator = 3736;
        public static final int navigation_empty_icon = 3737;
        /**
         * Eleven notification_ fields, 3738 to 3748; notify_panel_notification_icon_bg comes next
         * at 3749.
         */
        public static final int notification_action_background = 3738;
        public static final int notification_bg = 3739;
        public static final int notification_bg_low = 3740;
        public static final int notification_bg_low_normal = 3741;
        public static final int notification_bg_low_pressed = 3742;
        public static final int notification_bg_normal = 3743;
        public static final int notification_bg_normal_pressed = 3744;
        public static final int notification_icon_background = 3745;
        public static final int notification_template_icon_bg = 3746;
        public static final int notification_template_icon_low_bg = 3747;
        public static final int notification_tile_bg = 3748;
        public static final int notify_panel_notification_icon_bg = 3749;
        public static final int pe_ic_remove = 3750;
        public static final int pe_rounded_border_tv = 3751;
        public static final int pet_icon_visibility_24dp = 3752;
        public static final int pet_icon_visibility_off_24dp = 3753;
        public static final int preference_list_divider_material = 3754;
        public static final int rb_bg_disabled = 3755;
        public static final int rb_bg_normal = 3756;
        public static final int rb_bg_pressed = 3757;
        public static final int rb_bg_selector = 3758;
        public static final int search = 3759;
        public static final int selector_icon_tabbar_component = 3760;
        public static final int selector_icon_tabbar_expand = 3761;
        public static final int selector_icon_tabbar_util = 3762;
        /**
         * srb_ic_empty and srb_ic_filled are 3763 and 3764; the four stf_ fields follow at 3765 to
         * 3768.
         */
        public static final int srb_ic_empty = 3763;
        public static final int srb_ic_filled = 3764;
        public static final int stf_ic_empty = 3765;
        public static final int stf_ic_error = 3766;
        public static final int stf_ic_location_off = 3767;
        public static final int stf_ic_offline = 3768;
        public static final int storeconfig = 3769;
        public static final int stv_btn_selector_white = 3770;
        public static final int swb_md_thumb = 3771;
        /**
         * Six tcv_ fields, 3772 to 3777, as left, middle and right pairs with a selected variant
         * one above each plain name.
         */
        public static final int tcv_left_option = 3772;
        public static final int tcv_left_option_selected = 3773;
        public static final int tcv_middle_option = 3774;
        public static final int tcv_middle_option_selected = 3775;
        public static final int tcv_right_option = 3776;
        public static final int tcv_right_option_selected = 3777;
        public static final int test_custom_background = 3778;
        public static final int tooltip_frame_dark = 3779;
        public static final int tooltip_frame_light = 3780;
        public static final int vcet_shape_bg_focus = 3781;
        public static final int vcet_shape_bg_normal = 3782;
        public static final int vcet_shape_divider = 3783;
        public static final int xpage_ic_navigation_back_white = 3784;
        /**
         * Five xtoast_ fields, 3785 to 3789, listed before xui_ because t sorts before u.
         */
        public static final int xtoast_frame = 3785;
        public static final int xtoast_ic_check_white_24dp = 3786;
        public static final int xtoast_ic_clear_white_24dp = 3787;
        public static final int xtoast_ic_error_outline_white_24dp = 3788;
        public static final int xtoast_ic_info_outline_white_24dp = 3789;
        /**
         * Seventy-three xui_ fields, 3790 to 3862, the largest prefix in this class.
         */
        public static final int xui_bg_bubble_blue = 3790;
        public static final int xui_bg_center_popwindow = 3791;
        public static final int xui_config_bg_blue_btn = 3792;
        public static final int xui_config_bg_button_corner_black = 3793;
        public static final int xui_config_bg_button_corner_white = 3794;
        public static final int xui_config_bg_dialog_radius_black = 3795;
        public static final int xui_config_bg_dialog_radius_white = 3796;
        public static final int xui_config_bg_edittext = 3797;
        public static final int xui_config_bg_primary_btn = 3798;
        public static final int xui_config_bg_spinner = 3799;
        public static final int xui_config_bg_spinner_normal = 3800;
        public static final int xui_config_bg_spinner_touch = 3801;
        public static final int xui_config_bg_splash = 3802;
        public static final int xui_config_border_separator_light = 3803;
        public static final int xui_config_color_blue_btn_disable = 3804;
        public static final int xui_config_color_blue_btn_normal = 3805;
        public static final int xui_config_color_blue_btn_touch = 3806;
        public static final int xui_config_color_edittext_disable = 3807;
        public static final int xui_config_color_edittext_error = 3808;
        public static final int xui_config_color_edittext_normal = 3809;
        public static final int xui_config_color_edittext_touch = 3810;
        public static final int xui_config_color_primary_btn_normal = 3811;
        public static final int xui_config_color_primary_btn_touch = 3812;
        public static final int xui_config_list_divider = 3813;
        public static final int xui_config_list_item_selector = 3814;
        public static final int xui_config_list_item_transparent_selector = 3815;
        public static final int xui_config_popup_divider = 3816;
        public static final int xui_config_preview_window = 3817;
        public static final int xui_config_selectable_item_selector = 3818;
        public static final int xui_default_flow_tag_bg_rect_round = 3819;
        public static final int xui_divider = 3820;
        public static final int xui_divider_top_bitmap = 3821;
        public static final int xui_ic_action_navigation_arrow_back = 3822;
        public static final int xui_ic_action_navigation_clear = 3823;
        public static final int xui_ic_action_voice_search = 3824;
        public static final int xui_ic_arrow_down_black = 3825;
        public static final int xui_ic_default_clear_btn = 3826;
        public static final int xui_ic_default_img = 3827;
        public static final int xui_ic_default_tip_btn = 3828;
        public static final int xui_ic_expand_arrow_down = 3829;
        public static final int xui_ic_expand_arrow_up = 3830;
        public static final int xui_ic_expand_less_black_12dp = 3831;
        public static final int xui_ic_expand_more_black_12dp = 3832;
        public static final int xui_ic_navigation_back_white = 3833;
        public static final int xui_ic_no_img = 3834;
        public static final int xui_ic_slider_icon = 3835;
        public static final int xui_ic_suggestion = 3836;
        public static final int xui_icon_check_mark = 3837;
        public static final int xui_icon_checkbox = 3838;
        public static final int xui_icon_checkbox_checked = 3839;
        public static final int xui_icon_checkbox_normal = 3840;
        public static final int xui_icon_chevron = 3841;
        public static final int xui_icon_switch_off = 3842;
        public static final int xui_icon_switch_on = 3843;
        public static final int xui_icon_switch_selector = 3844;
        public static final int xui_icon_tip_new = 3845;
        public static final int xui_icon_video = 3846;
        public static final int xui_list_item_bg_with_border_bottom = 3847;
        public static final int xui_list_item_bg_with_border_bottom_pressed = 3848;
        public static final int xui_list_item_bg_with_border_bottom_selector = 3849;
        public static final int xui_list_item_bg_with_border_double = 3850;
        public static final int xui_list_item_bg_with_border_double_pressed = 3851;
        public static final int xui_list_item_bg_with_border_double_selector = 3852;
        public static final int xui_list_item_bg_with_border_none_selector = 3853;
        public static final int xui_list_item_bg_with_border_top = 3854;
        public static final int xui_list_item_bg_with_border_top_pressed = 3855;
        public static final int xui_list_item_bg_with_border_top_selector = 3856;
        public static final int xui_popup_arrow_down = 3857;
        public static final int xui_popup_arrow_up = 3858;
        public static final int xui_popup_bg = 3859;
        public static final int xui_shape_transparent = 3860;
        public static final int xui_sign_count_view_bg = 3861;
        public static final int xui_tips_point = 3862;
        /**
         * xutil_bg_black_circular_10 is 3863, the last and highest drawable field, listed after
         * xui_ because t sorts after i at the third letter.
         */
        public static final int xutil_bg_black_circular_10 = 3863;
    }
}
