/*
 * Shows the signed-in user's profile page: name, ID, counts, address, avatar and background image,
 * plus a two-tab pager. It also lets the user replace the avatar or background. Profile data flows
 * through init(), then initValue(), then presenter.fetchUserInfo(), with the result arriving in
 * getUserInfoSuccess(). An image change runs as a chain of callbacks: onViewClicked,
 * initCameraPermission, openAlbum, onActivityResult with the album code, a crop step, a delayed
 * upload, getFileUploadSuccess, fetchUserUpdate, and finally getUserUpdateSuccess. The fields
 * croppingType, saveFileName and imageUrl carry state between these steps, so only one image
 * change should be in flight at a time. A DetailReplayEventBean posted on the EventBus triggers a
 * fresh fetch of the profile.
 */
package com.pc.camera.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.base.module.utils.Utils;
import com.base.module.widget.CircleImageSView;
import com.base.module.widget.CustomViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.activity.MyFansActivity;
import com.pc.camera.ui.home.activity.MyFollowActivity;
import com.pc.camera.ui.home.activity.MyThumbsActivity;
import com.pc.camera.ui.home.activity.NoticeActivity;
import com.pc.camera.ui.home.activity.SettingCenterActivity;
import com.pc.camera.ui.home.activity.TaskCenterMainActivity;
import com.pc.camera.ui.home.activity.VisitorActivity;
import com.pc.camera.ui.home.adapter.HomeMyTabAdapter;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.CopyButtonLibrary;
import com.pc.camera.utils.FileUtil;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.pc.camera.utils.WxLoginDialog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的主页
 */
