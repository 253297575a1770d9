package app.network

import billing.BillingLifecycle
import billinghelper.BillingHelper

import android.util.Log

import androidx.fragment.app.J

import com.galtabex.filmyar.utils.BILLING_KEY

import kotlin.jvm.internal.Ref

class BillingSession(
    val helperRef: Ref.ObjectRef<Any?>,
    val otherRef: Ref.ObjectRef<Any?>
) : BillingLifecycle() {
    override fun destroy() {
        Log.d("myLog", "Destroying helper.")
        val helper = helperRef.element
        if (helper != null) {
            val helperInstance = helper as BillingHelper
            val service = helperInstance.service
            if (service != null) {
                service.a(helperInstance.connection)
            }
            helperInstance.disposed = true
            helperInstance.connection = null
            helperRef.element = null
        }
    }

    fun startHelper(activity: J): Boolean {
        return try {
            if (helperRef.element == null) {
                helperRef.element = BillingHelper(activity, BILLING_KEY)
            }
            val helper = helperRef.element as BillingHelper?
            helper?.startSetup()
            true
        } catch (e: Exception) {
            false
        }
    }
}
