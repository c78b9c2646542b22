/*
 * Supplies the AlertDialogBuilder from MyModule.alertDialogBuilder(), either through get() on each
 * request or through the static method that DaggerMyComponent calls directly. A null result throws
 * NullPointerException.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class MyModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final MyModule module;

  private MyModule_AlertDialogBuilderFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static MyModule_AlertDialogBuilderFactory create(MyModule module) {
    return new MyModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(MyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
