/*
 * Builds the Dagger graph that injects RecordListFragment, with bindings from MainComponent and
 * the HTTP and data API modules, and the fragment itself bound as an instance.
 */
package dbx.weltavan.v9.record.fragment.record.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.record.fragment.record.RecordListFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [CallCarRecordModule::class]
)
interface CallCarRecordComponent {
    @Component.Builder
    interface Builder {
        /**
         * MainComponent is a declared dependency, so Dagger's build() throws if this setter was
         * not called.
         */
        fun appComponent(component: MainComponent): Builder

        fun plus(module: CallCarRecordModule): Builder

        @BindsInstance
        fun fragment(fragment: RecordListFragment): Builder

        fun build(): CallCarRecordComponent
    }

    fun inject(target: RecordListFragment)
}
