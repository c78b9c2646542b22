/*
 * Inflates the cancel-reason view into this vertical LinearLayout and wires its two buttons to a
 * ClickAction. setCancelReason binds the reasons to a list whose click listener writes the tapped
 * text into the reason field. The confirm button reads that field at the moment it is tapped.
 */
package dbx.weltavan.views.callcar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.adapters.CancelReasonAdapter;

import java.util.List;

/**
 * The body of the cancel dialog: a title, a text, the reasons to choose one from, and the
 * confirm and cancel buttons. Confirm hands on the chosen reason ("" while none is chosen).
 */
public class CancelReasonLayout extends LinearLayout {

    public interface ClickAction {
        void clickConfirm(String reason);

        void clickCancel();
    }

    /**
     * Null until setClickAction is called, so taps on either button before then do nothing.
     */
    private ClickAction clickAction;
    /**
     * Holds the last reason tapped in the list. A null from the adapter is stored as "".
     */
    private String reason = "";

    public CancelReasonLayout(Context context) {
        this(context, null);
    }

    public CancelReasonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_cancel_reason, this, true);
        // The lambdas read the fields on every tap, so an action set or a reason chosen after
        // construction is still seen.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (clickAction != null) clickAction.clickConfirm(reason);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (clickAction != null) clickAction.clickCancel();
        });
    }

    public void setClickAction(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    /** Shows the reasons; the choice starts empty again. */
    public void setCancelReason(List<String> reasons) {
        reason = "";
        RecyclerView rv = findViewById(R.id.rv_reason);
        // A new layout manager and adapter are set on every call, so the earlier reasons are
        // replaced rather than added to.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new CancelReasonAdapter(getContext(), reasons)
                .setClickListener(data -> reason = data == null ? "" : data));
    }
}
