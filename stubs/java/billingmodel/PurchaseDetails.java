// Stand-in for Myket's Purchase (ir.myket.billingclient.util.Purchase of JitPack's
// myket-billing-client, which no registry here serves), under the name this build's code imports:
// one purchase the store reports, with its product, token and developer payload.
package billingmodel;

public class PurchaseDetails {
    private final String sku;
    private final String token;
    private final String developerPayload;

    public PurchaseDetails(String sku, String token, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(sku:" + sku + "):token:" + token;
    }
}
