/*
 * Tests EditingActivity, the publish screen. publishScreen() opens EditActivity with one photo per
 * colour and follows its release button, so the pages EditActivity rendered and saved arrive here.
 * Each test fills in the title, text, topics, mention or place, publishes, and reads back the
 * newest post, its uploaded image bytes and its notices from the server's store. The
 * DecodingMediaStore shadow, set for the whole class, makes MediaStore image reads decode the real
 * files. With native graphics, the pixel checks on uploads can tell photo colours and the
 * watermark apart.
 */
package com.pc.camera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.activity.EditActivity;
import com.pc.camera.ui.home.activity.EditingActivity;
import com.pc.camera.ui.home.activity.SettingCenterActivity;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.ListPopwindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraCase.DecodingMediaStore.class)
public class EditingTest extends CameraCase {
    /**
     * The EditActivity that publishScreen last opened, used again when the publish screen hands
     * images back to it or to compare page widths.
     */
    EditActivity edit;

    /** EditActivity's next without a save: the pages are rendered and saved, then handed on. */
    EditingActivity publishScreen(int... colors) throws Exception {
        Uri[] photos = new Uri[colors.length];
        // One 300x400 JPEG per colour, named p0.jpg, p1.jpg and so on, in argument order.
        for (int i = 0; i < colors.length; i++) photos[i] = Uri.fromFile(jpeg("p" + i + ".jpg", 300, 400, colors[i]));
        edit = edit(photos);
        tap(edit.findViewById(R.id.layout_edit_release), 300);
        // The 1500 ms wait covers rendering and saving the pages before EditingActivity starts.
        return follow(EditingActivity.class, 1500);
    }

    static EditText text(Activity a) {
        return a.findViewById(R.id.edit_query);
    }

    /**
     * Taps every topic chip whose text equals name; if none matches, nothing is tapped.
     */
    static void topic(Activity a, String name) throws Exception {
        ViewGroup flex = a.findViewById(R.id.flex_box_layout);
        for (int i = 0; i < flex.getChildCount(); i++) {
            TextView t = flex.getChildAt(i).findViewById(R.id.tv_recommend);
            if (t.getText().toString().equals(name)) tap(t, 100);
        }
    }

    static RecyclerView images(Activity a) {
        return a.findViewById(R.id.recycleView);
    }

    Store.Post newest() {
        Store.Post last = null;
        // Picks the post with the highest id, or null when the store is empty.
        for (Store.Post p : server.store().posts.values()) if (last == null || p.id > last.id) last = p;
        return last;
    }

