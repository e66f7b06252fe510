/*
 * Lets a signed-in user revise an existing photo post. The post's title, text and photo list come
 * from the incoming PhotoBean, and its stored place comes from preferences; the photos show in a
 * four-column grid with an add tile, and topic chips and friend mentions feed the text. Tapping an
 * image opens a dialog that can delete it or pass the list to EditActivity, and picking new images
 * also passes the list to EditActivity and closes this screen. Publishing splits the grid into
 * remote URLs and local files, and MyTask watermarks and writes the local ones before the
 * presenter uploads them. update() then saves the post with the merged remote list, while title
 * and text are mirrored into the static Constants.editMsg and Constants.editTitle so that
 * EditActivity can pick them up.
 */
package com.pc.camera.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.EditingContract;
import com.pc.camera.ui.home.adapter.EditingAdapter;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.EditingImageBean;
import com.pc.camera.ui.home.bean.EditingInfo;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoFilesInfo;
import com.pc.camera.ui.home.bean.PhotosImagesInfo;
import com.pc.camera.ui.home.bean.TopicAllInfo;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.presenter.EditingPresenter;
import com.pc.camera.utils.AMapLocationHelper;
import com.pc.camera.utils.EditingUpdateEditDialog;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.ContentTextUtil;
import com.pc.camera.widget.FlexBoxLayout;
import com.pc.camera.widget.ListPopwindow;
import com.pc.camera.widget.MyGlideEngine;
import com.pc.camera.widget.SpacesItemDecoration;
import com.pc.camera.widget.TEditText;
import com.pc.camera.widget.TObject;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter answers through the EditingContract.ITabView callbacks below. The grid adapter
 * reports taps through onItemClick, which decides between the picker and the edit dialog.
 */
