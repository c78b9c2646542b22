/*
 * Supplies a GetTokenHelper by passing a Context, taken from an injected Provider, to
 * NoticeSettingModule.getTokenHelper(Context). Each get() asks the provider for a Context again
 * and calls the module again, because the factory keeps no helper between calls.
 */
package dbx.weltavan.v9.notification.setting.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.helper.GetTokenHelper;

import javax.inject.Provider;

public final class NoticeSettingModule_GetTokenHelperFactory implements Factory<GetTokenHelper> {
  private final NoticeSettingModule module;

  private final Provider<Context> provideContextProvider;

  public NoticeSettingModule_GetTokenHelperFactory(NoticeSettingModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public GetTokenHelper get() {
    return getTokenHelper(module, provideContextProvider.get());
  }

  public static NoticeSettingModule_GetTokenHelperFactory create(NoticeSettingModule module,
      Provider<Context> provideContextProvider) {
    return new NoticeSettingModule_GetTokenHelperFactory(module, provideContextProvider);
  }

  public static GetTokenHelper getTokenHelper(NoticeSettingModule instance, Context context) {
    // A null return from the module is rejected with an exception, so consumers never receive a
    // null helper.
    return Preconditions.checkNotNullFromProvides(instance.getTokenHelper(context));
  }
}
