/*
 * Declares a custom javax.inject scope annotation, kept at runtime, for scoping injected bindings.
 */
package dbx.weltavan.v9.base.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
