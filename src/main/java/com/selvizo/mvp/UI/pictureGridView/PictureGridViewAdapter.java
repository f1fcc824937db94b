/*
 * Binds ImageInfo items to grid cells for picking images, with two item kinds. Type 0 is the "add"
 * placeholder and type 3 is an image with a URL. In edit mode the placeholder calls the subclass's
 * addImage, and each image cell can open a detail view or be deleted. In view mode the placeholder
 * is hidden and image clicks are cleared. Helpers join ids or URLs of all non-placeholder items
 * with commas, append placeholders or id-only image items, and start PicScanActivity with the
 * image URLs and the tapped position.
 */
package com.selvizo.mvp.UI.pictureGridView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;
import com.selvizo.mvp.Utils.ActivityAnimationUtils;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class PictureGridViewAdapter extends CommonAdapter<ImageInfo> {

    private Context context;
    /**
     * Checked before opening the detail view; changed only through setResponseClick.
     */
    private boolean mResponseClick = true;

    /**
     * Counts items that toAlist skipped because their type is not 3; it is reset to 0 only after
     * toPictureDetail starts an activity.
     */
    private int NoNum = 0;//非网络图片数量

    public static final int VIEW_MODE = 0;
    public static final int Edit_MODE = 1;

    private int maxCount = 9;
    /**
     * Starts in edit mode, so placeholders and delete icons show until setModel(VIEW_MODE) is
     * called.
     */
    private int currentModel = Edit_MODE;

    public PictureGridViewAdapter(Context context, List<ImageInfo> datas) {
        super(context, datas, R.layout.item_gv_image);
        this.context = context;
    }

    public PictureGridViewAdapter(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    public void convert(final int position, ViewHolder helper, final ImageInfo item) {
        ImageView imageView = helper.getView(R.id.iv_imageContent);
        final ImageView DelectImageView = helper.getView(R.id.iv_delectimg);
        final TextView mTvPicnum =  helper.getView(R.id.tv_picnum);
        final LinearLayout llImageItem = helper.getView(R.id.ll_img_item);

        if ("0".equals(item.getType() + "")) {
            if (currentModel == VIEW_MODE) {
                // INVISIBLE rather than GONE keeps the placeholder's slot in the grid.
                llImageItem.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
            } else {
                llImageItem.setVisibility(View.VISIBLE);
                mTvPicnum.setVisibility(View.VISIBLE);
                DelectImageView.setVisibility(View.GONE);
                NXGlide.loadRectResourceImg(item.getResource(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter's context must be an Activity here, since it is cast before
                        // the soft keyboard is hidden.
                        ABAppUtil.hideSoftInput((Activity) context);
                        addImage();
                    }
                });
            }

        } else if ("3".equals(item.getType() + "")) {
            llImageItem.setVisibility(View.VISIBLE);
            // The count label is shown only on the placeholder cell.
            mTvPicnum.setVisibility(View.INVISIBLE);
            NXGlide.loadRectImg(item.getUrl(), imageView);
            if (currentModel == VIEW_MODE) {
                DelectImageView.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
                DelectImageView.setOnClickListener(null);
            } else {
                DelectImageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail view opens only while clicks have not been turned off with
                        // setResponseClick.
                        if (canResponseClick()) {
                            toPictureDetail(position);
                        }
                    }
                });

                DelectImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal is left to the subclass, which gets the item and the position
                        // captured when the cell was bound.
                        delectImage(item, position);
                    }
                });
            }
        }
    }

    /**
     * Expects VIEW_MODE or Edit_MODE; it does not refresh, so only cells bound afterwards use the
     * new mode.
     */
    public void setModel(int model) {
        currentModel = model;
    }

    public void setMaxCount(int m) {
        maxCount = m;
    }

    protected abstract void addImage();

    protected abstract void handleExistImage();

    protected abstract void delectImage(ImageInfo delectImg, int position);

    /**
     * Downloads and decodes an image on the calling thread. Returns null for a malformed URL, an
     * I/O failure or data that cannot be decoded.
     */
    public static Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // A timeout of zero makes HttpURLConnection wait for the connection without limit.
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取选择图片的id，以逗号分隔
     *
     * @return
     */
    public String getImageKeys() {
        // Example: items [placeholder, image id "a", image id "b"] give "a,b"; the placeholder's
        // id "1" is skipped because its type is 0.
        String ids = "";
        if (getCount() < 1) {
            return ids;
        }
        List<ImageInfo> datas = getData();
        for (ImageInfo imageInfo : datas) {
            if (imageInfo.getType() != 0) {
                // A comma goes in front of an id only once something has already been collected.
                if (StringUtil.isEmpty(ids)) {
                    ids += imageInfo.getId();
                } else {
                    ids += "," + imageInfo.getId();
                }
            }
        }
        return ids;
    }


    /**
     * 获取选择图片的url，以逗号分隔
     *
     * @return
     */
    public String getImageUrls() {
        // Same joining rule as getImageKeys, applied to the URL of each non-placeholder item.
        String urls = "";
        if (getCount() < 1) {
            return urls;
        }
        List<ImageInfo> datas = getData();
        for (ImageInfo imageInfo : datas) {
            if (imageInfo.getType() != 0) {
                if (StringUtil.isEmpty(urls)) {
                    urls += imageInfo.getUrl();
                } else {
                    urls += "," + imageInfo.getUrl();
                }
            }
        }
        return urls;
    }

    public void addImageSign() {
        // Adds the placeholder after the existing items.
        addData(createImageSign());
    }

    public void addImageSign(int position) {
        // Inserts straight into the backing list; unlike addDataWithPosition, it makes no
        // notifyDataSetChanged call.
        getData().add(position, createImageSign());
    }

    /**
     * The placeholder has type 0, the add-picture drawable and a fixed id of "1".
     */
    private ImageInfo createImageSign() {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setType(0);
        imageInfo.setResource(R.drawable.btn_add_pic);
        imageInfo.setId("1");
        return imageInfo;
    }

    /**
     * 将图片id数组转换为ImageInfo并添加到列表
     *
     * @param imgArray
     */
    public void addImageArray(String[] imgArray) {
        // Each string becomes a type-3 item that has an id but no URL set.
        addData(convertArrayToList(imgArray));
    }

    private List<ImageInfo> convertArrayToList(String[] imgArray) {
        // Returns null, not an empty list, for a null or empty array.
        if (imgArray == null || imgArray.length == 0) {
            return null;
        }
        List<ImageInfo> list = new ArrayList<>();
        for (String imgId : imgArray) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setType(3);
            imageInfo.setId(imgId);
            list.add(imageInfo);
        }
        return list;
    }

    /**
     * Collects the URLs of type-3 items in order. Example: [image A, image B, placeholder] gives
     * [urlA, urlB] and adds 1 to NoNum. Returns null for a null or empty list.
     */
    public List<String> toAlist(List<ImageInfo> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> lString = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            if ("3".equals("" + list.get(x).getType())) {
                lString.add(list.get(x).getUrl());
            } else {
                NoNum++;
            }
        }
        return lString;
    }

    /**
     * 跳转到图片详情页面
     *
     * @param position
     */
    private void toPictureDetail(int position) {
        Intent intent = new Intent(context, PicScanActivity.class);

        // The cast holds because toAlist builds an ArrayList; for an empty list it returns null,
        // which is passed on as a null extra.
        intent.putStringArrayListExtra("img_urls", (ArrayList<String>) toAlist(datas));
        intent.putExtra("position", position);
        // The activity starts only when the context is an Activity; otherwise nothing starts and
        // NoNum keeps its count.
        if (context instanceof Activity) {
            ActivityAnimationUtils.startNewActivity((Activity) context, intent);
            NoNum = 0;
        }
    }


    protected boolean canResponseClick() {
        return mResponseClick;
    }

    public void setResponseClick(boolean canResponse) {
        mResponseClick = canResponse;
    }

    public void addDataWithPosition(List<ImageInfo> picInfos) {
        // Puts the new items in front of the existing ones, keeping both orders, then refreshes
        // the grid.
        getData().addAll(0, picInfos);
        notifyDataSetChanged();
    }
}
