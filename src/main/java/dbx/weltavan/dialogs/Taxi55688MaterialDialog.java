/*
 * Extends the material-dialogs dialog so that it follows the lifecycle of the context it was built
 * from. The nested Builder re-declares each setter it covers so that the setter returns itself as
 * this subclass's type, and a fluent chain then ends in this class's build(), which calls the
 * protected constructor. When the builder's context is a LifecycleOwner, the constructor adds an
 * observer that dismisses the dialog on ON_DESTROY if it is showing. show() unwraps the dialog's
 * context one level and skips showing once that lifecycle has reached DESTROYED, so the dialog is
 * neither opened on nor left over a destroyed screen.
 */
package dbx.weltavan.dialogs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collection;

/**
 * Callers create it through the nested Builder, whose build() calls the protected constructor
 * below.
 */
public class Taxi55688MaterialDialog extends MaterialDialog {

    /**
     * Each override passes its value to the matching setter on MaterialDialog.Builder and then
     * returns this, typed as this Builder. Without the override a chained call would hand back a
     * MaterialDialog.Builder, and the final build() would be typed as a plain MaterialDialog that
     * needs a cast. Setters that are not re-declared here still work, but they drop the chain to
     * the parent type.
     */
    public static class Builder extends MaterialDialog.Builder {
        /**
         * The parent builder keeps the context, and the dialog constructor reads it back through
         * getContext() to look for a lifecycle.
         */
        public Builder(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public Builder title(@StringRes int titleRes) {
            super.title(titleRes);
            return this;
        }

        @NonNull
        @Override
        public Builder title(@NonNull CharSequence title) {
            super.title(title);
            return this;
        }

        @NonNull
        @Override
        public Builder content(@StringRes int contentRes) {
            super.content(contentRes);
            return this;
        }

        @NonNull
        @Override
        public Builder content(@NonNull CharSequence content) {
            super.content(content);
            return this;
        }

        @NonNull
        @Override
        public Builder content(@StringRes int contentRes, Object... formatArgs) {
            super.content(contentRes, formatArgs);
            return this;
        }

        @NonNull
        @Override
        public Builder progress(boolean indeterminate, int max) {
            super.progress(indeterminate, max);
            return this;
        }

        @NonNull
        @Override
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            super.progress(indeterminate, max, showMinMax);
            return this;
        }

        @NonNull
        @Override
        public Builder cancelable(boolean cancelable) {
            super.cancelable(cancelable);
            return this;
        }

        @NonNull
        @Override
        public Builder canceledOnTouchOutside(boolean cancel) {
            super.canceledOnTouchOutside(cancel);
            return this;
        }

        @NonNull
        @Override
        public Builder positiveText(@StringRes int positiveRes) {
            super.positiveText(positiveRes);
            return this;
        }

        @NonNull
        @Override
        public Builder positiveText(@NonNull CharSequence message) {
            super.positiveText(message);
            return this;
        }

        @NonNull
        @Override
        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            super.onPositive(callback);
            return this;
        }

