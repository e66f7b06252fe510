/*
 * Runs the screen for composing a photo post, with a title, text holding up to two # topic tags
 * and @ mentions, an optional place, and a 4-column grid of picked images that ends in a plus
 * tile. It starts from image names passed as a JSON extra and a draft title and text held in
 * Constants, and it writes the draft back there on each edit and before each exit. Sending passes
 * through MyTask, which watermarks the images and rewrites them in place off the main thread, then
 * asks the presenter to upload them. The upload callback builds the EditingInfo and asks for a
 * save, and the save callback clears the draft and navigates away. Picking more images, or
 * choosing to edit again, posts an UpdateEditingEventBean and finishes this screen instead.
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.adapter.EditingAdapter;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.EditPathBean;
import com.pc.camera.ui.home.bean.EditingImageBean;
import com.pc.camera.ui.home.bean.EditingInfo;
import com.pc.camera.ui.home.bean.PhotoFilesInfo;
import com.pc.camera.ui.home.bean.TopicAllInfo;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UpdateEditingEventBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Is both the presenter's view callback target and the grid's click listener, so every network
 * result and every tile tap comes back into this one instance on the main thread.
 */
public class EditingActivity extends BaseActivity<EditingPresenter>
        implements EditingContract.ITabView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Grid tiles in display order: item type 0 is an image holding a file path, and item type 1 is
     * the plus tile with a null path. The send, watermark and upload steps read only the type 0
     * entries.
     */
    private List<EditingImageBean> editingBeanList = new ArrayList<>();
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.edit_query)
    TEditText edit_query;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.layout_main)
    LinearLayout layout_main;
    @BindView(R.id.flex_box_layout)
    FlexBoxLayout flexBoxLayout;
    @BindView(R.id.layout_select_friend)
    LinearLayout layoutSelectFriend;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private ListPopwindow popwindow;
    private File appDir;
    private Gson gson = new Gson();
    private static final int REQUEST_CODE_CHOOSE = 23;
    private EditingAdapter editingAdapter;
    /**
     * Adapter position of the last tapped tile. signDel removes the tile at this position, and
     * openEdit passes it on in its event.
     */
    private int mPosition;
    private UserInfo userInfo;
    /**
     * The tile last tapped. Its itemPosition, the index it had in the incoming name list, is what
     * gets recorded when it is deleted.
     */
    private EditingImageBean editingImageBean;
    private EditingUpdateEditDialog editingUpdateEditDialog;

    private String msg;
    /**
     * Server-side names returned by the upload, joined with commas into the saved post's photos
     * field.
     */
    private List<String> files;
    private String lng;
    private String lat;
    /**
     * Coordinates as "lng,lat". Set only when both stored parts are non-empty, or when a location
     * lookup answers.
     */
    private String positionAddress;

    private String city;
    private String district;
    private UserInfoService userInfoService;
    private WxLoginDialog wxLoginDialog;
    /**
     * Id of the post being changed. It is put on the saved EditingInfo only when isUpdate is set
     * and the id is above zero.
     */
    private int photoId;
    private String title;
    /**
     * Marks a change to an existing post. After a save or exit it decides between opening the home
     * screen and closing the stacked activities in Constants.
     */
    private boolean isUpdate;

    /**
     * 代表被点击的位置
     **/
    private List<Integer> listRemovePosition = new ArrayList<>();
    /**
     * Full paths made by resolving each name from the intent's JSON against appDir.
     */
    private List<String> uriStringPath;
    private String urlPath;
    /**
     * JSON array of the URI strings picked in the image chooser. It stays null until a pick has
     * returned, and openEdit sends it as is.
     */
    private String uriJson;
    @Override
    protected int getLayoutId() {
        return R.layout.editing_activity;
    }

    @Override
    protected void initEventAndData() {
        // Registers for EventBus here; onDestroy unregisters, so the two must stay paired.
        MobclickAgent.onEvent(activity,"editing_act");
        EventBus.getDefault().register(this);
        userInfoService = new UserInfoService();
        // A guest gets a blank UserInfo, so userInfo is not null afterwards. The send button then
        // goes by the token alone.
        if(userInfoService.getCurrentUserInfo() == null){
            userInfo = new UserInfo();
        }else{
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new EditingPresenter(this);
        // Coordinates and place come from stored preferences, each defaulting to an empty string
        // when absent.
        lng = (String) SharePreferenceUtils.get(this,"yk_address_lng","");
        lat = (String) SharePreferenceUtils.get(this,"yk_address_lat","");
        if(!TextUtils.isEmpty(lng)&&!TextUtils.isEmpty(lat)) {
            positionAddress = lng+","+lat;
        }
        city = (String) SharePreferenceUtils.get(this,"yk_address_city","");//得到市
        district = (String) SharePreferenceUtils.get(this,"yk_address_district","");//得到区县
        photoId = getIntent().getIntExtra("edit_uri_id",0);
        isUpdate =  getIntent().getBooleanExtra("edit_uri_update",false);
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)){
            tvAddress.setText(city+"·"+district);
        }
        // Restores the draft left by an earlier visit, since Constants holds the text and title
        // across finishes.
        msg = Constants.editMsg;
        title = Constants.editTitle;
        if(!TextUtils.isEmpty(msg)){
            edit_query.setText(msg);
        }
        if(!TextUtils.isEmpty(title)){
            edit_title.setText(title);
        }
        edit_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity,"editing_act_title");
            }
        });
        // Keeps the field and the shared draft title in step on every keystroke, so any later exit
        // path finds the current title.
        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                title = s.toString().trim();
                Constants.editTitle = s.toString().trim();
            }
        });
        uriStringPath = new ArrayList<>();
        appDir = new File(getExternalFilesDir(null).getPath()+ "BarcodeBitmap");
        if(!appDir.exists()){
            appDir.mkdir();
        }
        // With no name list in the intent the method stops here, and the grid, adapter, topic
        // fetch and city fetch below never run.
        urlPath = getIntent().getStringExtra("editint_uri_path");
        if(TextUtils.isEmpty(urlPath)){
            return;
        }
        // The extra is a JSON array of file names. For example, ["a.jpg","b.jpg"] gives two paths
        // under appDir, in the same order.
        List<String> list = gson.fromJson(urlPath,new TypeToken<List<String>>(){}.getType());
        for (String uri:list){
            File file = new File(appDir,uri);
            String path = file.getPath();
            uriStringPath.add(path);
        }
        Constants.editMsg = msg;//如果下一步退出需要缓存之前编辑的文声
        Constants.editTitle = title;//如果下一步退出需要缓存之前编辑的文声
        if(!editingBeanList.isEmpty()){
            editingBeanList.remove(editingBeanList.size()-1);//移除最后一个的加号
        }
        for (int i =0;i<uriStringPath.size();i++){
            // Type 0 marks an image tile. The second argument i is the tile's index in the
            // incoming list, which is later reported when the tile is deleted.
            editingBeanList.add(new EditingImageBean(0, i,uriStringPath.get(i)));//实体类
        }
        // The plus tile is added only while there are fewer than five images. Four images give
        // five tiles, while five images give five tiles with no plus.
        if(editingBeanList.size() <5){
            editingBeanList.add(new EditingImageBean(1,0,null));
        }
        // The adapter starts empty and takes its rows from replaceData, which also swaps in new
        // rows after a delete.
        editingAdapter = new EditingAdapter(null);
        editingAdapter.setOnItemClickListener(this);
        rvRroperty.setLayoutManager(new GridLayoutManager(this,4));
        rvRroperty.setItemAnimator(null);

        int px = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(0, 0, 0,px));

        rvRroperty.setAdapter(editingAdapter);
        editingAdapter.replaceData(editingBeanList);

        //获取推荐话题
        presenter.fetchPhotoTopicAll(userInfo.getUserToken());

        if(userInfo != null){
            //获取城市名
            presenter.fetchCityJson();
        }
    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo topicMainAllInfo) {
        if(!topicMainAllInfo.getAll().isEmpty()){
            initRecommend(topicMainAllInfo.getAll());
        }
    }

    @Override
    public void getCityJsonSuccess(String cityJsonName) {
        if(!TextUtils.isEmpty(cityJsonName)){
            try {
                UserInfo info = new UserInfo();
                info.setCity(cityJsonName);

                presenter.fetchUserUpdate(userInfo.getUserToken(),info);
            }catch (Throwable ignored){

            }
        }
    }

    /**
     * Shows one chip per topic. Tapping a chip adds that topic as a # tag unless two tags are
     * already in the text. It also sets the default tag and watches the keyboard so that a tag
     * exists before sending.
     */
    private void initRecommend(List<TopicAllInfo> topicAllInfoArrayList) {
        flexBoxLayout.removeAllViews();
        flexBoxLayout.setHorizontalSpace(6);
        flexBoxLayout.setVerticalSpace(6);
        for (int i = 0; i < topicAllInfoArrayList.size(); i++) {
            ViewGroup moduleLayout = (ViewGroup) LayoutInflater.from(this)
                    .inflate(R.layout.search_type_item_layout, null, false);
            TextView tv_recommend = (TextView) moduleLayout.findViewById(R.id.tv_recommend);
            tv_recommend.setText(topicAllInfoArrayList.get(i).getName());
            flexBoxLayout.addView(moduleLayout);
            // Copies the loop index into an effectively final local so the click listener can read
            // it.
            int finalI = i;
            tv_recommend.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    TEditText et_input = edit_query;
                    if(et_input.getObjectsLen().size() < 2){
                        TObject object = new TObject();
                        object.setObjectRule("#");
                        object.setObjectText(tv_recommend.getText().toString().trim());
                        object.setId(topicAllInfoArrayList.get(finalI).getOffset());
                        et_input.setObject(object);
                    }else{
                        ToastUtil.shortShow(EditingActivity.this,"最多可添加2个标签");
                    }
                }
            });
        }
        // Empty draft text means a fresh post, so the first recommended topic is put in as its tag
        // right away.
        if(TextUtils.isEmpty(msg)){
            TObject object = new TObject();
            object.setObjectRule("#");
            object.setObjectText(topicAllInfoArrayList.get(0).getName());
            object.setId(topicAllInfoArrayList.get(0).getOffset());
            edit_query.setObject(object);
        }else{
            // Cached text has lost its tag objects, so the "#label" parts are parsed back into
            // tags and the rest is set as plain text. Each tag takes the id of the topic of its name.
            if(edit_query.getObjectsLen().size()==0){
                String text = edit_query.getText().toString();
                List<String> allLabel = ContentTextUtil.getAllLabel(text);
                String allVae = ContentTextUtil.getAllVae(text);
                edit_query.setText(allVae);
                for (String label:allLabel){
                    TObject object = new TObject();
                    object.setObjectRule("#");
                    object.setObjectText(label);
                    for (TopicAllInfo topic : topicAllInfoArrayList) {
                        if (topic.getName().equals(label)) {
                            object.setId(topic.getOffset());
                        }
                    }

                    edit_query.setObject(object);
                }
            }
        }
        // Treats the keyboard as shown when the visible frame is under 80% of the layout's height.
        // For example, a 1200 px frame over a 2000 px layout gives 0.6, so it counts as shown.
        layout_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                layout_main.getWindowVisibleDisplayFrame(r);//获取屏幕可用高度，不包括虚拟功能栏
                boolean visible =(double) (r.bottom - r.top) / layout_main.getHeight() < 0.8;
                if (visible) {
                    globalVisible = true;
                }else{
                    // This runs once, when the keyboard closes after having opened at least once.
                    // If no tag was entered by then, the first recommended topic is inserted. This
                    // tag takes the id of that topic.
                    if(globalVisible && !globalVisibleFirst && edit_query.getObjectsLen().size()==0){
                        TObject object = new TObject();
                        object.setObjectRule("#");
                        object.setObjectText(topicAllInfoArrayList.get(0).getName());
                        object.setId(topicAllInfoArrayList.get(0).getOffset());
                        edit_query.setObject(object);
                        globalVisibleFirst = true;
                    }
                }
            }
        });
    }
    /**
     * Set once the keyboard has been seen open, and never reset.
     */
    private boolean globalVisible;
    /**
     * Set after the default tag has been inserted on keyboard close, so the insertion cannot
     * happen a second time.
     */
    private boolean globalVisibleFirst;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.layout_back,R.id.img_request,R.id.layout_add_address,R.id.layout_main,R.id.layout_select_friend })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back://返回
                // The back button opens the same dialog as the hardware back key, with no tile
                // selected.
                showDialog(false,"返回编辑");

                break;
            case R.id.img_request://发送请求
                MobclickAgent.onEvent(activity,"editing_act_request");
                // Without a token the send stops and opens the login dialog. A later tap has to
                // start the send again.
                if(userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())){
                    //调用微信登陆
                    MobclickAgent.onEvent(activity,"editing_act_request_login");
                    showWxLoginDialog();
                    return;
                }
                msg = edit_query.getText().toString().trim();
                title = edit_title.getText().toString().trim();
                //验证是否有加好号
                List<String> localList = new ArrayList<>();
                // Collects only the image tiles, so the plus tile never counts as a picture.
                for (int i =0;i<editingBeanList.size();i++){
                    if(editingBeanList.get(i).getItemType() == 0){
                        localList.add(editingBeanList.get(i).getImageUrl());
                    }
                }
                // The checks run in the order title, then text, then images, and the first to fail
                // shows its own message and stops the send.
                if(TextUtils.isEmpty(title)){
                    ToastUtil.shortShow(this,"请输入发布标题");
                    return;
                }
                if(TextUtils.isEmpty(msg)){
                    ToastUtil.shortShow(this,"请输入发布内容");
                    return;
                }
                if(localList.isEmpty()){
                    ToastUtil.shortShow(this,"请添加图片");
                    return;
                }
                    // The post that is actually saved is built later, in
                    // getFilePhotoUploadSuccess, after MyTask has rewritten and uploaded the
                    // images.
                    EditingInfo editingInfo = new EditingInfo();
                    editingInfo.setTxt(msg);
                    editingInfo.setTitle(title);
                    //图片水印活动水印
                    new MyTask().execute();

                break;
            case R.id.layout_add_address://添加地点
                // The lookup is skipped only when a city is stored but its district is empty. With
                // both present or both empty, it runs.
                boolean add = !(!TextUtils.isEmpty(city)&&TextUtils.isEmpty(district));
                MobclickAgent.onEvent(activity,"editing_act_add_address");
                if(add){
                    List<String> needRequestPermissionList = new ArrayList<>();
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (String permission : Constants.LOCATION_PERMISSIONS) {
                            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                needRequestPermissionList.add(permission);
                            }
                        }
                        String[] permissions = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                        if (permissions.length > 0) {
                            // Request code 111 is the one handled in onRequestPermissionsResult.
                            // If every permission is already granted, the lookup starts at once.
                            requestPermissions(permissions, 111);
                        } else {
                            locate();
                        }
                    }
                }
                break;
            case R.id.layout_main://触摸空白隐藏键盘

                // A tap on the blank background closes the keyboard when it is active.
                InputMethodManager im= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(im.isActive()){

                    im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.layout_select_friend://选择好友
                // Opens a friend list anchored to the row. The picked name is appended as " @name
                // " and paired with its id, and that pair is matched against the text again at
                // save time.
                popwindow = new ListPopwindow(this, layoutSelectFriend, new ListPopwindow.OnItemPop() {
                    @Override
                    public void OnPopClick(String string, int id) {
                        String s = edit_query.getText().toString();
                        int i = s.indexOf(string);
                        // The name is added when it is absent (index -1) or found only at the very
                        // start. For example, text "hi" becomes "hi @Ann ".
                        if(i <=0){
                            findBeanList.add(new FindBean(string,id));
                            edit_query.setText(s+" @"+string+ " ");
                        }
                        popwindow.dismiss();
                    }
                });
                this.popwindow.showPop();
                break;
        }
    }

    //水印
    private Bitmap createWaterMaskImage(Bitmap src,  Bitmap watermark){
        if(src==null){
            return  null;
        }
        int w= src.getWidth();
        int h=src.getHeight();
        int ww=watermark.getWidth();
        int wh=watermark.getHeight();
        Bitmap result=Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);//创建一个新的和SRC长度宽度一样的位图
        Canvas canvas=new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);//在 0，0坐标开始画入src
        Matrix matrix = new Matrix();
        // The watermark is scaled to exactly 180 x 40 px whatever the size of the photo. It is
        // drawn at x = 10 and y = 3h/4 + 150. For h = 1000 that is y = 900, so its bottom edge is
        // at 940. Below 760 px of height, y is capped at h - 40 so the mark stays inside.
        matrix.postScale(((float)180/ww),((float)40/wh)); //长和宽放大缩小的比例
        // Makes a scaled copy of the watermark, with filtering, using the matrix above.
        Bitmap resizeBmp = Bitmap.createBitmap(watermark,0,0,ww,wh,matrix,true);
        //watermark是水印的图 然后和人像合成
        canvas.drawBitmap(resizeBmp, 10, Math.min(3 * h / 4 + 180 - 30, h - 40), null);
        canvas.save();
        canvas.restore();
        return result;
    }
    /**
     * On success the new user replaces userInfo, so the next send passes the token check. The send
     * itself is not resent.
     */
    private void showWxLoginDialog() {
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                EditingActivity.this.userInfo = userInfo;
                ToastUtil.show(activity,"登录成功");
                wxLoginDialog.dismiss();
            }

            @Override
            public void loginFail(String reason) {
                Toast.makeText(activity,"登录失败"+reason ,Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 111 the location lookup starts without checking grantResults.
        if(requestCode == 111){
            locate();
        }
    }

    /** Looks the place up; its answer is shown and is the place the post is saved with. */
    private void locate() {
        // The helper answers with two names that become city and district, and its static
        // coordinates become the stored position.
        AMapLocationHelper.initLocation(this, new AMapLocationHelper.LocationInterFace() {
            @Override
            public void location(String province, String cityName) {
                city = province;
                district = cityName;
                positionAddress = AMapLocationHelper.lng + "," + AMapLocationHelper.lat;
                tvAddress.setText(province+"·"+cityName);
            }
        });
    }

    /**
     * Opens the tile and exit dialog. lessThanTwo is true when at most one tile exists. isAddEdit
     * is true for a tile tap and false for back.
     */
    private void showDialog(boolean isAddEdit,String signPrompt) {
        boolean lessThanTwo =editingBeanList.isEmpty() || editingBeanList.size() < 2;
        editingUpdateEditDialog = new EditingUpdateEditDialog(this, lessThanTwo,isAddEdit,signPrompt, new EditingUpdateEditDialog.DetailInterFace() {
            @Override
            public void openEdit() {
                MobclickAgent.onEvent(activity,"click_edit_again");
                // Saves the current text as the draft before finishing, so it can be restored on
                // the next visit.
                msg = edit_query.getText().toString().trim();
                Constants.editMsg = edit_query.getText().toString().trim();
                // Sends the picked URIs, the JSON of the removed indexes and the tapped position
                // up through EventBus, then closes this screen.
                String list1 = gson.toJson(listRemovePosition);
                UpdateEditingEventBean bean = new UpdateEditingEventBean(uriJson,list1,1);
                bean.setPosition(mPosition);
                EventBus.getDefault().post(bean);//点击图片发送传递上级
                editingUpdateEditDialog.dismiss();
                finish();
            }

            @Override
            public void signDel() {
                // Records the removed image's index in the incoming list before the tile leaves
                // the grid.
                listRemovePosition.add(editingImageBean.getItemPosition());//获取位置
                MobclickAgent.onEvent(activity,"editing_act_click_del");

                editingBeanList.remove(mPosition);
                // Puts the plus tile back at the end when it is missing. For example, five images
                // with no plus become four images and a plus after one delete.
                if(editingBeanList.isEmpty() || editingBeanList.get(editingBeanList.size()-1).getItemType() != 1){
                    editingBeanList.add(new EditingImageBean(1,0,null));
                }
                editingAdapter.replaceData(editingBeanList);
                editingAdapter.notifyDataSetChanged();
                editingUpdateEditDialog.dismiss();
            }

            @Override
            public void signOut() {
                MobclickAgent.onEvent(activity,"click_edit_out");
                //退出编辑
                msg = "";
                title = "";
                Constants.editMsg = msg;//如果下一步退出需要缓存之前编辑的文声
                Constants.editTitle = title;//如果下一步退出需要缓存之前编辑的文声
                editingUpdateEditDialog.dismiss();
                if(!isUpdate){//如果是修改不进入主页
                    startActivity(new Intent(EditingActivity.this,HomeMainActivity.class));
                }else{
                    // When changing an existing post, closes the activities listed in Constants
                    // rather than opening the home screen.
                    if(!Constants.activities.isEmpty()){
                        Constants.terminate();
                        Constants.activities.clear();
                    }
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },100);
            }
        });
        editingUpdateEditDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the screen is never finished directly by it. The dialog
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //调用返回键操作代码
            showDialog(false,"返回编辑");
            return true;
        }else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;
        editingImageBean = (EditingImageBean) adapter.getItem(position);
        if (editingImageBean.getItemType() == 1) {
            if (!editingBeanList.isEmpty() && editingBeanList.size() >= 6) {
                ToastUtil.shortShow(activity, "最多添加5张图片");
                return;
            }
            MobclickAgent.onEvent(activity,"editing_act_click_camera");
            // When a write permission is missing, it is requested and this tap ends without
            // opening the chooser.
            if (!initPermission())
                return;
            // The chooser allows camera capture through the app's FileProvider, and returns its
            // picks to onActivityResult under REQUEST_CODE_CHOOSE.
            Matisse.from(EditingActivity.this)
                    .choose(MimeType.allOf())
                    .theme(R.style.Matisse_Zhihu)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.pc.camera.FileProvider"))
                    .maxSelectable(6 - editingBeanList.size())
                    .gridExpectedSize(
                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
        } else {
            showDialog(true,"编辑");
        }
    }

    /**
     * Returns true below API 23 or when every write permission is already granted. Otherwise it
     * requests the missing ones under code 333 and returns false.
     */
    private boolean initPermission() {
        List<String> needRequestPermissionList = new ArrayList<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_WRITE) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(permission);
                }
            }
            String[] permissions = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
            if (permissions.length > 0) {
                requestPermissions(permissions, 333);
                return false;
            }
        }
        return true;
    }

    private static final int PHOTO_REQUEST_GALLERY = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:

                if (data != null && data.getData() != null) {
                    Intent intent = new Intent(this, EditActivity.class);
                    intent.putExtra("edit_uri_path",data.getData().toString());
                    startActivity(intent);
                }
                break;
            case REQUEST_CODE_CHOOSE:
                if(resultCode == RESULT_OK){
                    List<Uri> uris = Matisse.obtainResult(data);
                    List<String> list = new ArrayList<>();
                    for (Uri uri:uris){
                        list.add(uri.toString());
                    }
                    uriJson = gson.toJson(list);
                    // Saves the text as the draft before finishing, so it survives the round trip
                    // through the chooser.
                    Constants.editMsg = edit_query.getText().toString().trim();
                     String list1 = gson.toJson(listRemovePosition);
                   UpdateEditingEventBean bean = new UpdateEditingEventBean(uriJson,list1,1);
 
                   EventBus.getDefault().post(bean);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EditPathBean editPathBean){

    }
    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in initEventAndData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TEditText et_input = edit_query;

    }

    /**
     * Friends picked from the list, in pick order. A later pick of the same name is not added
     * again while that name is in the text past its start.
     */
    private List<FindBean> findBeanList = new ArrayList<>();
    /**
     * Pairs a mentioned friend's display name with the user id sent in the saved post.
     */
    public class FindBean{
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

    /**
     * Comma-joined ids of the mentioned friends, rebuilt from empty on each save.
     */
    private String frdId = "";
    /**
     * Paths whose files already carry the watermark. A resend after a failed upload then uses them
     * without drawing a second mark.
     */
    private List<String> watermarkedPaths = new ArrayList<>();

    @Override
    public void getPhotoSaveSuccess() {
        editingBeanList.clear();//发布后清除没有意义的数据
        msg = "";
        title = "";
        Constants.editingImageBeanList = editingBeanList;
        Constants.editMsg = msg;//如果下一步退出需要缓存之前编辑的文声
        Constants.editTitle = title;//如果下一步退出需要缓存之前编辑的文声
        DetailReplayEventBean bean = new DetailReplayEventBean(true);
        EventBus.getDefault().post(bean);
        ToastUtil.shortShow(this,"发布成功");
        if(!isUpdate){
            startActivity(new Intent(EditingActivity.this,HomeMainActivity.class));
            Constants.currentItem = 1;
        }else{
            if(!Constants.activities.isEmpty()){
                Constants.terminate();
                Constants.activities.clear();
            }
        }

       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               finish();
           }
       },100);
    }

    @Override
    public void getPhotoSaveFailed() {
        ToastUtil.shortShow(this,"发布失败");
    }

    @Override
    public void getFilePhotoUploadSuccess(PhotoFilesInfo photoFilesInfo) {
        if(photoFilesInfo.getFiles() != null){
            files = photoFilesInfo.getFiles();
            String trim = edit_query.getText().toString().trim();
            EditingInfo editingInfo = new EditingInfo();
            editingInfo.setTxt(trim);
            editingInfo.setTitle(edit_title.getText().toString().trim());
            editingInfo.setPhotos(ArrayList2String(files));
            frdId = "";
            if(!findBeanList.isEmpty()){
                for (int i = 0;i<findBeanList.size();i++){
                    // A mention counts only when its name appears in the text after the first
                    // character. For ids 7 and 9 the string becomes "7,9,", and the trailing comma
                    // is cut off to give "7,9".
                    if(trim.indexOf(findBeanList.get(i).getName()) >0){
                        frdId =frdId + findBeanList.get(i).getId()+",";
                    }
                }
                if(frdId.endsWith(",")){
                    editingInfo.setNoticeUserIds(frdId.substring(0,frdId.length()-1));
                }
            }
            Log.d("AAAAAAAAA----",String.valueOf(editingInfo.getNoticeUserIds()));
            if(isUpdate && photoId>0){
                editingInfo.setId(photoId);
            }
            TEditText et_input = edit_query;
            // Each tag in the text gives its topic id, in the order the field returns them.
            List<TObject> objectsLen = et_input.getObjectsLen();
            if (!objectsLen.isEmpty()) {
                List<Integer> topicsList = new ArrayList<>();
                for (TObject object : objectsLen) {
                    topicsList.add(object.getId());
                }
                editingInfo.setTopics(topicsList);
            }
            // The position and place are added only when present, so a post without location saves
            // without them.
            if(!StringUtils.isEmpty(positionAddress)){
                editingInfo.setPosition(positionAddress);
            }
            if(!StringUtils.isEmpty(city) && !StringUtils.isEmpty(district)){
                editingInfo.setAddress(city+"·"+district);
            }
            presenter.fetchPhotoSave(userInfo.getUserToken(),editingInfo);
        }

    }
    /**
     * Joins the items with commas and no trailing comma. A null or empty list gives "", and
     * ["a","b"] gives "a,b".
     */
    public String ArrayList2String(List<String> aL){
        String s = "";
        if(aL != null && aL.size() > 0){
            for (String i:aL){
                s += i+",";
            }
            return s.substring(0,s.length()-1);
        }
        return s;
    }
    @Override
    public void getFilePhotoUploadFailed() {
        ToastUtil.shortShow(this,"上传失败");
    }

    @Override
    public void requestSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void requestFail(HttpError httpError) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    /**
     * Decodes each image tile's file off the main thread and returns one bitmap per image tile, in
     * grid order, with the watermark added where it applies. onPostExecute writes them back and
     * starts the upload.
     */
    private class MyTask extends AsyncTask<String, Integer, List<Bitmap>> {

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected List<Bitmap> doInBackground(String... strings) {
            // On any error the loop stops and the bitmaps made so far are returned, so later
            // images are neither rewritten nor watermarked.
            List<Bitmap> bitmaps = new ArrayList<>();
            try {
                List<String> list = new ArrayList<>();
                for (int i =0;i<editingBeanList.size();i++){
                    if(editingBeanList.get(i).getItemType() == 0){
                        list.add(editingBeanList.get(i).getImageUrl());
                    }
                }
                for (int i =0;i<list.size();i++){
                    Uri uri = Uri.fromFile(new File(list.get(i)));
                    // Decodes the full-size image from its file path through the content resolver.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri); // 取得图片
                    InputStream is = getResources().openRawResource(R.mipmap.ic_watermark);
                    BitmapDrawable bmpDraw   = new BitmapDrawable(is);
                    Bitmap bmp = bmpDraw.getBitmap();
                    is.close();
                    // The mark is added when the preference switch is on, which is the default,
                    // and the path has not been marked before. Otherwise the plain bitmap is kept.
                    bitmaps.add((boolean) SharePreferenceUtils.get(EditingActivity.this, "open_watermark_switch", true) && !watermarkedPaths.contains(list.get(i)) ? createWaterMaskImage(bitmap,bmp) : bitmap);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return bitmaps;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPostExecute(List<Bitmap> bitmaps) {
            // The progress indicator is hidden before any file writing, so the upload request runs
            // with no indicator shown.
            hideProgress();
            if(bitmaps!=null){
                try {
                    List<String> localList = new ArrayList<>();
                    for (int i = 0;i<editingBeanList.size();i++){
                        if(editingBeanList.get(i).getItemType() == 0){
                            localList.add(editingBeanList.get(i).getImageUrl());
                            // The bitmaps were made in the same order over the image tiles, so
                            // index i lines up with them while those tiles come before the plus
                            // tile. Positions beyond the list, or null entries, keep their file as
                            // it is.
                            if(i >= bitmaps.size() || bitmaps.get(i) == null){
                                continue;
                            }
                            File file1 = new File(editingBeanList.get(i).getImageUrl());
                            BufferedOutputStream bos = null;
                            try {
                                // Overwrites the image file in place with JPEG at quality 100.
                                // That is why the path is then recorded as watermarked.
                                bos = new BufferedOutputStream(new FileOutputStream(file1));
                                bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                                bos.close();
                                watermarkedPaths.add(editingBeanList.get(i).getImageUrl());
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if(bos != null){
                                    try {
                                        bos.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                        }
                    }
                    // Uploads every image path, including any whose rewrite was skipped or failed
                    // above. An error thrown here is swallowed with no message.
                    presenter.fetchFilePhotoUpload(userInfo.getUserToken(),localList);
                }catch (Throwable ignored){

                }

            }
        }

        @Override
        protected void onCancelled() {
            hideProgress();

        }
    }
}
