/*
 * Hosts a photo editor that pages through one or more images, lets the user place stickers and
 * frames on the visible page, and renders every page to a bitmap for saving to the gallery,
 * sharing, or passing to EditingActivity. Intent extras supply the image list (a JSON array plus
 * an optional single file path), the load mode uriBol and the start page. The page-change listener
 * keeps viewMain, stickerViewMain, imgEditFrame, layoutStickerView and imagePhoto pointed at the
 * page being shown, and the EventBus handlers edit through those fields, which stay null until
 * onPageScrolled first runs. Saving starts MyTask, whose onPostExecute writes the files and, when
 * needSaveEdit is set, opens EditingActivity with the saved names.
 */
package com.pc.camera.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.base.module.utils.Utils;
import com.base.module.widget.CustomViewPager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.tablayout.SlidingTabLayout;
import com.pc.camera.ui.contract.EditSortContract;
import com.pc.camera.ui.home.adapter.EditActivitySortAdapter;
import com.pc.camera.ui.home.bean.EditSortCleanEventBean;
import com.pc.camera.ui.home.bean.EditSortEventBean;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.home.bean.UpdateEditingEventBean;
import com.pc.camera.ui.home.helper.DragTouchListener;
import com.pc.camera.ui.presenter.EditSortPresenter;
import com.pc.camera.utils.BitmapUtil;
import com.pc.camera.utils.FileUtil;
import com.pc.camera.utils.FunctionUtils;
import com.pc.camera.utils.MobclickAgentHelper;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the EditSortContract view callbacks for EditSortPresenter; most of them are empty
 * because this screen only draws on local pages.
 */
public class EditActivity extends BaseActivity<EditSortPresenter> implements EditSortContract.ITabView {

    private static final String TAG = "EditActivity";
    @BindView(R.id.custom_pager)
    CustomViewPager customViewPager;
    @BindView(R.id.tabs)
    SlidingTabLayout slidingTabStrip;

    @BindView(R.id.layout_save)
    LinearLayout layoutSave;
    @BindView(R.id.layout_edit_photo_frame)
    LinearLayout layoutEditPhotoframe;
    @BindView(R.id.layout_edit_stickers_view)
    LinearLayout layoutEditStickersView;
    @BindView(R.id.layout_edit_bottom)
    LinearLayout layoutEditBottom;

    @BindView(R.id.layout_edit_release)
    LinearLayout layoutEditRelease;

