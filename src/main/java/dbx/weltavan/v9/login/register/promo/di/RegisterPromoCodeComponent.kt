/*
 * Declares an activity-scoped Dagger component that reads bindings from MainComponent, takes
 * RegisterPromoCodeModule and the fragment through its builder, and injects a
 * RegisterPromoCodeFragment.
 */
package dbx.weltavan.v9.login.register.promo.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeFragment

@ActivityScope
@Component(
    modules = [RegisterPromoCodeModule::class],
    dependencies = [MainComponent::class]
)
interface RegisterPromoCodeComponent {
    fun inject(fragment: RegisterPromoCodeFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: RegisterPromoCodeModule): Builder

        // Makes the passed fragment instance itself available as a binding in this graph.
        @BindsInstance
        fun fragment(fragment: RegisterPromoCodeFragment): Builder
        fun build(): RegisterPromoCodeComponent
    }
}
