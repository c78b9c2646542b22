/*
 * Binds the activity_payment_failed layout: a ConstraintLayout root with an action button, a close
 * image, two linear containers and a result text view. inflate builds the tree and hands its root
 * to bind. bind finds the five children by ID in a fixed order and calls the private constructor
 * only if all are present; the first one missing ends the search with a NullPointerException
 * naming its ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPaymentFailedBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's root
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llFailContent;

    @NonNull
    public final TextView tvResult;

    /**
     * Only bind calls this, so every field is non-null once an instance exists.
     */
    private ActivityPaymentFailedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnAction, @NonNull ImageView ivClose, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llFailContent, @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivClose = ivClose;
        this.llBtn = llBtn;
        this.llFailContent = llFailContent;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, since attachToRoot is false. The next step
        // attaches the view itself so root stays the layout's top view.
        View root = inflater.inflate(R.layout.activity_payment_failed, parent, false);
        // If attachToParent is true, parent must be non-null or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentFailedBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits to the code after the block with id holding the ID just tried. If, say,
        // ll_btn is absent, btn_action and iv_close are found first, the block exits at ll_btn,
        // and the exception names it.
        missingId: {
            id = R.id.btn_action;
            // findChildViewById looks below rootView; a view with this ID but of another class
            // throws ClassCastException instead of yielding null.
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ll_fail_content;
            LinearLayout llFailContent = ViewBindings.findChildViewById(rootView, id);
            if (llFailContent == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // Only reached when all five views were found; arguments follow the constructor's
            // parameter order.
            return new ActivityPaymentFailedBinding((ConstraintLayout) rootView, btnAction, ivClose,
                    llBtn, llFailContent, tvResult);
        }
        // Converts the numeric ID into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
