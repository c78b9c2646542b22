/*
 * Dagger component that builds the payment settings graph on top of MainComponent's bindings under
 * ActivityScope; the builder takes the fragment, the module and MainComponent before build, then
 * inject fills the fragment.
 */
package dbx.weltavan.v9.payment.settings.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.settings.PaymentSettingFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [PaymentSettingModule::class])
interface PaymentSettingComponent {

  fun inject(target: PaymentSettingFragment)

  @Component.Builder
  interface Builder {
    // Binding the fragment instance lets the module's router provider take it as a parameter.
    @BindsInstance
    fun fragment(fragment: PaymentSettingFragment): Builder
    fun plus(module: PaymentSettingModule): Builder
    fun appComponent(component: MainComponent): Builder
    fun build(): PaymentSettingComponent
  }
}
