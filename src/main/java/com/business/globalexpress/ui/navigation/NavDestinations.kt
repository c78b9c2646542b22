/*
 * Appends each argument after a slash, so SET_LOCATE.withArgs("2") gives "setLocate/2"; with no
 * arguments the bare route is returned.
 */
package com.business.globalexpress.ui.navigation

fun GlobalExpressScreen.withArgs(vararg args: String): String {
    return buildString {
        append(route)
        args.forEach { arg ->
            append("/")
            append(arg)
        }
    }
}
