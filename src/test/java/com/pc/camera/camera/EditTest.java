/*
 * Tests EditActivity on two one-colour photos opened through the camera's album flow: the sticker
 * and frame panel, saving, sharing, and the hand-off to EditingActivity. pick() finds a material
 * tab's grid fragment by its fileType and alias arguments, taps one row, and waits for the
 * material to be placed on the current page. stickers() counts a page's stickers through the
 * sticker view's private list. Saved pages are counted as files in the directory whose path is the
 * external files path with BarcodeBitmap appended.
 */
package com.pc.camera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.activity.EditActivity;
import com.pc.camera.ui.home.activity.EditingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class EditTest extends CameraCase {

    EditActivity twoPhotos() throws Exception {
        // edit() goes through CameraActivity, so the cameras and permissions must be set up first.
        device();
        return edit(Uri.fromFile(jpeg("a.jpg", 300, 400, Color.RED)), Uri.fromFile(jpeg("b.jpg", 300, 400, Color.BLUE)));
    }

    static View page(EditActivity edit, int i) {
        // There is one child per photo, in the order they were picked.
        return ((ViewGroup) edit.findViewById(R.id.view_photo)).getChildAt(i);
    }

    static int stickers(View page) throws Exception {
        return ((List<?>) field(page.findViewById(R.id.sticker_view), "stickers")).size();
    }

    /** Opens the sticker and frame panel and taps item pos of a tab's grid. */
    static void pick(EditActivity edit, String type, String alias, int pos) throws Exception {
        RecyclerView rv = grid(edit, type, alias).getView().findViewById(R.id.rv_property);
        // The 1500 ms wait lets the chosen material load and be placed on the page.
        tap(row(rv, pos), 1500);
    }

    @Test
    public void stickerAndFramePanelAddsPagesAndClears() throws Exception {
        EditActivity edit = twoPhotos();
        assertEquals(2, ((ViewGroup) edit.findViewById(R.id.view_photo)).getChildCount());
        tap(edit.findViewById(R.id.layout_edit_photo_frame), 1500);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_edit_stickers_view).getVisibility());
        assertTrue(texts(edit.findViewById(R.id.layout_edit_stickers_view)).containsAll(Arrays.asList("热门", "可爱", "简约", "节日")));

        RecyclerView hot = grid(edit, "sticker", "hot").getView().findViewById(R.id.rv_property);
        row(hot, 10); // the grid's end brings the second page
        AppStart.settle(800);
        // Item 11 exists only once the second page has loaded.
        assertNotNull(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) hot.getAdapter()).getItem(11));

        pick(edit, "sticker", "hot", 0);
        pick(edit, "sticker", "cute", 1);
        View p0 = page(edit, 0);
        // Both picks go to page 0, the current page, so it holds 2 stickers while page 1 holds
        // none.
        assertEquals(2, stickers(p0));
        // The first sticker is kept as sticker_1.png in pcCamera/images.
        assertTrue(new File(edit.getExternalFilesDir("pcCamera"), "images/sticker_1.png").exists());

        View layout = p0.findViewById(R.id.layout_sticker_view);
        // The size before any frame, used to check the change the frame makes and its undo.
        int w = layout.getWidth(), h = layout.getHeight();
        pick(edit, "frame", "simple", 0); // 720x960 frame: the photo takes its ratio
        assertEquals(View.VISIBLE, p0.findViewById(R.id.img_edit_frame).getVisibility());
        // A 720x960 frame scales the height to width*960/720; for example a width of 300 gives
        // 400.
        assertEquals(w * 960 / 720, layout.getLayoutParams().height);

        for (Fragment f : fragments(edit)) // the frame tab's clear, then the sticker tab's
            if (f.getArguments() != null && f.getArguments().getString("alias") == null && "frame".equals(f.getArguments().getString("fileType")))
                tap(f.getView().findViewById(R.id.img_ed_cancel), 200);
        // Clearing the frame puts back the height measured before it was applied.
        assertEquals(h, layout.getLayoutParams().height);
        assertEquals(View.GONE, p0.findViewById(R.id.img_edit_frame).getVisibility());
        for (Fragment f : fragments(edit))
            if (f.getArguments() != null && f.getArguments().getString("alias") == null && "sticker".equals(f.getArguments().getString("fileType")))
                tap(f.getView().findViewById(R.id.img_ed_cancel), 200);
        // The sticker tab's clear removes both stickers from page 0.
        assertEquals(0, stickers(p0));

        tap(edit.findViewById(R.id.text_sure), 200);
        // text_sure closes the panel, and page 1 still has no stickers.
        assertEquals(View.GONE, edit.findViewById(R.id.layout_edit_stickers_view).getVisibility());
        assertEquals(0, stickers(page(edit, 1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved pages are drawn for real; needs --add-opens java.base/java.io (BitmapFactory.decodeFile)
    public void saveWritesEditedPagesShareSendsOneAndNextHandsTheirNames() throws Exception {
        // Registers the file-backed media store under the authority media, so images inserted
        // there can be read back when shared.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        EditActivity edit = twoPhotos();
        tap(edit.findViewById(R.id.layout_edit_photo_frame), 1500);
        pick(edit, "sticker", "hot", 0); // a red dot at the bottom of page 1
        tap(edit.findViewById(R.id.text_sure), 200);
        // Each save writes every page, so after one save there are 2 files.
        tap(edit.findViewById(R.id.layout_save), 2000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The name is joined to the path with no separator, so this directory sits beside the
        // external files directory and its name ends in BarcodeBitmap.
        File dir = new File(edit.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
        assertEquals(2, dir.list().length);
        tap(edit.findViewById(R.id.layout_edit_photo_frame), 500); // one more sticker, saved again
        pick(edit, "sticker", "hot", 1);
        tap(edit.findViewById(R.id.text_sure), 200);
        tap(edit.findViewById(R.id.layout_save), 2000);
        // The second save writes both pages again as new files: 2 plus 2 makes 4.
        assertEquals(4, dir.list().length);

        tap(edit.findViewById(R.id.img_share), 200);
        Intent chooser = AppStart.nextStarted(300);
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = AppStart.nextStarted(300);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream comes from the file that MediaStoreProvider registered for the inserted row.
        Bitmap shared = BitmapFactory.decodeStream(edit.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        View layout = page(edit, 1).findViewById(R.id.layout_sticker_view);
        assertEquals(layout.getWidth(), shared.getWidth()); // the last saved page

        tap(edit.findViewById(R.id.layout_edit_release), 300);
        EditingActivity editing = follow(EditingActivity.class, 500);
        // The names arrive as a JSON array of file names inside the save directory.
        List<String> names = Arrays.asList(new Gson().fromJson(editing.getIntent().getStringExtra("editint_uri_path"), String[].class));
        assertTrue(Arrays.asList(dir.list()).containsAll(names));
        Bitmap first = BitmapFactory.decodeFile(new File(dir, names.get(0)).getPath());
        int x = first.getWidth() / 2, y = first.getHeight() - first.getWidth() / 4; // the sticker's middle
        // A tolerance of 24 on the green channel allows for JPEG loss.
        assertEquals(0x66, Color.green(first.getPixel(x, y)), 24);
        assertEquals(0xb2, Color.green(first.getPixel(x / 2, first.getHeight() / 2)), 24); // the second, orange one at the left
        assertEquals(0, Color.green(first.getPixel(x, first.getHeight() / 4)), 24); // the red photo above them
        assertEquals(3, ((RecyclerView) editing.findViewById(R.id.recycleView)).getAdapter().getItemCount()); // 2 photos and the add tile
    }
}
