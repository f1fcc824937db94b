package com.selvizo.mvp.Activity.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvizo.StandInTest;



import static org.robolectric.Shadows.shadowOf;

/** Base of the home-tab screen tests: answer variants and the next started screen. */
public abstract class HomeStandInTest extends StandInTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and lets go, as a user asks for the next page. */
    protected static void loadMore(AbsListView list) {
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) list;
        l.onScroll(list, 1, 1, 2);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Row position of the list's adapter (headers and footers included), as a fresh view. */
    protected static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** The view with this id in one of the list's header or footer views. */
    protected static View inHeaders(ListView list, int id) {
        int count = list.getAdapter().getCount();
        for (int p = 0; p < count; p++) {
            if (p >= list.getHeaderViewsCount() && p < count - list.getFooterViewsCount()) continue;
            View found = row(list, p).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no such view in the list's headers and footers");
    }

    /** The first view with a click listener under v (a carousel slide). */
    protected static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows between the headers and the footers. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** True when the list's footer says there is no more data. */
    protected static boolean noMoreShown(ListView list) {
        View footer = row(list, list.getAdapter().getCount() - 1);
        return footer.findViewById(com.selvizo.R.id.ll_nomore).getVisibility() == View.VISIBLE;
    }

    /** Waits for the next screen the activity starts and returns its Intent. */
    protected static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
