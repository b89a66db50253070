/*
 * Shows a settings page with two rows, one for the privacy policy and one for the user agreement;
 * tapping a row opens BaseWebActivity on a URL read from MyApplication.webConfig. onCreate
 * inflates the layout, sets the title and then calls findview, which wires both rows through the
 * shared view field, so that order must hold.
 */
package main.opalyer.business.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;

public class ProtocolActivity extends BaseBusinessActivity {

    public LinearLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the right while the screen below stays put.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated into the base activity's contentLayout. `view` must be set before
        // findview() runs, because findview() looks up both rows through it.
        view = ((LinearLayout) getLayoutInflater().inflate(R.layout.activity_protocol, contentLayout).findViewById(R.id.activity_protocol_ll));
        setTitle(ResourceUtil.getString(this, R.string.privacy_title));
        findview();
    }

    @Override
    protected void findview() {
        super.findview();
        // Both rows are looked up inside view, so they must exist in activity_protocol or the
        // click wiring below fails.
        RelativeLayout protocolRelativeLView = (RelativeLayout) view.findViewById(R.id.activity_protocol_protocol_rl);
        RelativeLayout serviceRelativeLView = (RelativeLayout) view.findViewById(R.id.activity_protocol_service_rl);
        protocolRelativeLView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The URL is read at tap time, not when the screen opens, so a later change to
                // webConfig is picked up.
                openPage(MyApplication.webConfig.userPrivate);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        serviceRelativeLView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openPage(MyApplication.webConfig.agreeMent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void openPage(String url) {
        Intent intent = new Intent(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // The web screen receives a TranBundleData built from the number 2, the target URL and the
        // app name, stored under the key extra_bundle.
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(this, R.string.app_name)));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
