/*
 * Activity-scoped Dagger graph for the call-car screen: it combines CallCarModule with bindings
 * exported by MainComponent and injects the result into a CallCarFragment.
 */
package dbx.weltavan.v9.callcar.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.callcar.CallCarFragment

@Suppress("unused")
@ActivityScope
@Component(modules = [CallCarModule::class], dependencies = [MainComponent::class])
interface CallCarComponent {

  fun inject(target: CallCarFragment)

  @Component.Builder
  interface Builder {
    fun plus(module: CallCarModule): Builder
    fun appComponent(appComponent: MainComponent): Builder

    // The fragment is bound as an instance, so CallCarModule.router can receive it without a
    // provider method.
    @BindsInstance
    fun fragment(fragment: CallCarFragment): Builder

    fun build(): CallCarComponent
  }
}
