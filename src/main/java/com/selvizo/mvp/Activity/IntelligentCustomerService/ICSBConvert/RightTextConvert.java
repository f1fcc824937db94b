/*
 * Fills a user question row with the avatar and the content as plain text. It uses the same view
 * ids as the reply row but its own layout, and has no banner or page view to switch.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBConvert;

import android.content.Context;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBean;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

/**
 * The user's own question, on the right, with the user's avatar.
 */
public class RightTextConvert extends BaseAdapterConvert {

    public RightTextConvert(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ics_right;
    }

    @Override
    public void convert(ViewHolder helper, ICSBean item) {
        NXGlide.loadHeadImg(item.getHeaderImg(), (ImageView) helper.getView(R.id.iv_ics_header));
        helper.setText(R.id.tv_ics_content, item.getContent());
    }
}
