/*
 * Binds the dialog_basic layout, a LinearLayout root with two Buttons, an AppCompatCheckBox and
 * two TextViews, to public final fields. The inflate methods create the tree and defer to bind,
 * which looks each child up by ID and throws a NullPointerException naming the first one it cannot
 * find; a binding is built only when all five are present.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogBasicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same ID names as DialogAddCreditCardBinding (credit_cancel, credit_check,
     * credit_ok); lookups are confined to this layout's root, so each binding gets its own views.
     */
    @NonNull
    public final Button creditCancel;

    @NonNull
    public final AppCompatCheckBox creditCheck;

    @NonNull
    public final Button creditOk;

    @NonNull
    public final TextView dialogBasicContext;

    @NonNull
    public final TextView dialogBasicTitle;

    /**
     * Only bind calls this constructor, after checking that no argument is null.
     */
    private DialogBasicBinding(@NonNull LinearLayout rootView, @NonNull Button creditCancel,
            @NonNull AppCompatCheckBox creditCheck, @NonNull Button creditOk,
            @NonNull TextView dialogBasicContext, @NonNull TextView dialogBasicTitle) {
        this.rootView = rootView;
        this.creditCancel = creditCancel;
        this.creditCheck = creditCheck;
        this.creditOk = creditOk;
        this.dialogBasicContext = dialogBasicContext;
        this.dialogBasicTitle = dialogBasicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters while attachToRoot stays false, so bind receives
        // the layout root and not parent.
        View root = inflater.inflate(R.layout.dialog_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBasicBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup control leaves this block and the code after it reads id to
        // name the missing view, for example R.id.credit_ok when credit_cancel and credit_check
        // were found but credit_ok was not.
        missingId: {
            id = R.id.credit_cancel;
            Button creditCancel = ViewBindings.findChildViewById(rootView, id);
            if (creditCancel == null) {
                break missingId;
            }

            id = R.id.credit_check;
            AppCompatCheckBox creditCheck = ViewBindings.findChildViewById(rootView, id);
            if (creditCheck == null) {
                break missingId;
            }

            id = R.id.credit_ok;
            Button creditOk = ViewBindings.findChildViewById(rootView, id);
            if (creditOk == null) {
                break missingId;
            }

            id = R.id.dialog_basic_context;
            TextView dialogBasicContext = ViewBindings.findChildViewById(rootView, id);
            if (dialogBasicContext == null) {
                break missingId;
            }

            id = R.id.dialog_basic_title;
            TextView dialogBasicTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogBasicTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout assumes the layout's root element is a LinearLayout.
            return new DialogBasicBinding((LinearLayout) rootView, creditCancel, creditCheck,
                    creditOk, dialogBasicContext, dialogBasicTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
