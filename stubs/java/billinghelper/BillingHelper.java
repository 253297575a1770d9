// Stand-in for Myket's in-app billing helper (ir.myket.billingclient.IabHelper of JitPack's
// myket-billing-client, which no registry here serves), under the name and members this build's
// code uses (service/connection/disposed are what its inlined dispose() touches). No store app
// is bound: the helper answers from the purchases a test recorded with
// MyketBillingStandIn.recordPurchase, and with none recorded it is unpaid: a purchase flow
// finishes cancelled by the user, the purchase queries list nothing. The public key is kept and
// never checked: it proves nothing.
package billinghelper;

import android.app.Activity;
import android.content.Context;

import billingmodel.BillingResult;
import billingmodel.PurchaseDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_NOT_SET_UP = -1008;

    /** The bound billing service; a(connection) unbinds it. */
    public BillingService service;
    /** The service connection while bound. */
    public Object connection;
    public boolean disposed;

    private final Context context;
    private final String signatureBase64;
    private boolean setupDone;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /** Binds the (stand-in) billing service; billing is supported once it returns. */
    public void startSetup() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        if (setupDone) return;
        connection = new Object();
        service = new BillingService();
        setupDone = true;
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener,
                                   String extraData) {
        if (!setupDone || disposed || connection == null) {
            listener.onIabPurchaseFinished(
                    new BillingResult(IABHELPER_NOT_SET_UP, "IAB helper is not set up."), null);
            return;
        }
        // This finishes before it returns, with no purchase screen; the library's helper opens the
        // store's screen and reports after the user leaves it.
        String token;
        synchronized (MyketBillingStandIn.class) {
            token = MyketBillingStandIn.PURCHASES.get(sku);
        }
        if (token == null) {
            listener.onIabPurchaseFinished(new BillingResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new PurchaseDetails(sku, token, extraData));
        }
    }

    /** Lists the purchases the user owns. */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        if (!setupDone || disposed || connection == null) {
            listener.onQueryInventoryFinished(
                    new BillingResult(IABHELPER_NOT_SET_UP, "IAB helper is not set up."), new ArrayList<>());
            return;
        }
        // Answered before this returns, unlike the library's helper, which queries on a background
        // thread.
        List<PurchaseDetails> purchases = new ArrayList<>();
        synchronized (MyketBillingStandIn.class) {
            for (Map.Entry<String, String> e : MyketBillingStandIn.PURCHASES.entrySet()) {
                purchases.add(new PurchaseDetails(e.getKey(), e.getValue(), ""));
            }
        }
        listener.onQueryInventoryFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                purchases);
    }

    public final class BillingService {
        /** Unbinds the service connection. */
        public void a(Object serviceConnection) {
            if (serviceConnection != null && serviceConnection == connection) setupDone = false;
        }
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, PurchaseDetails info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, List<PurchaseDetails> purchases);
    }
}
