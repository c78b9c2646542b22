/*
 * Dagger component that injects the remark fragment from the remark module plus the bindings that
 * MainComponent exposes.
 */
package dbx.weltavan.v9.mine.signing.remark.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment

@ActivityScope
@Component(
    modules = [BusinessSigningRemarkModule::class], dependencies = [MainComponent::class]
)
interface BusinessSigningRemarkComponent {

    fun inject(fragment: BusinessSigningRemarkFragment)

    @Component.Builder
    interface Builder {
        // The bound fragment is what the module's router provider receives as its fragment.
        @BindsInstance
        fun fragment(fragment: BusinessSigningRemarkFragment): Builder

        fun appComponent(component: MainComponent): Builder
        fun plus(module: BusinessSigningRemarkModule): Builder
        fun build(): BusinessSigningRemarkComponent
    }
}
