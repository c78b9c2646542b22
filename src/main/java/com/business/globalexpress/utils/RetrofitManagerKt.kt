/*
 * Shared connect, read and write timeouts of 15 each, with no unit attached here.
 */
package com.business.globalexpress.utils

const val CONNECT_TIMEOUT = 15L

const val READ_TIMEOUT = 15L

const val WRITE_TIMEOUT = 15L
