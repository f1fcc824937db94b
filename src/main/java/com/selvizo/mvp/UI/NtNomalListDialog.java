/*
 * Builds a single-choice ListView of the beans' topic titles, under the given title and in the
 * custom_dialog style. The beans in datas carry the checked state: they set the initial check in
 * onCreate and are rewritten on each tap, so the caller's own objects record the choice.
 */
package com.selvizo.mvp.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Bean.DialogListBean;
import com.selvizo.mvp.Bean.InterestInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled single-choice list. Tapping an entry marks it as the only checked one, hands it to
 * the listener together with the dialog's DialogListBean, and closes the dialog.
 */
public class NtNomalListDialog extends Dialog {
    private DialogListBean dialogListBean;
    private String title;
    private OnListItemCheckedListener listener;
    private List<InterestInfoBean> datas;

    public NtNomalListDialog(Context context, DialogListBean dialogListBean, String title, OnListItemCheckedListener listener, List<InterestInfoBean> datas) {
        super(context, R.style.custom_dialog);
        this.dialogListBean = dialogListBean;
        this.title = title;
        this.listener = listener;
        // A null list is replaced by an empty one, so onCreate shows an empty list.
        this.datas = datas != null ? datas : new ArrayList<InterestInfoBean>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nomal_list);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ListView listView = (ListView) findViewById(R.id.lv_dialog_list);
        // Titles are built in datas order, so adapter position i matches datas.get(i).
        List<String> titles = new ArrayList<>();
        for (InterestInfoBean bean : datas) {
            titles.add(bean.getTopicTitle());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, titles));
        for (int i = 0; i < datas.size(); i++) {
            // In single-choice mode each setItemChecked replaces the previous one, so if several
            // beans are checked the last one is shown checked.
            if (datas.get(i).isChecked()) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < datas.size(); i++) {
                    // Unchecks every other bean, so the tapped one is the only checked bean
                    // afterwards.
                    datas.get(i).setChecked(i == position);
                }
                if (listener != null) {
                    listener.onItemChecked(dialogListBean, datas.get(position));
                }
                dismiss();
            }
        });
    }

    public interface OnListItemCheckedListener {
        void onItemChecked(DialogListBean dialogListBean, InterestInfoBean itemBean);
    }
}
