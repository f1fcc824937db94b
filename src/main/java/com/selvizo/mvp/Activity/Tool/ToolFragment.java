/*
 * Shows the tools tab: it looks up four tile views and the header, hides the back control, sets
 * the title text, and opens a different screen for each tile that is clicked. View lookups happen
 * in init and initHeadData, and initData and initListener use the fields those lookups fill, so
 * both lookup methods must run before the other two. The livestreaming tile opens nothing and only
 * shows a long toast.
 */
package com.selvizo.mvp.Activity.Tool;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AYardPass.AYardPassActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.selvizo.mvp.Activity.WallFame.WallFameActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduFragment;

public class ToolFragment extends EduFragment {
    private RelativeLayout mRelToolLivestreaming;
    private RelativeLayout mRelToolWallfame;
    private RelativeLayout mRelToolIntelligentCustomerService;
    private RelativeLayout mRelToolAYardPass;
    private LinearLayout mLlMainBack;
    private TextView mTvTitle;
    private Button button;
    private int poi;

    @SuppressLint("ValidFragment")
    public ToolFragment(int poi){
        this.poi = poi;
    }

    public ToolFragment(){

    }
    @Override
    protected void init(View rootView) {
        mRelToolLivestreaming = (RelativeLayout) rootView.findViewById(R.id.rel_tool_livestreaming);
        mRelToolWallfame = (RelativeLayout) rootView.findViewById(R.id.rel_tool_wallfame);
        mRelToolIntelligentCustomerService = (RelativeLayout) rootView.findViewById(R.id.rel_tool_intelligent_customer_service);
        mRelToolAYardPass = (RelativeLayout) rootView.findViewById(R.id.rel_tool_a_yard_pass);

    }

    @Override
    protected void initHeadData(View rootView) {
        mLlMainBack = (LinearLayout) rootView.findViewById(R.id.ll_main_back);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        // Depends on initHeadData having filled mLlMainBack; if this runs earlier, it throws a
        // NullPointerException.
        mLlMainBack.setVisibility(View.GONE);
        mTvTitle.setText("工具");
    }

    @Override
    protected void initListener() {
        // All four tiles share this fragment as their listener, so onClickEvent tells them apart
        // by view id.
        mRelToolLivestreaming.setOnClickListener(this);
        mRelToolWallfame.setOnClickListener(this);
        mRelToolIntelligentCustomerService.setOnClickListener(this);
        mRelToolAYardPass.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View view) {
        // Switches on the clicked view's id; an id that matches no case does nothing. Three tiles
        // start their activity through Token.IntentActivity with the fragment's context and null
        // as the last argument, while the livestreaming tile shows a long toast instead.
        switch (view.getId()){
            case R.id.rel_tool_wallfame:
                Token.IntentActivity(getContext(), WallFameActivity.class,null);
                break;
            case R.id.rel_tool_intelligent_customer_service:
                Token.IntentActivity(getContext(), IntelligentCustomerServiceActivity.class,null);
                break;
            case R.id.rel_tool_a_yard_pass:
                Token.IntentActivity(getContext(), AYardPassActivity.class,null);
                break;
            case R.id.rel_tool_livestreaming:
                Toast.makeText(getContext(), "敬请期待...",Toast.LENGTH_LONG).show();
                break;
        }
    }


    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_tool;
    }
}
