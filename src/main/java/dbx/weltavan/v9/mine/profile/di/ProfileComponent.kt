/*
 * Declares the Dagger component that injects ProfileFragment. It draws on ProfileModule and on
 * MainComponent's exposed bindings.
 */
package dbx.weltavan.v9.mine.profile.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.profile.ProfileFragment

@ActivityScope
@Component(
    modules = [ProfileModule::class],
    dependencies = [MainComponent::class]
)
interface ProfileComponent {



    fun inject(target: ProfileFragment)

    @Component.Builder
    interface Builder {
        fun build(): ProfileComponent

        fun appComponent(component: MainComponent): ProfileComponent.Builder

        @BindsInstance
        fun fragment(fragment: ProfileFragment): Builder

        // Lets callers pass a ProfileModule instance explicitly. Because ProfileModule has a
        // no-argument constructor, Dagger creates one itself when this is skipped.
        operator fun plus(module: ProfileModule): Builder
    }
}
