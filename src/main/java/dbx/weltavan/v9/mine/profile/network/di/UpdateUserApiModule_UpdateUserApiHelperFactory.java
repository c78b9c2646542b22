/*
 * Builds the UpdateUserApiContract helper from the UpdateUserApi service, a CommonBean and a
 * Context through UpdateUserApiModule.updateUserApiHelper. Its output type is one of the inputs
 * the interactor factory asks for. Its UpdateUserApi input is the type the UpdateUserApi factory
 * produces. The get method resolves all three providers on every call and stores nothing, so each
 * call reaches the module method again.
 */
package dbx.weltavan.v9.mine.profile.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract;
import dbx.weltavan.v9.mine.profile.network.api.UpdateUserApi;

public final class UpdateUserApiModule_UpdateUserApiHelperFactory
    implements Factory<UpdateUserApiContract> {
  private final UpdateUserApiModule module;

  private final Provider<UpdateUserApi> updateUserApiProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<Context> contextProvider;

  private UpdateUserApiModule_UpdateUserApiHelperFactory(
      UpdateUserApiModule module,
      Provider<UpdateUserApi> updateUserApiProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.updateUserApiProvider = updateUserApiProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateUserApiContract get() {
    // The providers are resolved in the order service, CommonBean, context, which matches the
    // parameter order of the static helper method.
    return updateUserApiHelper(
        module, updateUserApiProvider.get(), commonBeanProvider.get(), contextProvider.get());
  }

  public static UpdateUserApiModule_UpdateUserApiHelperFactory create(
      UpdateUserApiModule module,
      Provider<UpdateUserApi> updateUserApiProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<Context> contextProvider) {
    return new UpdateUserApiModule_UpdateUserApiHelperFactory(
        module, updateUserApiProvider, commonBeanProvider, contextProvider);
  }

  public static UpdateUserApiContract updateUserApiHelper(
      UpdateUserApiModule instance,
      UpdateUserApi updateUserApi,
      CommonBean commonBean,
      Context context) {
    // A null helper from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.updateUserApiHelper(updateUserApi, commonBean, context));
  }
}
