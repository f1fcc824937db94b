/*
 * Shows a grid of picked pictures with an add tile. datas holds ImageInfo entries: type 0 is the
 * add tile, type 1 a local file path and type 3 a URL loaded as it is. Tapping the add tile opens
 * a panel that launches the camera or SelectImageActivity, while tapping a picture opens
 * EditImageActivity and remembers that entry in tempImageInfo. onActivityResult appends returned
 * pictures, trims datas back to six entries when an append makes seven, and replaces or removes
 * the edited picture.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.pictureGridView.ImageInfo;
import com.selvizo.mvp.Utils.ABFileUtil;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.ABAppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片处理代码展示  多选
 */

public class TestActivity extends EduActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Entries behind the grid; addImage inserts the add tile at index 0, which is the entry the
     * seven-entry trim removes.
     */
    private List<ImageInfo> datas = new ArrayList<>();

    private GridView gv_new_message;
    private SelectimageAdapter<ImageInfo> imgadapter;
    private RelativeLayout selectPicSourcePanel;
    /**
     * The picture sent to EditImageActivity; onActivityResult updates or removes this entry.
     */
    private ImageInfo tempImageInfo;
    /**
     * File path the camera writes to; the camera result is read back from it.
     */
    private String capturePath = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_testlist;
    }

    @Override
    public void initView() {
        init();
    }


    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.selectPicSourcePanel:
                selectPicSourcePanel.setVisibility(View.GONE);
                break;
            case R.id.but_addcamera:
                selectPicSourcePanel.setVisibility(View.GONE);
                // The path is handed to the camera as a file Uri in EXTRA_OUTPUT, so the photo is
                // written there instead of being returned in the result Intent.
                capturePath = ABFileUtil.getAppTmpPath() + "/TMP.jpg";
                //设置调用系统相机
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
                getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(getImageByCamera, TO_CAMEIA);
                break;
            case R.id.but_addpic:
                Intent intent = new Intent(this, SelectImageActivity.class);
                //得到剩余图片数
                intent.putExtra("count",7-(imgadapter.getCount()));
                startActivityForResult(intent, TO_PHOTO);

                selectPicSourcePanel.setVisibility(View.GONE);
                break;
            case R.id.but_cancel:
                selectPicSourcePanel.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Request codes; the editor uses the literal 1001 instead.
     */
    private static final int TO_PHOTO = 1002, TO_CAMEIA = 10001;

    public void init() {
        selectPicSourcePanel = (RelativeLayout) findViewById(R.id.selectPicSourcePanel);
        selectPicSourcePanel.setOnClickListener(this);
        setOnClickListener(R.id.but_addcamera, this);
        setOnClickListener(R.id.but_addpic, this);
        setOnClickListener(R.id.but_cancel, this);

        // capturePath is set up front as well as on each capture.
        capturePath = ABFileUtil.getAppTmpPath() + "/TMP.jpg";
        gv_new_message = (GridView) findViewById(R.id.gv_new_message);

        imgadapter = new ImageAdpter(TestActivity.this, datas);

        gv_new_message.setAdapter(imgadapter);
        gv_new_message.setOnItemClickListener(this);
        // The grid starts with only the add tile, type 0 with id "1".
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setType(0);
        imageInfo.setId("1");
        imgadapter.addData(imageInfo);
        imgadapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageInfo imageInfo = imgadapter.getItem(position);
        // Type 0 is the add tile and opens the source panel; any other type is a picture sent to
        // the editor with request code 1001.
        if (imageInfo.getType() == 0) {

            ABAppUtil.hideSoftInput(this);
            selectPicSourcePanel.setVisibility(View.VISIBLE);

        } else {
            ABAppUtil.hideSoftInput(this);
            tempImageInfo = imageInfo;
            Intent intent = new Intent(getApplicationContext(), EditImageActivity.class);
            intent.putExtra("url", imageInfo.getUrl());
            startActivityForResult(intent, 1001);
        }

    }

    /**
     * Puts the add tile back at the front; callers do this when a removal leaves five entries and
     * the first of them is a picture.
     */
    private void addImage() {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setType(0);
        imageInfo.setId("1");
        datas.add(0, imageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned path becomes a type 1 entry at the end. When datas reaches seven, the
        // entry at index 0 is dropped and the loop stops, which discards any remaining paths; with
        // the tile and four pictures, two returned paths make seven, the tile goes and six
        // pictures remain.
        if (requestCode == TO_PHOTO && resultCode == Activity.RESULT_OK && null != data) {
            String[] list = data.getExtras().getStringArray("images");
            for (String s : list) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setType(1);
                imageInfo.setUrl(s);
                datas.add(imageInfo);
                if (datas.size() == 7) {
                    datas.remove(0);
                    break;
                }
            }
            imgadapter.notifyDataSetChanged();
        } else if (requestCode == 1001 && tempImageInfo != null) {
            // -1 is Activity.RESULT_OK: the old path goes to AddImageUtils.clearTempFile and the
            // entry takes the edited path from the "url" extra.
            if (-1 == resultCode) {
                AddImageUtils.clearTempFile(tempImageInfo.getUrl());
                tempImageInfo.setUrl(data.getStringExtra("url"));
                imgadapter.notifyDataSetChanged();
            } else if (301 == resultCode) {
                datas.remove(tempImageInfo);
                if (datas.size() == 5 && datas.get(0).getType() != 0) {
                    addImage();
                }
                imgadapter.notifyDataSetChanged();
            }
        }


        // The picture path is the capture path passed to the camera and added only if it names an
        // existing file.
        if (requestCode == TO_CAMEIA && resultCode == Activity.RESULT_OK) {
            if ((new File(capturePath)).isFile()) {

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setType(1);
                imageInfo.setUrl(capturePath);
                datas.add(imageInfo);
                // Same seven-entry trim as the picker result.
                if (datas.size() == 7) {
                    datas.remove(0);
                }
                imgadapter.notifyDataSetChanged();

            }
        }
    }

    private class ImageAdpter extends SelectimageAdapter<ImageInfo> {
        RelativeLayout.LayoutParams params;


        public ImageAdpter(Context context, List<ImageInfo> datas) {
            super(context, datas, R.layout.item_image);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Cells are square: width = (grid width − (columns − 1) × spacing − left and right
            // padding) / columns. For example, 1080 px wide, 3 columns, 10 px spacing and 20 px
            // padding on each side give (1080 − 20 − 40) / 3 = 340 px.
            GridView gv = (GridView) parent;

            int horizontalSpac = (int) getResources().getDimension(R.dimen.DIMEN_10PX);
            int numColum = gv.getNumColumns();
            int width = (gv.getWidth() - (numColum - 1) * horizontalSpac - gv.getPaddingLeft() - gv.getPaddingRight()) / numColum;
            // params is rebuilt on each getView call and read by convert for the image view.
            params = new RelativeLayout.LayoutParams(width, width);


            return super.getView(position, convertView, parent);
        }

        @Override
        public void convert(int what, ViewHolder viewHelper, final ImageInfo item) {
            viewHelper.getView(R.id.iv_imageContent).setLayoutParams(params);
            ImageView img_circle_delete = (ImageView) viewHelper.getView(R.id.img_circle_delete);
            ImageView imageView = (ImageView) viewHelper.getView(R.id.iv_imageContent);


            if (item.getType() == 3) {
                NXGlide.loadRectImg(item.getUrl(), imageView);
                img_circle_delete.setVisibility(View.VISIBLE);
            } else if (item.getType() == 1) {
                NXGlide.loadRectImg("file://" + item.getUrl(), imageView);
                img_circle_delete.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.img_add);
                img_circle_delete.setVisibility(View.GONE);
            }

            // Delete removes the item through removeDatas and applies the same five-entry rule as
            // an editor delete, restoring the add tile at index 0 when needed.
            img_circle_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgadapter.removeDatas(item);
                    if (datas.size() == 5 && ((ImageInfo) datas.get(0)).getType() != 0) {
                        addImage();
                    }
                    imgadapter.notifyDataSetChanged();
                }
            });

        }
    }
}
