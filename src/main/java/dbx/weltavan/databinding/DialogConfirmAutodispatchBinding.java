/*
 * Binds the dialog_confirm_autodispatch layout, whose root is a ConstraintLayout, to typed fields
 * for two images, two LinearLayouts, a ScrollView and three TextViews. inflate creates the views
 * and delegates to bind, which resolves each id in a fixed order and throws with the name of the
 * first one absent. Only a fully resolved set of views ever reaches the private constructor, so
 * every public field is non-null once an instance exists. Callers read the fields directly and use
 * getRoot to place or show the layout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogConfirmAutodispatchBinding implements ViewBinding {
    @NonNull public final ImageView ivTaxiEx;
    @NonNull public final ImageView ivUnion;
    @NonNull public final LinearLayout llAgree;
    @NonNull public final LinearLayout llDisagree;
    /**
     * Held privately as the ConstraintLayout given to bind; returned by getRoot and not otherwise
     * exposed.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ScrollView svContainer;
    @NonNull public final TextView tvAgreeDesc;
    @NonNull public final TextView tvDisagreeDesc;
    @NonNull public final TextView tvDispatchTitle;

    /**
     * Stores references only; all checks happen in bind before this runs.
     */
    private DialogConfirmAutodispatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTaxiEx, @NonNull ImageView ivUnion, @NonNull LinearLayout llAgree,
            @NonNull LinearLayout llDisagree, @NonNull ScrollView svContainer,
            @NonNull TextView tvAgreeDesc, @NonNull TextView tvDisagreeDesc,
            @NonNull TextView tvDispatchTitle) {
        this.rootView = rootView;
        this.ivTaxiEx = ivTaxiEx;
        this.ivUnion = ivUnion;
        this.llAgree = llAgree;
        this.llDisagree = llDisagree;
        this.svContainer = svContainer;
        this.tvAgreeDesc = tvAgreeDesc;
        this.tvDisagreeDesc = tvDisagreeDesc;
        this.tvDispatchTitle = tvDispatchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmAutodispatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the root's XML layout parameters are not applied to any container
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmAutodispatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the attach step below is done by hand so that bind always
        // receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_confirm_autodispatch, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmAutodispatchBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block; id then holds the failing id, e.g.
        // tv_agree_desc if ll_agree was found but tv_agree_desc was not.
        missingId: {
            id = R.id.iv_taxi_ex;
            ImageView ivTaxiEx = ViewBindings.findChildViewById(rootView, id);
            if (ivTaxiEx == null) {
                break missingId;
            }

            id = R.id.iv_union;
            ImageView ivUnion = ViewBindings.findChildViewById(rootView, id);
            if (ivUnion == null) {
                break missingId;
            }

            id = R.id.ll_agree;
            LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
            if (llAgree == null) {
                break missingId;
            }

            id = R.id.ll_disagree;
            LinearLayout llDisagree = ViewBindings.findChildViewById(rootView, id);
            if (llDisagree == null) {
                break missingId;
            }

            // sv_container is looked up only under this rootView, so the same id name used in
            // another layout does not clash.
            id = R.id.sv_container;
            ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.tv_agree_desc;
            TextView tvAgreeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeDesc == null) {
                break missingId;
            }

            id = R.id.tv_disagree_desc;
            TextView tvDisagreeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDisagreeDesc == null) {
                break missingId;
            }

            id = R.id.tv_dispatch_title;
            TextView tvDispatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDispatchTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all children were found.
            return new DialogConfirmAutodispatchBinding((ConstraintLayout) rootView, ivTaxiEx,
                    ivUnion, llAgree, llDisagree, svContainer, tvAgreeDesc, tvDisagreeDesc,
                    tvDispatchTitle);
        }
        // Converts the failed id into its resource name so the unchecked exception below names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
