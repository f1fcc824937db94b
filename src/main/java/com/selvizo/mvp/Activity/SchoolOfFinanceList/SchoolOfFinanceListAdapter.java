/*
 * Binds each list item's title, introduction, publish time and rounded thumbnail to a row, and
 * routes row clicks by content type. Content type "1" prefixes the introduction with a category
 * label and opens IndustryInformationDetailsActivity with an id. Types "2" and "3" open
 * IjkPlayerActivity with contentId and newsName. Any other value, null included, opens the details
 * screen with both the id and the contentType.
 */
package com.selvizo.mvp.Activity.SchoolOfFinanceList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.LoaderImage;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class SchoolOfFinanceListAdapter extends CommonAdapter<GuanpeiClubBean.DataBean.ListBean> {
    /**
     * Kept so the click handler can start activities with the context the adapter was created
     * with.
     */
    private Context mcontext;

    public SchoolOfFinanceListAdapter(Context context, List<GuanpeiClubBean.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mcontext = context;
        loaderImage = new LoaderImage(context);
    }

    private LoaderImage loaderImage = null;
    private LoaderImage faceLoaderImage = null;

    @Override
    public void convert(int position, ViewHolder helper, final GuanpeiClubBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getNewsName());
        if ("1".equals(item.getContentType())){
            helper.setText(R.id.tv_message, "类别: "+item.getIntroduction());
        }else {
            helper.setText(R.id.tv_message, item.getIntroduction());
        }
        helper.setText(R.id.tv_time, item.getPublishTime());
        ImageView view = (ImageView) helper.getView(R.id.iv_video);
        NXGlide.loadRoundImg(item.getThumbnail(), view);
        // The listener is set again on every bind, so a reused row view always opens the item it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                if ("1".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getContentId());
                    Token.IntentActivity(mcontext, IndustryInformationDetailsActivity.class, bundle);
                } else if ("2".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", item.getContentId());
                    bundle.putString("newsName", item.getNewsName());
                    Token.IntentActivity(mcontext, IjkPlayerActivity.class, bundle);
                } else if ("3".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", item.getContentId());
                    bundle.putString("newsName", item.getNewsName());
                    Token.IntentActivity(mcontext, IjkPlayerActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getContentId());
                    bundle.putString("contentType", item.getContentType());
                    Token.IntentActivity(context, IndustryInformationDetailsActivity.class, bundle);

                }
            }
        });
    }
}
