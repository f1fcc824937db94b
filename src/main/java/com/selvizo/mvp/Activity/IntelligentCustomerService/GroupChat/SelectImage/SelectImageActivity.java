/*
 * Lets the user pick local JPEG and PNG pictures, up to the limit passed in the "count" extra, and
 * returns their paths. initView binds the grid to mImgs and then starts getImages. getImages
 * queries MediaStore on a worker thread, records one ImageFloder per folder and keeps the folder
 * that holds the most matching files. The worker then messages mHandler, which on the main thread
 * closes the progress dialog and lets setDataView fill mImgs from mImgDir. The folder popup
 * changes mImgDir and refills the grid, confirm returns the selected paths under "images", and
 * zoom and edit hand paths to other activities.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 加载本地图片
 * Activity
 */
public class SelectImageActivity extends EduActivity implements View.OnClickListener {




    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
    private OnConfirmListener listener;
    private final static String TAG = SelectImageActivity.class.getSimpleName();
    /**
     * When false, log() writes nothing.
     */
    private static boolean DEBUG = true;

    /**
     * 存储文件夹中的图片数量
     */
    private int mPicsSize;
    /**
     * 图片数量最多的文件夹
     */
    private File mImgDir = new File("");
    /**
     * Shown by getImages when the scan starts and dismissed by mHandler once the worker thread
     * reports completion.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 扫描拿到所有的图片文件夹
     */
    private List<ImageFloder> imageFloders = new ArrayList<ImageFloder>();
    private ImageFloderAdapter imgFloderAdpter;

    private ImageView selected_photo_icon;

    /**
     * Screen size in pixels, read once in initView.
     */
    private int mScreenHeight;
    private int mScreenWidth;
    private RelativeLayout selected_photo_header_layout;
    /**
     * 临时的辅助类，用于防止同一个文件夹的多次扫描
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * Sum of matching files over every distinct folder the scan visits; the worker thread adds to
     * it.
     */
    private int totalCount = 0;
    /**
     * 扫描拿到所有的图片
     */
    private List<Image> mImgs = new ArrayList<Image>();
    private GridView gridView;
    private PhotoGridViewAdapter adapter;
    /**
     * 图片文件夹的名称
     */
    private TextView selected_photo_name_text;
    /**
     * Most pictures the user may select, taken from the "count" extra; it is shown as the
     * denominator of the send label.
     */
    private int count;
    private ListView dirListView;
    private PopupWindow mPopupWindow;
    private View dirview;
    private Button btn_confrim;
    private TextView cancel;
    private TextView tx_zoom, tx_edit;
    /**
     * Request code for EditImageActivity, matched in onActivityResult.
     */
    private static final int TO_EDIT = 1;


    @Override
    public int getLayoutId() {
        // Hides the title bar; requestWindowFeature has to run before the window's content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.photo_select_view;
    }

