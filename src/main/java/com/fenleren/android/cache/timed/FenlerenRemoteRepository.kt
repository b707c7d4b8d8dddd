/*
 * Wraps the remote API for schools, courses, documents, profiles, subscriptions and notifications
 * behind the SchoolApi overrides, on top of TimedCache. Most methods build a client with
 * ApiClient.createApi(), read the current token from TokenStorage when the endpoint needs it, and
 * map one endpoint. Two methods, fetchTopics and fetchUnits, go through the inherited fetch
 * instead. Methods come in two shapes: those returning Single or Completable leave subscribing to
 * the caller, while callback methods subscribe themselves and report a (value, error) pair. The
 * two lesson lookups zip several endpoints into one result through combiner objects.
 */
package com.fenleren.android.cache.timed

import com.google.gson.JsonObject
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.network.audio.AudioPremiumFileToken
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.classes.ClassData
import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.classes.ClassUserWrapper
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.School
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.parentcontact.ParentContact
import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document.UnlockedDocumentList
import com.fenleren.android.document.ViewedDocument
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
import com.fenleren.android.token.Token
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.document2.UnlockDocumentQueryBody
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.notification.Notification2
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.profile.VariantsForLhc
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model2.SchoolYearLevels
import com.fenleren.android.api.dto.SkillScore
import com.fenleren.android.subscription2.ManagedSubscriptions
import com.fenleren.android.subscription2.Offer
import com.fenleren.android.subscription2.StoreSubscription
import com.fenleren.android.subscription2.SubscriptionSeats
import com.fenleren.android.subscription2.Subscriptions
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.summary.error.User
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.model.visit.VisitTracking
import com.fenleren.android.settings.personalinfo.PersonalInformation

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response
import okhttp3.ResponseBody

/**
 * In the callback methods, success calls callback(value, null) and failure calls callback(null,
 * error). A Single never emits null, so exactly one argument is non-null. The Disposable returned
 * by subscribe() is dropped, so these requests can't be cancelled here, and the callback runs
 * whenever the response arrives. It runs on the thread the chain delivers on, unless an observeOn
 * sets that thread.
 */
