package com.example.sharelibrary.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 这个类是新浪分享回调需要的类
 *
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
