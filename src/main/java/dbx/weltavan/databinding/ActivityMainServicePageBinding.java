/*
 * Wraps the activity_main_service_page layout: inflate builds the view tree, and bind finds the
 * frame container and the bottom navigation bar under its ConstraintLayout root. Only bind calls
 * the private constructor, and only after both lookups succeed, so every instance holds non-null
 * views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dbx.weltavan.R;

public final class ActivityMainServicePageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final BottomNavigationView viewBottomNavigation;

    private ActivityMainServicePageBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull FrameLayout flContainer,
                                           @NonNull BottomNavigationView viewBottomNavigation) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.viewBottomNavigation = viewBottomNavigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainServicePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainServicePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params.
        // attachToRoot is false and the view is added by hand, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_main_service_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainServicePageBinding bind(@NonNull View rootView) {
        // id keeps the last ID looked up. If either lookup returns null, control falls to the end
        // of the block with id naming the first missing view.
        int id;
        missingId:
        {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer != null) {
                id = R.id.viewBottomNavigation;
                BottomNavigationView viewBottomNavigation = ViewBindings.findChildViewById(rootView, id);
                if (viewBottomNavigation != null) {
                    // The cast requires the layout's root view to be a ConstraintLayout, or a
                    // ClassCastException is thrown instead.
                    return new ActivityMainServicePageBinding((ConstraintLayout) rootView, flContainer,
                            viewBottomNavigation);
                }
            }
        }
        // getResourceName gives the full resource name, in the form package:id/entry, so the
        // message points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
