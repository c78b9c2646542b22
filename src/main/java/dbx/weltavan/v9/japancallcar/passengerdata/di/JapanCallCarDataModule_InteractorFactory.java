/*
 * Exposes JapanCallCarDataModule.interactor() as a Factory. get and the static interactor method
 * both call the module and reject a null result. The component calls the static method directly,
 * and the instance form serves code that needs a Provider.
 */
package dbx.weltavan.v9.japancallcar.passengerdata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataInteractor;

public final class JapanCallCarDataModule_InteractorFactory implements Factory<JapanCallCarDataInteractor> {
  private final JapanCallCarDataModule module;

  private JapanCallCarDataModule_InteractorFactory(JapanCallCarDataModule module) {
    this.module = module;
  }

  @Override
  public JapanCallCarDataInteractor get() {
    return interactor(module);
  }

  public static JapanCallCarDataModule_InteractorFactory create(JapanCallCarDataModule module) {
    return new JapanCallCarDataModule_InteractorFactory(module);
  }

  public static JapanCallCarDataInteractor interactor(JapanCallCarDataModule instance) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor());
  }
}
