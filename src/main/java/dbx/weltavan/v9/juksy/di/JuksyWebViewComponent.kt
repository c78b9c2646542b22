/*
 * Dagger component that injects a JuksyWebViewFragment using bindings from MainComponent and
 * JuksyWebViewModule; the builder needs the fragment and MainComponent before build().
 */
package dbx.weltavan.v9.juksy.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.juksy.JuksyWebViewFragment

@ActivityScope
@Component(dependencies = [MainComponent::class],
    modules = [JuksyWebViewModule::class])
interface JuksyWebViewComponent {

    fun inject(target: JuksyWebViewFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: JuksyWebViewFragment): Builder

        fun appComponent(component: MainComponent): Builder

        // Dagger treats this as the module setter because of its parameter type, not its name.
        fun plus(module: JuksyWebViewModule): Builder

        fun build(): JuksyWebViewComponent
    }

}
