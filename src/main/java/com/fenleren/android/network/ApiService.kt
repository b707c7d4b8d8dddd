/*
 * Declares the app's REST endpoints as a Retrofit interface: Retrofit builds the implementation,
 * and each method maps an HTTP verb and a relative path to typed path, query, header and body
 * arguments. Authenticated calls take the Authorization header value as a plain String argument,
 * so callers must pass the stored token themselves on every call. Most methods return RxJava 2
 * Single, Completable or Maybe, which send the request only when subscribed. Login, token refresh
 * and version check return Call, which can be run synchronously; AuthInterceptor does this with
 * refreshToken. Some paths are shared by several methods that decode the reply into different
 * models.
 */
package com.fenleren.android.network

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE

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
import com.fenleren.android.network.course.FenlerenCourse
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
import com.fenleren.android.settings.avatar.AvatarUpdate
import com.fenleren.android.settings.email.NewEmail
import com.fenleren.android.settings.personalinfo.PersonalInformation
import com.fenleren.android.subscription.SubscriptionAllowed
import com.fenleren.android.userstats.UserExperience

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.ResponseBody

interface ApiService {

    /**
     * Takes the class id as Long, as getClassGroupRankings does; getClassInfo below takes an Int
     * for the same kind of id.
     */
    @GET("class/{classId}/members")
    fun getClassMembers(@Header("Authorization") header: String, @Path("classId") classId: Long): Single<ClassUserWrapper>

    /**
     * Because classId is an Int here, ids above Int.MAX_VALUE cannot be requested through this
     * method, though getClassMembers accepts them.
     */
    @GET("class/{classId}")
    fun getClassInfo(@Header("Authorization") header: String, @Path("classId") classId: Int): Single<FenlerenClassWrapper>

    /* Mobile subscription */

    @GET("mobilesubscription/can-subscribe")
    fun canSubscribe(): Single<SubscriptionAllowed>

    /**
     * Completable completes on a 2xx reply and errors with HttpException otherwise; any reply body
     * is ignored. The same holds for every Completable method in this interface.
     */
    @POST("mobilesubscription/purchase")
    fun purchaseMobileSubscription(
            @Header("Authorization") token: String,
            @Body subscription: StoreSubscription): Completable

    /**
     * Reads and writes share the path and the UserConfig model, so an object fetched here can be
     * sent back unchanged through updateUserConfig.
     */
    @GET("user-config")
    fun getUserConfig(
            @Header("Authorization") token: String): Single<UserConfig>

    /**
     * The body is the whole UserConfig object passed in, not a partial patch.
     */
    @PUT("user-config")
    fun updateUserConfig(
            @Header("Authorization") token: String,
            @Body userConfig: UserConfig): Completable

    /**
     * Carries no Authorization header, unlike most document calls that depend on the user.
     */
    @GET("kartabledocument/{documentId}/blocks")
    fun getDocumentBlocks(@Path("documentId") documentId: Long): Single<List<DocumentBlockApi>>

    /**
     * Retrofit URL-encodes the free-text query, and both ids are non-null Ints, so all three query
     * parameters are always sent.
     */
    @GET("documents/search")
    fun searchDocuments(@Header("Authorization") authorization: String,
                        @Query("query") query: String,
                        @Query("levelId") levelId: Int,
                        @Query("schoolYearId") schoolYearId: Int): Single<SearchResult>

    /**
     * This is the only endpoint that returns Maybe, so subscribers must handle completion without
     * a value as well as success and error.
     */
    @GET("experience/rank")
    fun getUserRanking(@Header("Authorization") authorization: String): Maybe<Ranking>

    /**
     * The document id travels as a path segment, and the reply is the recommended evaluation to
     * start next.
     */
    @GET("skills/{fenlerenDocumentId}/next-objective")
    fun getNextObjective(@Header("Authorization") authorization: String,
                         @Path("fenlerenDocumentId") fenlerenDocumentId: Long): Single<RecommendedEvaluation>

    /**
     * Starts an evaluation from the EvaluationStart body and returns the EvaluationApi that the
     * later answer and abandon calls refer to.
     */
    @POST("evaluation/start")
    fun startEvaluation(@Header("Authorization") authorization: String,
                        @Body body: EvaluationStart): Single<EvaluationApi>

