/*
 * Test screen that inflates its layout into the base content area. It plays a circular reveal on a
 * view when that view is clicked, and clicks it itself 100 ms after creation. It also shows the
 * content of a type-1 TranBundleData taken from the launching intent.
 */
package com.velnelia.opalyer.business;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

public class TestBusiness extends BaseBusinessActivity {
    public RelativeLayout rootLayout;
    public TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout=(RelativeLayout)getLayoutInflater().inflate(R.layout.test,contentLayout).findViewById(R.id.test_layout);
        textView= ButterKnife.findById(rootLayout,R.id.tv);
        // Looked up on the whole activity, not on rootLayout.
        final View view= findViewById(R.id.v);
        view.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The reveal is centred at one fifth of the width and height and grows from
                    // radius 0 to the full width; a 500×200 view gives centre (100, 40) and a
                    // final radius of 500.
                    Animator kimiAm = ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 5, v.getHeight() / 5, 0, v.getWidth());
                    kimiAm.setInterpolator(new AccelerateDecelerateInterpolator());
                    kimiAm.setDuration(300);
                    kimiAm.start();
                }
            }
        });
        // Runs on the main thread 100 ms after onCreate; callOnClick needs API 15, so older
        // devices skip it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    view.callOnClick();
                }
            }
        }, 100);
        // Must run after textView is found, because it may set its text.
        initToolbar();
    }






    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);

    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void findview() {
        super.findview();
    }
    private void initToolbar() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            TranBundleData data=(TranBundleData)bundle.getSerializable("extra_bundle");
            // Without a TranBundleData the text is left unchanged, and only type 1 shows its
            // content.
            if(data==null){
                return;
            }
            if(data.type==1){
                textView.setText(data.content);
            }
        }
    }
}
