/*
 * Adapter for the detail screen's product rows; each row shows only the product name, while the
 * parsed productId is not displayed.
 */
package com.selvizo.mvp.Activity.Mine.LinkManDetail;

import android.content.Context;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class LinkManDetailAdapter  extends CommonAdapter<LinkManProductBean> {
    public LinkManDetailAdapter(Context context, List<LinkManProductBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(final int position, ViewHolder helper, LinkManProductBean item) {
        helper.setText(R.id.tv_contact_product,item.getProductName());


    }
}
