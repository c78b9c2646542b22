/*
 * Dagger component for the points inquiry screen, scoped to the activity, which takes bindings
 * from MainComponent plus TPointsModule.
 */
package dbx.weltavan.v9.point.inquiry.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.point.inquiry.TPointsAccountInquiryActivity

@ActivityScope
@Component(modules = [TPointsModule::class], dependencies = [MainComponent::class])
interface TPointsComponent {

    /**
     * activity() puts the activity instance into the graph; appComponent() must be set before
     * build(), or Dagger's builder throws.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: TPointsAccountInquiryActivity): Builder
        fun appComponent(component: MainComponent): Builder
        fun plus(module: TPointsModule): Builder

        fun build(): TPointsComponent
    }

    fun inject(target: TPointsAccountInquiryActivity)

}
