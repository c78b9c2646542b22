/*
 * Dagger component that builds the promotion screen's graph from PromotionModule and the bindings
 * exposed by MainComponent, then injects them into PromotionFragment. The builder must receive the
 * fragment instance, the module and MainComponent before build() is called.
 */
package dbx.weltavan.v9.ride_settings.promotion.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [PromotionModule::class])
interface PromotionComponent {
    fun inject(target: PromotionFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: PromotionFragment): PromotionComponent.Builder
        fun plus(module: PromotionModule): PromotionComponent.Builder
        fun appComponent(component: MainComponent): PromotionComponent.Builder
        fun build(): PromotionComponent
    }
}
