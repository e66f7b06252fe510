/*
 * Covers the tree-hole screens: the reply dialog opened from a notice, reply paging, the tree-hole
 * list with likes and a new post, and the presenter's failure callback. The UI tests open
 * TreeHoleActivity, which shows either an AddTreeHoleDialog of replies or a list. They write text
 * through the TreeHoleEditPopWindow with send(), then check both the adapter and the stub server's
 * posts and replies. The last test skips the UI and drives TreeHolePresenter with a recording
 * proxy view.
 */
package com.pc.camera.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.contract.TreeHoleContract;
import com.pc.camera.ui.home.activity.AddTreeHoleActivity;
import com.pc.camera.ui.home.activity.NoticeActivity;
import com.pc.camera.ui.home.activity.TreeHoleActivity;
import com.pc.camera.ui.home.bean.TreeHoleInfo;
import com.pc.camera.ui.presenter.TreeHolePresenter;
import com.pc.camera.utils.AddTreeHoleDialog;
import com.pc.camera.utils.TreeHoleDialog;
import com.pc.camera.widget.TreeHoleEditPopWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class TreeHoleTest extends ProfileCase {

    /**
     * Precondition: the latest dialog must already be the edit pop, opened by a reply or comment
     * tap. It fills in the text and taps send.
     */
    private static void send(String text) throws InterruptedException {
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof TreeHoleEditPopWindow);
        ((EditText) pop.findViewById(R.id.appclasses_edit_pop_text)).setText(text);
        tap(pop.findViewById(R.id.appclasses_edit_pop_send));
    }

    /**
     * Collects the store's replies to one post in the order the replies map yields them. The tests
     * index the result by position, so they rely on that order following creation.
     */
    private List<Store.Reply> replies(int post) {
        List<Store.Reply> out = new ArrayList<>();
        for (Store.Reply r : server.store().replies.values()) if (r.photoId == post) out.add(r);
        return out;
    }

    @Test
    public void treeHoleFromANoticeShowsItsRepliesWhichAreRepliedLikedAndDeleted() throws Exception {
        consented();
        login("carol");
        NoticeActivity notices = open(NoticeActivity.class, null);
        // The notice screen's first fragment lists notices, and its first row opens carol's tree
        // hole.
        tap(row(notices.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycleView), 0));
        open(TreeHoleActivity.class, startedIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddTreeHoleDialog);
        RecyclerView rv = dialog.findViewById(R.id.recycleView);
        // The dialog's texts begin with the hole's own text, followed by its first reply.
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).toString().startsWith("[最近有点累，想找个地方安静一下, 小爱, 抱抱，会好起来的"));
        // The hole is found as the first post flagged treeHole and owned by 1003 (carol).
        int hole = server.store().posts.values().stream().filter(p -> p.treeHole && p.ownerId == 1003).findFirst().get().id;
        Store.Reply alices = replies(hole).get(0);

        tap(dialog.findViewById(R.id.img_send));
        send("谢谢你");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new top-level reply goes on top, so alice's reply moves to row 1.
        assertEquals(2, items(rv).size());
        assertTrue(texts(row(rv, 0)).toString(), texts(row(rv, 0)).toString().contains("谢谢你"));

        tap(row(rv, 1).findViewById(R.id.layout_one_comment));
        send("会的");
        // This is index 2 because the hole now holds alice's reply, carol's top-level reply and
        // this answer. Its parentId ties it to alice's reply, and it shows inside that row.
        Store.Reply answer = replies(hole).get(2);
        assertEquals(alices.id + ":会的", answer.parentId + ":" + answer.text);
        assertTrue(texts(row(rv, 1)).toString(), texts(row(rv, 1)).toString().contains("会的"));

        tap(row(rv, 1).findViewById(R.id.layout_thumbs));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Liking alice's reply records carol's id 1003 in that reply's likes.
        assertTrue(alices.likes.contains(1003));

        row(rv, 1).findViewById(R.id.layout_one_comment).performLongClick();
        // Long-pressing someone else's reply opens no new dialog, so the AddTreeHoleDialog stays
        // the latest.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != dialog);
        row(rv, 0).findViewById(R.id.layout_one_comment).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_sure));
        assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
        // Deleting carol's own reply leaves one row. The store keeps the other two: alice's reply
        // and the answer to it.
        assertEquals(1, items(rv).size());
        assertEquals(2, replies(hole).size());
    }

    @Test
    public void aReplyWrittenAfterTheSecondPageKeepsEveryRow() throws Exception {
        consented();
        login("carol");
        int hole = server.store().posts.values().stream().filter(p -> p.treeHole && p.ownerId == 1003).findFirst().get().id;
        String alice = token("alice");
        // Ten more replies from alice join the seeded one, eleven in all.
        for (int i = 1; i <= 10; i++) call(alice, "POST", "photo/reply", "{\"postPhotoId\":" + hole + ",\"replyText\":\"c" + i + "\"}");
        // A TreeHoleInfo carrying just an id and owner is enough to open the hole's reply dialog
        // directly.
        TreeHoleInfo info = new TreeHoleInfo();
        info.setId(hole);
        info.setOwnerId(1003);
        open(TreeHoleActivity.class, new Intent(RuntimeEnvironment.getApplication(), TreeHoleActivity.class).putExtra("treeHoleInfo", info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.recycleView);
        // scrollToEnd binds the last row so that the load-more row fetches the next page; after
        // it, all eleven replies are present.
        scrollToEnd(rv);
        assertEquals(11, items(rv).size());
        tap(dialog.findViewById(R.id.img_send));
        send("谢谢你");
        // The reply written after paging adds a twelfth row, so every row already loaded is kept.
        assertEquals(12, items(rv).size());
    }

    @Test
    public void treeHoleListPagesLikesAndShowsANewPost() throws Exception {
        consented();
        login("alice");
        String bob = token("bob");
        // Eleven posts from bob join the tree holes already seeded.
        for (int i = 1; i <= 11; i++) call(bob, "POST", "photo/save/treeHole", "{\"txt\":\"心事" + i + "\"}");
        ActivityController<TreeHoleActivity> c = Robolectric.buildActivity(TreeHoleActivity.class).setup();
        AppStart.settle(1000);
        TreeHoleActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // The first page shows ten posts and the second adds three, thirteen in all.
        assertEquals(10, items(rv).size());
        scrollToEnd(rv);
        assertEquals(13, items(rv).size());
        TreeHoleInfo newest = (TreeHoleInfo) items(rv).get(0);
        tap(row(rv, 0).findViewById(R.id.layout_thumbs));
        assertTrue(server.store().posts.get(newest.getId()).likes.contains(1001));
        // The bean held by the adapter gains the like count, so the row reflects it without a
        // reload.
        assertEquals(1, newest.getLikeNum());

        tap(a.findViewById(R.id.img_tree_pre));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof TreeHoleDialog);
        // The info dialog's ok button dismisses it.
        tap(about.findViewById(R.id.appclasses_tree_ok));
        assertFalse(about.isShowing());

        tap(a.findViewById(R.id.img_tree_add));
        AddTreeHoleActivity add = open(AddTreeHoleActivity.class, startedIntent());
        tap(add.findViewById(R.id.tv_send));
        // An empty post is refused with a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_content)).setText("今天很开心");
        tap(add.findViewById(R.id.tv_send));
        // The publish answer arrives asynchronously, so the toast and the finish are checked only
        // after settling.
        AppStart.settle(500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Pausing and resuming the list activity makes it reload, and the new post then comes
        // first.
        c.pause().resume();
        AppStart.settle(800);
        assertEquals("今天很开心", ((TreeHoleInfo) items(rv).get(0)).getTxt());
    }

    @Test
    public void aFailedListLoadReachesTheListFailure() throws Exception {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for the view. It records the name of every callback it
        // receives and returns null from each.
        TreeHoleContract.ITabView view = (TreeHoleContract.ITabView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TreeHoleContract.ITabView.class}, (proxy, method, args) -> { calls.add(method.getName()); return null; });
        // An unknown token makes the list request fail, so the presenter must report the list
        // failure and not the save failure.
        new TreeHolePresenter(view).fetchTreeHoleList("unknown-token", 1, 10);
        AppStart.settle(1000);
        assertTrue(calls.toString(), calls.contains("getTreeListFailed") && !calls.contains("getTreeSaveFailed"));
    }
}
