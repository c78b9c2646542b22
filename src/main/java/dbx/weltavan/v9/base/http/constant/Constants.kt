/*
 * Holds the server endpoints and environment switches, all derived from one system property.
 */
package dbx.weltavan.v9.base.http.constant

object Constants {

    object Http {
        /**
         * Every host below is read from one setting, the Java system property `weltavan.server`
         * (a URL ending in "/"), which defaults to the server on this machine. Read on each call,
         * so a change of the setting reaches the next Retrofit built.
         */
        private val server: String
            get() = System.getProperty("weltavan.server", "http://127.0.0.1:18080/")

        /**
         * All three names return the same server, so they cannot point to different hosts.
         */
        val HTTP_DISGW_DOMAIN_SERVER: String get() = server
        val HTTP_APP_LINK_DOMAIN_SERVER: String get() = server
        val TICKET_SERVER_IP_ADDRESS: String get() = server
        /**
         * The server followed by the page's path; without a trailing "/" in the setting, the two
         * would run together.
         */
        val POINTS_INFO_URL: String get() = "${server}Document/AppResource/Point/info.html"

        /** The servers are the production set; test pages and tools stay off. */
        fun isReleaseEnv(): Boolean = true

        fun isDebugMode(): Boolean = false
    }
}
