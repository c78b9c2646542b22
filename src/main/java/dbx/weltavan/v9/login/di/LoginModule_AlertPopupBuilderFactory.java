/*
 * Supplies the AlertDialogBuilder returned by LoginModule.alertPopupBuilder() through Dagger's
 * Factory interface. get() delegates to the static alertPopupBuilder, which a caller holding a
 * module can also use directly.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class LoginModule_AlertPopupBuilderFactory implements Factory<AlertDialogBuilder> {
  private final LoginModule module;

  private LoginModule_AlertPopupBuilderFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertPopupBuilder(module);
  }

  public static LoginModule_AlertPopupBuilderFactory create(LoginModule module) {
    return new LoginModule_AlertPopupBuilderFactory(module);
  }

  public static AlertDialogBuilder alertPopupBuilder(LoginModule instance) {
    // Nothing is cached here, so each get() asks the module again. checkNotNullFromProvides throws
    // if the module returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.alertPopupBuilder());
  }
}