public class HomeMyFragment extends BaseFragment<HomeMainPresenter> implements HomeMainContract.ITabView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.pager)
    CustomViewPager pager;
    /**
     * Created once, in init(), and only when a token exists; setUserVisibleHint treats a non-null
     * value as "already initialised".
     */
    private HomeMyTabAdapter homeMyTabAdapter;
    @BindView(R.id.img_header)
    CircleImageSView img_header;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tv_my_dz)
    TextView tv_my_dz;
    @BindView(R.id.tv_address)
    TextView tv_address;
    private int pageNum = 1;
    private int defaultSize = 10;
    private int pageSize = 10;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    /**
     * Circle-crops the image and skips both the disk and memory caches, so the avatar just
     * uploaded is fetched again rather than served from an earlier cached copy.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);
    private int mPosition;
    @BindView(R.id.layout_back_color)
    LinearLayout layout_back_color;
    @BindView(R.id.layout_main_bg)
    LinearLayout layout_main_bg;
    /**
     * 头像
     */
    private int CROPPING_HEADER = 1;
    /**
     * 背景
     */
    private int CROPPING_BG = 2;
    private static final int GALLERY_REQUEST_CODE = 300;
    /**
     * 打开相册的请求码
     */
    private static final int OPEN_ALBUM_CODE = 100;
    /**
     * 图片剪裁的请求码
     */
    public static final int PICTURE_CROPPING_CODE = 200;

    /**
     * 裁剪后的图片文件
     */
    private File file;
    /**
     * Upload paths are built from this directory plus saveFileName, and the directory is created
     * on demand just before each upload.
     */
    private File appDir;
    /**
     * Set to a millisecond timestamp plus ".jpg" each time a cropped bitmap is saved, then read
     * 500 ms later when the upload is posted.
     */
    private String saveFileName;
    /**
     * Holds the URL from the last successful upload, so getUserUpdateSuccess can show it after the
     * profile update returns.
     */
    private String imageUrl;
    /**
     * 权限请求码
     */
    public static final int REQUEST_EXTERNAL_STORAGE_CODE = 9527;
    /**
     * UCrop writes its result here: a fixed file name in the app cache directory, so each
     * background crop overwrites the previous one.
     */
    private Uri mDestination;
    private String city;
    private String district;
    private String address;
    private int outputX;
    private int outputY;
    /**
     * Set by the click handler and reused in onActivityResult, getFileUploadSuccess and
     * getUserUpdateSuccess to tell an avatar change from a background change.
     */
    private int croppingType;

    /**
     * Passes an empty Bundle; the fragment reads nothing from its arguments.
     */
    public static Fragment newInstance() {
        Fragment view = new HomeMyFragment();
        Bundle bundle = new Bundle();
        view.setArguments(bundle);
        return view;
    }

    private boolean ifFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab turns visible, the stored user is reloaded. Without a token the login
        // dialog is shown instead. pager != null ensures the views are bound, and homeMyTabAdapter
        // == null keeps init() from rebuilding the pager once it exists.
        if (isVisibleToUser) {
            userInfoService = new UserInfoService();
            if (userInfoService.getCurrentUserInfo() == null) {
                userInfo = new UserInfo();
            } else {
                userInfo = userInfoService.getCurrentUserInfo();
            }
            if (userInfo == null || StringUtils.isEmpty(userInfo.getUserToken())) {
                showWxLoginDialog();

            } else if (pager != null && homeMyTabAdapter == null) {
                init();
            }
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Called even when nobody is logged in; init() returns before building the pager if no
        // token is present.
        init();
    }

    private void init() {
        MobclickAgent.onEvent(activity, "home_my_fragment");
        // The guard is needed because init() can run several times (first setup, visibility,
        // login) and onResume registers too; EventBus rejects a second register call for the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /*获取裁剪图片存储路径*/
        file = FileUtil.getNewFile(activity, "Sticker");
        /*获取二维码图片存储路径*/
        appDir = new File(activity.getExternalFilesDir(null).getPath() + "BarcodeBitmap");

        mDestination = Uri.fromFile(new File(getContext().getCacheDir(), "pc_cro_mage.jpeg"));
        // The pager below is set up only if a token exists at this moment; a later login or the
        // tab turning visible with a token runs init() again.
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            initValue();
        } else {
            if ((userInfo == null || TextUtils.isEmpty(userInfo.getUserToken()))) {
                return;
            }
        }

        // The tabs are switched only by the layout_one and layout_two clicks in onViewClicked.
        pager.setOffscreenPageLimit(2);
        pager.setSlide(false);
        // Child fragment manager, because the tab pages are nested inside this fragment.
        homeMyTabAdapter = new HomeMyTabAdapter(getChildFragmentManager(), getContext());
        pager.setAdapter(homeMyTabAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Re-read on every resume so an address stored elsewhere shows up. The label changes only
        // when both city and district are non-empty; otherwise the previous text stays.
        city = (String) SharePreferenceUtils.get(getContext(), "yk_address_city", "");
        district = (String) SharePreferenceUtils.get(getContext(), "yk_address_district", "");
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            tv_address.setText(city + "·" + district);
        }
    }

    private void initValue() {
        userInfo = userInfoService.getCurrentUserInfo();
        // Creates a new presenter on every call, replacing any earlier one. The replies to
        // fetchUserInfo and fetchCityJson come back to this fragment through its view callbacks.
        presenter = new HomeMainPresenter(this);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken()) && presenter != null) {
            tv_name.setText(userInfo.getName());
            tv_id.setText("ID:" + userInfo.getId());
            pageNum = 1;
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());
            presenter.fetchCityJson();
            city = (String) SharePreferenceUtils.get(getContext(), "yk_address_city", "");
            district = (String) SharePreferenceUtils.get(getContext(), "yk_address_district", "");
            // Built even when the parts are empty; for example, with both preferences empty,
            // address becomes just "·". The label, however, is only updated when both parts exist.
            address = city + "·" + district;
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                tv_address.setText(city + "·" + district);
            }
        }
    }

    /**
     * 微信登录
     */
    private WxLoginDialog wxLoginDialog;

    /**
     * 登录
     */
    private void showWxLoginDialog() {
        // A new dialog is built on every call. On success, init() reloads the stored user and sets
        // up the pager if that has not happened yet.
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {

            @Override
            public void loginSuccess(UserInfo response) {
                // init() immediately replaces userInfo with the user stored in UserInfoService.
                userInfo = response;
                init();
                ToastUtil.show(activity, "登录成功");
                wxLoginDialog.dismiss();

            }

            @Override
            public void loginFail(String s) {
                Toast.makeText(activity, "登录失败" + s, Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();

    }

    @OnClick({R.id.btn_exchange, R.id.img_header, R.id.img_set, R.id.layout_news, R.id.layout_follow,
            R.id.layout_fans, R.id.layout_my_visitor, R.id.layout_one, R.id.layout_two, R.id.tv_id,
            R.id.layout_main_bg, R.id.layout_thumbs})
    public void onViewClicked(View view) {
        // While there is no user or token, every click in this group is ignored, including tab
        // switching.
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getUserToken())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_exchange:
                MobclickAgent.onEvent(activity, "click_exchange");
                startActivity(new Intent(activity, TaskCenterMainActivity.class));
                break;
            case R.id.tv_id:
                // Copies just the numeric ID, without the "ID:" prefix shown in the label.
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(App.getInstance(), String.valueOf(userInfo.getId()));
                copyButtonLibrary.init();
                break;
            case R.id.img_header:
                MobclickAgent.onEvent(activity, "click_my_header");
                // croppingType is set before the permission check, so onActivityResult already
                // knows the target even if the album is opened later.
                croppingType = CROPPING_HEADER;
                initCameraPermission(croppingType);
                break;
            case R.id.layout_main_bg:
                MobclickAgent.onEvent(activity, "click_my_bg");
                croppingType = CROPPING_BG;
                initCameraPermission(croppingType);
                break;
            case R.id.img_set:
                MobclickAgent.onEvent(activity, "click_personal_act");
                startActivity(new Intent(activity, SettingCenterActivity.class));
                break;
            case R.id.layout_news:
                MobclickAgent.onEvent(activity, "click_news_act");
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.layout_follow:
                MobclickAgent.onEvent(activity, "click_follow_act");
                startActivity(new Intent(getActivity(), MyFollowActivity.class));
                break;
            case R.id.layout_fans:
                MobclickAgent.onEvent(activity, "click_fans_act");
                startActivity(new Intent(getActivity(), MyFansActivity.class));
                break;
            case R.id.layout_thumbs:
                startActivity(new Intent(activity, MyThumbsActivity.class));
                break;
            case R.id.layout_my_visitor:
                MobclickAgent.onEvent(activity, "click_visitor_history");
                startActivity(new Intent(activity, VisitorActivity.class));
                break;
            // The two tabs also change the strip colour: home_main for the first page, white for
            // the second.
            case R.id.layout_one:
                layout_back_color.setBackgroundColor(getResources().getColor(R.color.home_main));
                pager.setCurrentItem(0);
                break;
            case R.id.layout_two:
                layout_back_color.setBackgroundColor(getResources().getColor(R.color.white));
                pager.setCurrentItem(1);
                break;
        }
    }

    /**
     * From Android M on, it collects any permissions from Constants.NEED_PERMISSIONS_WRITE not yet
     * granted. If any are missing, it requests them with code 222 and does not open the album in
     * this call. Otherwise, and on older versions, it opens the album directly.
     */
    private void initCameraPermission(int cropType) {

        List<String> mPermissionList = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_WRITE) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            if (permissions.length > 0) {
                /*申请权限*/
                requestPermissions(permissions, 222);
            } else {
                if (cropType == 1) {
                    croppingType = CROPPING_HEADER;
                    // outputX and outputY only feed pictureCropping, which is used on the avatar
                    // path. The background path crops with UCrop, sized from the screen instead.
                    outputX = 150;
                    outputY = 150;
                    openAlbum();
                } else {
                    croppingType = CROPPING_BG;
                    openAlbum();
                }
            }
        } else {
            if (cropType == 1) {
                croppingType = CROPPING_HEADER;
                outputX = 150;
                outputY = 150;
                openAlbum();
            } else {
                croppingType = CROPPING_BG;
                openAlbum();
            }
        }
    }

    public void openAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back to onActivityResult under OPEN_ALBUM_CODE.
        startActivityForResult(intent, OPEN_ALBUM_CODE);
    }

    /**
     * Uses the system crop intent with a 1:1 aspect. With return-data set, the cropped bitmap is
     * handed back inside the result extras under "data", and the PICTURE_CROPPING_CODE branch of
     * onActivityResult reads it from there.
     */
    private void pictureCropping(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //  设置裁剪
        intent.putExtra("crop", "true");
        //  aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //  outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        // The height is fixed at 150 while the width comes from outputX, which is also 150 on the
        // avatar path.
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, PICTURE_CROPPING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are three result paths: the album pick leads to the crop step, the system crop
        // returns the avatar, and UCrop returns the background. Results other than RESULT_OK are
        // ignored.
        if (requestCode == OPEN_ALBUM_CODE && resultCode == Activity.RESULT_OK) {
            // requireNonNull throws if a successful album result carries no Intent.
            Uri uri = Objects.requireNonNull(data).getData();
            // The avatar goes to the square system crop; any other croppingType goes to the UCrop
            // background crop.
            if (croppingType == CROPPING_HEADER) {
                pictureCropping(uri);
            } else {
                startCropActivity(uri);
            }
        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Bitmap bitmap = bundle.getParcelable("data");
                if (croppingType == CROPPING_HEADER) {
                    if (file != null) {
                        // For example, a save at millisecond 1700000000123 gives
                        // "1700000000123.jpg". The delayed upload reuses this same name.
                        saveFileName = System.currentTimeMillis() + ".jpg";
                        Util.saveImageToGallery(activity, bitmap, saveFileName, false, false);
                    }

                    // The Handler is bound to the calling thread's looper (the main thread here),
                    // so the upload call runs there 500 ms after the save. "icon" marks the upload
                    // as an avatar.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!appDir.exists()) {
                                appDir.mkdir();
                            }
                            File f = new File(appDir, saveFileName);
                            List<String> imgList = new ArrayList<>();
                            imgList.add(f.getPath());

                            presenter.fetchFileUpload(userInfo.getUserToken(), "icon", imgList);

                        }

                    }, 500);

                }

            }

        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (file != null) {
                final Uri resultUri = UCrop.getOutput(data);
                // Decoded from the UCrop output Uri through the content resolver.
                Bitmap bitmap = null;
                if (resultUri != null) {
                    try {
                        // On failure bitmap stays null and nothing is saved or uploaded.
                        bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), resultUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        ToastUtil.shortShow(activity, "图片上传失败");
                        return;
                    }
                    saveFileName = System.currentTimeMillis() + ".jpg";
                    Util.saveImageToGallery(activity, bitmap, saveFileName, false, false);
                }
            }
            // This delayed upload sits outside the file and resultUri checks, so it runs with
            // whatever saveFileName holds at that moment. "background" marks the upload type.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    File f = new File(appDir, saveFileName);
                    List<String> imgList = new ArrayList<>();
                    imgList.add(f.getPath());

                    presenter.fetchFileUpload(userInfo.getUserToken(), "background", imgList);
                }

            }, 500);
        }
    }

    /**
     * The crop is limited to a 1.6:1 frame and a maximum size of screen width by half the screen
     * width; a 1080 px wide screen gives at most 1080 x 540. Because start receives this fragment,
     * the result comes back here as UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        int screenWidthPx = Utils.getScreenWidth(activity);
        int screenHeightPx = layout_main_bg.getHeight();
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.black));
        options.setStatusBarColor(getResources().getColor(R.color.black));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        UCrop.of(uri, mDestination)
                .withAspectRatio(1.60f, 1)
                .withMaxResultSize(screenWidthPx, screenWidthPx / 2)
                .withOptions(options)
                .start(getContext(), this);
    }


    /**
     * Delivered on the main thread so the labels can be updated directly. The name and ID are
     * always refreshed. Without a presenter, the full initValue() runs; otherwise, only replay,
     * follow or thumbs events refetch the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(DetailReplayEventBean bean) {
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            tv_name.setText(userInfo.getName());
            tv_id.setText("ID:" + userInfo.getId());
            if (bean != null) {
                if (presenter == null) {
                    initValue();

                } else if (bean.isReplay()) {
                    pageNum = 1;
                    presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());
                } else if (bean.isFollow() || bean.isUpdateThumbs()) {
                    presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in init() and onResume.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(activity, "home_my_click_detail_click");
        // The adapter item is cast to PhotoBean, and its id is passed on as the "photoId" extra.
        PhotoBean bean = (PhotoBean) adapter.getItem(position);
        startActivity(new Intent(getContext(), DetailActivity.class).putExtra("photoId", bean.getId()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_my_item_layout;
    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    /**
     * 返回用户信息
     */
    @Override
    public void getUserInfoSuccess(UserInfoBean user) {
        // A null reply is ignored. Otherwise, the icon and background URLs are copied onto the
        // cached userInfo, the counters are filled in, and the merged user is saved back through
        // userInfoService. Note that tv_my_dz shows the visitor count, not likes.
        if (user != null) {
            userInfo.setUserIcon(user.getUserIcon());
            userInfo.setBackgroundImg(user.getBackgroundImg());
            tv_follow.setText("" + user.getFollowNumber());
            tv_fans.setText("" + user.getFrdNumber());
            tv_dz.setText("" + user.getLikeNumber());
            tv_my_dz.setText("" + user.getVisitorNum());

            if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
                Glide.with(getActivity()).asBitmap().load(userInfo.getUserIcon()).into(img_header);
            }
            if (!TextUtils.isEmpty(userInfo.getBackgroundImg())) {
                // The background is loaded off the main thread by DownloadImageTask, since it is
                // applied as a layout background rather than through Glide.
                new DownloadImageTask().execute(user.getBackgroundImg());
            }
            userInfoService.updateCurrentUserInfo(userInfo);

        }
    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean photolist) {

    }

    @Override
    public void getPhotoFailed() {

    }

    @Override
    public void getPhotoSearchSuccess(HttpResponse photoList) {

    }

    @Override
    public void getPhotoLikeSuccess() {

    }

    @Override
    public void getPhotoLikeFailed() {

    }

    @Override
    public void getPhotoCancelLikeSuccess() {

    }

    @Override
    public void getPhotoCancelLikeFailed(String errorMsg) {
        ToastUtil.shortShow(getContext(), errorMsg);
    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo bean) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> slideshows) {

    }

    @Override
    public void getBannerAdFailed() {

    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> slideshows) {

    }

    @Override
    public void getFriendSaveSuccess(HttpResponse response) {

    }

    @Override
    public void getFriendSaveFailed() {

    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse response) {

    }

    @Override
    public void getRemoveFriendFailed() {

    }

    /**
     * 返回文件上传后的图片地址
     */
    @Override
    public void getFileUploadSuccess(String imageInfo) {
        // Stored so getUserUpdateSuccess can display it. The update request sends a fresh UserInfo
        // with only the changed field set. The avatar path skips an empty URL; the background path
        // sends it as is.
        imageUrl = imageInfo;
        if (croppingType == CROPPING_HEADER) {
            if (!StringUtils.isEmpty(imageInfo)) {
                UserInfo userInfoUrl = new UserInfo();
                userInfoUrl.setUserIcon(imageInfo);
                presenter.fetchUserUpdate(userInfo.getUserToken(), userInfoUrl);
            }
        } else {
            UserInfo userInfoUrl = new UserInfo();
            userInfoUrl.setBackgroundImg(imageInfo);
            presenter.fetchUserUpdate(userInfo.getUserToken(), userInfoUrl);
        }


    }

    /**
     * Downloads the image in doInBackground and applies it in onPostExecute, which runs on the
     * main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {
        @Override
        protected Drawable doInBackground(String... params) {
            return loadImageFromNetwork(params[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // result is null when the download failed; the current background is then kept.
            if (result != null) {
                layout_main_bg.setBackgroundDrawable(result);
            }
        }
    }

    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        // try-with-resources closes the stream on every path. An IOException leaves drawable null,
        // and createFromStream can also return null for data it cannot decode.
        try (InputStream in = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(in, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 返回文件上传失败
     */
    @Override
    public void getFileUploadFailed() {
        ToastUtil.shortShow(activity, "图片上传失败");
    }

    /**
     * 更新用户信息
     */
    @Override
    public void getUserUpdateSuccess() {

        // This also runs after the city update sent by getCityJsonSuccess, acting on whatever
        // croppingType and imageUrl hold. Before any upload, imageUrl is null, so only the refetch
        // below runs.
        if (croppingType == CROPPING_HEADER) {
            if (!StringUtils.isEmpty(imageUrl)) {
                Glide.with(this).load(imageUrl).apply(requestOptions).into(img_header);
                ToastUtil.shortShow(activity, "头像设置成功");
            }
        } else {
            if (!StringUtils.isEmpty(imageUrl)) {
                ToastUtil.shortShow(activity, "背景设置成功");
                new DownloadImageTask().execute(imageUrl);
            }
        }
        // Refetching sends the result back through getUserInfoSuccess, which saves the new URLs
        // into the stored user.
        presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());

    }

    @Override
    public void getUserUpdateFailed() {

    }

    @Override
    public void getUserMsgSaveSuccess() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    @Override
    public void getCityJsonSuccess(String cityJson) {
        // The whole city JSON string is sent as the city field of a partial user update. Any
        // Throwable raised while building or sending it is swallowed.
        if (!TextUtils.isEmpty(cityJson)) {
            try {
                UserInfo userInfoUrl = new UserInfo();
                userInfoUrl.setCity(cityJson);
                presenter.fetchUserUpdate(userInfo.getUserToken(), userInfoUrl);

            } catch (Throwable t) {

            }

        }
    }

}
