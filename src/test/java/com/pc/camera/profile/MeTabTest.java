/*
 * Tests the "Me" tab of the home screen. Opened while signed out, it asks for a WeChat login.
 * After login it shows the profile, counts and stored place, copies the id, and opens each linked
 * screen. It also checks that picked images are cropped or used as is, uploaded to the stub server
 * and saved as avatar and background, and that the user's own and liked posts page and toggle
 * likes in the store. Each test sets home before calling openMeTab or child.
 */
package com.pc.camera.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.fragment.HomeMyFragment;
import com.pc.camera.ui.home.fragment.MyDiaryFragment;
import com.pc.camera.ui.home.fragment.MyThumbsFragment;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.WxLoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

public class MeTabTest extends ProfileCase {

    /**
     * With a null parent it searches home's top-level fragments, otherwise the parent's child
     * fragments. It returns the first instance of cls, or null.
     */
    private Fragment child(Fragment parent, Class<?> cls) {
        for (Fragment f : (parent == null ? home.getSupportFragmentManager() : parent.getChildFragmentManager()).getFragments())
            if (cls.isInstance(f)) return f;
        return null;
    }

    /**
     * Each test assigns this before any helper that reads it runs.
     */
    private FragmentActivity home;

    /**
     * Every item in the list must be a PhotoBean, or the cast fails.
     */
    private static String titles(RecyclerView rv) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : items(rv)) out.add(((PhotoBean) o).getTitle());
        return out.toString();
    }

    private HomeMyFragment openMeTab() throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(1).performClick();
        AppStart.settle(1500);
        return (HomeMyFragment) child(null, HomeMyFragment.class);
    }

    @Test
    public void meTabAsksForLoginThenFillsAndOpensItsEntries() throws Exception {
        consented();
        SharePreferenceUtils.put(RuntimeEnvironment.getApplication(), "yk_address_city", "杭州市");
        SharePreferenceUtils.put(RuntimeEnvironment.getApplication(), "yk_address_district", "西湖区");
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1000);
        HomeMyFragment me = openMeTab();
        // While signed out, opening the tab shows the login dialog. Dismissing it leaves the "未登录"
        // placeholder.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxLoginDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(texts(me.getView()).toString().contains("未登录"));

        login("alice");
        me = openMeTab();
        View v = me.getView();
        String t = texts(v).toString();
        // The header reads: message and settings entries, then name, "ID:" plus the id, and the
        // city·district stored above. Then come the points entry, the follow, fans and thumbs
        // counts, the visitor entry, and the two post tabs.
        assertTrue(t, t.startsWith("[消息, 设置, 小爱, ID:1001, 杭州市·西湖区, 积分兑换, 1, 关注, 3, 粉丝, 3, 获赞, 2, 访客, 日记, 赞过, "));
        assertTrue(t, t.contains("新发型") && t.contains("外滩夜景"));
        tap(v.findViewById(R.id.tv_id));
        // The clipboard gets the bare id, without the "ID:" label.
        assertEquals("1001", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // ids and screens are paired by index. Each tap must start the screen at the same
        // position.
        int[] ids = {R.id.layout_news, R.id.layout_follow, R.id.layout_fans, R.id.layout_thumbs, R.id.layout_my_visitor, R.id.img_set, R.id.btn_exchange};
        String[] screens = {"NoticeActivity", "MyFollowActivity", "MyFansActivity", "MyThumbsActivity", "VisitorActivity", "SettingCenterActivity", "TaskCenterMainActivity"};
        for (int i = 0; i < ids.length; i++) {
            tap(v.findViewById(ids[i]));
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void avatarAndBackgroundArePickedCroppedUploadedAndSaved() throws Exception {
        consented();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login("alice");
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1000);
        View v = openMeTab().getView();
        assertTrue(texts(v).toString().contains("小爱"));
        File picked = new File(home.getCacheDir(), "picked.png");
        // A 400×300 solid-colour PNG in the cache dir serves as the picked file.
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(picked)) { image.compress(Bitmap.CompressFormat.PNG, 100, out); }
        Store.User alice = server.store().users.get(1001);

        tap(v.findViewById(R.id.img_header));
        Intent pick = startedIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result's file URI makes the app start a crop request asking for 150 px output.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = startedIntent();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(150, crop.getIntExtra("outputX", 0));
        // The crop result returns a 150×150 bitmap in the "data" extra.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(image, 0, 0, 150, 150)));
        AppStart.settle(1500);
        assertEquals("头像设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(alice.userIcon, alice.userIcon.startsWith(server.baseUrl() + "file/"));
        // Uploads are keyed by the URL tail after baseUrl plus "file/" (five characters). The
        // stored width of 150 shows the cropped bitmap was uploaded.
        assertEquals(150, ImageIO.read(new ByteArrayInputStream(server.store().files.get(alice.userIcon.substring(server.baseUrl().length() + 5)))).getWidth());

        tap(v.findViewById(R.id.layout_main_bg));
        // For the background, answering the pick alone is enough: no crop result is supplied
        // before the upload.
        shadowOf(home).receiveResult(startedIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppStart.settle(1500);
        assertEquals("背景设置成功", ShadowToast.getTextOfLatestToast());
        // The background is saved under its own file URL, separate from the avatar.
        assertTrue(alice.backgroundImg, alice.backgroundImg.startsWith(server.baseUrl() + "file/") && !alice.backgroundImg.equals(alice.userIcon));
    }

    @Test
    public void myPostsAndLikedPostsPageAndToggleLikes() throws Exception {
        consented();
        String alice = login("alice").getUserToken();
        // Eleven posts are saved, titled 第1篇 through 第11篇.
        for (int i = 1; i <= 11; i++) call(alice, "POST", "photo/save", "{\"photos\":\"http://x/p" + i + ".png\",\"title\":\"第" + i + "篇\"}");
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1000);
        HomeMyFragment me = openMeTab();
        RecyclerView diary = child(me, MyDiaryFragment.class).getView().findViewById(R.id.recycleView);
        assertEquals(10, items(diary).size());
        scrollToEnd(diary);
        // Thirteen rows after scrolling means alice had two posts before these eleven. The newest,
        // 第11篇, comes first.
        assertEquals(13, items(diary).size());
        PhotoBean newest = (PhotoBean) items(diary).get(0);
        assertEquals("第11篇", newest.getTitle());
        // Tapping the like button updates both the store and the same PhotoBean in place: the like
        // count goes 0, 1, 0.
        tap(row(diary, 0).findViewById(R.id.layout_follow));
        assertTrue(server.store().posts.get(newest.getId()).likes.contains(1001));
        assertTrue(newest.isLike());
        assertEquals(1, newest.getLikeNum());
        tap(row(diary, 0).findViewById(R.id.layout_follow));
        assertFalse(server.store().posts.get(newest.getId()).likes.contains(1001));
        assertEquals(0, newest.getLikeNum());

        // This switches the tab to the liked-posts list.
        tap(me.getView().findViewById(R.id.layout_two));
        RecyclerView liked = child(me, MyThumbsFragment.class).getView().findViewById(R.id.recycleView);
        assertEquals("[外滩夜景, 今天的午饭]", titles(liked));
        int likedId = ((PhotoBean) items(liked).get(0)).getId();
        // Unliking here drops alice from the post's likes and clears the bean's flag.
        tap(row(liked, 0).findViewById(R.id.layout_dz));
        assertFalse(server.store().posts.get(likedId).likes.contains(1001));
        assertFalse(((PhotoBean) items(liked).get(0)).isLike());
    }
}
