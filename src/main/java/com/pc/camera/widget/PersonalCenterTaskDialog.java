/*
 * Shows a blurred dialog stating how many points (coin) were earned, with a close icon that
 * dismisses it. The constructor only stores the activity and coin. onCreate inflates the layout,
 * writes the count into the text view and wires the close icon, so the text reflects the coin
 * value passed at construction.
 */
package com.pc.camera.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pc.camera.R;
import com.pc.camera.versionupgrade.BlurDialog;

public class PersonalCenterTaskDialog extends BlurDialog {
    private ImageView imgClose;
    private TextView txtCoin;
    private Activity activity;
    private int coin;

    public PersonalCenterTaskDialog(Activity activity, int coin) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.coin = coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_center_task_dialog);

        imgClose = findViewById(R.id.img_close);
        txtCoin = findViewById(R.id.txt_coin);
        // For example, coin 20 displays 已获得20积分.
        txtCoin.setText("已获得" + coin + "积分");


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalCenterTaskDialog.this.dismiss();
            }
        });
    }
}
