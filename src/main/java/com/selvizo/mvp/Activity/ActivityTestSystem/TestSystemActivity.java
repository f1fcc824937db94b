/*
 * Runs one test paper screen in two modes, picked by the "type" extra. In mode 0 the presenter
 * fetches the questions, setData builds one pager page per question and starts a one-second
 * countdown, and taps on options write isChecked flags into the question beans in list. Those
 * flags are the only answer state: setSure reads them to build the JSON sheet, either when the
 * user confirms in the bottom popup or when the countdown hits zero, and setpapersData then opens
 * the result screen. Any other mode fetches past answers, and setanswerData builds read-only pages
 * with the reference answer, the user's answer and the analysis.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest.FinishTestActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.SubscribeDialog.TestSystemDialog;
import com.selvizo.mvp.Event.TestListRefreshEvent;
import com.selvizo.mvp.UI.TestFromBottomPopup;
import com.selvizo.mvp.UI.TestSysStartDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestSystemActivity extends EduActivity<TestSystemPresent> implements TestSystemView {
    private TextView tvtittle, tvpapers, tvcountdown, tvrules;
    private LinearLayout mTest_ll, mback_ll;
    private ViewPager mIn_vp;
    private ViewPagerAdatper Adatper;
    private LayoutInflater Inflater;
    /**
     * Pager pages. setData or setanswerData each append to this list and never clear it, then hand
     * it to the adapter.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * 0 means exam mode and any other value means answer review. initView overwrites it from the
     * intent, so the initial 1 only matters before initView runs.
     */
    private int typeBIG = 1;
    /**
     * Exam questions in page order. Each option's isChecked flag is changed by the click handlers
     * in setItemView and read back by setSure, so pages and submission share these objects.
     */
    private List<TestSystemBean.DataBean.QuestionListBean> list;
    private String StartTime, PaperID, StopTime, TestID, url;
    /**
     * position is the page shown first in review mode. Time is StopTime minus StartTime and
     * becomes the countdown's starting count, one unit per tick.
     */
    private int position, Time,AllNumber;
    private TestSysStartDialog dialog;
    private List<TestAnswerBean.DataBean.QuestionListrBean> Questionlist;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        leftTime = 0L;
        // Drops any pending tick, so update_thread cannot run again and auto-submit after the
        // activity is destroyed.
        handler.removeCallbacks(update_thread);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testsystem;
    }


    @Override
    public void initView() {
        // A missing "type" extra gives 0, which selects exam mode.
        typeBIG = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        PaperID = getIntent().getStringExtra("PaperID");
        TestID = getIntent().getStringExtra("TestID");

        getLayoutInflater();
        Inflater = LayoutInflater.from(this);

        mIn_vp = findViewById(R.id.in_viewpager);
        tvpapers = findViewById(R.id.tv_papers);
        tvtittle = findViewById(R.id.tv_tittle);
        tvcountdown = findViewById(R.id.tv_countdown);
        tvrules = findViewById(R.id.tv_rules);
        mTest_ll = findViewById(R.id.test_ll);
        mback_ll = findViewById(R.id.ll_back);

        // Exam mode shows the submit entry (tv_papers) and test_ll and hides the back row. Review
        // mode does the opposite.
        if (typeBIG == 0) {
            mback_ll.setVisibility(View.GONE);
            tvpapers.setVisibility(View.VISIBLE);
            mTest_ll.setVisibility(View.VISIBLE);
        } else {
            mback_ll.setVisibility(View.VISIBLE);
            tvpapers.setVisibility(View.GONE);
            mTest_ll.setVisibility(View.GONE);
        }

        // The adapter starts empty. Pages are supplied once setData or setanswerData has the data.
        Adatper = new ViewPagerAdatper();
        mIn_vp.setAdapter(Adatper);
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        // Exam mode asks only by TestID. Review also needs PaperID. The results are rendered by
        // setData or setanswerData respectively.
        if (typeBIG == 0) {
            mPresenter.getQuestion(TestID);
        } else {
            mPresenter.getAnswer(TestID, PaperID);
        }
    }

    @Override
    protected void initListener() {
        tvpapers.setOnClickListener(this);
        mback_ll.setOnClickListener(this);
        tvrules.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_papers:
                showPopup();
                break;
            case R.id.tv_rules:
                // The dialog is reused and keeps the url held when it was built. url is only
                // filled in by setData, which drops the old dialog so the next click rebuilds it.
                if (dialog == null) {
                    dialog = new TestSysStartDialog(this, url, 1);
                }
                // The listener is set again on every click, and its complete() does nothing.
                dialog.setConfirmListener(new TestSysStartDialog.OnConfirmListener() {
                    @Override
                    public void complete() {

                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * The popup receives the same list beans, so it works on the current answer state.
     */
    public void showPopup() {
        TestFromBottomPopup popup = new TestFromBottomPopup(this, list);
        popup.setOnUpdateListener(new TestFromBottomPopup.OnUpdateListener() {
            @Override
            public void onUpdate(int op) {
                // op is used directly as a 0-based pager index.
                mIn_vp.setCurrentItem(op);
            }

            @Override
            public void onSure() {
                // false means not forced: if any question is unanswered, setSure asks for
                // confirmation before submitting.
                setSure(false);

            }
        });
        popup.showPopupWindow();

    }


    // Builds the answer sheet (1-based checked option indices, "-1" when none) and submits it;
    // asks for confirmation first if a question is unanswered and the submission is not forced.
    public void setSure(boolean sure) {
        boolean flagbig = true;
        Gson gson = new Gson();
        ResultBean result = new ResultBean();
        ArrayList<ResultBean.ShareBean> ResultBeanlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TestSystemBean.DataBean.QuestionListBean timesBean = list.get(i);
            ResultBean.ShareBean item = new ResultBean.ShareBean();
            item.setQuestionId(timesBean.getQuestionID());

            List<TestSystemBean.DataBean.QuestionListBean.AnswerListBean> mAnswer = timesBean.getAnswerList();
            boolean flag = false;
            String content = "";

            // j runs from 1, so indices are 1-based. With options 1 and 3 checked, content becomes
            // "1,3," with a trailing comma.
            for (int j = 1; j < mAnswer.size() + 1; j++) {
                String number = "";
                TestSystemBean.DataBean.QuestionListBean.AnswerListBean itemmAnswer = mAnswer.get(j - 1);
                if (itemmAnswer.getIsChecked() == 1) {
                    flag = true;
                    number = j + ",";
                }
                content = content + number;
            }

            if (flag) {
                item.setOptionIndex(content);
            } else {
                item.setOptionIndex("-1");
                // One unanswered question is enough to make the whole sheet count as incomplete.
                flagbig = false;
            }
            ResultBeanlist.add(item);

        }
        result.setItem(ResultBeanlist);

        // Gson serializes by field name, so the key is "answer" (the ResultBean field), not
        // "item", for example {"answer":[{"questionId":"q1","optionIndex":"1,3,"}]}.
        String resultjson = gson.toJson(result);

        // The timer calls this with true, so time-out submissions skip the dialog even when
        // questions are unanswered.
        if (!flagbig && !sure) {

            TestSystemDialog dialog = new TestSystemDialog(this, new TestSystemDialog.OnConfirmListener() {
                @Override
                public void complete() {
                    // The dialog submits only when the user confirms, using the same JSON built
                    // above.
                    mPresenter.getPapers(TestID, resultjson, PaperID);
                }
            });
            dialog.show();
        } else {
            mPresenter.getPapers(TestID, resultjson, PaperID);
        }

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setData(TestSystemBean.DataBean SystemBean) {
        url = SystemBean.getExaminationRules();
        dialog = null;
        StartTime = SystemBean.getStartTime();
        StopTime = SystemBean.getStopTime();
        PaperID = SystemBean.getPaperID();
        TestID = SystemBean.getTestID();
        AllNumber=  SystemBean.getAllNumber();

        // Both values must parse as ints, or a NumberFormatException is thrown. If the difference
        // is 1800, the first tick after one second shows 0:29:59.
        Time = Integer.parseInt(StopTime) - Integer.parseInt(StartTime);
        leftTime = Time;
        Log.i("TestSystem", AllNumber+"setData: Time=" + Time);
        // The first tick is delayed by one second, and each tick reposts itself while time
        // remains.
        handler.postDelayed(update_thread, 1000);

        tvtittle.setText(SystemBean.getTestName());
        list = SystemBean.getQuestionList();
        if (list != null) {
            for (int i1 = 0; i1 < list.size(); i1++) {
                TestSystemBean.DataBean.QuestionListBean item = list.get(i1);
                View view = Inflater.inflate(R.layout.item_testsystem, null);
                // The tag is the page's 0-based index. The single-choice click handler reads it to
                // advance to the next page.
                view.setTag(i1);
                // The question number passed on is 1-based, for the "i/total" title.
                setView(view, item, i1 + 1);
                mViewList.add(view);
            }
            Adatper.setmViewList(mViewList);
            Adatper.notifyDataSetChanged();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setView(View view, TestSystemBean.DataBean.QuestionListBean item, int i) {
        TextView tvtittle = view.findViewById(R.id.tv_tittle);

        String type = "单选";
        // A select type of "2" means multiple choice, and any other value is treated as single
        // choice.
        if (item.getSelectType().equals("2")) {
            type = "多选";
        }
        // Builds an orange prefix such as "3/10  (单选)  " followed by the question name, all
        // rendered as HTML, so markup inside the name is interpreted too.
        String test = "<font color='#F67500'>" + i + "/" + list.size() + "  " + "(" + type + ")" + "  " + "</font>" + item.getQuestionName();
        tvtittle.setText(Html.fromHtml(test));


        LinearLayout reference_ll = view.findViewById(R.id.reference_ll);
        // In exam mode the reference/answer/analysis area stays hidden and the tips line is shown
        // instead.
        reference_ll.setVisibility(View.GONE);

        TextView tvtips = view.findViewById(R.id.tv_tips);
        tvtips.setVisibility(View.VISIBLE);
        setItemView(view, item);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setItemView(View view, TestSystemBean.DataBean.QuestionListBean item) {
        final String SelectType = item.getSelectType();
        // Collects the checkboxes in the same order as mitem, so setoptions can pair box i with
        // option i.
        List<CheckBox> mViewList1 = new ArrayList<>();
        List<TestSystemBean.DataBean.QuestionListBean.AnswerListBean> mitem = item.getAnswerList();
        LinearLayout options_ll = view.findViewById(R.id.options_ll);
        for (int i = 0; i < mitem.size(); i++) {
            View view1 = Inflater.inflate(R.layout.item_testsystem_ans, null);

            final TestSystemBean.DataBean.QuestionListBean.AnswerListBean mmitem = mitem.get(i);
            TextView TvATitlle = view1.findViewById(R.id.tv_a_titlle);

            TvATitlle.setText(mmitem.getOptionName());
            RelativeLayout RlA = view1.findViewById(R.id.rl_a);
            final CheckBox IvA = view1.findViewById(R.id.iv_a);

            ImageView view2 = view1.findViewById(R.id.iv_a_wrong);

            // Options 0, 1 and 2 get the A, B and C selectors, and every option from index 3 on
            // gets the D selector.
            if (i == 0) {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_a_selector));
            } else if (i == 1) {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_b_selector));
            } else if (i == 2) {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_c_selector));
            } else {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_d_selector));
            }

            // The box starts from the bean's flag, so the page matches any answer already stored.
            if (mmitem.getIsChecked() == 0) {
                IvA.setChecked(false);
            } else {
                IvA.setChecked(true);
            }

            Log.i("TestSystem", "SelectType=" + SelectType);

            RlA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("TestSystem", "onClick==SelectType=" + SelectType);
                    // Multiple choice: each tap toggles the bean flag and the box together.
                    if (SelectType.equals("2")) {
                        if (IvA.isChecked()) {
                            mmitem.setIsChecked(0);
                            IvA.setChecked(false);
                        } else {
                            mmitem.setIsChecked(1);
                            IvA.setChecked(true);
                        }
                    } else {
                        // Single choice: tapping the checked option clears it. Tapping another one
                        // clears all options through setoptions, checks this one and then moves
                        // on.
                        if (IvA.isChecked()) {
                            mmitem.setIsChecked(0);
                            IvA.setChecked(false);
                        } else {
                            setoptions(mViewList1, mitem);
                            mmitem.setIsChecked(1);
                            IvA.setChecked(true);

                            // single choice: move on to the next question unless this is the last one
                            int tag = (int) view.getTag();
                            if (tag != list.size() - 1) {
                                Log.i("TestSystem", "setCurrentItem=" + view.getTag());
                                mIn_vp.setCurrentItem((int) view.getTag() + 1);
                            }
                        }
                    }

                }
            });
            // Added after the listener is created but before any tap can happen, so by click time
            // mViewList1 holds every box on this page.
            mViewList1.add(IvA);
            options_ll.addView(view1);
        }
    }

    /**
     * Clears every option of one question, both bean flag and checkbox. mViewList1 must hold at
     * least as many boxes as mitem, in the same order.
     */
    public void setoptions(List<CheckBox> mViewList1, List<TestSystemBean.DataBean.QuestionListBean.AnswerListBean> mitem) {
        for (int i = 0; i < mitem.size(); i++) {
            TestSystemBean.DataBean.QuestionListBean.AnswerListBean mmitem = mitem.get(i);
            Log.i("TestSystem", "setoptions=" + mmitem.getIsChecked());
            mmitem.setIsChecked(0);
            CheckBox mCheckBox = mViewList1.get(i);
            mCheckBox.setChecked(false);
        }
    }


    @Override
    public void setpapersData(PapersBean.DataBean papersData) {
        Log.i("TestSystem", "papersData.getType()=" + papersData.getType());


        // Lets subscribers to TestListRefreshEvent know the test list should refresh.
        EventBus.getDefault().post(new TestListRefreshEvent(true));

        // finish() only marks the activity for closing, so the intent below is still built and
        // started.
        finish();
        Intent intent = new Intent(TestSystemActivity.this, FinishTestActivity.class);
        intent.putExtra("type", papersData.getType());
        // PapersBean.DataBean is Serializable, which is what lets it travel as an extra.
        intent.putExtra("item", papersData);
        startActivity(intent);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setanswerData(TestAnswerBean.DataBean answerData) {
        tvtittle.setText(answerData.getTestName());
        Questionlist = answerData.getQuestionListr();
        // Review pages get no tag and their options get no click listener, so nothing here changes
        // answer state.
        for (int i = 0; i < Questionlist.size(); i++) {
            TestAnswerBean.DataBean.QuestionListrBean item = Questionlist.get(i);
            View view = Inflater.inflate(R.layout.item_testsystem, null);
            setAnswerView(view, item, i + 1);
            mViewList.add(view);
        }

        Adatper.setmViewList(mViewList);
        Adatper.notifyDataSetChanged();
        // Opens the page chosen by the "position" extra, 0 by default.
        mIn_vp.setCurrentItem(position);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setAnswerView(View view, TestAnswerBean.DataBean.QuestionListrBean item, int i) {
        TextView tvtittle = view.findViewById(R.id.tv_tittle);

        String type = "单选";
        if (item.getSelectType().equals("2")) {
            type = "多选";
        }

        String test = "<font color='#F67500'>" + i + "/" + Questionlist.size() + "  " + "(" + type + ")" + "  " + "</font>" + item.getQuestionName();
        tvtittle.setText(Html.fromHtml(test));

        LinearLayout reference_ll = view.findViewById(R.id.reference_ll);
        reference_ll.setVisibility(View.VISIBLE);
        TextView reference = view.findViewById(R.id.tv_reference);
        TextView answer = view.findViewById(R.id.tv_answer);
        TextView parsing = view.findViewById(R.id.tv_parsing);

        TextView tvtips = view.findViewById(R.id.tv_tips);


        // Answers arrive as comma-separated 1-based indices, and setABCD turns them into letters.
        reference.setText("参考答案：" + setABCD(item.getReferenceAnswer()));
        parsing.setText(item.getAnalysis());



        // Both a null and an empty answer show "无".
        if (item.getMyAnswer() != null&&item.getMyAnswer().length() != 0) {
            answer.setText("我的答案：" +setABCD(item.getMyAnswer()));
        } else {
            answer.setText("我的答案：无");
        }

        tvtips.setVisibility(View.GONE);


        setItemAnswerView(view, item);
    }

    /**
     * Maps "1" to "4" to letters, each with a leading space, so "1,3" gives " A C". Other values
     * are skipped, and null gives "".
     */
    public String setABCD(String abcd){
        String content = "";
        if (abcd != null) {
            String[] abcdlist = abcd.split(",");
            for (int i = 0; i < abcdlist.length; i++) {
                if (abcdlist[i].equals("1")) {
                    content = content + " A";
                } else if (abcdlist[i].equals("2")) {
                    content = content + " B";
                } else if (abcdlist[i].equals("3")) {
                    content = content + " C";
                } else if (abcdlist[i].equals("4")) {
                    content = content + " D";
                }
            }
        }
        return content;
    }




    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setItemAnswerView(View view, TestAnswerBean.DataBean.QuestionListrBean item) {
        String SelectType = item.getSelectType();

        List<TestAnswerBean.DataBean.QuestionListrBean.AnswerlistBean> mitem = item.getAnswerlist();
        LinearLayout options_ll = view.findViewById(R.id.options_ll);

        String[] abcdlist = null;
        // abcdlist stays null when there is no answer, which leaves every box unchecked.
        if (item.getMyAnswer() != null) {
            abcdlist = item.getMyAnswer().split(",");
        }
        for (int i = 0; i < mitem.size(); i++) {
            View view1 = Inflater.inflate(R.layout.item_testsystem_ans, null);

            TestAnswerBean.DataBean.QuestionListrBean.AnswerlistBean mmitem = mitem.get(i);
            TextView TvATitlle = view1.findViewById(R.id.tv_a_titlle);

            TvATitlle.setText(mmitem.getAnswerName());


            RelativeLayout RlA = view1.findViewById(R.id.rl_a);
            final CheckBox IvA = view1.findViewById(R.id.iv_a);
            IvA.setFocusable(false);
            IvA.setFocusableInTouchMode(false);
            ImageView view2 = view1.findViewById(R.id.iv_a_wrong);

            if (i == 0) {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_a_selector));
            } else if (i == 1) {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_b_selector));
            } else if (i == 2) {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_c_selector));
            } else {
                IvA.setBackground(getResources().getDrawable(R.drawable.check_box_d_selector));
            }

            // Checks box i when the text i+1 appears among the user's answers, so "2,4" checks the
            // second and fourth options. An empty answer splits to one empty item and matches
            // nothing.
            if (abcdlist != null) {
                for (int j = 0; j < abcdlist.length; j++) {
                    if (abcdlist[j].equals("" + (i + 1))) {
                        IvA.setChecked(true);
                    }
                }
            }


            // State 1 shows the correct mark and 2 the error mark. Any other value leaves
            // iv_a_wrong as the layout sets it.
            if (mmitem.getAnswerState() == 1) {
                view2.setVisibility(View.VISIBLE);
                view2.setBackground(getResources().getDrawable(R.drawable.correct_shape));
            } else if (mmitem.getAnswerState() == 2) {
                view2.setVisibility(View.VISIBLE);
                view2.setBackground(getResources().getDrawable(R.drawable.error_shape));
            }

            options_ll.addView(view1);
        }


    }


    /**
     * Splits a second count without zero padding: 3725 gives 62 minutes and 5 seconds, then 1 hour
     * and 2 minutes, so "1:2:5". intValue keeps only the low 32 bits of the long.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = hour + ":" + minute + ":" + second;
        return strtime;
    }

    /**
     * Built with the activity, so it posts to the looper of the thread that created the activity.
     */
    Handler handler = new Handler();
    // Counts down once per second; submits the paper automatically when the time is up.
    Runnable update_thread = new Runnable() {
        public void run() {
            // The count drops before the check, so the screen never shows 0:0:0, and the tick that
            // reaches 0 submits instead.
            leftTime--;
            if (leftTime > 0) {
                String formatLongToTimeStr = formatLongToTimeStr(leftTime);
                tvcountdown.setText("考试倒计时：" + formatLongToTimeStr);
                handler.postDelayed(update_thread, 1000);
            } else {
                Toast.makeText(TestSystemActivity.this, "考试时间已到，交卷中！！", Toast.LENGTH_LONG).show();
                // true forces submission without the unanswered-question dialog.
                setSure(true);
                // The stop is sent as message 1 through the queue, so it is handled after the
                // current tick returns.
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);

            }

        }
    };

    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Zeroing leftTime and removing update_thread stops any further tick.
                    leftTime = 0L;
                    handler.removeCallbacks(update_thread);

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Default count, replaced by setData and zeroed by onDestroy and the stop handler.
     */
    private long leftTime = 3600L;


    /**
     * Request body for submission, serialized by Gson in setSure. The list is stored in the field
     * named answer, which sets the JSON key, even though the accessors are called getItem and
     * setItem.
     */
    public static class ResultBean implements Serializable {
        private ArrayList<ShareBean> answer;

        public ArrayList<ShareBean> getItem() {
            return answer;
        }

        public void setItem(ArrayList<ShareBean> item) {
            this.answer = item;
        }

        /**
         * One entry per question. optionIndex is either "-1" for no choice or 1-based indices,
         * each followed by a comma, such as "2," or "1,3,".
         */
        public static class ShareBean {
            private String questionId;
            private String optionIndex;


            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getOptionIndex() {
                return optionIndex;
            }

            public void setOptionIndex(String optionIndex) {
                this.optionIndex = optionIndex;
            }
        }
    }


}
