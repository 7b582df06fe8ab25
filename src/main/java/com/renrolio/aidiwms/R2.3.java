package com.renrolio.aidiwms;

/**
 * Holds a nested resource-index class whose constants map style attribute names to their numeric
 * identifiers.
 */
public final class R2 {
  /**
   * Every field here is a compile-time constant (static final int with a literal), so javac copies
   * the number into each class that reads it. Changing a value here has no effect on those classes
   * until they are recompiled. The same fact lets these names serve as switch case labels. All
   * values shown are distinct and lie between 0x2086 (8326) and 0x21e4 (8676). Two equal values
   * would break any switch that uses both as labels. Fields are declared in character-code order
   * of their names, where '_' (0x5F) sorts after letters. That is not numeric order, so callers
   * must go by name, never by position.
   */
  public static final class styleable {
    /**
     * In every group below, the android_-prefixed names take the group's lowest values. Here
     * android_layout (0x2086) and android_max (0x2087) both sit below min (0x2089).
     */
    public static final int SeekBarPreference_android_layout = 0x2086;

    public static final int SeekBarPreference_android_max = 0x2087;

    public static final int SeekBarPreference_min = 0x2089;

    public static final int SeekBarPreference_seekBarIncrement = 0x208a;

    public static final int SeekBarPreference_showSeekBarValue = 0x208b;

    public static final int SeekBarPreference_updatesContinuously = 0x208c;

    public static final int ShadowButton_sb_alpha_pressed = 0x208d;

    public static final int ShadowButton_sb_color_pressed = 0x208e;

    public static final int ShadowButton_sb_color_unpressed = 0x208f;

    public static final int ShadowButton_sb_radius = 0x2090;

    public static final int ShadowButton_sb_ripple_alpha = 0x2091;

    public static final int ShadowButton_sb_ripple_color = 0x2092;

    public static final int ShadowButton_sb_ripple_duration = 0x2093;

    public static final int ShadowButton_sb_shape_type = 0x2094;

    public static final int ShadowDrawable_sd_bgColor = 0x2095;

    public static final int ShadowDrawable_sd_offsetX = 0x2096;

    public static final int ShadowDrawable_sd_offsetY = 0x2097;

    public static final int ShadowDrawable_sd_secondBgColor = 0x2098;

    public static final int ShadowDrawable_sd_shadowColor = 0x2099;

    public static final int ShadowDrawable_sd_shadowRadius = 0x209a;

    public static final int ShadowDrawable_sd_shapeRadius = 0x209b;

    public static final int ShadowDrawable_sd_shapeType = 0x209c;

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

    public static final int SignatureView_stv_backColor = 0x20bf;

    public static final int SignatureView_stv_hasBorder = 0x20c0;

    public static final int SignatureView_stv_penColor = 0x20c1;

    public static final int SignatureView_stv_penSize = 0x20c2;

    public static final int Slider_android_enabled = 0x20c3;

    /**
     * By name, stepSize is declared before value, yet value holds the lower number: 0x20c4 = 8388
     * for value, 0x20c5 = 8389 for stepSize.
     */
    public static final int Slider_android_stepSize = 0x20c5;

    public static final int Slider_android_value = 0x20c4;

    public static final int Slider_android_valueFrom = 0x20c6;

    public static final int Slider_android_valueTo = 0x20c7;

    /**
     * After the five android_ entries (0x20c3–0x20c7), the plain Slider names follow in
     * declaration order. They run from haloColor at 0x20c8 to trackHeight at 0x20d8, 17 values.
     */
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

    public static final int SmoothCheckBox_scb_color_checked = 0x20d9;

    public static final int SmoothCheckBox_scb_color_tick = 0x20da;

    public static final int SmoothCheckBox_scb_color_unchecked = 0x20db;

    public static final int SmoothCheckBox_scb_color_unchecked_stroke = 0x20dc;

    public static final int SmoothCheckBox_scb_duration = 0x20dd;

    public static final int SmoothCheckBox_scb_stroke_width = 0x20de;

    /**
     * SnackbarLayout_ is declared before Snackbar_ because 'L' (0x4C) sorts before '_' (0x5F).
     * Numerically, though, Snackbar (0x20df–0x20e1) comes first, and SnackbarLayout continues at
     * 0x20e2 with android_maxWidth.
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
     * These three values are lower than every SnackbarLayout value above them.
     */
    public static final int Snackbar_snackbarButtonStyle = 0x20df;

    public static final int Snackbar_snackbarStyle = 0x20e0;

