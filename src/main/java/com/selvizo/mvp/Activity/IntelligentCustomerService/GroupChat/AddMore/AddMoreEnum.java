/*
 * Lists the three "more" actions, each pairing a drawable resource id (key) with its label text
 * (value), in the order pic, camera, evaluation.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import com.selvizo.R;

public enum AddMoreEnum{

    pic(R.drawable.addpic, "相册"),
    camera(R.drawable.addcamera, "拍照"),
    evaluation(R.drawable.addevaluation, "评价"),;

    // 成员变量
    private final int key;
    final String value;

    // 构造方法
    private AddMoreEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public final int getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
