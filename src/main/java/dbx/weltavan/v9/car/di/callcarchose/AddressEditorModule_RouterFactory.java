/*
 * Supplies an AddressEditorRouter by handing a Fragment to AddressEditorModule.router and
 * rejecting a null result. get() serves provider-based callers, while the static router method
 * lets DaggerCallCarChoseComponent call the module directly with the fragment it already holds.
 */
package dbx.weltavan.v9.car.di.callcarchose;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter;

public final class AddressEditorModule_RouterFactory implements Factory<AddressEditorRouter> {
  private final AddressEditorModule module;

  private final Provider<Fragment> fragmentProvider;

  private AddressEditorModule_RouterFactory(AddressEditorModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AddressEditorRouter get() {
    // The provider is read on every call and nothing is cached, so each router comes from a fresh
    // module call.
    return router(module, fragmentProvider.get());
  }

  public static AddressEditorModule_RouterFactory create(AddressEditorModule module,
      Provider<Fragment> fragmentProvider) {
    return new AddressEditorModule_RouterFactory(module, fragmentProvider);
  }

  public static AddressEditorRouter router(AddressEditorModule instance, Fragment fragment) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
