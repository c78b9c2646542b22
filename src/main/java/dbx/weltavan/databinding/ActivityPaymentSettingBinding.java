/*
 * Wraps the activity_payment_setting layout so callers reach its views through typed fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and passes the root
 * to bind. bind finds each required child by id and stops at the first one absent with an
 * exception; otherwise it builds the binding through the private constructor. Because bind is the
 * only caller of that constructor, every field is set once and is non-null. The root view must
 * itself be a ConstraintLayout, or the cast in bind fails.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Holds one final reference per required view and no other state, so nothing changes after bind
 * returns.
 */
public final class ActivityPaymentSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which keeps its
     * concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout clDefaultPayment;
    
    @NonNull
    public final FrameLayout flItem;

    @NonNull
    public final ImageView ivAddPayment;

    @NonNull
    public final ImageView ivPaymentDetail;

    @NonNull
    public final RecyclerView rvOtherPayment;

    @NonNull
    public final RecyclerView rvPaymentPromotion;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvDefaultTitle;

    @NonNull
    public final TextView tvModified;

    @NonNull
    public final TextView tvOtherTitle;

    @NonNull
    public final TextView tvPaymentPromotionTitle;

    /**
     * Private, so bind is the sole creator; it stores each argument as given with no checks and
     * relies on bind to pass only views it found.
     */
    private ActivityPaymentSettingBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout clDefaultPayment,
                                          @NonNull FrameLayout flItem,
                                          @NonNull ImageView ivAddPayment,
                                          @NonNull ImageView ivPaymentDetail,
                                          @NonNull RecyclerView rvOtherPayment,
                                          @NonNull RecyclerView rvPaymentPromotion,
                                          @NonNull Toolbar toolbar,
                                          @NonNull TextView toolbarTitle,
                                          @NonNull TextView tvDefaultTitle,
                                          @NonNull TextView tvModified,
                                          @NonNull TextView tvOtherTitle,
                                          @NonNull TextView tvPaymentPromotionTitle) {
        this.rootView = rootView;
        this.clDefaultPayment = clDefaultPayment;
        this.flItem = flItem;
        this.ivAddPayment = ivAddPayment;
        this.ivPaymentDetail = ivPaymentDetail;
        this.rvOtherPayment = rvOtherPayment;
        this.rvPaymentPromotion = rvPaymentPromotion;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvDefaultTitle = tvDefaultTitle;
        this.tvModified = tvModified;
        this.tvOtherTitle = tvOtherTitle;
        this.tvPaymentPromotionTitle = tvPaymentPromotionTitle;
    }

    /**
     * Returns the same view bind received, typed as ConstraintLayout through a covariant override
     * of the ViewBinding method.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes get no
     * container to build layout params from.
     */
    @NonNull
    public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, addView is called on null and throws.
     */
    @NonNull
    public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent while still returning the layout's own root, which bind needs; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_payment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentSettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw.
        // Lookups run in a fixed order, so only the first missing view is reported: if
        // clDefaultPayment is found but flItem is not, id stays R.id.flItem and the message names
        // flItem.
        missingId: {
            id = R.id.clDefaultPayment;
            // The result is assigned to the declared type without a check, so a view of another
            // class under this id fails with ClassCastException rather than a null.
            ConstraintLayout clDefaultPayment = ViewBindings.findChildViewById(rootView, id);
            if (clDefaultPayment == null) {
                break missingId;
            }
            id = R.id.flItem;
            FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
            if (flItem == null) {
                break missingId;
            }
            id = R.id.ivAddPayment;
            ImageView ivAddPayment = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPayment == null) {
                break missingId;
            }
            id = R.id.ivPaymentDetail;
            ImageView ivPaymentDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentDetail == null) {
                break missingId;
            }
            id = R.id.rvOtherPayment;
            RecyclerView rvOtherPayment = ViewBindings.findChildViewById(rootView, id);
            if (rvOtherPayment == null) {
                break missingId;
            }
            id = R.id.rvPaymentPromotion;
            RecyclerView rvPaymentPromotion = ViewBindings.findChildViewById(rootView, id);
            if (rvPaymentPromotion == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.tvDefaultTitle;
            TextView tvDefaultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultTitle == null) {
                break missingId;
            }
            id = R.id.tvModified;
            TextView tvModified = ViewBindings.findChildViewById(rootView, id);
            if (tvModified == null) {
                break missingId;
            }
            id = R.id.tvOtherTitle;
            TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherTitle == null) {
                break missingId;
            }
            id = R.id.tvPaymentPromotionTitle;
            TextView tvPaymentPromotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentPromotionTitle == null) {
                break missingId;
            }
            // Reached only after all twelve lookups succeed; the root itself is never looked up,
            // only cast, so a root of another class throws ClassCastException here.
            return new ActivityPaymentSettingBinding((ConstraintLayout) rootView, clDefaultPayment,
                    flItem, ivAddPayment, ivPaymentDetail, rvOtherPayment, rvPaymentPromotion,
                    toolbar, toolbarTitle, tvDefaultTitle, tvModified, tvOtherTitle,
                    tvPaymentPromotionTitle);
        }
        // Turns the numeric id into its resource name, e.g. "dbx.weltavan:id/flItem", so the
        // message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here at bind time instead of later as a null field dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