        @NonNull
        @Override
        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            super.onNegative(callback);
            return this;
        }

        @NonNull
        @Override
        public Builder onNeutral(@NonNull SingleButtonCallback callback) {
            super.onNeutral(callback);
            return this;
        }

        @NonNull
        @Override
        public Builder onAny(@NonNull SingleButtonCallback callback) {
            super.onAny(callback);
            return this;
        }

        @NonNull
        @Override
        public Builder negativeText(@StringRes int negativeRes) {
            super.negativeText(negativeRes);
            return this;
        }

        @NonNull
        @Override
        public Builder negativeText(@NonNull CharSequence message) {
            super.negativeText(message);
            return this;
        }

        @NonNull
        @Override
        public Builder items(@NonNull Collection items) {
            super.items(items);
            return this;
        }

        @NonNull
        @Override
        public Builder items(@ArrayRes int itemsRes) {
            super.items(itemsRes);
            return this;
        }

        @NonNull
        @Override
        public Builder items(@NonNull CharSequence... items) {
            super.items(items);
            return this;
        }

        @NonNull
        @Override
        public Builder itemsCallback(@NonNull ListCallback callback) {
            super.itemsCallback(callback);
            return this;
        }

        /**
         * The negative button colour comes in four forms: a colour value, a colour resource, a
         * theme attribute, or a ColorStateList. The three int forms differ only by method name and
         * annotation, so a resource id passed to negativeColor(int) is taken as a colour value.
         */
        @NonNull
        @Override
        public Builder negativeColor(@ColorInt int color) {
            super.negativeColor(color);
            return this;
        }

        @NonNull
        @Override
        public Builder negativeColorRes(@ColorRes int colorRes) {
            super.negativeColorRes(colorRes);
            return this;
        }

        @NonNull
        @Override
        public Builder negativeColorAttr(@AttrRes int colorAttr) {
            super.negativeColorAttr(colorAttr);
            return this;
        }

        @NonNull
        @Override
        public Builder negativeColor(@NonNull ColorStateList colors) {
            super.negativeColor(colors);
            return this;
        }

        @NonNull
        @Override
        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            super.customView(layoutRes, wrapInScrollView);
            return this;
        }

        @NonNull
        @Override
        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            super.customView(view, wrapInScrollView);
            return this;
        }

        /**
         * These are the same four colour forms as for the negative button, applied to the positive
         * button.
         */
        @NonNull
        @Override
        public Builder positiveColor(@ColorInt int color) {
            super.positiveColor(color);
            return this;
        }

        @NonNull
        @Override
        public Builder positiveColorRes(@ColorRes int colorRes) {
            super.positiveColorRes(colorRes);
            return this;
        }

        @NonNull
        @Override
        public Builder positiveColorAttr(@AttrRes int colorAttr) {
            super.positiveColorAttr(colorAttr);
            return this;
        }

        @NonNull
        @Override
        public Builder positiveColor(@NonNull ColorStateList colors) {
            super.positiveColor(colors);
            return this;
        }

        /**
         * Title, content and divider colours each take three int forms (value, resource,
         * attribute), with no ColorStateList variant here.
         */
        @NonNull
        @Override
        public Builder titleColor(@ColorInt int color) {
            super.titleColor(color);
            return this;
        }

        @NonNull
        @Override
        public Builder titleColorRes(@ColorRes int colorRes) {
            super.titleColorRes(colorRes);
            return this;
        }

        @NonNull
        @Override
        public Builder titleColorAttr(@AttrRes int colorAttr) {
            super.titleColorAttr(colorAttr);
            return this;
        }

        @NonNull
        @Override
        public Builder contentColor(@ColorInt int color) {
            super.contentColor(color);
            return this;
        }

        @NonNull
        @Override
        public Builder contentColorRes(@ColorRes int colorRes) {
            super.contentColorRes(colorRes);
            return this;
        }

        @NonNull
        @Override
        public Builder contentColorAttr(@AttrRes int colorAttr) {
            super.contentColorAttr(colorAttr);
            return this;
        }

        @NonNull
        @Override
        public Builder dividerColor(@ColorInt int color) {
            super.dividerColor(color);
            return this;
        }

        @NonNull
        @Override
        public Builder dividerColorRes(@ColorRes int colorRes) {
            super.dividerColorRes(colorRes);
            return this;
        }

        @NonNull
        @Override
        public Builder dividerColorAttr(@AttrRes int colorAttr) {
            super.dividerColorAttr(colorAttr);
            return this;
        }

        @NonNull
        @Override
        public Builder itemsCallbackSingleChoice(int selectedIndex,
                                                 @NonNull ListCallbackSingleChoice callback) {
            super.itemsCallbackSingleChoice(selectedIndex, callback);
            return this;
        }

        @NonNull
        @Override
        public Builder alwaysCallSingleChoiceCallback() {
            super.alwaysCallSingleChoiceCallback();
            return this;
        }

        @NonNull
        @Override
        public Builder autoDismiss(boolean dismiss) {
            super.autoDismiss(dismiss);
            return this;
        }

        @NonNull
        @Override
        public Builder neutralText(@StringRes int resId) {
            super.neutralText(resId);
            return this;
        }

        @NonNull
        @Override
        public Builder neutralText(@NonNull CharSequence text) {
            super.neutralText(text);
            return this;
        }

        @NonNull
        @Override
        public Builder contentGravity(@NonNull GravityEnum contentGravity) {
            super.contentGravity(contentGravity);
            return this;
        }

        @NonNull
        @Override
        public Builder inputType(int type) {
            super.inputType(type);
            return this;
        }

        @NonNull
        @Override
        public Builder inputRange(int minLength, int maxLength) {
            super.inputRange(minLength, maxLength);
            return this;
        }

        @NonNull
        @Override
        public Builder inputRange(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength,
                                  @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength,
                                  @ColorInt int errorColor) {
            super.inputRange(minLength, maxLength, errorColor);
            return this;
        }

        @NonNull
        @Override
        public Builder inputRangeRes(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength,
                                     @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength,
                                     @ColorRes int errorColor) {
            super.inputRangeRes(minLength, maxLength, errorColor);
            return this;
        }

        @NonNull
        @Override
        public Builder input(@Nullable CharSequence hint, @Nullable CharSequence prefill,
                             boolean allowEmptyInput, @NonNull InputCallback callback) {
            super.input(hint, prefill, allowEmptyInput, callback);
            return this;
        }

        @NonNull
        @Override
        public Builder input(@Nullable CharSequence hint, @Nullable CharSequence prefill,
                             @NonNull InputCallback callback) {
            super.input(hint, prefill, callback);
            return this;
        }

        @NonNull
        @Override
        public Builder input(@StringRes int hint, @StringRes int prefill, boolean allowEmptyInput,
                             @NonNull InputCallback callback) {
            super.input(hint, prefill, allowEmptyInput, callback);
            return this;
        }

        @NonNull
        @Override
        public Builder input(@StringRes int hint, @StringRes int prefill,
                             @NonNull InputCallback callback) {
            super.input(hint, prefill, callback);
            return this;
        }

        @NonNull
        @Override
        public Taxi55688MaterialDialog build() {
            return new Taxi55688MaterialDialog(this);
        }

        @NonNull
        @Override
        public Taxi55688MaterialDialog show() {
            Taxi55688MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * super(builder) must run first. After it, the builder's context decides whether the observer
     * is attached, and a context that is not a LifecycleOwner gets no automatic dismissal.
     */
    protected Taxi55688MaterialDialog(@NonNull Builder builder) {
        super(builder);

        Context context = builder.getContext();

        if (context instanceof LifecycleOwner) {
            // lifecycle
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            // add observer to life cycle
            lifecycle.addObserver(new LifecycleObserver() {
                // Fires when the owner reaches ON_DESTROY. The isShowing() guard skips dismiss()
                // for a dialog that is already closed.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onDestroy() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * A Dialog's getContext() is usually a ContextThemeWrapper around the context it was made
     * with, so one level is unwrapped to reach the owner. Only one level is removed, and this
     * lookup can differ from the builder context checked in the constructor.
     */
    @Override
    public void show() {
        // maybe the dialog is created with base context.
        Context context;
        if (getContext() instanceof ContextWrapper) {
            context = ((ContextWrapper) getContext()).getBaseContext();
        } else {
            context = getContext();
        }

        if (context instanceof LifecycleOwner) {
            // lifecycle
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            // A DESTROYED lifecycle makes show() return silently. Any other state, including one
            // not yet started, lets the dialog show.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                super.show();
            }
        } else {
            // With no lifecycle to check, the dialog shows as the parent would.
            super.show();
        }
    }
}
