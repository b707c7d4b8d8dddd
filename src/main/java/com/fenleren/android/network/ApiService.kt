package com.fenleren.android.network

import b.c.f
import b.c.i
import b.c.o
import b.c.p
import b.c.s
import b.c.t
import b.m

import com.google.gson.JsonObject
import com.fenleren.android.connection.forgottenpassword.Email
import com.fenleren.android.model.common.VersionCheck
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.model.login.FacebookAccessToken
import com.fenleren.android.model.login.GoogleAccessToken
import com.fenleren.android.model.user.NewPassword
import com.fenleren.android.model.visit.VisitTracking
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.network.audio.AudioPremiumFileToken
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document.UnlockedDocumentList
import com.fenleren.android.document.ViewedDocument
import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.category.model.LevelProgresses
import com.fenleren.android.classes.ClassData
import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.classes.ClassUserWrapper
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.School
import com.fenleren.android.network.course.Course
import com.fenleren.android.network.course.CourseApi
import com.fenleren.android.network.course.LevelHasCourse
import com.fenleren.android.network.course.Teaching
import com.fenleren.android.credentials.CreateCredentialsBody
import com.fenleren.android.curriculum.model.AccountUserId
import com.fenleren.android.curriculum.model.CreateProfile
import com.fenleren.android.curriculum.model.Curriculums
import com.fenleren.android.curriculum.model.RequestParentLinkBody
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model.StudentProfileConfig
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.document2.UnlockDocumentQueryBody
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.api.dto.AnswerSubmission
import com.fenleren.android.api.dto.EvaluationApi
import com.fenleren.android.api.dto.EvaluationNavigationContext
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.EvaluationStart
import com.fenleren.android.api.dto.RecommendedEvaluation
import com.fenleren.android.api.dto.SkillScore
import com.fenleren.android.notification.Notification2
import com.fenleren.android.notificationcount.UnseenNotificationCount
import com.fenleren.android.parentcontact.ParentContact
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.profile.VariantsForLhc
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model2.SchoolYearLevels
import com.fenleren.android.search.SearchResult
import com.fenleren.android.subscription2.ManagedSubscriptions
import com.fenleren.android.subscription2.Offer
import com.fenleren.android.subscription2.StoreSubscription
import com.fenleren.android.subscription2.SubscriptionSeats
import com.fenleren.android.subscription2.Subscriptions
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.summary.error.User
import com.fenleren.android.token.Token
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.ranking.Ranking
import com.fenleren.android.rubies.RubyCount
import com.fenleren.android.settings.avatar.AvatarUpdateRequest
import com.fenleren.android.settings.email.UpdateEmailRequest
import com.fenleren.android.settings.personalinfo.PersonalInformation
import com.fenleren.android.subscription.SubscriptionAllowed
import com.fenleren.android.userstats.UserExperience

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.ResponseBody

/**
 * Endpoint paths are relative, so each one resolves against whatever base URL the client was set
 * up with. Calls that take an "Authorization" value put it into the header exactly as given, so
 * callers must pass the complete header value.
 */
interface ApiService {

    /**
     * The class id is a Long here but an Int in getClassInfo, so callers must convert when passing
     * the same id to both.
     */
    @f(a = "class/{classId}/members")
    fun getClassMembers(@i(a = "Authorization") header: String, @s(a = "classId") classId: Long): Single<ClassUserWrapper>

    @f(a = "class/{classId}")
    fun getClassInfo(@i(a = "Authorization") header: String, @s(a = "classId") classId: Int): Single<FenlerenClassWrapper>

    /* Mobile subscription */

    @f(a = "mobilesubscription/can-subscribe")
    fun canSubscribe(): Single<SubscriptionAllowed>

    /**
     * Returns Completable, so a successful purchase carries no body and callers can only see
     * success or an error.
     */
    @o(a = "mobilesubscription/purchase")
    fun purchaseMobileSubscription(
            @i(a = "Authorization") token: String,
            @b.c.a_2 subscription: StoreSubscription): Completable

    @f(a = "user-config")
    fun getUserConfig(
            @i(a = "Authorization") token: String): Single<UserConfig>