    /**
     * Answers are posted as one AnswerSubmission, and the reply is parsed as EvaluationResponse.
     */
    @POST("evaluation-answers")
    fun submitEvaluationAnswers(@Header("Authorization") authorization: String,
                                @Body answers: AnswerSubmission): Single<EvaluationResponse>

    /**
     * Sends no body and no id, only the header, so nothing in the request names which evaluation
     * is abandoned.
     */
    @POST("evaluation/abandon")
    fun abandonEvaluation(@Header("Authorization") authorization: String): Completable

    /**
     * Reuses the evaluation answer and response models but posts to a separate exercise path.
     */
    @POST("exercise-answers")
    fun submitExercise(@Header("Authorization") authorization: String,
                       @Body answers: AnswerSubmission): Single<EvaluationResponse>

    /**
     * Sends no Authorization header.
     */
    @GET("custom-navigation-context/{fenlerenDocumentId}")
    fun getNavigationContext(@Path("fenlerenDocumentId") fenlerenDocumentId: Long): Single<EvaluationNavigationContext>

    /**
     * Needs no session, because only the Email body is sent.
     */
    @POST("reset-password-request")
    fun forgetPassword(@Body email: Email): Completable

    @GET("subscriptions")
    fun getSubscriptions(@Header("Authorization") authorization: String): Single<Subscriptions>

    /**
     * The search text is URL-encoded as the query parameter.
     */
    @GET("schools/search")
    fun searchSchools(@Header("Authorization") authorization: String,
                      @Query("query") query: String): Single<List<School>>

    /**
     * The Kotlin parameter categoryId is sent under the query name "category".
     */
    @GET("progress/scores")
    fun getProgressScores(@Header("Authorization") authorization: String,
                          @Query("category") categoryId: Long): Single<List<SkillScore>>

    @GET("experience")
    fun getUserExperience(@Header("Authorization") authorization: String): Single<UserExperience>

    @GET("schoolyears/schoolyear-per-level")
    fun getSchoolYearPerLevel(@Header("Authorization") authorization: String): Single<SchoolYearLevels>

    /**
     * The class id is a Long path segment.
     */
    @GET("experience/group-rankings/{classId}")
    fun getClassGroupRankings(
            @Header("Authorization") authorization: String,
            @Path("classId") classId: Long
    ): Single<ClassSchoolRanking>

    /**
     * All three login methods POST to the same path and return an unexecuted Call; only the JSON
     * body model differs between them.
     */
    @POST("login")
    fun login(@Body email: EmailPassword): Call<Token>

    @POST("login")
    fun loginWithFacebook(@Body facebookAccessToken: FacebookAccessToken): Call<Token>

    /**
     * The Google variant, which sends a GoogleAccessToken body.
     */
    @POST("login")
    fun loginWithGoogle(@Body googleAccessToken: GoogleAccessToken): Call<Token>

    /**
     * Returns Tokens through a Single, unlike the Call<Token> returned by the login methods.
     */
    @POST("full-register")
    fun fullRegister(@Body signupRequest: SignupRequest): Single<Tokens>

    /**
     * AuthInterceptor passes the long-lived token as the header and runs this Call synchronously.
     * It recognises this request by the "refresh-token" path segment plus POST, so changing the
     * path or verb stops that check from matching.
     */
    @POST("refresh-token")
    fun refreshToken(@Header("Authorization") authorization: String): Call<Token>

    /**
     * The reference-data lists from here on send no Authorization header.
     */
    @GET("levels")
    fun getLevels(): Single<List<Level>>

    /**
     * Together with getCourses and getAllCourses, this GETs the same "courses" path but decodes
     * the reply into a different model: CourseApi, Course or FenlerenCourse.
     */
    @GET("courses")
    fun getCourseSummaries(): Single<List<CourseApi>>

    @GET("teachings")
    fun getTeachingSummaries(): Single<List<Teaching>>

    @GET("levelhascourses")
    fun getLevelHasCoursesAsync(): Single<List<LevelHasCourse>>

    /**
     * The Kotlin levelHasCourseId fills the path variable levelhascourseId.
     */
    @GET("levelhascourses/{levelhascourseId}/modals")
    fun getLevelHasCourseModals(@Path("levelhascourseId") levelHasCourseId: Long): Single<VariantsForLhc>

