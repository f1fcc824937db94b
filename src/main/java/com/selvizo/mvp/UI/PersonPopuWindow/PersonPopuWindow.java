/*
 * Drop-down popup that lists people matching a filter and reports a tap back to the caller. The
 * constructor builds the window and its vertical RecyclerView once. setPopupData must then be
 * called to attach a list, and each call replaces the adapter. A row tap passes that person's name
 * and id to the OnPersonSelecter given at construction and then closes the popup. showAsDropDown
 * places the window under its anchor, and does its own position math on API 24.
 */
package com.selvizo.mvp.UI.PersonPopuWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selvizo.R;
import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Common.NXCommonAdapter;

import java.util.List;

public class PersonPopuWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private View popupView;
    private PersonPopuAdapter adapter;
    private OnPersonSelecter onPersonSelecter;
    private Context context;

    public interface OnPersonSelecter{
        public  void onPersonSelect(String personName, String personId);
    }

    public PersonPopuWindow(Context context, OnPersonSelecter onPersonSelecter) {
        super(context);
        this.context = context;
        this.onPersonSelecter = onPersonSelecter;
        initPopup(context);
    }

    private void initPopup(Context context){
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_person, null);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.rl_person);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        this.setContentView(popupView);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        // Outside touches do not close it and it never takes focus, so the view underneath keeps
        // input focus. It closes on a row tap or an explicit dismiss.
        this.setFocusable(false);
    }

    public void setPopupData(String selectText, List<PersonQueryBean.DataBean.ListBean> personList){
        adapter = new PersonPopuAdapter(context,selectText,personList);
        adapter.setOnItemClickListener(new NXCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the adapter field, which after repeated setPopupData calls holds the
                // newest adapter. onPersonSelecter must be non-null here, or the tap throws.
                PersonQueryBean.DataBean.ListBean tag = adapter.getDatas().get(position);
                onPersonSelecter.onPersonSelect(tag.getPersonName(),tag.getPersonId());
                dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * 兼容 7.0
     * @param anchor
     */
    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 the popup is placed by hand at x 0, with y equal to the anchor's screen top
        // plus its height. For example, an anchor at y 300 that is 120 tall gives y 420. Other
        // levels use the default drop-down.
        if (Build.VERSION.SDK_INT == 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else if(Build.VERSION.SDK_INT < 24) {
            super.showAsDropDown(anchor);
        }else{
            super.showAsDropDown(anchor);
        }
    }
}
