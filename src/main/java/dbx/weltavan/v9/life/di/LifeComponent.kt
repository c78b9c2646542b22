/*
 * Dagger component that injects LifeFragment. Its builder takes MainComponent for shared bindings
 * and the fragment as a bound instance for LifeModule, and both are given before build().
 */
package dbx.weltavan.v9.life.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.life.LifeFragment

@ActivityScope
@Component(modules = [LifeModule::class], dependencies = [MainComponent::class])
interface LifeComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: LifeFragment): Builder

        fun build(): LifeComponent
    }

    fun inject(target: LifeFragment)
}
