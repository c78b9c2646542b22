/*
 * Builds a ProfileV9Interactor from the module using four dependencies drawn from providers: the
 * Context, the common bean, the update-user helper and the portrait helper. get() fetches all four
 * at call time and hands them to the static interactor method. That method calls the module and
 * rejects a null result. This factory keeps no state beyond the providers it was given, and create
 * is just the constructor.
 */
package dbx.weltavan.v9.mine.profile.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract;
import dbx.weltavan.v9.mine.profile.ProfileV9Interactor;
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract;

import javax.inject.Provider;

public final class ProfileV9Module_InteractorFactory implements Factory<ProfileV9Interactor> {
  private final ProfileV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<UpdateUserApiContract> updateUserApiHelperProvider;

  private final Provider<CustPortraitApiContract> custPortraitApiHelperProvider;

  public ProfileV9Module_InteractorFactory(ProfileV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<UpdateUserApiContract> updateUserApiHelperProvider,
      Provider<CustPortraitApiContract> custPortraitApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.updateUserApiHelperProvider = updateUserApiHelperProvider;
    this.custPortraitApiHelperProvider = custPortraitApiHelperProvider;
  }

  @Override
  public ProfileV9Interactor get() {
    // Dependencies are fetched in argument order on every get(). Unscoped providers, such as the
    // API helpers in the component, would therefore build new instances per call. The only caching
    // comes from the DoubleCheck wrapper the component adds.
    return interactor(module, provideContextProvider.get(), commonBeanProvider.get(), updateUserApiHelperProvider.get(), custPortraitApiHelperProvider.get());
  }

  public static ProfileV9Module_InteractorFactory create(ProfileV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<UpdateUserApiContract> updateUserApiHelperProvider,
      Provider<CustPortraitApiContract> custPortraitApiHelperProvider) {
    return new ProfileV9Module_InteractorFactory(module, provideContextProvider, commonBeanProvider, updateUserApiHelperProvider, custPortraitApiHelperProvider);
  }

  public static ProfileV9Interactor interactor(ProfileV9Module instance, Context context,
      CommonBean commonBeanParam, UpdateUserApiContract updateUserApiHelperParam,
      CustPortraitApiContract custPortraitApiHelperParam) {
    // checkNotNullFromProvides throws NullPointerException if the module's interactor method
    // returns null. It does not check the four arguments.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, commonBeanParam, updateUserApiHelperParam, custPortraitApiHelperParam));
  }
}
