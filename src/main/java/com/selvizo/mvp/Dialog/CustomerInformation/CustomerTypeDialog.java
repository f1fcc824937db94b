/*
 * Shows a non-cancelable list of fixed string choices, either customer categories or ID document
 * kinds, selected by the constructor's type argument. The layout is inflated and wired in the
 * constructor but attached only in onCreate, so getListView already works before show. The dialog
 * sets no item click handling itself; callers reach the ListView through getListView. The cancel
 * and confirm buttons each call a registered listener or fall back to dismiss.
 */
package com.selvizo.mvp.Dialog.CustomerInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;

public class CustomerTypeDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener OnClickItemListener;
    private View.OnClickListener confirmListener;
    private View.OnClickListener CancelListener;
    private MyAdapter madapter;
    /**
     * Both arrays start with a placeholder at position 0, so a real choice sits at index 1 or
     * higher.
     */
    String[] CustomerTypelist = new String[]{"请选择","意向客户","新增客户","老客户","其他"};
    String[] IdTypelist = new String[]{"请选择","身份证", "护照", "外国人永久居留身份证","其他"};
    private RelativeLayout view;
    private final ListView listView;
    private final Button mConfirm;
    private final Button mCancel;


    public CustomerTypeDialog(Context context,int type) {
        super(context, R.style.custom_dialog);
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.customer_type_dialog, null);
        listView = (ListView) view.findViewById(R.id.tv_list);
        // type 0 selects the customer list; any other value, for example 1 or -1, selects the ID
        // list.
        if (type==0){
            madapter = new MyAdapter(CustomerTypelist, context);
        }else{
            madapter = new MyAdapter(IdTypelist, context);
        }
        listView.setAdapter(madapter);
        madapter.notifyDataSetChanged();

        mConfirm = (Button) view.findViewById(R.id.custom_dialog_confirm);
        mCancel = (Button) view.findViewById(R.id.custom_dialog_cancel);
        // The confirm button is hidden, so users see only cancel, even though its handler below
        // stays wired.
        mConfirm.setVisibility(View.GONE);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is attached here rather than in the constructor because Dialog runs onCreate on
        // first show. Being non-cancelable means the default back handling and outside taps do not
        // cancel it.
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(false);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * A null argument is ignored, so a listener once set cannot be cleared; the other two setters
     * behave the same way.
     */
    public void setOnClickItemListener(View.OnClickListener listener) {
        if(listener!=null){
            OnClickItemListener = listener;
        }

    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmListener = listener;
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            CancelListener = listener;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_dialog_cancel:// 取消
                // A registered listener replaces the default dismiss, so that listener must close
                // the dialog itself if it should close.
                if (CancelListener != null) {
                    CancelListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
            case R.id.custom_dialog_confirm:// 确认
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // setCancelable(false) stops the default back handling from cancelling, so this explicit
        // dismiss is what lets the back key close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyAdapter extends BaseAdapter {

        private final Context context;
        private LayoutInflater inflater;
        private String[] stuList;

        /**
         * Leaves stuList and inflater null; getCount then reports 0, so getView, which needs
         * inflater, is never reached.
         */
        public MyAdapter(Context context) {
            this.context = context;
        }


        public MyAdapter(String[] stuList, Context context) {
            this.stuList = stuList;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /* 总共有多少行 */
        @Override
        public int getCount() {
            return (stuList == null) ? 0 : stuList.length;
        }

        /* 指定的索引对应的数据项     */
        @Override
        public String getItem(int position) {
            return stuList[position];
        }

        /* 指定的索引对应的数据项ID */
        @Override
        public long getItemId(int position) {
            // Ids are just positions; for example, the third row has id 2.
            return position;
        }

        /* 每项below如何显示 */
        // position参数表示目前正在显示的是第几项。
        // converView表示可复用的旧列表项，这里未使用。
        // parent表示是哪个ListView。
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = inflater.inflate(R.layout.item_search_list, null);

            String student = getItem(position);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(student);
            // The tag holds the shown string, so a click handler can read the choice from the
            // TextView without going through the adapter.
            tv_title.setTag(student);
            return view;
        }
    }
}
