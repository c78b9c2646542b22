package dbx.weltavan.v9.notification.extension

import java.net.URL

/**
 * Returns the value of the given query parameter, or null if it is absent.
 */
fun URL.findParameterValue(parameterName: String) =
    query?.split('&')?.map {
        it.split('=').let {
            (it.firstOrNull() ?: "") to (it.drop(1).firstOrNull() ?: "")
        }
    }?.firstOrNull { it.first == parameterName }?.second
