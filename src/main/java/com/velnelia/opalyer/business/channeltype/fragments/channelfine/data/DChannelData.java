/*
 * Plain holder for screen state; it is not a Gson model and does not extend DataBase. It keeps two
 * integer selectors and the latest list beans from the section-two, section-three and section-four
 * responses. The caller fills it through the setters, and nothing here fetches or copies data.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.data;

public class DChannelData {

    public static final int TWO_TYPE_FLOWER = 0;
    public static final int TWO_TYPE_DONGTAI = 1;
    public static final int TWO_TYPE_HOT = 2;

    public static final int THREE_TYPE_UPDATE = 0;
    public static final int THREE_TYPE_OVER = 1;

    /**
     * Both selectors start at 0, which means TWO_TYPE_FLOWER and THREE_TYPE_UPDATE. The setters
     * accept any int with no range check.
     */
    private int twoType = TWO_TYPE_FLOWER;
    private int threeType = THREE_TYPE_UPDATE;

    /**
     * Each bean stays null until set. The setter stores the caller's reference, so later changes
     * made to that object also appear here.
     */
    private DChannelFancyTwo.ListBean mTwoListBean;
    private DChannelNewlyThree.ListBean mThreeListBean;
    private DChannelArticleFour.ListBean mFourListBean;

    public int getTwoType() {
        return twoType;
    }

    public void setTwoType(int twoType) {
        this.twoType = twoType;
    }

    public DChannelFancyTwo.ListBean getTwoListBean() {
        return mTwoListBean;
    }

    public void setTwoListBean(DChannelFancyTwo.ListBean mTwoListBean) {
        this.mTwoListBean = mTwoListBean;
    }

    public int getThreeType() {
        return threeType;
    }

    public void setThreeType(int threeType) {
        this.threeType = threeType;
    }

    public DChannelNewlyThree.ListBean getThreeListBean() {
        return mThreeListBean;
    }

    public void setThreeListBean(DChannelNewlyThree.ListBean mThreeListBean) {
        this.mThreeListBean = mThreeListBean;
    }

    public DChannelArticleFour.ListBean getFourListBean() {
        return mFourListBean;
    }

    public void setFourListBean(DChannelArticleFour.ListBean mFourListBean) {
        this.mFourListBean = mFourListBean;
    }
}
