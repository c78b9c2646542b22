/*
 * Supplies JapanCallCarChoseInteractor instances by calling JapanCallCarChoseModule.interactor
 * with a DispatchOrderApiContract. get() pulls a helper from the stored provider on every call.
 * The static interactor method lets the component pass a helper it has already built.
 */
package dbx.weltavan.v9.japancallcar.callcarchose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseInteractor;

public final class JapanCallCarChoseModule_InteractorFactory implements Factory<JapanCallCarChoseInteractor> {
  private final JapanCallCarChoseModule module;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private JapanCallCarChoseModule_InteractorFactory(JapanCallCarChoseModule module,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider) {
    this.module = module;
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
  }

  @Override
  public JapanCallCarChoseInteractor get() {
    return interactor(module, dispatchOrderApiHelperProvider.get());}

  public static JapanCallCarChoseModule_InteractorFactory create(JapanCallCarChoseModule module,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider) {
    return new JapanCallCarChoseModule_InteractorFactory(module, dispatchOrderApiHelperProvider);}

  public static JapanCallCarChoseInteractor interactor(JapanCallCarChoseModule instance,
      DispatchOrderApiContract dispatchOrderApiHelper) {
    // checkNotNullFromProvides throws if the module's interactor method returns null, so callers
    // never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(dispatchOrderApiHelper));}
}
