/*
 * Stand-in for the app store's billing service, which can't run here. It answers every purchase
 * "not paid". Only a test's own call of answerPaidForTest(true) makes it answer "paid"; no start
 * command, setting or class of the app calls it.
 */
package store.billing;

public final class BillingService {

    private static boolean paid;

    private BillingService() {
    }

    /** Asks the store for the product; true when the user has paid for it. */
    public static boolean purchase(String productId) {
        return paid;
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }
}