    @p(a = "user-config")
    fun updateUserConfig(
            @i(a = "Authorization") token: String,
            @b.c.a_2 userConfig: UserConfig): Completable

    /**
     * Takes no Authorization header, so this document content is requested without user
     * credentials.
     */
    @f(a = "kartabledocument/{documentId}/blocks")
    fun getDocumentBlocks(@s(a = "documentId") documentId: Long): Single<List<DocumentBlockApi>>

    @f(a = "documents/search")
    fun searchDocuments(@i(a = "Authorization") authorization: String,
                        @t(a = "query") query: String,
                        @t(a = "levelId") levelId: Int,
                        @t(a = "schoolYearId") schoolYearId: Int): Single<SearchResult>

    /**
     * Returns Maybe rather than Single, so subscribers must handle completion without a ranking.
     */
    @f(a = "experience/rank")
    fun getUserRanking(@i(a = "Authorization") authorization: String): Maybe<Ranking>

    /**
     * The path uses the document id and not an objective id, so the next objective is chosen from
     * the document.
     */
    @f(a = "skills/{fenlerenDocumentId}/next-objective")
    fun getNextObjective(@i(a = "Authorization") authorization: String,
                         @s(a = "fenlerenDocumentId") fenlerenDocumentId: Long): Single<RecommendedEvaluation>

    /**
     * An evaluation started here is expected to be ended either by submitEvaluationAnswers or by
     * abandonEvaluation.
     */
    @o(a = "evaluation/start")
    fun startEvaluation(@i(a = "Authorization") authorization: String,
                        @b.c.a_2 body: EvaluationStart): Single<EvaluationApi>

    @o(a = "evaluation-answers")
    fun submitEvaluationAnswers(@i(a = "Authorization") authorization: String,
                                @b.c.a_2 answers: AnswerSubmission): Single<EvaluationResponse>

    /**
     * Sends no evaluation id, so the evaluation to abandon is identified only through the
     * Authorization header.
     */
    @o(a = "evaluation/abandon")
    fun abandonEvaluation(@i(a = "Authorization") authorization: String): Completable

    /**
     * Shares AnswerSubmission and EvaluationResponse with submitEvaluationAnswers, so changing
     * either type affects both flows.
     */
    @o(a = "exercise-answers")
    fun submitExercise(@i(a = "Authorization") authorization: String,
                       @b.c.a_2 answers: AnswerSubmission): Single<EvaluationResponse>

    @f(a = "custom-navigation-context/{fenlerenDocumentId}")
    fun getNavigationContext(@s(a = "fenlerenDocumentId") fenlerenDocumentId: Long): Single<EvaluationNavigationContext>

    @o(a = "reset-password-request")
    fun forgetPassword(@b.c.a_2 email: Email): Completable

    @f(a = "subscriptions")
    fun getSubscriptions(@i(a = "Authorization") authorization: String): Single<Subscriptions>

    @f(a = "schools/search")
    fun searchSchools(@i(a = "Authorization") authorization: String,
                      @t(a = "query") query: String): Single<List<School>>

    /**
     * The query key is "category" while the Kotlin parameter is named categoryId, so renaming the
     * parameter leaves the wire name unchanged.
     */
    @f(a = "progress/scores")
    fun getProgressScores(@i(a = "Authorization") authorization: String,
                          @t(a = "category") categoryId: Long): Single<List<SkillScore>>

    @f(a = "experience")
    fun getUserExperience(@i(a = "Authorization") authorization: String): Single<UserExperience>

    @f(a = "schoolyears/schoolyear-per-level")
    fun getSchoolYearPerLevel(@i(a = "Authorization") authorization: String): Single<SchoolYearLevels>

    @f(a = "experience/group-rankings/{classId}")
    fun getClassGroupRankings(
            @i(a = "Authorization") authorization: String,
            @s(a = "classId") classId: Long
    ): Single<ClassSchoolRanking>

    /**
     * The three login calls share the same "login" path and differ only in their body type. The
     * server has to tell them apart from the body's content.
     */
    @o(a = "login")
    fun login(@b.c.a_2 email: EmailPassword): b.b_2<Token>

