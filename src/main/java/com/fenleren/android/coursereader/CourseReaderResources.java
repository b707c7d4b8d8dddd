/*
 * Nested classes group R entries by kind (layouts, ids, drawables, styleables, strings, colours,
 * animations and styles) under the names course reader code uses. Several names are aliases that
 * hold the same R value as another, so a change to one R entry reaches both names.
 */
package com.fenleren.android.coursereader;

/**
 * The course reader's names for its resources, each naming its entry in R.
 */
public final class CourseReaderResources {
  /**
   * Layout ids of the reader, its audio player and its offline screens, including the rows of the
   * offline lists and spinner.
   */
  public static final class Layout {
    public static final int course_reader_activity = R.layout.course_reader_activity;
    public static final int audio_non_premium_activity = R.layout.audio_non_premium_activity;
    public static final int offline_non_premium_activity = R.layout.offline_non_premium_activity;
    /**
     * Same value as offline_non_premium_activity above: both names inflate one layout.
     */
    public static final int offlineNonPremium = R.layout.offline_non_premium_activity;
    /**
     * offlineContent is the activity layout and offlineContentFragment the fragment's; these are
     * two separate layouts, not aliases.
     */
    public static final int offlineContent = R.layout.offline_content_activity;
    public static final int offlineContentFragment = R.layout.offline_content_fragment;
    public static final int spinnerItem = R.layout.offline_spinner_item;
    public static final int courseLevelItem = R.layout.offline_course_level_item;
    public static final int chapterItem = R.layout.offline_chapter_item;
    /**
     * layoutCompact and layoutFull are two separate audio player layouts, one for each player
     * size.
     */
    public static final int layoutCompact = R.layout.audio_player_compact;
    public static final int layoutFull = R.layout.audio_player_full;
  }

  /**
   * View ids; some views have two names here, and since both names hold one value, a lookup by
   * either finds the same view.
   */
  public static final class Id {
    public static final int dimmerTop = R.id.dimmerTop;
    public static final int dimmerBottom = R.id.dimmerBottom;
    public static final int titleText = R.id.titleText;
    public static final int coverImage = R.id.coverImage;
    public static final int scrollView = R.id.scrollView;
    /**
     * contentScrollView is scrollView under another name.
     */
    public static final int contentScrollView = R.id.scrollView;
    public static final int actionButton = R.id.actionButton;
    /**
     * fakeAudioButton is the same id as actionButton, so both names find one view.
     */
    public static final int fakeAudioButton = R.id.actionButton;
    public static final int shareButton = R.id.shareButton;
    public static final int closeButton = R.id.closeButton;
    public static final int audioPlayer = R.id.audioPlayer;
    /**
     * audioPremiumPlayerView and audioPlayer name the same view.
     */
    public static final int audioPremiumPlayerView = R.id.audioPlayer;
    public static final int bottomSheet = R.id.bottomSheet;
    /**
     * summaryLayout is the bottomSheet id.
     */
    public static final int summaryLayout = R.id.bottomSheet;
    public static final int fab = R.id.fab;
    public static final int overlay = R.id.overlay;
    public static final int cardView = R.id.cardView;
    /**
     * fabSheet is the cardView id.
     */
    public static final int fabSheet = R.id.cardView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int backButton = R.id.backButton;
    public static final int offlineDownloaderButton = R.id.offlineDownloaderButton;
    public static final int offlineReaderButton = R.id.offlineReaderButton;
    public static final int indeterminateAnimatedBar = R.id.indeterminateAnimatedBar;
    public static final int successLoaderView = R.id.successLoaderView;
    public static final int loaderAnimated = R.id.loaderAnimated;
    public static final int loader = R.id.loader;
    public static final int messageText = R.id.messageText;
    public static final int startGuide = R.id.startGuide;
    public static final int endGuide = R.id.endGuide;
    public static final int illustrationImage = R.id.illustrationImage;
    public static final int previewTitleText = R.id.previewTitleText;
    public static final int previewAudioPlayer = R.id.previewAudioPlayer;
    public static final int cancelButton = R.id.cancelButton;
    public static final int subscribeButton = R.id.subscribeButton;
    public static final int toolbar = R.id.toolbar;
    public static final int subtitleText = R.id.subtitleText;
    public static final int offlineActionButton = R.id.offlineActionButton;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int deleteButton = R.id.deleteButton;
    public static final int rvContentOffline = R.id.rvContentOffline;
    public static final int levelSpinner = R.id.levelSpinner;
    public static final int offlineNoContentLayout = R.id.offlineNoContentLayout;
    public static final int spinnerItemText = R.id.spinnerItemText;
    public static final int contentLevel = R.id.contentLevel;
    public static final int levelIcon = R.id.levelIcon;
    public static final int levelContainer = R.id.levelContainer;
    public static final int chapterRecycler = R.id.chapterRecycler;
    public static final int toggleIcon = R.id.toggleIcon;
    public static final int chapterTitle = R.id.chapterTitle;
    public static final int playButton = R.id.playButton;
    public static final int audioSeekBar = R.id.audioSeekBar;
    public static final int startTimer = R.id.startTimer;
    public static final int endTimer = R.id.endTimer;
    public static final int playButtonProgress = R.id.playButtonProgress;
  }

  /**
   * Audio player icons: a notification icon and the pause and play toggles.
   */
  public static final class Drawable {
    public static final int notificationIcon = R.drawable.ic_audio_notification;
    public static final int pauseIcon = R.drawable.ic_audio_pause;
    public static final int playIcon = R.drawable.ic_audio_play;
  }

  /**
   * Drawables, plural, is a separate class from Drawable above; the course and chapter icons live
   * here, the audio icons there.
   */
  public static final class Drawables {
    public static final int defaultCourseIcon = R.drawable.ic_course_default;
    public static final int expandedIcon = R.drawable.ic_expand_less;
    public static final int collapsedIcon = R.drawable.ic_expand_more;
  }

  /**
   * The AudioPlayerView attribute array, passed to obtainStyledAttributes to read a player's XML
   * attributes.
   */
  public static final class Styleable {
    public static final int[] audioPlayerView = R.styleable.AudioPlayerView;
    /**
     * Index of the compact attribute within that array, for reading it from the returned
     * TypedArray.
     */
    public static final int compact = R.styleable.AudioPlayerView_compact;
  }

  public static final class Strings {
    /**
     * Offline screen strings and the reader's error message, under shorter names than R's.
     */
    public static final int allLevels = R.string.offline_all_levels;
    public static final int clearedMessage = R.string.offline_cleared_message;
    public static final int errorMessage = R.string.course_reader_error_message;
  }

  /**
   * Background colours of the summary sheet and of the button that opens it.
   */
  public static final class Color {
    public static final int sheetBackground = R.color.summary_sheet_background;
    public static final int fabBackground = R.color.summary_fab_background;
  }

  public static final class Animation {
    public static final int exit = R.anim.course_reader_exit;
  }

  /**
   * Summary themes and text appearances by level: default, 2 and 3 have both, while level 4 has
   * only a text appearance, so there is no level4Theme.
   */
  public static final class style {
    public static final int defaultTheme = R.style.SummaryDefaultTheme;
    public static final int defaultTextAppearance = R.style.SummaryDefaultText;
    public static final int level2Theme = R.style.SummaryLevel2Theme;
    public static final int level2TextAppearance = R.style.SummaryLevel2Text;
    public static final int level3Theme = R.style.SummaryLevel3Theme;
    public static final int level3TextAppearance = R.style.SummaryLevel3Text;
    public static final int level4TextAppearance = R.style.SummaryLevel4Text;
  }
}
