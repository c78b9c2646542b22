/*
 * Supplies a ChooseContactV9Interactor from ChooseContactV9Module.interactor, which takes no
 * inputs. The factory's get() and the static interactor method both reach that call. The component
 * calls the static method directly while building the presenter.
 */
package dbx.weltavan.v9.mine.choose_contact.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Interactor;

public final class ChooseContactV9Module_InteractorFactory implements Factory<ChooseContactV9Interactor> {
  private final ChooseContactV9Module module;

  private ChooseContactV9Module_InteractorFactory(ChooseContactV9Module module) {
    this.module = module;
  }

  @Override
  public ChooseContactV9Interactor get() {
    return interactor(module);
  }

  public static ChooseContactV9Module_InteractorFactory create(ChooseContactV9Module module) {
    return new ChooseContactV9Module_InteractorFactory(module);
  }

  public static ChooseContactV9Interactor interactor(ChooseContactV9Module instance) {
    // Each call asks the module again; no result is kept here.
    return Preconditions.checkNotNullFromProvides(instance.interactor());
  }
}
