/*
 * Events for the auto-login flow; ProceedToMain is the only one defined.
 */
package dbx.weltavan.v9.login.auto_login

sealed class AutoLoginEvent {
    object ProceedToMain : AutoLoginEvent()

}
