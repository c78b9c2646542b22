/*
 * Supplies the AlertDialogBuilder from MyV9Module, either as a Factory through get() or through
 * the static alertDialogBuilder call that the component uses directly.
 */
package dbx.weltavan.v9.mine.my.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class MyV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final MyV9Module module;

  public MyV9Module_AlertDialogBuilderFactory(MyV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static MyV9Module_AlertDialogBuilderFactory create(MyV9Module module) {
    return new MyV9Module_AlertDialogBuilderFactory(module);
  }

  /**
   * If the module's method returns null, NullPointerException is thrown here.
   */
  public static AlertDialogBuilder alertDialogBuilder(MyV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
