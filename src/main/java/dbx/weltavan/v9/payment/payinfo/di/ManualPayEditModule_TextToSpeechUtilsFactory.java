/*
 * Supplies a TextToSpeechUtil by taking a Context from its provider on each get() and passing it
 * to the module's textToSpeechUtils method. The static create and textToSpeechUtils methods let a
 * component build this factory, or call the module directly without one.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.util.TextToSpeechUtil;

public final class ManualPayEditModule_TextToSpeechUtilsFactory implements Factory<TextToSpeechUtil> {
  private final ManualPayEditModule module;

  private final Provider<Context> contextProvider;

  private ManualPayEditModule_TextToSpeechUtilsFactory(ManualPayEditModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextToSpeechUtil get() {
    return textToSpeechUtils(module, contextProvider.get());
  }

  public static ManualPayEditModule_TextToSpeechUtilsFactory create(ManualPayEditModule module,
      Provider<Context> contextProvider) {
    return new ManualPayEditModule_TextToSpeechUtilsFactory(module, contextProvider);
  }

  public static TextToSpeechUtil textToSpeechUtils(ManualPayEditModule instance, Context context) {
    // A null from the module method throws NullPointerException here, so it never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.textToSpeechUtils(context));
  }
}
