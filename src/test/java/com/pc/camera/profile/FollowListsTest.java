/*
 * Tests the profile list screens against the stub server. The following, fans, thumbs and visitors
 * lists each show ten rows, then load more when scrolled to the end. A row tap opens that user
 * with an "ownerId" extra. Follow changes are checked in server.store(). newUsers creates accounts
 * through the wxLogin endpoint, and follows looks up the store's follower/followed pairs. The
 * visitor list blurs names until the viewing user has a post.
 */
package com.pc.camera.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.R;
import com.pc.camera.ui.home.activity.MyFansActivity;
import com.pc.camera.ui.home.activity.MyFollowActivity;
import com.pc.camera.ui.home.activity.MyThumbsActivity;
import com.pc.camera.ui.home.activity.VisitorActivity;
import com.pc.camera.ui.home.bean.FansBean;
import com.pc.camera.ui.home.bean.FollowBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FollowListsTest extends ProfileCase {

    /** New users u1..un; returns their ids. */
    private int[] newUsers(int n) throws Exception {
        int[] ids = new int[n];
        // Each account logs in with a code the store issues for openid "u" + i, so the openids run
        // u0 to u(n-1). Its id is read from data.id.
        for (int i = 0; i < n; i++) ids[i] = call("", "POST", "user/wxLogin/" + server.store().code("u" + i) + "/0", "{}").getAsJsonObject("data").get("id").getAsInt();
        return ids;
    }

    private boolean follows(int a, int b) {
        // Each follow entry is [follower, followed].
        return server.store().follows.stream().anyMatch(f -> f[0] == a && f[1] == b);
    }

    @Test
    public void followListPagesUnfollowsAfterConfirmingAndOpensAUser() throws Exception {
        consented();
        String alice = login("alice").getUserToken();
        // Alice follows eleven new users on top of her existing follow, which gives the twelve
        // rows seen after scrolling, ten on the first page.
        for (int id : newUsers(11)) call(alice, "POST", "user/friend/save", "{\"frdId\":" + id + "}");
        MyFollowActivity a = open(MyFollowActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycleView);
        assertEquals(10, items(rv).size());
        scrollToEnd(rv);
        assertEquals(12, items(rv).size());
        FollowBean first = (FollowBean) items(rv).get(0);
        tap(row(rv, 0).findViewById(R.id.btn_follow));
        // Cancelling the confirmation dialog keeps the follow. Confirming removes it and the list
        // drops from 12 to 11 rows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_cancel));
        assertTrue(follows(1001, first.getFrdId()));
        tap(row(rv, 0).findViewById(R.id.btn_follow));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_sure));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(follows(1001, first.getFrdId()));
        assertEquals(11, items(rv).size());
        FollowBean carol = (FollowBean) items(rv).get(10);
        // The last row, index 10, is user 1003. Its intent carries that id and the address "杭州市".
        tap(row(rv, 10));
        Intent open = startedIntent();
        assertEquals(1003, carol.getFrdId());
        assertEquals(1003, open.getIntExtra("ownerId", 0));
        assertEquals("杭州市", open.getStringExtra("address"));
    }

    @Test
    public void emptyFollowListRecommendsUsersToFollow() throws Exception {
        consented();
        String dave = login("dave").getUserToken();
        // Dropping the follow of 1001 leaves dave's follow list empty, so the empty-state layout
        // and the recommendations show.
        call(dave, "POST", "user/friend/remove/1001", "{}");
        MyFollowActivity a = open(MyFollowActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bg).getVisibility());
        RecyclerView rec = a.findViewById(R.id.recycleView_recommend);
        // texts lists each row's name followed by its button label.
        assertEquals("[小爱, 关注, 阿博, 关注, 卡罗, 关注]", texts(rec).toString());
        // Tapping the row opens user 1002. Tapping its button follows that user instead.
        tap(row(rec, 1));
        assertEquals(1002, startedIntent().getIntExtra("ownerId", 0));
        tap(row(rec, 1).findViewById(R.id.btn_follow_two));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows(1004, 1002));
        // After the follow, the empty-state layout hides and the main list shows the one followed
        // user marked "已关注".
        assertEquals(View.GONE, a.findViewById(R.id.layout_bg).getVisibility());
        assertEquals("[阿博, 已关注]", texts(a.findViewById(R.id.recycleView)).toString());
    }

    @Test
    public void fansAndThumbsListsPageAndOpenTheFan() throws Exception {
        consented();
        login("alice");
        // This assumes the new ids start at 1005, so id - 1005 maps back to openids u0..u10.
        // Eleven new fans on top of three existing ones give fourteen rows.
        for (int id : newUsers(11)) call(token("u" + (id - 1005)), "POST", "user/friend/save", "{\"frdId\":1001}");
        MyFansActivity fans = open(MyFansActivity.class, null);
        RecyclerView rv = fans.findViewById(R.id.recycleView);
        assertEquals(10, items(rv).size());
        scrollToEnd(rv);
        assertEquals(14, items(rv).size());
        FansBean last = (FansBean) items(rv).get(13);
        assertEquals("卡罗", last.getFriendInfo().getName());
        tap(row(rv, 13));
        assertEquals(1003, startedIntent().getIntExtra("ownerId", 0));

        // The thumbs list pages the same fourteen users, and its last row also opens 1003.
        MyThumbsActivity thumbs = open(MyThumbsActivity.class, null);
        rv = thumbs.findViewById(R.id.recycleView);
        scrollToEnd(rv);
        assertEquals(14, items(rv).size());
        tap(row(rv, 13));
        assertEquals(1003, startedIntent().getIntExtra("ownerId", 0));
    }

    @Test
    public void visitorsPageOnAndAreHiddenUntilTheUserHasPosts() throws Exception {
        consented();
        String eve = login("eve").getUserToken();
        int[] ids = newUsers(11);
        // Each new user fetches eve's profile, which the store records as a visit from that user.
        // Eve's id is looked up by openid.
        for (int i = 0; i < ids.length; i++) call(token("u" + i), "GET", "user/info?userId=" + server.store().users.values().stream().filter(u -> "eve".equals(u.openid)).findFirst().get().id, null);
        VisitorActivity a = open(VisitorActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycleView);
        assertEquals(10, items(rv).size());
        // After the ten visitor rows comes a summary row counting this page's visitors.
        assertEquals("[本页共有10位访客来看过你]", texts(row(rv, 10)).toString());
        // While eve has no posts, visitor names carry a MaskFilterSpan.
        assertTrue(((Spanned) ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText()).getSpans(0, 1, MaskFilterSpan.class).length > 0);
        scrollToEnd(rv);
        assertEquals(11, items(rv).size());
        // Visits are stored with the visitor in slot 1, and u0's single visit appears once.
        assertEquals(1, server.store().visits.stream().filter(v -> v[1] == ids[0]).count());

        call(eve, "POST", "photo/save", "{\"photos\":\"http://x/a.png\",\"title\":\"第一篇\"}");
        a = open(VisitorActivity.class, null);
        rv = a.findViewById(R.id.recycleView);
        // After one post, the name is plain text with no spans.
        assertFalse(((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText() instanceof Spanned);
    }
}
