/*
 * Gives typed access to the dialog_add_credit_card layout: a LinearLayout root with two Buttons,
 * two TextViews and an AppCompatCheckBox. inflate produces the view tree and hands it to bind;
 * bind may also be called on a view inflated elsewhere, provided its root is a LinearLayout. All
 * five children must be present, because bind resolves them one by one and throws a
 * NullPointerException naming the first ID it cannot find instead of returning a partly filled
 * object.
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

public final class DialogAddCreditCardBinding implements ViewBinding {
    /**
     * Returned by getRoot() with the narrower LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button creditCancel;

    @NonNull
    public final TextView creditCardMessage;

    @NonNull
    public final TextView creditCardMessageTitle;

    /**
     * Declared as AppCompatCheckBox, so the view with ID credit_check must be that class or a
     * subclass; a view of another class fails with a ClassCastException at its assignment in bind.
     */
    @NonNull
    public final AppCompatCheckBox creditCheck;

    @NonNull
    public final Button creditOk;

    private DialogAddCreditCardBinding(@NonNull LinearLayout rootView,
            @NonNull Button creditCancel, @NonNull TextView creditCardMessage,
            @NonNull TextView creditCardMessageTitle, @NonNull AppCompatCheckBox creditCheck,
            @NonNull Button creditOk) {
        this.rootView = rootView;
        this.creditCancel = creditCancel;
        this.creditCardMessage = creditCardMessage;
        this.creditCardMessageTitle = creditCardMessageTitle;
        this.creditCheck = creditCheck;
        this.creditOk = creditOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached; the caller decides where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_add_credit_card, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddCreditCardBinding bind(@NonNull View rootView) {
        int id;
        // The success path returns inside this block, so the code after it runs only after a
        // break.
        missingId: {
            id = R.id.credit_cancel;
            Button creditCancel = ViewBindings.findChildViewById(rootView, id);
            if (creditCancel == null) {
                break missingId;
            }

            id = R.id.credit_card_message;
            TextView creditCardMessage = ViewBindings.findChildViewById(rootView, id);
            if (creditCardMessage == null) {
                break missingId;
            }

            id = R.id.credit_card_message_title;
            TextView creditCardMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (creditCardMessageTitle == null) {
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

            return new DialogAddCreditCardBinding((LinearLayout) rootView, creditCancel,
                    creditCardMessage, creditCardMessageTitle, creditCheck, creditOk);
        }
        // id still holds the last ID assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
