/*
 * Screen that shows a user's assessment for one of two standards and rebuilds its list of
 * indicator rows each time data arrives. initData and the two tab buttons call the presenter's
 * getLoad with the current type, and the presenter hands the response to setData. setData fills
 * the header, clears the row container and calls addView once per entry of either the plain list
 * or the level and team lists. addView inflates a row, and for timeline rows MonthList sizes a
 * line and month markers from the screen width. setData assigns Type and LevelType, which addView
 * reads back, so they are set before any row is built.
 */
package com.selvizo.mvp.Activity.AssessmentPromotion;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Dialog.AssessmentDialog.AssessmentDialog;
import com.selvizo.mvp.Dialog.AssessmentDialog.AssessmentResultDialog;
import com.nx.commonlibrary.BaseActivity.BaseActivity;

import java.util.List;

public class AssessmentPromotionActivity extends BaseActivity<AssessmentPromotionPresenter> implements IAssessmentPromotionView {
    private TextView mTvMaintainStandard, mTvPromptionStandard;
    private TextView mTvName, mTvPosition, mTvPeriodTime, mTvPrompt, mTvResult,mTvResultText;
    private LinearLayout mLlContent;
    private RelativeLayout mRlImg;
    private LayoutInflater mInflater;
    /**
     * type is the standard requested from the server, 1 or 2, switched by the tabs; Type is the
     * response's own type parsed in setData; flag tells addView which list a row comes from: 0 the
     * plain list, 1 the level list, 2 the team list.
     */
    private int type = 1,Type,flag;
    private String assessmentResult,LevelType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assessment_promotion;
    }

    @Override
    public void initView() {
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
        mTvPeriodTime = (TextView) findViewById(R.id.tv_period_time);
        mRlImg = (RelativeLayout) findViewById(R.id.rl_img);
        mTvResultText= (TextView) findViewById(R.id.tv_result_text);
        mTvPrompt = (TextView) findViewById(R.id.tv_prompt);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);

        mTvMaintainStandard = (TextView) findViewById(R.id.tv_maintain_standard);
        mTvPromptionStandard = (TextView) findViewById(R.id.tv_promotion_standard);
    }

    @Override
    protected void initHeadData() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的考核");
    }

    @Override
    protected void initData() {
        // type starts at 1, so the first request asks for the same standard that the maintain tab
        // selects.
        mPresenter.getLoad(type);
    }

    @Override
    protected void initListener() {
        mRlImg.setOnClickListener(this);

        mTvMaintainStandard.setOnClickListener(this);
        mTvPromptionStandard.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClickEvent(View view) {
        // Each tab click restyles both buttons so only the chosen one is highlighted, stores the
        // new type and reloads; the response then replaces the rows through setData.
        switch (view.getId()) {
            case R.id.rl_img:
                // The header image opens the result explanation dialog, with a new dialog made on
                // each click.
                AssessmentResultDialog cancelReservationDialog = new AssessmentResultDialog(AssessmentPromotionActivity.this);
                cancelReservationDialog.show();
                break;
            case R.id.tv_maintain_standard:
                mTvMaintainStandard.setBackground(getResources().getDrawable(R.drawable.btn_shape_assessment_orange));
                mTvPromptionStandard.setBackgroundColor(getResources().getColor(R.color.transparent));
                mTvMaintainStandard.setTextColor(getResources().getColor(R.color.white));
                mTvPromptionStandard.setTextColor(getResources().getColor(R.color.color_B2B4BA));
                type = 1;
                mPresenter.getLoad(type);
                break;
            case R.id.tv_promotion_standard:
                mTvPromptionStandard.setBackground(getResources().getDrawable(R.drawable.btn_shape_assessment_orange));
                mTvMaintainStandard.setBackgroundColor(getResources().getColor(R.color.transparent));
                mTvMaintainStandard.setTextColor(getResources().getColor(R.color.color_B2B4BA));
                mTvPromptionStandard.setTextColor(getResources().getColor(R.color.white));
                type = 2;
                mPresenter.getLoad(type);
                break;
        }
    }

    /**
     * Fills the header from one response and rebuilds all rows. Result codes outside 1 to 5 leave
     * the result label's previous text and color unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(AssessmentPromotionBean.DataBean Data) {
        mTvName.setText(Data.getUserName());
        mTvPosition.setText(Data.getPositionWkpName());
        mTvPeriodTime.setText(Data.getAssessmentPeriod());
        // 1：维持；2：未达到维持；3：考核中；4：晋级；5：降级
        assessmentResult = Data.getAssessmentResult();
        if (assessmentResult.equals("1")){
            mTvResultText.setText("维持");
            mTvResultText.setTextColor(getResources().getColor(R.color.main_color_two));
        }else if (assessmentResult.equals("2")){
            mTvResultText.setText("未到达维持");
            mTvResultText.setTextColor(getResources().getColor(R.color.main_color_two));
        }else if (assessmentResult.equals("3")){
            mTvResultText.setText("考核中");
            mTvResultText.setTextColor(getResources().getColor(R.color.black_222));
        }else if (assessmentResult.equals("4")){
            mTvResultText.setText("晋级");
            mTvResultText.setTextColor(getResources().getColor(R.color.main_color_two));
        }else if (assessmentResult.equals("5")){
            mTvResultText.setText("降级");
            mTvResultText.setTextColor(getResources().getColor(R.color.main_color_two));
        }

        mTvPrompt.setText("*"+Data.getTips()+"！");
        mTvResult.setText(Data.getAssessmentText());
        // Type and LevelType are kept in fields because addView reads them to decide on section
        // titles; parseInt throws NumberFormatException if the type is not a decimal integer.
        Type = Integer.parseInt(Data.getType());
        LevelType = Data.getLevelType();
        // Clearing first makes a tab switch replace the rows instead of appending them to those of
        // the previous load.
        mLlContent.removeAllViews();

        flag =0;
        // A type of 2 with a level type other than "0" shows two titled sections, the level list
        // and then the team list; every other case shows the single plain list with no titles.
        if (Type==2&&!LevelType.equals("0")){
            flag =1;
            List<AssessmentPromotionBean.DataBean.ListBean>LeLeveTypelist = Data.getLevelTypeList();
            for (int i = 0; i < LeLeveTypelist.size(); i++) {
               AssessmentPromotionBean.DataBean.ListBean item = LeLeveTypelist.get(i);
                addView(item,i,LeLeveTypelist.size(),flag);
            }

            flag =2;
            List<AssessmentPromotionBean.DataBean.ListBean>TeamListList = Data.getTeamList();
            for (int i = 0; i < TeamListList.size(); i++) {
                AssessmentPromotionBean.DataBean.ListBean item = TeamListList.get(i);
                addView(item,i,TeamListList.size(),flag);
            }
        }else{
            flag=0;
            List<AssessmentPromotionBean.DataBean.ListBean>mainList = Data.getList();
            for (int i = 0; i < mainList.size(); i++) {
                AssessmentPromotionBean.DataBean.ListBean item = mainList.get(i);
                addView(item,i,mainList.size(),flag);
            }
        }
    }


    /**
     * Inflates one indicator row, chooses which parts it shows from the item's codes, and appends
     * it to mLlContent, so rows appear in call order. i and size give the row's place in its list;
     * flag is the list it belongs to, as set by setData.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void addView(AssessmentPromotionBean.DataBean.ListBean item,int i,int size,int flag){
        final View mLayout = mInflater.inflate(R.layout.item_assessment_promotion_shade, null);
        final TextView mTittle = (TextView) mLayout.findViewById(R.id.tv_tittle);
        final TextView mName = (TextView) mLayout.findViewById(R.id.tv_name);

        final LinearLayout llinstructions_reference = (LinearLayout) mLayout.findViewById(R.id.ll_instructions_reference);
        final ImageView mImginstructions = (ImageView) mLayout.findViewById(R.id.img_instructions_reference);
        final TextView mTvReference = (TextView) mLayout.findViewById(R.id.tv_instructions_reference);

        final RelativeLayout mRlpercentage = (RelativeLayout) mLayout.findViewById(R.id.rl_percentage);
        final RelativeLayout layout = (RelativeLayout) mLayout.findViewById(R.id.ll_percentagel_line);
        final RelativeLayout llpercentagel_item = (RelativeLayout) mLayout.findViewById(R.id.ll_percentagel_item);
        final TextView mTvLineTop = (TextView) mLayout.findViewById(R.id.tv_line_top);

        final RelativeLayout mRlprogressBar = (RelativeLayout) mLayout.findViewById(R.id.rl_progressBar);
        final ProgressBar progressBar = (ProgressBar) mLayout.findViewById(R.id.progressBar);
        final TextView mTvpeople_num = (TextView) mLayout.findViewById(R.id.tv_people_num);

        final RelativeLayout minstructions = (RelativeLayout) mLayout.findViewById(R.id.tv_instructions);

        mName.setText(item.getText());

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The instructions block goes under the last row of the plain list and of the team list
        // but not of the level list, so in the two-section layout it appears once, after the team
        // section, and not at all if the team list is empty.
        if (i == size-1&&flag!=1){
            minstructions.setVisibility(View.VISIBLE);
        }
        if (Type==2&&!LevelType.equals("0")){
            // Only a section's first row carries a title: the level list is titled by LevelType 1
            // to 4, any other level type keeping the layout's text, and the team list always gets
            // the team supervisor title.
            if (i==0){
                mTittle.setVisibility(View.VISIBLE);
                if (flag==1){
                    if (LevelType.equals("1")){
                        mTittle.setText("高级商务咨询顾问");
                    }else if (LevelType.equals("2")){
                        mTittle.setText("资深商务咨询顾问");
                    }else if (LevelType.equals("3")){
                        mTittle.setText("理财规划师");
                    }else if (LevelType.equals("4")){
                        mTittle.setText("高级理财规划");
                    }
                }
                if (flag==2){
                    mTittle.setText("团队主管");
                }
            }
        }

        // Sub types 2 and 13 show a ten-thousand unit label; sub type 12 also shows an icon and
        // makes the reference area open the assessment dialog. Other sub types keep the reference
        // area as the layout defines it.
        if (item.getSubType().equals("2")||item.getSubType().equals("13")){
            llinstructions_reference.setVisibility(View.VISIBLE);
            mTvReference.setVisibility(View.VISIBLE);
            mTvReference.setText("(万)");
        }else if (item.getSubType().equals("12")){
            llinstructions_reference.setVisibility(View.VISIBLE);
            mImginstructions.setVisibility(View.VISIBLE);
            mTvReference.setVisibility(View.VISIBLE);
            llinstructions_reference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AssessmentDialog cancelReservationDialog = new AssessmentDialog(AssessmentPromotionActivity.this);
                    cancelReservationDialog.show();
                }
            });
        }
        // Display type 1 shows a progress bar, 2 a month timeline and 3 both; any other value
        // shows neither. Progress is scaled by 100 and truncated, so 0.357 becomes 35.
        if (item.getDisplayType().equals("1")){
            mRlprogressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) (item.getProgress()*100));
            mTvpeople_num.setText(item.getProgressText());
        }else  if (item.getDisplayType().equals("2")){
            mRlpercentage.setVisibility(View.VISIBLE);
            MonthList(item,llpercentagel_item,mTvLineTop);
        }else if (item.getDisplayType().equals("3")){
            mRlprogressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) (item.getProgress()*100));
            mTvpeople_num.setText(item.getProgressText());

            mRlpercentage.setVisibility(View.VISIBLE);
            MonthList(item,llpercentagel_item,mTvLineTop);
        }
        mLlContent.addView(mLayout);
    }

    /**
     * Draws a month timeline inside llpercentagel_item: a horizontal line in mTvLineTop whose
     * length reaches the last month with an amount, and one marker view per month.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void MonthList(AssessmentPromotionBean.DataBean.ListBean item,RelativeLayout llpercentagel_item ,TextView mTvLineTop){
        List<AssessmentPromotionBean.DataBean.ListBean.MonthListBean> MonthList = item.getMonthList();
        int width  = getResources().getDisplayMetrics().widthPixels;//获取屏幕宽度（像素）
        // startWidth is the 25 dp inset in pixels, used before the first marker and again after
        // the last.
        int startWidth = dip2px(AssessmentPromotionActivity.this,25);
        // Usable width in dp after the 30 and 50 dp margins. On a 360 dp screen that is 280 dp,
        // and with 5 months the step is 280 / 4 = 70 dp. With a single month there are no gaps,
        // so the divisor is kept at 1 and the step is never used.
        int widthpixels = px2dip(AssessmentPromotionActivity.this,width) -30- 50;
        int Width = dip2px(AssessmentPromotionActivity.this,widthpixels/Math.max(1,MonthList.size()-1));
        int y =0,lineWidth=0;
        // This first loop only computes the line length. It stops at the first month with no
        // amount or with isShow "0", so lineWidth keeps the length for the last shown month before
        // it; with 5 months and a 70 dp step, three shown months give 25 + 2 × 70 = 165 dp, all
        // five give 25 + 25 + 4 × 70 = 330 dp, and none gives 0.
        for (y = 0; y <MonthList.size() ; y++) {
            AssessmentPromotionBean.DataBean.ListBean.MonthListBean Monthitem = MonthList.get(y);
            if (Monthitem.getMoney()==null||Monthitem.getMoney().length()==0||Monthitem.getIsShow().equals("0")){
                break;
            }
            if (y==0){
                lineWidth=startWidth;
            }else if (y==MonthList.size()-1){
                lineWidth=startWidth+startWidth+Width*y;
            }else {
                lineWidth=startWidth+Width*y;
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvLineTop.getLayoutParams();
        lp.width = lineWidth;
        // A fixed 1 dp height makes the view draw as a thin line.
        lp.height = dip2px(AssessmentPromotionActivity.this, 1);
        mTvLineTop.setLayoutParams(lp);
        // The second loop adds a marker for every month, including those after the break above; a
        // month with isShow "0" shows its label with an empty amount and no orange dot, and a
        // color code of "1" gives the amount the highlight color.
        for (y = 0; y <MonthList.size() ; y++) {
            AssessmentPromotionBean.DataBean.ListBean.MonthListBean Monthitem = MonthList.get(y);

            final View mView = mInflater.inflate(R.layout.item_assessment_promotion_instructions, null);

            final TextView mTvmoney = (TextView) mView.findViewById(R.id.tv_money);
            final TextView mTvdot = (TextView) mView.findViewById(R.id.tv_dot);
            final TextView mTvtime = (TextView) mView.findViewById(R.id.tv_time);

            mTvtime.setText(Monthitem.getMonth());
            if ( Monthitem.getIsShow().equals("0")){
                mTvmoney.setText("");
            }else {
                mTvmoney.setText(Monthitem.getMoney());
                mTvdot.setBackground(getResources().getDrawable(R.mipmap.icon_node_orange));
                if (Monthitem.getColor().equals("1")) {
                    mTvmoney.setTextColor(getResources().getColor(R.color.color_d70707));
                }
            }

            // Markers are added without position rules, so each starts at the container's left
            // edge and its width alone places it: 50 dp for the first month and 50 + 70 × y dp
            // after that with a 70 dp step, which is 25 dp more than the line length at the same
            // month except at the last, where the two match.
            int Width1 ;
            if (y==0){
                Width1 =startWidth+startWidth;
            }else {
                Width1 =startWidth+startWidth+Width*y;
            }
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(Width1,dip2px(AssessmentPromotionActivity.this,60));
            mView.setLayoutParams(lp1);
            llpercentagel_item.addView(mView);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel for positive values: 25 dp at density
     * 2.75 is 68.75 + 0.5, which truncates to 69.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Rounds the same way: 1080 px at density 3 gives 360.5, truncated to 360 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
