/*
 * Binds each attachment's name to a row and makes the whole row open PdfActivity, passing the
 * attachment URL as "docPath".
 */
package com.selvizo.mvp.Activity.PdfList;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.PdfActivity;
import com.selvizo.mvp.Web.AttachBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class PdfListAdapter extends CommonAdapter<AttachBean.DataBean.ConsultBean> {

    public PdfListAdapter(Context context, List<AttachBean.DataBean.ConsultBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, final AttachBean.DataBean.ConsultBean item) {
        helper.setText(R.id.tv_pdfname, item.getAttachName());
        // The listener is set again on every bind, so a recycled view always opens the item it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PdfActivity.class);
                intent.putExtra("docPath", item.getAttachUrl());
                context.startActivity(intent);
            }
        });
    }
}