    /**
     * partialId is a String path segment, which Retrofit URL-encodes. The Int withLvs and withOpts
     * fill {withLvs} and {withOptions}. The reply is a bare list of Long ids.
     */
    @GET("levelhascourses/{partialId}/withLvs/{withLvs}/withOptions/{withOptions}")
    fun getPossibleLevelIds(@Path("partialId") partialId: String,
                            @Path("withLvs") withLvs: Int,
                            @Path("withOptions") withOpts: Int): Single<List<Long>>

    @GET("courses")
    fun getCourses(): Single<List<Course>>

    @GET("courses")
    fun getAllCourses(): Single<List<FenlerenCourse>>

    /**
     * Fetches one document's details by Long id, with no Authorization header.
     */
    @GET("kartabledocument/{documentId}")
    fun getDocument(@Path("documentId") documentId: Long): Single<DocumentDetails>

    @GET("documenttypes")
    fun getDocumentTypes(): Single<List<DocumentType>>

    @GET("schoolyears")
    fun getSchoolYears(): Single<List<SchoolYear>>

    /**
     * The school year id is an Int path segment.
     */
    @GET("possible-curriculums/{schoolYearId}")
    fun getPossibleCurriculums(@Path("schoolYearId") schoolYearId: Int): Single<Curriculums>

    /**
     * nbResult and offset are non-null Ints, so both query parameters are always sent.
     */
    @GET("notifications")
    fun getNotifications(
            @Header("Authorization") authorization: String,
            @Query("nbResult") nbResult: Int,
            @Query("offset") offset: Int): Single<List<Notification2>>

    @GET("current-user")
    fun getCurrentUser(@Header("Authorization") authorization: String): Single<User>

    /**
     * Registers without an Authorization header, with the CreateProfile body as the only input.
     */
    @POST("register-managed-account")
    fun registerManagedAccount(@Body createAccountBody: CreateProfile): Completable

    /**
     * Filters by a single levelHasCourseId query parameter.
     */
    @GET("progress/category")
    fun getProgressCustomLhc(@Header("Authorization") authorization: String,
                             @Query("levelHasCourseId") levelHasCourseId: Long): Single<List<CategoryProgresses>>

    @GET("progress/levels")
    fun getProgressAllLevels(@Header("Authorization") authorization: String): Single<List<LevelProgresses>>

    /**
     * Filters course progress by an Int levelId query parameter.
     */
    @GET("progress/course")
    fun getProgressAllCourses(@Header("Authorization") authorization: String,
                              @Query("levelId") levelId: Int): Single<List<CourseProgresses>>

    /**
     * Lists a category's documents by Long id without a header.
     */
    @GET("category/{categoryId}/kartabledocuments")
    fun getCategoryDocuments(@Path("categoryId") categoryId: Long): Single<List<DocumentDetails>>

    /**
     * Sends no Authorization header; the profile is named only by the AccountUserId body, and the
     * reply is a new Token.
     */
    @POST("switch-profile")
    fun switchProfile(@Body profileId: AccountUserId): Single<Token>

    @GET("offers/android")
    fun getOffers(): Single<List<Offer>>

    /**
     * Managed subscriptions are read with the user's header.
     */
    @GET("managed-subscriptions")
    fun getManagedSubscriptions(@Header("Authorization") authorization: String): Single<ManagedSubscriptions>

    @GET("student-profiles")
    fun getStudentProfiles(@Header("Authorization") authorization: String): Single<List<StudentProfile>>

    /**
     * Returns the PossibleLevels model.
     */
    @GET("student-profiles/navigation-levels")
    fun getNavigationLevels(@Header("Authorization") authorization: String): Single<PossibleLevels>

    /**
     * The new address is sent in a NewEmail body through PUT.
     */
    @PUT("email")
    fun updateEmail(@Header("Authorization") authorization: String, @Body body: NewEmail): Completable

    /**
     * Resending the confirmation uses GET rather than POST, and the reply body is ignored.
     */
    @GET("email/confirm/resend")
    fun resendConfirmationEmail(@Header("Authorization") authorization: String): Completable

    @PUT("avatar")
    fun updateAvatar(@Header("Authorization") authorization: String, @Body body: AvatarUpdate): Completable

