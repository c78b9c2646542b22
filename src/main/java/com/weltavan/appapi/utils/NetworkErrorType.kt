/*
 * Coarse error categories: network-related failures versus everything else.
 */
package com.weltavan.appapi.utils

enum class NetworkErrorType {
    NETWORK_ERROR ,
    DEFAULT_ERROR
}
