/*
 * Declares the app's remote operations in two styles: RxJava Single and Completable results that
 * callers subscribe to, and callback methods that pass back a nullable result together with a
 * nullable Throwable. A few methods return nothing and take no callback, so they give the caller
 * no result or error signal. Request bodies are either typed objects or raw Gson JsonObject
 * values.
 */
package com.fenleren.android.classes

import retrofit2.Response
import com.google.gson.JsonObject
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.api.dto.SkillScore
import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.curriculum.model.AccountUserId
import com.fenleren.android.curriculum.model.CreateProfile
import com.fenleren.android.curriculum.model.Curriculums
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model.StudentProfileConfig
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model2.SchoolYearLevels
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document.UnlockedDocumentList
import com.fenleren.android.document.ViewedDocument
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.network.audio.AudioPremiumFileToken
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.network.course.LevelHasCourse
import com.fenleren.android.network.course.Teaching
import com.fenleren.android.notification.Notification2
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.profile.VariantsForLhc
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.subscription2.ManagedSubscriptions
import com.fenleren.android.subscription2.Offer
import com.fenleren.android.subscription2.StoreSubscription
import com.fenleren.android.subscription2.SubscriptionSeats
import com.fenleren.android.subscription2.Subscriptions
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.summary.error.User
import com.fenleren.android.token.Token
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody

/**
 * Callback signatures allow both the value and the Throwable to be null, so callers should check
 * each argument rather than assume one of them is set.
 */
