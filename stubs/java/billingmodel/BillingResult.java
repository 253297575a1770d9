// Stand-in for Myket's IabResult (ir.myket.billingclient.util.IabResult of JitPack's
// myket-billing-client, which no registry here serves), under the name this build's code imports:
// the response code of a billing call and its message.
package billingmodel;

public class BillingResult {
    private final int responseCode;
    private final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message + " (response: " + responseCode + ")";
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
