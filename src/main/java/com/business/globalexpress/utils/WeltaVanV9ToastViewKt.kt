/*
 * Converts dp to pixels by display density and returns 0 for a null context; 10dp at density 3
 * gives 30.5.
 */
@file:JvmName("TaiwanTaxiV9ToastViewKt")

package com.business.globalexpress.utils

import android.content.Context

internal fun dp2px(context: Context?, dpValue: Float): Float {
  if (context == null) return 0f
  val scale: Float = context.resources.displayMetrics.density
  return dpValue * scale + 0.5f // +0.5f 四捨五入
}