    /**
     * Posts a RequestParentLinkBody to link accounts; getAccountLinks reads the resulting links.
     */
    @POST("account/join")
    fun joinAccount(@Header("Authorization") authorization: String, @Body body: RequestParentLinkBody): Completable

    @GET("account/links")
    fun getAccountLinks(@Header("Authorization") authorization: String): Single<AccountLinks>

    @POST("parent-contact")
    fun addParentContact(@Header("Authorization") authorization: String, @Body body: ParentContact): Completable

    /**
     * from, to and lastDocuments are all non-null, so all three query parameters are always sent.
     */
    @GET("parent-dashboard/linked-student/{studentId}/summary")
    fun getParentDashboardSummary(@Header("Authorization") authorization: String,
                                  @Path("studentId") studentId: Long,
                                  @Query("from") from: Long,
                                  @Query("to") to: Long,
                                  @Query("lastDocuments") lastDocuments: Int): Single<StudentSummary>

    /**
     * GET lists unlocked documents, and POST to the same path unlocks one from the query body.
     */
    @GET("kartabledocumentunlocks")
    fun getDocumentUnlocks(@Header("Authorization") authorization: String): Single<UnlockedDocumentList>

    @POST("kartabledocumentunlocks")
    fun unlockDocument(@Header("Authorization") authorization: String, @Body body: UnlockDocumentQueryBody): Completable

    /**
     * Because the return type is Response<ResponseBody>, the Single emits for any HTTP status,
     * with the raw bytes unparsed. The caller must check the status code and close the body.
     */
    @GET("kartabledocument/{fenlerenDocumentId}/audio/preview")
    fun getDocumentAudioPreview(
            @Header("Authorization") authorization: String,
            @Path("fenlerenDocumentId") documentId: Long): Single<Response<ResponseBody>>

    /**
     * The minimum profile uses a typed model, while createStudentProfile below takes a free-form
     * JsonObject whose shape is not checked at compile time.
     */
    @POST("minimum-student-profile")
    fun createMinimumStudentProfile(@Header("Authorization") authorization: String, @Body profile: MinimumStudentProfile): Completable

    @POST("student-profile")
    fun createStudentProfile(@Header("Authorization") authorization: String, @Body profile: JsonObject): Completable

    /**
     * Four Int path segments are filled in the order school year, level, course, teaching, with no
     * header.
     */
    @GET("schoolyear/{schoolYearId}/level/{levelId}/course/{courseId}/teaching/{teachingId}/categories")
    fun getCategoriesForLC(@Path("schoolYearId") schoolYearId: Int, @Path("levelId") levelId: Int, @Path("courseId") courseId: Int, @Path("teachingId") teachingId: Int): Single<List<Category>>

    /**
     * Reads document visits for a category by its Long id.
     */
    @GET("category/{categoryId}/documentVisits")
    fun getDocumentVisits(@Path("categoryId") categoryId: Long): Single<List<ViewedDocument>>

    /**
     * Sends a ProfileNewYear body through PUT.
     */
    @PUT("switch-account-type")
    fun switchAccountType(
            @Header("Authorization") token: String, @Body body: ProfileNewYear): Completable

    /**
     * This is the endpoint here that returns an AudioPremiumFileToken.
     */
    @GET("premium-file-token")
    fun getPremiumFileToken(
            @Header("Authorization") authorization: String
    ): Single<AudioPremiumFileToken>

    /**
     * The premiumFileToken String becomes a path segment. As with the preview, the Single emits a
     * raw Response for any HTTP status, and the body must be closed.
     */
    @GET("kartabledocument/{fenlerenDocumentId}/audio/{premiumFileToken}")
    fun getDocumentAudio(
            @Header("Authorization") authorization: String,
            @Path("fenlerenDocumentId") documentId: Long,
            @Path("premiumFileToken") premiumFileToken: String): Single<Response<ResponseBody>>

    /**
     * Sends a PersonalInformation body through PUT.
     */
    @PUT("personal-information")
    fun updatePersonalInformation(@Header("Authorization") authorization: String, @Body body: PersonalInformation): Completable

    /* Subscription Seats */
    @GET("subscription-seat/managed")
    fun getManagedSeats(@Header("Authorization") authorization: String): Single<SubscriptionSeats>

