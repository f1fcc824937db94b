/*
 * Adapter for a StickyListHeadersListView that shows MyClientBean rows grouped under headers taken
 * from each bean's type string, and also serves section indexes over the same grouping. In pick
 * mode a row tap toggles the client, keeping a checked flag on each bean, a shared checkedList and
 * a running count in step, and reports the count to an OnCheckedChangeListener; adding stops at
 * maxClientCount. In browse mode a row tap opens the client detail screen with the contact's
 * fields. setData swaps in a new list and rebuilds the section tables before the list view
 * redraws.
 */
package com.selvizo.mvp.Activity.Mine.MyClient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation.CustomerInformationActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.TagsGridView.TagsGridView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Data, checked list, count and section tables are all state kept on one adapter instance and
 * changed only on the UI thread by clicks and setData.
 */
public class MyClientAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter {
    private Context context;
    private List<MyClientBean> datas;
    private boolean PageTag;
    /**
     * Number of clients picked, kept apart from checkedList.size(); the activity seeds it through
     * setCount and row taps move it up or down by one.
     */
    private int count;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Replaced by setCheckedList with the caller's list, so the toggles below write straight into
     * that list.
     */
    private List<MyClientBean> checkedList;
    /**
     * Start positions of each run of equal types, together with the matching type strings; both
     * are null unless the first item's type is "0".
     */
    private int[] sectionIndices;
    private String[] sectionHeaders;
    private LocalBroadcastManager lbm;
    private int maxClientCount;
    public MyClientAdapter(Context context, boolean PageTag,int maxClientCount) {
        this.context = context;
        this.PageTag = PageTag;
        this.maxClientCount = maxClientCount;
        checkedList = new ArrayList<>();
        // datas is still null at this point, so both tables start out null.
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        lbm=LocalBroadcastManager.getInstance(context);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Calls the listener at once, so a listener must already be set.
     */
    public void setCount(int count) {
        this.count = count;
        mOnCheckedChangeListener.onCheckedChange(count);
    }

    public void setCheckedList(List<MyClientBean> checkedList) {
        this.checkedList = checkedList;
    }

    /**
     * Builds a new header view on every call, without reusing convertView. Type "1" gives "最近联系"
     * without a divider, type "2" gives "我的客户" with a divider, and any other type gets the search
     * label but is cut down to a 1-pixel-high row.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.head_item_schooloffinance, null);
        MyClientAdapter.ViewHolder holder = new ViewHolder();
       holder.mLlHomeHot = (TextView) view.findViewById(R.id.tv_home_hot);
       holder.mLlGotolist = (LinearLayout) view.findViewById(R.id.ll_gotolist);
        holder.client_divider=view.findViewById(R.id.client_divider);
        holder.mLlGotolist.setVisibility(View.GONE);
        view.setTag(holder);
        // Without data the header keeps the layout's default text and styling.
        if(datas!=null&&datas.size()>0){
        holder.mLlHomeHot.setTextColor(Color.parseColor("#999999"));
        if("1".equals(datas.get(position).getType())){
            holder.client_divider.setVisibility(View.GONE);
    holder.mLlHomeHot.setText("最近联系");
        } else if ("2".equals(datas.get(position).getType())) {
            holder.client_divider.setVisibility(View.VISIBLE);
            holder.mLlHomeHot.setText("我的客户");
        } else  {
            // Layout params with width 0 and height 1 leave the search header practically
            // invisible.
            android.widget.AbsListView.LayoutParams param=new AbsListView.LayoutParams(0,1);
            view.setLayoutParams(param);
            holder.client_divider.setVisibility(View.GONE);
            holder.mLlHomeHot.setText("搜索到的客户");
        }


        }
        return view;


    }

    /**
     * The indices must be rebuilt before the headers, because getSectionHeaders reads the
     * sectionIndices field.
     */
    public void setData(List<MyClientBean> datas) {
        this.datas = datas;
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        notifyDataSetChanged();
    }


    /**
     * Holder for header views; it is stored as the tag but never read back, because each header is
     * inflated fresh.
     */
    public class ViewHolder {
        TextView mLlHomeHot;
        LinearLayout mLlGotolist;
        TagsGridView tgv;
        View client_divider;

    }

    public List<MyClientBean> getCheckedList() {
        return checkedList;
    }
    /**
     * Adjacent rows with the same id share one sticky header. A type of "3" gives id 3, an empty
     * type gives 2, and a position past the end of a non-empty list gives 0.
     */
    @Override
    public long getHeaderId(int position) {
        if (datas != null && datas.size() > 0 && position >= datas.size()) {
            return 0;
        }
        return StringUtil.isEmpty(datas.get( position).getType()) ? 2 : Integer.parseInt(datas.get( position).getType());
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses the recycled row's holder when there is one. The checkbox is shown or hidden only on
     * inflation, which works because the mode is fixed for the adapter's life, while the checked
     * state is reset from the bean on every bind.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final MyClientBean bean = datas.get(i);
        MyHolder holder = null;
        if (view != null) {
            holder = (MyHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_my_client, null);
            holder = new MyHolder();
            holder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
            holder.tv_client_name = (TextView) view.findViewById(R.id.tv_client_name);
            holder.tv_client_type = (TextView) view.findViewById(R.id.tv_client_type);
            if (PageTag) {
                holder.cb_select.setVisibility(View.VISIBLE);
            } else {
                holder.cb_select.setVisibility(View.GONE);
            }
            view.setTag(holder);
        }

        if (bean.isChecked()) {
            holder.cb_select.setChecked(true);
        } else {
            holder.cb_select.setChecked(false);
        }

        // The listener captures this row's bean, so each bind installs a new listener for the bean
        // now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PageTag) {
                    // The same contact can appear more than once, for example under the recent
                    // section and again under the client section, so every copy with this
                    // contactId is unchecked, not just the tapped one.
                    if (bean.isChecked()) {
                        count--;
                        bean.setChecked(false);
                        for (MyClientBean item : datas){
                            if(bean.getContactId().equals(item.getContactId())){
                                item.setChecked(false);
                            }
                        }

                        // Matches are gathered first and removed afterwards, because removing from
                        // checkedList while looping over it would throw
                        // ConcurrentModificationException.
                        List<MyClientBean> deleteList = new ArrayList<MyClientBean>();
                        for (MyClientBean checkItem : checkedList){
                            if(bean.getContactId().equals(checkItem.getContactId())){
                                deleteList.add(checkItem);
                            }
                        }
                        checkedList.removeAll(deleteList);
                        notifyDataSetChanged();
                        mOnCheckedChangeListener.onCheckedChange(count);
                    } else {
                        // With a cap of 3 and 3 already picked, the tap only shows a toast and
                        // nothing changes; below the cap the bean is added once and every copy of
                        // it is checked.
                        if(count<maxClientCount){
                            count++;
                            bean.setChecked(true);
                            checkedList.add(bean);
                            for (MyClientBean item : datas){
                                if(bean.getContactId().equals(item.getContactId())){
                                    item.setChecked(true);
                                }
                            }
                            notifyDataSetChanged();
                            mOnCheckedChangeListener.onCheckedChange(count);
                        }else{
                            Toast.makeText(context,"最多可以选择"+maxClientCount+"个客户",Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // Browse mode sends type 0 together with the contact's id, name, certificate
                    // type, certificate number and contact type.
                    Intent intent = new Intent(context, CustomerInformationActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("contactId",bean.getContactId());
                    intent.putExtra("contactName",bean.getContactName());
                    intent.putExtra("certificateType",bean.getCertificateType());
                    intent.putExtra("certificateNum",bean.getCertificateNum());
                    intent.putExtra("contactType",bean.getContactType());
                    context.startActivity(intent);
                }
            }
        });

        holder.tv_client_name.setText(bean.getContactName());
     // Contact type codes "1" to "4" map to fixed labels; any other value, null included, leaves
     // the label blank.
     if("1".equals(bean.getContactType())){
         holder.tv_client_type.setText("意向客户");
     }else if("2".equals(bean.getContactType())){
         holder.tv_client_type.setText("新增客户");
     }else if("3".equals(bean.getContactType())){
         holder.tv_client_type.setText("老客户");
     }else if("4".equals(bean.getContactType())){
         holder.tv_client_type.setText("其它");
     }else{
         holder.tv_client_type.setText("");
     }



        return view;
    }

    @Override
    public Object[] getSections() {
        return sectionHeaders;
    }

    /**
     * Clamps out-of-range sections to the first or last index, so with indices [0, 2, 4] section 7
     * returns position 4.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section >= sectionIndices.length) {
            section = sectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionIndices[section];
    }

    /**
     * Returns the section before the first start past the position: with [0, 2, 4], position 3
     * stops at start 4 and returns 1, and position 5 runs past the end and returns 2.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionIndices.length; i++) {
            if (position < sectionIndices[i]) {
                return i - 1;
            }
        }
        return sectionIndices.length - 1;
    }

    /**
     * Records the position of each change in type. For types "0","0","3","3","5" this gives [0, 2,
     * 4]; when the first type is not "0", or the list is empty, it returns null.
     */
    private int[] getSectionIndices() {
        int[] mSectionIndices = null;
        List<Integer> sectionIndices = new ArrayList<Integer>();
        if (datas != null && datas.size() > 0 && datas.get(0).getType().equals("0")) {
            String lastCreateDate = datas.get(0).getType();
            sectionIndices.add(0);
            for (int i = 1; i < datas.size(); i++) {
                String createDate = datas.get(i).getType();
                if (!createDate.equals(lastCreateDate)) {
                    lastCreateDate = createDate;
                    sectionIndices.add(i);
                }
            }

            mSectionIndices = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
                mSectionIndices[i] = sectionIndices.get(i);
            }

        }

        return mSectionIndices;
    }

    private String[] getSectionHeaders() {
        String[] mSectionHeaders = null;
        if (datas != null && datas.size() > 0 && datas.get(0).getType().equals("0")) {
            // Takes the type at each start position, so [0, 2, 4] over the example above gives
            // headers "0", "3", "5".
            mSectionHeaders = new String[sectionIndices.length];
            for (int i = 0; i < sectionIndices.length; i++) {
                mSectionHeaders[i] = datas.get(sectionIndices[i]).getType();
            }
        }

        return mSectionHeaders;
    }



    /**
     * Called with the new selection count after every toggle and after setCount.
     */
    interface OnCheckedChangeListener {
        public void onCheckedChange(int count);
    }

    /**
     * Holder for row views; it caches the checkbox and two labels so recycled rows skip
     * findViewById.
     */
    class MyHolder {
        private CheckBox cb_select;
        private TextView tv_client_name;
        private TextView tv_client_type;
    }


}
