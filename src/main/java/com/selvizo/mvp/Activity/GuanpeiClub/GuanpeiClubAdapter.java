/*
 * Binds each club document to a row showing its image, title, last-update time and document count.
 * Tapping a row opens GuanpeiClubReclassifyActivity. The tap passes the item's consultTypeId and
 * its title under the keys that activity reads from its intent extras.
 */
package com.selvizo.mvp.Activity.GuanpeiClub;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.GuanpeiClubReclassifyActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.LoaderImage;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class GuanpeiClubAdapter extends CommonAdapter<GuanpeiClubBean.DataBean.ListBean> {

    private LoaderImage faceLoaderImage = null;

    public GuanpeiClubAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, final GuanpeiClubBean.DataBean.ListBean item) {
        final ImageView headImage = helper.getView(R.id.iv_guanpei_picture);
        NXGlide.loadRectImg(item.getDocumentImg(),headImage);

        helper.setText(R.id.tv_guanpei_title,item.getDocumentTitle());
        // The update time is shown after a fixed label prefix.
        helper.setText(R.id.tv_guanpei_time,"最近更新 "+item.getDocumentUpTime());
        helper.setText(R.id.tv_guanpei_foldernum,item.getDocumentCount());

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // consultTypeId becomes the categoryId of the next screen's requests, and the
                // title becomes that screen's header text.
                bundle.putString("consultTypeId",item.getConsultTypeId());
                bundle.putString("consultTypeName",item.getDocumentTitle());
                Token.IntentActivity(context, GuanpeiClubReclassifyActivity.class, bundle);
            }
        });
    }
}
