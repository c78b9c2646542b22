/*
 * Holds typed references to the views of the activity_business_signing_simple_v9 layout: two
 * buttons and a TitleBarSubView under a RelativeLayout root. Callers either inflate the layout
 * through inflate, which ends in bind, or pass a view that is already inflated straight to bind.
 * bind looks up each child by id in a fixed order and fails on the first one that is absent.
 * Because the constructor is private and only bind calls it, every returned binding has all three
 * fields set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class ActivityBusinessSigningSimpleV9Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnSigningEditTransaction;
    @NonNull
    public final Button btnSigningRecord;
    @NonNull
    public final TitleBarSubView titleBarSubView;

    private ActivityBusinessSigningSimpleV9Binding(@NonNull RelativeLayout rootView, @NonNull Button btnSigningEditTransaction, @NonNull Button btnSigningRecord, @NonNull TitleBarSubView titleBarSubView) {
        this.rootView = rootView;
        this.btnSigningEditTransaction = btnSigningEditTransaction;
        this.btnSigningRecord = btnSigningRecord;
        this.titleBarSubView = titleBarSubView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusinessSigningSimpleV9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusinessSigningSimpleV9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view below lets parent supply layout params without
        // attaching the view twice. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_business_signing_simple_v9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBusinessSigningSimpleV9Binding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        // Each lookup sets id before it searches, so a null result breaks out with id naming that
        // view, and a full pass reaches the return. For example, if btn_signing_record is missing,
        // id is R.id.btn_signing_record and the title bar is never searched.
        missingId: {
            id = R.id.btn_signing_edit_transaction;
            Button btnSigningEditTransaction = ViewBindings.findChildViewById(rootView, id);
            if (btnSigningEditTransaction == null) {
                break missingId;
            }

            id = R.id.btn_signing_record;
            Button btnSigningRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnSigningRecord == null) {
                break missingId;
            }

            id = R.id.titleBarSubView;
            TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarSubView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityBusinessSigningSimpleV9Binding((RelativeLayout) rootView, btnSigningEditTransaction, btnSigningRecord, titleBarSubView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