    Bitmap uploaded(Store.Post p, int i) {
        // The last path segment of the image URL is the key of the uploaded bytes in the store's
        // files.
        String url = (String) p.images.get(i).get("img");
        byte[] b = server.store().files.get(url.substring(url.lastIndexOf('/') + 1));
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    @Test
    public void publishWithTopicAndMentionUploadsSavesAndOpensMyPosts() throws Exception {
        login("alice");
        device();
        EditingActivity ed = publishScreen(Color.RED, Color.BLUE);
        // Two images plus the add tile make 3 items.
        assertEquals(3, images(ed).getAdapter().getItemCount());
        assertEquals("#日常#", text(ed).getText().toString()); // the first topic by default
        ((EditText) ed.findViewById(R.id.edit_title)).setText("周末出游");
        text(ed).append("去湖边走走");
        topic(ed, "旅行");
        tap(ed.findViewById(R.id.layout_select_friend), 1500);
        // The friend list popup is read from the activity's private popwindow field.
        PopupWindow friends = (ListPopwindow) field(ed, "popwindow");
        assertTrue(friends.isShowing());
        tap(row(friends.getContentView().findViewById(R.id.recycleView), 0), 200); // alice follows 卡罗
        assertFalse(friends.isShowing());
        // addPlace grants location and feeds a fix for 苏州市·姑苏区, which the post carries below.
        addPlace(ed);

        // The 4000 ms wait covers the image uploads and the post request.
        tap(ed.findViewById(R.id.img_request), 4000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Store.Post p = newest();
        // The store starts with 10 posts, as publishNeedsLogin checks, so this post gets id 11.
        assertEquals(11, p.id);
        assertEquals("周末出游", p.title);
        // The text is built from the default topic, then the typed words, then the added topic in
        // # marks, then the mention after a space.
        assertEquals("#日常#去湖边走走#旅行# @卡罗", p.txt);
        assertEquals(Arrays.asList(1, 2), p.topics);
        // The position is stored as longitude, then latitude: 120.6,31.3.
        assertEquals("苏州市·姑苏区 120.6,31.3", p.address + " " + p.position);
        assertEquals(2, p.images.size());
        View page = edit.findViewById(R.id.view_photo);
        // The upload is the rendered page, so it is as wide as EditActivity's page view.
        assertEquals(page.getWidth(), uploaded(p, 0).getWidth()); // the rendered page, not a blank
        // The mention becomes a notice for post 11, sent to the mentioned user.
        assertTrue(server.store().notices.stream().anyMatch(n -> n.userId == 1003 && n.photoId == 11 && "在作品中提到了你".equals(n.content)));

        HomeMainActivity home = follow(HomeMainActivity.class, 500);
        AppStart.settle(1500);
        // After publishing, the home pager opens at index 1, and the new post's title shows there.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(texts(home.findViewById(R.id.pager)).contains("周末出游"));
        assertTrue(ed.isFinishing());
    }

    @Test
    public void watermarkFollowsTheSettingsSwitchAndNoMentionPublishes() throws Exception {
        login("alice");
        device();
        // The same directory EditActivity saves into, with BarcodeBitmap appended to the path
        // without a separator.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath() + "BarcodeBitmap");
        // Plain green 600x1000 pages, so any mark shows as a drop in the green channel.
        jpeg(dir, "w1.jpg", 600, 1000, Color.GREEN);
        jpeg(dir, "w2.jpg", 600, 1000, Color.GREEN);
        for (String name : new String[]{"w1.jpg", "w2.jpg"}) { // as EditActivity hands the saved pages on
            Intent in = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class).putExtra("editint_uri_path", "[\"" + name + "\"]");
            EditingActivity ed = Robolectric.buildActivity(EditingActivity.class, in).setup().get();
            AppStart.settle(1000);
            ((EditText) ed.findViewById(R.id.edit_title)).setText(name);
            text(ed).append("水印");
            tap(ed.findViewById(R.id.img_request), 3000);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            Bitmap up = uploaded(newest(), 0);
            int marked = 0; // the mark sits at x 10-190, y 3h/4+150 .. +190
            // For a height of 1000, 3h/4 is 750, so y runs from 900 to 938 in steps of 2; pure
            // green has green 255, and pixels below 180 count as marked.
            for (int x = 10; x < 190; x += 4) for (int y = 900; y < 940; y += 2) if (Color.green(up.getPixel(x, y)) < 180) marked++;
            assertEquals(1000, up.getHeight());
            // Far from the mark, the page stays pure green.
            assertEquals(255, Color.green(up.getPixel(300, 200)), 8);
            assertEquals(name, newest().title);
            if (name.equals("w1.jpg")) {
                assertTrue(marked > 20);
                SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
                // The switch turned off here stays off for the second round, so w2.jpg is
                // published without a mark.
                tap(settings.findViewById(R.id.img_watermark_switch), 100); // off
            } else {
                assertEquals(0, marked);
            }
        }
    }

    @Test
    public void publishNeedsLoginTitleTextAndAnImage() throws Exception {
        // Runs without login, so the first publish attempt has to ask for it.
        device();
        EditingActivity ed = publishScreen(Color.RED);
        ((EditText) ed.findViewById(R.id.edit_title)).setText("标题");
        tap(ed.findViewById(R.id.img_request), 300);
        // A logged-out publish opens the login dialog instead of posting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        login("alice");
        ed = publishScreen(Color.RED); // the draft's title stays with the new screen
        assertEquals("标题", ((EditText) ed.findViewById(R.id.edit_title)).getText().toString());
        ((EditText) ed.findViewById(R.id.edit_title)).setText("");
        tap(ed.findViewById(R.id.img_request), 300);
        assertEquals("请输入发布标题", ShadowToast.getTextOfLatestToast());
        ((EditText) ed.findViewById(R.id.edit_title)).setText("标题");
        text(ed).setText("");
        tap(ed.findViewById(R.id.img_request), 300);
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        topic(ed, "旅行");
        topic(ed, "美食");
        topic(ed, "萌宠");
        // The third chip goes over the limit, and the toast names the maximum.
        assertEquals("最多可添加2个标签", ShadowToast.getTextOfLatestToast());
        tap(row(images(ed), 0), 300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("编辑", "删除图片")));
        // The sheet's delete removes the tapped image, leaving only the add tile.
        tap(sheet.findViewById(R.id.appclasses_editing_del), 300);
        assertEquals(1, images(ed).getAdapter().getItemCount()); // only the add tile
        tap(ed.findViewById(R.id.img_request), 300);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        // Still 10 posts: none of the rejected attempts reached the server.
        assertEquals(10, server.store().posts.size());

        tap(ed.findViewById(R.id.layout_add_address), 300); // location: asked, granted, no fix here
        assertEquals(111, shadowOf(ed).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permission result is delivered by hand; no fix is fed to the location listener, so
        // the address keeps its default text.
        ed.onRequestPermissionsResult(111, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppStart.settle(1000);
        assertEquals("添加地点", ((TextView) ed.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void deletingOneOfFiveImagesBringsBackTheAddTile() throws Exception {
        login("alice");
        device();
        EditingActivity ed = publishScreen(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN);
        assertEquals(5, images(ed).getAdapter().getItemCount()); // five images, no add tile
        tap(row(images(ed), 0), 300);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_editing_del), 300);
        // Deleting one of five leaves 4 images plus the add tile, which makes 5 again.
        assertEquals(5, images(ed).getAdapter().getItemCount());
        tap(row(images(ed), 4), 300); // the add tile opens the picker
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(ed).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void imagesRemovedAndAddedGoBackThroughEditAndKeepTheDraft() throws Exception {
        login("alice");
        device();
        EditingActivity ed = publishScreen(Color.RED, Color.BLUE);
        ((EditText) ed.findViewById(R.id.edit_title)).setText("换图");
        // setText replaces the text that held the default topic.
        text(ed).setText("湖边");
        topic(ed, "风景");
        tap(row(images(ed), 0), 300);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.appclasses_editing_del), 300);
        tap(row(images(ed), 1), 300); // the add tile opens the picker
        Intent pick = shadowOf(ed).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(jpeg("g.jpg", 300, 400, Color.GREEN))));
        shadowOf(ed).receiveResult(pick, Activity.RESULT_OK, data);
        AppStart.settle(500);
        // Picking new images closes the publish screen and returns to EditActivity with the kept
        // image and the new one.
        assertTrue(ed.isFinishing());
        assertEquals("1/2", ((TextView) edit.findViewById(R.id.tv_indicator)).getText().toString()); // blue and the new green page

        tap(edit.findViewById(R.id.layout_edit_release), 300);
        ed = follow(EditingActivity.class, 1500);
        // Title and text come back from the draft that was kept when the screen closed.
        assertEquals("换图", ((EditText) ed.findViewById(R.id.edit_title)).getText().toString());
        assertTrue(text(ed).getText().toString().contains("湖边"));
        // Two images plus the add tile.
        assertEquals(3, images(ed).getAdapter().getItemCount());
        tap(ed.findViewById(R.id.img_request), 4000);
        Store.Post p = newest();
        assertEquals(2, p.images.size());
        assertEquals(0, Color.red(uploaded(p, 0).getPixel(150, 150)), 30); // blue first, then green
        assertEquals(255, Color.green(uploaded(p, 1).getPixel(150, 150)), 30);
        // Only the topic picked after the text was replaced remains, so the post has one topic id.
        assertEquals(Arrays.asList(6), p.topics);
    }
}
