// Stand-in for the app's backend: a document's audio. A premium account gets a file token that opens the whole
// recording, with no session; anyone hears the preview. The audio is silence, as a WAV file of the document's length.
package backend

import com.google.gson.JsonObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

object AudioEndpoints : Endpoints {

    /** Seconds of audio: the whole recording and its preview. */
    private const val FULL_SECONDS = 60
    private const val PREVIEW_SECONDS = 10

    override fun register(routes: Routes) {
        routes.get("premium-file-token") { call ->
            val account = call.account()
            if (!account.user.get("premium").asBoolean) throw ApiError(403, "A subscription is needed", "not_premium")
            val token = "file-" + UUID.randomUUID()
            account.record.addProperty("premiumFileToken", token)
            JsonObject().apply { addProperty("premiumFileToken", token) }
        }
        // A media player plays these two addresses and sends no session: the file token in the address opens the
        // recording, and the preview is open.
        routes.get("kartabledocument/{documentId}/audio/preview") { call ->
            audioDocument(call)
            silence(PREVIEW_SECONDS)
        }
        routes.get("kartabledocument/{documentId}/audio/{premiumFileToken}") { call ->
            if (call.store.accounts.none { it.text("premiumFileToken") == call.path["premiumFileToken"] }) {
                throw ApiError(403, "Invalid file token")
            }
            audioDocument(call)
            silence(FULL_SECONDS)
        }
    }

    private fun audioDocument(call: Call): JsonObject = EvaluationEndpoints.document(call.store, call.pathLong("documentId"))
            .takeIf { it.get("hasAudio").asBoolean } ?: throw ApiError(404, "No audio for document " + call.path["documentId"])

    /** 8 kHz, 8-bit mono PCM in a WAV container; 128 is silence. */
    private fun silence(seconds: Int): ByteArray {
        val samples = 8000 * seconds
        return ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples); put("WAVEfmt ".toByteArray())
            putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(samples)
            repeat(samples) { put(128.toByte()) }
        }.array()
    }
}
