/*
 * Only one payment type, DEFAULT, is defined, and it carries code 32.
 */
package com.business.globalexpress.data.model.api.enum_

enum class PayType(val value: Int) {
    DEFAULT(32),
}
