/*
 * Holds one flower-ranking row for a user (id, flower count, display name, place number and image
 * URL), and its check() only delegates to the DataBase base class.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.flower.data;

import com.velnelia.opalyer.Data.DataBase;

public class FlowerRankBean extends DataBase {

    public String uid;
    public int flower;
    public String userName;
    public int number;
    public String imgUrl;

    /**
     * Leaves number at 0 and imgUrl null; callers that need those values must use the
     * five-argument constructor or setNumber.
     */
    public FlowerRankBean(String uid, int flower, String userName) {
        this.uid = uid;
        this.flower = flower;
        this.userName = userName;
    }

    public FlowerRankBean(String uid, int flower, String userName, int number, String imgUrl) {
        this.uid = uid;
        this.flower = flower;
        this.userName = userName;
        this.number = number;
        this.imgUrl = imgUrl;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void check() {
        super.check();
    }
}
