package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data;

/**
 * A purchase check that needs the user's confirmation; tip.message is the question asked.
 */
public class PaymentResult {
    public Tip tip;

    public PaymentResult(String message) {
        tip = new Tip();
        tip.message = message;
    }

    public static class Tip {
        public String message;
    }
}
