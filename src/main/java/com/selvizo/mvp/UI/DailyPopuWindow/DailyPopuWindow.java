/*
 * Shows a full-width list of daily items below an anchor view and reports the tapped item's name
 * and id to a listener. The constructor sets up the window with an empty vertical RecyclerView,
 * and rows appear only after setPopupData supplies the list and builds an adapter. A tap on a row
 * calls the listener and then dismisses the window.
 */
package com.selvizo.mvp.UI.DailyPopuWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Daily.DailyBean;
import com.selvizo.mvp.Common.NXCommonAdapter;

import java.util.List;

public class DailyPopuWindow extends PopupWindow {

    private Context context;
    private View popupView;
    private RecyclerView recyclerView;
    private DailyPopuAdapter adapter;
    private OnDailySelecter onDailySelecter;

    public DailyPopuWindow(Context context, OnDailySelecter onDailySelecter) {
        super(context);
        this.context = context;
        this.onDailySelecter = onDailySelecter;
        initPopup(context);
    }

    private void initPopup(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);

        // 加载popupWindow的布局文件
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_person, null);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.rl_person);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        setContentView(popupView);
        setBackgroundDrawable(new BitmapDrawable());
        // The window neither takes focus nor receives outside touches, so outside touches go to
        // the views beneath and the window closes through a row tap or an explicit dismiss call.
        setOutsideTouchable(false);
        setFocusable(false);
    }

    public void setPopupData(String selectText, List<DailyBean.DataBean.ListBean> dataList) {

        // Each call builds a fresh adapter with its own click listener and replaces the previous
        // adapter on the RecyclerView.
        adapter = new DailyPopuAdapter(context,selectText, dataList);
        adapter.setOnItemClickListener(new NXCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DailyBean.DataBean.ListBean listBean = adapter.getDatas().get(position);
                // The listener is called without a null check, so the onDailySelecter passed to
                // the constructor must be non-null. The position indexes the adapter's current
                // data list.
                onDailySelecter.onDailySelect(listBean.getName(), listBean.getId());
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 exactly, the window is placed at absolute screen coordinates with x 0 and y
        // set to the anchor's top on screen plus its height, so a top of 200 and a height of 48
        // give y 248. All other API levels use the default drop-down placement.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor);
        } else {
            super.showAsDropDown(anchor);
        }

    }

    public interface OnDailySelecter{
        void onDailySelect(String str, String id);
    }
}
