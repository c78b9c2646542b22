/*
 * Result code returned to the caller after the language switch succeeds.
 */
@file:JvmName("LanguageFragmentKt")

package dbx.weltavan.v9.mine.my_language

const val SWITCH_LANGUAGE_SUCCESS = 5
