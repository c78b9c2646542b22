/*
 * Builds the dependency graph for CallCarRecordFragment on top of MainComponent. The builder takes
 * the parent component and binds the fragment instance, and inject then fills the fragment's
 * @Inject fields from CallCarRecordModule's providers.
 */
package dbx.weltavan.v9.record.fragment.callcar.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [
        CallCarRecordModule::class
    ]
)
interface CallCarRecordComponent {

    fun inject(target: CallCarRecordFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: MainComponent): Builder

        @BindsInstance
        fun fragment(fragment: CallCarRecordFragment): Builder

        fun build(): CallCarRecordComponent
    }
}