    public static final int Snackbar_snackbarTextViewStyle = 0x20e1;

    /**
     * The android_ Spinner values run 0x20ea–0x20ed in the order entries, popupBackground, prompt,
     * dropDownWidth. So dropDownWidth, declared first, holds the highest of them, and popupTheme
     * follows at 0x20ee.
     */
    public static final int Spinner_android_dropDownWidth = 0x20ed;

    public static final int Spinner_android_entries = 0x20ea;

    public static final int Spinner_android_popupBackground = 0x20eb;

    public static final int Spinner_android_prompt = 0x20ec;

    public static final int Spinner_popupTheme = 0x20ee;

    /**
     * StateListDrawableItem_ is declared ahead of StateListDrawable_ because 'I' sorts before '_'.
     * Its value 0x20f7, however, comes after StateListDrawable's range 0x20f1–0x20f6.
     */
    public static final int StateListDrawableItem_android_drawable = 0x20f7;

    /**
     * Within StateListDrawable, android_dither holds the lowest value (0x20f1) and
     * android_exitFadeDuration the highest (0x20f6), unlike their declaration order.
     */
    public static final int StateListDrawable_android_constantSize = 0x20f4;

    public static final int StateListDrawable_android_dither = 0x20f1;

    public static final int StateListDrawable_android_enterFadeDuration = 0x20f5;

    public static final int StateListDrawable_android_exitFadeDuration = 0x20f6;

    public static final int StateListDrawable_android_variablePadding = 0x20f3;

    public static final int StateListDrawable_android_visible = 0x20f2;

    /**
     * StateSet_ is declared before State_ because 'S' sorts before '_'. In numbers the order is
     * State (0x20ef–0x20f0), StateListDrawable, StateListDrawableItem, StateSet (0x20f8), then
     * StatefulLayout (0x20f9).
     */
    public static final int StateSet_defaultState = 0x20f8;

    public static final int State_android_id = 0x20ef;

    public static final int State_constraints = 0x20f0;

    public static final int StatefulLayout_stf_animationEnabled = 0x20f9;

    public static final int StatefulLayout_stf_inAnimation = 0x20fa;

    public static final int StatefulLayout_stf_outAnimation = 0x20fb;

    public static final int StatusView_sv_complete = 0x20fc;

    public static final int StatusView_sv_custom = 0x20fd;

    public static final int StatusView_sv_dismissOnComplete = 0x20fe;

    public static final int StatusView_sv_error = 0x20ff;

    public static final int StatusView_sv_loading = 0x2100;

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
     * android_inputType (0x211c) is the lowest SuperTextView value. The s-prefixed names then
     * follow one apart in declaration order, from 0x211d to 0x21a5. Uppercase letters sort before
     * lowercase, so sBottomDividerLineMarginLR (0x211e) precedes sBottomDividerLineMarginLeft
     * (0x211f).
     */
    public static final int SuperTextView_android_inputType = 0x211c;

    public static final int SuperTextView_sBackgroundDrawableRes = 0x211d;

    public static final int SuperTextView_sBottomDividerLineMarginLR = 0x211e;

    public static final int SuperTextView_sBottomDividerLineMarginLeft = 0x211f;

    public static final int SuperTextView_sBottomDividerLineMarginRight = 0x2120;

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
     * textOff is declared first, but textOn holds 0x21bc, one below textOff's 0x21bd.
     * android_thumb follows at 0x21be, ahead of the plain names from 0x21bf.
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

    public static final int SwitchIconView_siv_animation_duration = 0x21ca;

    public static final int SwitchIconView_siv_disabled_alpha = 0x21cb;

    public static final int SwitchIconView_siv_disabled_color = 0x21cc;

    public static final int SwitchIconView_siv_enabled = 0x21cd;

    public static final int SwitchIconView_siv_no_dash = 0x21ce;

    public static final int SwitchIconView_siv_tint_color = 0x21cf;

    public static final int SwitchMaterial_useMaterialThemeColors = 0x21d0;

    /**
     * SwitchPreferenceCompat_ is declared before SwitchPreference_ because 'C' sorts before '_'.
     * Its values (0x21db–0x21e4) nonetheless lie above SwitchPreference's (0x21d1–0x21d9). The
     * five android_ names take 0x21db–0x21df, not in name order. The five plain names take
     * 0x21e0–0x21e4 in name order.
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
     * Same layout as the group above: android_ names at 0x21d1–0x21d5 (summaryOn lowest,
     * switchTextOff highest), then plain names at 0x21d6–0x21d9 in name order.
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
  }
}
