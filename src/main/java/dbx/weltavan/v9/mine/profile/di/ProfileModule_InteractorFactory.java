/*
 * Supplies a ProfileInteractor on demand by fetching six dependencies from their providers and
 * handing them, with the module, to ProfileModule.interactor. The create method wraps the
 * providers in a factory whose get resolves them at call time. The static interactor method does
 * the same construction from values already in hand, so it can be used without providers. Neither
 * path stores the result, so every get call reaches the module method again, and any reuse of an
 * interactor depends on the module or on the providers themselves.
 */
package dbx.weltavan.v9.mine.profile.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract;
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract;
import dbx.weltavan.v9.mine.profile.ProfileInteractor;
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract;

public final class ProfileModule_InteractorFactory implements Factory<ProfileInteractor> {
  /**
   * Module whose interactor method does the real construction; it is kept so that every get call
   * can delegate to it.
   */
  private final ProfileModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<UpdateUserApiContract> updateUserApiHelperProvider;

  private final Provider<CustPortraitApiContract> custPortraitApiHelperProvider;

  private final Provider<LoginApiContract> loginApiHelperProvider;

  private final Provider<MemberApiContract.Helper> memberApiHelperProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the same seven
   * arguments in the same order.
   */
  private ProfileModule_InteractorFactory(
      ProfileModule module,
      Provider<Context> provideContextProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<UpdateUserApiContract> updateUserApiHelperProvider,
      Provider<CustPortraitApiContract> custPortraitApiHelperProvider,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<MemberApiContract.Helper> memberApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.updateUserApiHelperProvider = updateUserApiHelperProvider;
    this.custPortraitApiHelperProvider = custPortraitApiHelperProvider;
    this.loginApiHelperProvider = loginApiHelperProvider;
    this.memberApiHelperProvider = memberApiHelperProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Java evaluates the arguments left to right, so the providers run in the order listed each
    // time get is called. If one throws, the providers after it and the module method are never
    // reached.
    return interactor(
        module,
        provideContextProvider.get(),
        commonBeanProvider.get(),
        updateUserApiHelperProvider.get(),
        custPortraitApiHelperProvider.get(),
        loginApiHelperProvider.get(),
        memberApiHelperProvider.get());
  }

  public static ProfileModule_InteractorFactory create(
      ProfileModule module,
      Provider<Context> provideContextProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<UpdateUserApiContract> updateUserApiHelperProvider,
      Provider<CustPortraitApiContract> custPortraitApiHelperProvider,
      Provider<LoginApiContract> loginApiHelperProvider,
      Provider<MemberApiContract.Helper> memberApiHelperProvider) {
    return new ProfileModule_InteractorFactory(
        module,
        provideContextProvider,
        commonBeanProvider,
        updateUserApiHelperProvider,
        custPortraitApiHelperProvider,
        loginApiHelperProvider,
        memberApiHelperProvider);
  }

  public static ProfileInteractor interactor(
      ProfileModule instance,
      Context context,
      CommonBean commonBean,
      UpdateUserApiContract updateUserApiHelper,
      CustPortraitApiContract custPortraitApiHelper,
      LoginApiContract loginApiHelper,
      MemberApiContract.Helper memberApiHelper) {
    // Throws NullPointerException if the module method returns null, so a caller never receives a
    // null interactor.
    return Preconditions.checkNotNullFromProvides(
        instance.interactor(
            context,
            commonBean,
            updateUserApiHelper,
            custPortraitApiHelper,
            loginApiHelper,
            memberApiHelper));
  }
}
