/*
 * Exposes the module's alertDialogBuilder method as a factory that has no dependencies of its own.
 * Every get() calls the module again.
 */
package dbx.weltavan.v9.chat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class TextChatRoomModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final TextChatRoomModule module;

  private TextChatRoomModule_AlertDialogBuilderFactory(TextChatRoomModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static TextChatRoomModule_AlertDialogBuilderFactory create(TextChatRoomModule module) {
    return new TextChatRoomModule_AlertDialogBuilderFactory(module);
  }

  /**
   * A null result from the module aborts with NullPointerException rather than injecting nothing.
   */
  public static AlertDialogBuilder alertDialogBuilder(TextChatRoomModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
