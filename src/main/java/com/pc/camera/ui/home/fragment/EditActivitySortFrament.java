/*
 * Shows one sticker or frame category as a five-column grid, loads its items page by page through
 * EditSortPresenter, and hands the chosen item's local image path to the editor over EventBus.
 * Each page passes through getCollectSuccess, which appends it to mList, marks items already on
 * disk as downloaded and copies collected items into the static collect list for the file type.
 * onLoadMoreRequested asks for the next page, and getCollectFailed undoes that step. A click
 * selects the cell, then either downloads the image with MyTask or posts its path at once; collect
 * changes arrive as EditFollowEventBean.
 */
package com.pc.camera.ui.home.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.EditSortContract;
import com.pc.camera.ui.home.adapter.EditActivitySortItemAdapter;
import com.pc.camera.ui.home.bean.EditFollowEventBean;
import com.pc.camera.ui.home.bean.EditSortEventBean;
import com.pc.camera.ui.home.bean.EditSortItemBean;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.presenter.EditSortPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 替换贴纸/边框
 */
public class EditActivitySortFrament extends BaseFragment<EditSortPresenter> implements
        EditSortContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "EditActivitySortFrament";

    /**
     * Created in initEventAndData; getCollectSuccess creates one itself if a reply arrives while
     * it is still null.
     */
    protected EditActivitySortItemAdapter editActivitySortItemAdapter;
    @BindView(R.id.rv_property)
    RecyclerView rvProperty;
    @BindView(R.id.camera_rv_refresh)
    RelativeLayout cameraRvRefresh;

    /**
     * One event object is reused for every post from onItemClick and MyTask, so each post
     * overwrites the fields of the previous one.
     */
    private EditSortEventBean editSortEventBean = new EditSortEventBean();
    /**
     * Next page to request. It starts at 1, is raised before each load-more request and lowered
     * again when that request fails, and page 1 decides between replace and append in
     * getCollectSuccess.
     */
    private int pageNum = 1;
    private int pageSize;
    /**
     * Copied into pageSize in initEventAndData and used for every page request.
     */
    private int defaultSize = 10;
    private String mFileType;
    private String mAlias;
    private List<EditSortItemBean> editSortItemBeanList = new ArrayList<>();
    /**
     * Every item loaded so far, in adapter order, so an adapter position indexes this list
     * directly; it holds the same objects the adapter shows, so flags set here show in the grid.
     */
    private List<EditSortItemBean> mList = new ArrayList<>();
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private String userToken;
    /**
     * Folder for downloaded images: the app's external files directory "pcCamera" followed by
     * Constants.filePath.
     */
    private String file;
    /**
     * Points at the static Constants list for this fragment's file type, which every tab of the
     * same type shares; after onDestroy swaps in new lists it still points at the old one.
     */
    private List<EditSortItemBean> listCollectBean;
    private int userId;
    /**
     * Item from the last click; userEventBus compares its index in mList with the event's
     * position.
     */
    private EditSortItemBean editSortItemBean;

    /**
     * Both values go into the arguments bundle and are read back as strings in initEventAndData,
     * so a re-created fragment keeps its type and category alias.
     */
    public static Fragment newInstance(String fileType, String alias) {
        Fragment mFragment = new EditActivitySortFrament();

        Bundle bundle = new Bundle();
        bundle.putSerializable("fileType", fileType);
        bundle.putSerializable("alias", alias);

        mFragment.setArguments(bundle);

        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_edit_fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible, each loaded item's collect flag is rebuilt from the shared
        // list, so a collect made in another tab of the same type shows here. Example: mList holds
        // fileIds 5, 8 and 9 and the shared list holds 8, so the flags become 0, 1 and 0.
        if (isVisibleToUser && presenter != null) {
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

    @Override
    protected void initEventAndData() {
        userInfoService = new UserInfoService();
        // With no signed-in user an empty UserInfo is used, and the token and id are whatever it
        // returns.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        userToken = userInfo.getUserToken();
        userId = userInfo.getId();
        // Undone in onDestroy; without this registration userEventBus receives no
        // EditFollowEventBean.
        EventBus.getDefault().register(this);
        file = getActivity().getExternalFilesDir("pcCamera").getAbsolutePath() + Constants.filePath;
        mFileType = getArguments().getString("fileType");
        mAlias = getArguments().getString("alias");

        // Any type other than "sticker" uses the frame list.
        if ("sticker".equals(mFileType)) {
            listCollectBean = Constants.listCollect;
        } else {
            listCollectBean = Constants.listFrameCollect;
        }

        pageSize = defaultSize;
        presenter = new EditSortPresenter(this);
        // Page 1 is requested before the adapter is built here, which is why getCollectSuccess
        // also handles a null adapter.
        presenter.fetchCollectList(userToken, mFileType, mAlias, pageNum, pageSize, userId);

        editActivitySortItemAdapter = new EditActivitySortItemAdapter(null);
        rvProperty.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvProperty.setAdapter(editActivitySortItemAdapter);
        editActivitySortItemAdapter.setOnItemClickListener(this);
        editActivitySortItemAdapter.setOnLoadMoreListener(this, rvProperty);
    }

    /**
     * Downloads one image off the main thread with progress shown. It then marks the item at
     * position as downloaded and posts the same kind of event onItemClick posts for a file already
     * on disk, but with the path Util.DownloadImage returned.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        private String fileName;
        private String imageUrl;
        private String imageName;
        private int position;

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        public MyTask(String fileName, String imageUrl, String imageName, int position) {
            this.fileName = fileName;
            this.imageUrl = imageUrl;
            this.imageName = imageName;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // Any failure leaves result null; onPostExecute then only hides the progress and
                // posts nothing.
                result = Util.DownloadImage(fileName, imageUrl, imageName);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String s) {
            hideProgress();
            if (s != null) {
                // Any exception here, such as position no longer being inside mList, is swallowed
                // and the event is not posted.
                try {
                    mList.get(position).setDownload(true);
                    editActivitySortItemAdapter.notifyItemChanged(position);
                    //添加广播，向编辑页面传递
                    editSortEventBean.setType("event_bus_edit_sort_one");
                    editSortEventBean.setUrl(s);
                    editSortEventBean.setIsCollect(mList.get(position).getIsCollect());
                    editSortEventBean.setFileId(mList.get(position).getFileId());
                    editSortEventBean.setFileType(mList.get(position).getFileType());
                    editSortEventBean.setSubType(mList.get(position).getSubType());
                    editSortEventBean.setImageName(mList.get(position).getImageName());
                    editSortEventBean.setPosition(position);
                    EventBus.getDefault().post(editSortEventBean);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Cancelling also hides the progress shown in onPreExecute.
            hideProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getCollectSuccess(EditSortItemMainBean data) {
        editSortItemBeanList = data.getList();
        // A null or empty page ends paging through the else branch.
        if (editSortItemBeanList != null && !editSortItemBeanList.isEmpty()) {
            // The items are appended before their flags are set, but mList holds the same objects,
            // so it sees the flags too.
            mList.addAll(editSortItemBeanList);

            if (editActivitySortItemAdapter == null) {
                editActivitySortItemAdapter = new EditActivitySortItemAdapter(null);
                rvProperty.setAdapter(editActivitySortItemAdapter);
                editActivitySortItemAdapter.setOnItemClickListener(this);
                editActivitySortItemAdapter.setOnLoadMoreListener(this, rvProperty);
            }

            for (int i = 0; i < editSortItemBeanList.size(); i++) {
                // The downloaded flag comes from the disk check under file, not from the server
                // reply.
                if (!Util.checkFileExists(file, editSortItemBeanList.get(i).getImageName())) {
                    editSortItemBeanList.get(i).setDownload(false);
                } else {
                    editSortItemBeanList.get(i).setDownload(true);
                }
                //获取列表中的收藏项
                if (1 == editSortItemBeanList.get(i).getIsCollect() && !isInCollectList(editSortItemBeanList.get(i))) {
                    // isInCollectList compares by fileId, so reloading a page does not add a file
                    // that is already in the shared list.
                    listCollectBean.add(editSortItemBeanList.get(i));
                }
            }

            // Page 1 replaces whatever the adapter held; later pages are appended.
            if (1 == pageNum) {
                editActivitySortItemAdapter.replaceData(editSortItemBeanList);
            } else {
                editActivitySortItemAdapter.addData(editSortItemBeanList);
            }
            editActivitySortItemAdapter.loadMoreComplete();

            rvProperty.setVisibility(View.VISIBLE);
            cameraRvRefresh.setVisibility(View.GONE);
        } else {
            // loadMoreEnd(false) shows the end-of-list footer, and setEnableLoadMore(false) stops
            // further onLoadMoreRequested calls.
            editActivitySortItemAdapter.loadMoreEnd(false);
            editActivitySortItemAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void getCollectFailed() {
        // Undoes the increment from onLoadMoreRequested so a retry asks for the same page.
        // Example: page 3 fails, pageNum goes back to 2, and the next load-more request asks for 3
        // again.
        if (pageNum > 1) {
            pageNum--;
            editActivitySortItemAdapter.loadMoreFail();
            return;
        }
        // A failed first page swaps the grid for the refresh layout.
        rvProperty.setVisibility(View.GONE);
        cameraRvRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Linear search of the shared list by fileId.
     */
    private boolean isInCollectList(EditSortItemBean bean) {
        for (EditSortItemBean item : listCollectBean) {
            if (item.getFileId() == bean.getFileId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getFeatureMenuSuccess(List<EditSortTypeBean> data) {

    }

    @Override
    public void getFeatureMenuFailed() {

    }

    @Override
    public void getChcollectAddSuccess(HttpResponse data) {

    }

    @Override
    public void getChcollectAddFailed() {

    }

    @Override
    public void getChcollectCancelSuccess(HttpResponse data) {

    }

    @Override
    public void getChcollectCancelFailed() {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestSuccess(HttpResponse data) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    /**
     * Adapter position of the selected cell; it starts at 0.
     */
    int itemPosition;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every exception thrown in this body is swallowed.
        try {
            editSortItemBean = (EditSortItemBean) adapter.getItem(position);
            // Moves the selection, for example from cell 2 to cell 5: cell 2 loses it, cell 5
            // gains it and itemPosition becomes 5. Position 0 always passes, so clicking the
            // selected first cell clears and re-sets it. Clicking an already selected later cell
            // skips this block, but the event below is still posted.
            if (position == 0 || position != itemPosition) {
                EditSortItemBean current = (EditSortItemBean) adapter.getItem(itemPosition);
                if (current.isSelect()) {
                    current.setSelect(false);
                    editActivitySortItemAdapter.notifyItemChanged(itemPosition);
                }

                EditSortItemBean next = (EditSortItemBean) adapter.getItem(position);
                next.setSelect(true);
                editActivitySortItemAdapter.notifyItemChanged(position);

                itemPosition = position;
            }

            //下载后替换
            if (!Util.checkFileExists(file, editSortItemBean.getImageName())) { //还未下载
                // position is passed so the task can flag the right cell once the download ends.
                new MyTask(file, editSortItemBean.getImageUrl(), editSortItemBean.getImageName(), position).execute();
            } else { //已下载

                //路径拼接
                String image = editSortItemBean.getImageName();
                // No separator is added here: an image named "abc" under folder F gives the path
                // "Fabc.png".
                String filePath = file + image + ".png";
                editSortEventBean.setType("event_bus_edit_sort_one");
                editSortEventBean.setUrl(filePath);
                editSortEventBean.setIsCollect(editSortItemBean.getIsCollect());
                editSortEventBean.setFileId(editSortItemBean.getFileId());
                editSortEventBean.setFileType(editSortItemBean.getFileType());
                editSortEventBean.setSubType(editSortItemBean.getSubType());
                editSortEventBean.setImageName(editSortItemBean.getImageName());
                editSortEventBean.setPosition(position);
                EventBus.getDefault().post(editSortEventBean);
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Taken only by the fragment whose last clicked item, editSortItemBean, sits at getPosition
     * in its mList. The shared list is updated with that item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EditFollowEventBean data) {
        if (data != null && mList.indexOf(editSortItemBean) == data.getPosition()) {
            mList.get(data.getPosition()).setIsCollect(data.getIsCollect());
            editActivitySortItemAdapter.notifyItemChanged(data.getPosition());

            // The clicked item is added to or removed from the shared list, so sibling tabs of the
            // same type pick up the change in setUserVisibleHint.
            if (1 == data.getIsCollect()) {
                listCollectBean.add(editSortItemBean);
            } else {
                listCollectBean.remove(editSortItemBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            List<EditSortItemBean> listCollect = new ArrayList<>();
            List<EditSortItemBean> listFrameCollect = new ArrayList<>();

            // New empty static lists clear the collect state for tabs of both types once this
            // fragment is destroyed.
            Constants.listCollect = listCollect;
            Constants.listFrameCollect = listFrameCollect;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // Raised before the request; getCollectFailed lowers it again if the request
                // fails.
                pageNum++;
                presenter.fetchCollectList(userToken, mFileType, mAlias, pageNum, pageSize, userId);
            }
        } catch (Throwable ignored) {
        }
    }
}
