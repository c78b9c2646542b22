/*
 * Dagger component for the company-choice fragment, built on MainComponent plus this screen's
 * module. The fragment and appComponent must be given before build(), but Dagger can create
 * ChooseCompanyModule itself if plus is skipped.
 */
package dbx.weltavan.v9.mine.signing.choose.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment

@ActivityScope
@Component(dependencies = [MainComponent::class], modules = [ChooseCompanyModule::class])
interface ChooseCompanyComponent {
    fun inject(target: ChooseCompanyFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: ChooseCompanyFragment): Builder
        fun appComponent(component: MainComponent): Builder
        fun plus(module: ChooseCompanyModule): Builder
        fun build(): ChooseCompanyComponent
    }
}
