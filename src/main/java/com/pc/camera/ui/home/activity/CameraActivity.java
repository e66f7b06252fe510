/*
 * Shows a live camera preview that the MtSDK face-beauty renderer processes on a GLSurfaceView,
 * takes still photos from the rendered frames, and passes those photos or images picked from the
 * gallery to EditActivity. Camera frames land in an external OES texture through a SurfaceTexture,
 * and its frame callback requests a render. onDrawFrame runs each frame through the SDK and draws
 * the result; when a capture is pending it also reads the frame back into a bitmap and saves it as
 * a JPEG. The UI thread sets shared flags such as isTakingPic and isCameraSwitched, and the next
 * frame on the GL thread acts on them; a camera switch queues its texture work on the GL thread
 * and posts UI changes back to the main thread. Beauty presets load page by page through
 * CameraPresenter into a horizontal list, and tapping a preset applies it through CameraHelper.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.base.module.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.CameraContract;
import com.pc.camera.ui.home.adapter.CameraBeautyAdapter;
import com.pc.camera.ui.home.bean.CameraParamBean;
import com.pc.camera.ui.home.bean.CameraParamMainBean;
import com.pc.camera.ui.home.helper.CameraGLSurFaceViewHelper;
import com.pc.camera.ui.home.helper.CameraHelper;
import com.pc.camera.ui.home.helper.MtCamera;
import com.pc.camera.ui.presenter.CameraPresenter;
import com.pc.camera.utils.MobclickAgentHelper;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.MyGlideEngine;
import com.toivan.sdk.MtPictureRenderer;
import com.toivan.sdk.MtPreviewRenderer;
import com.toivan.sdk.MtSDK;
import com.toivan.sdk.egl.MtGLUtils;
import com.toivan.sdk.model.MtRotation;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraActivity extends BaseActivity<CameraPresenter> implements CameraContract.ITabView, GLSurfaceView.Renderer,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the system image picker started by pickPictures; onActivityResult matches
     * on it.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;
    /**
     * Request code for the Matisse multi-picker started by editPhoto.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private final String TAG = "CameraActivity---";
    @BindView(R.id.glSurfaceView)
    GLSurfaceView glSurfaceView;
    @BindView(R.id.img_home_camera)
    ImageView imgHomeCamera;
    @BindView(R.id.img_flash_lamp)
    ImageView imgFlashLamp;
    @BindView(R.id.camera_rv_property)
    RecyclerView cameraRvProperty;
    @BindView(R.id.camera_rv_refresh)
    RelativeLayout cameraRvRefresh;
    @BindView(R.id.layout_camera_beauty_view)
    LinearLayout layoutCameraBeautyView;
    @BindView(R.id.layout_camera_beauty_bottom_view)
    LinearLayout layoutCameraBeautyBottomView;
    @BindView(R.id.img_camera_check)
    ImageView imgCameraCheck;
    @BindView(R.id.img_camera_setting)
    ImageView imgCameraSetting;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.layout_camera_beauty)
    LinearLayout layoutCameraBeauty;

    protected CameraBeautyAdapter cameraBeautyAdapter;
    /**
     * Picks the camera id (1 when true, 0 when false) and the SDK rotation and mirroring used by
     * the renderers.
     */
    private boolean isFrontCamera = false;//true:前置摄像头
    /**
     * Default only: initEventAndData replaces this with the screen-derived height before the GL
     * surface exists, because the camera buffer is landscape.
     */
    private int previewWidth = 960;//摄像头surfaceview宽
    private int previewHeight = 720;//摄像头surfaceview高
    /**
     * Size of the bitmap read back from the rendered frame; also replaced in initEventAndData.
     */
    private int pictureWidth = 720;//图片宽
    private int pictureHeight = 960; //图片高
    /**
     * Tracks whether the beauty toggle shows as on; the current preset is disabled or re-enabled
     * through it.
     */
    private boolean isOpenBeauty = true;//开启美颜(沐瞳sdk)
    /**
     * Set once the SDK has accepted initRenderTextureOES; cleared to force re-initialisation on
     * the GL thread.
     */
    private boolean isRenderInit;
    /**
     * Set on the UI thread by takePicture and consumed by the next onDrawFrame, which captures one
     * frame and clears it.
     */
    private boolean isTakingPic;
    private int pageNum = 1;
    /**
     * Page size for preset requests; a page shorter than this marks the end of the list.
     */
    private int defaultSize = 10;
    private int pageSize;
    /**
     * Index of the highlighted preset in both cameraParamBeanList and the adapter; reset to 0
     * whenever page 1 is reloaded.
     */
    int itemPosition;//选中相机属性item
    /**
     * Mirrors the adapter data so the beauty toggle can reach the selected bean by itemPosition.
     */
    private List<CameraParamBean> cameraParamBeanList;
    private MtPreviewRenderer previewRenderer;
    private MtPictureRenderer pictureRenderer;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private MtCamera camera;
    /**
     * Finger spacing from the previous pinch event, compared with the current spacing to choose
     * zoom in or zoom out.
     */
    private float oldDist = 1f;
    /**
     * Inverted meaning: true shows the torch as off, so the next flash tap turns it on.
     */
    private boolean isOpenFlashLamp = true;//闪光灯状态
    /**
     * Set on the UI thread by switchCamera so the next frame destroys and re-initialises the SDK
     * texture with the new rotation.
     */
    private boolean isCameraSwitched;
    private CameraHelper cameraHelper;
    private MtSDK mtSDK;
    private MtRotation mtRotation;
    private int cameraId;
    /**
     * External OES texture the camera writes into; replaced on every surface change and camera
     * switch.
     */
    private int textureId;
    /**
     * Passed to the focus-metering helper; switchCamera sets it from the chosen camera id.
     */
    private boolean isPostpositionCamera = true;//是否是后置摄像头
    private CountDownTimer countDownTimer;
    /**
     * Countdown mode in seconds: 2 means off, 4 and 8 are the timer modes, and each settings tap
     * cycles 2, 4, 8, then back to 2.
     */
    private int count = 2;//秒数
    private CameraGLSurFaceViewHelper cameraGLSurFaceViewHelper;

    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private Gson gson = new Gson();

    @Override
    protected void initEventAndData() {
        MobclickAgent.onEvent(this, "CameraActivity");
        ((App) getApplication()).add(this);
        userInfoService = new UserInfoService();
        // A logged-out user gets an empty UserInfo, so later token checks see an empty token
        // rather than null.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        pageSize = defaultSize;

        cameraParamBeanList = new ArrayList<>();

        presenter = new CameraPresenter(this);

        int screenWidth = Utils.getScreenWidth(this);
        // The preview is sized to a 3:4 portrait frame, e.g. a 1080-pixel-wide screen gives 1080 x
        // 1440.
        int screenHeight = screenWidth * 4 / 3;

        ViewGroup.LayoutParams layoutParams = glSurfaceView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        // The camera delivers landscape buffers, so the preview size swaps the view's sides (1440
        // x 1080 in the example) while the saved picture keeps the portrait 1080 x 1440.
        previewWidth = screenHeight;
        previewHeight = screenWidth;
        pictureWidth = screenWidth;
        pictureHeight = screenHeight;

        glSurfaceView.setLayoutParams(layoutParams);

        camera = new MtCamera(this);
        mtSDK = MtSDK.get();

        cameraHelper = new CameraHelper(this);

        // The SDK and the renderers use GLES 2.0 shaders, so the context must be version 2.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // Frames are drawn only when requestRender is called, which the SurfaceTexture frame
        // callback does once per camera frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mtSDK.setFaceBeautyEnable(true);//开启美颜
        //相机属性
        cameraBeautyAdapter = new CameraBeautyAdapter(null);
        cameraRvProperty.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //点击事件
        cameraBeautyAdapter.setOnItemClickListener(this);
        cameraBeautyAdapter.setOnLoadMoreListener(this, cameraRvProperty);
        cameraRvProperty.setAdapter(cameraBeautyAdapter);
        // Loads the first page of beauty presets; the result arrives in getCameraParamSuccess or
        // getCameraParamFailed.
        presenter.fetchCameraParamList(pageNum, pageSize);

        cameraGLSurFaceViewHelper = new CameraGLSurFaceViewHelper(glSurfaceView);

        imgFlashLamp.setClickable(true);

        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // One finger drives tap-to-focus and metering at the touch point; two or more
                // fingers drive pinch zoom.
                if (motionEvent.getPointerCount() == 1) {
                    cameraGLSurFaceViewHelper.handleFocusMetering(motionEvent, camera.getCamera(), isPostpositionCamera);
                } else {
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // A new finger going down sets the baseline spacing so the first move
                            // compares against it.
                            oldDist = CameraGLSurFaceViewHelper.getFingerSpacing(motionEvent);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float newDist = CameraGLSurFaceViewHelper.getFingerSpacing(motionEvent);
                            // Each move zooms one step in the direction the spacing changed, and
                            // the baseline then follows, so a slow pinch gives many small steps;
                            // equal spacing leaves zoom unchanged.
                            if (newDist > oldDist) {
                                cameraGLSurFaceViewHelper.handleZoom(true, camera.getCamera());
                            } else if (newDist < oldDist) {
                                cameraGLSurFaceViewHelper.handleZoom(false, camera.getCamera());
                            }
                            oldDist = newDist;
                            break;
                    }
                }
                // Consuming every event keeps the whole gesture coming to this listener.
                return true;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.img_camera_drop, R.id.img_back, R.id.layout_camera_beauty, R.id.img_home_camera, R.id.img_camera_flip, R.id.img_flash_lamp, R.id.glSurfaceView, R.id.img_camera_setting, R.id.img_camera_check, R.id.camera_rv_refresh, R.id.layout_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_edit:  //图片编辑
                // clickType records the pending action so the permission callback can resume it if
                // the permission must be requested first.
                clickType = 1;
                if (initPermission()) {
                    MobclickAgent.onEvent(activity, "open_edit_external");
                    editPhoto();
                }
                break;
            case R.id.img_back: //关闭
                finish();
                break;
            case R.id.img_camera_flip: //翻转镜头
                this.switchCamera();
                break;
            case R.id.img_flash_lamp: //闪光灯开关
                // The flash button is disabled while the front camera is active, so this path only
                // toggles the rear torch.
                if (isOpenFlashLamp) { //打开
                    this.isOpenFlashLamp = false;
                    this.camera.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    imgFlashLamp.setImageResource(R.mipmap.ic_camera_flash_lamp);
                } else { //关闭
                    this.isOpenFlashLamp = true;
                    this.camera.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    imgFlashLamp.setImageResource(R.mipmap.ic_camera_flash_lamp_close);
                }
                break;
            case R.id.img_home_camera: //拍照
                new MobclickAgentHelper().CameraBtn(CameraActivity.this.activity);
                // If the permission is already granted, the photo and the task report go out here;
                // otherwise onRequestPermissionsResult does the same after the grant.
                clickType = 2;
                if (initPermission()) {
                    this.takePicture();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                        presenter.fetchmissionTmpReport(userInfo.getUserToken(), 1);
                    }
                }
                break;
            case R.id.glSurfaceView: //不开启美颜
                mtSDK.setFaceBeautyEnable(false);
                break;
            case R.id.img_camera_setting:
                //禁止拍照
                imgHomeCamera.setClickable(false);
                //T秒拍照
                if (count == 2) { //3秒
                    count = 4;
                    MobclickAgent.onEvent(this, "camera_three_seconds");
                    imgCameraSetting.setImageResource(R.mipmap.ic_camera_time_one);
                    // Cancelling the earlier timer stops its onFinish from running, so only the
                    // newest countdown can shoot.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    updateViewTir(count, false);
                } else if (count == 4) { //7秒
                    count = 8;
                    MobclickAgent.onEvent(this, "camera_seven_seconds");
                    imgCameraSetting.setImageResource(R.mipmap.ic_camera_time_two);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    updateViewTir(count, false);
                } else { //关闭
                    count = 2;
                    imgCameraSetting.setImageResource(R.mipmap.ic_camera_setting);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Turning the timer off still runs a 2-second countdown that shows "OFF" and
                    // then re-enables the shutter without shooting.
                    updateViewTir(count, true);
                }
                break;
            case R.id.img_camera_drop: //隐藏美颜
                Animation outAnim = AnimationUtils.loadAnimation(activity, R.anim.animation_edit_out);
                outAnim.setFillAfter(true);
                // The beauty panel is hidden only after its exit animation ends; then the bottom
                // bar slides back in and the shutter and panel button are re-enabled.
                outAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //隐藏
                        layoutCameraBeautyView.setVisibility(View.GONE);
                        Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.animation_edit_one_in);
                        inAnim.setFillAfter(true);
                        layoutCameraBeautyBottomView.startAnimation(inAnim);
                        imgHomeCamera.setClickable(true);
                        layoutCameraBeauty.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                layoutCameraBeautyView.startAnimation(outAnim);
                break;
            case R.id.layout_camera_beauty: //美颜打开
                //显示
                layoutCameraBeautyView.setVisibility(View.VISIBLE);
                Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.animation_edit_in);
                inAnim.setFillAfter(true);
                layoutCameraBeautyView.startAnimation(inAnim);
                Animation outAnim1 = AnimationUtils.loadAnimation(activity, R.anim.animation_edit_one_out);
                outAnim1.setFillAfter(true);
                layoutCameraBeautyBottomView.startAnimation(outAnim1);
                // While the beauty panel is open, the shutter and the open button are disabled to
                // prevent shooting or reopening mid-animation.
                imgHomeCamera.setClickable(false);
                layoutCameraBeauty.setClickable(false);
                break;
            case R.id.camera_rv_refresh: //点击刷新
                // Resetting to page 1 makes getCameraParamSuccess replace the list and the
                // selection instead of appending.
                pageNum = 1;
                presenter.fetchCameraParamList(pageNum, pageSize);
                break;
            case R.id.img_camera_check: //美颜开关
                // With no presets loaded, itemPosition has no bean to read, so the toggle does
                // nothing.
                if (!cameraParamBeanList.isEmpty()) {
                    if (isOpenBeauty) {
                        // Turning beauty off also removes the highlight from the selected preset;
                        // turning it back on re-enables the SDK effect without reselecting any
                        // item.
                        CameraParamBean bean = cameraParamBeanList.get(itemPosition);
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                            cameraBeautyAdapter.notifyItemChanged(itemPosition);
                        }
                        mtSDK.setFaceBeautyEnable(false);
                        isOpenBeauty = false;
                        imgCameraCheck.setImageResource(R.mipmap.ic_edit_close_beauty);
                    } else {
                        mtSDK.setFaceBeautyEnable(true);
                        imgCameraCheck.setImageResource(R.mipmap.ic_edit_open_beauty);
                        isOpenBeauty = true;
                    }
                }
                break;
        }
    }

    //选择图片
    private void editPhoto() {
        // Opens the Matisse picker for up to 5 items of any media type, with in-picker camera
        // capture saved through the app's FileProvider authority; results come back under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.pc.camera.FileProvider"))
                .maxSelectable(5)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    int clickType = 1; //点击类型  1：图片编辑  2：拍照权限判断

    //检测权限
    private boolean initPermission() {
        // Returns true when every write-related permission is held, or on versions below M where
        // runtime grants don't apply; otherwise it requests the missing ones with code 111 and
        // returns false, and the caller's action waits for onRequestPermissionsResult.
        List<String> mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_WRITE) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            if (permissions.length > 0) {
                this.requestPermissions(permissions, 111);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    //返回权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as with an interrupted request, counts as refused.
        if (requestCode == 111) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    granted = true;
                }
            }
            // 拒绝权限
            if (!granted) {
                MobclickAgent.onEvent(activity, "disagree_external");
                ToastUtil.shortShow(activity, "请到设置页面打开文件存储权限");
                return;
            } else {
                MobclickAgent.onEvent(activity, "agree_external");
                // Resumes the action recorded in clickType: 2 takes a photo, and any other value
                // opens the picker.
                if (clickType == 2) { //拍照
                    this.takePicture();
                } else {
                    editPhoto();
                }
                // The task report is sent only for a photo taken by a logged-in user with a token.
                if (clickType == 2 && userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                    presenter.fetchmissionTmpReport(userInfo.getUserToken(), 1);
                }
            }
        }
    }

    /**
     * 设置拍照倒计时
     */
    private void updateViewTir(int time, boolean isClose) {
        try {
            // CountDownTimer ticks about once a second; millisUntilFinished is truncated to whole
            // seconds, and a remainder under one second is skipped so the label never shows 0.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long s = millisUntilFinished / 1000;
                    if (s < 1) {
                        return;
                    }
                    // The off mode shows "OFF" for its whole 2-second run instead of a number.
                    if (isClose) {
                        txt_time.setText("OFF");
                    } else {
                        txt_time.setText(s + "");
                    }

                }

                @Override
                public void onFinish() {
                    // The shutter is restored and the label cleared before shooting, so a failed
                    // capture still leaves the screen usable.
                    imgHomeCamera.setClickable(true);
                    txt_time.setText("");
                    if (!isClose) {
                        takePicture();
                    }
                }
            };
            countDownTimer.start();
        } catch (Throwable e) {
        }
    }

    /**
     * 选择图片
     */
    private void pickPictures() {
        // Opens the system content picker for a single image; its result is handled under
        // PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent();
        intent.setType("image/*");      //选择图片
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) { //选择图片
            // The single-image path passes one URI string, while the Matisse path below passes a
            // JSON array of URI strings plus edit_uri_bol = 1, so EditActivity can tell the two
            // formats apart.
            if (null != data && null != data.getData()) {
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("edit_uri_path", data.getData().toString());
                startActivity(intent);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //选择图片
            List<Uri> uriPathList = Matisse.obtainResult(data);
            List<String> pathList = new ArrayList<>();
            for (Uri uri : uriPathList) {
                pathList.add(uri.toString());
            }
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("edit_uri_path", gson.toJson(pathList));
            intent.putExtra("edit_uri_bol", 1);
            startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's OES render state and the camera; camera is nulled afterwards, so no
        // later callback may use it.
        this.mtSDK.destroyRenderTextureOES();
        this.isRenderInit = false;
        this.camera.releaseCamera();
        this.camera = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GL surface resumes before the preview restarts; failures are only logged so the
        // lifecycle call still completes.
        glSurfaceView.onResume();
        try {
            camera.startPreview();
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the GL view tears down its context, which is why onSurfaceCreated re-initialises
        // the SDK texture on return.
        glSurfaceView.onPause();
        try {
            camera.stopPreview();
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending countdown is cancelled so no photo is taken while the screen is in the
        // background, and the shutter and label are reset to match.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        imgHomeCamera.setClickable(true);
        txt_time.setText("");
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // A new GL context invalidates textures from the old one, so the SDK state is dropped and
        // onDrawFrame rebuilds it on the next frame.
        if (isRenderInit) {
            mtSDK.destroyRenderTextureOES();
            isRenderInit = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int i, int i1) {
        try {
            surfaceWidth = i;
            surfaceHeight = i1;
            // Both renderers are created for the current camera facing, so they mirror
            // front-camera frames; the preview renderer fits the surface, and the picture renderer
            // uses the fixed picture size.
            previewRenderer = new MtPreviewRenderer(surfaceWidth, surfaceHeight);
            previewRenderer.create(isFrontCamera);
            pictureRenderer = new MtPictureRenderer(pictureWidth, pictureHeight);
            pictureRenderer.create(isFrontCamera);

            this.textureId = MtGLUtils.getExternalOESTextureID();
            surfaceTexture = new SurfaceTexture(textureId);
            // With RENDERMODE_WHEN_DIRTY, this callback is the only trigger for drawing, once per
            // camera frame.
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    glSurfaceView.requestRender();
                }
            });
            cameraId = isFrontCamera ? 1 : 0;
            // The back sensor is mounted at 90 degrees and the front at 270, so frames are rotated
            // into portrait for the SDK.
            mtRotation = isFrontCamera ? MtRotation.CLOCKWISE_270 : MtRotation.CLOCKWISE_90;

            // The camera is released before reopening because this callback runs again whenever
            // the surface size changes or the surface is recreated.
            camera.releaseCamera();
            camera.openCamera(cameraId, previewWidth, previewHeight);
            camera.setPreviewSurface(surfaceTexture);
            camera.startPreview();
        } catch (Throwable e) {
            finish();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Runs on the GL thread, the only thread where the SDK texture may be destroyed after
        // switchCamera swaps cameras.
        if (isCameraSwitched) {
            mtSDK.destroyRenderTextureOES();
            isRenderInit = false;
            isCameraSwitched = false;
        }

        if (!isRenderInit) {
            // Initialisation is retried on each frame until the SDK reports success, using the
            // landscape preview size and the current rotation and facing.
            isRenderInit = mtSDK.initRenderTextureOES(previewWidth, previewHeight, mtRotation, isFrontCamera, 5);
        }

        // The SDK processes the camera texture and returns the id of the processed texture, which
        // the preview draws and which a capture reads back.
        final int previewTextureId = mtSDK.renderTextureOES(textureId);
        this.previewRenderer.render(previewTextureId);

        if (isTakingPic) {
            // The buffer holds 4 bytes per pixel for ARGB_8888, e.g. 1080 x 1440 x 4 = 6,220,800
            // bytes, and copyPixelsFromBuffer needs exactly that many.
            final ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(pictureWidth
                    * pictureHeight * 4);
            pixelBuffer.order(ByteOrder.nativeOrder());
            pixelBuffer.position(0);
            pictureRenderer.takePicture(previewTextureId, pixelBuffer);
            Bitmap bitmap = Bitmap.createBitmap(pictureWidth,
                    pictureHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(pixelBuffer);
            // The flag is cleared before the hardware capture so only one frame is read back per
            // request.
            isTakingPic = false;
            // The saved photo is the rendered bitmap read back above; the hardware capture's JPEG
            // bytes are ignored, and its callback restarts the preview, which Camera.takePicture
            // stops, and resets the flash to off on the main thread.
            camera.getCamera().takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] bytes, Camera camera) {
                    camera.startPreview();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //恢复闪光灯默认 照相完成默认恢复闪光灯默认
                                isOpenFlashLamp = true;
                                imgFlashLamp.setImageResource(R.mipmap.ic_camera_flash_lamp_close);
                                CameraActivity.this.camera.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            } catch (Throwable e) {
                            }
                        }
                    });
                }
            });
            // This file write runs on the GL thread, and the edit page opens only if the file was
            // saved.
            String filePath = getExternalFilesDir("pcCamera").getAbsolutePath() + Constants.filePath;
            // Millisecond timestamps give each capture a distinct file name.
            String fileName = System.currentTimeMillis() + ".jpg";
            this.setCamerFile(filePath, fileName, bitmap);
            //编辑页面
            if (new File(filePath, fileName).exists()) {
                Intent aIntent = new Intent(this, EditActivity.class);
                aIntent.putExtra("edit_file_path", filePath + fileName);
                startActivity(aIntent);
            }
        }
        // Latches the newest camera frame into textureId for the next draw; this runs on every
        // frame, including capture frames.
        surfaceTexture.updateTexImage();
    }

    /**
     * 保存图片到外部存储
     *
     * @param filePath
     * @param fileName
     * @param bitmap
     */
    private void setCamerFile(String filePath, String fileName, Bitmap bitmap) {
        // Writes the bitmap as a quality-100 JPEG; failures are only logged, and the caller checks
        // whether the file exists.
        FileOutputStream fos = null;
        File files = new File(filePath);
        if (!files.exists()) {
            // mkdir creates only the last directory level, so the parent must already exist.
            files.mkdir();
        }
        File picFile = new File(files, fileName);
        try {
            fos = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException during compress or flush deletes the partly written file so the
            // caller's existence check fails.
            picFile.delete();
        } finally {
            // Closes the stream when an exception skipped the close in the try block; closing an
            // already closed FileOutputStream again has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void takePicture() {
        // Only marks the request; the capture happens on the GL thread at the next drawn frame, so
        // it needs a running preview.
        isTakingPic = true;
    }

    private void switchCamera() {
        // The facing flag flips at once on the UI thread, and isCameraSwitched makes the next
        // frame rebuild the SDK state for the new rotation.
        isFrontCamera = !isFrontCamera;
        isCameraSwitched = true;
        // Texture creation and deletion need the GL context, so the swap is queued onto the GL
        // thread.
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                final SurfaceTexture oldSurfaceTexture = surfaceTexture;
                final int oldTextureId = textureId;
                previewRenderer = new MtPreviewRenderer(surfaceWidth, surfaceHeight);
                previewRenderer.create(isFrontCamera);
                pictureRenderer = new MtPictureRenderer(pictureWidth, pictureHeight);
                pictureRenderer.create(isFrontCamera);

                textureId = MtGLUtils.getExternalOESTextureID();
                surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        glSurfaceView.requestRender();
                    }
                });

                final int cameraId = isFrontCamera ? 1 : 0;
                mtRotation = isFrontCamera ? MtRotation.CLOCKWISE_270 : MtRotation.CLOCKWISE_90;

                // The camera is released before the old SurfaceTexture and texture are freed, so
                // nothing writes into a released target.
                camera.releaseCamera();
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                    GLES20.glDeleteTextures(1, new int[]{oldTextureId}, 0);
                }
                camera.openCamera(cameraId, previewWidth, previewHeight);

                camera.setPreviewSurface(surfaceTexture);
                camera.startPreview();
                // The flash button is a view, so its state changes go back to the main thread; the
                // front camera disables it, and both cameras show the flash as off.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (cameraId == 1) {
                            //前置摄像头
                            Log.d(TAG, "前置摄像头");
                            isPostpositionCamera = false;
                            isOpenFlashLamp = false;
                            imgFlashLamp.setClickable(false);
                        } else {
                            //后置摄像头
                            Log.d(TAG, "后置摄像头");
                            isPostpositionCamera = true;
                            imgFlashLamp.setClickable(true);
                            isOpenFlashLamp = true;
                        }
                        imgFlashLamp.setImageResource(R.mipmap.ic_camera_flash_lamp_close);
                    }
                });
            }
        });
    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getCameraParamSuccess(CameraParamMainBean cameraParamMainBean) {
        // A null response or list counts as an empty page, so page 1 clears the presets and
        // loading more stops.
        List<CameraParamBean> list = cameraParamMainBean == null || cameraParamMainBean.getList() == null
                ? new ArrayList<>() : cameraParamMainBean.getList();
        // Page 1 replaces the data and resets the selection to the first item; later pages append
        // to both the mirror list and the adapter.
        if (pageNum == 1) {
            cameraParamBeanList.clear();
            itemPosition = 0;
            cameraParamBeanList.addAll(list);
            cameraBeautyAdapter.replaceData(cameraParamBeanList);
        } else {
            cameraParamBeanList.addAll(list);
            cameraBeautyAdapter.addData(list);
        }
        // A short page ends paging, e.g. 7 items with pageSize 10 calls loadMoreEnd, while a full
        // page of 10 allows another load.
        if (list.size() < pageSize) {
            cameraBeautyAdapter.loadMoreEnd();
        } else {
            cameraBeautyAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getCameraParamFailed() {
        // The page counter rolls back so the next load-more asks again for the page that failed,
        // e.g. a failed page 3 leaves pageNum at 2; paging is then ended for the adapter.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        cameraBeautyAdapter.loadMoreEnd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_camera_activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected item is ignored, except at position 0, which is always
        // re-applied.
        if (position != 0 && position == itemPosition) {//选中相同属性不做处理
            return;
        }
        // The previous highlight is cleared before the new item is marked, so at most one preset
        // shows as selected.
        CameraParamBean removeBean = (CameraParamBean) adapter.getItem(itemPosition);
        if (removeBean.isSelect()) {
            removeBean.setSelect(false);
            cameraBeautyAdapter.notifyItemChanged(itemPosition);
        }
        CameraParamBean cameraParamBean = (CameraParamBean) adapter.getItem(position);
        cameraParamBean.setSelect(true);
        cameraBeautyAdapter.notifyItemChanged(position);
        itemPosition = position;
        // Applying a preset turns beauty back on even if the toggle had switched it off.
        cameraHelper.setQuickBeauty(mtSDK, cameraParamBean);
        isOpenBeauty = true;
        imgCameraCheck.setImageResource(R.mipmap.ic_edit_open_beauty);
        try {
            //友盟上报
            Map<String, String> map = new HashMap<>();
            map.put("cameraSort_id", String.valueOf(cameraParamBean.getId()));
            map.put("cameraSort_name", cameraParamBean.getTmpName());
            MobclickAgent.onEvent(CameraActivity.this.activity, "CameraSort", map);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (this.presenter != null) {
                // The page number advances before the request; getCameraParamFailed rolls it back
                // on failure.
                pageNum += 1;
                this.presenter.fetchCameraParamList(pageNum, pageSize);
            }
        } catch (Throwable e) {

        }
    }
}
