/*
 * Checks AssessmentPromotionActivity as opened without extras, using the ViewerStandInTest helpers
 * start, waitFor and answerWith. Each test waits until ll_content holds the expected number of
 * indicator rows, then reads text, progress and visibility from those rows and from the decor
 * view. The default answer gives three rows: a bar row, a month strip and a row with instructions.
 * The other tests supply their own assessment/index answers, one for the promotion view with level
 * and team lists and one for a single-month timeline.
 */
package com.selvizo.mvp.Activity.AssessmentPromotion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Dialog.AssessmentDialog.AssessmentDialog;
import com.selvizo.mvp.Dialog.AssessmentDialog.AssessmentResultDialog;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My assessment as MineFragment opens it (no extras). */
public class AssessmentPromotionActivityTest extends ViewerStandInTest {

    /**
     * Reads a TextView under any parent, so assertions can target one row rather than the whole
     * screen.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheResultTheIndicatorRowsAndTheDialogs() {
        AssessmentPromotionActivity screen = start(AssessmentPromotionActivity.class);
        LinearLayout rows = screen.findViewById(R.id.ll_content);
        // Rows are added after the answer arrives, so the count is polled before any child is
        // read.
        waitFor(() -> rows.getChildCount() == 3);
        // Header fields sit outside ll_content, so they are looked up from the decor view.
        View top = screen.getWindow().getDecorView();
        assertEquals("我的考核", text(top, R.id.tv_title));
        assertEquals("王晓明", text(top, R.id.tv_name));
        assertEquals("考核中", text(top, R.id.tv_result_text));
        assertEquals("*考核结果以考核期结束后公布为准！", text(top, R.id.tv_prompt));

        // The first row is a bar row with a unit label. The second holds a three-month strip whose
        // last cell has no money and shows empty text.
        assertEquals(37, ((ProgressBar) rows.getChildAt(0).findViewById(R.id.progressBar)).getProgress());
        assertEquals("(万)", text(rows.getChildAt(0), R.id.tv_instructions_reference));
        ViewGroup months = rows.getChildAt(1).findViewById(R.id.ll_percentagel_item);
        assertEquals(3, months.getChildCount());
        assertEquals("3.4", text(months.getChildAt(1), R.id.tv_money));
        assertEquals("", text(months.getChildAt(2), R.id.tv_money));
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.tv_instructions).getVisibility());

        // The reference link on a row opens AssessmentDialog, and the result image opens
        // AssessmentResultDialog. ShadowDialog.getLatestDialog reports the last one shown.
        rows.getChildAt(1).findViewById(R.id.ll_instructions_reference).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AssessmentDialog);
        screen.findViewById(R.id.rl_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AssessmentResultDialog);
    }

    @Test
    public void promotionWithALevelShowsTheLevelRowsThenTheTeamRows() throws Exception {
        // One progress row is reused in both lists, so only its position decides how its title and
        // instructions show.
        String row = "{\"text\":\"个人业绩\",\"subType\":\"2\",\"displayType\":\"1\",\"progress\":0.5,\"progressText\":\"50/100\"}";
        answerWith("assessment/index", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"userName\":\"王晓明\","
                + "\"assessmentResult\":\"4\",\"type\":\"2\",\"levelType\":\"2\",\"list\":[],"
                + "\"levelTypeList\":[" + row + "],\"teamList\":[" + row + "," + row + "]}}");
        AssessmentPromotionActivity screen = start(AssessmentPromotionActivity.class);
        LinearLayout rows = screen.findViewById(R.id.ll_content);
        // The first load already fills three rows. After tv_promotion_standard is clicked, the
        // identity check on child 0 tells the rebuilt rows apart from the originals.
        waitFor(() -> rows.getChildCount() == 3);
        View first = rows.getChildAt(0);
        screen.findViewById(R.id.tv_promotion_standard).performClick();
        waitFor(() -> rows.getChildCount() == 3 && rows.getChildAt(0) != first);

        assertEquals("晋级", text(screen.getWindow().getDecorView(), R.id.tv_result_text));
        // With levelType 2, the level row carries a level title and no instructions. The first
        // team row carries the team heading; later team rows hide their title but show
        // instructions.
        assertEquals("资深商务咨询顾问", text(rows.getChildAt(0), R.id.tv_tittle));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_instructions).getVisibility());
        assertEquals("团队主管", text(rows.getChildAt(1), R.id.tv_tittle));
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.tv_tittle).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.tv_instructions).getVisibility());
    }

    @Test
    public void aMonthTimelineWithOneMonthShowsThatMonth() throws Exception {
        // A displayType 2 row with one monthList entry checks that the timeline does not assume a
        // fixed month count.
        answerWith("assessment/index", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"userName\":\"王晓明\","
                + "\"assessmentResult\":\"3\",\"type\":\"1\",\"levelType\":\"0\",\"list\":[{\"text\":\"月度业绩\","
                + "\"subType\":\"13\",\"displayType\":\"2\",\"progress\":0,\"progressText\":\"\",\"monthList\":["
                + "{\"month\":\"1月\",\"money\":\"8.0\",\"isShow\":\"1\",\"color\":\"0\"}]}],"
                + "\"levelTypeList\":[],\"teamList\":[]}}");
        AssessmentPromotionActivity screen = start(AssessmentPromotionActivity.class);
        LinearLayout rows = screen.findViewById(R.id.ll_content);
        // Exactly one row, because the empty level and team lists add nothing.
        waitFor(() -> rows.getChildCount() == 1);
        ViewGroup months = rows.getChildAt(0).findViewById(R.id.ll_percentagel_item);
        assertEquals(1, months.getChildCount());
        assertEquals("8.0", text(months.getChildAt(0), R.id.tv_money));
    }
}
