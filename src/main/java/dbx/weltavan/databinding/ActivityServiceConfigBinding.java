/*
 * Turns the activity_service_config layout into an object holding its root RelativeLayout and
 * seven child views, among them a RecyclerView and a Toolbar with title and bar-item texts. The
 * inflate methods create the tree from the layout resource and hand it to bind, which can also
 * wrap an existing tree. bind looks up all seven ids before the constructor runs, so a binding is
 * returned only when every view exists, and it throws with the first missing id's name otherwise.
 * The stored references never change after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityServiceConfigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvProvidedServiceList;

    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final TextView tvAddMyServiceHint;

    @NonNull
    public final TextView tvLeftBarItem;

    @NonNull
    public final TextView tvRightBarItem;

    @NonNull
    public final TextView tvToolbarTitle;

    private ActivityServiceConfigBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull RecyclerView rvProvidedServiceList,
            @NonNull Toolbar tbToolbar, @NonNull TextView tvAddMyServiceHint,
            @NonNull TextView tvLeftBarItem, @NonNull TextView tvRightBarItem,
            @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvProvidedServiceList = rvProvidedServiceList;
        this.tbToolbar = tbToolbar;
        this.tvAddMyServiceHint = tvAddMyServiceHint;
        this.tvLeftBarItem = tvLeftBarItem;
        this.tvRightBarItem = tvRightBarItem;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, typed narrowly so no cast is needed.
        return rootView;
    }

    @NonNull
    public static ActivityServiceConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller places getRoot() into a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the return value for bind.
        // Attaching happens afterwards with addView, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_service_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceConfigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup means a break out of this block leaves id naming the view
        // that was missing. The ids are checked alphabetically, from iv_back through
        // tv_toolbar_title.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_provided_service_list;
            // The lookup is generic and the cast happens on this assignment, so a view of another
            // type under rv_provided_service_list throws ClassCastException instead of reaching
            // the missing-id message.
            RecyclerView rvProvidedServiceList = ViewBindings.findChildViewById(rootView, id);
            if (rvProvidedServiceList == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }

            id = R.id.tv_add_my_service_hint;
            TextView tvAddMyServiceHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAddMyServiceHint == null) {
                break missingId;
            }

            id = R.id.tv_left_bar_item;
            TextView tvLeftBarItem = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBarItem == null) {
                break missingId;
            }

            id = R.id.tv_right_bar_item;
            TextView tvRightBarItem = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBarItem == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to pass; the seven arguments follow
            // the constructor's parameter order.
            return new ActivityServiceConfigBinding((RelativeLayout) rootView, ivBack,
                    rvProvidedServiceList, tbToolbar, tvAddMyServiceHint, tvLeftBarItem,
                    tvRightBarItem, tvToolbarTitle);
        }
        // Converts the numeric id to its resource name, for example a message ending in
        // id/tb_toolbar when the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
