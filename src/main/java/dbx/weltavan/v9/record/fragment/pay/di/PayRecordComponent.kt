/*
 * Dagger component that injects PayRecordFragment from PayRecordModule bindings plus those
 * MainComponent exposes, all under ActivityScope.
 */
package dbx.weltavan.v9.record.fragment.pay.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.record.fragment.pay.PayRecordFragment

@ActivityScope
@Component(modules = [PayRecordModule::class], dependencies = [MainComponent::class])
interface PayRecordComponent {
  fun inject(target: PayRecordFragment)

  @Component.Builder interface Builder {
    fun build(): PayRecordComponent
    // The fragment must be set before build(), because PayRecordModule's router provider takes it
    // as a parameter.
    @BindsInstance fun fragment(fragment: PayRecordFragment): Builder
    fun plus(module: PayRecordModule): Builder
    fun appComponent(component: MainComponent): Builder
  }
}
