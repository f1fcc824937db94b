/*
 * Backs the chat list with MessageChatBean rows. For each message it picks one of seven row
 * layouts from the message's position code and binds the row through a converter map built by
 * ChatUtils. The activity fills it with setData, prepends older pages with addheaddata and appends
 * new messages with addData, and every mutation calls notifyDataSetChanged.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.ChatAdapterConvert;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupChatListAdapter_bak extends BaseAdapter {

    protected Context context = null;
    protected List<MessageChatBean> mDatas = null;
    /**
     * Layout per view type. The order matters because getItemViewType returns an index into this
     * array, and the mute notice is fixed to the last slot.
     */
    protected final int[] mItemLayoutId;
    private Map<Integer, ChatAdapterConvert> convert;

    public GroupChatListAdapter_bak(Context context) {
        this.context = context;
        mItemLayoutId = new int[]{
                R.layout.item_chat_text_fromnew,
                R.layout.item_chat_text_tonew,
                R.layout.item_chat_image_from,
                R.layout.item_chat_image_to,
                R.layout.item_chat_voice_from,
                R.layout.item_chat_voice_to,
                R.layout.item_chat_shutup_message
        };
        convert = ChatUtils.addChatAdapterConvert(this.context);
    }

    public List<MessageChatBean> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public MessageChatBean getItem(int position) {
        return (mDatas == null) ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Seven types, matching the layout array. Every value from getItemViewType must stay below
        // this count.
        return mItemLayoutId.length;
    }

    @Override
    public int getItemViewType(int position) {
        MessageChatBean message = mDatas.get(position);
        // The position string picks the layout. Null maps to 0, the first layout; the mute notice
        // (code 14) takes the last one.
        int type = message.getPosition() != null ? Integer.parseInt(message.getPosition()) : 0;
        return type == MessageChatBean.SHUTUPMESSAGE ? mItemLayoutId.length - 1 : type;
    }

    public void clearData() {
        if (mDatas != null)
            mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 增加单条数据,逐条添加
     */
    public void addData(MessageChatBean data) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        this.mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * 增加list到头部显示
     */
    public void addheaddata(List<MessageChatBean> datas) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        // Walks the incoming list from its end and inserts each item at index 0, so the block
        // keeps its order ahead of the existing rows: [a,b] onto [c] gives [a,b,c].
        for (int i = datas.size() - 1; i >= 0; i--) {
            MessageChatBean chatMessage = datas.get(i);
            this.mDatas.add(0, chatMessage);
        }
        notifyDataSetChanged();
    }

    /**
     * 增加list到原有数据
     */
    public void addData(List<MessageChatBean> datas) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setData(List<MessageChatBean> datas) {
        // Keeps the caller's list itself, so later addData and addheaddata calls change that same
        // list.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while inflating or binding is printed and an empty View is returned, so a
        // bad row shows blank instead of stopping the list.
        try {
            ViewHolder viewHolder = getViewHolder(position, convertView, parent);
            convert(position, viewHolder, getItem(position));
            return viewHolder.getConvertView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new View(context);
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Falls back to the first layout if the type lookup throws. This happens with a
        // non-numeric position string or a code beyond the array, such as 8.
        try {
            holder = ViewHolder.get(context, convertView, parent, mItemLayoutId[getItemViewType(position)], position);
        } catch (Exception e) {
            e.printStackTrace();
            holder = ViewHolder.get(context, convertView, parent, mItemLayoutId[0], position);
        }

        return holder;
    }

    public void convert(int position, ViewHolder helper, MessageChatBean item) {
        // View types without a converter are left as inflated, with no data bound. Converters are
        // keyed by the position code itself (14 for the mute notice).
        int type = item.getPosition() != null ? Integer.parseInt(item.getPosition()) : 0;
        if (convert.containsKey(type))
            convert.get(type).convert(helper, item);
    }

}
