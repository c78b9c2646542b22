/*
 * Holds the service token as a compile-time constant on the class's companion object.
 */
package dbx.weltavan.v9.base.http.constant

class TokenConstants {
    companion object {
        const val serviceToken = "YOUR_SERVICE_TOKEN"
    }
}
