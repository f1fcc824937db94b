/*
 * Binds a person row: it shows name, position in brackets and a head image, and a tap opens
 * otherPersonInfoActivity. The id of the tapped item goes in the "userId" extra. mContext keeps
 * the Context used to build the intent, so the Activity that started the list must be passed in to
 * start the new screen.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AddressBook.otherPersonInfo.otherPersonInfoActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

/**
 * 通讯录个人信息
 */

public class PersonelConvert extends BaseFublishFormConvert {
    private Context mContext;
    public  PersonelConvert(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, IPublishFormView view, final AddressBookBean.DataBean.ListBean item) {
        helper.setText(R.id.person_name,item.getItemName());
        helper.setText(R.id.person_position,"("+item.getItemPosition()+")");
        // The image view is looked up through the row view, and NXGlide loads item.getItemImg()
        // into it.
        ImageView person_img = (ImageView) helper.getConvertView().findViewById(R.id.person_img);
        NXGlide.loadHeadImg(item.getItemImg(),person_img);
        // A listener is set on each bind, so a reused row opens the person it currently shows and
        // not an earlier one.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,otherPersonInfoActivity.class);
                // The item id is sent as "userId"; the person screen reads that key.
                intent.putExtra("userId",item.getItemId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.person_item;
    }
}
