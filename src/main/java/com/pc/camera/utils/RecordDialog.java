/*
 * Lists a supplied history of WxWithdrawalHistoryBean items in a vertical RecyclerView, inside a
 * dialog that only layout_close or the back key can close. The list given to the constructor is
 * kept and handed to RecordDialogAdapter in onCreate. A null or empty list leaves the adapter with
 * no rows.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.R;
import com.pc.camera.ui.home.adapter.RecordDialogAdapter;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class RecordDialog extends Dialog {
    private Activity activity;
    private OpenInterFace openInterFace;
    private ImageView imgStart;
    private RecyclerView rvRroperty;
    private LinearLayout layout_close;

    private RecordDialogAdapter recordDialogAdapter;

   /**
    * Set by the constructor; it may be null, and then onCreate replaces it with a new empty list.
    */
   private List<WxWithdrawalHistoryBean> mList;


    public RecordDialog(Activity activity, List<WxWithdrawalHistoryBean> mList, OpenInterFace openInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.mList = mList;
        this.openInterFace = openInterFace;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_dialog);
        // Touches outside the dialog do nothing, so layout_close is the on-screen way out.
        setCanceledOnTouchOutside(false);
        rvRroperty = findViewById(R.id.recycleView);
        layout_close = findViewById(R.id.layout_close);
        layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The adapter starts with no data and is filled below once the list has been checked.
        recordDialogAdapter = new RecordDialogAdapter(null);
        // Rows are stacked top to bottom, because reverseLayout is false.
        rvRroperty.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvRroperty.setAdapter(recordDialogAdapter);

        // Both branches end with replaceData and notifyDataSetChanged; they differ only in
        // checking the list for null first.
        if(mList != null && mList.size() > 0){
            recordDialogAdapter.replaceData(mList);
            recordDialogAdapter.notifyDataSetChanged();
        }else {
            // no history passed in: show an empty list
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // Reached only when the list is new or already empty, so clearing removes nothing from
            // the caller's data.
            mList.clear();
            recordDialogAdapter.replaceData(mList);
            recordDialogAdapter.notifyDataSetChanged();
        }



    }


    public interface OpenInterFace {
        void open();
    }
}