class FenlerenRemoteRepository : TimedCache(),
	SchoolApi {
	/**
	 * Only accountId goes to getDocumentBlocks; no token is sent.
	 */
	override fun fetchBadges(accountId: Long, callback: (List<DocumentBlockApi>?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getDocumentBlocks(accountId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Only profileId goes to getDocumentVisits; the list of ViewedDocument comes back through
	 * callback.
	 */
	override fun fetchRewards(profileId: Long, callback: (List<ViewedDocument>?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getDocumentVisits(profileId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * observeOn(Schedulers.io()) runs both doOnSuccess and doOnError on an IO thread, so the
	 * callback must not touch Android views directly.
	 */
	override fun fetchResults(profileId: Int, callback: (FenlerenClassWrapper?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getClassInfo(TokenStorage.instance.token, profileId)
			.observeOn(Schedulers.io())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Same threading as fetchResults: the callback gets the ClassUserWrapper from getClassMembers
	 * for attemptId on an IO thread.
	 */
	override fun fetchAttemptDetail(
		attemptId: Long,
		callback: (ClassUserWrapper?, Throwable?) -> Unit
	) {
		ApiClient.createApi()
			.getClassMembers(TokenStorage.instance.token, attemptId)
			.observeOn(Schedulers.io())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * searchText is sent as given, so empty text still makes a request; the callback runs on an IO
	 * thread.
	 */
	override fun searchSchools(searchText: String, callback: (List<School>?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.searchSchools(TokenStorage.instance.token, searchText)
			.observeOn(Schedulers.io())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	override fun fetchLessons(
		profileId: Int,
		typeId: Int,
		callback: (List<FenlerenCourse>?, Throwable?) -> Unit
	) {
		val events = ApiClient.createApi()
			.getLevelHasCoursesAsync()
		val courses = ApiClient.createApi()
			.getCourseSummaries()
		val lessons = ApiClient.createApi()
			.getTeachingSummaries()

		// Single.zip waits for all three sources and hands their values to CourseSummaryCombiner
		// in argument order: events, courses, lessons. Reordering the arguments changes which
		// value lands in which parameter. If any source fails, zip fails and doOnError calls
		// callback(null, error). Nothing here calls callback on success, so that path rests on the
		// combiner, which receives callback, profileId and typeId.
		Single.zip(
			events,
			courses,
			lessons,
			CourseSummaryCombiner(profileId, typeId, callback)
		)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.doOnError { callback(null, it) }
			.subscribe()
	}

	override fun fetchCurrentUser(callback: (User?, Throwable?) -> Unit) {
		val token: String = TokenStorage.instance.token
		ApiClient.createApi()
			.getCurrentUser(token)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The token is read when getCurrentUser() is called, not when the Single is subscribed. A
	 * Single kept and subscribed after the stored token changes still sends the old token. The
	 * same holds for every Single or Completable method below that reads the token before
	 * returning.
	 */
	override fun getCurrentUser(): Single<User> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getCurrentUser(token)
	}

	/**
	 * getLevels returns the whole list. FirstMatchConsumer receives it together with profileId and
	 * callback, and it is the only path to a success callback here. Because of observeOn, both it
	 * and the error callback run on the Android main thread.
	 */
	override fun fetchSkills(profileId: Int, callback: (Level?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getLevels()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess(FirstMatchConsumer(callback, profileId))
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Goes through the inherited fetch with key "getAllDocumentsType" and CachedCoursesLambda
	 * instead of calling the API directly. At runtime the cast checks only that the value is a
	 * List, because element types are erased; a wrong element type surfaces only where elements
	 * are read.
	 */
	override fun fetchTopics(callback: (List<DocumentType>?, Throwable?) -> Unit) {
		fetch("getAllDocumentsType", CachedCoursesLambda)
			.doOnSuccess { callback(it as List<DocumentType>, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The token and profileId go to getProgressScores, and the SkillScore list comes back through
	 * callback.
	 */
	override fun fetchExercises(profileId: Long, callback: (List<SkillScore>?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getProgressScores(token, profileId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Same shape as fetchExercises, but it calls getProgressCustomLhc and yields
	 * CategoryProgresses.
	 */
	override fun fetchSteps(profileId: Long, callback: (List<CategoryProgresses>?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getProgressCustomLhc(token, profileId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Takes profileId as Int, while fetchSteps and fetchExercises take Long.
	 */
	override fun fetchQuestions(profileId: Int, callback: (List<CourseProgresses>?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getProgressAllCourses(token, profileId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * All four values go straight to getCategoriesForLC with no token and no range checks;
	 * numberOfExercises is not validated here.
	 */
	override fun fetchChapters(
		profileId: Int,
		lessonId: Int,
		courseId: Int,
		numberOfExercises: Int,
		callback: (List<Category>?, Throwable?) -> Unit
	) {
		ApiClient.createApi()
			.getCategoriesForLC(profileId, lessonId, courseId, numberOfExercises)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * studentId is passed to getClassGroupRankings together with the stored token.
	 */
	override fun fetchNotes(studentId: Long, callback: (ClassSchoolRanking?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getClassGroupRankings(token, studentId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Only subjectId goes to getCategoryDocuments; no token is sent.
	 */
	override fun fetchAnswerHistory(subjectId: Long, callback: (List<DocumentDetails>?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getCategoryDocuments(subjectId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	override fun fetchFeedback(callback: (UnlockedDocumentList?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getDocumentUnlocks(token)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * A Completable reports no value, so callback(null) means the unlock completed and a non-null
	 * argument is the failure. The id is wrapped in UnlockDocumentQueryBody for unlockDocument.
	 */
	override fun scheduleReminder(documentId: Long, callback: (Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.unlockDocument(token, UnlockDocumentQueryBody(documentId))
			.doOnComplete { callback(null) }
			.doOnError { callback(it) }
			.subscribe()
	}

	/**
	 * knowledgeId is sent to getDocument without a token.
	 */
	override fun fetchAnswers(
		knowledgeId: Long,
		callback: (DocumentDetails?, Throwable?) -> Unit
	) {
		ApiClient.createApi()
			.getDocument(knowledgeId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	override fun fetchProgress(
		profileId: Long,
		lessonId: Long,
		courseId: Long,
		callback: (StudentSummary?, Throwable?) -> Unit
	) {
		val token = TokenStorage.instance.token
		// The last argument is fixed at 3, and callers cannot change it through this method.
		ApiClient.createApi()
			.getParentDashboardSummary(
				token,
				profileId,
				lessonId,
				courseId,
				3
			)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The token is captured at call time, as in getCurrentUser.
	 */
	override fun getSummary(): Single<PossibleLevels> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getNavigationLevels(token)
	}

	override fun getStatistics(): Single<SchoolYearLevels> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getSchoolYearPerLevel(token)
	}

	/**
	 * This is the cached path for school years, through fetch with key "getSchoolYear" and
	 * CachedSchoolYearsLambda. getUnits below skips fetch and calls getSchoolYears each time it is
	 * subscribed. The cast has the same erasure limit as in fetchTopics.
	 */
	override fun fetchUnits(callback: (List<SchoolYear>?, Throwable?) -> Unit) {
		fetch("getSchoolYear", CachedSchoolYearsLambda)
			.doOnSuccess { callback(it as List<SchoolYear>, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	override fun getUnits(): Single<List<SchoolYear>> =
		ApiClient.createApi()
			.getSchoolYears()

	/**
	 * subjectId is sent to getPossibleCurriculums without a token.
	 */
	override fun fetchPlan(subjectId: Int): Single<Curriculums> =
		ApiClient.createApi()
			.getPossibleCurriculums(subjectId)

	/**
	 * Sends the request without a stored token and returns Tokens. Nothing here writes
	 * TokenStorage, so storing the tokens is left to the caller.
	 */
	override fun signUp(signupRequest: SignupRequest): Single<Tokens> =
		ApiClient.createApi()
			.fullRegister(signupRequest)

	/**
	 * No token is sent; the Completable only signals whether registerManagedAccount completed.
	 */
	override fun sendSubscriptionRequest(createProfile: CreateProfile): Completable =
		ApiClient.createApi()
			.registerManagedAccount(createProfile)

	override fun updateAddress(
		firstname: String,
		lastname: String,
		phoneNumber: String,
		email: String
	): Completable {
		val token: String = TokenStorage.instance.token
		// Builds a ParentContact with a null first field, the two names joined by one space, the
		// phone, the email and a fixed tag string. For firstname "Ana" and lastname "Lee" the name
		// is "Ana Lee"; an empty lastname gives "Ana " with a trailing space.
		return ApiClient.createApi()
			.addParentContact(
				token,
				ParentContact(
					null,
					"$firstname $lastname",
					phoneNumber,
					email,
					"parent_formulaire_inscription"
				)
			)
	}

	override fun sendMessage(
		firstname: String,
		lastname: String,
		accountId: Long,
		phoneNumber: String
	): Completable {
		val token: String = TokenStorage.instance.token
		// PersonalInformation takes firstname, lastname, accountId and phoneNumber by position, so
		// this order must match its constructor.
		return ApiClient.createApi()
			.updatePersonalInformation(
				token,
				PersonalInformation(firstname, lastname, accountId, phoneNumber)
			)
	}

	override fun setExerciseScore(email: String, profileId: Int): Completable {
		val token: String = TokenStorage.instance.token
		// The body is a JSON object with one property; for email "x" it serializes as
		// {"email":"x"}.
		val request = JsonObject().apply {
			addProperty("email", email)
		}
		// doOnError only observes the error. The returned Completable still fails, and handling
		// the error is up to whoever subscribes.
		return ApiClient.createApi()
			.updateSeatRequest(token, profileId, request)
			// Errors are swallowed here and left to the subscriber
			.doOnError { return@doOnError }
	}

	override fun reportProblem(
		userEmail: String,
		userPassword: String,
		parentPassword: String,
		callback: (Throwable?) -> Unit
	) {
		val token: String = TokenStorage.instance.token
		// Sends the three credentials in one CreateCredentialsBody. callback(null) signals
		// completion and callback(error) signals failure.
		ApiClient.createApi()
			.updateGuestCredentials(
				token,
				CreateCredentialsBody(userEmail, userPassword, parentPassword)
			)
			.doOnComplete { callback(null) }
			.doOnError { callback(it) }
			.subscribe()
	}

	/**
	 * requestId is passed to deleteStudentProfile with the stored token.
	 */
	override fun deleteAccount(requestId: Long): Completable {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.deleteStudentProfile(token, requestId)
	}

	/**
	 * content is forwarded unchanged to updateStudentProfile.
	 */
	override fun updateStudentProfile(adminId: Long, content: JsonObject): Completable {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.updateStudentProfile(token, adminId, content)
	}

	/**
	 * content is forwarded unchanged to createStudentProfile.
	 */
	override fun submitRegistration(content: JsonObject): Completable {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.createStudentProfile(token, content)
	}

	/**
	 * content is forwarded unchanged to the partial update endpoint, unlike updateStudentProfile
	 * above.
	 */
	override fun updateAccount(accountId: Long, content: JsonObject): Completable {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.updatePartialStudentProfile(token, accountId, content)
	}

	/**
	 * Uses the same endpoint as fetchSubjects, but returns the Single instead of reporting through
	 * a callback.
	 */
	override fun getSubjects(): Single<List<StudentProfile>> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getStudentProfiles(token)
	}

	override fun fetchSubjects(callback: (List<StudentProfile>?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getStudentProfiles(token)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The ProfileNewYear value is sent as is to switchAccountType.
	 */
	override fun submitOrder(profile: ProfileNewYear): Completable {
		val token = TokenStorage.instance.token
		return ApiClient.createApi()
			.switchAccountType(token, profile)
	}

	override fun requestCoupon(minimumStudentProfile: MinimumStudentProfile): Completable {
		val token = TokenStorage.instance.token
		return ApiClient.createApi()
			.createMinimumStudentProfile(token, minimumStudentProfile)
	}

	/**
	 * The token is captured at call time, and getUserConfig yields the UserConfig.
	 */
	override fun getSession(): Single<UserConfig> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getUserConfig(token)
	}

	/**
	 * getSchedule, getInvoice and getEvents send no token.
	 */
	override fun getSchedule(): Single<List<Teaching>> =
		ApiClient.createApi()
			.getTeachingSummaries()

	override fun getInvoice(profileId: Long): Single<VariantsForLhc> =
		ApiClient.createApi()
			.getLevelHasCourseModals(profileId)

	override fun getEvents(): Single<List<LevelHasCourse>> =
		ApiClient.createApi()
			.getLevelHasCoursesAsync()

	override fun getNotices(): Single<List<StudentProfileConfig>> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getStudentProfileConfig(token)
	}

	override fun getSubscription(): Single<Subscriptions> {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.getSubscriptions(token)
	}

	override fun savePreferences(subscription: StoreSubscription): Completable {
		val token: String = TokenStorage.instance.token
		return ApiClient.createApi()
			.purchaseMobileSubscription(token, subscription)
	}

	/**
	 * Emits the canSubscribe field of the canSubscribe response.
	 */
	override fun isLoggedIn(): Single<Boolean> =
		ApiClient.createApi()
			.canSubscribe()
			.map { it.canSubscribe }

	/**
	 * ClassData is sent to joinClass, and the resulting FenlerenClassWrapper goes to callback.
	 */
	override fun fetchCourseResults(classData: ClassData, callback: (FenlerenClassWrapper?, Throwable?) -> Unit) {
		val token: String = TokenStorage.instance.token
		ApiClient.createApi()
			.joinClass(token, classData)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	override fun getReminders(): Single<List<Offer>> =
		ApiClient.createApi()
			.getOffers()

	override fun searchLessons(
		curriculumIdentifier: String,
		profileId: Int,
		typeId: Int,
		callback: (List<FenlerenCourse>?, Throwable?) -> Unit
	) {
		val events = ApiClient.createApi()
			.getLevelHasCoursesAsync()
		val courses = ApiClient.createApi()
			.getCourseSummaries()
		val hierarchies = ApiClient.createApi()
			.getPossibleLevelIds(curriculumIdentifier, profileId, typeId)
		val lessons = ApiClient.createApi()
			.getTeachingSummaries()

		// Four sources are zipped in the order events, hierarchies, courses, lessons, which
		// differs from the order they are built above; CourseStudentCombiner receives values in
		// zip order. Only callback goes to the combiner. curriculumIdentifier, profileId and
		// typeId reach only getPossibleLevelIds. Any failing source gives callback(null, error).
		Single.zip(
			events,
			hierarchies,
			courses,
			lessons,
			CourseStudentCombiner(callback)
		)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * getAllCourses is called without a token.
	 */
	override fun fetchAllLessons(callback: (List<FenlerenCourse>?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getAllCourses()
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The AudioPremiumFileToken from getPremiumFileToken is passed to callback as is.
	 */
	override fun fetchFilters(callback: (AudioPremiumFileToken?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token

		ApiClient.createApi()
			.getPremiumFileToken(token)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The raw Retrofit Response reaches the callback, so reading and closing its ResponseBody is
	 * the callback's job. An OkHttp body left open holds its connection.
	 */
	override fun downloadReport(fileId: Long, callback: (Response<ResponseBody>?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getDocumentAudioPreview(token, fileId)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Sends both the stored token and the premiumFileToken argument to getDocumentAudio. The same
	 * ResponseBody handling as downloadReport applies.
	 */
	override fun downloadFile(
		fileId: Long,
		premiumFileToken: String,
		callback: (Response<ResponseBody>?, Throwable?) -> Unit
	) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getDocumentAudio(token, fileId, premiumFileToken)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Runs leaveClass as fire-and-forget. The empty doOnError adds no handling, and no caller
	 * learns whether the call succeeded.
	 */
	override fun logout() {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.leaveClass(token)
			.doOnError { }
			.subscribe()
	}

	/**
	 * Fire-and-forget call to declineSeatRequest for profileId, with no handlers.
	 */
	override fun selectLevel(profileId: Int) {
		ApiClient.createApi()
			.declineSeatRequest(TokenStorage.instance.token, profileId)
			.subscribe()
	}

	override fun getSkills(): Single<List<Level>> =
		ApiClient.createApi()
			.getLevels()

	/**
	 * Fire-and-forget call to acceptSeatRequest, the counterpart of selectLevel.
	 */
	override fun selectGrade(profileId: Int) {
		ApiClient.createApi()
			.acceptSeatRequest(TokenStorage.instance.token, profileId)
			.subscribe()
	}

	/**
	 * The ManagedSubscriptions result or the error reaches the callback on the Android main
	 * thread.
	 */
	override fun fetchSettings(callback: (ManagedSubscriptions?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getManagedSubscriptions(TokenStorage.instance.token)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The email is wrapped in RequestParentLinkBody for joinAccount. The callback runs on the main
	 * thread, and a null argument means completion.
	 */
	override fun resetPassword(email: String, callback: (Throwable?) -> Unit) {
		ApiClient.createApi()
			.joinAccount(TokenStorage.instance.token, RequestParentLinkBody(email))
			.observeOn(AndroidSchedulers.mainThread())
			.doOnComplete { callback(null) }
			.doOnError { callback(it) }
			.subscribe()
	}

	/**
	 * Calls markAllNotificationsSeen with empty handlers. Nothing held by TimedCache is touched in
	 * this method.
	 */
	override fun clearCache() {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.markAllNotificationsSeen(token)
			.doOnComplete { }
			.doOnError { }
			.subscribe()
	}

	override fun fetchAccountLinks(callback: (AccountLinks?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getAccountLinks(token)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The callback gets true on completion and (null, error) on failure, so it never receives
	 * false.
	 */
	override fun checkAvailability(profileId: Int, callback: (Boolean?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.unlinkSeat(token, profileId)
			.doOnComplete { callback(true, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * switchProfile is called without the stored token. The Token arrives on the main thread, but
	 * this method does not write it to TokenStorage. Later calls keep reading the stored token
	 * until the caller replaces it.
	 */
	override fun fetchAccessToken(accountUserId: AccountUserId, callback: (Token?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.switchProfile(accountUserId)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * The getWallet result goes to RubyValueConsumer, which holds callback and is the only success
	 * path; errors give callback(null, error).
	 */
	override fun fetchUnreadCount(callback: (Int?, Throwable?) -> Unit) {
		val token = TokenStorage.instance.token
		ApiClient.createApi()
			.getWallet(token)
			.doOnSuccess(RubyValueConsumer(callback))
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * limit and filters are passed unchanged to getNotifications along with the stored token.
	 */
	override fun fetchTags(
		limit: Int,
		filters: Int,
		callback: (List<Notification2>?, Throwable?) -> Unit
	) {
		val token: String = TokenStorage.instance.token
		ApiClient.createApi()
			.getNotifications(token, limit, filters)
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Reads managed seats and reports them on the main thread. fetchSyncedDevices below does the
	 * same for requested seats.
	 */
	override fun fetchDevices(callback: (SubscriptionSeats?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getManagedSeats(TokenStorage.instance.token)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

	/**
	 * Runs trackVisit as fire-and-forget with VisitTracking(visitId) and no handlers.
	 */
	override fun cancelRequest(visitId: Long) {
		ApiClient.createApi()
			.trackVisit(
				TokenStorage.instance.token,
				VisitTracking(visitId)
			)
			.subscribe()
	}

	override fun fetchSyncedDevices(callback: (SubscriptionSeats?, Throwable?) -> Unit) {
		ApiClient.createApi()
			.getRequestedSeats(TokenStorage.instance.token)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { callback(it, null) }
			.doOnError { callback(null, it) }
			.subscribe()
	}

}
