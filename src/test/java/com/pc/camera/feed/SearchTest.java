/*
 * Follows search from the home search entry through SearchTypeActivity to SearchActivity. The type
 * screen checks the query and starts the results screen, which pages, searches again in place and
 * shows an empty view when nothing matches. Topic tags and hot-topic rows on the type screen also
 * open SearchActivity, already filtered to that topic.
 */
package com.pc.camera.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.activity.SearchActivity;
import com.pc.camera.ui.home.activity.SearchTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SearchTest extends FeedCase {

    @Test
    public void homeSearchEntryFindsPostsByTextWithPagingAndAnEmptyView() throws Exception {
        // Bob's twelve matching posts become ids 22 down to 11: ten on the first page, two on the
        // next.
        publish(login("bob").getUserToken(), 12, "海边", 1);
        login("alice");
        home();
        tap(tab(2).getParentFragment().getView().findViewById(R.id.layout_search));
        SearchTypeActivity types = follow(SearchTypeActivity.class, 1000);
        assertTrue(texts(types.getWindow().getDecorView()).containsAll(Arrays.asList("日常", "旅行", "美食", "萌宠", "自拍", "风景", "# 日常", "# 旅行")));
        tap(types.findViewById(R.id.sendTextTV));
        // An empty query only raises a toast and starts no activity.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.nextStarted(100));

        ((EditText) types.findViewById(R.id.et_discuss)).setText("海边");
        tap(types.findViewById(R.id.sendTextTV));
        SearchActivity found = follow(SearchActivity.class, 1000);
        RecyclerView rv = list(found.getWindow().getDecorView());
        assertEquals(Arrays.asList(22, 21, 20, 19, 18, 17, 16, 15, 14, 13), ids(rv));
        row(rv, 10);
        AppStart.settle(800);
        assertEquals(12, ids(rv).size());

        ((EditText) found.findViewById(R.id.et_discuss)).setText("没有这个");
        // A query with no match, sent from the results screen itself, empties the same list and
        // makes layout_bg visible as the empty view.
        tap(found.findViewById(R.id.sendTextTV));
        assertTrue(ids(rv).isEmpty());
        assertEquals(View.VISIBLE, found.findViewById(R.id.layout_bg).getVisibility());
    }

    @Test
    public void topicTagAndHotTopicListPostsOfThatTopic() throws Exception {
        login("alice");
        // Built directly rather than through the home entry; the settle lets its tag and hot-topic
        // loads finish before they are read.
        SearchTypeActivity types = Robolectric.buildActivity(SearchTypeActivity.class).setup().get();
        AppStart.settle(800);
        ViewGroup tags = types.findViewById(R.id.flex_box_layout);
        // The tag at index 1 lists only posts 8 and 3.
        tap(tags.getChildAt(1).findViewById(R.id.tv_recommend));
        SearchActivity topic = follow(SearchActivity.class, 1000);
        assertEquals(Arrays.asList(8, 3), ids(list(topic.getWindow().getDecorView())));

        RecyclerView hot = types.findViewById(R.id.recycleView_tz);
        assertEquals("# 日常", texts(row(hot, 0)).get(0));
        // The hot row shows its topic with a leading "# ", but the results screen receives the
        // bare name 日常 in its query box.
        tap(row(hot, 0));
        SearchActivity daily = follow(SearchActivity.class, 1000);
        assertEquals("日常", ((EditText) daily.findViewById(R.id.et_discuss)).getText().toString());
        assertEquals(Arrays.asList(7, 6, 1), ids(list(daily.getWindow().getDecorView())));
    }
}
