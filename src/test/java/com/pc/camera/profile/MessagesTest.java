/*
 * Drives the notice, conversation, chat and my-news screens against the stub server, and checks
 * both what the lists show and what the server store holds afterwards. Each test marks consent,
 * logs in a seed user and opens a screen with open(). It then taps rows and reads the activity
 * that was started through startedIntent(). Server state is read straight from server.store() and,
 * in one check, through an authenticated call() made as the logged-in user. Timestamps in row text
 * are stripped before comparing, so the expected strings stay fixed.
 */
package com.pc.camera.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.R;
import com.pc.camera.ui.home.activity.ChatRoomActivity;
import com.pc.camera.ui.home.activity.MyNewsActivity;
import com.pc.camera.ui.home.activity.NoticeActivity;
import com.pc.camera.ui.home.bean.NewsDetailBean;
import com.pc.camera.ui.home.bean.TreeHoleInfo;
import com.pc.camera.ui.home.fragment.MyNewsFragment;
import com.pc.camera.ui.home.fragment.NoticeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MessagesTest extends ProfileCase {

    /**
     * Returns the list view of the first attached fragment that is an instance of cls, or null
     * when no fragment of that class is attached. NoticeActivity hosts both NoticeFragment and
     * MyNewsFragment, so the class picks which list is read.
     */
    private static RecyclerView list(FragmentActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView().findViewById(R.id.recycleView);
        return null;
    }

    @Test
    public void noticesOpenTheirPostOrTreeHoleAndAreDeleted() throws Exception {
        consented();
        login("carol");
        NoticeActivity a = open(NoticeActivity.class, null);
        RecyclerView rv = list(a, NoticeFragment.class);
        // The regex removes each ", " that is followed by four digits and a hyphen, up to the next
        // comma, so a row's texts [name, text, stamp, delete label] compare as [name, text, delete
        // label].
        assertEquals("[小爱, 评论了你：抱抱，会好起来的, 删除, 小爱, 评论了你：看起来好好吃, 删除]", texts(rv).toString().replaceAll(", \\d{4}-[^,]*", ""));
        tap(row(rv, 0));
        // startedIntent consumes the next started activity, so reading it once after each tap
        // keeps later reads matched to later taps.
        Intent hole = startedIntent();
        assertEquals("TreeHoleActivity", hole.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        TreeHoleInfo info = (TreeHoleInfo) hole.getSerializableExtra("treeHoleInfo");
        assertEquals("最近有点累，想找个地方安静一下", info.getTxt());
        // The id carried in the intent must name a post that the store flags as a tree hole, not
        // just any post.
        assertTrue(server.store().posts.get(info.getId()).treeHole);
        tap(row(rv, 1));
        Intent detail = startedIntent();
        // getIntExtra falls back to 0, so a missing photoId would look up post 0 rather than fail
        // on the extra.
        assertEquals("今天的午饭", server.store().posts.get(detail.getIntExtra("photoId", 0)).title);

        tap(row(rv, 0).findViewById(R.id.item_delete));
        // The row's delete button opens a confirmation dialog, and the confirm button on the
        // latest dialog completes the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_sure));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, items(rv).size());
        // Exactly one type-2 notice of user 1003 (carol) is left on the server, so the delete
        // reached the store and not only the adapter.
        assertEquals(1, server.store().notices.stream().filter(n -> n.userId == 1003 && n.type == 2).count());
    }

    @Test
    public void conversationsOpenTheChatAndAreDeleted() throws Exception {
        consented();
        login("alice");
        NoticeActivity a = open(NoticeActivity.class, null);
        // Conversations live in the MyNewsFragment of the same NoticeActivity.
        RecyclerView rv = list(a, MyNewsFragment.class);
        assertEquals("[卡罗, 周末一起去拍照吗, 删除, 阿博, 谢谢！, 删除]", texts(rv).toString().replaceAll(", \\d{4}-[^,]*", ""));
        tap(row(rv, 1));
        Intent chat = startedIntent();
        assertEquals("ChatRoomActivity", chat.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The tapped conversation passes the partner's display name and user id, which are joined
        // here as name:id.
        assertEquals("阿博:1002", chat.getStringExtra("user_msg_name") + ":" + chat.getIntExtra("user_msg_id", 0));
        tap(row(rv, 0).findViewById(R.id.item_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_sure));
        assertEquals(1, items(rv).size());
        // After the first conversation is deleted, alice's message detail with user 1003 is empty
        // on the server, so that row was the conversation with 1003.
        assertEquals("[]", call(token("alice"), "GET", "user/msg/detail?userId=1003", null).getAsJsonObject("data").get("list").toString());
    }

    /**
     * Reads each adapter item as a NewsDetailBean and collects its content; any other item type
     * would throw ClassCastException.
     */
    private static List<String> chat(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : items(rv)) out.add(((NewsDetailBean) o).getContent());
        return out;
    }

    @Test
    public void chatShowsOldestFirstLoadsOlderSendsAndDeletesOwnMessages() throws Exception {
        consented();
        login("alice");
        String bob = token("bob");
        // bob sends twelve numbered messages to alice (1001), which adds to the messages already
        // seeded in that conversation.
        for (int i = 1; i <= 12; i++) call(bob, "POST", "user/msg/save", "{\"content\":\"消息" + i + "\",\"receiveUserId\":1001}");
        ChatRoomActivity a = open(ChatRoomActivity.class, new Intent().setClassName("com.pc.camera", ChatRoomActivity.class.getName())
                .putExtra("user_msg_name", "阿博").putExtra("user_msg_id", 1002));
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // The first page holds the ten newest messages, oldest first: of the twelve new ones, 1
        // and 2 fall off, leaving 3 to 12.
        assertEquals("[消息3, 消息4, 消息5, 消息6, 消息7, 消息8, 消息9, 消息10, 消息11, 消息12]", chat(rv).toString());
        pull(a.findViewById(R.id.refreshLayout));
        // Pulling to refresh prepends the older page: the three seeded messages plus 1 and 2 come
        // before 3, giving 5 + 10 = 15 rows.
        assertEquals("[你好，照片是在哪拍的？, 西湖边上, 谢谢！, 消息1, 消息2, 消息3]", chat(rv).subList(0, 6).toString());
        assertEquals(15, chat(rv).size());

        int before = server.store().msgs.size();
        tap(a.findViewById(R.id.img_send));
        assertEquals("请输入私信内容！", ShadowToast.getTextOfLatestToast());
        // An empty send shows the prompt toast and adds nothing to the store.
        assertEquals(before, server.store().msgs.size());
        ((EditText) a.findViewById(R.id.edit_msg)).setText("在吗");
        tap(a.findViewById(R.id.img_send));
        // The sent text is appended at index 15, after the 15 loaded rows, and the input is
        // cleared.
        assertEquals("在吗", chat(rv).get(15));
        assertEquals("", ((EditText) a.findViewById(R.id.edit_msg)).getText().toString());

        row(rv, 14).performLongClick();
        // Row 14 is a message from bob, and long-pressing it shows no dialog, whereas the user's
        // own message at row 15 opens the delete confirmation.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        row(rv, 15).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_del_sure));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(chat(rv).contains("在吗"));
        // The deleted message is gone from both the adapter and the store.
        assertFalse(server.store().msgs.stream().anyMatch(m -> m.content.equals("在吗")));
        ((EditText) a.findViewById(R.id.edit_msg)).setText("再见");
        tap(a.findViewById(R.id.img_send));
        // After the delete the list is back to 15 rows, so the next message lands at index 15.
        // Indices 13 to 15 then read 11, 12 and the new text, with nothing left of the deleted
        // row.
        assertEquals("[消息11, 消息12, 再见]", chat(rv).subList(13, 16).toString());
        assertFalse(chat(rv).contains("在吗"));
    }

    @Test
    public void myNewsListsLikesOrMessagesAndOpensThePost() throws Exception {
        consented();
        login("alice");
        // Type 1 opens the likes variant, whose title text is checked across the whole window.
        MyNewsActivity likes = open(MyNewsActivity.class, new Intent().setClassName("com.pc.camera", MyNewsActivity.class.getName()).putExtra("type", 1));
        assertTrue(texts(likes.getWindow().getDecorView()).toString().contains("我的点赞"));
        RecyclerView rv = likes.findViewById(R.id.recycleView);
        assertEquals("[大卫, 赞了你的作品, 删除, 卡罗, 赞了你的作品, 删除, 阿博, 赞了你的作品, 删除]", texts(rv).toString().replaceAll(", \\d{4}-[^,]*", ""));
        tap(row(rv, 0));
        // Tapping a like row opens the liked post by its photoId.
        assertEquals("新发型", server.store().posts.get(startedIntent().getIntExtra("photoId", 0)).title);
        MyNewsActivity news = open(MyNewsActivity.class, new Intent().setClassName("com.pc.camera", MyNewsActivity.class.getName()));
        // Without a type extra, the same activity lists four items for alice.
        assertEquals(4, items(news.findViewById(R.id.recycleView)).size());
    }
}
