/*
 * Base fragment that subclasses extend to get a cached context, resources and inflater, back-key
 * handling, a layout hook and local-broadcast wiring. onAttach stores the context that both action
 * registration in onCreate and unregistering in onDestroy rely on. A single receiver forwards
 * every broadcast to onActionReceive, which subclasses override along with onBackPressed and
 * onViewInflected. Arguments are collected in args and applied by build().
 */
package dbx.weltavan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;

public class BaseFragment extends Fragment {
    protected Context context;
    protected Resources mRes;
    protected LayoutInflater mInflater;

    /**
     * Callers put values here and then call build(), which is the only place the bundle is passed
     * to setArguments.
     */
    protected Bundle args = new Bundle();

    /**
     * A single instance is kept in a field so that the same receiver that was registered can be
     * removed in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onActionReceive(context, intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is called with no actions, so the base class registers nothing unless a subclass
        // overrides onActionRegister.
        onActionRegister();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so context is already set when onActionRegister uses it.
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mRes = this.context.getResources();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView() == null) {
            return;
        }

        // The view has to be focusable and focused to receive key events; otherwise the key
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Only the up event reaches onBackPressed, so it runs once per press.
        getView().setOnKeyListener((v, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && onBackPressed(getView()));
        // A new listener is added on every onStart, and onViewInflected runs on every layout pass,
        // so overrides must tolerate repeated calls.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onViewInflected(getView());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalEventBus.unregister(context, receiver);
    }

    protected void onActionRegister(String... actions) {
        // With zero actions the method returns early and no receiver is registered.
        if (actions.length < 1) return;

        IntentFilter filter = new IntentFilter();
        for (String s : actions) {
            filter.addAction(s);
        }
        // Registration goes through LocalBroadcastManager, so only broadcasts sent inside this
        // app's process arrive.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    protected void onActionReceive(Context context, Intent intent) {
        LogTool.d("what?");
    }

    /**
     * Returns this so a caller can create the fragment, fill args and apply them in one
     * expression.
     */
    public BaseFragment build() {
        setArguments(args);
        return this;
    }

    public void onViewInflected(View v) {

    }

    /**
     * Returning true consumes the back key-up; the default false leaves the key to the activity.
     */
    protected boolean onBackPressed(View v) {
        return false;
    }
}
