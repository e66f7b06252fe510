/*
 * Exercises HomeMyActivity, the user page, both for another user reached from the fans list and
 * for the logged-in user's own page. The first test walks through a like, follow and unfollow, a
 * private letter and copying the id, and checks each effect in the stub server's store. The second
 * checks that an answer arriving after the page is destroyed is dropped. The third checks the
 * own-page layout and the like history that it opens.
 */
package com.pc.camera.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.ui.home.activity.MyFansActivity;
import com.pc.camera.ui.home.activity.ThumbsHistoryActivity;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.PrivateLetterDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfilePageTest extends ProfileCase {

    @Test
    public void anotherUsersPageLikesFollowsSendsALetterAndCopiesTheId() throws Exception {
        consented();
        login("alice");
        MyFansActivity fans = open(MyFansActivity.class, null);
        tap(row(fans.findViewById(R.id.recycleView), 1));
        Intent intent = startedIntent();
        // The second fan row belongs to user 1002, whose id travels as ownerId and is reused as-is
        // to open the page.
        assertEquals(1002, intent.getIntExtra("ownerId", 0));
        HomeMyActivity page = open(HomeMyActivity.class, intent);
        View v = page.getWindow().getDecorView();
        String t = texts(v).toString();
        // The joined texts give the name, id and city, then each count followed by its label: 2
        // following, 0 fans, 1 like received.
        assertTrue(t, t.contains("阿博, ID:1002, 上海市, 2, 关注, 0, 粉丝, 1, 获赞, 私信, 作品"));
        assertTrue(t, t.contains("咖啡时间") && t.contains("外滩夜景"));
        // The liked-history entry is hidden when the page is not the viewer's own.
        assertEquals(View.GONE, v.findViewById(R.id.layout_my_thumbs).getVisibility());

        RecyclerView posts = page.findViewById(R.id.recycleView);
        PhotoBean coffee = (PhotoBean) items(posts).get(0);
        // On a post row, layout_follow is the like control: it adds 1001 to the post's likes on
        // the server and flips the bean's isLike in the adapter.
        tap(row(posts, 0).findViewById(R.id.layout_follow));
        assertTrue(server.store().posts.get(coffee.getId()).likes.contains(1001));
        assertTrue(((PhotoBean) items(posts).get(0)).isLike());

        tap(v.findViewById(R.id.img_follow));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Follows are stored as int pairs of follower and followee, so [1001, 1002] means alice
        // follows 1002.
        assertTrue(server.store().follows.stream().anyMatch(f -> f[0] == 1001 && f[1] == 1002));
        tap(v.findViewById(R.id.img_follow));
        // While the user is already followed, the same button asks for confirmation before
        // unfollowing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DetailDelDialog);
        tap(confirm.findViewById(R.id.appclasses_del_sure));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().follows.stream().anyMatch(f -> f[0] == 1001 && f[1] == 1002));

        tap(v.findViewById(R.id.img_pri_letter));
        Dialog letter = ShadowDialog.getLatestDialog();
        assertTrue(letter instanceof PrivateLetterDialog);
        int before = server.store().msgs.size();
        ((EditText) letter.findViewById(R.id.edit_msg)).setText("   ");
        tap(letter.findViewById(R.id.btn_send));
        assertEquals("请输入私信内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().msgs.size());
        ((EditText) letter.findViewById(R.id.edit_msg)).setText("你好阿博");
        tap(letter.findViewById(R.id.btn_send));
        assertEquals("私信发送成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(letter.isShowing());
        // The store appends messages, so the one just sent sits at the index of the old size.
        Store.Msg sent = server.store().msgs.get(before);
        assertEquals("1001>1002:你好阿博", sent.from + ">" + sent.to + ":" + sent.content);

        tap(v.findViewById(R.id.tv_id));
        // Tapping the id copies just the numeric id to the clipboard, without the prefix shown on
        // screen.
        assertEquals("1002", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void aPageClosedBeforeItsAnswerTakesNoAnswer() throws Exception {
        consented();
        login("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMyActivity.class).putExtra("ownerId", 1002);
        ActivityController<HomeMyActivity> page;
        synchronized (server.store()) { // the server answers only once the page is closed
            page = Robolectric.buildActivity(HomeMyActivity.class, intent).setup();
            // The page is set up and torn down while the store's lock is held, so its request
            // cannot be answered until after destroy.
            page.pause().stop().destroy();
        }
        AppStart.settle(1000);
        // Once the lock is released the answer can arrive during settle; the empty list shows the
        // destroyed page did not apply it.
        assertTrue(items(page.get().findViewById(R.id.recycleView)).isEmpty());
    }

    @Test
    public void ownPageShowsTheLikeHistory() throws Exception {
        consented();
        login("alice");
        // An ownerId of 1001 equals the logged-in user, and this switches the page to its own-page
        // layout.
        HomeMyActivity page = open(HomeMyActivity.class, new Intent().setClassName("com.pc.camera", HomeMyActivity.class.getName()).putExtra("ownerId", 1001));
        View v = page.getWindow().getDecorView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_my_thumbs).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.layout_item).getVisibility());
        // The own counts are 1 following, 3 fans and 3 likes received, followed by the 2 posts the
        // user has liked.
        assertTrue(texts(v).toString(), texts(v).toString().contains("小爱, ID:1001, 杭州市, 1, 关注, 3, 粉丝, 3, 获赞, 2, 我赞过的"));
        tap(v.findViewById(R.id.layout_my_thumbs));
        // The history screen opens with the intent the tap started, and it lists posts the user
        // liked.
        ThumbsHistoryActivity history = open(ThumbsHistoryActivity.class, startedIntent());
        String t = texts(history.findViewById(R.id.recycleView)).toString();
        assertTrue(t, t.contains("外滩夜景") && t.contains("今天的午饭"));
    }
}
