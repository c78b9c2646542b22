/*
 * Turns the activity_refer_friends layout into an object holding its root RelativeLayout and six
 * child views. The inflate methods build the view tree and pass it to bind, and bind can also wrap
 * a tree that was inflated elsewhere. bind finds every view before it calls the constructor, so an
 * instance exists only when all six were found, and its fields never change afterwards.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityReferFriendsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView referBack;

    @NonNull
    public final TextView referCode;

    @NonNull
    public final TextView referDesc;

    @NonNull
    public final TextView referMore;

    @NonNull
    public final Button referShare;

    @NonNull
    public final Toolbar referToolbar;

    private ActivityReferFriendsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView referBack,
            @NonNull TextView referCode, @NonNull TextView referDesc, @NonNull TextView referMore,
            @NonNull Button referShare, @NonNull Toolbar referToolbar) {
        this.rootView = rootView;
        this.referBack = referBack;
        this.referCode = referCode;
        this.referDesc = referDesc;
        this.referMore = referMore;
        this.referShare = referShare;
        this.referToolbar = referToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReferFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place getRoot() into a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned View is the layout root that bind
        // expects, not the parent. Attaching is done separately with addView, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_refer_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReferFriendsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before its lookup, so when a null result breaks out of this
        // block, id still names the view that was missing. Lookups run in alphabetical order of id
        // name, so the first absent id in that order is the one reported.
        missingId: {
            id = R.id.refer_back;
            ImageView referBack = ViewBindings.findChildViewById(rootView, id);
            if (referBack == null) {
                break missingId;
            }

            id = R.id.refer_code;
            TextView referCode = ViewBindings.findChildViewById(rootView, id);
            if (referCode == null) {
                break missingId;
            }

            id = R.id.refer_desc;
            TextView referDesc = ViewBindings.findChildViewById(rootView, id);
            if (referDesc == null) {
                break missingId;
            }

            id = R.id.refer_more;
            TextView referMore = ViewBindings.findChildViewById(rootView, id);
            if (referMore == null) {
                break missingId;
            }

            id = R.id.refer_share;
            Button referShare = ViewBindings.findChildViewById(rootView, id);
            if (referShare == null) {
                break missingId;
            }

            id = R.id.refer_toolbar;
            Toolbar referToolbar = ViewBindings.findChildViewById(rootView, id);
            if (referToolbar == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a RelativeLayout; any other root type throws
            // ClassCastException here instead of a missing-view error.
            return new ActivityReferFriendsBinding((RelativeLayout) rootView, referBack, referCode,
                    referDesc, referMore, referShare, referToolbar);
        }
        // Maps the int id back to its resource name, so a missing refer_share view gives a message
        // ending in id/refer_share instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
