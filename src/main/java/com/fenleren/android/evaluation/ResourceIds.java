/*
 * Gives the evaluation screens named constants for their R entries: layouts, view ids, answer
 * backgrounds, grade images, strings, a style and a styleable. Many layouts can be reached under
 * two names, one that mirrors the file name and one that describes its role, and both hold the
 * same int. ExerciseFragment inflates drag_drop_fragment, drag_element_view and dropzone_view from
 * here. Each value is copied from R when its nested class initialises. It is a compile-time
 * constant, usable as a switch label, only if the R field itself is one.
 */
package com.fenleren.android.evaluation;

/** The evaluation area's names for its resources: each member names its entry of R (some entries under two names). */
public final class ResourceIds {
    /**
     * Two constants with different names here are not necessarily two different layouts. A check
     * against one alias also matches the other, since both hold the same int.
     */
    public static final class Layout {
        public static final int answerLayout = R.layout.answer_layout;
        /**
         * choiceItem holds the same layout as evaluation_checkbox, and choiceList the same as
         * qcm_exercise_layout.
         */
        public static final int choiceItem = R.layout.evaluation_checkbox;
        public static final int choiceList = R.layout.qcm_exercise_layout;
        /**
         * correctionLinkLayout holds subscribe_for_correction_fragment. subscribeLayout, below,
         * names a separate file.
         */
        public static final int correctionLinkLayout = R.layout.subscribe_for_correction_fragment;
        public static final int couple_element_view = R.layout.couple_element_view;
        public static final int couple_view = R.layout.couple_view;
        public static final int couples_fragment = R.layout.couples_fragment;
        /**
         * ExerciseFragment inflates these three: the page layout, then one drag_element_view per
         * element and one dropzone_view per zone. Each of the last two is inflated without a
         * parent and added to a container afterwards.
         */
        public static final int drag_drop_fragment = R.layout.drag_drop_fragment;
        public static final int drag_element_view = R.layout.drag_element_view;
        public static final int dropzone_view = R.layout.dropzone_view;
        /**
         * empty_exercice_fragment keeps the file's own spelling. fragment_empty_exercise, below,
         * holds the same layout.
         */
        public static final int empty_exercice_fragment = R.layout.empty_exercice_fragment;
        public static final int enonce_fragment = R.layout.enonce_fragment;
        public static final int evaluation_checkbox = R.layout.evaluation_checkbox;
        public static final int evaluation_end_fragment = R.layout.evaluation_end_fragment;
        public static final int evaluation_failed_fragment = R.layout.evaluation_failed_fragment;
        public static final int evaluation_succeeded_fragment = R.layout.evaluation_succeeded_fragment;
        public static final int exercise_progress_component = R.layout.exercise_progress_component;
        public static final int exercise_progress_item = R.layout.exercise_progress_item;
        /**
         * failureResultLayout holds evaluation_end_fragment, the same int as
         * evaluation_end_fragment above, and not evaluation_failed_fragment. flowPanel holds
         * couples_fragment.
         */
        public static final int failureResultLayout = R.layout.evaluation_end_fragment;
        public static final int flowPanel = R.layout.couples_fragment;
        public static final int fragment_empty_exercise = R.layout.empty_exercice_fragment;
        /**
         * fragment_qcm equals qcm_fragment. identifyElement and identifyFragment repeat
         * identify_element_view and identify_fragment.
         */
        public static final int fragment_qcm = R.layout.qcm_fragment;
        public static final int identifyElement = R.layout.identify_element_view;
        public static final int identifyFragment = R.layout.identify_fragment;
        public static final int identify_element_view = R.layout.identify_element_view;
        public static final int identify_fragment = R.layout.identify_fragment;
        /**
         * inputs_fragment and the three ordered_* names point to files with other names:
         * input_exercise_fragment, ordered_answer_element, ordered_element and
         * ordered_exercise_fragment. Trace them by the R name.
         */
        public static final int inputs_fragment = R.layout.input_exercise_fragment;
        public static final int nested_qcm_fragment = R.layout.nested_qcm_fragment;
        public static final int ordered_answer_view = R.layout.ordered_answer_element;
        public static final int ordered_element_view = R.layout.ordered_element;
        public static final int ordered_fragment = R.layout.ordered_exercise_fragment;
        public static final int precise_answer_fragment = R.layout.precise_answer_fragment;
        public static final int qcm_exercise_layout = R.layout.qcm_exercise_layout;
        public static final int qcm_fragment = R.layout.qcm_fragment;
        public static final int question_item = R.layout.question_item;
        public static final int questions_fragment = R.layout.questions_fragment;
        /**
         * related_question and related_subquestion repeat question_item and sub_question_item.
         */
        public static final int related_question = R.layout.question_item;
        public static final int related_subquestion = R.layout.sub_question_item;
        public static final int sorting_answer_view = R.layout.sorting_answer_element;
        public static final int sorting_element_view = R.layout.sorting_element;
        public static final int sorting_fragment = R.layout.sorting_fragment;
        public static final int sub_question_item = R.layout.sub_question_item;
        public static final int subscribeLayout = R.layout.subscribe_layout;
        public static final int subscribe_for_correction_fragment = R.layout.subscribe_for_correction_fragment;
        /**
         * success_fragment, textAnswer, webContent and webImages hold
         * evaluation_succeeded_fragment, precise_answer_fragment, couple_element_view and
         * couple_view. Inflating webContent therefore yields the couple element layout.
         */
        public static final int success_fragment = R.layout.evaluation_succeeded_fragment;
        public static final int textAnswer = R.layout.precise_answer_fragment;
        public static final int webContent = R.layout.couple_element_view;
        public static final int webImages = R.layout.couple_view;
    }
    /**
     * Id and id are separate classes that differ only in case. actionButton, divider,
     * firstFlowLayout and flowLayout appear in both with equal values, so either class gives the
     * same view id.
     */
    public static final class Id {
        public static final int actionButton = R.id.actionButton;
        public static final int answerLoader = R.id.answerLoader;
        public static final int body = R.id.body;
        public static final int button = R.id.button;
        public static final int caption = R.id.caption;
        public static final int constraintLayout = R.id.constraintLayout;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int contentLayout = R.id.contentLayout;
        public static final int divider = R.id.divider;
        public static final int editText = R.id.editText;
        public static final int enonceLayout = R.id.enonceLayout;
        public static final int exerciseLayout = R.id.exerciseLayout;
        public static final int firstFlow = R.id.firstFlow;
        public static final int firstFlowLayout = R.id.firstFlowLayout;
        public static final int firstImage = R.id.firstImage;
        public static final int firstWeb = R.id.firstWeb;
        public static final int flowLayout = R.id.flowLayout;
        public static final int footer = R.id.footer;
        public static final int gridLayout = R.id.gridLayout;
        public static final int header = R.id.header;
        public static final int heading = R.id.heading;
        public static final int icon = R.id.icon;
        public static final int imageView = R.id.imageView;
        public static final int imagesContainer = R.id.imagesContainer;
        public static final int indexSubTextView = R.id.indexSubTextView;
        public static final int indexTextView = R.id.indexTextView;
        public static final int innerLayout = R.id.innerLayout;
        public static final int innerProgress = R.id.innerProgress;
        public static final int items = R.id.items;
        public static final int label = R.id.label;
        public static final int linearLayout = R.id.linearLayout;
        public static final int loader = R.id.loader;
        public static final int progressAvatar = R.id.progressAvatar;
        public static final int questionContentLayout = R.id.questionContentLayout;
        public static final int questionLayout = R.id.questionLayout;
        public static final int questionsLayout = R.id.questionsLayout;
        public static final int radioGroup = R.id.radioGroup;
        public static final int rating_view = R.id.rating_view;
        public static final int rightImageView = R.id.rightImageView;
        public static final int secondFlow = R.id.secondFlow;
        public static final int secondImage = R.id.secondImage;
        public static final int secondWeb = R.id.secondWeb;
        public static final int subQuestionContentLayout = R.id.subQuestionContentLayout;
        public static final int subscribeButton = R.id.subscribeButton;
        public static final int thirdImage = R.id.thirdImage;
        public static final int thirdWeb = R.id.thirdWeb;
        public static final int title = R.id.title;
        public static final int webView = R.id.webView;
        public static final int wrongImageView = R.id.wrongImageView;
    }
    /**
     * Like Id, these are plain view ids, and each one finds a view only in a layout that declares
     * it.
     */
    public static final class id {
        public static final int actionButton = R.id.actionButton;
        public static final int actionCaption = R.id.actionCaption;
        public static final int actionTitle = R.id.actionTitle;
        public static final int bottomLayout = R.id.bottomLayout;
        public static final int buttonCaption = R.id.buttonCaption;
        public static final int checkBox = R.id.checkBox;
        public static final int checkBoxContainer = R.id.checkBoxContainer;
        public static final int checkBoxDivider = R.id.checkBoxDivider;
        public static final int checkBoxImage = R.id.checkBoxImage;
        public static final int checkBoxWebView = R.id.checkBoxWebView;
        public static final int divider = R.id.divider;
        public static final int dropFlowLayout = R.id.dropFlowLayout;
        public static final int dropFrameLayout = R.id.dropFrameLayout;
        public static final int dropText = R.id.dropText;
        public static final int dropWebView = R.id.dropWebView;
        public static final int firstFlowLayout = R.id.firstFlowLayout;
        public static final int flowBottomLayout = R.id.flowBottomLayout;
        public static final int flowLayout = R.id.flowLayout;
        public static final int flowLinearLayout = R.id.flowLinearLayout;
        public static final int flowTopLayout = R.id.flowTopLayout;
        public static final int iconImage = R.id.iconImage;
        public static final int nestedScrollView = R.id.nestedScrollView;
        /**
         * scrollActionButton is a different id from actionButton. A lookup must use whichever id
         * the inflated layout declares.
         */
        public static final int scrollActionButton = R.id.scrollActionButton;
        public static final int scrollBottomLayout = R.id.scrollBottomLayout;
        public static final int scrollDivider = R.id.scrollDivider;
        public static final int scrollIcon = R.id.scrollIcon;
        public static final int scrollImage = R.id.scrollImage;
        public static final int scrollText = R.id.scrollText;
        public static final int scrollTopLayout = R.id.scrollTopLayout;
        public static final int secondFlowLayout = R.id.secondFlowLayout;
        public static final int textLayoutText = R.id.textLayoutText;
        public static final int textLinearLayout = R.id.textLinearLayout;
        public static final int topLayout = R.id.topLayout;
    }
    /**
     * These are the five choice backgrounds. Drawables, the next class, has a name one letter
     * longer and holds the grade images instead.
     */
    public static final class Drawable {
        public static final int choiceCorrect = R.drawable.element_background_correct;
        public static final int choiceMissed = R.drawable.element_background_missing;
        public static final int choiceNeutral = R.drawable.element_background_default;
        public static final int choiceSelected = R.drawable.element_background_selected;
        public static final int choiceWrong = R.drawable.element_background_incorrect;
    }
    public static final class Drawables {
        /**
         * Only grades 1 to 5 have their own image, and gradeDefault is a sixth entry. Any other
         * number has no constant here.
         */
        public static final int grade1 = R.drawable.grade_1;
        public static final int grade2 = R.drawable.grade_2;
        public static final int grade3 = R.drawable.grade_3;
        public static final int grade4 = R.drawable.grade_4;
        public static final int grade5 = R.drawable.grade_5;
        public static final int gradeDefault = R.drawable.grade_default;
    }
    public static final class Strings {
        /**
         * These are string resource ids, not texts, so they must be resolved through a Context
         * before display.
         */
        public static final int showSolution = R.string.showSolution;
        public static final int xpGained = R.string.xpGained;
    }
    public static final class Style {
        public static final int solutionButton = R.style.solutionButton;
    }
    public static final class Styleable {
        /**
         * This is the same int array object as R's, not a copy, so writing into it changes R's
         * array too. ExerciseProgressComponent_numberOfItems is an index into the TypedArray that
         * obtainStyledAttributes returns for this array; it is not an attribute id.
         */
        public static final int[] ExerciseProgressComponent = R.styleable.ExerciseProgressComponent;
        public static final int ExerciseProgressComponent_numberOfItems = R.styleable.ExerciseProgressComponent_numberOfItems;
    }
}
