/*
 * Dagger component scoped to an activity that injects BaseV9Fragment using bindings from
 * MainComponent; its builder needs the main component and the fragment before build().
 */
package dbx.weltavan.v9.payment.base.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class]
)
interface BaseV9Component {
    fun inject(target: BaseV9Fragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder

        // Makes the fragment instance itself injectable.
        @BindsInstance
        fun fragment(fragment: BaseV9Fragment): Builder

        fun build(): BaseV9Component
    }
}
