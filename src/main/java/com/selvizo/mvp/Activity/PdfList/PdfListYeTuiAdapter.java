/*
 * Binds attachment names to rows and opens PdfYeTuiActivity with the fields its initData reads:
 * path, share flag, image, name and message id.
 */
package com.selvizo.mvp.Activity.PdfList;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.PdfYeTuiActivity;
import com.selvizo.mvp.Web.AttachBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class PdfListYeTuiAdapter extends CommonAdapter<AttachBean.DataBean.ConsultBean> {
    /**
     * The same id is sent for every row of the list.
     */
    private String msgId;

    public PdfListYeTuiAdapter(Context context, List<AttachBean.DataBean.ConsultBean> datas, int itemLayoutId, String msgId) {
        super(context, datas, itemLayoutId);
        this.msgId = msgId;
    }

    @Override
    public void convert(int position, ViewHolder helper, final AttachBean.DataBean.ConsultBean item) {
        helper.setText(R.id.tv_pdfname, item.getAttachName());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PdfYeTuiActivity.class);
                intent.putExtra("docPath", item.getAttachUrl());
                // These keys must match the getStringExtra keys in PdfYeTuiActivity.initData,
                // where an isShare value of "0" hides sharing.
                intent.putExtra("isShare", item.getIsShare());
                intent.putExtra("img", item.getImg());
                intent.putExtra("name", item.getAttachName());
                intent.putExtra("msgId", msgId);
                context.startActivity(intent);
            }
        });
    }
}