    @o(a = "login")
    fun loginWithFacebook(@b.c.a_2 facebookAccessToken: FacebookAccessToken): b.b_2<Token>

    @o(a = "login")
    fun loginWithGoogle(@b.c.a_2 googleAccessToken: GoogleAccessToken): b.b_2<Token>

    @o(a = "full-register")
    fun fullRegister(@b.c.a_2 signupRequest: SignupRequest): Single<Tokens>

    /**
     * The long-lived token is sent as the Authorization header. AuthInterceptor recognises this
     * path so that a 401 from it signs the user out instead of refreshing again.
     */
    @o(a = "refresh-token")
    fun refreshToken(@i(a = "Authorization") authorization: String): b.b_2<Token>

    @f(a = "levels")
    fun getLevels(): Single<List<Level>>

    @f(a = "courses")
    fun getCourseSummaries(): Single<List<CourseApi>>

    @f(a = "teachings")
    fun getTeachingSummaries(): Single<List<Teaching>>

    @f(a = "levelhascourses")
    fun getLevelHasCoursesAsync(): Single<List<LevelHasCourse>>

    @f(a = "levelhascourses/{levelhascourseId}/modals")
    fun getLevelHasCourseModals(@s(a = "levelhascourseId") levelHasCourseId: Long): Single<VariantsForLhc>

    /**
     * The boolean-like flags travel as Int path segments, for example withLvs = 1 and withOptions
     * = 0, and they are not sent as query keys.
     */
    @f(a = "levelhascourses/{partialId}/withLvs/{withLvs}/withOptions/{withOptions}")
    fun getPossibleLevelIds(@s(a = "partialId") partialId: String,
                            @s(a = "withLvs") withLvs: Int,
                            @s(a = "withOptions") withOpts: Int): Single<List<Long>>

    /**
     * Shares the "courses" path with getCourseSummaries but decodes into Course instead of
     * CourseApi, so the response must fit both types.
     */
    @f(a = "courses")
    fun getCourses(): Single<List<Course>>

    @f(a = "kartabledocument/{documentId}")
    fun getDocument(@s(a = "documentId") documentId: Long): Single<DocumentDetails>

    @f(a = "documenttypes")
    fun getDocumentTypes(): Single<List<DocumentType>>

    @f(a = "schoolyears")
    fun getSchoolYears(): Single<List<SchoolYear>>

    @f(a = "possible-curriculums/{schoolYearId}")
    fun getPossibleCurriculums(@s(a = "schoolYearId") schoolYearId: Int): Single<Curriculums>

    /**
     * Paging is offset based. For example, nbResult = 20 and offset = 40 asks for the third page
     * of twenty.
     */
    @f(a = "notifications")
    fun getNotifications(
            @i(a = "Authorization") authorization: String,
            @t(a = "nbResult") nbResult: Int,
            @t(a = "offset") offset: Int): Single<List<Notification2>>

    @f(a = "current-user")
    fun getCurrentUser(@i(a = "Authorization") authorization: String): Single<User>

    @o(a = "register-managed-account")
    fun registerManagedAccount(@b.c.a_2 createAccountBody: CreateProfile): Completable

    @f(a = "progress/category")
    fun getProgressCustomLhc(@i(a = "Authorization") authorization: String,
                             @t(a = "levelHasCourseId") levelHasCourseId: Long): Single<List<CategoryProgresses>>

    @f(a = "progress/levels")
    fun getProgressAllLevels(@i(a = "Authorization") authorization: String): Single<List<LevelProgresses>>

    @f(a = "progress/course")
    fun getProgressAllCourses(@i(a = "Authorization") authorization: String,
                              @t(a = "levelId") levelId: Int): Single<List<CourseProgresses>>

    @f(a = "category/{categoryId}/kartabledocuments")
    fun getCategoryDocuments(@s(a = "categoryId") categoryId: Long): Single<List<DocumentDetails>>

    /**
     * Returns a new Token, and callers must store it because later requests use the switched
     * profile's credentials.
     */
    @o(a = "switch-profile")
    fun switchProfile(@b.c.a_2 profileId: AccountUserId): Single<Token>

