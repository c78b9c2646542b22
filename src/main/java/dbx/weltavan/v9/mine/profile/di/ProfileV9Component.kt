/*
 * A Dagger component that injects ProfileV9Fragment from ProfileV9Module and from what
 * MainComponent exposes. Its builder binds the fragment instance itself, so providers such as the
 * router can take it as a parameter.
 */
package dbx.weltavan.v9.mine.profile.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.profile.ProfileV9Fragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [ProfileV9Module::class]
)
interface ProfileV9Component {
    fun inject(target: ProfileV9Fragment)

    @Component.Builder
    interface Builder {

        fun build(): ProfileV9Component

        // Hands in the module instance to use.
        fun plus(module: ProfileV9Module): Builder

        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: ProfileV9Fragment): Builder
    }
}
