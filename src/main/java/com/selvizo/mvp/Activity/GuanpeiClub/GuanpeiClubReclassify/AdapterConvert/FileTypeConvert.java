/*
 * Binds a category row with its document image and title; tapping it opens another reclassify
 * screen filtered to that row's consultTypeId, with the document title passed as the screen name.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.GuanpeiClubReclassifyActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class FileTypeConvert extends BaseAdapterConvert {


    public FileTypeConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper, final GuanpeiClubBean.DataBean.ListBean item) {

        ImageView iv = (ImageView) helper.getView(R.id.iv_guanpeireclassify_picture);
        NXGlide.loadRectImg(item.getDocumentImg(), iv);
        helper.setText(R.id.tv_guanpeireclassify_title, item.getDocumentTitle());

        // The listener uses the mcontext inherited from BaseAdapterConvert and the item captured
        // at bind time, so a recycled row opens its current category.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("consultTypeId", item.getConsultTypeId());
                bundle.putString("consultTypeName", item.getDocumentTitle());
                Token.IntentActivity(mcontext, GuanpeiClubReclassifyActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        // Category rows use their own layout, separate from the detail rows' layout.
        return R.layout.item_list_guanpeireclassifyclub;
    }

}
