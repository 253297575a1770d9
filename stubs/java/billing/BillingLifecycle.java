// Stand-in for the base the Myket billing session extends (part of the Myket in-app billing
// client, JitPack's myket-billing-client, which no registry here serves): one lifecycle hook,
// destroy(), that the session overrides to dispose of its store helper.
package billing;

public abstract class BillingLifecycle {
    public void destroy() {
    }
}