    /**
     * Seat ids are Ints in every seat endpoint that follows.
     */
    @GET("subscription-seat/requested")
    fun getRequestedSeats(@Header("Authorization") authorization: String): Single<SubscriptionSeats>

    /**
     * Accepting sends no body; only the seat id and header are sent.
     */
    @PUT("subscription-seat/{seatId}/request/accept")
    fun acceptSeatRequest(@Header("Authorization") authorization: String, @Path("seatId") seatId: Int): Completable

    /**
     * Takes a free-form JsonObject body, unlike accept and decline, which send none.
     */
    @PUT("subscription-seat/{seatId}/request")
    fun updateSeatRequest(
        @Header("Authorization") authorization: String,
        @Path("seatId") seatId: Int,
        @Body body: JsonObject
    ): Completable

    /**
     * Declining sends no body.
     */
    @PUT("subscription-seat/{seatId}/request/decline")
    fun declineSeatRequest(@Header("Authorization") authorization: String, @Path("seatId") seatId: Int): Completable

    /**
     * Unlinking sends no body.
     */
    @PUT("subscription-seat/{seatId}/unlink")
    fun unlinkSeat(@Header("Authorization") authorization: String, @Path("seatId") seatId: Int): Completable

    /* General app related */
    @GET("mobile-application/version-check/ANDROID/{version}")
    fun getVersionCheck(@Path("version") versionCode: String): Call<VersionCheck>

    /**
     * Posts a VisitTracking body and ignores the reply.
     */
    @POST("tracking/fenleren-visit")
    fun trackVisit(@Header("Authorization") authorization: String, @Body body: VisitTracking): Completable

    /**
     * Returns the wallet as a RubyCount.
     */
    @GET("wallet")
    fun getWallet(@Header("Authorization") authorization: String): Single<RubyCount>

    /**
     * Sends a NewPassword body through PUT.
     */
    @PUT("password")
    fun updatePassword(@Header("Authorization") authorization: String, @Body body: NewPassword): Completable

    /**
     * Sets email and password on a guest account from a CreateCredentialsBody.
     */
    @PUT("guest/email-password")
    fun updateGuestCredentials(@Header("Authorization") authorization: String, @Body createAccountBody: CreateCredentialsBody): Completable

    /**
     * Full update, which sends a JsonObject to the profile path.
     */
    @PUT("student-profile/{studentProfileId}")
    fun updateStudentProfile(@Header("Authorization") authorization: String, @Path("studentProfileId") studentProfileId: Long, @Body profile: JsonObject) : Completable

    /**
     * Partial update, which sends a JsonObject to the "/partial" sub-path of the same profile.
     */
    @PUT("student-profile/{studentProfileId}/partial")
    fun updatePartialStudentProfile(@Header("Authorization") authorization: String, @Path("studentProfileId") studentProfileId: Long, @Body profile: JsonObject) : Completable

    /**
     * Deletes by the Long profile id with no body.
     */
    @DELETE("student-profile/{studentProfileId}")
    fun deleteStudentProfile(@Header("Authorization") authorization: String, @Path("studentProfileId") studentProfileId: Long): Completable

    @GET("student-profile-config")
    fun getStudentProfileConfig(@Header("Authorization") authorization: String): Single<List<StudentProfileConfig>>

    /**
     * Joining returns the joined class wrapper, the same model that getClassInfo returns.
     */
    @POST("class/join")
    fun joinClass(@Header("Authorization") authorization: String, @Body classData: ClassData): Single<FenlerenClassWrapper>

    /**
     * The DELETE carries no class id, only the header.
     */
    @DELETE("class/leave")
    fun leaveClass(@Header("Authorization") authorization: String): Completable

    @PUT("lock-account")
    fun lockAccount(@Header("Authorization") authorization: String): Completable

    /**
     * Returns only a count, so callers need not load the notification list.
     */
    @GET("notifications/unseen/count")
    fun getUnseenNotificationCount(@Header("Authorization") authorization: String): Single<UnseenNotificationCount>

    /**
     * Marks all unseen notifications as seen through PUT with no body.
     */
    @PUT("notifications/see-all-unseen")
    fun markAllNotificationsSeen(@Header("Authorization") authorization: String): Completable
}
