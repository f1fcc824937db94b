package com.selvizo.mvp.Activity.ManagementTraining;

import com.selvizo.mvp.Activity.PushStream.LivePushBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

/**
 * Each list element is one group of adjacent videos sharing a video_type.
 */
public interface ManagementTrainingMainView extends IBaseView {
    /**
     * The first page, or a reload: replaces the list.
     */
    void setData(List<MainManagementTrainingMainBean> mainHomeBeanList);

    /**
     * A later page: appended.
     */
    void addData(List<MainManagementTrainingMainBean> mainHomeBeanList);

    /**
     * A live the user may push: opens the push screen.
     */
    void setLivePushBean(LivePushBean pushBean);

    void setLiveRight(String liveRight);
}
