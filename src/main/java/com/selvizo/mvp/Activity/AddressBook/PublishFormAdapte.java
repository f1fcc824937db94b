/*
 * Chooses a converter for each row in the list. Rows whose itemType is "4" are drawn as people by
 * PersonelConvert. All other rows are drawn as departments by JobMarketConvert. The view-type
 * numbers from getItemViewType are the keys of the map built in getConvert.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Context;

import com.selvizo.mvp.Adapter.GroupAdapter.BaseGroupAdapter;
import com.selvizo.mvp.Adapter.GroupAdapter.BaseGroupAdapterConvert;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通讯录的适配器
 */

public class PublishFormAdapte extends BaseGroupAdapter<AddressBookBean.DataBean.ListBean, IPublishFormView> {
    private Map<Integer, BaseGroupAdapterConvert> convert;

    public PublishFormAdapte(Context context, IPublishFormView iPublishFormView) {
        super(context, iPublishFormView);
    }

    @Override
    public Map<Integer, BaseGroupAdapterConvert> getConvert() {
       // Key 0 matches the department type and key 1 the person type from getItemViewType.
       // Changing either key means changing both places.
       convert = new Hashtable<>();
        convert.put(0,new JobMarketConvert(context));
        convert.put(1,new PersonelConvert(context));
        return convert;
    }

    @Override
    public int getItemViewType(int position, List<AddressBookBean.DataBean.ListBean> datas) {
        int mytype =0;
        // Only the string "4" picks the person layout. Any other value, null included, gives 0,
        // the department layout.
        if("4".equals(datas.get(position).getItemType())){
            mytype =1;
        }
        return mytype;
    }

    /**
     * Releases every converter in the map last built by getConvert.
     */
    public void release(){
        Iterator<Map.Entry<Integer,BaseGroupAdapterConvert>> it= convert.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Integer,BaseGroupAdapterConvert> convertEntry = it.next();
            BaseGroupAdapterConvert convert = convertEntry.getValue();
            convert.release();
        }
    }
}
