/*
 * Renders a voice message on the right side: base setup, the avatar from Token.getHeader_img(),
 * and a click handler from ChatUtils with its flag set to false. After layout it sizes the bubble
 * in ll_new_voice_content through ChatUtils.setViewWidth. It writes the result into
 * play_time_right with the double quote mark before the value, where the left row puts it after.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.MyToast;

public class RightVoiceConvert extends BaseAdapterConvert {
    public RightVoiceConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        super.convert(helper, item);
        ImageView headImage = (ImageView) helper.getView(R.id.iv_userface);
        NXGlide.loadHeadImg(Token.getHeader_img(),headImage);
        // The false flag is the only argument that differs from the call in LeftVoiceConvert.
        ChatUtils.getRecordOnclickListener(item, helper, false);
        final LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_new_voice_content);
        final TextView tv_time = (TextView) helper.getView(R.id.play_time_right);
        // Posting waits for layout so that tv_time.getWidth() returns the measured width; read any
        // earlier, it would pass 0 to setViewWidth.
        tv_time.post(new Runnable() {
            @Override
            public void run() {
                int timeWidth = tv_time.getWidth();
                tv_time.setText("\"" + ChatUtils.setViewWidth(layout, item, timeWidth,mcontext));
            }
        });
    }

    OnPlayListener listener = new OnPlayListener() {
        @Override
        public void onPrepared() {
            MyToast.DefaultmakeText(mcontext,"音频转码解码完成，会马上开始播放了",Toast.LENGTH_SHORT);

        }

        @Override
        public void onCompletion() {
            MyToast.DefaultmakeText(mcontext,"播放结束",Toast.LENGTH_SHORT);

        }

        @Override
        public void onInterrupt() {
            MyToast.DefaultmakeText(mcontext,"播放被中断了",Toast.LENGTH_SHORT);

        }

        @Override
        public void onError(String error) {
            MyToast.DefaultmakeText(mcontext,"播放过程中出错。参数为出错原因描述"+error.toString(),Toast.LENGTH_SHORT);

        }

        @Override
        public void onPlaying(long curPosition) {
            MyToast.DefaultmakeText(mcontext,"播放进度报告:"+curPosition,Toast.LENGTH_SHORT);

        }
    };
}
