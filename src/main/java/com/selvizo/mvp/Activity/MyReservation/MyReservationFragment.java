/*
 * Shows one page of the reservation pager: reservations of one type ("1" or "2"), loaded page by
 * page into a pull-to-refresh list. MyReservationPresenter fetches a page, and setData either
 * rebuilds the adapter for page 1 or appends later pages. setData also writes both counts into tab
 * labels that belong to the hosting activity. A row's cancel button opens a confirm dialog, then
 * calls CancelMyReservationPresenter, whose success reloads page 1. For type "1", a broadcast
 * receiver sets a flag that makes the next onResume reload page 1.
 */
package com.selvizo.mvp.Activity.MyReservation;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Activity.experience.PerfectSubscribe.PerfectSubscribeActivity;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Dialog.CancelReservationDialog.CancelReservationDialog;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class MyReservationFragment extends EduFragment implements MyReservationView,CancelMyReservationView{

    /**
     * Number of the last page requested, starting at 1; every full reload sets it back to 1.
     */
    private int page=1;
    private Context context;
    private MyReservationPresenter presenter;
    private CancelMyReservationPresenter cancelMyReservationPresenter;
    private MyReservationFragmentAdapter adapter;

    /**
     * Cleared once a page shorter than pagesize arrives; a pull-down refresh or a successful
     * cancel sets it again.
     */
    boolean isCanLoadMoring=true;
    /**
     * Set by the receiver, read in onResume and cleared in setData after any page arrives.
     */
    boolean isupdate=false;

    private RefreshListView listView;
    private TextView mTvMakeAppointment;
    private TextView mTvMakeAppointmentComplete;
    private String type;
    private MyReservationReceiver receiver;
    /**
     * Id of the row whose cancel button was tapped last; the dialog's confirm callback reads it.
     */
    private String subscribeId;

    /**
     * Used when the system recreates the fragment; type then comes only from the arguments.
     */
    public MyReservationFragment() {
    }

    /**
     * type is also kept in the argument bundle, and the context is taken again in init, so a
     * fragment that the system recreates keeps both.
     */
    @SuppressLint("ValidFragment")
    public MyReservationFragment(Context context,String type) {
        this.type=type;
        this.context=context;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    protected void init(View rootView) {
        context = getActivity();
        type = getArguments().getString("type");
            // Only the type "1" page registers; onDestroyView unregisters under the same test, so
            // the two conditions must stay the same.
            if("1".equals(type)){
                receiver=new MyReservationReceiver();
                IntentFilter filter=new IntentFilter();
                filter.addAction("com.selvizo.experience.experiencecenter");
                getContext().registerReceiver(receiver,filter);
            }
        // These labels are looked up in the activity's layout, not rootView, because they are the
        // shared tab bar.
        mTvMakeAppointment = (TextView) getActivity().findViewById(R.id.tv_make_appointment);
        mTvMakeAppointmentComplete = (TextView) getActivity().findViewById(R.id.tv_make_appointment_complete);

        listView = (RefreshListView) rootView.findViewById(R.id.list);
        listView.setHeadAndFoot(true, true);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // A pull-down refresh allows loading more again and restarts from page 1.
                isCanLoadMoring=true;
                page=1;
                presenter.getMyReservation(""+page,type);
            }

            @Override
            public void onLoadMoring() {
                // The page number is raised before the request, e.g. after page 2 has loaded, the
                // next load asks for "3".
                if (isCanLoadMoring){
                    page++;
                    presenter.getMyReservation(""+page,type);

                }
            }

            @Override
            public void onScrollListener(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initHeadData(View rootView) {
    }



    @Override
    protected void initData() {
        // The presenter exists only from here on, which is why onResume and onDestroy check it for
        // null.
        presenter = new MyReservationPresenter(context, MyReservationFragment.this);
        presenter.getMyReservation(""+page,type);
    }



    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_myreservation;
    }

    @Override
    public void cancelReservationSuccess() {
        // Same reset as a pull-down refresh, so the list again shows the server's current first
        // page.
        isCanLoadMoring = true;
        page = 1;
        presenter.getMyReservation(""+page,type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This presenter exists only after a cancel has been confirmed in the dialog.
        if(cancelMyReservationPresenter != null){
            cancelMyReservationPresenter.onActivityDestroy();
        }
        if(presenter != null){
            presenter.onActivityDestroy();
        }

    }

    @Override
    public void setData(ExperienceCenterBean.DataBean dataBean) {
        final String subscribeCount = dataBean.getSubscribeCount();
        String completeCount = dataBean.getCompleteCount();
        mTvMakeAppointment.setText("预约中（" + subscribeCount + "）");
        mTvMakeAppointmentComplete.setText("已完成（" + completeCount + "）");


        final List<ExperienceCenterBean.DataBean.ConsultBean> consult = dataBean.getConsult();
            // Page 1 builds a new adapter and stops the refresh spinner; later pages are appended
            // to the adapter already there.
            if (page == 1) {
                adapter = new MyReservationFragmentAdapter(context, consult, R.layout.item_list_myreservation, new MyReservationFragmentAdapter.MyReservationListListener(){
                    @Override
                    public void setOnClickUpdateReservation(ExperienceCenterBean.DataBean.ConsultBean item) {
                        Intent intent = new Intent(getActivity(), PerfectSubscribeActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }

                    @Override
                    public void setOnClickCancelReservation(ExperienceCenterBean.DataBean.ConsultBean item) {
                        subscribeId = item.getSubscribeId();
                        CancelReservationDialog cancelReservationDialog = new CancelReservationDialog(getActivity(), new CancelReservationDialog.CancelReservation() {
                            @Override
                            public void cancelReservation() {
                                // The dialog only calls back on confirmation, so the request is
                                // sent only after the user agrees.
                                cancelMyReservationPresenter = new CancelMyReservationPresenter(context,MyReservationFragment.this);
                                cancelMyReservationPresenter.getCancelMyReservation(subscribeId);
                                // The label is lowered at once from the count captured when page 1
                                // arrived, e.g. "5" becomes 4; the reload after a successful
                                // cancel then writes the server's count.
                                mTvMakeAppointment.setText("预约中（" + (Integer.parseInt(subscribeCount) - 1) + "）");

                            }
                        });
                        cancelReservationDialog.show();
                    }
                });

                listView.setAdapter(adapter);
                listView.onRefreshFinish();
            } else {
                adapter.addData(consult);
                listView.hideNoMoreData();
                // A short page marks the end; e.g. with a pagesize of 10, a page of 7 items stops
                // further loading and shows the no-more-data footer.
                if (consult.size() < ConstantValue.pagesize) {
                    isCanLoadMoring = false;
                    listView.showNoMoreData();
                }
        }
        // Any arrival clears the pending update, so onResume does not reload again.
        isupdate = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {

        if("1".equals(type)){
            getContext().unregisterReceiver(receiver);

        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if(presenter!=null){
            // Only the type "1" page reloads, and only after the receiver has flagged an update.
            if(isupdate){
                if(type.equals("1")){
                    page = 1;
                    presenter.getMyReservation(""+page,type);
                }
            }
        }
        super.onResume();
    }

    public class MyReservationReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the one registered in init.
            if (intent.getAction().equals("com.selvizo.experience.experiencecenter")) {
                isupdate=true;
                LogUtil.w("sss"+intent.getAction());

            }
        }
    }
}
