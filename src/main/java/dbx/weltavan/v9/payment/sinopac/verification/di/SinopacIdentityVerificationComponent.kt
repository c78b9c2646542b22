/*
 * Declares the Dagger component that builds the verification activity's graph on top of
 * MainComponent, with the module supplying the feature's objects. inject fills the activity's
 * @Inject fields.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity

@Component(dependencies = [MainComponent::class], modules = [SinopacIdentityVerificationModule::class])
@ActivityScope
interface SinopacIdentityVerificationComponent {

    fun inject(target: SinopacIdentityVerificationActivity)

    @Component.Builder
    interface Builder {

        // Binding the activity instance is what lets the module's router provider receive it as a
        // parameter.
        @BindsInstance
        fun activity(activity: SinopacIdentityVerificationActivity): Builder

        fun appComponent(component: MainComponent): Builder
        fun plus(module: SinopacIdentityVerificationModule): Builder
        fun build(): SinopacIdentityVerificationComponent
    }
}
