/*
 * Assigns integer codes to sign-in providers: APPLE is 1, GOOGLE is 2.
 */
package com.weltavan.appapi.data.models.login.obj

enum class ThirdPartyAppType(val value: Int) {
    APPLE(1),
    GOOGLE(2)
}
