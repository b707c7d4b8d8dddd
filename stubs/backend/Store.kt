// Stand-in for the app's backend: its in-memory state (accounts, sessions and the seed's reference data).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * One account of the seed's "accounts": "user" is what current-user answers (the app's User); "password",
 * "facebookAccessToken" and "googleAccessToken" are how it signs in; the rest (rubies, studentProfiles...) is the
 * account's own data that the endpoints read and change.
 */
class Account(val record: JsonObject) {
    val user: JsonObject get() = record.getAsJsonObject("user")
    val id: Int get() = user.get("id").asInt
    fun text(name: String): String? = record.get(name)?.takeIf { !it.isJsonNull }?.asString
}

/**
 * A signed-in device: a long-lived token, and the short-lived tokens issued to it, each valid until its expiry (a
 * refresh does not cut short the calls already made with the previous one).
 */
class Session(val accountId: Int, val longToken: String) {
    val shortTokens = HashMap<String, Long>()

    /** Set when the account signs in again elsewhere: this session is then refused with double_login. */
    var replaced = false
}

class Store(val seed: JsonObject, private val backend: Backend) {

    val accounts: MutableList<Account> = seed.getAsJsonArray("accounts").map { Account(it.asJsonObject) }.toMutableList()
    private val sessions = mutableListOf<Session>()

    /** A seed list by name ("levels", "courses"...), empty when the seed has none. */
    fun list(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray().also { seed.add(name, it) }

    fun account(id: Int): Account = accounts.firstOrNull { it.id == id } ?: throw ApiError(404, "Unknown account $id")

    /** Opens a session: the account's earlier sessions are replaced (a second sign-in elsewhere). */
    fun signIn(account: Account): JsonObject {
        sessions.filter { it.accountId == account.id }.forEach { it.replaced = true }
        val session = Session(account.id, "long-" + UUID.randomUUID())
        sessions.add(session)
        return tokens(session)
    }

    /** A new short-lived token for the session of this long-lived token. */
    fun refresh(longToken: String?): JsonObject {
        val session = sessions.firstOrNull { it.longToken == longToken } ?: throw ApiError(401, "Invalid bearer")
        if (session.replaced) throw ApiError(401, "authentication failed", "double_login")
        return tokens(session)
    }

    fun authenticate(authorization: String?): Account {
        val session = sessions.firstOrNull { it.longToken == authorization || it.shortTokens.containsKey(authorization) }
                ?: throw ApiError(401, "Invalid bearer")
        if (session.replaced) throw ApiError(401, "authentication failed", "double_login")
        val expiresAt = session.shortTokens[authorization]
        if (expiresAt != null && expiresAt <= backend.now()) throw ApiError(401, "Token expired")
        return account(session.accountId)
    }

    /** The session's long-lived token and a new short-lived one. */
    private fun tokens(session: Session) = JsonObject().apply {
        val shortToken = "short-" + UUID.randomUUID()
        session.shortTokens[shortToken] = backend.now() + SHORT_TOKEN_LIFETIME
        addProperty("longLivedToken", session.longToken)
        addProperty("shortLivedToken", shortToken)
    }

    companion object {
        const val SHORT_TOKEN_LIFETIME = 60 * 60 * 1000L
    }
}
