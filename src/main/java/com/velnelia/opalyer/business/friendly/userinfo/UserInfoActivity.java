/*
 * Builds a read-only list of a user's profile fields from the InfoContent in the intent, adding
 * one text row for each field type whose value comes out non-empty. value() picks the field for a
 * type index, and open() blanks a field whose state marks it private unless the logged-in user's
 * editorFlag is "1", so a hidden field simply gets no row. Row labels come from a string array
 * indexed by the same type numbers.
 */
package com.velnelia.opalyer.business.friendly.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.friendly.home.data.InfoContent;
import com.velnelia.opalyer.business.friendly.userinfo.data.FriendlyInfoDetail;

/**
 * A user's detailed info (the "userInfo" extra): one row per FriendlyInfoDetail type that has a
 * value. A value whose state is "0" is private and shows to editors only.
 */
public class UserInfoActivity extends BaseBusinessActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(getLayoutInflater().inflate(R.layout.activity_user_info, null));
        // Without the extra there is nothing to show, so the page closes; the return keeps the
        // rest of onCreate from reading null.
        InfoContent info = (InfoContent) getIntent().getSerializableExtra("userInfo");
        if (info == null) {
            finish();
            return;
        }
        setTitle(info.uname);
        // labels is indexed by type, so the array needs at least FriendlyInfoDetail.ITEM_COUNT
        // entries, in the order of the type constants.
        String[] labels = getResources().getStringArray(R.array.user_info_labels);
        LinearLayout list = (LinearLayout) findViewById(R.id.user_info_ll);
        for (int type = 0; type < FriendlyInfoDetail.ITEM_COUNT; type++) {
            String value = value(info, type);
            if (!TextUtils.isEmpty(value)) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_user_info, list, false);
                row.setText(labels[type] + "   " + value);
                list.addView(row);
            }
        }
    }

    private String value(InfoContent info, int type) {
        switch (type) {
            case FriendlyInfoDetail.HEAD_TYPE:
                return info.uname;
            case FriendlyInfoDetail.SEX_TYPE:
                // Sex "1" gives the man string and "2" the woman string; anything else, null
                // included, gives "" and no row. Sex is never passed through open(), so it is
                // never hidden.
                return "1".equals(info.sex) ? getString(R.string.sex_man)
                        : "2".equals(info.sex) ? getString(R.string.sex_women) : "";
            case FriendlyInfoDetail.AGE_TYPE:
                // An age of 0 or less counts as unset: "" goes on and no row appears, whatever
                // birthState says.
                return open(info.age > 0 ? String.valueOf(info.age) : "", info.birthState);
            case FriendlyInfoDetail.PLACE_TYPE:
                return open(info.seatOf, info.seatOfState);
            case FriendlyInfoDetail.WEIBO_TYPE:
                return open(info.microBlogId, info.microBlogIdState);
            case FriendlyInfoDetail.QQ_TYPE:
                return open(info.qq, info.qqState);
            case FriendlyInfoDetail.QQ_GROUP_TYPE:
                return open(info.qqGroup, info.qqGroupState);
            case FriendlyInfoDetail.PHONE_TYPE:
                return open(info.tel, info.phoneNumState);
            case FriendlyInfoDetail.WEICHAT_TYPE:
                return open(info.weChat, info.weChatState);
            // Any type index not matched above falls here and shows the post bar value.
            default:
                return open(info.postBar, info.postBarState);
        }
    }

    private static String open(String value, String state) {
        // Example: state "0" with editorFlag "2" gives "", state "0" with editorFlag "1" gives the
        // value, and any other state, null included, gives the value.
        return "0".equals(state) && !"1".equals(MyApplication.utilityData.login.editorFlag) ? "" : value;
    }
}
