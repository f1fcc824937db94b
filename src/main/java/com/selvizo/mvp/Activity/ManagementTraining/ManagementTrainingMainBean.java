package com.selvizo.mvp.Activity.ManagementTraining;

import com.selvizo.mvp.Activity.SchoolOfFinance.SchoolOfFinanceMainBean;

/**
 * One live or recorded video of the management training list: the same entry of the dh-trade/videos
 * answer as the finance school's (video_id, video_name, video_img, video_live "1" for a live,
 * introduction, live_id, live_pullUrl).
 */
public class ManagementTrainingMainBean extends SchoolOfFinanceMainBean {
}
