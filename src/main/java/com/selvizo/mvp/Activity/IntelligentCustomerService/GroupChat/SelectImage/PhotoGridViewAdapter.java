/*
 * Grid adapter for picking up to maxCount local images, where each cell shows the image and a
 * select button. Selection is kept in two places that the click handler updates together: the
 * seletedImages list and each Image's own flag. convert reads only the flag to restore the icon
 * and tint, because cells are recycled. The listener receives the new selected count after every
 * accepted tap, and cancel resets the flags and the list together.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvizo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格适配器
 */

public class PhotoGridViewAdapter extends CommonAdapter<Image> {
    //已选图片
    private List<Image> seletedImages = new ArrayList<>();
    /**
     * Optional; notified with the selected count after each add or remove.
     */
    private OnSelectedChangeListener onSelectedChangeListener;
    /**
     * Built once and reused, so repeated taps at the limit do not stack several toasts.
     */
    private Toast toast;
    //可选最大数量
    private int maxCount = 9;
    private Context context;

    /**
     * Returns the live list, not a copy, so any change the caller makes alters the adapter's
     * selection.
     */
    public List<Image> getSeletedImages() {
        return seletedImages;
    }

    /**
     * 设置最大图片选中数量
     */
    public void setMaxCount(int maxCount) {
        // Affects only later taps; images already selected beyond a lowered limit stay selected.
        this.maxCount = maxCount;
    }

    public PhotoGridViewAdapter(Context context, List<Image> data) {
        super(context, data, R.layout.grid_item);
        this.context = context;
    }

    @Override
    public void convert(int position, ViewHolder viewHelper, final Image item) {
        final ImageView imageView = viewHelper.getView(R.id.id_item_image);
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_image_loading)
                    .showImageForEmptyUri(R.drawable.default_image_onfail)
                    .showImageOnFail(R.drawable.default_image_onfail)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            ImageLoader.getInstance().displayImage("file://"+item.getPath(), imageView, options);
        } catch (Exception e) {
            Log.e("PhotoGridViewAdapter", "display image failed: " + item.getPath(), e);
            imageView.setImageResource(R.drawable.default_image_onfail);
        }
        final ImageButton selected = viewHelper.getView(R.id.id_item_select);
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已选图片没有含有这个图片
                if (!seletedImages.contains(item)) {
                    // For example, with maxCount 9 and 9 images selected, a tenth tap shows the
                    // toast and changes nothing.
                    if (seletedImages.size() >= maxCount) {
                        //已达最大数量，弹出提示
                        if (toast == null) {
                            toast = Toast.makeText(context, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT);
                        }
                        toast.show();
                        return;
                    }
                    seletedImages.add(item);//添加到已选列表
                    item.setIsSeleted(true);//设置当前图片已经被选中
                    selected.setImageResource(R.drawable.icon_select);//已经被选中，所以这个是选中图标
                    // A translucent grey tint marks a selected cell; the fully transparent filter
                    // in the other branch removes it.
                    imageView.setColorFilter(Color.parseColor("#aa999999"));
                    if (onSelectedChangeListener != null) {
                        onSelectedChangeListener.onSelectedChange(seletedImages.size());
                    }
                } else {//有则是已经被选择了，所以要取消关联状态
                    seletedImages.remove(item);
                    item.setIsSeleted(false);
                    selected.setImageResource(R.drawable.icon_uselect);
                    imageView.setColorFilter(Color.parseColor("#00000000"));
                    if (onSelectedChangeListener != null) {
                        onSelectedChangeListener.onSelectedChange(seletedImages.size());
                    }
                }
            }
        });
        // State is restored from the item's flag because a recycled view may still show the
        // previous item's icon and tint.
        if (item.isSeleted()) {
            selected.setImageResource(R.drawable.icon_select);
            imageView.setColorFilter(Color.parseColor("#aa999999"));
        } else {
            selected.setImageResource(R.drawable.icon_uselect);
            imageView.setColorFilter(Color.parseColor("#00000000"));
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(int nowSelectedCount);
    }

    /**
     * 清除已选列表并且全部更改为未选
     */
    public void cancel() {
        // Flags are reset before notifyDataSetChanged so that redrawn cells read them as
        // unselected; the list is cleared only after the loop, so it is not modified while being
        // iterated.
        for (Image item : seletedImages) {
            item.setIsSeleted(false);
        }
        notifyDataSetChanged();
        seletedImages.clear();
    }
}
