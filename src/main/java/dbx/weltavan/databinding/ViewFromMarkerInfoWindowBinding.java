/*
 * Wraps the view_from_marker_info_window layout: a RelativeLayout root with two LinearLayouts, an
 * ImageView and two TextViews. Inflating goes through bind, which checks the five children in
 * order and throws with the first missing id, so a returned binding never has a null field. The
 * binding only holds references; the views stay owned by the tree under getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewFromMarkerInfoWindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public final fields are set once in the constructor and can be read directly after bind
     * succeeds.
     */
    @NonNull
    public final LinearLayout arrivalLayout;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView tvArrivalContent;

    @NonNull
    public final TextView tvInfoWindowContent;

    private ViewFromMarkerInfoWindowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout arrivalLayout, @NonNull ImageView imageView13,
            @NonNull LinearLayout timeLayout, @NonNull TextView tvArrivalContent,
            @NonNull TextView tvInfoWindowContent) {
        this.rootView = rootView;
        this.arrivalLayout = arrivalLayout;
        this.imageView13 = imageView13;
        this.timeLayout = timeLayout;
        this.tvArrivalContent = tvArrivalContent;
        this.tvInfoWindowContent = tvInfoWindowContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFromMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFromMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only shapes the root's layout parameters;
        // addView then attaches it, throwing NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.view_from_marker_info_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFromMarkerInfoWindowBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.arrival_layout;
            LinearLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrivalLayout == null) {
                break missingId;
            }

            // The id imageView13 is used as it stands; a view with this id but not an ImageView
            // makes the assignment throw ClassCastException.
            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.tv_arrival_content;
            TextView tvArrivalContent = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalContent == null) {
                break missingId;
            }

            // If arrival_layout, imageView13, time_layout and tv_arrival_content are found but
            // this view is not, id ends at tv_info_window_content.
            id = R.id.tv_info_window_content;
            TextView tvInfoWindowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoWindowContent == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast needs a RelativeLayout root.
            return new ViewFromMarkerInfoWindowBinding((RelativeLayout) rootView, arrivalLayout,
                    imageView13, timeLayout, tvArrivalContent, tvInfoWindowContent);
        }
        // Only a failed lookup gets here, so the message names the first missing view rather than
        // every missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
