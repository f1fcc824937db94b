/*
 * Shows a two-button confirmation dialog for cancelling a reservation. The caller passes a
 * CancelReservation callback to the constructor. The confirm view runs that callback and then
 * dismisses; the cancel view only dismisses. BaseDialog's onClick runs after the switch for every
 * click.
 */
package com.selvizo.mvp.Dialog.CancelReservationDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

public class CancelReservationDialog extends BaseDialog {

    private final TextView mTvMyreservationConfirm;
    private final TextView mTvMyreservationCancle;
    private Context context;
    private CancelReservation cancelReservation;



    public CancelReservationDialog(Context context,CancelReservation cancelReservation) {
        super(context);
        this.context=context;
        this.cancelReservation=cancelReservation;
        setContentView(R.layout.dialog_cancel_reservation);
        mTvMyreservationCancle = (TextView) findViewById(R.id.tv_myreservation_cancle);
        mTvMyreservationConfirm = (TextView) findViewById(R.id.tv_myreservation_confirm);
        mTvMyreservationCancle.setOnClickListener(this);
        mTvMyreservationConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myreservation_cancle:
                dismiss();
                break;
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            // A null callback passed to the constructor fails at this point.
            case R.id.tv_myreservation_confirm:
                cancelReservation.cancelReservation();
                dismiss();
                break;
        }
        super.onClick(v);

    }

    public interface CancelReservation{
        void cancelReservation();
    }
}
