/*
 * Binds the dialog_confirm_distance layout, whose root is a ConstraintLayout, to typed fields for
 * a MapView, a ScrollView, a LinearLayout and three TextViews. inflate creates the view tree and
 * hands it to bind, which looks up each id in order and throws naming the first one missing, or
 * else passes all views to the private constructor. The binding only holds references and makes no
 * calls on any view, including the MapView.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dbx.weltavan.R;

public final class DialogConfirmDistanceBinding implements ViewBinding {
    @NonNull public final LinearLayout llBtn;
    /**
     * Only a reference is stored; nothing here calls any MapView method, so any setup of the map
     * is done by the caller.
     */
    @NonNull public final MapView mapView;
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ScrollView svContainer;
    @NonNull public final TextView tvConfirm;
    @NonNull public final TextView tvDistance;
    @NonNull public final TextView tvReset;

    /**
     * Private; bind calls it only once every lookup has returned non-null.
     */
    private DialogConfirmDistanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llBtn, @NonNull MapView mapView, @NonNull ScrollView svContainer,
            @NonNull TextView tvConfirm, @NonNull TextView tvDistance, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.llBtn = llBtn;
        this.mapView = mapView;
        this.svContainer = svContainer;
        this.tvConfirm = tvConfirm;
        this.tvDistance = tvDistance;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the caller gets a detached root and must add it to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmDistanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the layout root; parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_confirm_distance, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required id is looked up under rootView in the order written; the first absent one ends
     * the labeled block.
     */
    @NonNull
    public static DialogConfirmDistanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.map_view;
            // The view with this id must be a MapView, or the assignment throws ClassCastException
            // before the null check.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.sv_container;
            ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast fails with ClassCastException
            // if the root is not a ConstraintLayout.
            return new DialogConfirmDistanceBinding((ConstraintLayout) rootView, llBtn, mapView,
                    svContainer, tvConfirm, tvDistance, tvReset);
        }
        // id still holds the lookup that broke out, so the message carries a name such as
        // package:id/tv_reset instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
