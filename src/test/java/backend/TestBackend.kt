package backend

import com.fenleren.android.network.ApiClient

/**
 * Starts the backend stand-in once (ephemeral port) and points the app's ApiClient at it, even when an earlier test
 * loaded ApiClient before the "fenleren.api.url" property was set. Call it from a test's constructor or @Before (the
 * main looper that ApiClient needs is not there yet in @BeforeClass).
 */
object TestBackend {
    fun start(): Backend {
        val backend = Backend.startShared()
        ApiClient::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }.set(null, backend.baseUrl)
        return backend
    }
}
