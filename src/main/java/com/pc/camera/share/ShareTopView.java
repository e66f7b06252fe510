/*
 * Builds a white, vertically stacked panel of share targets from an inflated layout and sends each
 * target's click to a share action. The direct-chat, QQ-friend and SMS targets share one text made
 * from the invitation code in title, the desc text and shareUrl. The timeline and qzone targets
 * first show a LinkCodeDialog and share only when its confirm button is pressed. After every click
 * the optional ItemClickListener is notified, so a host can close the panel.
 */
package com.pc.camera.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.module.utils.Utils;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.service.MultipleOperationService;
import com.pc.camera.utils.BitmapUtil;
import com.pc.camera.utils.CopyButtonLibrary;
import com.pc.camera.widget.LinkCodeDialog;

public class ShareTopView extends LinearLayout implements View.OnClickListener {

    private ItemClickListener itemClickListener;
    private String shareUrl;
    private String desc;
    private String title;
    private LinkCodeDialog linkCodeDialog;
    /**
     * Host activity, set only by the four-argument constructor; the dialog and the
     * QQTransitionActivity launch both use it.
     */
    private Activity mActivity;

    /**
     * Calls the inflating constructor first, so the views and click listeners exist before the
     * share fields are stored.
     */
    public ShareTopView(Activity mActivity, String shareUrl, String title, String desc) {
        this(mActivity, null);
        this.mActivity = mActivity;
        this.shareUrl = shareUrl;
        this.title = title;
        this.desc = desc;
    }

    public ShareTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does all the view setup: inflates into this view, sets full-width and wrap-height layout
     * params, pads 24dp on the sides and bottom and 16dp on top, and wires clicks for the five
     * target rows.
     */
    public ShareTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        inflate(context, R.layout.layout_share_popup, this);

        setBackgroundColor(getResources().getColor(R.color.white));

        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        int poPadding = Utils.dip2px(context, 24);
        setPadding(poPadding, Utils.dip2px(context, 16), poPadding, poPadding);

        findViewById(R.id.layout_wechat_friends).setOnClickListener(this);
        findViewById(R.id.layout_wechat_cicle).setOnClickListener(this);
        findViewById(R.id.layout_qq_friends).setOnClickListener(this);
        findViewById(R.id.layout_qq_zone).setOnClickListener(this);
        findViewById(R.id.layout_message).setOnClickListener(this);

    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ShareTopView setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Hides each row whose id is passed; each id is looked up within this view.
     */
    public void setItemsGone(int... itemIds) {
        for (int i = 0; i < itemIds.length; i++) {
            Utils.setViewVisibility(findViewById(itemIds[i]), GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each text share puts the invitation code, desc and shareUrl on separate lines behind the
        // same prefix, while the timeline and qzone cases defer to the confirmation dialog.
        switch (v.getId()) {

            case R.id.layout_wechat_friends:
                ShareUtils.shareLinkToWechatSession(getContext(), "我的邀请码:"+title+ "\n"+desc+"\n"+shareUrl);
                break;
            case R.id.layout_wechat_cicle:
                showUpdateDialog("wx");
                break;
            case R.id.layout_qq_friends:
                ShareUtils.shareToQQ(getContext(), "我的邀请码:"+title+"\n"+desc+"\n"+shareUrl);
                break;
            case R.id.layout_qq_zone:
                showUpdateDialog("qzone");
                break;
            case R.id.layout_message:
                ShareUtils.shareToSms(getContext(), "我的邀请码:"+title+"\n"+desc+"\n"+shareUrl);
                break;
            default:
                break;
        }
        // Runs for every click, including the dialog cases before any confirmation; the position
        // passed is always 0.
        if (null != itemClickListener) {
            itemClickListener.itemClicked(0);
        }
    }

    /**
     * Creates a new dialog on each call and makes it non-cancelable, so back presses and outside
     * taps do not close it; confirming shares through type and then dismisses it.
     */
    private void showUpdateDialog(String type) {
        linkCodeDialog = new LinkCodeDialog(mActivity, title);
        linkCodeDialog.show();
        linkCodeDialog.setCanceledOnTouchOutside(false);
        linkCodeDialog.setCancelable(false);
        linkCodeDialog.setSureOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTypeChannel(mActivity, type);
                linkCodeDialog.dismiss();
            }
        });
    }

    /**
     * Passes an invitation text to CopyButtonLibrary and builds ShareParams with a fixed title,
     * content, link and thumbnail; the local desc hides the field of the same name.
     */
    private void shareTypeChannel(final Activity mContext, String type) {
        final String desc = "我的邀请码:"+title+"\n"+"下载即可领取红包奖励https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047";
        new CopyButtonLibrary(App.getInstance().getApplicationContext(), desc).init();

        final ShareParams shareParams=new ShareParams();
        shareParams.setTitle("白日梦相机，记录美好时刻");
        shareParams.setContent("我的邀请码:"+title);
        shareParams.setLink("https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047");
        shareParams.setThumbnail("http://cdn.example/camera/pc_camera.jpg");

        // "qzone" passes the params to QQTransitionActivity as an extra; any other type goes to
        // the WeChat timeline inside a task submitted to MultipleOperationService, which also
        // builds the thumbnail bitmap from its URL and uses the current millis plus a fixed suffix
        // as the transaction id.
        if(("qzone").equals(type)){
            Intent i =new Intent(mActivity, QQTransitionActivity.class);
            i.putExtra("shareParams",shareParams);
            i.putExtra("type","qzone");
            mActivity.startActivity(i);

        }else {
            MultipleOperationService prefetchService = new MultipleOperationService();
            prefetchService.submit(new Runnable() {
                @Override
                public void run() {
                    ShareUtils.shareLinkToWechatTimeline(
                            mContext,
                            System.currentTimeMillis()+".APP_SHARE",
                            shareParams.getTitle()+"(我的邀请码:"+title+")",
                            shareParams.getContent(),
                            BitmapUtil.returnBitMap(shareParams.getThumbnail()),
                            "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047"
                    );
                }
            });
        }
    }

    /**
     * Callback run after a share target is clicked.
     */
    public interface ItemClickListener {

        void itemClicked(int position);
    }

}
