/*
 * Drives the material centre from a Robolectric-built HomeActivity and checks the hot sticker
 * grid, the image dialog's favourite toggle and the favourites tab against the stub server's
 * store. fileIds reads the grid's file ids in order, and heart reads which drawable the dialog's
 * follow icon was made from; the test compares both with server.store().collects. The steps share
 * one run because each depends on the favourites left by the one before: file 2 is added, removed
 * and added again, and file 1 is dropped on the server only.
 */
package com.pc.camera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.HomeActivity;
import com.pc.camera.ui.home.activity.MaterialCenterActivity;
import com.pc.camera.ui.home.bean.EditSortItemBean;
import com.pc.camera.utils.MaterialCenterImageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialTest extends CameraCase {

    /**
     * Reads the grid's items from index 0 until the adapter yields null past the end, so the list
     * has one id per loaded row, in screen order.
     */
    static List<Integer> fileIds(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Every item is cast to EditSortItemBean, so this only suits grids whose adapter holds
        // that bean.
        for (int i = 0; a.getItem(i) != null; i++) ids.add(((EditSortItemBean) a.getItem(i)).getFileId());
        return ids;
    }

    /**
     * Uses the Robolectric drawable shadow to get the resource id the follow icon was created
     * from, so the tests can compare it with ic_edit_sort_follow_no (not a favourite) or
     * ic_edit_sort_follow (a favourite).
     */
    static int heart(Dialog d) {
        return shadowOf(((ImageView) d.findViewById(R.id.img_edit_sort_follow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browseOpenFavouriteAndListFavourites() throws Exception {
        login("alice");
        device();
        // Granting these before the home screen starts keeps it from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen's startup requests and callbacks finish before its views are
        // tapped.
        AppStart.settle(500);
        tap(home.findViewById(R.id.layout_material_center), 100);
        MaterialCenterActivity centre = follow(MaterialCenterActivity.class, 500);
        AppStart.settle(500);
        assertTrue(texts(centre.findViewById(R.id.tabs)).containsAll(Arrays.asList("热门", "可爱")));
        RecyclerView hot = grid(centre, "sticker", "hot").getView().findViewById(R.id.rv_property);
        assertEquals(12, fileIds(hot).size()); // the second page loads as the short grid's end shows

        tap(row(hot, 1), 300); // fileId 2
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MaterialCenterImageDialog);
        assertEquals(R.mipmap.ic_edit_sort_follow_no, heart(d));
        // The first tap adds file 2: the store key is the user id 1001 joined to the file id, and
        // the sticker is saved under images/sticker_2.png in the pcCamera external files
        // directory.
        tap(d.findViewById(R.id.img_edit_sort_follow), 1500);
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_edit_sort_follow, heart(d));
        assertTrue(server.store().collects.contains("1001:2"));
        assertTrue(new File(centre.getExternalFilesDir("pcCamera"), "images/sticker_2.png").exists());
        tap(d.findViewById(R.id.img_edit_sort_follow), 1500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().collects.contains("1001:2"));
        // A third tap adds file 2 again, so the favourites tab checked at the end still lists it.
        tap(d.findViewById(R.id.img_edit_sort_follow), 1500);
        tap(d.findViewById(R.id.img_close), 100);
        assertFalse(d.isShowing());

        server.store().collects.remove("1001:1"); // dropped elsewhere: cancelling it here fails and the mark stays
        // Row 0 holds file 1, which is marked as a favourite when the grid loads.
        tap(row(hot, 0), 300);
        d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.img_edit_sort_follow), 1500);
        assertEquals("取消收藏失败", ShadowToast.getTextOfLatestToast());
        // After the failed cancel, the icon still shows the favourite drawable.
        assertEquals(R.mipmap.ic_edit_sort_follow, heart(d));
        tap(d.findViewById(R.id.img_close), 100);

        ((ViewPager) centre.findViewById(R.id.pager)).setCurrentItem(2);
        // Page index 2 of the pager is the sticker favourites grid, which loads its list from the
        // server after the page is selected.
        AppStart.settle(500);
        assertEquals(Arrays.asList(1, 2), fileIds(grid(centre, "sticker", "collect").getView().findViewById(R.id.rv_property)));
    }
}
