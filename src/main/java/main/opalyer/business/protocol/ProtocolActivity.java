package main.opalyer.business.protocol;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import main.opalyer.Root.ResourceUtil;
import main.opalyer.config.AgreementUrls;
import main.opalyer.business.WebPageLauncher;
import main.opalyer.business.base.BaseBusinessActivity;

/**
 * Screen with two rows, each opening an agreement page in the in-app web activity.
 */
public class ProtocolActivity extends BaseBusinessActivity {

    public LinearLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the right while the previous screen stays in place.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // The layout is inflated into the base activity's baseLayout. `view` must be set before
        // findview() runs, because findview() looks up both rows through it.
        view = ((LinearLayout) getLayoutInflater().inflate(R.layout.activity_protocol, baseLayout).findViewById(R.id.activity_protocol_ll));
        setTitle(ResourceUtil.getString(this, R.string.privacy_title));
        findview();
    }

    @Override
    protected void findview() {
        super.findview();
        RelativeLayout protocolRelativeLView = (RelativeLayout) view.findViewById(R.id.activity_protocol_protocol_rl);
        RelativeLayout serviceRelativeLView = (RelativeLayout) view.findViewById(R.id.activity_protocol_service_rl);
        protocolRelativeLView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the URL argument is filled in; the other arguments are passed as empty
                // strings.
                WebPageLauncher.startWebActivity(ProtocolActivity.this, "", "", AgreementUrls.privacyUrl, "");
                // The click is reported to Sensors Data after the web page launch has been
                // requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        serviceRelativeLView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WebPageLauncher.startWebActivity(ProtocolActivity.this, "", "", AgreementUrls.serviceUrl, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
