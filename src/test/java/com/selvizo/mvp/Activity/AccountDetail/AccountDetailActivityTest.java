/*
 * Opens the account detail screen the way the mine screen does, passing a MineActivityBean under
 * "userBean". One test checks that sex "1" selects the male button and that the nickname row opens
 * NicknameActivity until Token holds a nickname, after which it only shows a toast. Another takes
 * a photo through the avatar dialog, returns an 8×8 bitmap as the camera result, and expects an
 * upload toast and a new header image URL on Token. The last test only draws the avatar view.
 */
package com.selvizo.mvp.Activity.AccountDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Mine.MineActivityBean;
import com.selvizo.mvp.Activity.Nickname.NicknameActivity;
import com.selvizo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AccountDetailActivity started as MineFragment starts it (extra "userBean"). */
public class AccountDetailActivityTest extends HomeStandInTest {

    private AccountDetailActivity open() {
        // Only sex and points are set on the bean, and those are the only bean values the tests
        // check.
        MineActivityBean bean = new MineActivityBean();
        bean.setSex("1");
        bean.setIntegral("120");
        return Robolectric.buildActivity(AccountDetailActivity.class, new Intent().putExtra("userBean", bean)).setup().get();
    }

    @Test
    public void showsSexAndPointsAndOpensTheNicknameEditorOnlyOnce() {
        AccountDetailActivity activity = open();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_detail_man)).isChecked());
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_mine_account_detail_integral)).getText().toString());
        activity.findViewById(R.id.rl_mine_account_detail_nickname).performClick();
        // The first tap happens before Token has a nickname, so the editor is expected to open.
        assertEquals(NicknameActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Once Token has a nickname, the same row must answer with the one-time toast instead of
        // starting another activity.
        Token.setNick_name("小税");
        activity.findViewById(R.id.rl_mine_account_detail_nickname).performClick();
        assertEquals("昵称只能设置一次！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoIsUploadedAsTheNewAvatar() {
        AccountDetailActivity activity = open();
        activity.findViewById(R.id.rl_mine_account_detail_head_portrait).performClick();
        // The avatar row shows a dialog. Its photograph button is expected to start the camera
        // intent that receiveResult answers below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photograph).performClick();
        Intent camera = nextStarted(activity);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Robolectric delivers this result to the activity as if the started camera activity had
        // returned, with the bitmap in the "data" extra.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The expected header URL is the server's base URL plus the uploaded file path, so it only
        // matches after the upload answer was stored on Token.
        assertEquals(server.url() + "files/avatar.png", Token.getHeader_img());
    }

    @Test
    public void theAvatarIsDrawn() {
        AccountDetailActivity activity = open();
        View head = activity.findViewById(R.id.iv_mine_account_detail_head_portrait);
        // There is no assertion. Drawing the avatar view onto an 80×80 canvas only has to finish
        // without throwing.
        head.draw(new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
    }
}
