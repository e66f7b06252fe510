/*
 * Checks that editing a post from its detail page saves over the same post. The post is created
 * directly through the stub server's photo/save endpoint. DetailActivity opens it by photoId, and
 * its edit button leads to EditingUpdateActivity. The saved post is then checked in
 * server.store(). The detail controller is paused and stopped while the editor is in front, then
 * restarted and resumed as on a real return, so the last assertion sees the detail page reload the
 * new title.
 */
package com.pc.camera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.activity.EditingUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;


public class UpdateTest extends CameraCase {

    @Test
    public void editOwnPostFromDetailSavesTheSamePostKeepingImagesAndTopic() throws Exception {
        UserInfo alice = login("alice");
        device();
        // Two images of different sizes from the stub server's fill endpoint; the saved post must
        // keep both URLs unchanged and in this order.
        String a = server.baseUrl() + "img/fill/600x800/6fa8dc.png", b = server.baseUrl() + "img/fill/800x600/93c47d.png";
        String body = "{\"title\":\"旧标题\",\"txt\":\"旧内容#风景#\",\"photos\":\"" + a + "," + b + "\",\"topics\":[6]}"; // as the app posted it
        // The assertions below expect this save to become post 11, the photoId that the detail
        // intent opens.
        call(alice.getUserToken(), "POST", "photo/save", body);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("photoId", 11);
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, open).setup();
        AppStart.settle(1500);
        tap(detail.get().findViewById(R.id.img_update), 100);
        // Backgrounding the detail here lets the restart at the end run its reload path.
        detail.pause().stop();
        EditingUpdateActivity up = follow(EditingUpdateActivity.class, 500);
        AppStart.settle(500);
        assertEquals(3, ((RecyclerView) up.findViewById(R.id.recycleView)).getAdapter().getItemCount()); // 2 images and the add tile
        EditText title = up.findViewById(R.id.edit_title);
        Editable text = ((EditText) up.findViewById(R.id.edit_query)).getText();
        assertEquals("旧标题", title.getText().toString());
        // The text is passed as the failure message, so a failed check prints what the box held.
        assertTrue(text.toString(), text.toString().contains("#风景#") && text.toString().contains("旧内容"));

        // An empty title is refused with a toast before anything is sent, which is the refused try
        // that the image assertion below refers to.
        title.setText("");
        tap(up.findViewById(R.id.img_request), 300);
        assertEquals("请输入发布标题", ShadowToast.getTextOfLatestToast());
        title.setText("新标题");
        // Only the three old body characters are replaced, so the topic tag in the same text
        // survives the edit.
        text.replace(text.toString().indexOf("旧内容"), text.toString().indexOf("旧内容") + 3, "新内容");
        // The address and position asserted below come from the place that addPlace picks.
        addPlace(up);
        // The long settle covers the image handling and the save request.
        tap(up.findViewById(R.id.img_request), 2500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(up.isFinishing());
        Store.Post p = server.store().posts.get(11);
        // The count is still 11, so the edit overwrote post 11 instead of adding a new one.
        assertEquals(11, server.store().posts.size());
        assertEquals("新标题", p.title);
        assertTrue(p.txt.contains("新内容"));
        assertEquals(Arrays.asList(a, b), p.images.stream().map(i -> i.get("img")).collect(Collectors.toList())); // once each after the refused try
        // Address and position are joined with one space to check both in one assertion.
        assertEquals("苏州市·姑苏区 120.6,31.3", p.address + " " + p.position);
        // The topic list stays as the original body set it.
        assertEquals(Arrays.asList(6), p.topics);

        detail.restart().resume();
        AppStart.settle(1500);
        assertTrue(texts(detail.get().getWindow().getDecorView()).contains("新标题"));
    }
}