    @f(a = "offers/android")
    fun getOffers(): Single<List<Offer>>

    @f(a = "managed-subscriptions")
    fun getManagedSubscriptions(@i(a = "Authorization") authorization: String): Single<ManagedSubscriptions>

    @f(a = "student-profiles")
    fun getStudentProfiles(@i(a = "Authorization") authorization: String): Single<List<StudentProfile>>

    @f(a = "student-profiles/navigation-levels")
    fun getNavigationLevels(@i(a = "Authorization") authorization: String): Single<PossibleLevels>

    @p(a = "email")
    fun updateEmail(@i(a = "Authorization") authorization: String, @b.c.a_2 body: UpdateEmailRequest): Completable

    @f(a = "email/confirm/resend")
    fun resendConfirmationEmail(@i(a = "Authorization") authorization: String): Completable

    @p(a = "avatar")
    fun updateAvatar(@i(a = "Authorization") authorization: String, @b.c.a_2 body: AvatarUpdateRequest): Completable

    @o(a = "account/join")
    fun joinAccount(@i(a = "Authorization") authorization: String, @b.c.a_2 body: RequestParentLinkBody): Completable

    @f(a = "account/links")
    fun getAccountLinks(@i(a = "Authorization") authorization: String): Single<AccountLinks>

    @o(a = "parent-contact")
    fun addParentContact(@i(a = "Authorization") authorization: String, @b.c.a_2 body: ParentContact): Completable

    /**
     * The from and to values are Longs sent as query values. Their unit must match what the server
     * expects for this summary.
     */
    @f(a = "parent-dashboard/linked-student/{studentId}/summary")
    fun getParentDashboardSummary(@i(a = "Authorization") authorization: String,
                                  @s(a = "studentId") studentId: Long,
                                  @t(a = "from") from: Long,
                                  @t(a = "to") to: Long,
                                  @t(a = "lastDocuments") lastDocuments: Int): Single<StudentSummary>

    @f(a = "kartabledocumentunlocks")
    fun getDocumentUnlocks(@i(a = "Authorization") authorization: String): Single<UnlockedDocumentList>

    @o(a = "kartabledocumentunlocks")
    fun unlockDocument(@i(a = "Authorization") authorization: String, @b.c.a_2 body: UnlockDocumentQueryBody): Completable

    /**
     * Returns the raw response body wrapped in the response type, so callers read the audio bytes
     * themselves.
     */
    @f(a = "kartabledocument/{fenlerenDocumentId}/audio/preview")
    fun getDocumentAudioPreview(
            @i(a = "Authorization") authorization: String,
            @s(a = "fenlerenDocumentId") documentId: Long): Single<m<ResponseBody>>

    @o(a = "minimum-student-profile")
    fun createMinimumStudentProfile(@i(a = "Authorization") authorization: String, @b.c.a_2 profile: MinimumStudentProfile): Completable

    /**
     * The JsonObject body lets callers send any field set, so no field is checked at compile time.
     */
    @o(a = "student-profile")
    fun createStudentProfile(@i(a = "Authorization") authorization: String, @b.c.a_2 profile: JsonObject): Completable

    @f(a = "schoolyear/{schoolYearId}/level/{levelId}/course/{courseId}/teaching/{teachingId}/categories")
    fun getCategoriesForLC(@s(a = "schoolYearId") schoolYearId: Int, @s(a = "levelId") levelId: Int, @s(a = "courseId") courseId: Int, @s(a = "teachingId") teachingId: Int): Single<List<Category>>

    @f(a = "category/{categoryId}/documentVisits")
    fun getDocumentVisits(@s(a = "categoryId") categoryId: Long): Single<List<ViewedDocument>>

    @p(a = "switch-account-type")
    fun switchAccountType(
            @i(a = "Authorization") token: String, @b.c.a_2 body: ProfileNewYear): Completable

    @f(a = "premium-file-token")
    fun getPremiumFileToken(
            @i(a = "Authorization") authorization: String
    ): Single<AudioPremiumFileToken>

