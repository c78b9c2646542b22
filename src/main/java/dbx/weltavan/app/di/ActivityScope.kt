/*
 * Declares a javax.inject scope annotation; a bare @Retention in Kotlin defaults to runtime
 * retention.
 */
package dbx.weltavan.app.di

import javax.inject.Scope

@Scope
@Retention
annotation class ActivityScope
