/*
 * Shows a test's result screen from a PapersBean.DataBean passed as the Serializable "item" extra
 * and an int "type" extra. When type is 1, it fills the score panel (part2) and a grid of numbered
 * cells, one for each answer, coloured by outcome. Each cell and the check text open
 * TestSystemActivity with type 1, a zero-based question position and the test and paper IDs. Any
 * other type shows the part1 panel with the test state, the participant count and the tips text.
 * The back container closes the screen.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.PapersBean;
import com.selvizo.mvp.Activity.ActivityTestSystem.TestSystemActivity;
import com.selvizo.mvp.Common.EduActivity;

import java.util.ArrayList;
import java.util.List;

public class FinishTestActivity extends EduActivity<FinishTestPresent> implements FinishTestView {

    /**
     * Read from the "type" extra with a default of 0, so a missing extra selects the part1 panel;
     * only the value 1 selects the result panel.
     */
    private int type; //0代表没做过的 1代表做过的
    private TextView mtips;
    private TextView mrenyuan;
    private TextView mchengji;
    private TextView mzhuangtai;
    private TextView mwhentime,mCheck;
    private TextView mnumber, mpapers, mtime, mfirst, mranking, mallranking;
    private LinearLayout mpart2;
    private LinearLayout mback;

    /**
     * Starts empty so the adapter always has a list to size; initView replaces it with the bean's
     * answers when type is 1.
     */
    private List<PapersBean.DataBean.AnswerBean> AnswerList = new ArrayList<>();//题库列表
    private PapersBean.DataBean mPapersBean;
    private LinearLayout mpart1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_finishtest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        mpart2 = (LinearLayout) findViewById(R.id.part2_ll);
        mpart1 = (LinearLayout) findViewById(R.id.part1_ll);
        mback = (LinearLayout) findViewById(R.id.ll_back);

        // The bean read from the "item" extra feeds both branches, so every text below depends on
        // it.
        type = getIntent().getIntExtra("type", 0);
        mPapersBean = (PapersBean.DataBean) getIntent().getSerializableExtra("item");


        if (type == 1) {//代表做过
            mpart1.setVisibility(View.GONE);
            mpart2.setVisibility(View.VISIBLE);
            AnswerList = mPapersBean.getAnswer();
            // A null answer list becomes an empty one, so getCount returns 0 and the grid stays
            // empty instead of the adapter failing.
            if (AnswerList == null) {
                AnswerList = new ArrayList<>();
            }
            mnumber = (TextView) findViewById(R.id.tv_number);
            mpapers = (TextView) findViewById(R.id.tv_papers);
            mtime = (TextView) findViewById(R.id.tv_time);
            mfirst = (TextView) findViewById(R.id.tv_first);
            mranking = (TextView) findViewById(R.id.tv_ranking);
            mallranking = (TextView) findViewById(R.id.tv_allranking);
            mCheck= (TextView) findViewById(R.id.tv_check);
            mgridview = (GridView) findViewById(R.id.gridview_list);

            // The empty-string prefix turns each value into text; this matters if a getter returns
            // an int, because TextView.setText(int) would treat it as a string resource id.
            mnumber.setText(""+mPapersBean.getScore());
            mpapers.setText("总分："+mPapersBean.getTotalScore()+"分");
            mtime.setText(""+mPapersBean.getUseTime());
            mfirst.setText(""+mPapersBean.getScoringRate());
            mranking.setText(""+mPapersBean.getRanking());
            // Rank and total are shown in two views, so a ranking of 3 and a total of 40 read as
            // "3" next to "/40".
            mallranking.setText("/"+mPapersBean.getTotalNumber());

            GridAdapter timeGridAdapter = new GridAdapter();
            mgridview.setAdapter(timeGridAdapter);
            timeGridAdapter.notifyDataSetChanged();
            // The check listener is attached only in this branch, because mCheck is looked up only
            // here; the tv_check case in onClickEvent therefore applies only to a finished test.
            mCheck.setOnClickListener(this);
        } else {//没做过
            mwhentime = (TextView) findViewById(R.id.tv_whentime);
            mwhentime.setText(mPapersBean.getUseTime()+"分钟");

            mzhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
            mzhuangtai.setText(""+mPapersBean.getTestState());

            mchengji = (TextView) findViewById(R.id.tv_chengji);
            // The chengji text is a fixed label here, not a value from the bean.
            mchengji.setText("审核中");

            mrenyuan = (TextView) findViewById(R.id.tv_renyuan);
            mrenyuan.setText(mPapersBean.getTestNumber()+"人");

            mtips = (TextView) findViewById(R.id.tv_tips);
            mtips.setText(mPapersBean.getTestCopyWriting());

            mpart1.setVisibility(View.VISIBLE);
            mpart2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Only the back container is wired here; the check text is wired in initView.
        mback.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_check:
                // Opens the review at position 0, the first question; PaperID is sent as a String
                // built by concatenation, while TestID keeps the getter's own type.
                Intent intent =new Intent(this, TestSystemActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("position",0);
                intent.putExtra("TestID",mPapersBean.getTestID());
                intent.putExtra("PaperID",""+mPapersBean.getPaperID());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void setData(FinishTestBean.DataBean item) {

    }

    /**
     * Assigned only in the type 1 branch of initView.
     */
    private GridView mgridview;

    /**
     * Builds one cell for each entry of AnswerList and reads the field on every call, so it
     * reflects the list assigned in initView.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return AnswerList.size();
        }

        @Override
        public Object getItem(int position) {
            return AnswerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(FinishTestActivity.this, R.layout.item_number_test, null);
            final PapersBean.DataBean.AnswerBean timesBean = AnswerList.get(position);
            final TextView commonShape = (TextView) view.findViewById(R.id.bt_common_shape);
            // The label is one-based, so position 0 shows "1".
            commonShape.setText("" + (position + 1));
            commonShape.setTextColor(getResources().getColor(R.color.white));
            // An answer value of exactly 2 gets the error shape; any other value, such as 0 or 1,
            // gets the correct shape.
            if (timesBean.getAnswerList() == 2) {
                commonShape.setBackgroundResource(R.drawable.btn_shape_errer);
            } else {
                commonShape.setBackgroundResource(R.drawable.btn_shape_correct);
            }
            commonShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(FinishTestActivity.this, TestSystemActivity.class);
                    intent.putExtra("type",1);
                    // The position passed on is zero-based, unlike the label, so tapping the cell
                    // showing "3" sends 2.
                    intent.putExtra("position",position);
                    intent.putExtra("TestID",mPapersBean.getTestID());
                    intent.putExtra("PaperID",""+mPapersBean.getPaperID());
                    startActivity(intent);
                }
            });

            return view;
        }
    }
}
