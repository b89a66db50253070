/*
 * Hosts the account binding flow for a phone number, an email address or a security question
 * inside a pager. onCreate copies the bind type, the verify flag and the serialized security info
 * and bind status from the intent extras into fields that the hosted pages read back through their
 * activity. It then calls init, which builds the page list and only afterwards finds the pager and
 * installs the adapter, because the adapter reads that list. With verification the pager holds two
 * pages and showBindPage moves to the second one. updateTitle picks the title from the bind type
 * and the current status.
 */
package com.velnelia.opalyer.business.bindsecurity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.accountsafe.data.DBindStatus;
import com.velnelia.opalyer.business.accountsafe.data.DUserSecurityInfo;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.bindsecurity.fragments.bind.BindFragment;
import com.velnelia.opalyer.business.bindsecurity.fragments.identity.IdentityVerifyFragment;

import java.util.ArrayList;
import java.util.List;

public class BindSecurityActivity extends BaseBusinessActivity {

    /**
     * These fields are public so the hosted fragments can read the request straight from the
     * activity. bindType chooses both the title here and the layout and request in BindFragment.
     */
    public String loginName;
    public int bindType;
    public DBindStatus bindStatus;
    public int extraInt;
    public DUserSecurityInfo userSecurityInfo;
    private CustViewPager viewPager;
    private List<Fragment> fragments;
    private LinearLayout rootLayout;
    private boolean needVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);

        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_bind_security, contentLayout).findViewById(R.id.bind_security_layout);

        Bundle bundle = getIntent().getExtras();
        extraInt = bundle.getInt("ver_type", 0);
        bindType = bundle.getInt("bind_type", 0);
        // The flag is read with no default, so a missing key gives false and only the bind page is
        // built.
        needVerify = bundle.getBoolean("needvertify");
        userSecurityInfo = (DUserSecurityInfo) bundle.getSerializable("userinfo");
        bindStatus = (DBindStatus) bundle.getSerializable("bindstatus");
        loginName = MyApplication.utilityData.loginName;

        init();
    }


    @Override
    protected void findview() {
        super.findview();
        viewPager = (CustViewPager) rootLayout.findViewById(R.id.bind_security_vp);

    }

    @Override
    protected void setListener() {
        super.setListener();
        viewPager.setScrollable(false);
        // An offscreen limit of 2 keeps both possible pages attached while the other one is shown.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setAdapter(new BindSecurityPagerAdapter(getSupportFragmentManager()));

    }

    @Override
    protected void init() {
        super.init();

        // With identity verification the verify page comes first, then the bind page
        fragments = new ArrayList<>();
        if (needVerify) {
            fragments.add(new IdentityVerifyFragment());
            fragments.add(new BindFragment());
        } else {
            fragments.add(new BindFragment());
        }


        findview();
        setListener();
    }

    @Override
    protected void clickEvent(int tag) {
        super.clickEvent(tag);
    }

    public void showBindPage() {
        // Index 1 is the bind page only when the verify page occupies index 0.
        viewPager.setCurrentItem(1, true);
        updateTitle();
    }

    public void updateTitle() {
        switch (bindType) {
            case 0:
                // BindFragment.submitBind uses the same status comparison to choose between a
                // rebind and a first bind, so the title and the request stay in step.
                if (userSecurityInfo.mobileStatus == bindStatus.mobileReBind) {
                    setTitle(R.string.bind_change_bind_phone);
                } else {
                    setTitle(R.string.accountsafe_bind_phone);

                }
                break;
            case 1:
                if (userSecurityInfo.emailStatus == bindStatus.emailReBind) {
                    setTitle(R.string.bind_change_bind_email);
                } else {
                    setTitle(R.string.bind_bind_email);
                }
                break;

            case 2:
                // A null or empty question text selects the bind title, and any existing question
                // selects the change title. Bind types outside 0 to 2 leave the title untouched.
                if (TextUtils.isEmpty(userSecurityInfo.userquestion)) {
                    setTitle(R.string.bind_bind_question);
                } else {
                    setTitle(R.string.bind_change_bind_question);
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after finish so the closing slides out opposite to the entry animation set in
        // onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    public class BindSecurityPagerAdapter extends FragmentPagerAdapter {
        public BindSecurityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
