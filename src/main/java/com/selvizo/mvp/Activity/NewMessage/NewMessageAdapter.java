/*
 * Binds each message bean to one list row: the avatar is loaded as a circle from img_url, then the
 * title, content and time text are set. CommonAdapter supplies the view holder and calls convert
 * for each position.
 */
package com.selvizo.mvp.Activity.NewMessage;

import android.content.Context;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Utils.LoaderImage;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class NewMessageAdapter extends CommonAdapter<NewMessageBean> {

    private LoaderImage faceLoaderImage = null;

    public NewMessageAdapter(Context context, List<NewMessageBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        faceLoaderImage = new LoaderImage(context,
                180, 180, LoaderImage.userHeadImageOptions);
    }

    @Override
    public void convert(int position, ViewHolder helper, NewMessageBean item) {
        ImageView headImage = (ImageView) helper.getView(R.id.iv_list_new_message_one);
        NXGlide.loadCircleImg(item.getImg_url(),headImage);
        helper.setText(R.id.tv_list_new_message_one_title, item.getMsg_title());
        helper.setText(R.id.tv_list_new_message_one_content, item.getMsg_content());
        helper.setText(R.id.tv_list_new_message_one_time, item.getTime());
    }
}
