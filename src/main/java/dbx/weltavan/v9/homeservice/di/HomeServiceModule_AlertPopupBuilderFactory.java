/*
 * Supplies the AlertDialogBuilder from HomeServiceModule, either as a Factory through create() and
 * get() or through the static alertPopupBuilder(), which the component calls directly.
 */
package dbx.weltavan.v9.homeservice.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeServiceModule_AlertPopupBuilderFactory implements Factory<AlertDialogBuilder> {
  private final HomeServiceModule module;

  private HomeServiceModule_AlertPopupBuilderFactory(HomeServiceModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertPopupBuilder(module);
  }

  public static HomeServiceModule_AlertPopupBuilderFactory create(HomeServiceModule module) {
    return new HomeServiceModule_AlertPopupBuilderFactory(module);
  }

  public static AlertDialogBuilder alertPopupBuilder(HomeServiceModule instance) {
    // A null from the module's method becomes an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.alertPopupBuilder());
  }
}
