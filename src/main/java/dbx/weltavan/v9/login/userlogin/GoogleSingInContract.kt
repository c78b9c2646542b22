/*
 * Sets up Google Sign-In and turns its activity result into an account. The constructor builds a
 * client that asks for the openid and plus.me scopes, an ID token for clientId, and the email, id
 * and profile. The caller launches the client's sign-in intent and passes the ActivityResult to
 * handleSignInResult. signOutLastAccount clears a cached account so that the next sign-in starts
 * fresh.
 */
package dbx.weltavan.v9.login.userlogin

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import dbx.weltavan.v9.base.util.CrashlyticsUtil

/**
 * Google 登入。
 */
class GoogleSingInContract(
    context: Context,
    clientId: String
) {

    /**
     * Set once in init; callers still have to handle the nullable type.
     */
    val signInClient: GoogleSignInClient?
    init {
        signInClient = GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("openid"), Scope("https://www.googleapis.com/auth/plus.me"))
                .requestIdToken(clientId)
                .requestEmail()
                .requestId()
                .requestProfile().build()
        )
    }


    /**
     * Returns null when the activity did not finish with RESULT_OK, for example when the user
     * cancels, or when the task fails.
     */
    fun handleSignInResult(result: ActivityResult): GoogleSignInAccount? {
        var account: GoogleSignInAccount? = null
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // getResult rethrows a failed task as ApiException, which is logged to Crashlytics
                // rather than passed to the caller.
                account = googleSignInAccountTask.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                CrashlyticsUtil.recordException(e)
            }
        }

        return account
    }

    /**
     *  若裝置上有上次登入的 Google 帳號，將其登出。
     */
    fun signOutLastAccount(context: Context) {
        // Signs out only when an account is cached; signOut returns a Task that is not awaited, so
        // it may finish after this method returns.
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            signInClient?.signOut()
        }
    }
}
