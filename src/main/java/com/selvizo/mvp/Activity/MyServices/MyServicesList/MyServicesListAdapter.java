/*
 * Binds each question bean to a list row. convert puts the question's title in the row's text view
 * and attaches a click listener. That listener opens the answer screen, passing the question's url
 * in a Bundle under the key "url".
 */
package com.selvizo.mvp.Activity.MyServices.MyServicesList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.selvizo.mvp.Bean.Token;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * Questions of one category; a tap opens the question's answer page.
 */
public class MyServicesListAdapter extends CommonAdapter<MyServicesListBean> {

    public MyServicesListAdapter(Context context, List<MyServicesListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    /**
     * Called for every row shown, including recycled ones, so the text and listener must both be
     * set each time.
     */
    @Override
    public void convert(int position, ViewHolder helper, final MyServicesListBean item) {
        helper.setText(R.id.tv_myservices_title, item.getTitle());
        // Setting the listener on the whole row view replaces any earlier one, so a recycled view
        // opens the url of the item it shows now, not of the one it showed before.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // A null url is stored as null in the Bundle; nothing here checks it.
                bundle.putString("url", item.getUrl());
                // Uses the context field inherited from CommonAdapter to start the screen.
                Token.IntentActivity(context, MyServicesDetailsActivity.class, bundle);
            }
        });
    }
}
