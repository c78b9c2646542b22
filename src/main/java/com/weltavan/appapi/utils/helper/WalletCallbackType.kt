/*
 * Two wallet callback kinds: global express and taxi.
 */
package com.weltavan.appapi.utils.helper

enum class WalletCallbackType {
    GLOBAL_EXPRESS,
    TAXI
}
