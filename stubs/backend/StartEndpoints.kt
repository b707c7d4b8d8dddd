// Stand-in for the app's backend: the forgotten-password request of the login screens.
package backend

import com.google.gson.JsonPrimitive

object StartEndpoints : Endpoints {

    override fun register(routes: Routes) {
        // A known address gets the reset email (kept in the store's "passwordResetRequests"); an unknown one is refused.
        routes.post("reset-password-request") { call ->
            val email = call.bodyString("email")
            val account = call.store.accounts.firstOrNull { it.user.get("email")?.asString == email }
                    ?: throw ApiError(404, "No account for this email", "unknown_email")
            call.store.list("passwordResetRequests").add(JsonPrimitive(account.user.get("email").asString))
            null
        }
    }
}
