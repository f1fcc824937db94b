/*
 * Adapter for the person list that registers a single delegate. It draws every item with the same
 * row layout and shows only the person's name.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonList;

import android.content.Context;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.NXCommonAdapter;
import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

import java.util.List;

public class PersonListAdapter extends NXCommonAdapter<PersonListBean.DataBean.ListBean> {
    public PersonListAdapter(Context context, List<PersonListBean.DataBean.ListBean> mDatas) {
        super(context, mDatas);
        addItemViewDelegate(new PersonListDelagate());
    }

    /**
     * Inner delegate that binds one list entry to its row view.
     */
    class PersonListDelagate implements ItemViewDelegate<PersonListBean.DataBean.ListBean>{

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_person_list;
        }

        @Override
        public boolean isForViewType(PersonListBean.DataBean.ListBean item, int position) {
            // Always true, so every entry uses this delegate and the list has a single row type.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, PersonListBean.DataBean.ListBean personListBean, int position) {
            // The name is set directly on the TextView fetched from the holder.
            TextView tvPerson = (TextView) holder.getView(R.id.tv_person);
            tvPerson.setText(personListBean.getPersonName());
        }
    }
}
