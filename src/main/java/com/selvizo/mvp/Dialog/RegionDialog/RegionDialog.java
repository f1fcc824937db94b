/*
 * Region picker dialog: it sets its title text, keeps the list view from the layout, and closes
 * when the header row is tapped.
 */
package com.selvizo.mvp.Dialog.RegionDialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 当前类注释: 选择地区弹窗
 */

public class RegionDialog extends BaseDialog {
  private final Context context;
  private final LinearLayout mLlChoose;
  private final ListView mListDialog;

  public RegionDialog(Context context) {
    super(context);
    this.context=context;
    setContentView(R.layout.dialog_choose);
    TextView tv_choose_1=(TextView)findViewById(R.id.tv_choose);
    tv_choose_1.setText("选择地区");
    mLlChoose=(LinearLayout)findViewById(R.id.ll_choose);
    // Passing the dialog itself sends the click to the onClick override below, so BaseDialog must
    // be a View.OnClickListener.
    mLlChoose.setOnClickListener(this);
    mListDialog=(ListView)findViewById(R.id.list_dialog);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.ll_choose:
        dismiss();
        break;
      default:
        break;
    }
    // The base handler runs on every click, after the dismiss case.
    super.onClick(v);
  }
}
