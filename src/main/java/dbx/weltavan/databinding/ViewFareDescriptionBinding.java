/*
 * Wraps the view_fare_description layout: a LinearLayout root with ten required children,
 * including a TabLayout and two inner LinearLayouts. Either inflate overload inflates the layout,
 * optionally attaches it to a parent, and hands it to bind. bind looks the children up in the
 * order of the constructor parameters and builds the binding only when none is missing; otherwise
 * it throws with the first missing id. A returned instance therefore has every field non-null, and
 * it adds no state beyond these references.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;

public final class ViewFareDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView costRangeTv;

    @NonNull
    public final LinearLayout detailArea;

    @NonNull
    public final TextView estimateFareTv;

    /**
     * Declared as the material library's TabLayout, so the pricing_method_tab_control id must be
     * on a TabLayout or bind throws ClassCastException.
     */
    @NonNull
    public final TabLayout pricingMethodTabControl;

    @NonNull
    public final LinearLayout pricingMethodTabsArea;

    @NonNull
    public final TextView tvCostRangeDesc;

    @NonNull
    public final TextView tvCostTitle;

    @NonNull
    public final TextView tvEstimateDesc;

    @NonNull
    public final TextView tvEstimateDescTop;

    @NonNull
    public final TextView tvPredictedRoute;

    /**
     * Reached only from bind after every lookup succeeded, so the arguments are stored without
     * further checks.
     */
    private ViewFareDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView costRangeTv,
            @NonNull LinearLayout detailArea, @NonNull TextView estimateFareTv,
            @NonNull TabLayout pricingMethodTabControl, @NonNull LinearLayout pricingMethodTabsArea,
            @NonNull TextView tvCostRangeDesc, @NonNull TextView tvCostTitle,
            @NonNull TextView tvEstimateDesc, @NonNull TextView tvEstimateDescTop,
            @NonNull TextView tvPredictedRoute) {
        this.rootView = rootView;
        this.costRangeTv = costRangeTv;
        this.detailArea = detailArea;
        this.estimateFareTv = estimateFareTv;
        this.pricingMethodTabControl = pricingMethodTabControl;
        this.pricingMethodTabsArea = pricingMethodTabsArea;
        this.tvCostRangeDesc = tvCostRangeDesc;
        this.tvCostTitle = tvCostTitle;
        this.tvEstimateDesc = tvEstimateDesc;
        this.tvEstimateDescTop = tvEstimateDescTop;
        this.tvPredictedRoute = tvPredictedRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFareDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must place getRoot() into a
        // container afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFareDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout
        // parameters from parent without adding the root yet.
        View root = inflater.inflate(R.layout.view_fare_description, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static ViewFareDescriptionBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // A failed lookup breaks out of this block with id set to the missing view, and the
        // successful path leaves through the return at its end.
        missingId: {
            id = R.id.cost_range_tv;
            TextView costRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (costRangeTv == null) {
                break missingId;
            }

            id = R.id.detail_area;
            LinearLayout detailArea = ViewBindings.findChildViewById(rootView, id);
            if (detailArea == null) {
                break missingId;
            }

            id = R.id.estimate_fare_tv;
            TextView estimateFareTv = ViewBindings.findChildViewById(rootView, id);
            if (estimateFareTv == null) {
                break missingId;
            }

            // Like the other lookups, this searches only below rootView, so an id placed on the
            // root itself counts as missing.
            id = R.id.pricing_method_tab_control;
            TabLayout pricingMethodTabControl = ViewBindings.findChildViewById(rootView, id);
            if (pricingMethodTabControl == null) {
                break missingId;
            }

            id = R.id.pricing_method_tabs_area;
            LinearLayout pricingMethodTabsArea = ViewBindings.findChildViewById(rootView, id);
            if (pricingMethodTabsArea == null) {
                break missingId;
            }

            id = R.id.tv_cost_range_desc;
            TextView tvCostRangeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCostRangeDesc == null) {
                break missingId;
            }

            id = R.id.tv_cost_title;
            TextView tvCostTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCostTitle == null) {
                break missingId;
            }

            id = R.id.tv_estimate_desc;
            TextView tvEstimateDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimateDesc == null) {
                break missingId;
            }

            id = R.id.tv_estimate_desc_top;
            TextView tvEstimateDescTop = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimateDescTop == null) {
                break missingId;
            }

            // The last check: if all nine earlier views are found but tv_predicted_route is not,
            // id keeps that value and the exception names tv_predicted_route.
            id = R.id.tv_predicted_route;
            TextView tvPredictedRoute = ViewBindings.findChildViewById(rootView, id);
            if (tvPredictedRoute == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout.
            return new ViewFareDescriptionBinding((LinearLayout) rootView, costRangeTv, detailArea,
                    estimateFareTv, pricingMethodTabControl, pricingMethodTabsArea, tvCostRangeDesc,
                    tvCostTitle, tvEstimateDesc, tvEstimateDescTop, tvPredictedRoute);
        }
        // getResourceName converts the numeric id into a package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
