package com.renrolio.aidiwms;

/**
 * Holds only compile-time int constants, so other classes copy each value in when they are
 * compiled. Editing a number here does not change code that is already compiled against the old
 * value. Everything that reads these fields must be recompiled together with this file.
 */
public final class R2 {
  /**
   * The class name stays lowercase because callers write R2.styleable.NAME. Renaming it breaks
   * every such reference. Reading a constant from here does not trigger class initialization,
   * because the value is already inlined at the use site.
   */
  public static final class styleable {
    /**
     * Each value is a constant expression, so callers can use it as a switch case label or an
     * annotation element. Within this block no two fields share a number. Keep it that way, or a
     * switch that lists two of them will not compile because of a duplicate case label.
     */
    public static final int MenuView_android_windowAnimationStyle = 7963;
    public static final int MenuView_android_itemTextAppearance = 7964;
    /**
     * No field here takes 7965 or 7967, so the numbers are not contiguous. Code must look each
     * value up by name and must not compute it from a neighbour's value plus an offset.
     */
    public static final int MenuView_android_verticalDivider = 7966;
    public static final int MenuView_android_itemBackground = 7968;
    public static final int MenuView_android_itemIconDisabledAlpha = 7969;
    public static final int MenuView_preserveIconSpacing = 7970;
    public static final int MenuView_subMenuArrow = 7971;
    public static final int MiniLoadingView_mlv_loading_view_color = 7972;
    public static final int MiniLoadingView_mlv_loading_view_size = 7973;
    public static final int MockView_mock_diagonalsColor = 7974;
    public static final int MockView_mock_label = 7975;
    public static final int MockView_mock_labelBackgroundColor = 7976;
    public static final int MockView_mock_labelColor = 7977;
    public static final int MockView_mock_showDiagonals = 7978;
    public static final int MockView_mock_showLabel = 7979;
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
    public static final int MotionEffect_motionEffect_alpha = 7990;
    public static final int MotionEffect_motionEffect_end = 7991;
    public static final int MotionEffect_motionEffect_move = 7992;
    public static final int MotionEffect_motionEffect_start = 7993;
    public static final int MotionEffect_motionEffect_strict = 7994;
    public static final int MotionEffect_motionEffect_translationX = 7995;
    public static final int MotionEffect_motionEffect_translationY = 7996;
    public static final int MotionEffect_motionEffect_viewTransition = 7997;
    public static final int MotionHelper_onHide = 7998;
    public static final int MotionHelper_onShow = 7999;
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
     * These MotionLayout fields are declared out of numeric order: 8027, 8029, 8026, 8025, 8030,
     * 8028. Declaration order has no effect on the values. Sorting or regrouping the lines is safe
     * as long as every name keeps its own number.
     */
    public static final int MotionLayout_layoutDescription = 8027;
    public static final int MotionLayout_motionProgress = 8029;
    public static final int MotionLayout_currentState = 8026;
    public static final int MotionLayout_applyMotionScene = 8025;
    public static final int MotionLayout_showPaths = 8030;
    public static final int MotionLayout_motionDebug = 8028;
    public static final int MotionScene_defaultDuration = 8031;
    public static final int MotionScene_layoutDuringTransition = 8032;
    public static final int MotionTelltales_telltales_tailColor = 8033;
    public static final int MotionTelltales_telltales_tailScale = 8034;
    public static final int MotionTelltales_telltales_velocityMode = 8035;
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
     * The android_ prefixed names and the plain names are separate fields with separate values,
     * for example entries at 8048 against 8050. Code that handles one of them does not handle the
     * other, even where the suffixes match.
     */
    public static final int MultiSelectListPreference_android_entries = 8048;
    public static final int MultiSelectListPreference_android_entryValues = 8049;
    public static final int MultiSelectListPreference_entries = 8050;
    public static final int MultiSelectListPreference_entryValues = 8051;
    public static final int MultipleStatusView_msv_contentView = 8052;
    public static final int MultipleStatusView_msv_emptyView = 8053;
    public static final int MultipleStatusView_msv_errorView = 8054;
    public static final int MultipleStatusView_msv_loadingView = 8055;
    public static final int MultipleStatusView_msv_noNetworkView = 8056;
    /**
     * NavigationBarView_itemBackground (8059) and NavigationView_itemBackground (8075) share a
     * suffix but not a value. The part before the first underscore decides which field is meant.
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
    public static final int NavigationRailView_headerLayout = 8068;
    public static final int NavigationRailView_menuGravity = 8069;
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
    public static final int NineGridImageView_ngiv_imgGap = 8093;
    public static final int NineGridImageView_ngiv_maxSize = 8094;
    public static final int NineGridImageView_ngiv_showStyle = 8095;
    public static final int NineGridImageView_ngiv_singleImgSize = 8096;
    public static final int OnClick_clickAction = 8097;
    public static final int OnClick_targetId = 8098;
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
    public static final int PasswordEditText_pet_enableIconAlpha = 8118;
    public static final int PasswordEditText_pet_hoverShowsPw = 8119;
    public static final int PasswordEditText_pet_iconHide = 8120;
    public static final int PasswordEditText_pet_iconShow = 8121;
    public static final int PasswordEditText_pet_isAsteriskStyle = 8122;
    public static final int PasswordEditText_pet_nonMonospaceFont = 8123;
    public static final int PhotoEditorView_photo_src = 8124;
    public static final int PopupWindow_android_popupBackground = 8125;
    public static final int PopupWindow_android_popupAnimationStyle = 8126;
    public static final int PopupWindow_overlapAnchor = 8127;
    public static final int PopupWindowBackgroundState_state_above_anchor = 8128;
    public static final int PorterShapeImageView_sb_icon_image = 8129;
    /**
     * Every Preference_android_ field has a separately numbered plain counterpart below, such as
     * key at 8136 against 8156. A switch over these values needs both labels if both spellings can
     * arrive.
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
     * PreferenceFragment and PreferenceFragmentCompat list the same four suffixes at different
     * numbers: 8166 to 8169 against 8170 to 8173. Mixing up the two prefixes silently selects a
     * different value rather than failing to compile.
     */
    public static final int PreferenceFragment_android_layout = 8166;
    public static final int PreferenceFragment_android_divider = 8167;
    public static final int PreferenceFragment_android_dividerHeight = 8168;
    public static final int PreferenceFragment_allowDividerAfterLastItem = 8169;
    public static final int PreferenceFragmentCompat_android_layout = 8170;
    public static final int PreferenceFragmentCompat_android_divider = 8171;
    public static final int PreferenceFragmentCompat_android_dividerHeight = 8172;
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 8173;
    public static final int PreferenceGroup_android_orderingFromXml = 8174;
    public static final int PreferenceGroup_initialExpandedChildrenCount = 8175;
    public static final int PreferenceGroup_orderingFromXml = 8176;
    public static final int PreferenceImageView_android_maxWidth = 8177;
    public static final int PreferenceImageView_android_maxHeight = 8178;
    public static final int PreferenceImageView_maxHeight = 8179;
    public static final int PreferenceImageView_maxWidth = 8180;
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
    public static final int PropertySet_android_visibility = 8197;
    public static final int PropertySet_android_alpha = 8198;
    public static final int PropertySet_layout_constraintTag = 8199;
    public static final int PropertySet_motionProgress = 8200;
    public static final int PropertySet_visibilityMode = 8201;
    public static final int RadialViewGroup_materialCircleRadius = 8202;
    public static final int RadiusImageView_riv_border_color = 8203;
    public static final int RadiusImageView_riv_border_width = 8204;
    public static final int RadiusImageView_riv_corner_radius = 8205;
    public static final int RadiusImageView_riv_is_circle = 8206;
    public static final int RadiusImageView_riv_is_oval = 8207;
    public static final int RadiusImageView_riv_is_touch_select_mode_enabled = 8208;
    public static final int RadiusImageView_riv_selected_border_color = 8209;
    public static final int RadiusImageView_riv_selected_border_width = 8210;
    public static final int RadiusImageView_riv_selected_mask_color = 8211;
    public static final int RangeSlider_minSeparation = 8212;
    public static final int RangeSlider_values = 8213;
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
    public static final int ReadMoreTextView_rmtv_colorClickableText = 8227;
    public static final int ReadMoreTextView_rmtv_ellipsize = 8228;
    public static final int ReadMoreTextView_rmtv_showTrimExpandedText = 8229;
    public static final int ReadMoreTextView_rmtv_trimCollapsedText = 8230;
    public static final int ReadMoreTextView_rmtv_trimExpandedText = 8231;
    public static final int ReadMoreTextView_rmtv_trimLength = 8232;
    public static final int ReadMoreTextView_rmtv_trimLines = 8233;
    public static final int ReadMoreTextView_rmtv_trimMode = 8234;
    public static final int RecycleListView_paddingBottomNoButtons = 8235;
    public static final int RecycleListView_paddingTopNoTitle = 8236;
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
     * The rv_ prefix appears under both RippleView and RulerView. Only the leading class-like part
     * of the name keeps, for example, RippleView_rv_alpha (8263) apart from RulerView_rv_bgColor
     * (8282).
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
    public static final int RoundButton_rb_backgroundColor = 8273;
    public static final int RoundButton_rb_borderColor = 8274;
    public static final int RoundButton_rb_borderWidth = 8275;
    public static final int RoundButton_rb_isRadiusAdjustBounds = 8276;
    public static final int RoundButton_rb_radius = 8277;
    public static final int RoundButton_rb_radiusBottomLeft = 8278;
    public static final int RoundButton_rb_radiusBottomRight = 8279;
    public static final int RoundButton_rb_radiusTopLeft = 8280;
    public static final int RoundButton_rb_radiusTopRight = 8281;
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
    public static final int ScrimInsetsFrameLayout_insetForeground = 8307;
    /**
     * This name contains an extra underscore inside its prefix. Splitting it on the first
     * underscore gives ScrollingViewBehavior rather than ScrollingViewBehavior_Layout, so code
     * that derives a group from a field name must not assume a single underscore before the
     * attribute part.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 8308;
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
     * Nothing here holds 8326 or 8327, so SeekBarPreference_adjustable sits two above
     * SearchView_voiceIcon (8325). Do not treat the last SearchView value plus one as the next
     * group's first value.
     */
    public static final int SeekBarPreference_adjustable = 8328;
  }
}
