package listener

import android.view.View
import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions.SubscriptionsItem

/** A tap on a subscription plan row: the plan and the view tapped. */
fun interface OnEpisodeClickListener {
    /**
     * Being an operator invoke, callers write listener(item, view), and a Kotlin lambda converts
     * to it directly.
     */
    operator fun invoke(item: SubscriptionsItem, view: View)
}
