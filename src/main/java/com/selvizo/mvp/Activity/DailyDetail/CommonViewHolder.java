package com.selvizo.mvp.Activity.DailyDetail;

import android.view.View;

import com.selvizo.mvp.UI.recyclerview.ViewHolder;

/**
 * The report table's row holder: the shared RecyclerView holder (views kept by id), built from the
 * row view alone.
 */
public class CommonViewHolder extends ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
    }
}
