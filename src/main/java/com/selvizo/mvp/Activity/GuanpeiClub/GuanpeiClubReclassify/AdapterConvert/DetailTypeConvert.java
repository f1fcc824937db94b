/*
 * Binds a content row with its title, publish time, type label and optional thumbnail, and makes a
 * tap open the screen for that content type. The same contentType string drives both the label
 * chosen in convert and the target chosen in the click listener, so the two branch sets must stay
 * in step.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.Pdf.DHPdfActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.StringUtil;

public class DetailTypeConvert extends BaseAdapterConvert {

    /**
     * Holds the same context as the inherited field; the click listener below reads this one.
     */
    private Context mcontext;

    public DetailTypeConvert(Context context) {
        super(context);
        this.mcontext = context;
    }

    @Override
    public void convert(ViewHolder helper, final GuanpeiClubBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getNewsName());
        helper.setText(R.id.tv_time, item.getPublishTime());
        // contentType为文章类型。1：咨询文章，2：视频，3：音频，其他：pdf格式资料
        String setType;
        // Literal-first equals keeps a null content type from throwing; null or any code other
        // than 1, 2 or 3 falls to the PDF label.
        if ("1".equals(item.getContentType())) {
            setType = "文章";
        } else if ("2".equals(item.getContentType())) {
            setType = "视频";
        } else if ("3".equals(item.getContentType())) {
            setType = "音频";
        } else {
            setType = "PDF";
        }
        helper.setText(R.id.tv_type, setType);

        ImageView view = (ImageView) helper.getView(R.id.iv_picture);
        // Both branches set visibility because a recycled row may still carry the previous item's
        // state; an empty thumbnail hides the image.
        if (!StringUtil.isEmpty(item.getThumbnail())) {
            view.setVisibility(View.VISIBLE);
            NXGlide.loadRectImg(item.getThumbnail(), view);
        } else {
            view.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on every bind and captures this item, so a
        // reused row opens its current item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(item.getContentType())) {
                    // 1:文章详情
                    Bundle bundle_articles = new Bundle();
                    bundle_articles.putString("id", item.getContentId());
                    Token.IntentActivity(mcontext, IndustryInformationDetailsActivity.class, bundle_articles);
                } else if ("2".equals(item.getContentType())) {
                    // 2:视频详情
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", item.getContentId());
                    bundle.putString("newsName", item.getNewsName());
                    // Video and audio both open the player with contentId and newsName; only video
                    // adds isVideo true.
                    bundle.putBoolean("isVideo", true);
                    Token.IntentActivity(mcontext, IjkPlayerActivity.class, bundle);
                } else if ("3".equals(item.getContentType())) {
                    // 3:音频详情
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", item.getContentId());
                    bundle.putString("newsName", item.getNewsName());
                    Token.IntentActivity(mcontext, IjkPlayerActivity.class, bundle);
                } else {
                    //PDF格式
                    Bundle bundle_articles = new Bundle();
                    // The PDF screen also receives the raw contentType, so it sees whatever
                    // unmatched code the item carried.
                    bundle_articles.putString("id", item.getContentId());
                    bundle_articles.putString("contentType", item.getContentType());
                    Token.IntentActivity(mcontext, DHPdfActivity.class, bundle_articles);
                }
            }
        });
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_list_folder_two;
    }

}
