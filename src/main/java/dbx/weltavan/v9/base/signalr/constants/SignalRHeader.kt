/*
 * These are the header names that carry the stored access token and user id to the hub.
 */
package dbx.weltavan.v9.base.signalr.constants

class SignalRHeader {

    companion object {
        const val ACCESS_TOKEN = "X-API-AccessToken"
        const val USER_ID = "X-API-UserId"
    }
}
