/*
 * Defines the Dagger graph for the detail fragment under ActivityScope. It combines
 * BusinessSigningDetailModule with objects exported by MainComponent. The builder takes the
 * fragment, MainComponent and the module before build, and inject then fills the fragment's
 * fields.
 */
package dbx.weltavan.v9.mine.signing.detail.di

import dagger.BindsInstance
import dagger.Component
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailFragment

@Component(
    modules = [BusinessSigningDetailModule::class],
    dependencies = [MainComponent::class]
)
@ActivityScope
interface BusinessSigningDetailComponent {

    // Builder pattern
    @Component.Builder
    interface Builder {
        /**
         * The bound fragment is what the module's router provider receives.
         */
        @BindsInstance
        fun fragment(fragment: BusinessSigningDetailFragment): Builder

        fun appComponent(component: MainComponent): Builder

        fun plus(module: BusinessSigningDetailModule): Builder

        fun build(): BusinessSigningDetailComponent

    }

    // Field injection into the fragment
    fun inject(fragment: BusinessSigningDetailFragment)

}
