/*
 * Starts the salary groups screen with a validation code, reads the first group from the ListView
 * and follows its click into the items screen. That screen is built from the started intent to
 * check its title and the first item's name and amount. A second test makes the salary request
 * answer with a failure code and checks that the list falls back to its empty view with a
 * not-found message.
 */
package com.selvizo.mvp.Activity.Salary;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.info.SalaryQueryInfoActivity;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The salary groups as SalaryValidationActivity opens them (code), and a group's items. */
public class SalaryQueryActivityTest extends ViewerStandInTest {

    /**
     * Reads a TextView's text by id under any parent view; it throws if the id is absent or the
     * view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void groupsListAndAGroupOpensItsItems() {
        SalaryQueryActivity screen = start(SalaryQueryActivity.class, "code", "c7f3a91e");
        ListView list = screen.findViewById(R.id.lv_query_salary);
        waitFor(() -> list.getAdapter() != null);
        // Adapter positions count the headers first, so the first group sits at
        // getHeaderViewsCount().
        View group = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("2024年05月工资", text(group, R.id.tv_salary_content));
        group.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("2024年05月工资", next.getStringExtra("salary_title"));
        // The group's items travel in the intent as a serializable list of three, and the items
        // screen below is read right after setup, without any wait.
        assertEquals(3, ((List<?>) next.getSerializableExtra("salary_data")).size());

        SalaryQueryInfoActivity info = Robolectric.buildActivity(SalaryQueryInfoActivity.class, next).setup().get();
        ListView items = info.findViewById(R.id.lv_query_salary_info);
        assertEquals("2024年05月工资", text(info.getWindow().getDecorView(), R.id.tv_title));
        // Items are read straight from the adapter, at position 0 with no header offset.
        View first = items.getAdapter().getView(0, null, items);
        assertEquals("基本工资", text(first, R.id.tv_salary_content));
        assertEquals("6000.00", text(first, R.id.tv_salary_value));
    }

    @Test
    public void aFailedAnswerShowsTheEmptyView() throws Exception {
        // answerWith replaces the reply for the salary path before the screen starts, so the very
        // first request gets the failure code.
        answerWith("dh-personal/salary", "{\"resCode\":\"4001\",\"resMsg\":\"验证码已失效\",\"data\":null}");
        SalaryQueryActivity screen = start(SalaryQueryActivity.class, "code", "c7f3a91e");
        ListView list = screen.findViewById(R.id.lv_query_salary);
        // The empty view is attached only once the failed answer is handled, hence the wait for it
        // to become non-null.
        waitFor(() -> list.getEmptyView() != null);
        assertEquals("该薪资不存在", text(list.getEmptyView(), R.id.tv_content));
    }
}
