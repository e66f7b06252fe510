/*
 * Shows one page of downloadable material items, stickers or frames depending on the fileType
 * argument, in a five-column grid. EditSortPresenter loads the items one page at a time, and the
 * results come back through the contract callbacks below. Which items are "collected" is kept in a
 * list shared through Constants, picked by fileType, and this class changes it in place. When the
 * page becomes visible, every row's collect flag is recomputed from that shared list, so changes
 * made on another page show up here. Tapping an item opens a dialog whose action toggles
 * collection on the server and downloads the image if it is not yet on disk.
 */
package com.pc.camera.ui.home.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.EditSortContract;
import com.pc.camera.ui.home.adapter.MaterialCenterAdapter;
import com.pc.camera.ui.home.bean.EditSortItemBean;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.home.bean.PictureCollectBean;
import com.pc.camera.ui.presenter.EditSortPresenter;
import com.pc.camera.utils.MaterialCenterImageDialog;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MateralCenterFrament extends BaseFragment<EditSortPresenter> implements EditSortContract.ITabView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "MateralCenterFrament";

    @BindView(R.id.rv_property)
    RecyclerView rvProperty;
    @BindView(R.id.camera_rv_refresh)
    RelativeLayout cameraRvRefresh;

    /**
     * Created in initEventAndData; getCollectSuccess also builds it if it is still null when a
     * page arrives.
     */
    protected MaterialCenterAdapter editActivitySortItemAdapter;
    private String mFileType, mAlias;
    /**
     * One-based page index. onLoadMoreRequested increments it before each request, and
     * getCollectFailed steps it back when a later page fails.
     */
    private int pageNum = 1;
    private int defaultSize = 10;
    /**
     * editSortItemBeanList holds only the most recently received page, while mList accumulates
     * every loaded page in display order. MyTask indexes into mList by adapter position.
     */
    private List<EditSortItemBean> editSortItemBeanList = new ArrayList<>();
    private List<EditSortItemBean> mList = new ArrayList<>();
    private boolean isRefresh = false;
    private int pageSize;
    private String token, file;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private int userId;
    /**
     * Points at the same list object as Constants.listCollect or Constants.listFrameCollect, so
     * adds and removes here change the shared list directly.
     */
    private List<EditSortItemBean> listCollectBean;
    /**
     * Item and position of the last tap; the collect add/cancel callbacks apply their result to
     * these.
     */
    private int mPosition;
    private EditSortItemBean editSortItemBean;
    private MaterialCenterImageDialog materialCenterImageDialog;

    /**
     * The alias "collect" marks the page that lists collected items. A fileType of "sticker"
     * selects the sticker collection list; any other value selects the frame list.
     */
    public static Fragment newInstance(String fileType, String alias) {

        Fragment fragment = new MateralCenterFrament();
        Bundle args = new Bundle();
        args.putSerializable("fileType", fileType);
        args.putSerializable("alias", alias);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A non-null presenter means initEventAndData has already set up the adapter and
     * listCollectBean. The collect page shows the shared list as is. Other pages clear every flag
     * and then set 1 on each item whose fileId appears in the shared list; for example, loaded ids
     * [3,5,7] with collected [5] give flags [0,1,0].
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                if ("collect".equals(mAlias)) {
                    // mList is refilled too, so later downloads index into the rows actually
                    // shown.
                    mList.clear();
                    mList.addAll(listCollectBean);
                    editActivitySortItemAdapter.replaceData(listCollectBean);
                    editActivitySortItemAdapter.notifyDataSetChanged();
                } else {
                    // An empty mList means nothing has loaded yet, so there are no flags to sync.
                    if (!mList.isEmpty()) {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setIsCollect(0);
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < listCollectBean.size(); j++) {
                                if (mList.get(i).getFileId() == listCollectBean.get(j).getFileId()) {
                                    mList.get(i).setIsCollect(1);
                                }
                            }
                        }
                        editActivitySortItemAdapter.replaceData(mList);
                        editActivitySortItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * If no user is stored, an empty UserInfo supplies the token and id. The shared collection
     * list is chosen before the first page request. The grid, adapter and load-more listener are
     * attached afterwards.
     */
    @Override
    protected void initEventAndData() {

        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        token = userInfo.getUserToken();
        userId = userInfo.getId();
        // Download folder: the app-specific "pcCamera" external directory plus Constants.filePath.
        // Both the existence checks and MyTask use this path.
        file = getActivity().getExternalFilesDir("pcCamera").getAbsolutePath() + Constants.filePath;

        mFileType = getArguments().getString("fileType");
        mAlias = getArguments().getString("alias");
        if ("sticker".equals(mFileType)) {
            listCollectBean = Constants.listCollect;
        } else {
            listCollectBean = Constants.listFrameCollect;
        }
        pageSize = defaultSize;
        presenter = new EditSortPresenter(this);
        presenter.fetchCollectList(token, mFileType, mAlias, pageNum, pageSize, userId);

        mList = new ArrayList<>();
        pageNum = 1;

        editActivitySortItemAdapter = new MaterialCenterAdapter(null);
        // The load-more listener is tied to rvProperty so that scrolling to the end calls
        // onLoadMoreRequested.
        rvProperty.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvProperty.setAdapter(editActivitySortItemAdapter);
        editActivitySortItemAdapter.setOnItemClickListener(this);
        editActivitySortItemAdapter.setOnLoadMoreListener(this, rvProperty);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_edit_fragment;
    }


    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError httpError) {

    }

    @Override
    public void getFeatureMenuSuccess(List<EditSortTypeBean> editSortTypeBean) {

    }

    @Override
    public void getFeatureMenuFailed() {

    }

    /**
     * For a non-empty page, appends the page to mList and marks each item downloaded if a file
     * with its image name exists under file. Page 1 replaces the grid contents and later pages
     * append. A null or empty page ends paging and turns load-more off.
     */
    @Override
    public void getCollectSuccess(EditSortItemMainBean EditSortItemMainBeanList) {

        editSortItemBeanList = EditSortItemMainBeanList.getList();
        if (editSortItemBeanList != null && !editSortItemBeanList.isEmpty()) {
            mList.addAll(editSortItemBeanList);
            if (editActivitySortItemAdapter == null) {
                editActivitySortItemAdapter = new MaterialCenterAdapter(null);
                rvProperty.setAdapter(editActivitySortItemAdapter);
                editActivitySortItemAdapter.setOnItemClickListener(this);
                editActivitySortItemAdapter.setOnLoadMoreListener(this, rvProperty);
            }
            for (int i = 0; i < editSortItemBeanList.size(); i++) {
                if (!Util.checkFileExists(file, editSortItemBeanList.get(i).getImageName())) {
                    editSortItemBeanList.get(i).setDownload(false);
                } else {
                    editSortItemBeanList.get(i).setDownload(true);
                }
                // On non-collect pages, items the server reports as collected are added to the
                // shared list unless one with the same fileId is already there, so repeated pages
                // do not duplicate entries.
                if (!"collect".equals(mAlias)) {
                    if (editSortItemBeanList.get(i).getIsCollect() == 1 && !isInCollectList(editSortItemBeanList.get(i))) {
                        listCollectBean.add(editSortItemBeanList.get(i));
                    }
                }
            }
            if (pageNum == 1) {
                editActivitySortItemAdapter.replaceData(editSortItemBeanList);
            } else {
                editActivitySortItemAdapter.addData(editSortItemBeanList);
            }
            // Marks the current load as finished so the adapter can ask for the next page.
            editActivitySortItemAdapter.loadMoreComplete();
            rvProperty.setVisibility(View.VISIBLE);
            cameraRvRefresh.setVisibility(View.GONE);
        } else {
            editActivitySortItemAdapter.loadMoreEnd(false);
            editActivitySortItemAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * A failed later page restores pageNum, so a retry asks for the same page again: page 3 fails,
     * pageNum goes back to 2, and the next request increments it to 3. A failed first page hides
     * the grid and shows the refresh layout.
     */
    @Override
    public void getCollectFailed() {
        if (pageNum > 1 && editActivitySortItemAdapter != null) {
            pageNum--;
            editActivitySortItemAdapter.loadMoreFail();
            return;
        }
        isRefresh = true;
        isRefresh = false;
        rvProperty.setVisibility(View.GONE);
        cameraRvRefresh.setVisibility(View.VISIBLE);

    }

    /**
     * Linear scan comparing fileId values; it returns on the first match and returns false for an
     * empty list.
     */
    private boolean isInCollectList(EditSortItemBean bean) {
        for (EditSortItemBean item : listCollectBean) {
            if (item.getFileId() == bean.getFileId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the dialog, the tapped item's flag and its row, then adds the item to the shared
     * list so other pages pick it up on their next visibility sync.
     */
    @Override
    public void getChcollectAddSuccess(HttpResponse response) {
        if (materialCenterImageDialog != null) {
            materialCenterImageDialog.updateFollow(1);
        }
        ToastUtil.shortShow(getActivity(), "添加收藏成功");
        editSortItemBean.setIsCollect(1);
        editActivitySortItemAdapter.notifyItemChanged(mPosition);
        listCollectBean.add(editSortItemBean);
    }

    @Override
    public void getChcollectAddFailed() {
        ToastUtil.shortShow(getActivity(), "添加收藏失败");
    }

    @Override
    public void getChcollectCancelSuccess(HttpResponse response) {
        if (materialCenterImageDialog != null) {
            materialCenterImageDialog.updateFollow(0);
        }
        ToastUtil.shortShow(getActivity(), "取消收藏成功");
        editSortItemBean.setIsCollect(0);
        editActivitySortItemAdapter.notifyItemChanged(mPosition);
        // List.remove matches by equals, whereas isInCollectList matches by fileId.
        listCollectBean.remove(editSortItemBean);

    }

    @Override
    public void getChcollectCancelFailed() {
        ToastUtil.shortShow(getActivity(), "取消收藏失败");
    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * The dialog's follow callback sends an add request when the item is not collected, or a
     * cancel request by fileId when it is. Either way, it then starts a download if the image file
     * is missing. The dialog cannot be dismissed by an outside touch or the back key. Any
     * exception thrown here is swallowed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            mPosition = position;
            editSortItemBean = (EditSortItemBean) adapter.getItem(position);
            materialCenterImageDialog = new MaterialCenterImageDialog(activity, editSortItemBean, new MaterialCenterImageDialog.loginInterFace() {
                @Override
                public void follow() {
                    if (editSortItemBean.getIsCollect() == 0) {
                        PictureCollectBean pictureCollectBean = new PictureCollectBean(editSortItemBean.getFileId(), editSortItemBean.getFileType(), userId);
                        presenter.fetChcollectAdd(token, pictureCollectBean);
                    } else {
                        presenter.fetChcollectCancel(token, editSortItemBean.getFileId());
                    }

                    if (!Util.checkFileExists(file, editSortItemBean.getImageName())) {


                        MyTask mTask = new MyTask(
                                file,
                                editSortItemBean.getImageUrl(),
                                editSortItemBean.getImageName(),
                                position);
                        mTask.execute();
                    }
                }
            });
            materialCenterImageDialog.show();
            materialCenterImageDialog.setCanceledOnTouchOutside(false);
            materialCenterImageDialog.setCancelable(false);
        } catch (Throwable e) {
        }

    }

    /**
     * Downloads one image into the folder passed as fileName and, on success, marks the row at
     * position as downloaded. A progress indicator is shown for the whole run.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {
        private String fileName;
        private String imageUrl;
        private String imageName;
        private int position;

        public MyTask(String fileName, String imageUrl, String imageName, int position) {
            this.fileName = fileName;
            this.imageUrl = imageUrl;
            this.imageName = imageName;
            this.position = position;
        }

        //onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        //doInBackground方法内部执行后台任务,不可在此方法内修改UI
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // A null result means failure, either returned by the download or left in place
                // after an exception, and onPostExecute then leaves the row unchanged.
                result = Util.DownloadImage(fileName, imageUrl, imageName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgress();
            if (s != null) {
                try {
                    // Assumes mList uses the same order as the adapter. An out-of-range position
                    // throws, and the exception is swallowed.
                    mList.get(position).setDownload(true);
                    editActivitySortItemAdapter.notifyItemChanged(position);
                } catch (Throwable e) {
                }
            }
        }

        //onCancelled方法用于在取消执行中的任务时更改UI
        @Override
        protected void onCancelled() {
            // When the task is cancelled, AsyncTask calls this instead of onPostExecute, so the
            // progress indicator has to be hidden here as well.
            hideProgress();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                pageNum++;
                presenter.fetchCollectList(token, mFileType, mAlias, pageNum, pageSize, userId);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Replaces both shared collection lists with new empty ones. Fragments that already hold the
     * old lists keep them; only code that reads Constants later sees the empty lists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            List<EditSortItemBean> listEmpty = new ArrayList<>(), listFrameEmpty = new ArrayList<>();
            Constants.listCollect = listEmpty;
            Constants.listFrameCollect = listFrameEmpty;
        } catch (Throwable e) {
        }
    }
}
