/*
 * Binds each ImageFloder to a list_dir_item row showing its name, its image count and its first
 * image as the cover.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.content.Context;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * 相册适配器
 */
public class ImageFloderAdapter extends CommonAdapter<ImageFloder> {
    public ImageFloderAdapter(Context context, List<ImageFloder> mDatas) {
        super(context, mDatas, R.layout.list_dir_item);
    }

    @Override
    public void convert(int position, ViewHolder viewHelper, ImageFloder item) {
        viewHelper.setText(R.id.id_dir_item_name, item.getName());
        viewHelper.setText(R.id.id_dir_item_count, String.valueOf(item.getCount()));
        NXGlide.loadRectImg("file://" + item.getFirstImgPath(), (ImageView) viewHelper.getView(R.id.id_dir_item_image));
    }
}
