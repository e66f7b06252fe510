/*
 * Exercises DetailActivity reached from the home feed that FeedCase builds. Each test seeds the
 * stub server with call before it opens home, because the feed loads when home starts. It then
 * opens a post by tapping a discover-feed row and checks likes, follows, comments, replies,
 * deletes, editing, sharing and the image viewer, both on screen and in server.store(). In the
 * discover feed, row n shows post 9 − n (row 4 is post 5, as one test asserts), which is how the
 * tests choose their rows. The helpers build on one another: open clicks a row's image and waits
 * for the detail; shown and confirm read and act on its comment list and dialogs; comment adds
 * server-side comments for setup.
 */
package com.pc.camera.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.activity.EditingUpdateActivity;
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.ui.home.activity.SearchActivity;
import com.pc.camera.ui.home.adapter.DetailMsgAdapter;
import com.pc.camera.utils.AppEnvironment;
import com.pc.camera.widget.UserImageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class DetailTest extends FeedCase {

    /** Opens the detail of the discover feed's row pos as a user's tap does. */
    DetailActivity open(int pos) throws Exception {
        // Tab 2 is the discover feed; clicking the row's background image starts the detail the
        // way a user's tap does.
        row(list(tab(2).getView()), pos).findViewById(R.id.img_bg).performClick();
        return follow(DetailActivity.class, 1000);
    }

    static RecyclerView comments(DetailActivity d) {
        return d.findViewById(R.id.recycleView);
    }

    /** The comment texts shown, top-level ones first in each row. */
    static String shown(RecyclerView rv) {
        // Rows without a tv_reply view are skipped, so non-comment items add nothing; each row's
        // texts are joined with commas and the rows are joined with " | ".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (v.findViewById(R.id.tv_reply) != null) sb.append(sb.length() == 0 ? "" : " | ").append(String.join(",", texts(v)));
        }
        return sb.toString();
    }

    static void confirm() throws Exception {
        // Presses the confirm button of the newest dialog, so it must be called right after the
        // long press or tap that opens the confirm dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_sure));
    }

    void comment(String token, int photoId, String text) throws Exception {
        // A replyId of "0" makes a top-level comment, with both id and postPhotoId set to the
        // post; the text goes into the JSON as it is.
        call(token, "POST", "photo/reply", "{\"replyId\":\"0\",\"id\":" + photoId + ",\"postPhotoId\":" + photoId + ",\"replyText\":\"" + text + "\"}");
    }

    @Test
    public void detailShowsThePostAndPagesItsComments() throws Exception {
        String bob = login("bob").getUserToken();
        // Eleven new comments on post 1 bring it to the 16 that the detail's count shows.
        for (int i = 1; i <= 11; i++) comment(bob, 1, "c" + i);
        login("alice");
        home();
        // Row 8 is post 1, alice's own post.
        DetailActivity d = open(8);
        List<String> t = texts(d.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(Arrays.asList("小爱", "西湖的早晨", "晨跑路过断桥 #风景#", "1/2", "共 16 条评论", "2")));
        assertTrue(t.stream().anyMatch(s -> s.startsWith("编辑于 ")));
        Spanned txt = (Spanned) ((TextView) d.findViewById(R.id.tv_title)).getText();
        // Only the topic tag in the body gets a colour span.
        assertEquals(1, txt.getSpans(0, txt.length(), ForegroundColorSpan.class).length); // the topic is highlighted
        // Alice owns the post, so the delete button shows and the follow button is hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_del).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_follow).getVisibility());
        RecyclerView rv = comments(d);
        // Minus one non-comment item: 13 of the 16 comments load on the first page.
        assertEquals(13, rv.getAdapter().getItemCount() - 1);
        // The newest comment, c11, is listed first.
        assertTrue(shown(rv).startsWith("阿博,c11,"));
        assertTrue(shown(rv).contains("阿博,拍得真好看"));
    }

    @Test
    public void likeUnlikeFollowAndAuthorPage() throws Exception {
        login("alice");
        home();
        // Row 6 is post 3 by user 1002, whom alice doesn't follow yet, so the follow button shows.
        DetailActivity d = open(6);
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_follow).getVisibility());
        // Post 3 starts with alice's like, so this first tap removes it; the feed row shows the
        // new count too, without a reload.
        tap(d.findViewById(R.id.layout_like));
        assertFalse(server.store().posts.get(3).likes.contains(1001));
        assertEquals("0", text(d, R.id.tv_likename));
        assertEquals("0", text(row(list(tab(2).getView()), 6), R.id.tv_likename));
        tap(d.findViewById(R.id.layout_like));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(d, R.id.tv_likename));
        assertEquals("1", text(row(list(tab(2).getView()), 6), R.id.tv_likename));

        tap(d.findViewById(R.id.btn_follow));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.findViewById(R.id.btn_follow).getVisibility());
        // Follows are stored as pairs of follower id and followed id.
        assertTrue(server.store().follows.stream().anyMatch(f -> f[0] == 1001 && f[1] == 1002));

        tap(d.findViewById(R.id.img_header));
        Intent author = AppStart.nextStarted(500);
        assertEquals(HomeMyActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(1002, author.getIntExtra("ownerId", 0));
        // back from the author's page the detail loads again and keeps one comment spacing
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(d);
        i.callActivityOnStop(d);
        i.callActivityOnRestart(d);
        i.callActivityOnStart(d);
        i.callActivityOnResume(d);
        AppStart.settle(1000);
        // Reloading on resume must not add a second spacing decoration to the comment list.
        assertEquals(1, comments(d).getItemDecorationCount());
    }

    @Test
    public void aLikeTheServerRefusesShowsItsMessageAndKeepsTheCount() throws Exception {
        String alice = login("alice").getUserToken();
        home();
        DetailActivity d = open(1);
        // Liking post 8 through the API first makes the app's own like a duplicate, so the server
        // refuses it and its message is shown as a toast.
        call(alice, "GET", "photo/like/8", null);
        tap(d.findViewById(R.id.layout_like));
        assertTrue(ShadowToast.showedToast("已经点过赞了"));
        assertEquals("0", text(d, R.id.tv_likename));
    }

    @Test
    public void commentReplyMoreRepliesLikesAndDeletes() throws Exception {
        // Carol's like on reply 2 gives the third expanded reply the like count of 1 checked
        // below.
        call(login("carol").getUserToken(), "POST", "photo/reply/like", "{\"id\":2}");
        login("alice");
        home();
        DetailActivity d = open(8);
        RecyclerView rv = comments(d);
        View c1 = row(rv, 1);
        // Expands the remaining replies of the comment in row 1.
        tap(c1.findViewById(R.id.layout_add_more));
        LinearLayout replies = row(rv, 1).findViewById(R.id.layout_comment);
        List<String> more = texts(replies);
        // Each reply row gives four texts, so indices 1, 5 and 9 are the texts of the first three
        // replies, and index 11 is the third reply's like count.
        assertEquals(Arrays.asList("下次一起去", "同感", "谢谢～"), Arrays.asList(more.get(1), more.get(5), more.get(9)));
        assertEquals("1", more.get(11));
        // The third reply answers reply 1 rather than the top-level comment.
        assertEquals(1, ((DetailMsgAdapter) rv.getAdapter()).getItem(1).getReplyPage().getList().get(2).getReplyId());

        tap(d.findViewById(R.id.layout_bottom_two));
        write("我的评论");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment goes on top, which moves the earlier comment from row 1 to row 2.
        assertTrue(shown(rv).startsWith("小爱,我的评论,"));
        assertEquals("共 6 条评论", text(d, R.id.tv_comment_two));
        Store.Reply mine = server.store().replies.values().stream().filter(r -> "我的评论".equals(r.text)).findFirst().get();

        tap(row(rv, 2).findViewById(R.id.layout_one_comment));
        write("我的回复");
        // The new reply becomes the first child of that comment's reply list.
        assertEquals("我的回复", texts(((ViewGroup) row(rv, 2).findViewById(R.id.layout_comment)).getChildAt(0)).get(1));
        assertTrue(server.store().replies.values().stream().anyMatch(r -> "我的回复".equals(r.text) && r.parentId == 1));

        // Each thumbs tap toggles: row 2 (reply 1) ends without alice's like, and row 1 (reply 5)
        // gains it.
        tap(row(rv, 2).findViewById(R.id.layout_thumbs));
        assertFalse(server.store().replies.get(1L).likes.contains(1001));
        tap(row(rv, 1).findViewById(R.id.layout_thumbs));
        assertTrue(server.store().replies.get(5L).likes.contains(1001));
        assertEquals("1", text(row(rv, 1), R.id.tv_likename));
        // With the new reply inserted at child 0, the thanks reply (id 2) moves from child 2 to
        // child 3.
        View thanks = ((ViewGroup) row(rv, 2).findViewById(R.id.layout_comment)).getChildAt(3);
        tap(thanks.findViewById(R.id.layout_thumbs));
        assertTrue(server.store().replies.get(2L).likes.contains(1001));

        ((ViewGroup) row(rv, 2).findViewById(R.id.layout_comment)).getChildAt(3).performLongClick();
        confirm();
        assertFalse(server.store().replies.containsKey(2L));
        assertFalse(texts(row(rv, 2)).contains("谢谢～"));
        // Row 0 is alice's own new comment; deleting it brings carol's comment back to the top.
        row(rv, 0).findViewById(R.id.layout_one_comment).performLongClick();
        confirm();
        assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().replies.containsKey(mine.id));
        assertTrue(shown(rv).startsWith("卡罗,好想去西湖,"));
    }

    @Test
    public void afterLoadMoreANewCommentAndADeleteKeepEveryPage() throws Exception {
        // Alice comments first, so her comment is the oldest and is listed last, after bob's
        // eleven.
        String alice = login("alice").getUserToken(), bob = login("bob").getUserToken();
        comment(alice, 3, "最早的评论");
        for (int i = 1; i <= 11; i++) comment(bob, 3, "c" + i);
        login("alice");
        home();
        // Row 6 is post 3, which is bob's post.
        DetailActivity d = open(6);
        RecyclerView rv = comments(d);
        assertEquals(12, rv.getAdapter().getItemCount() - 1);
        tap(d.findViewById(R.id.layout_bottom_two));
        write("新评论");
        // Sending a comment adds it on top and keeps every comment that was already loaded.
        assertEquals(13, rv.getAdapter().getItemCount() - 1);
        assertTrue(shown(rv).startsWith("小爱,新评论,"));
        assertTrue(shown(rv).contains("阿博,c11,"));
        // on bob's post viewed by alice the author mark is on bob's comments, not on alice's
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.img_detail).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.img_detail).getVisibility());
        // Row 12 is the oldest comment, alice's first one; deleting it leaves 12 rows and updates
        // the count label.
        row(rv, 12).findViewById(R.id.layout_one_comment).performLongClick();
        confirm();
        assertEquals(12, rv.getAdapter().getItemCount() - 1);
        assertFalse(shown(rv).contains("最早的评论"));
        assertTrue(server.store().replies.values().stream().noneMatch(r -> "最早的评论".equals(r.text)));
        assertEquals("共 12 条评论", text(d, R.id.tv_comment_two));
    }

    @Test
    public void deletingOwnPostDropsThatPostFromEveryFeed() throws Exception {
        login("alice");
        home();
        // Row 4 is post 5, alice's own post, as the next assertion checks.
        DetailActivity d = open(4);
        assertEquals(5, d.getIntent().getIntExtra("photoId", 0));
        tap(d.findViewById(R.id.img_del));
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        assertFalse(server.store().posts.containsKey(5));
        // The deleted post disappears from the discover and local feeds; the follow feed still
        // shows its own posts.
        assertEquals(Arrays.asList(8, 7, 6, 4, 3, 2, 1), ids(list(tab(2).getView())));
        assertEquals(Arrays.asList(8, 7, 6, 4, 3, 2, 1), ids(list(tab(5).getView())));
        assertEquals(Arrays.asList(6, 2), ids(list(tab(3).getView())));
    }

    @Test
    public void aLikeInADetailOpenedFromSearchChangesThatPostOnly() throws Exception {
        login("alice");
        home();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(home, SearchActivity.class).putExtra("searchName", "猫")).setup().get();
        AppStart.settle(800);
        row(list(search.getWindow().getDecorView()), 0).findViewById(R.id.img_bg).performClick();
        DetailActivity d = follow(DetailActivity.class, 1000);
        tap(d.findViewById(R.id.layout_like));
        // The searched post goes from one like to two.
        assertEquals("2", text(d, R.id.tv_likename));
        RecyclerView local = list(tab(5).getView());
        // Only rows showing the liked post change; discover row 5 is post 4, while local row 0
        // keeps 0.
        assertEquals("0", text(row(local, 0), R.id.tv_likename));
        assertEquals("2", text(row(local, 4), R.id.tv_likename));
        assertEquals("2", text(row(list(tab(2).getView()), 5), R.id.tv_likename));
    }

    @Test
    public void editShareAndImageViewer() throws Exception {
        login("alice");
        home();
        DetailActivity d = open(8);
        tap(d.findViewById(R.id.img_update));
        Intent edit = AppStart.nextStarted(300);
        assertEquals(EditingUpdateActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra("editint_photoBean"));

        // Empties the image folder, or does nothing if it doesn't exist, so the check below counts
        // only the file this share saves.
        File[] earlier = new File(AppEnvironment.SD_CARD_DIR_IMAGE).listFiles();
        for (File f : earlier == null ? new File[0] : earlier) f.delete();
        tap(d.findViewById(R.id.img_share));
        // Without storage permission, the first tap only requests it.
        assertEquals(222, shadowOf(d).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With permission granted, the second tap saves one share-named image and opens the share
        // panel.
        tap(d.findViewById(R.id.img_share));
        AppStart.settle(1500);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals(Arrays.asList("分享到", "微信", "朋友圈", "QQ", "取消"), texts(panel.getWindow().getDecorView()));
        String[] saved = new File(AppEnvironment.SD_CARD_DIR_IMAGE).list();
        assertTrue(saved != null && saved.length == 1 && saved[0].startsWith("share"));

        panel.dismiss();
        // Tapping the pager image opens the viewer with one child per image, two for this post, as
        // the "1/2" indicator showed.
        tap(d.findViewById(R.id.vp).findViewById(R.id.iv));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof UserImageDialog && viewer.isShowing());
        assertEquals(2, ((ViewGroup) viewer.findViewById(R.id.viewGroup)).getChildCount());
    }
}
