package com.velnelia.opalyer.homepager.self.gameshop.ordercreate;

import com.velnelia.opalyer.homepager.self.gameshop.ordercreate.data.OrderNumber;

/**
 * The answer of OrderCreator, on the main thread.
 */
public interface OrderCallback {
    void onGetOrderNumber(OrderNumber orderNumber);

    /**
     * failStatus is the server's status, 0 without an answer.
     */
    default void onGetOrderNumberFail(int failStatus, String msg) {
    }
}
