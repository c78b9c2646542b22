/*
 * Dagger component that builds the passenger-data screen's object graph from its module and the
 * shared main component, then injects that graph into the fragment.
 */
package dbx.weltavan.v9.japancallcar.passengerdata.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment

@ActivityScope
@Component(
    modules = [JapanCallCarDataModule::class],
    dependencies = [MainComponent::class]
)
interface JapanCallCarDataComponent {
    fun inject(target: JapanCallCarDataFragment)

    @Component.Builder
    interface Builder {
        // Binding the fragment instance here lets the module's router provider receive it.
        @BindsInstance
        fun fragment(fragment: JapanCallCarDataFragment): Builder

        fun plus(module: JapanCallCarDataModule): Builder

        fun appComponent(component: MainComponent): Builder

        fun build(): JapanCallCarDataComponent
    }

}
