/*
 * Dagger component that injects PayRecordDetailFragment. It uses bindings exposed by MainComponent
 * plus those from PayRecordDetailModule. The builder takes the fragment as a bound instance and
 * the parent component.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailFragment

@ActivityScope
@Component(
    dependencies = [MainComponent::class],
    modules = [PayRecordDetailModule::class]
)
interface PayRecordDetailComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: PayRecordDetailFragment): Builder

        fun appComponent(component: MainComponent): Builder

        /**
         * Supplies the module instance; Dagger matches builder setters by parameter type, so the
         * name plus is accepted.
         */
        fun plus(module: PayRecordDetailModule): Builder
        fun build(): PayRecordDetailComponent
    }

    fun inject(target: PayRecordDetailFragment)
}
