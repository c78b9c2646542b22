/*
 * Private constants, one for each code of RecommendListScenarioType from 1 to 8, visible only
 * within this file; JvmName names the compiled file class RecommendListScenarioTypeKt.
 */
@file:JvmName("RecommendListScenarioTypeKt")

package dbx.weltavan.v9.base.model.api_request

private const val START_VALUE = 1

private const val END_VALUE = 2

private const val FAVORITE_ADD_VALUE = 3

private const val FAVORITE_EDIT_VALUE = 4

private const val ADD_STOP_VALUE = 5

private const val ADD_END_VALUE = 6

private const val EDIT_END_VALUE = 7

private const val EDIT_STOP_VALUE = 8
