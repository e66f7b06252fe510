/*
 * Runs a one-to-one private message conversation. It loads the message history in pages from
 * NewsPresenter, shows it in a RecyclerView through ChatRoomAdapter, sends new messages and
 * deletes the user's own sent ones. The other party's id, icon and name arrive as intent extras.
 * allList holds the whole conversation in display order, and each presenter callback rebuilds or
 * edits the adapter from it so adapter positions keep matching allList indexes. The refresh
 * listener and the fetch callbacks share pageNum and needScrollBottom, which control which page is
 * requested and whether the list jumps to its last row.
 */
package com.pc.camera.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.adapter.ChatRoomAdapter;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsDetailBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.ui.presenter.NewsContract;
import com.pc.camera.ui.presenter.NewsPresenter;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomActivity extends BaseActivity<NewsPresenter> implements NewsContract.ITabView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener{

    /**
     * pageNum is the last history page requested, starting at 1. id is the other user's id from
     * the intent; it is used both to fetch the conversation and as the receiver of sent messages.
     */
    private int pageNum = 1, pageSize = 10, id;
    private ChatRoomAdapter chatRoomAdapter;
    private DetailDelDialog commentDelDialog;
    /**
     * Position of the message awaiting deletion. It is set only when the user confirms the dialog,
     * and getUserMsgDeSuccess reads it.
     */
    private int mPosition;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private String receiveIcon,user_msg_name;
    private List<NewsDetailBean> allList = new ArrayList<>();

    @BindView(R.id.edit_msg)
    EditText edit_msg;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_room_layout;
    }

    @Override
    protected void initEventAndData() {
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        }
        else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

        presenter = new NewsPresenter(this);
        // A missing extra gives 0, which is then used as both the conversation id and the receiver
        // id.
        id = getIntent().getIntExtra("user_msg_id", 0);
        receiveIcon = getIntent().getStringExtra("user_icon");
        user_msg_name = getIntent().getStringExtra("user_msg_name");
        if(!StringUtils.isEmpty(user_msg_name)){
            tv_title.setText(user_msg_name);
        }

        // The adapter starts with no data and receives the current user's icon and the other
        // party's icon.
        chatRoomAdapter = new ChatRoomAdapter(null,userInfo.getUserIcon(),receiveIcon);
        chatRoomAdapter.setOnItemClickListener(this);
        chatRoomAdapter.setOnItemLongClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(manager);
        // With no item animator, the full-list rebuilds done on each page load or send do not
        // animate every row.
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(chatRoomAdapter);

        refreshLayout.setColorSchemeResources(R.color.home_main);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading an older page must not jump to the bottom. Nothing sets this flag back
                // to true, so after the first pull no later history load scrolls either.
                needScrollBottom = false;
                // pageNum advances before the reply arrives. A failed fetch moves it back.
                pageNum = pageNum +1;
                presenter.fetchMsgDetail(userInfo.getUserToken(),pageNum,pageSize,id);
            }
        });

        // userInfo is never null at this point, so only the token decides. Without a token no
        // history is requested and the list stays empty.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())){
            pageNum = 1;
            presenter.fetchMsgDetail(userInfo.getUserToken(),pageNum,pageSize,id);
        }
    }

    /**
     * The id parameter is the message id, and inside this method it hides the field holding the
     * other user's id.
     */
    private void showTsDialog(int position,int id) {
        commentDelDialog = new DetailDelDialog(this, "确认要删除吗？", new DetailDelDialog.DelInterFace() {
            @Override
            public void DelSure() {
                // Recorded only on confirm, so cancelling leaves any earlier position unchanged.
                // The dialog stays open until getUserMsgDeSuccess or getUserMsgDeFailed dismisses
                // it.
                mPosition = position;
                presenter.fetchUserMsgDel(userInfo.getUserToken(),id,3);
            }

            @Override
            public void DelCancel() {
                commentDelDialog.dismiss();
            }
        });
        commentDelDialog.show();
    }

    @OnClick({R.id.img_back,R.id.img_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_send:
                // Trimmed so that a message of only spaces counts as empty and is rejected with a
                // toast.
                String msg_content = edit_msg.getText().toString().trim();
                if(StringUtils.isEmpty(msg_content)){
                    ToastUtil.shortShow(activity,"请输入私信内容！");
                }else{
                    PrivateLetterBean letterBean = new PrivateLetterBean();
                    letterBean.setContent(msg_content);
                    // The sender is the current user's id, and the receiver is the other party's
                    // id from the intent.
                    letterBean.setId(userInfo.getId());
                    letterBean.setReceiveUserId(id);
                    presenter.fetchUserMsgSave(userInfo.getUserToken(),letterBean);
                }
                break;
        }
    }

    /**
     * True until the first pull-to-refresh. It decides whether a loaded page scrolls to the last
     * row.
     */
    private boolean needScrollBottom = true;

    @Override
    public void getMsgDetailSuccess(NewsDetailListBean detailBean) {
        if(refreshLayout != null) refreshLayout.setRefreshing(false);

        if(detailBean != null && !detailBean.getList().isEmpty()){
            List<NewsDetailBean> nextList = new ArrayList<>();
            nextList = detailBean.getList();

            // Reversing the page, then inserting it item by item at indexes 0 to n-1, puts the
            // page ahead of the loaded history in its reversed order. For example, with allList
            // [C, D] and a page [B, A], the reverse gives [A, B]; inserting gives [A, C, D] and
            // then [A, B, C, D].
            Collections.reverse(nextList);

            // Older messages go in front of the ones already loaded
            chatRoomAdapter.replaceData(new ArrayList<>());
            for(int index = 0;index < nextList.size();index++){
                allList.add(index,nextList.get(index));
            }
            // Refilling the emptied adapter with the whole of allList keeps adapter positions
            // equal to allList indexes, which deletion depends on.
            chatRoomAdapter.addData(allList);
        }else{
            // An empty first page clears the list. An empty later page leaves the shown history as
            // it was and does not move pageNum back.
            if(pageNum == 1){
                chatRoomAdapter.replaceData(new ArrayList<>());
            }
        }

        if(needScrollBottom && chatRoomAdapter.getItemCount() > 0){
            rvRroperty.smoothScrollToPosition(chatRoomAdapter.getItemCount()-1);
        }
    }

    @Override
    public void getMsgDetailFailed() {
        if(refreshLayout != null) refreshLayout.setRefreshing(false);
        // Undoes the advance made by the refresh listener, never going below 1, so the next pull
        // requests the failed page again.
        if(pageNum > 1){
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void getUserMsgDeSuccess() {
        // mPosition indexes both lists because the adapter was last filled from allList in the
        // same order.
        chatRoomAdapter.remove(mPosition);
        allList.remove(mPosition);
        ToastUtil.shortShow(this,"删除成功");
        commentDelDialog.dismiss();
    }

    @Override
    public void getUserMsgDeFailed() {
        ToastUtil.shortShow(this,"删除失败");
        commentDelDialog.dismiss();
    }

    @Override
    public void getUserMsgSaveSuccess(ChatSendMsgBean chatSendMsgBean) {
        NewsDetailBean detailBean = new NewsDetailBean();
        detailBean.setType("send");
        detailBean.setContent(chatSendMsgBean.getContent());
        detailBean.setCreateTime(chatSendMsgBean.getCreateTime());
        detailBean.setId(chatSendMsgBean.getId());
        // Appended at the end of allList, so the message shows as the last row. Its type "send" is
        // what lets onItemLongClick offer deletion for it.
        allList.add(allList.size(),detailBean);

        // The whole list is reapplied rather than one row added. The view then scrolls to the new
        // last row whatever needScrollBottom holds.
        chatRoomAdapter.replaceData(allList);
        rvRroperty.smoothScrollToPosition(chatRoomAdapter.getItemCount()-1);

        edit_msg.setText("");
        ToastUtil.shortShow(this,"私信发送成功！");
    }

    @Override
    public void getUserMsgSaveFailed() {
        ToastUtil.shortShow(this,"私信发送失败！");
    }

    @Override
    public void getPhotoMsgSuccess(NewsListMainBean mainBean) {

    }

    @Override
    public void getPhotoMsgFailed() {

    }

    @Override
    public void getUserMsgListSuccess(NoticeNewsListBean listBean) {

    }

    @Override
    public void getUserMsgListFailed() {

    }

    @Override
    public void getVisitRecordSuccess(VisitRecordMainBean mainBean) {

    }

    @Override
    public void getVisitRecordFailed() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        NewsDetailBean detailBean = (NewsDetailBean) adapter.getItem(position);
        // Only messages of type "send" open the delete dialog; a long press on any other row does
        // nothing.
        if(detailBean.getType().equals("send")){
            showTsDialog(position,detailBean.getId());
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void requestSuccess(HttpResponse<Object> httpResponse) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean photoBean) {

    }
}
