/*
 * Boots the app process: onCreate runs a fixed sequence that sets up time zone data, key-value
 * storage, third-party SDKs, remote logging and a global Rx error hook. It then fills
 * ServiceLocator with one eager instance per service interface. Only after that does it start an
 * asynchronous fetch of the current user, whose result goes to the AnalyticsTracker taken back out
 * of the locator. The companion's appContext is the one piece of static state, and it stays null
 * until onCreate assigns it.
 */
package com.fenleren.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.android.a.a.ServiceLocator
import com.appboy.AppboyLifecycleCallbackListener
import com.orhanobut.hawk.Hawk
import com.remote.logging.Logger
import com.emarsys.a.e
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.categoryloading.CategoryListFetcher
import com.fenleren.android.categoryloading.ProgressIdsFetcher
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.audio.Placeholder
import com.fenleren.android.counting.CountLoader
import com.fenleren.android.counting.RxCountLoader
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.document2.DocumentTypeRepository
import com.fenleren.android.document2.UnlockedDocumentsService
import com.fenleren.android.evaluation2.EvaluationRepository
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.markers.Marker
import com.fenleren.android.remote.user.RemoteUserRepository
import com.fenleren.android.repository.exercise.ExerciseRepositoryImpl
import com.fenleren.android.remote.lists.ListRepository
import com.fenleren.android.remote.lookup.ItemLookupRepository
import com.fenleren.android.remote.placeholders.EmptyRepository
import com.fenleren.android.repository.profile.UserRepositoryImpl
import com.fenleren.android.remote.search.SearchRepository
import com.fenleren.android.cache.timed.FenlerenRemoteRepository
import com.fenleren.android.repository.settings.SettingsRepositoryImpl
import com.fenleren.android.search.SearchApi
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.user.UserRepository
import com.fenleren.android.util.fcm.FcmInitializer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import net.danlew.android.joda.JodaTimeAndroid

class FenlerenApplication : Application() {

    /**
     * Runs the application's initialization steps in order.
     */
    override fun onCreate() {
        // super.onCreate comes first so the framework's Application setup is done before any step
        // here uses this context.
        super.onCreate()
        // Joda time zone data is set up before every other step, so later code that builds zoned
        // dates finds a provider.
        initJoda()
        initNoop()
        // From here on, code reading FenlerenApplication.appContext sees a non-null value.
        appContext = applicationContext
        initCoreServices()
        initFacebook()
        initLogentries()
        // Set before loadCurrentUser subscribes, so errors RxJava cannot deliver to a subscriber
        // reach EventLogger.
        setupRxErrorHandler()
        registerAppboyCallbacks()
        registerEventHandlers()
        initEmarsys()
        // Must stay after registerEventHandlers, because the success callback looks up
        // AnalyticsTracker in ServiceLocator and needs it registered already.
        loadCurrentUser()
        // Crashlytics collection is switched on as the last startup step.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    /**
     * Report errors that are not handled inside rx chains.
     */
    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler {
            // Each such error is logged under AnalyticsEvent.OTHER with the throwable attached.
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = it)
        }
    }

    /**
     * Initialize joda time package
     */
    private fun initJoda() {
        JodaTimeAndroid.init(this)
    }

    /**
     * Initialize logentries with the token from the resources.
     */
    private fun initLogentries() {
        // The token comes from a string resource; an IOException while creating the logger is only
        // printed, so startup continues without remote logging.
        try {
            val token = getString(R.string.logentries_token)
            Logger.createInstance(applicationContext, false, true, false, null, 0, token, false)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Initialize core services.
     */
    private fun initCoreServices() {
        // The Hawk store is built here, early in onCreate, before the SDK and service setup steps.
        Hawk.init(this).build()
    }

    /**
     * Initialize facebook framework.
     */
    private fun initFacebook() {
        // Any exception from the SDK is logged under APPLICATION_INIT and swallowed, so a Facebook
        // failure does not stop startup.
        try {
            FacebookSdk.sdkInitialize(this)
        } catch (e: Exception) {
            EventLogger.logErrorWithThrowable(AnalyticsEvent.APPLICATION_INIT, throwable = e)
        }
    }

    /**
     * Register the Appboy activity lifecycle callbacks.
     */
    private fun registerAppboyCallbacks() {
        // The listener receives lifecycle events for every activity started after this call.
        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
    }

    /**
     * Register the implementation of each service interface.
     */
    private fun registerEventHandlers() {
        // Each call keys one instance by an interface's class object, and every instance is
        // created here on the main thread. The two Marker registrations come from different
        // packages, so they are separate keys.
        ServiceLocator.register(SchoolApi::class.java, FenlerenRemoteRepository())
        ServiceLocator.register(CurriculumSource::class.java,
                ListRepository())
        ServiceLocator.register(LevelLoader::class.java,
                ItemLookupRepository())
        ServiceLocator.register(ErrorObserver::class.java, RemoteUserRepository())
        ServiceLocator.register(Marker::class.java, UserRepositoryImpl())
        ServiceLocator.register(com.fenleren.android.core.marker.Marker::class.java, EmptyRepository())
        ServiceLocator.register(SearchApi::class.java, SearchRepository())
        ServiceLocator.register(DocumentTypeRepository::class.java, CategoryListFetcher())
        ServiceLocator.register(UnlockedDocumentsService::class.java, ProgressIdsFetcher())
        ServiceLocator.register(CountLoader::class.java, RxCountLoader())
        ServiceLocator.register(EvaluationRepository::class.java, ExerciseRepositoryImpl())
        ServiceLocator.register(Placeholder::class.java, SettingsRepositoryImpl())
        // Unlike the other services, the tracker is built around the FirebaseAnalytics instance
        // for the application context.
        ServiceLocator.register(AnalyticsTracker::class.java, AnalyticsTracker(
                FirebaseAnalytics.getInstance(applicationContext)))
    }

    /**
     * Fetch the current user and hand it to the analytics tracker.
     */
    private fun loadCurrentUser() {
        // The fetch subscribes on the io scheduler and delivers on computation, so neither the
        // request nor setUser runs on the main thread. A failure is only logged, leaving the
        // tracker without a user.
        UserRepository
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribeBy(
                        onError = {
                            Log.e("ERROR", "an error occured")
                        },
                        onSuccess = {
                            ServiceLocator.get(AnalyticsTracker::class.java)
                                    .setUser(it)
                        })
    }

    /**
     * Initialize FCM and emarsys.
     */
    private fun initEmarsys() {
        // FCM is initialized before the config built from this application and two string
        // resources is passed to com.emarsys.a_2.a.
        FcmInitializer.init(applicationContext)

        val emarsysConfig = e.a_2()
                .a(this)
                .a(getString(R.string.emarsys_application_code))
                .a(3)
                .b(getString(R.string.emarsys_application_key))
                .a()

        com.emarsys.a_2.a(emarsysConfig)
    }

    private fun initNoop() {

    }

    /**
     * Lint flags a Context held in a static field; the value stored here is the application
     * context, which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Application context, set in onCreate.
         */
        @JvmStatic
        var appContext: Context? = null
            /**
             * Only this class can assign it, which it does in onCreate.
             */
            private set
    }
}