    private EditActivitySortAdapter editActivitySortAdapter;
    /**
     * Either "sticker" or "frame"; updateBottomView and the picker event both overwrite it, and
     * userEventBus branches on the value it just stored.
     */
    private String fileType = "sticker";
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private String token;
    private int userId;
    // Sticker placement flags, cycled through as stickers are added
    private int[] stickArr = {16, 4, 8, 2, 1};

    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.view_photo)
    CustomViewPager viewPhoto;
    /**
     * These five fields describe the page reported by the last onPageScrolled call, so a sticker,
     * frame or clean event always edits that page only, not every page.
     */
    private View viewMain;
    private StickerView stickerViewMain;
    /**
     * Raw JSON list from the intent; besides feeding imageList, its emptiness picks the analytics
     * label sent in userEventBus (album when set, camera when empty).
     */
    private String uriPath;
    private String editFilePath;
    /**
     * isUpdate and photoId are not used for editing here; they are only forwarded to
     * EditingActivity.
     */
    private boolean isUpdate;
    /**
     * Names written by the last save, in page order; emptied in onResume and on every update
     * event, so the release click renders and saves again whenever it is empty.
     */
    private List<String> saveFileNameList = new ArrayList<>();
    private List<String> imageList = new ArrayList<String>();
    /**
     * Rendered page bitmaps in page order, replaced wholesale by each MyTask result; the update
     * handler removes entries by page index, so order must match imageList.
     */
    private List<Bitmap> bitmapImgList = new ArrayList<Bitmap>();
    /**
     * The last bitmap written by a save loop, i.e. the final page; the share click watermarks this
     * bitmap and shares nothing while it is still null.
     */
    private Bitmap bitmapImg;
    /**
     * needSave and needSaveEdit tell MyTask.onPostExecute whether to write files and whether to
     * open EditingActivity afterwards.
     */
    private boolean needSave;
    private Gson gson = new Gson();
    /**
     * Chooses how instantiateItem hands each path to Glide: 1 parses it as a Uri, 0 wraps it in a
     * File, 2 passes the string; any other value leaves the page image empty.
     */
    private int uriBol;
    private boolean needSaveEdit;
    private List<ViewGroup> viewsGroupList = new ArrayList<>();
    private int photoId;
    private int mPosition;
    private ImageView imgEditFrame;
    private RelativeLayout layoutStickerView;
    /**
     * Size of layoutStickerView captured just before the first frame resize; zero means no frame
     * has been applied, and the frame clean event restores this size.
     */
    private int originalW, originalH;
    private ImageView imagePhoto;
    private int reameCount;
    /**
     * Index into stickArr; loadSticker advances it before use, so it runs 1, 2, 3, 4, 0, 1 and so
     * on.
     */
    private int stickerNum;
    private EditPageAdapter1 adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_edit_activity;
    }


    @Override
    protected void initEventAndData() {
        // Falls back to an empty UserInfo when nobody is logged in, so the token and id reads
        // below cannot hit a null object.
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else userInfo = userInfoService.getCurrentUserInfo();
        token = userInfo.getUserToken();
        userId = userInfo.getId();
        // Registration is paired with the unregister in onDestroy; the three @Subscribe handlers
        // below only receive events while this activity lives.
        EventBus.getDefault().register(this);
        presenter = new EditSortPresenter(this);
        uriPath = getIntent().getStringExtra("edit_uri_path");
        editFilePath = getIntent().getStringExtra("edit_file_path");
        uriBol = getIntent().getIntExtra("edit_uri_bol", 0);
        isUpdate = getIntent().getBooleanExtra("edit_uri_update", false);
        photoId = getIntent().getIntExtra("edit_uri_id", 0);
        mPosition = getIntent().getIntExtra("edit_uri_pos", 0);
        // The JSON list replaces the default empty list, and a single edit_file_path is appended
        // after it; with neither extra the pager has no pages.
        if (!StringUtils.isEmpty(uriPath)) {
            imageList = gson.fromJson(uriPath, new TypeToken<List<String>>() {
            }.getType());
        }
        if (!StringUtils.isEmpty(editFilePath)) {
            imageList.add(editFilePath);
        }
        initPagePhoto();
        Constants.activities.clear();
        Constants.add(this);//保存activity
    }


    private void initPagePhoto() {
        adapter = new EditPageAdapter1(this, imageList);
        viewPhoto.setSlide(true);
        viewPhoto.setAdapter(adapter);
        // A limit of size minus one keeps every page instantiated as a child of the pager, so the
        // release click and MyTask can reach each page with getChildAt; for 5 images the limit is
        // 4, and ViewPager raises values below 1 to 1.
        viewPhoto.setOffscreenPageLimit(imageList.size()-1);
        viewPhoto.setCurrentItem(0);
        // The jump to mPosition is posted 100 ms after setCurrentItem(0); a start position of 0
        // needs no second call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPosition > 0) {
                    viewPhoto.setCurrentItem(mPosition);
                }
            }
        }, 100);
        // The indicator is 1-based: mPosition 2 with 5 images shows "3/5".
        tvIndicator.setText(mPosition + 1 + "/" + imageList.size());
        viewPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("LLLLLLLLL--", "i--" + i);
                // Called repeatedly while scrolling; each call re-reads the current-page fields
                // from child i, so later edits go to the page most recently scrolled to.
                if(i<=imageList.size()-1) {
                    viewMain = viewPhoto.getChildAt(i);
                    stickerViewMain = (StickerView) viewMain.findViewById(R.id.sticker_view);
                    imgEditFrame = (ImageView) viewMain.findViewById(R.id.img_edit_frame);
                    layoutStickerView = (RelativeLayout) viewMain.findViewById(R.id.layout_sticker_view);
                    imagePhoto = (ImageView) viewMain.findViewById(R.id.image_photo);
                }
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("LLLLLLLLL--", "i-onPageSelected-" + i);
                // i is already within the list, so the modulo leaves it unchanged: page 0 of 3
                // shows "1/3".
                tvIndicator.setText(i % imageList.size() + 1 + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("LLLLLLLLL--", "i-onPageScrollStateChanged-" + i);
            }
        });

    }

    @OnClick({R.id.img_back, R.id.layout_save, R.id.layout_edit_photo_frame, R.id.layout_edit_release, R.id.img_share, R.id.text_clean,R.id.text_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Both buttons close the editing panel: stickers are locked again, paging is
            // re-enabled, the photo loses its drag listener and setViewAnimation restores the
            // bottom buttons.
            case R.id.text_clean:
            case R.id.text_sure:
                stickerViewMain.setLocked(true);
                viewPhoto.setSlide(true);
                imagePhoto.setOnTouchListener(null);
                setViewAnimation();
                break;
            case R.id.img_share:
                // Decodes the watermark from a raw resource and stamps it on bitmapImg; before any
                // save bitmapImg is null, so createWaterMaskImage returns null and shareImg does
                // nothing. Any error is swallowed.
                try {
                    InputStream is = getResources().openRawResource(R.mipmap.ic_watermark);
                    Bitmap ic_watermark = new BitmapDrawable(is).getBitmap();
                    is.close();
                    shareImg(createWaterMaskImage(bitmapImg, ic_watermark));
                } catch (Throwable e) {
                }
                break;
            case R.id.layout_edit_photo_frame:
                // Without storage permission the panel does not open; the permission request is
                // made and the user has to tap again.
                new MobclickAgentHelper().ClickEditCompile(activity);
                if (initCameraPermission()) {
                    // Paging is switched off while the panel is open so touches on the page go to
                    // the stickers and the photo rather than swiping pages.
                    viewPhoto.setSlide(false);
                    stickerViewMain.setLocked(false);
                    customViewPager.setVisibility(View.VISIBLE);
                    slidingTabStrip.setVisibility(View.VISIBLE);
                    updateBottomView("frame");
                }
                break;
            case R.id.layout_edit_release:
                if (initCameraPermission()) {
                    // Locks the sticker view on every page before the pages are rendered.
                    for (int i = 0; i < imageList.size(); i++) {
                        StickerView stickerView = viewPhoto.getChildAt(i).findViewById(R.id.sticker_view);
                        stickerView.setLocked(true);
                    }
                    // With nothing saved since the last resume, MyTask renders and saves the pages
                    // first and then opens EditingActivity; otherwise EditingActivity opens at
                    // once with the names already saved.
                    if (saveFileNameList.isEmpty()) {
                        needSaveEdit = true;
                        new MyTask().execute();
                    } else {
                        Intent intent = new Intent(this, EditingActivity.class);
                        intent.putExtra("editint_uri_path", gson.toJson(saveFileNameList));
                        intent.putExtra("edit_uri_update", isUpdate);
                        intent.putExtra("edit_uri_id", photoId);
                        startActivity(intent);
                    }
                    for (int i = 0; i < imageList.size(); i++) {
                        viewsGroupList.add((ViewGroup) viewPhoto.getChildAt(i));
                    }
                }
                break;
            case R.id.layout_save:
                new MobclickAgentHelper().SavePicture(activity);
                // Same permission gate as the other edit buttons; a false return means a request
                // is pending and nothing is saved on this tap.
                if (initCameraPermission()) {
                    // The pages are rendered again on every save, as stickers may have been moved
                    // or changed since the earlier render.
                    bitmapImgList.clear();
                    if (bitmapImgList.isEmpty()) {
                        // MyTask reads needSave in onPostExecute to write each rendered page to
                        // the gallery.
                        needSave = true;
                        new MyTask().execute();
                    } else {
                        if (FileUtil.getNewFile(EditActivity.this, "Sticker") != null) {
                            saveFileNameList.clear();
                            for (int i = 0; i < bitmapImgList.size(); i++) {
                                String fileName = System.currentTimeMillis() + ".jpg";
                                saveFileNameList.add(fileName);
                                bitmapImg = bitmapImgList.get(i);
                                if (i == (bitmapImgList.size() - 1)) {
                                    Util.saveImageToGallery(this, bitmapImg, fileName, true, true);
                                } else {
                                    Util.saveImageToGallery(this, bitmapImg, fileName, false, true);
                                }
                            }
                        } else {
                            ToastUtil.shortShow(EditActivity.this, "保存失败");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断存储权限
     */
    private boolean initCameraPermission() {
        // 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
            List<String> mPermissionList = new ArrayList<>();
            // Collects every permission from Constants.NEED_PERMISSIONS_WRIT not yet granted;
            // below Android M runtime grants do not exist and the method returns true.
            for (String permission : Constants.NEED_PERMISSIONS_WRIT) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            String[] Permissions = mPermissionList.toArray(new String[mPermissionList.size()]);// 将List转为数组
            // 判断是否为空
            if (Permissions.length > 0) {
                // 请求权限方法
                requestPermissions(Permissions, 333);
                // Returns false while the request is pending, so the calling click stops; the
                // answer arrives in onRequestPermissionsResult under code 333.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only reports a denial with a toast; the click that triggered the request is not repeated
        // even when every permission is granted.
        if (requestCode == 333) {
            boolean b = true;
            // An empty grantResults array, as when the request is interrupted, leaves b true, so
            // no toast is shown.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    b = false;
                    break;
                }
            }
            if (!b) {
                // isFastDoubleClick suppresses the toast when it reports a repeated call in quick
                // succession.
                if (!FunctionUtils.isFastDoubleClick()) {
                    ToastUtil.shortShow(this, "未开启文件存储使用权限，请开启后使用");
                }
            }
        }
    }

    /**
     * 分享图片
     */
    private void shareImg(Bitmap bitmapImg) {
        if (bitmapImg != null) {
            // insertImage stores the bitmap in the system gallery and returns its content URI as a
            // string, which the share intent sends as EXTRA_STREAM.
            Uri imgUrl = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmapImg, null, null));
            Intent shareIntent = new Intent();//创建分享的Intent
            shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
            shareIntent.setType("image/*");//设置分享内容的类型
            shareIntent.putExtra(Intent.EXTRA_STREAM, imgUrl);//添加分享内容
            // Wraps the send intent in a chooser so the user picks the target app each time.
            shareIntent = Intent.createChooser(shareIntent, "分享");//创建分享的对话框
            startActivity(shareIntent);//启动分享
        }
    }


    private void updateBottomView(String type) {
        fileType = type;
        // The picker adapter and tabs are built only on the first call; later calls just show the
        // panel again, keeping the earlier tab and pages.
        if (editActivitySortAdapter == null) {
            editActivitySortAdapter = new EditActivitySortAdapter(getSupportFragmentManager(), this);
            customViewPager.removeAllViews();
            customViewPager.setAdapter(editActivitySortAdapter);
            customViewPager.setSlide(false);
            customViewPager.setOffscreenPageLimit(2);
            slidingTabStrip.setViewPager(customViewPager);
            // Opens on the tab at index 1, the second tab, rather than the first.
            slidingTabStrip.setCurrentTab(1, true);
        }
        layoutEditStickersView.setVisibility(View.VISIBLE);
        // Save, frame and release stay unclickable while the panel is open; setViewAnimation makes
        // them clickable again.
        layoutSave.setClickable(false);
        layoutEditPhotoframe.setClickable(false);
        layoutEditRelease.setClickable(false);
    }

    private void setViewAnimation() {
        layoutEditStickersView.setVisibility(View.GONE);
        layoutSave.setClickable(true);
        layoutEditPhotoframe.setClickable(true);
        layoutEditRelease.setClickable(true);
    }

    /**
     * The presenter callbacks below are required by the contract; only the two collect failures
     * react, each with a toast.
     */
    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void getCollectSuccess(EditSortItemMainBean editSortItemMainBean) {

    }

    @Override
    public void getCollectFailed() {

    }


    @Override
    public void getFeatureMenuSuccess(List<EditSortTypeBean> rows) {

    }

    @Override
    public void getFeatureMenuFailed() {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getChcollectAddSuccess(HttpResponse response) {

    }

    @Override
    public void getChcollectAddFailed() {
        ToastUtil.shortShow(EditActivity.this, "添加收藏失败");
    }

    @Override
    public void getChcollectCancelSuccess(HttpResponse response) {

    }

    @Override
    public void getChcollectCancelFailed() {
        ToastUtil.shortShow(EditActivity.this, "取消收藏失败");
    }

    /**
     * Renders each page into a bitmap off the click path while a progress indicator is shown;
     * onPostExecute then acts on needSave and needSaveEdit.
     */
    private class MyTask extends AsyncTask<String, Integer, List<Bitmap>> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        //后台操作，AsyncTask规定的用法，不可手动调用下面的方法
        @Override
        protected List<Bitmap> doInBackground(String... s) {
            // Any exception ends the loop early, and the bitmaps rendered so far are still
            // returned.
            List<Bitmap> bitmapList = new ArrayList<>();
            try {
                for (int i = 0; i < imageList.size(); i++) {
                    View pageView = viewPhoto.getChildAt(i);
                    RelativeLayout pageStickerLayout = (RelativeLayout) pageView.findViewById(R.id.layout_sticker_view);
                    // Captures the page's layout_sticker_view, so the photo, frame image and
                    // stickers on that page all end up in one bitmap.
                    Bitmap bitmap = BitmapUtil.getCacheBitmapFromView(pageStickerLayout);
                    InputStream is = getResources().openRawResource(R.mipmap.ic_watermark);
                    Bitmap ic_watermark = new BitmapDrawable(is).getBitmap();
                    is.close();
                    createWaterMaskImage(bitmapImg, ic_watermark);
                    bitmapList.add(bitmap);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return bitmapList;
        }

        //相当于Handler 处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI。 此方法在主线程执行，任务执行的结果作为此方法的参数返回
        @Override
        protected void onPostExecute(List<Bitmap> result) {
            // result is always the list built in doInBackground, which may be shorter than
            // imageList if rendering stopped early.
            hideProgress();
            if (result != null) {
                try {
                    bitmapImgList = result;
                    if (needSave || needSaveEdit) {
                        // needSave is cleared here, while needSaveEdit is kept until the launch
                        // below so the loop can still choose the edit-mode arguments.
                        needSave = false;
                        // When getNewFile returns null only a save-failed toast is shown; with
                        // needSaveEdit set, EditingActivity still opens below, with an empty name
                        // list.
                        if (FileUtil.getNewFile(EditActivity.this, "Sticker") != null) {
                            saveFileNameList.clear();
                            for (int i = 0; i < bitmapImgList.size(); i++) {
                                // Each name is the current millisecond time plus ".jpg";
                                // saveFileNameList keeps the names in page order for
                                // EditingActivity.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                saveFileNameList.add(fileName);
                                bitmapImg = bitmapImgList.get(i);
                                // Flag pairs passed to saveImageToGallery: edit mode uses
                                // false,false for every page; a plain save uses true,true for the
                                // last page and false,true for the others.
                                if (i == (bitmapImgList.size() - 1)) {
                                    if (needSaveEdit) {
                                        Util.saveImageToGallery(EditActivity.this, bitmapImg, fileName, false, false);
                                    } else {
                                        Util.saveImageToGallery(EditActivity.this, bitmapImg, fileName, true, true);
                                    }
                                } else {
                                    if (needSaveEdit) {
                                        Util.saveImageToGallery(EditActivity.this, bitmapImg, fileName, false, false);
                                    } else {
                                        Util.saveImageToGallery(EditActivity.this, bitmapImg, fileName, false, true);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.shortShow(EditActivity.this, "保存失败");
                        }
                    }
                    if (needSaveEdit) {
                        needSaveEdit = false;
                        // EditingActivity is started 1000 ms after the files are written, carrying
                        // the saved names as JSON plus isUpdate and photoId.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(EditActivity.this, EditingActivity.class);
                                intent.putExtra("editint_uri_path", gson.toJson(saveFileNameList));
                                intent.putExtra("edit_uri_update", isUpdate);
                                intent.putExtra("edit_uri_id", photoId);
                                EditActivity.this.startActivity(intent);
                            }
                        }, 1000);

                    }
                } catch (Throwable throwable) {
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Hides the progress indicator when the task is cancelled, since onPostExecute does
            // not run in that case.
            hideProgress();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * 生成水印图片（位图）
     *
     * @param src       原始图片
     * @param watermark 水印图片
     * @return 带水印图片
     */
    private Bitmap createWaterMaskImage(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        // The watermark is scaled to exactly 180 by 40 px whatever its own shape: a 360x40 source
        // gets scale factors 0.5 and 1.0.
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        // The result has the source's size and is drawn from the source at the origin, so the
        // watermark lands on a copy and src is left untouched.
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        Matrix matrix = new Matrix();
        matrix.postScale((float) 180 / ww, (float) 40 / wh);
        watermark = Bitmap.createBitmap(watermark, 0, 0, ww, wh, matrix, true);
        // The mark's top edge sits at h*3/4 + 180. For h = 1000 it covers rows 930–970. Below
        // 880 px of height, it is capped at h - 40 so the mark stays inside.
        cv.drawBitmap(watermark, 10, Math.min((h * 3 / 4) + 180, h - 40), null);// 在src的左下部画入水印
        cv.save();// 保存
        cv.restore();// 存储
        return newb;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData so no event reaches this activity after
        // it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCleanEventBus(EditSortCleanEventBean cleanEventBean) {
        // Acts on the current page only: "sticker" removes every sticker from it, "frame" puts
        // layoutStickerView back to the size saved before the first frame and hides the frame
        // image.
        if (cleanEventBean != null) {
            try {
                if ("sticker".equals(cleanEventBean.getType())) {
                    stickerViewMain.removeAllStickers();
                } else if ("frame".equals(cleanEventBean.getType())) {
                    // A zero size means no frame was ever applied, so there is nothing to restore;
                    // the saved size comes from whichever page got the first frame.
                    if (originalW > 0 && originalH > 0) {
                        RelativeLayout.LayoutParams layoutParams;
                        layoutParams = (RelativeLayout.LayoutParams) layoutStickerView.getLayoutParams();
                        layoutParams.width = originalW;
                        layoutParams.height = originalH;
                        layoutStickerView.setLayoutParams(layoutParams);
                        imgEditFrame.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EditSortEventBean editSortEventBean) {
        try {
            // Only events typed "event_bus_edit_sort_one" are handled; the file type in the event
            // picks sticker or frame.
            if (editSortEventBean != null && "event_bus_edit_sort_one".equals(editSortEventBean.getType())) {
                fileType = editSortEventBean.getFileType();
                if ("sticker".equals(fileType)) {
                    // The analytics label depends on uriPath: set means the images came from the
                    // album, empty means from the camera.
                    if (!StringUtils.isEmpty(uriPath)) {
                        new MobclickAgentHelper().EditSort(activity, editSortEventBean, "贴纸", "相册");
                    } else {
                        new MobclickAgentHelper().EditSort(activity, editSortEventBean, "贴纸", "拍照");
                    }
                    loadSticker(editSortEventBean.getUrl());
                } else if ("frame".equals(fileType)) {
                    if (!StringUtils.isEmpty(uriPath)) {
                        new MobclickAgentHelper().EditSort(activity, editSortEventBean, "相框", "相册");
                    } else {
                        new MobclickAgentHelper().EditSort(activity, editSortEventBean, "相框", "拍照");
                    }
                    reameCount += 1;
                    // Any exception here, such as a null bitmap or no current page yet, is caught
                    // below and shows a load-failed toast.
                    Bitmap bitmap = Utils.iconBitmap(this, new File(editSortEventBean.getUrl()).toString());
                    // bili is the frame's width-to-height ratio; the sticker layout keeps its
                    // current width and takes height = width / bili. A 1080x1440 frame gives 0.75,
                    // so a 900 px wide layout becomes 1200 px tall.
                    float bili = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    // The original size is captured once, before the first resize, so the clean
                    // event can undo any number of frame picks.
                    if (originalW == 0 || originalH == 0) {
                        originalW = layoutStickerView.getWidth();
                        originalH = layoutStickerView.getHeight();
                    }
                    int moderW = layoutStickerView.getWidth();
                    RelativeLayout.LayoutParams layoutParams;
                    layoutParams = (RelativeLayout.LayoutParams) layoutStickerView.getLayoutParams();
                    layoutParams.width = moderW;
                    layoutParams.height = (int) ((float) moderW / bili);
                    layoutStickerView.setLayoutParams(layoutParams);
                    imgEditFrame.setVisibility(View.VISIBLE);
                    imgEditFrame.setImageBitmap(bitmap);
                    // The photo gets a DragTouchListener while the frame is on; the close buttons
                    // remove it again.
                    imagePhoto.setOnTouchListener(new DragTouchListener());
                }
            }
        } catch (Throwable throwable) {
            ToastUtil.shortShow(EditActivity.this, "加载失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UpdateEditingEventBean updateEditingEventBean) {
        if (updateEditingEventBean != null) {
            try {
                // The event carries a JSON list of paths to append, a JSON list of page indexes to
                // remove, a target page and a new uriBol for pages built during this update.
                String updatePhotoCensorUri = updateEditingEventBean.getUriJson();
                uriBol = updateEditingEventBean.isEditUriBol();
                saveFileNameList.clear();
                String updateRemoveJson = updateEditingEventBean.getRemoveJson();
                List<Integer> updatePhotoPosition = gson.fromJson(updateRemoveJson, new TypeToken<List<Integer>>() {
                }.getType());
                // A null or absent remove list becomes an empty one so the checks below can use
                // it.
                if (updatePhotoPosition == null) {
                    updatePhotoPosition = new ArrayList<>();
                }
                // Descending order, so removing one index does not shift the following ones
                Collections.sort(updatePhotoPosition, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        int j1 = (Integer) o1;
                        int j2 = (Integer) o2;
                        int ret = j1 - j2;
                        if (ret > 0) {
                            return -1;
                        } else if (ret < 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }

                });
                if (updatePhotoPosition != null && !updatePhotoPosition.isEmpty()) {
                    for (Integer i : updatePhotoPosition) {
                        // With removals [1, 3] sorted to [3, 1], page 3 is dropped first, so index
                        // 1 still points at the same page; adapter.removeView also removes it from
                        // imageList.
                        bitmapImgList.remove(i.intValue());
                        adapter.removeView(i);
                    }
                }
                if (!StringUtils.isEmpty(updatePhotoCensorUri)) {
                    List<String> updatePhotoCensor = new ArrayList<String>();
                    updatePhotoCensor = gson.fromJson(updatePhotoCensorUri, new TypeToken<List<String>>() {
                    }.getType());
                    for (int i = 0; i < updatePhotoCensor.size(); i++) {
                        // New paths go into imageList, which is the same list the adapter counts,
                        // so notifyDataSetChanged picks them up.
                        imageList.add(updatePhotoCensor.get(i));
                    }
                }
                // The pager is only refreshed when pages were added or removed.
                if (!StringUtils.isEmpty(updatePhotoCensorUri) || !updatePhotoPosition.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
                int updatePhotoPSion = updateEditingEventBean.getPosition();
                // Recomputed because the page count may have changed; see the same call in
                // initPagePhoto.
                viewPhoto.setOffscreenPageLimit(imageList.size()-1);

                // An out-of-range target falls back to the first page: with 3 images and position
                // 5 the indicator shows "1/3".
                if (updatePhotoPSion < imageList.size()) {
                    viewPhoto.setCurrentItem(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (updatePhotoPSion > 0) {
                                viewPhoto.setCurrentItem(updatePhotoPSion );
                            }
                        }
                    }, 100);
                    tvIndicator.setText(updatePhotoPSion + 1 + "/" + imageList.size());
                } else {
                    viewPhoto.setCurrentItem(0);
                    tvIndicator.setText("1/" + imageList.size());
                }
                // Resets the load mode, so pages built after this update load their paths as
                // files.
                uriBol = 0;
            } catch (Throwable throwable) {
            }
        }
    }

    private void loadSticker(String url) {
        // The index is advanced before use, so the first sticker goes in with stickArr[1] = 4,
        // then 8, 2, 1, 16, and the cycle repeats.
        stickerNum += 1;
        if (stickerNum > 4)
            stickerNum = 0;
        Drawable drawable = Utils.iconDrawable(this, new File(url).toString());
        // The sticker is added to the current page's sticker view only.
        stickerViewMain.addSticker(new DrawableSticker(drawable), stickArr[stickerNum]);
    }

    /**
     * Pages for the image list; imageListAdapter is the activity's imageList itself, so adds and
     * removes on that list change getCount directly.
     */
    public class EditPageAdapter1 extends PagerAdapter {

        private List<String> imageListAdapter = new ArrayList<String>();
        private Context mContext;
        /**
         * Page views in the order they were built; getItemPosition and removeView index into it,
         * so it must stay in step with imageList.
         */
        private List<ViewGroup> viewGroupList = new ArrayList<>();

        public EditPageAdapter1(Context mContext, List<String> imageList) {
            this.mContext = mContext;
            this.imageListAdapter = imageList;
        }

        /**
         * 获取当前要展示的数据的条数
         */
        @Override
        public int getCount() {
            return imageListAdapter.size();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        /**
         * 获取当前将要展示的视图
         */
        @Override
        public ViewGroup instantiateItem(ViewGroup container, int position) {
            ViewGroup itemViewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(
                    R.layout.item_ed_page, null, false);
            viewGroupList.add(itemViewGroup);
                ImageView imagePhoto = (ImageView) itemViewGroup.findViewById(R.id.image_photo);
                StickerView stickerView = (StickerView) itemViewGroup.findViewById(R.id.sticker_view);
                // Each page's sticker view gets delete, zoom and flip handles and a white
                // background before being added to the container.
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditActivity.this, R.drawable.sticker_ic_close_white_18dp),
                        0);
                deleteIcon.setIconEvent(new DeleteIconEvent());
                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditActivity.this, R.drawable.sticker_ic_scale_white_18dp),
                        3);
                zoomIcon.setIconEvent(new ZoomIconEvent());
                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EditActivity.this, R.drawable.sticker_ic_flip_white_18dp),
                        1);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());
                stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
                stickerView.setBackgroundColor(Color.WHITE);
                container.addView(itemViewGroup);
                // Reads the activity's imageList and the current uriBol when the page is built, so
                // a later change of uriBol only affects pages built after it.
                String url = imageList.get(position % imageList.size());
                if (!StringUtils.isEmpty(url)) {
                    if (uriBol == 1) {
                        Glide
                                .with(mContext)
                                .asBitmap()
                                .load(Uri.parse(url))
                                .into(imagePhoto);
                    } else if (uriBol == 0) {
                        Glide
                                .with(mContext)
                                .asBitmap()
                                .load(new File(url))
                                .into(imagePhoto);
                    } else if (uriBol == 2) {
                        Glide
                                .with(mContext)
                                .asBitmap()
                                .load(url).into(imagePhoto);
                    }
                }
            return itemViewGroup;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A known page reports its index in viewGroupList; any other object gets
            // POSITION_NONE, which makes the pager destroy that page and build it again.
            if (viewGroupList.contains(object)) {
                return viewGroupList.indexOf(object);
            }
            return POSITION_NONE;
        }

        public void removeView(int position) {
            // Removes the same index from viewGroupList and imageList, then refreshes the pager.
            viewGroupList.remove(position);
            imageList.remove(position);
            notifyDataSetChanged();
        }

        /**
         * 移除视图
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; its entry stays in viewGroupList, so getItemPosition still
            // finds it.
            container.removeView((View) object);
        }

        /**
         * 判断当前展示的View 和 返回的Object 是否是同一个对象
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view doubles as its own key.
            return view == object;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forgets names from an earlier save so the next release click renders and saves the pages
        // again.
        if (!saveFileNameList.isEmpty()) {
            saveFileNameList.clear();
        }
        // Analytics session tracking, paired with onPause below, plus an event for each time this
        // screen resumes.
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "EditActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Pairs an image path with an id; no member of this class reads either field.
     */
    public class ItemEd {
        private String path;
        private String id;

        public ItemEd(String path, String id) {
            this.path = path;
            this.id = id;
        }
    }

}
