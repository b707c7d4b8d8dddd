/*
 * Lists the analytics event kinds, and each constant carries a readable title passed to its
 * constructor. The constants are grouped by area: app start, the subscription flow, course and
 * evaluation, signup and login, account and settings screens, documents, and other features such
 * as rubies, classes, profiles and quests.
 */
package com.fenleren.android.common.a

/**
 * Reordering constants shifts their ordinal values, and renaming one changes name() and valueOf(),
 * so any code keyed on either is affected; editing a title string changes only the label.
 */
enum class AnalyticsEvent(val title: String) {
    APPLICATION_INIT                ("App init"),
    /**
     * Subscription events follow the flow from viewing offers through setup, Google Play,
     * activation outcomes, recovery and management.
     */
    SUBSCRIPTION_VIEW_OFFERS        ("Subscription: view offers"),
    SUBSCRIPTION_SETUP              ("Subscription setup"),
    SUBSCRIPTION_START              ("Subscription start"),
    SUBSCRIPTION_COMPLETED          ("Subscription completed"),
    SUBSCRIPTION_GOOGLE_PLAY        ("Subscription Google Play"),
    SUBSCRIPTION_ACTIVATION_ATTEMPT ("Subscription activation attempt"),
    SUBSCRIPTION_ACTIVATION_SUCCESS ("Subscription activation success"),
    SUBSCRIPTION_ACTIVATION_FAILURE ("Subscription activation failure"),
    SUBSCRIPTION_RECOVERY           ("Subscription recovery"),
    SUBSCRIPTION_SILENT_RECOVERY    ("Subscription silent recovery"),
    SUBSCRIPTION_MANAGEMENT         ("Subscription management"),
    COURSE                          ("Course"),
    /**
     * EVALUATION has outcome, correction and answer variants beside it.
     */
    EVALUATION                      ("Evaluation"),
    EVALUATION_SUCCEEDED            ("Evaluation succeeded"),
    EVALUATION_FAILED               ("Evaluation failed"),
    EVALUATION_CORRECTION           ("Evaluation correction"),
    EVALUATION_ANSWER               ("Evaluation answer"),
    /**
     * Signup and login events are split by email and Facebook paths, with separate success,
     * failure and cancellation constants.
     */
    SIGNUP ("Signup"),
    FACEBOOK_SIGNUP                 ("Facebook signup"),
    EMAIL_VALIDATION                ("Email validation"),
    PASSWORD_RESET                  ("Password reset"),
    REFRESH_TOKEN                   ("Refresh token"),
    LOGIN                           ("Login"),
    LOGIN_SUCCES                    ("Login success"),
    LOGIN_FAILURE                   ("Login failure"),
    EMAIL_LOGIN                     ("Email login"),
    FACEBOOK_LOGIN                  ("Facebook login"),
    FACEBOOK_LOGIN_CANCELLED        ("Facebook login cancelled"),
    UPDATE_EMAIL                    ("Update email"),
    ACCOUNT                         ("Account"),
    SCHOOLING                       ("Schooling"),
    OFFLINE                         ("Offline"),
    EXPERIENCE                      ("Experience"),
    OTHER                           ("Other"),
    NEW_SCHOOL_YEAR                 ("New school year"),
    NOTIFICATIONS                   ("Notifications"),
    /**
     * Each remaining constant stands for a single feature area with no outcome variants.
     */
    DOCUMENT_NAVIGATION             ("Document navigation"),
    DOCUMENT                        ("Document"),
    TRACKING                        ("Tracking"),
    REFERENCE_DATA                  ("Reference data"),
    RUBIES                          ("Rubies"),
    PARCOURS                        ("Parcours"),
    JOIN_CLASS                      ("Join class"),
    LEVEL_SELECTION                 ("Level selection"),
    PROFILES                        ("Profiles"),
    QUEST_ASK_PARENT                ("Quest: ask parent"),
    QUEST_SPONSORSHIP               ("Quest: sponsorship"),
    HELP                            ("Help"),
    EXERCICES                       ("Exercices")
}
