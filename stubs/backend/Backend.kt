// Stand-in for the app's backend (the REST API that network/ApiService.kt calls, which can't be had): a small HTTP
// server on 127.0.0.1, in memory, seeded from stubs/backend/seed.json. Each answer is computed from the request and
// the stored state: credentials are checked, tokens issued, expired and refreshed, accounts and profiles stored.
// Start it with Backend.main (see the README); tests start it in-process on an ephemeral port (Backend.startShared).
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

class Backend(seed: JsonObject = loadSeed()) {

    val store = Store(seed, this)
    private val routes = Routes()
    private var server: HttpServer? = null

    /** The server's clock (ms); tests move it forward to make short tokens expire. */
    var now: () -> Long = System::currentTimeMillis

    init {
        ENDPOINTS.forEach { it.register(routes) }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/api/front/"

    fun start(port: Int = 0): Backend {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/front/") { exchange -> handle(exchange) }
        http.createContext("/images/") { exchange -> image(exchange) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** Any image of the seed's (/images/<name>): the placeholder, a plain solid rectangle. */
    private fun image(exchange: HttpExchange) {
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, PLACEHOLDER_PNG.size.toLong())
        exchange.responseBody.use { it.write(PLACEHOLDER_PNG) }
        exchange.close()
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            answer(exchange)
        } catch (e: ApiError) {
            e.status to e.body()
        } catch (e: Exception) {
            400 to ApiError(400, e.toString()).body()
        }
        // The seed's image addresses (http://127.0.0.1/images/...) are answered with this server's own port.
        val bytes = body as? ByteArray ?: (if (body == null) "" else GSON.toJson(body)
                .replace("http://127.0.0.1/", "http://127.0.0.1:${server!!.address.port}/")).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "audio/wav" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun answer(exchange: HttpExchange): Pair<Int, Any?> {
        val path = exchange.requestURI.rawPath.removePrefix("/api/front/").trimEnd('/')
        val (handler, pathParams) = routes.find(exchange.requestMethod, path)
                ?: throw ApiError(404, "No route for ${exchange.requestMethod} $path")
        val text = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val call = Call(this, pathParams, query(exchange.requestURI.rawQuery),
                if (text.isBlank()) null else JsonParser.parseString(text),
                exchange.requestHeaders.getFirst("Authorization"))
        val result = synchronized(store) { handler(call) }
        return if (result == null || result == Unit) 204 to null else 200 to result
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { part ->
                val key = part.substringBefore('=')
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
            }

    companion object {
        /**
         * The endpoint groups the stand-in serves. An area adds its endpoints in its own file (an object implementing
         * Endpoints) and one line here.
         */
        val ENDPOINTS: List<Endpoints> = listOf(
                CoreEndpoints,
                EvaluationEndpoints,
                DocumentEndpoints,
                AccountEndpoints,
                StartEndpoints,
                ProfileEndpoints,
                AudioEndpoints,
        )

        val GSON: Gson = GsonBuilder().serializeNulls().create()

        private val PLACEHOLDER_PNG: ByteArray by lazy {
            val image = BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 320) for (y in 0 until 200) image.setRGB(x, y, 0x1E6FD9)
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        private var shared: Backend? = null

        /**
         * One stand-in per JVM class loader, on an ephemeral port; the app is pointed at it through the
         * "fenleren.api.url" system property, which ApiClient reads once.
         */
        @Synchronized
        fun startShared(): Backend = shared ?: Backend().start().also {
            shared = it
            System.setProperty("fenleren.api.url", it.baseUrl)
        }

        /** Finds stubs/backend/seed.json from the working directory up, or takes -Dbackend.seed=<file>. */
        fun loadSeed(): JsonObject {
            val file = System.getProperty("backend.seed")?.let { File(it) }
                    ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                            .map { File(it, "stubs/backend/seed.json") }.first { it.isFile }
            return JsonParser.parseString(file.readText()).asJsonObject
        }

        /** Serves on 127.0.0.1:<port> (first argument, 8080 by default) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in at ${backend.baseUrl} (run the app with -Dfenleren.api.url=${backend.baseUrl})")
        }
    }
}

/** A group of endpoints, registered on the stand-in's routes. */
interface Endpoints {
    fun register(routes: Routes)
}

typealias Handler = (Call) -> Any?

/** Paths are relative to the API base, as in ApiService ("class/{classId}/members"). */
class Routes {
    private val all = mutableListOf<Triple<String, List<String>, Handler>>()

    fun get(path: String, handler: Handler) = add("GET", path, handler)
    fun post(path: String, handler: Handler) = add("POST", path, handler)
    fun put(path: String, handler: Handler) = add("PUT", path, handler)
    fun delete(path: String, handler: Handler) = add("DELETE", path, handler)

    private fun add(method: String, path: String, handler: Handler) {
        check(all.none { it.first == method && it.second == path.split('/') }) { "$method $path is registered twice" }
        all.add(Triple(method, path.split('/'), handler))
    }

    fun find(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        for ((m, pattern, handler) in all) {
            if (m != method || pattern.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = pattern.indices.all { i ->
                val p = pattern[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = segments[i]; true } else p == segments[i]
            }
            if (matches) return handler to params
        }
        return null
    }
}

/** One request, as a handler sees it. */
class Call(val backend: Backend, val path: Map<String, String>, val query: Map<String, String>,
           val body: JsonElement?, val authorization: String?) {

    val store get() = backend.store

    /** The signed-in account, from the Authorization header (short-lived token, or the long-lived one). */
    fun account(): Account = store.authenticate(authorization)

    fun pathLong(name: String): Long = path.getValue(name).toLong()
    fun pathInt(name: String): Int = path.getValue(name).toInt()
    fun queryLong(name: String): Long? = query[name]?.toLong()
    fun queryInt(name: String): Int? = query[name]?.toInt()
    fun bodyObject(): JsonObject = body?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "A JSON body is expected")
    fun bodyString(name: String): String? = bodyObject().get(name)?.takeIf { !it.isJsonNull }?.asString
}

/** An error answer: {"errors":[message], "fenlerenErrors":[{"message", "errorCode"}]}. */
class ApiError(val status: Int, override val message: String, val code: String? = null) : RuntimeException(message) {
    fun body(): JsonObject = JsonObject().apply {
        add("errors", Backend.GSON.toJsonTree(listOf(message)))
        add("fenlerenErrors", Backend.GSON.toJsonTree(listOf(mapOf("message" to message, "errorCode" to (code ?: "")))))
    }
}
