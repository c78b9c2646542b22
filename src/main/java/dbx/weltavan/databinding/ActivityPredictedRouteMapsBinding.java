/*
 * Binds the activity_predicted_route_maps layout, whose root is a LinearLayout with a toolbar and
 * a fragment container. The inflate overloads inflate the layout unattached and pass the root to
 * bind. bind finds both views by id, then either returns a binding with both fields non-null or
 * throws, naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPredictedRouteMapsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar appBar;

    @NonNull
    public final FragmentContainerView map;

    private ActivityPredictedRouteMapsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appBar,
                                              @NonNull FragmentContainerView map) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.map = map;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPredictedRouteMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only if attachToParent is false. Inflation never attaches, so the
     * returned root is the layout's own view, and addView attaches it afterwards.
     */
    @NonNull
    public static ActivityPredictedRouteMapsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_predicted_route_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPredictedRouteMapsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first failure: if appBar is missing, id stays R.id.appBar and map is
        // never looked up.
        missingId: {
            id = R.id.appBar;
            Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            // Only the two children are checked; the root is cast to LinearLayout and throws
            // ClassCastException if it is of another class.
            return new ActivityPredictedRouteMapsBinding((LinearLayout) rootView, appBar, map);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
