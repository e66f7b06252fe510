/*
 * Drives the home feed against the test server's store. Tests sign users in, publish posts, open
 * the home screen, then read the discover and local tabs' lists and the store's post records, so a
 * change must keep both the rows and the server data in step. In the discover list, row 0 holds
 * the banner strip and post rows start at row 1, even when the store has no home banners. For
 * alice, with nothing published, the first post is 8, owned by user 1004.
 */
package com.pc.camera.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.utils.AMapLocationHelper;
import com.pc.camera.utils.WxLoginDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class HomeFeedTest extends FeedCase {

    @Test
    public void discoverShowsBannersTopicsAndPagesRefreshesAndFiltersPosts() throws Exception {
        String carol = login("carol").getUserToken();
        // Carol publishes before alice signs in, so her five posts lead the feed as ids 15 down to
        // 11 in the assertions below.
        publish(carol, 5, "小狗", 4);
        login("alice");
        home();
        View discover = tab(2).getView();
        RecyclerView rv = list(discover);
        LinearLayout dots = row(rv, 0).findViewById(R.id.ll_indicator);
        assertEquals(2, dots.getChildCount());
        assertEquals(View.VISIBLE, discover.findViewById(R.id.draw_layout).getVisibility());
        assertEquals(Arrays.asList("推荐", "日常", "旅行", "美食", "萌宠", "自拍", "风景"), texts(discover.findViewById(R.id.recycleView_type)));
        // The first page holds ten posts, newest id first.
        assertEquals(Arrays.asList(15, 14, 13, 12, 11, 8, 7, 6, 5, 4), ids(rv));
        // Asking for row 11, past the ten loaded post rows, and then settling brings in the next
        // page, and the list grows from ten to thirteen ids.
        row(rv, 11);
        AppStart.settle(800);
        assertEquals(Arrays.asList(15, 14, 13, 12, 11, 8, 7, 6, 5, 4, 3, 2, 1), ids(rv));

        // The new post gets id 16. The pull below must replace both loaded pages with a fresh
        // first page of ten, headed by it.
        publish(carol, 1, "新的", 1);
        rv.scrollToPosition(0);
        pull(discover.findViewById(R.id.refreshLayout));
        assertEquals(10, ids(rv).size());
        assertEquals(16, (int) ids(rv).get(0));

        RecyclerView chips = discover.findViewById(R.id.recycleView_type);
        // Chip index 4 is 萌宠 in the order asserted above. After the tap, the same list shows only
        // posts 15 to 11, 6 and 4.
        tap(row(chips, 4));
        assertEquals(Arrays.asList(15, 14, 13, 12, 11, 6, 4), ids(rv));
    }

    @Test
    public void likeUnlikeAndTapsOpenDetailAndAuthor() throws Exception {
        login("alice");
        home();
        RecyclerView rv = list(tab(2).getView());
        // Alice is user 1001 and row 1 is post 8, so a like shows both as 1001 in post 8's likes
        // and as the row's count of 1.
        tap(row(rv, 1).findViewById(R.id.layout_dz));
        assertTrue(server.store().posts.get(8).likes.contains(1001));
        assertEquals("1", text(row(rv, 1), R.id.tv_likename));
        // A second tap on the same button unlikes: 1001 leaves the set and the count returns to 0.
        tap(row(rv, 1).findViewById(R.id.layout_dz));
        assertFalse(server.store().posts.get(8).likes.contains(1001));
        assertEquals("0", text(row(rv, 1), R.id.tv_likename));
        // The second row's button is looked up before the first click, so both likes go out with
        // no settle between them. Row 1 starts this step at 0 again.
        View second = row(rv, 2).findViewById(R.id.layout_dz);
        row(rv, 1).findViewById(R.id.layout_dz).performClick();
        tap(second); // two likes in flight: each answer marks its own post
        assertEquals("1", text(row(rv, 1), R.id.tv_likename));
        assertEquals("1", text(row(rv, 2), R.id.tv_likename));

        // The image opens DetailActivity with the post id and the adapter position, here 8 and 1.
        row(rv, 1).findViewById(R.id.img_bg).performClick();
        Intent detail = AppStart.nextStarted(500);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("photoId", 0));
        assertEquals(1, detail.getIntExtra("position", -1));
        // The author bar opens HomeMyActivity for the post's owner, 1004 for post 8.
        row(rv, 1).findViewById(R.id.layout_item_bar).performClick();
        Intent author = AppStart.nextStarted(500);
        assertEquals(HomeMyActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(1004, author.getIntExtra("ownerId", 0));
    }

    @Test
    public void withoutBannersALikeMarksTheTappedPost() throws Exception {
        // Home banners are removed from the store before the screen loads. Row 1 must still map to
        // post 8, and the like must leave row 2 untouched.
        server.store().banners.removeIf(b -> "home".equals(b.get("type")));
        login("alice");
        home();
        RecyclerView rv = list(tab(2).getView());
        tap(row(rv, 1).findViewById(R.id.layout_dz));
        assertTrue(server.store().posts.get(8).likes.contains(1001));
        assertEquals("1", text(row(rv, 1), R.id.tv_likename));
        assertEquals("0", text(row(rv, 2), R.id.tv_likename));
    }

    @Test
    public void withoutATokenATapAsksForLogin() throws Exception {
        // No login here, so no token is held, and taps that need a user must raise WxLoginDialog.
        home();
        RecyclerView rv = list(tab(2).getView());
        row(rv, 1).findViewById(R.id.layout_dz).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxLoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // After dismissal, a second protected tap must show the dialog again instead of starting
        // DetailActivity, and no like reaches the store.
        AppStart.settle(1000);
        row(rv, 1).findViewById(R.id.img_bg).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxLoginDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppStart.nextStarted(300));
        assertTrue(server.store().posts.get(8).likes.isEmpty());
    }

    @Test
    public void localTabAsksForLocationWhenShownAndListsPostsWithoutAFix() throws Exception {
        // Cleared first, so the assertNotNull below proves that the local tab created the location
        // client during this test.
        AMapLocationHelper.mLocationClient = null;
        login("alice");
        home();
        // Nothing is requested while page 0 is current; the request comes only once page 1 is
        // shown.
        assertNull(shadowOf(home).getLastRequestedPermission());
        // The pager lives in the fragment that hosts tab 2, reached through its parent fragment.
        ViewPager tabs = tab(2).getParentFragment().getView().findViewById(R.id.pager);
        tabs.setCurrentItem(1);
        AppStart.settle(300);
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Granting alone does not start location. Leaving page 1 and returning makes the tab check
        // again and create the client.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tabs.setCurrentItem(0);
        tabs.setCurrentItem(1);
        AppStart.settle(1000);
        assertNotNull(AMapLocationHelper.mLocationClient);
        // With no location obtained yet, the local tab's list still holds eight posts.
        assertEquals(8, ids(list(tab(5).getView())).size());
    }
}
