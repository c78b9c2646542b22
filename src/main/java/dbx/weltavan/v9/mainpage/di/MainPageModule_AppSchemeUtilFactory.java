/*
 * Supplies an AppSchemeUtil from MainPageModule.appSchemeUtil. get() on a create()-made instance
 * and the static appSchemeUtil method both end at the module call.
 */
package dbx.weltavan.v9.mainpage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.util.AppSchemeUtil;

public final class MainPageModule_AppSchemeUtilFactory implements Factory<AppSchemeUtil> {
  private final MainPageModule module;

  private MainPageModule_AppSchemeUtilFactory(MainPageModule module) {
    this.module = module;
  }

  @Override
  public AppSchemeUtil get() {
    return appSchemeUtil(module);
  }

  public static MainPageModule_AppSchemeUtilFactory create(MainPageModule module) {
    return new MainPageModule_AppSchemeUtilFactory(module);
  }

  public static AppSchemeUtil appSchemeUtil(MainPageModule instance) {
    // checkNotNullFromProvides throws on a null result rather than passing it on.
    return Preconditions.checkNotNullFromProvides(instance.appSchemeUtil());
  }
}
