/*
 * Shows a popup list of friend entries fetched page by page with the stored user's token, and
 * passes the tapped entry's name and id to an OnItemPop callback. The constructor builds the popup
 * and its RecyclerView adapter, then requests page 1 at once. When the list scrolls to its end,
 * onLoadMoreRequested advances pageNum and fetches again. pageNum is shared by all three steps:
 * getUserFriendSuccess uses it to choose between replacing and appending rows, and onError steps
 * it back. showPop must be called separately to display the popup above the parent view.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.module.http.HttpObserver;
import com.base.module.http.RetrofitManager;
import com.base.module.http.RxSchedulers;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.http.HttpAPIs;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.adapter.FollowListPoPAdapter;
import com.pc.camera.ui.home.bean.FollowBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ListPopwindow extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private OnItemPop onItemPop;
    private Context context;
    private RecyclerView rvRroperty;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private View view;
    private String token;
    private FollowListPoPAdapter followListAdapter;
    /**
     * Current page; page 1 replaces the adapter's rows, and higher pages append to them.
     */
    private int pageNum = 1;
    private int defaultSize = 10;
    private int pageSize = defaultSize;
    private int pageReSize = defaultSize - 4;
    /**
     * Holds only the rows of the most recent page, since each successful fetch reassigns it.
     */
    private List<FollowBean> list = new ArrayList<>();
    private ViewGroup viewGroup;

    public ListPopwindow(Context context, ViewGroup parent, OnItemPop onItemPop) {
        // The default size is 200 by 260 dp, passed through Utils.dip2px.
        this(context, parent, onItemPop, Utils.dip2px(context, 200), Utils.dip2px(context, 260));
    }

    public ListPopwindow(final Context context, ViewGroup parent, OnItemPop onItemPop, final int width, final int height) {
        super(context);
        this.context = context;
        this.viewGroup = parent;
        this.onItemPop = onItemPop;
        userInfoService = new UserInfoService();
        // Without a stored user an empty UserInfo is used, so the token is whatever a fresh object
        // returns.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        token = userInfo.getUserToken();
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        BitmapDrawable colorDrawable = new BitmapDrawable();
        setBackgroundDrawable(colorDrawable);

        view = LayoutInflater.from(context).inflate(R.layout.layout_mypopwin, null);

        rvRroperty = view.findViewById(R.id.recycleView);

        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);

        update();

        // Starts without data; rows arrive through replaceData or addData in getUserFriendSuccess.
        followListAdapter = new FollowListPoPAdapter(null);

        followListAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(layoutManager);
        // Ties load-more to this RecyclerView, so scrolling to the last row calls
        // onLoadMoreRequested.
        followListAdapter.setOnLoadMoreListener(this, rvRroperty);
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(followListAdapter);
        followListAdapter.setEnableLoadMore(true);
        // Page 1 is requested right away, before showPop is ever called.
        fetchList();
    }

    @Override
    public void onClick(View v) {

    }

    public void showPop() {
        final int[] location = new int[2];
        // The parent's screen position is read now, while the show itself runs 100 ms later on a
        // Handler bound to the calling thread's looper.
        viewGroup.getLocationOnScreen(location);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // x is Utils.px2dip of the screen width minus 60. y puts a fixed 260 dp above the
                // parent's top, plus 15 more, whatever height was passed in. For example, with the
                // parent top at 1500 px and dip2px(260) giving 780, y = 1500 - 780 - 15 = 705.
                showAtLocation(viewGroup, Gravity.NO_GRAVITY,
                        Utils.px2dip(context, Utils.getScreenWidth(context)) - 60,
                        location[1] - Utils.dip2px(context, 260) - 15);
            }
        }, 100);

    }

    /**
     * Only responses with code 200 reach getUserFriendSuccess. Errors step a later pageNum back and
     * mark the load as failed; thrown exceptions leave the adapter and pageNum as they are.
     */
    private void fetchList() {
        try {
            HttpAPIs httpApiServer = RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class);
            httpApiServer.fetchUserFriend(token, pageNum, pageSize)
                    .compose(RxSchedulers.<HttpResponse<FollowListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<FollowListMainBean>>(App.getInstance()) {
                        @Override
                        public void onNext(HttpResponse<FollowListMainBean> response) {
                            if (response != null && response.getCode() == 200) {
                                // A 200 response with null data still goes on, and
                                // getUserFriendSuccess treats it as an empty page.
                                FollowListMainBean data = response.getData();
                                getUserFriendSuccess(data);
                            }
                        }

                        @Override
                        protected void onError(HttpError e) {
                            // Example: page 3 fails, pageNum returns to 2, and the next load-more
                            // request increments it back to 3; a failed page 1 stays at 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            followListAdapter.loadMoreFail();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        } catch (Throwable e) {
        }
    }

    public void getUserFriendSuccess(FollowListMainBean data) {
        // An empty page turns load-more off; on page 1 the rows are cleared, while on later pages
        // the rows already shown stay.
        if (data == null || data.getList().isEmpty()) {
            followListAdapter.loadMoreComplete();
            followListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                //显示空布局
                list = new ArrayList<>();
                followListAdapter.replaceData(list);
            }
        } else {
            list = data.getList();
            if (pageNum == 1) {
                followListAdapter.replaceData(list);
            } else {
                followListAdapter.addData(list);
            }

            followListAdapter.loadMoreComplete();
            followListAdapter.setEnableLoadMore(true);

            // A page shorter than pageSize (10), say 7 rows, ends loading when it is page 2 or
            // later; a short page 1 keeps load-more enabled.
            if (list.size() < pageSize) {
                if (pageNum > 1) {
                    followListAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onItemPop != null) {
            FollowBean followBean = (FollowBean) adapter.getItem(position);
            onItemPop.OnPopClick(followBean.getFriendInfo().getName(), followBean.getFrdId());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        try {
            // The page is advanced before the request and is stepped back in onError if it fails.
            pageNum++;
            fetchList();
        } catch (Throwable e) {
        }
    }

    /**
     * Callback receiving the tapped entry's friend name and friend id.
     */
    public interface OnItemPop {
        void OnPopClick(String name, int id);
    }
}
