/*
 * Base dialog fragment that applies DialogTheme, keeps the attached Context and Activity for
 * subclasses, and offers hook points. In onStart it fires the optional create listener, routes
 * back-key releases to onBackPressed, calls onViewInflected after the next layout pass of the
 * dialog window, and applies status bar styling. onDialogCreate and onDialogDismiss store
 * listeners and return this, so they can be chained before the dialog is shown.
 */
package dbx.weltavan.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.util.StatusBarUtil;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach; subclasses read it for preferences and requests, so it is null until the
     * fragment is attached.
     */
    protected Context context;
    protected Activity activity;
    protected OnDismissListener dismissListener;
    protected OnCreateListener createListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Called after the framework's own dismiss handling, with the same DialogInterface.
        if (dismissListener != null) dismissListener.onDismiss(dialogInterface);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so a dialog that is stopped and restarted notifies the listener
        // again.
        if (createListener != null) createListener.onCreate();

        if (getDialog() == null) return;
        getDialog().setOnKeyListener((dialogInterface, keycode, keyevent) -> {
            // Returning true consumes the key and keeps the dialog open. Only the up event reaches
            // onBackPressed, so it runs once per press.
            if (keycode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP) return onBackPressed(getView());
            return false;
        });

        if (getDialog().getWindow() != null)
            getDialog().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onViewInflected(getView());
                    if (getDialog() == null || getDialog().getWindow() == null) return;
                    // Removing itself limits onViewInflected to one call per registration; a new
                    // listener is registered on each onStart.
                    getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        StatusBarUtil.INSTANCE.setDialogStatusbar(getDialog());
    }

    /**
     * 事件在 getDialog().setOnKeyListener()的時候override
     * @return boolean 是否要擋阻cancelable
     */
    protected boolean onBackPressed(View view) { return false; }

    public void onViewInflected(View view) {}

    public BaseDialogFragment onDialogCreate(OnCreateListener createListener) {
        this.createListener = createListener;
        return this;
    }

    public BaseDialogFragment onDialogDismiss(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialogInterface);
    }

    public interface OnCreateListener {
        void onCreate();
    }

}
