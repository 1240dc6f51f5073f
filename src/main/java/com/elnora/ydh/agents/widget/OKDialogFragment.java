/*
 * Shows a one-message dialog with a single OK button. The static show methods put the message into
 * the arguments bundle, attach the listener and add the fragment through a transaction. initViews
 * binds the text view and the button click. afterViews then reads the message back from the
 * arguments and displays it. The click handler does not dismiss the dialog itself; it hands the
 * fragment to the listener, which decides what to do with it.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

public class OKDialogFragment extends BaseDialogFragment {
    /**
     * Key under which the message is stored in, and read back from, the arguments bundle.
     */
    private final static String MESSAGE = "message";


    private TextView tvMessage;
    private Button btnOK;
    /**
     * Kept only in this field, not in the arguments bundle; the click handler skips the callback
     * when it is null.
     */
    private OnConfirmDialogListener onConfirmDialogListener;

    public static void show(FragmentManager fragmentManager,String message,
                            OnConfirmDialogListener onConfirmDialogListener){
        // Uses the simple class name as the fragment tag, so callers needing several of these
        // dialogs at once should use the overload below.
        show(fragmentManager, message, onConfirmDialogListener, OKDialogFragment.class.getSimpleName());
    }

    public static void show(FragmentManager fragmentManager,String message,
                            OnConfirmDialogListener onConfirmDialogListener, String dialogFragmentKey){
        OKDialogFragment dialogFragment = new OKDialogFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable String; getMessage later casts it to CharSequence, which works
        // because String implements CharSequence.
        bundle.putSerializable(MESSAGE, message);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnConfirmDialogListener(onConfirmDialogListener);
        dialogFragment.show(fragmentManager, dialogFragmentKey);
    }

    public interface OnConfirmDialogListener {

        void onOK(OKDialogFragment dialogFragment);

    }

    public OnConfirmDialogListener getOnConfirmDialogListener() {
        return onConfirmDialogListener;
    }

    /**
     * Committing with commitAllowingStateLoss lets show run even after the host has saved its
     * state, where a plain commit would throw IllegalStateException.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ok_dialog_fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onConfirmDialogListener) {
                    // getThis is cast back to this class so the listener gets the concrete dialog,
                    // for example to dismiss it.
                    onConfirmDialogListener.onOK((OKDialogFragment) getThis());
                }
            }
        });
    }

    @Override
    protected void toUpdateView() {
        toUpdateViewMessage();
    }

    private void toUpdateViewMessage() {
        ViewUtils.setText(tvMessage, getMessage());
    }

    private CharSequence getMessage() {
        return (CharSequence) getArgument(MESSAGE);
    }

    /**
     * Fills the message here, relying on tvMessage having already been bound in initViews.
     */
    @Override
    protected void afterViews() {
        super.afterViews();
        toUpdateView();
    }
}
