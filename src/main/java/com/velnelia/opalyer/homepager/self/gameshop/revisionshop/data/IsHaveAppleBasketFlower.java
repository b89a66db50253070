package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data;

/**
 * A flower basket still running when another is bought: data.msginfo is the question put to the
 * user.
 */
public class IsHaveAppleBasketFlower {
    public Data data = new Data();

    public static class Data {
        public String msginfo;
    }
}
