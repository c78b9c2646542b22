// Stand-in for material-dialogs' MaterialDialog (0.9.x is served only on the old support libraries): an
// android.app.Dialog built from its Builder with a title, content, progress bar, text input, item list (plain or
// single choice) or custom view, and neutral/negative/positive buttons with their callbacks.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Returns whether the selection is taken. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final Builder builder;
    private final EnumMap<DialogAction, Button> buttons = new EnumMap<>(DialogAction.class);
    private EditText input;
    private ListView list;
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        selectedIndex = builder.selectedIndex;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setContentView(createView());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private View createView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            if (builder.titleColor != null) title.setTextColor(builder.titleColor);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setGravity(builder.contentGravity.gravity);
            if (builder.contentColor != null) content.setTextColor(builder.contentColor);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.progressMax >= 0) {
            ProgressBar progress = builder.progressIndeterminate
                    ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            if (!builder.progressIndeterminate) progress.setMax(builder.progressMax);
            root.addView(progress);
        }
        if (builder.inputCallback != null) {
            input = new EditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.inputType != -1) input.setInputType(builder.inputType);
            root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.items != null) root.addView(createList(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (builder.customView != null || builder.customViewRes != 0) {
            View custom = builder.customView != null ? builder.customView
                    : LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom);
        }
        root.addView(createButtons(context));
        if (input != null) watchInput();
        return root;
    }

    private View createList(Context context) {
        boolean single = builder.singleChoiceCallback != null;
        list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context,
                single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, builder.items));
        if (builder.dividerColor != null) {
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
        }
        if (single) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (selectedIndex >= 0) list.setItemChecked(selectedIndex, true);
        }
        list.setOnItemClickListener((parent, view, which, id) -> {
            CharSequence text = builder.items.get(which);
            if (!single) {
                if (builder.listCallback != null) builder.listCallback.onSelection(this, view, which, text);
                if (builder.autoDismiss) dismiss();
                return;
            }
            boolean decidesNow = builder.alwaysCallSingleChoiceCallback || builder.positiveText == null;
            if (decidesNow && !builder.singleChoiceCallback.onSelection(this, view, which, text)) {
                if (selectedIndex >= 0) list.setItemChecked(selectedIndex, true);
                else list.clearChoices();
                return;
            }
            selectedIndex = which;
            if (builder.positiveText == null && builder.autoDismiss) dismiss();
        });
        return list;
    }

    private View createButtons(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(8), 0, 0);
        addButton(row, DialogAction.NEUTRAL, builder.neutralText, null);
        View gap = new View(context);
        row.addView(gap, new LinearLayout.LayoutParams(0, 0, 1f));
        addButton(row, DialogAction.NEGATIVE, builder.negativeText, builder.negativeColor);
        addButton(row, DialogAction.POSITIVE, builder.positiveText, builder.positiveColor);
        return row;
    }

    private void addButton(LinearLayout row, DialogAction action, CharSequence text, ColorStateList color) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setVisibility(text != null ? View.VISIBLE : View.GONE);
        if (color != null) button.setTextColor(color);
        button.setOnClickListener(v -> onButton(action));
        buttons.put(action, button);
        row.addView(button);
    }

    private void onButton(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            if (input != null) builder.inputCallback.onInput(this, input.getText());
            if (builder.singleChoiceCallback != null && !builder.alwaysCallSingleChoiceCallback && selectedIndex >= 0
                    && !builder.singleChoiceCallback.onSelection(this, null, selectedIndex, builder.items.get(selectedIndex))) {
                return;
            }
        }
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive
                : action == DialogAction.NEGATIVE ? builder.onNegative : builder.onNeutral;
        if (callback != null) callback.onClick(this, action);
        if (builder.onAny != null) builder.onAny.onClick(this, action);
        if (builder.autoDismiss) dismiss();
    }

    /** Keeps the positive button enabled only while the input's length fits the allowed range. */
    private void watchInput() {
        ColorStateList normalColor = input.getTextColors();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Here only the positive button and the text colour follow the range;
                // material-dialogs also shows a length/max counter under the input, which this
                // stub leaves out.
                boolean ok = (builder.allowEmptyInput || length > 0) && length >= builder.inputMinLength
                        && (builder.inputMaxLength < 0 || length <= builder.inputMaxLength);
                buttons.get(DialogAction.POSITIVE).setEnabled(ok);
                if (builder.inputRangeErrorColor != null) {
                    if (ok) input.setTextColor(normalColor);
                    else input.setTextColor(builder.inputRangeErrorColor);
                }
            }
        };
        input.addTextChangedListener(watcher);
        watcher.afterTextChanged(input.getText());
    }

    public final View getActionButton(DialogAction which) {
        return buttons.get(which);
    }

    public final void setActionButton(DialogAction which, CharSequence title) {
        Button button = buttons.get(which);
        button.setText(title);
        button.setVisibility(title != null ? View.VISIBLE : View.GONE);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title, content, positiveText, negativeText, neutralText, inputHint, inputPrefill;
        Integer titleColor, contentColor, dividerColor, inputRangeErrorColor;
        ColorStateList positiveColor, negativeColor;
        GravityEnum contentGravity = GravityEnum.START;
        SingleButtonCallback onPositive, onNegative, onNeutral, onAny;
        List<CharSequence> items;
        ListCallback listCallback;
        ListCallbackSingleChoice singleChoiceCallback;
        int selectedIndex = -1;
        boolean alwaysCallSingleChoiceCallback;
        boolean autoDismiss = true, cancelable = true, canceledOnTouchOutside = true;
        boolean progressIndeterminate;
        int progressMax = -1;
        View customView;
        int customViewRes;
        boolean wrapCustomViewInScroll;
        InputCallback inputCallback;
        boolean allowEmptyInput = true;
        int inputType = -1, inputMinLength, inputMaxLength = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        private CharSequence text(int resId) {
            return resId == 0 ? null : context.getText(resId);
        }

        private int color(int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        private int attrColor(int colorAttr) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(colorAttr, value, true);
            return value.resourceId != 0 ? color(value.resourceId) : value.data;
        }

        public Builder title(int titleRes) {
            return title(text(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(text(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes, Object... formatArgs) {
            return content(context.getString(contentRes, formatArgs));
        }

        public Builder progress(boolean indeterminate, int max) {
            progressIndeterminate = indeterminate;
            progressMax = Math.max(max, 0);
            return this;
        }

        /**
         * showMinMax is ignored in this stub, which shows no labels, whereas material-dialogs adds
         * min/max and percentage labels to a horizontal progress bar.
         */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            return progress(indeterminate, max);
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(text(positiveRes));
        }

        public Builder positiveText(CharSequence message) {
            positiveText = message;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(text(negativeRes));
        }

        public Builder negativeText(CharSequence message) {
            negativeText = message;
            return this;
        }

        public Builder neutralText(int resId) {
            return neutralText(text(resId));
        }

        public Builder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            onAny = callback;
            return this;
        }

        public Builder items(Collection items) {
            this.items = new ArrayList<>();
            for (Object item : items) this.items.add(String.valueOf(item));
            return this;
        }

        public Builder items(int itemsRes) {
            return items(context.getResources().getTextArray(itemsRes));
        }

        public Builder items(CharSequence... items) {
            this.items = new ArrayList<>(java.util.Arrays.asList(items));
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder alwaysCallSingleChoiceCallback() {
            alwaysCallSingleChoiceCallback = true;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder contentGravity(GravityEnum contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder positiveColor(int color) {
            return positiveColor(ColorStateList.valueOf(color));
        }

        public Builder positiveColorRes(int colorRes) {
            return positiveColor(color(colorRes));
        }

        public Builder positiveColorAttr(int colorAttr) {
            return positiveColor(attrColor(colorAttr));
        }

        public Builder positiveColor(ColorStateList colors) {
            positiveColor = colors;
            return this;
        }

        public Builder negativeColor(int color) {
            return negativeColor(ColorStateList.valueOf(color));
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(color(colorRes));
        }

        public Builder negativeColorAttr(int colorAttr) {
            return negativeColor(attrColor(colorAttr));
        }

        public Builder negativeColor(ColorStateList colors) {
            negativeColor = colors;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            return titleColor(color(colorRes));
        }

        public Builder titleColorAttr(int colorAttr) {
            return titleColor(attrColor(colorAttr));
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            return contentColor(color(colorRes));
        }

        public Builder contentColorAttr(int colorAttr) {
            return contentColor(attrColor(colorAttr));
        }

        public Builder dividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder dividerColorRes(int colorRes) {
            return dividerColor(color(colorRes));
        }

        public Builder dividerColorAttr(int colorAttr) {
            return dividerColor(attrColor(colorAttr));
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            inputMinLength = minLength;
            inputMaxLength = maxLength;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength, int errorColor) {
            inputRangeErrorColor = errorColor;
            return inputRange(minLength, maxLength);
        }

        public Builder inputRangeRes(int minLength, int maxLength, int errorColor) {
            return inputRange(minLength, maxLength, color(errorColor));
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            this.allowEmptyInput = allowEmptyInput;
            inputCallback = callback;
            if (inputType == -1) inputType = InputType.TYPE_CLASS_TEXT;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            return input(hint, prefill, true, callback);
        }

        public Builder input(int hint, int prefill, boolean allowEmptyInput, InputCallback callback) {
            return input(text(hint), text(prefill), allowEmptyInput, callback);
        }

        public Builder input(int hint, int prefill, InputCallback callback) {
            return input(hint, prefill, true, callback);
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
