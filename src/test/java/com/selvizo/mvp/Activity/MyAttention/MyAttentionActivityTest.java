/*
 * Follows one category from the follows screen into its list and on to the viewers. The
 * hot-comments row starts the list with myAttentionListId "1", and that intent builds
 * MyAttentionListActivity. The list's two loaded rows lead to different screens: the first to an
 * article detail and the second to the video player. Each carries its item's id under a different
 * extra name.
 */
package com.selvizo.mvp.Activity.MyAttention;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.MyAttention.MyAttentionList.MyAttentionListActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Follows, started as MineFragment starts it (no extras): a category, its list, an item's viewer. */
public class MyAttentionActivityTest extends HomeStandInTest {

    @Test
    public void categoryListsItsItemsAndEachOpensItsViewer() {
        MyAttentionActivity categories = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        categories.findViewById(R.id.ll_myattention_hot_comments).performClick();
        Intent open = nextStarted(categories);
        assertEquals("1", open.getStringExtra("myAttentionListId"));

        MyAttentionListActivity activity = Robolectric.buildActivity(MyAttentionListActivity.class, open).setup().get();
        assertEquals("金融圈", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RefreshListView list = activity.findViewById(R.id.lv_myattention_list);
        // first is the adapter position of the first data row, after the list's header views.
        int first = list.getHeaderViewsCount();
        // Header and footer views count in the adapter, so two data rows means first + 2 +
        // footers; for example, 1 header and 1 footer give 4.
        waitFor(() -> list.getAdapter().getCount() == first + 2 + list.getFooterViewsCount());
        list.getAdapter().getView(first, null, list).performClick();
        Intent article = nextStarted(activity);
        assertEquals(IndustryInformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article screen takes its id under "id", while the player below takes it under
        // "contentId".
        assertEquals("801", article.getStringExtra("id"));
        list.getAdapter().getView(first + 1, null, list).performClick();
        Intent video = nextStarted(activity);
        assertEquals(IjkPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("812", video.getStringExtra("contentId"));
    }
}