    /**
     * The premium file token from getPremiumFileToken is part of the path, so it must be fetched
     * before this call.
     */
    @f(a = "kartabledocument/{fenlerenDocumentId}/audio/{premiumFileToken}")
    fun getDocumentAudio(
            @i(a = "Authorization") authorization: String,
            @s(a = "fenlerenDocumentId") documentId: Long,
            @s(a = "premiumFileToken") premiumFileToken: String): Single<m<ResponseBody>>

    @p(a = "personal-information")
    fun updatePersonalInformation(@i(a = "Authorization") authorization: String, @b.c.a_2 body: PersonalInformation): Completable

    /* Subscription Seats */
    @f(a = "subscription-seat/managed")
    fun getManagedSeats(@i(a = "Authorization") authorization: String): Single<SubscriptionSeats>

    @f(a = "subscription-seat/requested")
    fun getRequestedSeats(@i(a = "Authorization") authorization: String): Single<SubscriptionSeats>

    @p(a = "subscription-seat/{seatId}/request/accept")
    fun acceptSeatRequest(@i(a = "Authorization") authorization: String, @s(a = "seatId") seatId: Int): Completable

    /**
     * Shares its path prefix with the accept and decline calls but takes a free-form JsonObject
     * body.
     */
    @p(a = "subscription-seat/{seatId}/request")
    fun updateSeatRequest(
        @i(a = "Authorization") authorization: String,
        @s(a = "seatId") seatId: Int,
        @b.c.a_2 body: JsonObject
    ): Completable

    @p(a = "subscription-seat/{seatId}/request/decline")
    fun declineSeatRequest(@i(a = "Authorization") authorization: String, @s(a = "seatId") seatId: Int): Completable

    @p(a = "subscription-seat/{seatId}/unlink")
    fun unlinkSeat(@i(a = "Authorization") authorization: String, @s(a = "seatId") seatId: Int): Completable

    /* General app related */
    @f(a = "mobile-application/version-check/ANDROID/{version}")
    fun getVersionCheck(@s(a = "version") versionCode: String): b.b_2<VersionCheck>

    @o(a = "tracking/fenleren-visit")
    fun trackVisit(@i(a = "Authorization") authorization: String, @b.c.a_2 body: VisitTracking): Completable

    @f(a = "wallet")
    fun getWallet(@i(a = "Authorization") authorization: String): Single<RubyCount>

    @p(a = "password")
    fun updatePassword(@i(a = "Authorization") authorization: String, @b.c.a_2 body: NewPassword): Completable

    @p(a = "guest/email-password")
    fun updateGuestCredentials(@i(a = "Authorization") authorization: String, @b.c.a_2 createAccountBody: CreateCredentialsBody): Completable

    @p(a = "student-profile/{studentProfileId}")
    fun updateStudentProfile(@i(a = "Authorization") authorization: String, @s(a = "studentProfileId") studentProfileId: Long, @b.c.a_2 profile: JsonObject) : Completable

    @p(a = "student-profile/{studentProfileId}/partial")
    fun updatePartialStudentProfile(@i(a = "Authorization") authorization: String, @s(a = "studentProfileId") studentProfileId: Long, @b.c.a_2 profile: JsonObject) : Completable

    @b.c.b_2(a = "student-profile/{studentProfileId}")
    fun deleteStudentProfile(@i(a = "Authorization") authorization: String, @s(a = "studentProfileId") studentProfileId: Long): Completable

    @f(a = "student-profile-config")
    fun getStudentProfileConfig(@i(a = "Authorization") authorization: String): Single<List<StudentProfileConfig>>

    @o(a = "class/join")
    fun joinClass(@i(a = "Authorization") authorization: String, @b.c.a_2 classData: ClassData): Single<FenlerenClassWrapper>

    @b.c.b_2(a = "class/leave")
    fun leaveClass(@i(a = "Authorization") authorization: String): Completable

    @p(a = "lock-account")
    fun lockAccount(@i(a = "Authorization") authorization: String): Completable

    @f(a = "notifications/unseen/count")
    fun getUnseenNotificationCount(@i(a = "Authorization") authorization: String): Single<UnseenNotificationCount>

    @p(a = "notifications/see-all-unseen")
    fun markAllNotificationsSeen(@i(a = "Authorization") authorization: String): Completable
}
