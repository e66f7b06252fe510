/*
 * One dialog layout holds four panels, and mType picks the one to show: 1 shows layout_bq, 2
 * layout_exchange_failed, 3 layout_exchange_suc and 4 layout_exchange_reward. Any other value
 * leaves each panel as the layout declares it. The img_sure image calls the caller's
 * OpenInterFace.open and dismisses the dialog, while img_cancel, img_cancel_two, img_cancel_tir
 * and layout_close only dismiss.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pc.camera.R;

public class TaskSignDialog extends Dialog {
    private Activity activity;
    private OpenInterFace openInterFace;
    private ImageView imgStart;
    private RelativeLayout layout_bq;
    private RelativeLayout layout_exchange_failed, layout_exchange_suc, layout_exchange_reward;
    /**
     * Read once in onCreate, so changing it after the dialog is created has no effect.
     */
    private int mType;

    public TaskSignDialog(Activity activity, int mType, OpenInterFace openInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.mType = mType;
        this.openInterFace = openInterFace;

    }

    /**
     * No callback is given here, so openInterFace stays null and img_sure only dismisses.
     */
    public TaskSignDialog(Activity activity, int mType) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.mType = mType;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_center_dialog);
        imgStart = findViewById(R.id.img_start);
        layout_bq = findViewById(R.id.layout_bq);
        layout_exchange_failed = findViewById(R.id.layout_exchange_failed);
        layout_exchange_suc = findViewById(R.id.layout_exchange_suc);
        layout_exchange_reward = findViewById(R.id.layout_exchange_reward);
        // Each branch sets all four panels, so exactly one is visible whatever the layout defaults
        // are; mType 3, for example, shows only the success panel.
        if (mType == 1) {
            layout_bq.setVisibility(View.VISIBLE);
            layout_exchange_failed.setVisibility(View.GONE);
            layout_exchange_suc.setVisibility(View.GONE);
            layout_exchange_reward.setVisibility(View.GONE);
        } else if (mType == 2) {
            layout_bq.setVisibility(View.GONE);
            layout_exchange_failed.setVisibility(View.VISIBLE);
            layout_exchange_suc.setVisibility(View.GONE);
            layout_exchange_reward.setVisibility(View.GONE);
        } else if (mType == 3) {
            layout_bq.setVisibility(View.GONE);
            layout_exchange_failed.setVisibility(View.GONE);
            layout_exchange_suc.setVisibility(View.VISIBLE);
            layout_exchange_reward.setVisibility(View.GONE);
        } else if (mType == 4) {
            layout_bq.setVisibility(View.GONE);
            layout_exchange_failed.setVisibility(View.GONE);
            layout_exchange_suc.setVisibility(View.GONE);
            layout_exchange_reward.setVisibility(View.VISIBLE);
        }

        // These listeners are attached whichever panel is visible, so every listed id must exist
        // in task_center_dialog, or findViewById returns null and setOnClickListener fails.
        findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.layout_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal and is skipped when it is null.
                if(openInterFace != null){
                    openInterFace.open();
                }
                dismiss();
            }
        });
        findViewById(R.id.img_cancel_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.img_cancel_tir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Callback for a tap on img_sure.
     */
    public interface OpenInterFace {
        void open();
    }
}
