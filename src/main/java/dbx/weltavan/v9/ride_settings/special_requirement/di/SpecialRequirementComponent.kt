/*
 * Dagger component that injects SpecialRequirementFragment, using MainComponent's bindings and
 * SpecialRequirementModule. The builder needs the fragment instance, the main component and the
 * module before build().
 */
package dbx.weltavan.v9.ride_settings.special_requirement.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [SpecialRequirementModule::class]
)
interface SpecialRequirementComponent {

    fun inject(fragment: SpecialRequirementFragment)

    @Component.Builder
    interface Builder {

        // Binds the fragment instance so the module's router provider can receive it.
        @BindsInstance
        fun fragment(fragment: SpecialRequirementFragment): Builder

        fun appComponent(mainComponent: MainComponent): Builder

        fun plus(module: SpecialRequirementModule): Builder

        fun build(): SpecialRequirementComponent
    }
}
