/*
 * Exposes a service token through a companion getter that returns a fixed literal on each access.
 */
package dbx.weltavan.v9.base.http.constant

class ServiceConstants {

    companion object {
        val serviceTkn: String
            get() {
                return "YOUR_SERVICE_TOKEN"
            }
    }

}
