/*
 * Holds a compile-time string constant naming the app API path.
 */
package com.weltavan.appapi.data.models.base

class AppApiPath {
    companion object {
        const val APP_API = "AppApi"
    }
}
