/*
 * Supplies an AlertDialogBuilder by delegating to JuksyWebViewModule.alertDialogBuilder. It takes
 * no other inputs, and the router factory consumes its result.
 */
package dbx.weltavan.v9.juksy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class JuksyWebViewModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final JuksyWebViewModule module;

  public JuksyWebViewModule_AlertDialogBuilderFactory(JuksyWebViewModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    // Calls the module each time, so whether a builder is reused is up to the module.
    return alertDialogBuilder(module);
  }

  public static JuksyWebViewModule_AlertDialogBuilderFactory create(JuksyWebViewModule module) {
    return new JuksyWebViewModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(JuksyWebViewModule instance) {
    // A null result from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
