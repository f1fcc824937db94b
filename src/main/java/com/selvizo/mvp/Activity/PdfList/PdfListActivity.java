/*
 * Lists the attachments passed in the launching intent, with the list's header and footer turned
 * off; each row opens the plain PDF screen through PdfListAdapter.
 */
package com.selvizo.mvp.Activity.PdfList;

import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Web.AttachBean;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

public class PdfListActivity extends EduActivity<PdfListPresenter> implements IPdfListView {
    private RefreshListView listView;
    private List<AttachBean.DataBean.ConsultBean> datas;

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
        // Expects a serializable list of ConsultBean under "datas"; the cast is unchecked.
        datas = (List<AttachBean.DataBean.ConsultBean>) getIntent().getSerializableExtra("datas");
        PdfListAdapter pdfListAdapter = new PdfListAdapter(this, datas, R.layout.item_pdf_list);
        listView.setAdapter(pdfListAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {
    }
}
