/*
 * Binds the activity_place_panorama layout, whose root is a RelativeLayout holding a back icon, a
 * toolbar and its title. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the three views in order and throws, naming the first one missing; otherwise it returns
 * a binding whose final fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPlacePanoramaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final TextView tvToolbarTitle;

    private ActivityPlacePanoramaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
                                         @NonNull Toolbar tbToolbar, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tbToolbar = tbToolbar;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlacePanoramaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The layout is inflated unattached and
     * added afterwards, so the returned root is the layout's own view.
     */
    @NonNull
    public static ActivityPlacePanoramaBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_place_panorama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlacePanoramaBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup: with iv_back found and tb_toolbar absent, the
        // message names tb_toolbar.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tb_toolbar;
            Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The root gets no lookup, only this cast, so binding a view of another class throws
            // ClassCastException.
            return new ActivityPlacePanoramaBinding((RelativeLayout) rootView, ivBack, tbToolbar,
                    tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
