package com.business.globalexpress.ui.screen.setlocate

/**
 * Compile-time constant, so callers inline the value and must recompile if it changes.
 */
const val RECOMMEND_TYPE_FAVORITE = 1 //收藏
