/*
 * Shows the same attachment list as PdfListActivity, but also reads "msgId" from the intent. It
 * hands that id to PdfListYeTuiAdapter, so each opened attachment can run the share check.
 */
package com.selvizo.mvp.Activity.PdfList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Web.AttachBean;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

public class PdfListYeTuiActivity extends EduActivity<PdfListPresenter> implements IPdfListView {
    private RefreshListView listView;
    private List<AttachBean.DataBean.ConsultBean> datas;
    private String msgId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_list;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findViewById(R.id.list);
        listView.setHeadAndFoot(false, false);
    }


    @Override
    protected void initHeadData() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("查看附件");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Is null if the extra is absent, and is passed on unchanged.
        msgId = intent.getStringExtra("msgId");
        datas = (List<AttachBean.DataBean.ConsultBean>) intent.getSerializableExtra("datas");
        PdfListYeTuiAdapter pdfListAdapter = new PdfListYeTuiAdapter(this, datas, R.layout.item_pdf_list, msgId);
        listView.setAdapter(pdfListAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {
    }
}
