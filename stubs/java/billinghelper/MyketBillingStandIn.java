// Test hook of the Myket billing stand-in (see BillingHelper). Nothing in the app, a start or a
// setting calls it: only a test's own call records a purchase; until then the store is unpaid.
package billinghelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MyketBillingStandIn {
    /** Purchases the store knows of: product id to purchase token. */
    static final Map<String, String> PURCHASES = new LinkedHashMap<>();

    private MyketBillingStandIn() {
    }

    /**
     * For tests only: the user owns productId with this token. From now on a purchase flow for it
     * finishes with this token and the purchase queries list it.
     */
    public static synchronized void recordPurchase(String productId, String token) {
        PURCHASES.put(productId, token);
    }

    /** For tests only: the store forgets every purchase (unpaid again). */
    public static synchronized void clear() {
        PURCHASES.clear();
    }
}
