/*
 * Dagger component that assembles the lost-property graph from LostPropertyV9Module and
 * MainComponent, binding the fragment as an instance.
 */
package dbx.weltavan.v9.mine.lost_property.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Fragment

@ActivityScope
@Component(modules = [LostPropertyV9Module::class], dependencies = [MainComponent::class])
interface LostPropertyV9Component {
    /**
     * Set fragment and appComponent before build; the bound fragment is what the module's router
     * provider receives.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: LostPropertyV9Fragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun build(): LostPropertyV9Component
    }

    fun inject(fragment: LostPropertyV9Fragment)
}
