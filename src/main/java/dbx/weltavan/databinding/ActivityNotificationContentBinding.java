/*
 * Binds the activity_notification_content layout: a RelativeLayout root holding a link button, two
 * images, an appcompat Toolbar and three text views for title, content and a date-like field.
 * inflate builds the view tree and passes its root to bind. bind resolves the seven children by ID
 * in a fixed order and creates the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class ActivityNotificationContentBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts to RelativeLayout, so the layout root must be that
     * class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNotifyLink;

    @NonNull
    public final ImageView ivNotifyBack;

    @NonNull
    public final ImageView ivNotifyCpic;

    /**
     * This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under
     * notify_toolbar would fail the typed assignment in bind.
     */
    @NonNull
    public final Toolbar notifyToolbar;

    @NonNull
    public final TextView tvNotifyContent;

    @NonNull
    public final TextView tvNotifySdate;

    @NonNull
    public final TextView tvNotifyTitle;

    /**
     * Private: instances come only from bind, after every lookup has returned non-null.
     */
    private ActivityNotificationContentBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnNotifyLink, @NonNull ImageView ivNotifyBack,
            @NonNull ImageView ivNotifyCpic, @NonNull Toolbar notifyToolbar,
            @NonNull TextView tvNotifyContent, @NonNull TextView tvNotifySdate,
            @NonNull TextView tvNotifyTitle) {
        this.rootView = rootView;
        this.btnNotifyLink = btnNotifyLink;
        this.ivNotifyBack = ivNotifyBack;
        this.ivNotifyCpic = ivNotifyCpic;
        this.notifyToolbar = notifyToolbar;
        this.tvNotifyContent = tvNotifyContent;
        this.tvNotifySdate = tvNotifySdate;
        this.tvNotifyTitle = tvNotifyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is left to the next step so root
        // stays the inflated layout's own top view.
        View root = inflater.inflate(R.layout.activity_notification_content, parent, false);
        // A true attachToParent with a null parent fails at addView, so the two must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationContentBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves the block with id set to the ID that
        // was not found. For example, if only tv_notify_sdate is missing, the first five lookups
        // succeed and the message names tv_notify_sdate.
        missingId: {
            id = R.id.btn_notify_link;
            // The search covers the views below rootView. A matching ID on a view of another class
            // throws ClassCastException instead of breaking out.
            Button btnNotifyLink = ViewBindings.findChildViewById(rootView, id);
            if (btnNotifyLink == null) {
                break missingId;
            }

            id = R.id.iv_notify_back;
            ImageView ivNotifyBack = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifyBack == null) {
                break missingId;
            }

            id = R.id.iv_notify_cpic;
            ImageView ivNotifyCpic = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifyCpic == null) {
                break missingId;
            }

            id = R.id.notify_toolbar;
            Toolbar notifyToolbar = ViewBindings.findChildViewById(rootView, id);
            if (notifyToolbar == null) {
                break missingId;
            }

            id = R.id.tv_notify_content;
            TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyContent == null) {
                break missingId;
            }

            id = R.id.tv_notify_sdate;
            TextView tvNotifySdate = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifySdate == null) {
                break missingId;
            }

            id = R.id.tv_notify_title;
            TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups; the argument order must match the
            // constructor's parameter order.
            return new ActivityNotificationContentBinding((RelativeLayout) rootView, btnNotifyLink,
                    ivNotifyBack, ivNotifyCpic, notifyToolbar, tvNotifyContent, tvNotifySdate,
                    tvNotifyTitle);
        }
        // The ID is turned into its full package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
