package com.velnelia.opalyer.business.about.servicesystem;

import com.velnelia.opalyer.business.base.BaseWebActivity;

/**
 * The customer service page (webConfig.callCenterUrl), shown as an in-app web page from the
 * "extra_bundle" it is started with.
 */
public class ServiceSystemActivity extends BaseWebActivity {
}
