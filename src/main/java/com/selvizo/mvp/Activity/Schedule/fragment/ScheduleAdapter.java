/*
 * List adapter that shows one of two schedule lists from a single ScheduleBean.DataBean: type "1"
 * selects the undo list and any other value the finish list. Every count, item, row binding and
 * click handler reads the list chosen by type, so each row position indexes into that list. Rows
 * use the view-holder pattern. Tapping a row's image passes that entry's scheduleId to the
 * returnInter callback.
 */
package com.selvizo.mvp.Activity.Schedule.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;

public class ScheduleAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * This is read on every call rather than copied, so changes to its lists appear when the list
     * view asks again, e.g. after notifyDataSetChanged.
     */
    private ScheduleBean.DataBean mDataBean;
    private String type;
    private Context mContext;
    /**
     * Overwritten with the id of the last tapped row.
     */
    String scheduleId;
    returnInter mInter;

    public ScheduleAdapter(Context context, ScheduleBean.DataBean dataBean,String type,returnInter mInter) {
        this.type=type;
        mContext=context;
        mDataBean = dataBean;
        this.mInter=mInter;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // This is an exact string compare, so null or "2" both fall to the finish list.
        if("1".equals(type)){
            // A null list counts as empty, so the list view asks for no rows.
            return mDataBean.getUndoList()==null?0:mDataBean.getUndoList().size();
        }else{
            return mDataBean.getFinishList()==null?0:mDataBean.getFinishList().size();
        }


    }

    @Override
    public Object getItem(int position) {
        if("1".equals(type)){
            // There is no null check here; getCount returning 0 for a null list keeps the list
            // view from calling this.
            return mDataBean.getUndoList().get(position);
        }else{
            return mDataBean.getFinishList().get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when entries shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are inflated and looked up only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.schedule_item, null);
            holder.img = (ImageView) convertView
                    .findViewById(R.id.schedule_img_which);
            holder.tile = (TextView) convertView
                    .findViewById(R.id.schedule_tv_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.schedule_tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets the image, colors and text, so a recycled row never keeps values from
        // an earlier position.
        if("1".equals(type)){
            holder.img.setBackgroundResource(R.mipmap.btn_unfinishedtask);
            // These are opaque gray ARGB colors; the finish branch uses the lighter 0xFFCCCCCC.
            holder.tile.setTextColor(0xFF666666);
            holder.content.setTextColor(0xFF666666);
            holder.tile.setText(mDataBean.getUndoList().get(position).getScheduleTime());
            holder.content.setText(mDataBean.getUndoList().get(position).getScheduleTitle());
        }else{
            holder.img.setBackgroundResource(R.mipmap.btn_finishedtask);
            holder.tile.setTextColor(0xFFCCCCCC);
            holder.content.setTextColor(0xFFCCCCCC);
            holder.tile.setText(mDataBean.getFinishList().get(position).getScheduleTime());
            holder.content.setText(mDataBean.getFinishList().get(position).getScheduleTitle());
        }
        // A new listener is set on each bind so the captured position matches the row's current
        // position; only the image is clickable.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(type)){
                    scheduleId=mDataBean.getUndoList().get(position).getScheduleId();
                    mInter.clickInfo(scheduleId);
                }else{
                    scheduleId=mDataBean.getFinishList().get(position).getScheduleId();
                    mInter.clickInfo(scheduleId);
                }
            }
        });
        return convertView;
    }

    public interface returnInter{
        public void clickInfo(String scheduleId);
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView img;
        TextView tile, content;
    }
}
