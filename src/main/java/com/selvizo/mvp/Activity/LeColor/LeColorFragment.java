/*
 * Builds the 乐彩 tab. It hides the back button, sets the title and turns the stored carousel
 * entries into one NXImageSliderView, which it adds to the carousel container. Each entry adds its
 * image URL, its title (empty when null) and a Bundle of ids and link that comes back when the
 * slide is tapped. The views are found in init and initHeadData and used in initData, so both must
 * run before initData.
 */
package com.selvizo.mvp.Activity.LeColor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Bean.LeColorIndexLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduFragment;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐彩 tab (tab 1, OA users only): the 乐彩银行 carousel that SplashPresenter stores in
 * LeColorIndexLitapal, shown the way HomeFragment shows its own carousel.
 */
@SuppressLint("ValidFragment")
public class LeColorFragment extends EduFragment implements OnNXSliderClickListener {
    private LinearLayout mLlMainBack;
    private TextView mTvTitle;
    private LinearLayout mLlLeColorCarousel;
    private int poi;

    public LeColorFragment() {
    }

    /**
     * When the system recreates a fragment it uses the no-argument constructor, and then poi stays
     * 0.
     */
    @SuppressLint("ValidFragment")
    public LeColorFragment(int poi) {
        this.poi = poi;
    }

    @Override
    protected void init(View rootView) {
        mLlLeColorCarousel = (LinearLayout) rootView.findViewById(R.id.ll_lecolor_carousel);
    }

    @Override
    protected void initHeadData(View rootView) {
        mLlMainBack = (LinearLayout) rootView.findViewById(R.id.ll_main_back);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        mLlMainBack.setVisibility(View.GONE);
        mTvTitle.setText("乐彩");
        //乐彩银行页面轮播
        List<LeColorIndexLitapal> carousel = LeColorIndexLitapal.getTypeIndexLitapal();
        // Three parallel lists: index i in each one belongs to the same slide, so they must stay
        // the same length and order.
        List<String> listS = new ArrayList<>();
        List<String> listT = new ArrayList<>();
        List<Bundle> listB = new ArrayList<>();
        for (LeColorIndexLitapal bean : carousel) {
            listS.add(bean.getCarousel_url());
            // A null title becomes an empty string, so the title list stays as long as the URL
            // list.
            listT.add(bean.getCarouselTitle() == null ? "" : bean.getCarouselTitle());
            Bundle bundle = new Bundle();
            // These keys are the ones onNXSliderClick reads back from the slide's bundle.
            bundle.putString("carousel_id", bean.getCarousel_id());
            bundle.putString("carousel_type", bean.getCarousel_type());
            bundle.putString("type", bean.getType());
            bundle.putString("indexJump", bean.getIndexJump());
            listB.add(bundle);
        }
        // Text slides, so each slide shows its carouselTitle.
        mLlLeColorCarousel.addView(new NXImageSliderView(mContext)
                .setDefaultIndicatorSize(10, 10)
                .addData(listS, listT, listB, true)
                .setTransformer(SliderLayout.Transformer.Accordion)
                .setOnNXSliderClick(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClickEvent(View view) {
    }

    //轮播图点击事件
    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        // As on the home tab: slides with carousel_type "1" do nothing on tap, the others open
        // their link in CarouseDetailActivity.
        if (!"1".equals(slider.getBundle().getString("carousel_type"))) {
            // A new bundle is passed to the detail screen, carrying only the slide's link under
            // webUrl.
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", slider.getBundle().getString("indexJump"));
            Token.IntentActivity(getActivity(), CarouseDetailActivity.class, bundle);
        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_lecolor;
    }
}
