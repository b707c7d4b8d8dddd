/*
 * Test helpers that share one running backend across tests and steer RxJava's io scheduler. The
 * RxJava handler is global to the JVM, so every ioOnCallingThread() must be paired with
 * ioThreadsBack().
 */
package backend

import com.fenleren.android.network.ApiClient
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

/**
 * Starts the backend stand-in once (ephemeral port) and points the app's ApiClient at it, even when an earlier test
 * loaded ApiClient before the "fenleren.api.url" property was set. Call start() from a test's constructor or @Before
 * (the main looper that ApiClient needs is not there yet in @BeforeClass).
 */
object TestBackend {
    fun start(): Backend {
        val backend = Backend.startShared()
        // The static field is written by reflection with isAccessible, so the new URL replaces
        // whatever ApiClient read when its class was first loaded.
        ApiClient::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }.set(null, backend.baseUrl)
        return backend
    }

    /**
     * From @BeforeClass: io work runs on the calling thread, so that the app's start-up (its current-user request,
     * refused without a session) is over before the test signs in; undone by ioThreadsBack() in @AfterClass.
     */
    fun ioOnCallingThread() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /**
     * Passing null removes the handler, so io work goes back to RxJava's default threads.
     */
    fun ioThreadsBack() = RxJavaPlugins.setIoSchedulerHandler(null)
}
