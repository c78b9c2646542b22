/*
 * Holds the string and drawable resource ids for one introduction page.
 */
package com.business.globalexpress.ui.screen.firstopen

data class FirstOpenObj(
    val title: Int,
    val description: Int,
    val image: Int,
)
