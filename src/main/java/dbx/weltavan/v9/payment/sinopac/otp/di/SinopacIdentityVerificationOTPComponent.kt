/*
 * Declares the activity-scoped Dagger graph for the identity-verification OTP screen. It combines
 * SinopacIdentityVerificationOTPModule with whatever MainComponent exposes. Its builder takes the
 * activity, the main component and a module instance before build(), and inject() then fills the
 * activity's fields.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di

import dagger.BindsInstance
import dagger.Component

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity

@ActivityScope
@Component(
    modules = [
        SinopacIdentityVerificationOTPModule::class,
    ],
    dependencies = [
        MainComponent::class,
    ]
)
interface SinopacIdentityVerificationOTPComponent {

    fun inject(target: SinopacIdentityVerificationOTPActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: SinopacIdentityVerificationOTPActivity): Builder
        fun appComponent(component: MainComponent): Builder
        fun plus(module: SinopacIdentityVerificationOTPModule): Builder
        fun build(): SinopacIdentityVerificationOTPComponent
    }
}
