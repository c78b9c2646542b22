/*
 * Relative paths for the customer-token POST and the member-info GET declared in TokenApiService.
 */
package com.business.globalexpress.data.remote

const val CUSTOMER_TOKEN = "api/cApp/CustomerToken"
const val MEMBER_INFO = "api/cApp/MemberInfo"
