/*
 * Builds the Dagger graph that injects ChangeNumberFragment. It combines ChangeNumberModule with
 * the bindings that MainComponent exposes. Callers set both builder inputs, build, then inject.
 */
package dbx.weltavan.v9.mine.profile.change_number.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.profile.change_number.ChangeNumberFragment

@ActivityScope
@Component(
    modules = [ChangeNumberModule::class],
    dependencies = [MainComponent::class]
)
interface ChangeNumberComponent {


    fun inject(target: ChangeNumberFragment)

    @Component.Builder
    interface Builder {
        fun build(): ChangeNumberComponent

        // This must be set before build, or Dagger's generated builder throws.
        fun appComponent(component: MainComponent): Builder

        // Binds the fragment itself into the graph so the module can pass it to the router. A
        // missing call makes build throw.
        @BindsInstance
        fun fragment(fragmentAccount: ChangeNumberFragment): Builder
    }
}
