/*
 * Registers the login flow's view models with Koin so screens can ask for them by type; this
 * module must be loaded into Koin before any of them is requested.
 */
package dbx.weltavan.v9.login.di

import dbx.weltavan.v9.login.bound.BoundPhoneViewModel
import dbx.weltavan.v9.login.forgot.ForgetPasswordViewModel
import dbx.weltavan.v9.login.register.RegisterViewModel
import dbx.weltavan.v9.login.register.SetPasswordViewModel
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeViewModel
import dbx.weltavan.v9.login.userlogin.UserLoginViewModel
import dbx.weltavan.v9.login.verification.OTPVerificationViewModel
import dbx.weltavan.v9.login.verification.PhoneVerificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule: Module = module {
    // viewModelOf fills each constructor parameter with get(), so every dependency of these
    // constructors must be defined in a loaded Koin module.
    viewModelOf(::UserLoginViewModel)
    viewModelOf(::PhoneVerificationViewModel)
    viewModelOf(::OTPVerificationViewModel)
    viewModelOf(::BoundPhoneViewModel)
    viewModelOf(::SetPasswordViewModel)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::RegisterPromoCodeViewModel)
    viewModelOf(::ForgetPasswordViewModel)

}