interface SchoolApi {
    fun getSession(): Single<UserConfig>
    /**
     * Returns Unit with no callback, so neither completion nor failure reaches the caller.
     */
    fun logout()
    fun getCurrentUser(): Single<User>
    fun getSubscription(): Single<Subscriptions>
    fun getUnits(): Single<List<SchoolYear>>
    /**
     * Like selectGrade, this takes a plain Int and returns nothing to the caller.
     */
    fun selectLevel(level: Int)
    /**
     * Delivers the same User type as getCurrentUser, but through a callback instead of a Single.
     */
    fun fetchCurrentUser(callback: (User?, Throwable?) -> Unit)
    fun deleteAccount(id: Long): Completable
    /**
     * The body is a raw JsonObject, so field names and value types are not checked at compile
     * time; the same holds for submitRegistration and updateStudentProfile.
     */
    fun updateAccount(id: Long, request: JsonObject): Completable
    fun fetchAccountLinks(callback: (AccountLinks?, Throwable?) -> Unit)
    /**
     * The callback carries no result value, only a nullable Throwable.
     */
    fun scheduleReminder(id: Long, callback: (Throwable?) -> Unit)
    fun getSchedule(): Single<List<Teaching>>
    /**
     * Same List of SchoolYear as getUnits, delivered through a callback.
     */
    fun fetchUnits(callback: (List<SchoolYear>?, Throwable?) -> Unit)
    fun getSubjects(): Single<List<StudentProfile>>
    fun fetchSubjects(callback: (List<StudentProfile>?, Throwable?) -> Unit)
    fun selectGrade(grade: Int)
    fun getNotices(): Single<List<StudentProfileConfig>>
    fun getReminders(): Single<List<Offer>>
    fun getEvents(): Single<List<LevelHasCourse>>
    /**
     * Ids are Int in some methods and Long in others; Kotlin does not widen Int to Long
     * implicitly, so pass exactly the type each signature asks for.
     */
    fun fetchResults(id: Int, callback: (FenlerenClassWrapper?, Throwable?) -> Unit)
    fun fetchExercises(id: Long, callback: (List<SkillScore>?, Throwable?) -> Unit)
    /**
     * Unlike fetchResults, which takes an Int id, this one takes a whole ClassData. Both deliver a
     * FenlerenClassWrapper.
     */
    fun fetchCourseResults(details: ClassData, callback: (FenlerenClassWrapper?, Throwable?) -> Unit)
    fun fetchAttemptDetail(id: Long, callback: (ClassUserWrapper?, Throwable?) -> Unit)
    fun fetchPlan(id: Int): Single<Curriculums>
    fun fetchTags(first: Int, second: Int, callback: (List<Notification2>?, Throwable?) -> Unit)
    fun getSkills(): Single<List<Level>>
    fun fetchQuestions(id: Int, callback: (List<CourseProgresses>?, Throwable?) -> Unit)
    fun clearCache()
    fun fetchNotes(id: Long, callback: (ClassSchoolRanking?, Throwable?) -> Unit)
    fun fetchBadges(id: Long, callback: (List<DocumentBlockApi>?, Throwable?) -> Unit)
    fun fetchSteps(id: Long, callback: (List<CategoryProgresses>?, Throwable?) -> Unit)
    fun fetchAnswerHistory(id: Long, callback: (List<DocumentDetails>?, Throwable?) -> Unit)
    fun fetchRewards(id: Long, callback: (List<ViewedDocument>?, Throwable?) -> Unit)
    fun fetchAnswers(id: Long, callback: (DocumentDetails?, Throwable?) -> Unit)
    fun requestCoupon(profile: MinimumStudentProfile): Completable
    /**
     * All three arguments are Strings, so swapping two still compiles; named arguments guard
     * against that.
     */
    fun reportProblem(documentId: String, comment: String, article: String, callback: (Throwable?) -> Unit)
    fun fetchSettings(callback: (ManagedSubscriptions?, Throwable?) -> Unit)
    fun getInvoice(id: Long): Single<VariantsForLhc>
    fun sendSubscriptionRequest(profile: CreateProfile): Completable
    fun fetchFilters(callback: (AudioPremiumFileToken?, Throwable?) -> Unit)
    fun fetchTopics(callback: (List<DocumentType>?, Throwable?) -> Unit)
    fun fetchAllLessons(callback: (List<FenlerenCourse>?, Throwable?) -> Unit)
    fun searchLessons(text: String, first: Int, second: Int, callback: (List<FenlerenCourse>?, Throwable?) -> Unit)
    fun fetchChapters(first: Int, second: Int, third: Int, fourth: Int, callback: (List<Category>?, Throwable?) -> Unit)
    fun fetchLessons(first: Int, second: Int, callback: (List<FenlerenCourse>?, Throwable?) -> Unit)
    fun submitOrder(request: ProfileNewYear): Completable
    /**
     * All four arguments are Strings and their declared order differs from the usual postal order,
     * so passing them by name avoids silently mixing fields.
     */
    fun updateAddress(address: String, city: String, additionalAddress: String, postalCode: String): Completable
    fun cancelRequest(idOffer: Long)
    fun fetchFeedback(callback: (UnlockedDocumentList?, Throwable?) -> Unit)
    /**
     * The Boolean is nullable, so a caller must handle null as well as true and false.
     */
    fun checkAvailability(id: Int, callback: (Boolean?, Throwable?) -> Unit)
    fun fetchAccessToken(profile: AccountUserId, callback: (Token?, Throwable?) -> Unit)
    fun sendMessage(topic: String, comment: String, id: Long, type: String): Completable
    fun fetchSkills(id: Int, callback: (Level?, Throwable?) -> Unit)
    fun getSummary(): Single<PossibleLevels>
    fun fetchDevices(callback: (SubscriptionSeats?, Throwable?) -> Unit)
    /**
     * Has the same signature and result type as fetchDevices.
     */
    fun fetchSyncedDevices(callback: (SubscriptionSeats?, Throwable?) -> Unit)
    fun fetchProgress(studentProfileId: Long, levelId: Long, subscriptionId: Long, callback: (StudentSummary?, Throwable?) -> Unit)
    fun getStatistics(): Single<SchoolYearLevels>
    /**
     * The result type Response wraps the raw ResponseBody. The body is a stream to be read and closed by
     * the receiver.
     */
    fun downloadReport(id: Long, callback: (Response<ResponseBody>?, Throwable?) -> Unit)
    /**
     * Like downloadReport it hands back the whole Retrofit Response, so status code and headers
     * are available alongside the body; it also takes a url argument.
     */
    fun downloadFile(id: Long, url: String, callback: (Response<ResponseBody>?, Throwable?) -> Unit)
    fun resetPassword(email: String, callback: (Throwable?) -> Unit)
    fun savePreferences(subscription: StoreSubscription): Completable
    fun isLoggedIn(): Single<Boolean>
    fun fetchUnreadCount(callback: (Int?, Throwable?) -> Unit)
    /**
     * The exercise id is a String here, unlike the numeric ids elsewhere in this interface.
     */
    fun setExerciseScore(exerciseId: String, score: Int): Completable
    fun submitRegistration(request: JsonObject): Completable
    fun searchSchools(query: String, callback: (List<School>?, Throwable?) -> Unit)
    /**
     * The only method here that returns Tokens; fetchAccessToken instead delivers a single Token
     * by callback.
     */
    fun signUp(request: SignupRequest): Single<Tokens>
    fun updateStudentProfile(studentProfileId: Long, request: JsonObject): Completable
}