public class EditingUpdateActivity extends BaseActivity<EditingPresenter> implements EditingContract.ITabView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_query)
    TEditText edit_query;
    /**
     * Grid of EditingImageBean items: type 0 holds an image path or URL, and type 1 is the
     * trailing add tile with a null URL.
     */
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.layout_select_friend)
    LinearLayout layoutSelectFriend;
    @BindView(R.id.flex_box_layout)
    FlexBoxLayout flexBoxLayout;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.layout_main)
    LinearLayout layout_main;

    /**
     * userInfo is replaced by the WxLoginDialog callback after a login, so the publish path
     * rereads it on each tap.
     */
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    /**
     * Checked in onActivityResult; that branch forwards the single returned URI to EditActivity
     * without finishing this screen.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;
    /**
     * Request code for the Matisse picker; its result appends URIs and leaves for EditActivity.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Images come first in uriStringPath order, so index i here matches index i in uriStringPath.
     * signDel depends on this when it removes the same position from both lists.
     */
    private List<EditingImageBean> editingBeanList = new ArrayList<>();
    private EditingAdapter editingAdapter;
    private ListPopwindow popwindow;
    /**
     * lng and lat are read from preferences and joined as "lng,lat" into positionAddress, which
     * update() sends as the post position.
     */
    private String lng;
    private String lat;
    private String positionAddress;
    /**
     * Filled when publishing: URLs starting with "http" go to files unchanged, and uploads
     * returned by the server are appended after them. filesLocal holds the other paths, which
     * MyTask watermarks and uploads.
     */
    private List<String> files = new ArrayList<>();
    private List<String> filesLocal = new ArrayList<>();
    private String city;
    private String district;
    private WxLoginDialog wxLoginDialog;
    private EditingUpdateEditDialog editingUpdateEditDialog;
    /**
     * msg and title hold the text and title used for validation; they are reset to empty after a
     * successful save or on signOut.
     */
    private String msg;
    private String title;
    private PhotoBean photoBean;
    private boolean isAdd;
    /**
     * Image paths or URLs in grid order; serialized with Gson as the "edit_uri_path" extra when
     * handing off to EditActivity.
     */
    private List<String> uriStringPath;
    private Gson gson=new Gson();
    private String uriJson;
    private List<Integer> listRemovePosition=new ArrayList<>();
    /**
     * Set by onItemClick together with mPosition, so the dialog callbacks act on the last tapped
     * grid item.
     */
    private EditingImageBean editingImageBean;
    private int mPosition;
    /**
     * Rebuilt on each update() as comma-joined ids of mentioned friends.
     */
    private String frdId = "";
    /**
     * Friends picked from the popup. An entry stays here even if its name is later removed from
     * the text, so update() filters by the text.
     */
    private List<FindBean> findBeanList = new ArrayList<>();
    /**
     * globalVisible turns true once the keyboard has been seen open. globalVisibleFirst turns true
     * only after the default topic has been auto-inserted, so that insertion happens at most once.
     */
    private boolean globalVisible;
    private boolean globalVisibleFirst;

    @Override
    protected void initEventAndData() {
        MobclickAgent.onEvent(activity, "editing_up_act");
        userInfoService = new UserInfoService();
        // Falls back to an empty UserInfo so later calls on userInfo do not hit null; a blank
        // token then routes publishing to the login dialog.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new EditingPresenter(this);
        lng = (String) SharePreferenceUtils.get(EditingUpdateActivity.this, "yk_address_lng", "");
        lat = (String) SharePreferenceUtils.get(EditingUpdateActivity.this, "yk_address_lat", "");
        // A position is only kept when both coordinates were stored; otherwise positionAddress
        // stays null and update() sends no position.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            positionAddress = lng + "," + lat;
        }
        city = (String) SharePreferenceUtils.get(this, "yk_address_city", "");
        district = (String) SharePreferenceUtils.get(this, "yk_address_district", "");
        // The post must arrive as this extra; its title, text, photos and id are read without a
        // null check.
        photoBean = (PhotoBean) getIntent().getSerializableExtra("editint_photoBean");

        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            tvAddress.setText(city + "·" + district);
        }
        title = photoBean.getTitle();
        msg = photoBean.getTxt();
        // Shared static copies of the text and title, written here and refreshed before each
        // hand-off to EditActivity.
        Constants.editMsg=msg;
        Constants.editTitle=title;

        if (!TextUtils.isEmpty(title)) {
            edit_title.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            edit_query.setText(msg);
        }

        edit_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "editing_up_act_title");
            }
        });

        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field and the shared static in step on every edit, so a hand-off to
                // EditActivity carries the latest title.
                title=s.toString().trim();
                Constants.editTitle=s.toString().trim();
            }
        });
        uriStringPath=new ArrayList<>();
        // The post's photos arrive as a JSON array of PhotosImagesInfo; only each entry's img
        // value is kept, in order.
        String photos = photoBean.getPhotos();
        Gson gson = new Gson();
        List<PhotosImagesInfo> photosInfos = gson.fromJson(photos, new TypeToken<List<PhotosImagesInfo>>() {
        }.getType());
        if(photosInfos != null && !photosInfos.isEmpty()){
            for (int i = 0; i < photosInfos.size(); i++) {
                uriStringPath.add(photosInfos.get(i).getImg());
            }
        }
        // Each existing image becomes a type 0 item whose itemPosition is its index, for example
        // three photos give positions 0, 1 and 2.
        for (int i = 0; i < uriStringPath.size(); i++) {
            editingBeanList.add(new EditingImageBean(0, i, uriStringPath.get(i)));
        }
        // The add tile is appended only below five images, so a post with five photos opens with a
        // full grid and no add tile.
        if (editingBeanList.size() < 5) {
            editingBeanList.add(new EditingImageBean(1, 0, null));
        }

        // Data is supplied by replaceData below rather than the constructor; item animations are
        // switched off so replaceData refreshes without animation.
        editingAdapter = new EditingAdapter(null);
        editingAdapter.setOnItemClickListener(this);
        rvRroperty.setLayoutManager(new GridLayoutManager(this, 4));
        rvRroperty.setItemAnimator(null);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(0, 0, 0, spacingInPixels));
        rvRroperty.setAdapter(editingAdapter);
        editingAdapter.replaceData(editingBeanList);
        // The topic list answer arrives in getPhotoTopicAllSuccess, which builds the chips and
        // restores tags in the text.
        presenter.fetchPhotoTopicAll(userInfo.getUserToken());

        if (userInfo != null) {
            presenter.fetchCityJson();
        }
    }


    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo topicMainOffsetInfo) {
        // initRecommend reads element 0 when pre-inserting a tag, so an empty topic list skips it
        // entirely.
        if (!topicMainOffsetInfo.getAll().isEmpty()) {
            initRecommend(topicMainOffsetInfo.getAll());
        }
    }

    @Override
    public void getCityJsonSuccess(String cityJson) {
        // A city answer is passed on as a user update that carries only the city field, under the
        // current token; any exception is dropped and no error is shown.
        if (!TextUtils.isEmpty(cityJson)) {
            try {
                UserInfo userInfo = new UserInfo();
                userInfo.setCity(cityJson);
                presenter.fetchUserUpdate(this.userInfo.getUserToken(), userInfo);
            } catch (Throwable e) {

            }

        }
    }

    /**
     * Rebuilds the topic chips and turns topics into tag objects in edit_query. A topic's offset
     * is used as its id, and these ids are later sent with the post as topics.
     */
    private void initRecommend(List<TopicAllInfo> topicAllInfoArrayList) {
        flexBoxLayout.removeAllViews();
        flexBoxLayout.setHorizontalSpace(6);
        flexBoxLayout.setVerticalSpace(6);
        for (int i = 0; i < topicAllInfoArrayList.size(); i++) {
            ViewGroup recommendView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.search_type_item_layout, null, false);
            TextView tv_recommend = recommendView.findViewById(R.id.tv_recommend);
            tv_recommend.setText(topicAllInfoArrayList.get(i).getName());
            flexBoxLayout.addView(recommendView);
            int finalI = i;
            tv_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap adds its topic as a "#" tag only while fewer than two tags exist; a
                    // third tap shows a toast instead.
                    if (edit_query.getObjectsLen().size() < 2) {
                        TObject tObject = new TObject();
                        tObject.setObjectRule("#");
                        tObject.setObjectText(tv_recommend.getText().toString().trim());
                        tObject.setId(topicAllInfoArrayList.get(finalI).getOffset());
                        edit_query.setObject(tObject);
                    } else {
                        ToastUtil.shortShow(EditingUpdateActivity.this, "最多可添加2个标签");
                    }
                }
            });
        }
        // With no existing text, the first topic is inserted as a default tag. Otherwise, if the
        // text holds no tag objects yet, labels are parsed out of the plain text and reinserted as
        // tags.
        if (TextUtils.isEmpty(msg)) {
            TObject tObject = new TObject();
            tObject.setObjectRule("#");
            tObject.setObjectText(topicAllInfoArrayList.get(0).getName());
            tObject.setId(topicAllInfoArrayList.get(0).getOffset());
            edit_query.setObject(tObject);
        } else {
            if (edit_query.getObjectsLen().size() == 0) {
                String editText = edit_query.getText().toString();
                // getAllLabel pulls the tag labels from the text and getAllVae gives the text that
                // is set back before they are re-added as objects. A label whose name matches no
                // topic keeps the id TObject starts with; with duplicate names the last match
                // wins.
                List<String> list = ContentTextUtil.getAllLabel(editText);
                String allVae = ContentTextUtil.getAllVae(editText);
                edit_query.setText(allVae);
                for (String str : list) {
                    TObject tObject = new TObject();
                    tObject.setObjectRule("#");
                    tObject.setObjectText(str);
                    for (TopicAllInfo topic : topicAllInfoArrayList) {
                        if (topic.getName().equals(str)) {
                            tObject.setId(topic.getOffset());
                        }
                    }
                    edit_query.setObject(tObject);
                }
            }
        }

        // Watches layout changes to spot the keyboard closing. After it has been open once, the
        // first time it closes with no tags present, the first topic is inserted as a tag. If tags
        // are present, globalVisibleFirst stays false, so a later close after the user deletes
        // every tag can still insert one.
        layout_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                layout_main.getWindowVisibleDisplayFrame(rect);
                // Example: a visible frame of 1200 pixels over a 2000 pixel layout gives 0.6, so
                // the keyboard counts as open.
                double height = (double) (rect.bottom - rect.top);
                double screenHeight = layout_main.getHeight();
                // visible area below 80% of the layout means the soft keyboard is shown
                int keyboardHeight = height / screenHeight < 0.8 ? 1 : 0;
                if (keyboardHeight != 0) {
                    globalVisible = true;
                } else {
                    if (globalVisible && !globalVisibleFirst) {
                        if (edit_query.getObjectsLen().size() == 0) {
                            TObject tObject = new TObject();
                            tObject.setObjectRule("#");
                            tObject.setObjectText(topicAllInfoArrayList.get(0).getName());
                            tObject.setId(topicAllInfoArrayList.get(0).getOffset());
                            edit_query.setObject(tObject);
                            globalVisibleFirst = true;
                        }
                    }
                }

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.editing_activity;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Single handler for the back row, publish button, address row, friend picker and background
     * tap.
     */
    @OnClick({R.id.layout_back, R.id.img_request, R.id.layout_add_address, R.id.layout_select_friend,R.id.layout_main})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                // Back opens the same dialog as the hardware back key, passing edit=false.
                showDialog(false,"返回编辑");
                break;
            case R.id.img_request:
                MobclickAgent.onEvent(activity, "editing_up_act_request");
                // A blank token means no login yet, so the login dialog is shown and nothing is
                // published.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                    msg = edit_query.getText().toString().trim();
                    title=edit_title.getText().toString().trim();
                    List<String> path = new ArrayList<>();
                    files.clear();
                    filesLocal.clear();
                    // Only type 0 items are collected; the add tile is skipped. Checking "http" is
                    // enough, since every "https" URL also starts with it.
                    for (int i = 0; i < editingBeanList.size(); i++) {
                        if (editingBeanList.get(i).getItemType() == 0) {
                            path.add(editingBeanList.get(i).getImageUrl());
                            if(editingBeanList.get(i).getImageUrl().startsWith("http") || editingBeanList.get(i).getImageUrl().startsWith("https")){
                                files.add(editingBeanList.get(i).getImageUrl());
                            }else{
                                filesLocal.add(editingBeanList.get(i).getImageUrl());
                            }

                        }
                    }
                    // Checks run in order title, text, then images, and the first failure stops
                    // with its own toast. The file lists have already been rebuilt by then.
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.shortShow(this, "请输入发布标题");
                        return;
                    }
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil.shortShow(this, "请输入发布内容");
                        return;
                    }
                    if (path.isEmpty()) {
                        ToastUtil.shortShow(this, "请添加图片");
                        return;
                    }
                    // MyTask reads filesLocal and continues the publish flow through upload and
                    // save.
                    new MyTask().execute();

                } else {
                    MobclickAgent.onEvent(activity, "editing_up_act_request_login");
                    showWxLoginDialog();
                }
                break;
            case R.id.layout_add_address:
                MobclickAgent.onEvent(activity, "editing_up_act_add_address");
                // When a city is known but no district, the tap does nothing; a missing city or a
                // known district lets the lookup run.
                if (!TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                    return;
                }
                List<String> needPermissions = new ArrayList<>();
                // If every permission is already granted, no request is made and the location is
                // looked up at once. Below M, permissions are granted at install, so it is looked up
                // at once too.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String permission : Constants.LOCATION_PERMISSIONS) { //检查所需的每个权限
                        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            needPermissions.add(permission); //将此加入列表以供后续请求
                        }
                    }
                    // Request code 111 returns in onRequestPermissionsResult, which looks the
                    // place up whatever the user answered.
                    String[] strings = needPermissions.toArray(new String[needPermissions.size()]);
                    if (strings.length > 0) {
                        requestPermissions(strings, 111); //请求申请权限
                    } else {
                        locate();
                    }
                } else {
                    locate();
                }
                break;
            case R.id.layout_select_friend:
                popwindow = new ListPopwindow(EditingUpdateActivity.this, layoutSelectFriend, new ListPopwindow.OnItemPop() {
                    @Override
                    public void OnPopClick(String name, int id) {
                        String text = edit_query.getText().toString();
                        // Appends " @name " only when indexOf returns 0 or -1, and records the
                        // friend for update() to turn into a notice id. The popup closes in either
                        // case.
                        if (text.indexOf(name) <= 0) {
                            findBeanList.add(new FindBean(name, id));
                            edit_query.setText(text + " @" + name + " ");
                        }
                        popwindow.dismiss();
                    }
                });
                popwindow.showPop();
                break;
            case R.id.layout_main:
                // Tapping the background hides the soft keyboard if the input method is active.
                InputMethodManager in = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (in.isActive()) {
                    in.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
        }
    }
    /**
     * Copies src into a new ARGB_8888 bitmap of the same size and stamps the watermark scaled to
     * 180 by 40 pixels at x=10. A null src returns null.
     */
    private Bitmap createWaterMaskImage(Bitmap src, Bitmap watermask) {
        if (src == null)
            return null;

        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermask.getWidth();
        int wh = watermask.getHeight();
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bm);
        cv.drawBitmap(src, 0, 0, null);

        Matrix m = new Matrix();
        // The scale factors map any watermark size to exactly 180 by 40, for example a 360 by 80
        // source scales by 0.5 on both axes.
        float sx = (float) 180 / ww;
        float sy = (float) 40 / wh;
        m.postScale(sx, sy);
        Bitmap markStamp=Bitmap.createBitmap(watermask,0,0,ww,wh,m,true);
        // The top edge is the smaller of h*3/4+150 and h-40 in integer maths. For h=1000 that is
        // min(900, 960)=900; for h=400 it is min(450, 360)=360, keeping the 40 pixel stamp inside
        // the image.
        cv.drawBitmap(markStamp, 10, Math.min(h*3/4+180-30, h-40), null);
        cv.save();
        cv.restore();
        return bm;
    }

    /**
     * On success the new UserInfo replaces the field, so the next publish tap sees its token; the
     * user has to tap publish again.
     */
    private void showWxLoginDialog() {
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                EditingUpdateActivity.this.userInfo = userInfo;
                ToastUtil.show(activity, "登录成功");
                wxLoginDialog.dismiss();
            }

            @Override
            public void loginFail(String msg) {
                Toast.makeText(activity, "登录失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();
    }

    //回调获取权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            locate();
        } else if (requestCode == 333) {
            // An empty grantResults array counts as refused, so the picker does not open.
            boolean permissionsFlag = grantResults.length > 0;
            // Every entry must be granted; the first refusal ends the loop and shows the
            // storage-permission toast.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionsFlag = false;
                    break;
                }
            }
            if (!permissionsFlag) {
                ToastUtil.shortShow(activity, "请到设置页面打开文件存储权限");
            } else {
                openMatisse();
            }
        }
    }

    /** Looks the place up; its answer is shown and is the place the post is saved with. */
    private void locate() {
        AMapLocationHelper.initLocation(EditingUpdateActivity.this, new AMapLocationHelper.LocationInterFace() {
            @Override
            public void location(String thisCity, String thisDistrict) {
                city = thisCity;
                district = thisDistrict;
                // The coordinates come from the helper's static fields after the lookup, replacing
                // the "lng,lat" value read from preferences.
                positionAddress = AMapLocationHelper.lng + "," + AMapLocationHelper.lat;
                tvAddress.setText(thisCity + "·" + thisDistrict);
            }
        });
    }

    /**
     * isEdit is true when the grid has fewer than two entries, for example only the add tile, or a
     * single image with no add tile. edit and tip pass through to the dialog.
     */
    private void showDialog(boolean edit,String tip) {
        boolean isEdit = false;
        if (editingBeanList.isEmpty() || editingBeanList.size() < 2) {
            isEdit = true;
        }
        editingUpdateEditDialog = new EditingUpdateEditDialog(this, isEdit,edit,tip, new EditingUpdateEditDialog.DetailInterFace() {
            @Override
            public void openEdit() {
                MobclickAgent.onEvent(activity, "click_edit_again");
                // Before leaving, the current text is stored in the shared static, and the whole
                // path list goes to EditActivity as JSON with the post id and tapped position.
                // This screen then closes.
                Constants.editMsg=edit_query.getText().toString().trim();
                Intent intent = new Intent(EditingUpdateActivity.this, EditActivity.class);
                intent.putExtra("edit_uri_path", gson.toJson(uriStringPath));
                intent.putExtra("edit_uri_bol", 2);
                intent.putExtra("edit_uri_update",true);
                intent.putExtra("edit_uri_id",photoBean.getId());
                intent.putExtra("edit_uri_pos",mPosition);
                startActivity(intent);
                editingUpdateEditDialog.dismiss();
                finish();
            }

            @Override
            public void signOut() {
                // Leaving this way clears the shared text and title, so nothing is carried into a
                // later edit.
                msg="";
                title="";
                Constants.editMsg=msg;
                Constants.editTitle=title;
                editingUpdateEditDialog.dismiss();
               finish();
            }

            @Override
            public void signDel() {
                listRemovePosition.add(editingImageBean.getItemPosition());
                MobclickAgent.onEvent(activity, "editing_act_click_del");
                // Removes the tapped image from both parallel lists at the same index. The add
                // tile is appended again when the last item is no longer one, for example deleting
                // one of five photos gives four photos and an add tile.
                uriStringPath.remove(mPosition);
                editingBeanList.remove(mPosition);
                if (editingBeanList.isEmpty() || editingBeanList.get(editingBeanList.size() - 1).getItemType() != 1) {
                    editingBeanList.add(new EditingImageBean(1, 0, null));
                }
                editingAdapter.replaceData(editingBeanList);
                editingAdapter.notifyDataSetChanged();
                editingUpdateEditDialog.dismiss();
            }
        });
        editingUpdateEditDialog.show();
    }


    /**
     * Back is consumed and routed to the same exit dialog as the on-screen back row.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(activity, "click_edit_out");
            showDialog(false,"返回编辑");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the tapped position and item for the dialog callbacks, then branches on the item
     * type.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;
        editingImageBean = (EditingImageBean) adapter.getItem(position);
        if (editingImageBean.getItemType() == 1) {
            // The add tile only exists with at most four images, so the list then holds at most
            // five entries and this check passes.
            if (editingBeanList.isEmpty() || editingBeanList.size() < 6) {
                MobclickAgent.onEvent(activity, "editing_act_click_camera");
                // initPermission returns false once it has requested storage permissions; the
                // picker then opens from onRequestPermissionsResult when all of them are granted.
                boolean forResult = initPermission();
                if (forResult) {
                    openMatisse();
                }
            } else {
                ToastUtil.shortShow(activity, "最多添加5张图片");
            }
        } else {
            showDialog(true,"编辑");
        }
    }


    /**
     * Opens the picker with counted selection and camera capture through the app's file provider,
     * limited to portrait orientation.
     */
    private void openMatisse() {
        Matisse.from(EditingUpdateActivity.this)
                .choose(MimeType.allOf())
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.pc.camera.FileProvider"))
                .maxSelectable(6 - editingBeanList.size())
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Returns true below Android M or when every permission in Constants.NEED_PERMISSIONS_WRITE is
     * already granted. Otherwise it requests the missing ones under code 333 and returns false.
     */
    private boolean initPermission() {
        List<String> needPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_WRITE) { //检查所需的每个权限
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(permission); //将此加入列表以供后续请求
                }
            }
            String[] strings = needPermissions.toArray(new String[needPermissions.size()]);
            if (strings.length > 0) {
                requestPermissions(strings, 333); //请求申请权限
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {//相册功能
            if (data != null && data.getData() != null) {
                Constants.editMsg=edit_query.getText().toString().trim();
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("edit_uri_path", data.getData().toString());
                intent.putExtra("edit_uri_update",true);
                startActivity(intent);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            List<String> stringList = new ArrayList<>();
            for (Uri uri : result) {
                stringList.add(uri.toString());
            }
            Constants.editMsg=edit_query.getText().toString().trim();
            Intent intent = new Intent(EditingUpdateActivity.this, EditActivity.class);
            uriStringPath.addAll(stringList);
            intent.putExtra("edit_uri_path", gson.toJson(uriStringPath));
            intent.putExtra("edit_uri_bol", 2);
            intent.putExtra("edit_uri_update",true);
            intent.putExtra("edit_uri_id",photoBean.getId());
            startActivity(intent);
            finish();
        }
    }


    /**
     * Only forwards to the base class; no listener, task or dialog is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * doInBackground decodes each local file and watermarks it. onPostExecute writes each result
     * to a copy in the cache directory as a JPEG at quality 100, then uploads, or saves directly when
     * there are no local files.
     */
    private class MyTask extends AsyncTask<String, Integer, List<Bitmap>> {

        /**
         * 运行在UI线程中，在调用doInBackground()之前执行
         */
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        /**
         * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
         */
        @Override
        protected List<Bitmap> doInBackground(String... params) {
            // Any failure stops the loop, leaving fewer bitmaps than local files; the exception is
            // only printed.
            List<Bitmap> bitmapList = new ArrayList<>();
            try {
                List<String> result = new ArrayList<>();
                // Copies the list that the publish tap just rebuilt before decoding each entry as
                // a file path.
                for (int i = 0; i < filesLocal.size(); i++) {
                    result.add(filesLocal.get(i));
                }
                for (int i = 0; i < result.size(); i++) {
                    Uri uri = Uri.fromFile(new File(result.get(i)));
                    Bitmap src = MediaStore.Images.Media.getBitmap(EditingUpdateActivity.this.getContentResolver(), uri);// 得到原图
                    InputStream resourceAsStream = EditingUpdateActivity.this.getResources().openRawResource(R.mipmap.ic_watermark);
                    BitmapDrawable mark = new BitmapDrawable(resourceAsStream);
                    Bitmap watermask = mark.getBitmap();
                    resourceAsStream.close();
                    // The watermark setting defaults to on when never stored; when off, the
                    // decoded image is passed through as is.
                    bitmapList.add((boolean) SharePreferenceUtils.get(EditingUpdateActivity.this, "open_watermark_switch", true) ? createWaterMaskImage(src,watermask) : src);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return bitmapList;
        }

        /**
         * 运行在ui线程中，在doInBackground()执行完毕后执行
         */
        @Override
        @SuppressLint("WrongThread")
        protected void onPostExecute(List<Bitmap> bitmapList) {
            hideProgress();
            if (bitmapList != null) {
                try {
                    List<String> pathList = new ArrayList<>();
                    for (int i = 0; i < filesLocal.size(); i++) {
                        // The index prefix keeps names distinct when two local files share a name,
                        // for example watermark_0_a.jpg and watermark_1_a.jpg.
                        File file = new File(EditingUpdateActivity.this.getCacheDir(), "watermark_" + i + "_" + new File(filesLocal.get(i)).getName());
                        pathList.add(file.getPath());
                        BufferedOutputStream bos = null;
                        try {
                            bos = new BufferedOutputStream(new FileOutputStream(file));
                            // When decoding stopped early, get(i) runs past the end of the shorter
                            // list, and the outer catch shows the upload-failed toast.
                            bitmapList.get(i).compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (bos != null) {
                                try {
                                    bos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // pathList gets one entry per local file, so it is empty only when every image
                    // is already remote and the post can be saved at once.
                    if (pathList.isEmpty() || pathList.size() <= 0) {
                        update();
                    } else {
                        // The server reply arrives in getFilePhotoUploadSuccess, which finishes
                        // the save.
                        presenter.fetchFilePhotoUpload(userInfo.getUserToken(), pathList);
                    }
                }catch (Throwable e){
                    ToastUtil.shortShow(EditingUpdateActivity.this, "上传失败");
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
            // A cancelled task only hides the progress shown in onPreExecute.
            hideProgress();
        }
    }



    /**
     * Clears the grid list and the shared text and title, then posts a DetailReplayEventBean(true)
     * through EventBus for subscribers before closing.
     */
    @Override
    public void getPhotoSaveSuccess() {
        editingBeanList.clear();
        msg="";
        title="";
        Constants.editMsg=msg;
        Constants.editTitle=title;
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean(true);
        EventBus.getDefault().post(detailReplayEventBean);
        ToastUtil.shortShow(this, "发布成功");
        finish();
    }

    @Override
    public void getPhotoSaveFailed() {
        // The screen stays open with its content, so the user can publish again.
        ToastUtil.shortShow(this, "发布失败");
    }

    @Override
    public void getFilePhotoUploadSuccess(PhotoFilesInfo photoFilesInfo) {
        // Returned file names are appended after the kept remote URLs, so existing photos come
        // first in the saved list. With a null file list nothing is saved and no message is shown.
        if (photoFilesInfo.getFiles() != null) {
                files.addAll(photoFilesInfo.getFiles());
            update();
        }

    }

    /**
     * Builds the save request from the current screen state. The text and title are read again
     * from the fields rather than from msg and title.
     */
    private void update() {
        EditingInfo editingInfo = new EditingInfo();
        String trim = edit_query.getText().toString().trim();
        editingInfo.setTxt(trim);
        editingInfo.setTitle(edit_title.getText().toString().trim());
        frdId = "";
        if (!findBeanList.isEmpty()) {
            for (int i = 0; i < findBeanList.size(); i++) {
                // A friend counts only when the name is found past index 0 of the trimmed text.
                // Example: ids 3 and 7 give "3,7," and the trailing comma is cut to "3,7".
                if (trim.indexOf(findBeanList.get(i).getName()) > 0) {
                    frdId = frdId + findBeanList.get(i).getId() + ",";
                }
            }
            if (frdId.endsWith(",")) {
                editingInfo.setNoticeUserIds(frdId.substring(0, frdId.length() - 1));
            }
        }
        editingInfo.setId(photoBean.getId());
        // The photos field is the comma-joined list of remote names, for example ["a","b"] becomes
        // "a,b".
        editingInfo.setPhotos(ArrayList2String(files));
        List<TObject> objectsLen = edit_query.getObjectsLen();
        // Topic ids come from the tag objects in their current order; no topics field is set when
        // the text has no tags.
        if (!objectsLen.isEmpty()) {
            List<Integer> list = new ArrayList<>();
            for (TObject tObject : objectsLen) {
                list.add(tObject.getId());
            }
            editingInfo.setTopics(list);
        }

        if (!StringUtils.isEmpty(positionAddress)) {
            editingInfo.setPosition(positionAddress);
        }
        // The address is set only when both parts are known, in the same "city·district" form
        // shown in tvAddress.
        if (!StringUtils.isEmpty(city) && !StringUtils.isEmpty(district)) {
            editingInfo.setAddress(city + "·" + district);
        }
        presenter.fetchPhotoSave(userInfo.getUserToken(), editingInfo);
    }

    /**
     * ArrayList转成字符串
     */
    public String ArrayList2String(List<String> arrayList) {
        // A null or empty list gives an empty string; otherwise each item is followed by a comma
        // and the final comma is removed.
        String temp = "";
        if (arrayList != null && arrayList.size() > 0) {
            for (String str : arrayList) { // 拼接
                temp += str + ",";
            }
            temp = temp.substring(0, temp.length() - 1); // 去除末尾","
        }
        return temp;
    }

    @Override
    public void getFilePhotoUploadFailed() {
        ToastUtil.shortShow(this, "上传失败");
    }

    /**
     * The three generic callbacks below are left empty, so they show no message.
     */
    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }


    // 被@的好友
    public class FindBean {
        /**
         * The id is what update() sends in the notice-user list when the name still appears in the
         * text.
         */
        private String name;
        private int id;

        public FindBean(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }



}
