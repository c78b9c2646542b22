/*
 * Supplies the CallCarChoseRouter by passing a Fragment to CallCarChoseModule.router and refusing
 * a null result. It mirrors the address editor router factory: both routers are built from a
 * Fragment, and the component calls the static router method with its single builder-supplied
 * fragment.
 */
package dbx.weltavan.v9.car.di.callcarchose;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.call_car_chose.CallCarChoseRouter;

public final class CallCarChoseModule_RouterFactory implements Factory<CallCarChoseRouter> {
  private final CallCarChoseModule module;

  private final Provider<Fragment> fragmentProvider;

  private CallCarChoseModule_RouterFactory(CallCarChoseModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CallCarChoseRouter get() {
    // The fragment provider is queried on each call; nothing is kept between calls.
    return router(module, fragmentProvider.get());
  }

  public static CallCarChoseModule_RouterFactory create(CallCarChoseModule module,
      Provider<Fragment> fragmentProvider) {
    return new CallCarChoseModule_RouterFactory(module, fragmentProvider);
  }

  public static CallCarChoseRouter router(CallCarChoseModule instance, Fragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