    @Override
    public void initView() {

        gridView = (GridView) findViewById(R.id.gird_photo_list);
        // The adapter is built over mImgs; setDataView later changes that list and then calls
        // notifyDataSetChanged.
        adapter = new PhotoGridViewAdapter(SelectImageActivity.this, mImgs);

        gridView.setAdapter(adapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        mScreenWidth = outMetrics.widthPixels;
        selected_photo_header_layout = (RelativeLayout) findViewById(R.id.selected_photo_header_layout);

        selected_photo_name_text = (TextView) findViewById(R.id.selected_photo_name_text);
        selected_photo_name_text.setOnClickListener(this);
        btn_confrim = (Button) findViewById(R.id.btn_confrim);
        btn_confrim.setOnClickListener(this);
        // Without a "count" extra the limit is 9; TestActivity passes 7 minus its current item
        // count.
        count = getIntent().getIntExtra("count",9);
        adapter.setMaxCount(count);

        selected_photo_icon = (ImageView) findViewById(R.id.selected_photo_icon);
        btn_confrim.setText("发送");
        tx_zoom = (TextView) findViewById(R.id.tx_zoom);
        tx_zoom.setOnClickListener(this);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        tx_edit=(TextView) findViewById(R.id.tx_edit);
        adapter.setOnSelectedChangeListener(new PhotoGridViewAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChange(int size) {
                // With items selected, the label shows the selected count over the limit, so 3 of
                // 9 reads "发送(3／9)", and the clear action appears.
                if (size > 0) {
                    btn_confrim.setText("发送(" + size + "／"+count+")");
                    cancel.setVisibility(View.VISIBLE);
                    tx_zoom.setTextColor(getResources().getColor(R.color.main_color));
                    // Edit works on one picture, so its click listener is attached only when
                    // exactly one picture is selected and removed otherwise; this keeps onClick's
                    // tx_edit branch from reading an empty or multiple selection.
                    if (size == 1) {
                        btn_confrim.setText("发送(" + size + "／"+count+")");
                        tx_edit.setTextColor(getResources().getColor(R.color.main_color));
                        tx_edit.setOnClickListener(SelectImageActivity.this);
                    } else {
                        tx_edit.setTextColor(getResources().getColor(R.color.gray));
                        tx_edit.setOnClickListener(null);
                    }
                } else {
                    btn_confrim.setText("发送");
                    cancel.setVisibility(View.GONE);
                    tx_edit.setOnClickListener(null);
                }
            }


        });

        // The scan starts as the last step, after the adapter and its listener are in place.
        getImages();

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
    public void onClickEvent(View view) {

    }

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中
     * 完成图片的扫描，最终获得jpg最多的那个文件夹
     */
    private void getImages() {
        // Without mounted external storage no scan runs, and mImgs stays empty.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "未发现外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载图片,请稍后");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = SelectImageActivity.this
                        .getContentResolver();
                // Only rows whose MIME type is image/jpeg or image/png are returned, sorted by
                // DATE_MODIFIED in the default ascending order.
                Cursor cursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                String firstImage = null;
                while (cursor.moveToNext()) {

                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    if (firstImage == null) {
                        firstImage = path;
                    }


                    // A row whose path has no parent folder is skipped.
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // Each folder is summarised once: the first row met in it supplies the cover
                    // path, and the mDirPaths check skips later rows from the same folder.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    }
                    mDirPaths.add(dirPath);
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImgPath(path);

                    // File.list returns null when the path is not a readable directory; such a
                    // folder is already in mDirPaths but is never added to imageFloders.
                    if (parentFile.list() == null) {
                        continue;
                    }
                    // The count comes from the folder's file names, not from MediaStore. The
                    // suffix test is case-sensitive, so .jpg, .png and .jpeg match but .JPG does
                    // not.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    }).length;
                    totalCount += picSize;

                    imageFloder.setCount(picSize);
                    imageFloders.add(imageFloder);

                    // Only a strictly larger count replaces the best folder, so on a tie the
                    // folder met first wins; counts of 5, 12 and 12 keep the first folder with 12.
                    // Because mPicsSize starts at 0, a folder with no matching files is never
                    // chosen.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                cursor.close();
                mDirPaths = null;
                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(WHAT_FINISH_SCAN);

            }
        }).start();

    }

    /**
     * 完成媒体扫描
     */
    private static final int WHAT_FINISH_SCAN = 1;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may touch views; it ignores msg.what and treats any message as
     * scan completion.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mProgressDialog.dismiss();
            setDataView();
        }
    };

    private void setDataView() {

        // When mImgDir is null or missing on disk, a toast is shown and mImgs is left unchanged.
        if (mImgDir == null || !mImgDir.exists()) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        } else {
            String path = mImgDir.getPath();
            // mImgs is cleared and rebuilt from the folder listing with the same suffix rule as
            // the scan, so switching folders replaces the grid instead of adding to it; each path
            // is the folder path, "/" and the file name.
            mImgs.clear();
            for (String image : mImgDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg")
                            || filename.endsWith(".png")
                            || filename.endsWith(".jpeg"))
                        return true;
                    return false;
                }
            })) {
                Image img = new Image();
                img.setPath(path + "/" + image);
                mImgs.add(img);
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void initLPopupWindow() {


        // The popup, its list and ImageFloderAdapter are built on first use and reused afterwards;
        // the adapter shows imageFloders as the scan filled it.
        if (mPopupWindow == null) {
            dirview = LayoutInflater.from(SelectImageActivity.this).inflate(R.layout.image_select_dirlist, null);
            dirListView = (ListView) dirview.findViewById(R.id.id_list_dirs);
            mPopupWindow = new PopupWindow(dirview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


            imgFloderAdpter = new ImageFloderAdapter(this, imageFloders);
            dirListView.setAdapter(imgFloderAdpter);

        }

        // Picking a folder points mImgDir at it, rebuilds the grid through setDataView and closes
        // the popup.
        dirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mImgDir = new File(((ImageFloder) imgFloderAdpter.getItem(position)).getDir());
                setDataView();
                mPopupWindow.dismiss();


            }
        });

        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // or the back key dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });
        mPopupWindow.showAsDropDown(selected_photo_header_layout, 0, 0);

    }


    private void log(String text) {
        if (DEBUG) {
            Log.d(TAG, text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_zoom:
                // Zoom sends every selected path, in the adapter's order, as the "urls" array;
                // with nothing selected it does nothing.
                List<Image> imgs = adapter.getSeletedImages();
                if (imgs.size() != 0) {
                    String[] urls = new String[imgs.size()];
                    for (int i = 0; i < imgs.size(); i++) {
                        urls[i] = imgs.get(i).getPath();
                    }
                    Intent toZoom = new Intent(SelectImageActivity.this, ZoomImageActivity.class);
                    toZoom.putExtra("urls", urls);
                    startActivity(toZoom);
                }
                break;
            case R.id.tx_edit:
                // Reachable only with exactly one selection, because the tx_edit listener is set
                // only in that case; the result comes back under TO_EDIT.
                Intent toEditIntent = new Intent(SelectImageActivity.this, EditImageActivity.class);
                toEditIntent.putExtra("url", adapter.getSeletedImages().get(0).getPath());
                startActivityForResult(toEditIntent, TO_EDIT);
                break;
            case R.id.cancel:
                // Clears the selection through adapter.cancel and resets the label, the zoom
                // colour and the edit listener to the empty state.
                cancel.setVisibility(View.GONE);
                btn_confrim.setText("取消");
                tx_zoom.setTextColor(getResources().getColor(R.color.gray));
                cancel.setVisibility(View.GONE);
                tx_edit.setOnClickListener(null);
                adapter.cancel();
                btn_confrim.setText("发送");
                break;
            /**
             * 选择事件
             */
            case R.id.selected_photo_name_text:
                initLPopupWindow();
                break;
            /**
             * 确认事件
             */
            case R.id.btn_confrim:
                // Selected paths go back as the "images" string array with RESULT_OK. With none
                // selected, the activity finishes without setResult, so the caller sees
                // RESULT_CANCELED.
                List<Image> urls = adapter.getSeletedImages();
                if (urls.size() > 0) {
                    String[] ss = new String[urls.size()];
                    for (int i = 0; i < urls.size(); i++) {
                        ss[i] = urls.get(i).getPath();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("images", ss);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            default:

                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor works on the one selected picture: its edited copy replaces it, and a delete
        // (301) drops the selection.
        if (requestCode == TO_EDIT && resultCode == RESULT_OK && data != null && data.getStringExtra("url") != null) {
            adapter.getSeletedImages().get(0).setPath(data.getStringExtra("url"));
            adapter.notifyDataSetChanged();
        } else if (requestCode == TO_EDIT && resultCode == 301) {
            // Reuses the clear branch of onClick, since cancel's id is R.id.cancel.
            onClick(cancel);
        }
    }

    /**
     * Callback type for handing back chosen images; setListener stores one in listener.
     */
    public interface OnConfirmListener {
        public void onSelected(List<Image> images);

    }

}
