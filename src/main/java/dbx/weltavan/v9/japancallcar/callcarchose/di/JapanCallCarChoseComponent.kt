/*
 * Dagger component that injects the chooser fragment, depending on MainComponent and using this
 * feature's module. Its builder needs the parent component, the module and the fragment before
 * build. The fragment is bound as an instance, so the module's providers can receive it.
 */
package dbx.weltavan.v9.japancallcar.callcarchose.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment

@ActivityScope
@Component(
    modules = [JapanCallCarChoseModule::class],
    dependencies = [MainComponent::class]
)
interface JapanCallCarChoseComponent {
    @Component.Builder
    interface Builder {
        fun appComponent(component: MainComponent): Builder
        fun plus(module: JapanCallCarChoseModule): Builder
        @BindsInstance
        fun fragment(fragment: JapanCallCarChoseFragment): Builder

        fun build(): JapanCallCarChoseComponent
    }

    fun inject(target: JapanCallCarChoseFragment)
}
