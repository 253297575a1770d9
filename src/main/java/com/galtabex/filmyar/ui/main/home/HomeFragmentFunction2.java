package com.galtabex.filmyar.ui.main.home;

import K4.f_2;
import K4.g_2;

import U4.p;

import android.view.View;

import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions;
import com.galtabex.filmyar.ui.main.premium.PremiumFragment;

import f5.Y;
import f5.e0_2;
import f5.l_2;
import f5.t_2;

import k5.o_2;

import kotlinx.coroutines.flow.internal.SafeCollector;

/**
 * Two-argument callback picked by id; the target is cast to whatever that id expects, so it must
 * match.
 */
public final class HomeFragmentFunction2 implements p {
    public final int id;
    public final Object target;

    public HomeFragmentFunction2(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return HomeFragment.navigateToGenreDetails((HomeFragment) this.target, ((Integer) obj).intValue(), (String) obj2);
            case 1:
                return PremiumFragment.onSubscribeItemClick((PremiumFragment) this.target, (ResponseSubscriptions.SubscriptionsItem) obj, (View) obj2);
            // Default case folds over the emitting coroutine's context elements, counting each one
            // that matches the collector's context.
            default:
                {
                    int intValue = (Integer) obj;
                    f_2 element = (f_2) obj2;
                    g_2 key = element.getKey();
                    f_2 collectElement = ((SafeCollector) this.target).b.T(key);
                    int result;
                    // For the job element the emitter must descend from the collecting job,
                    // walking up through scope coroutines only.
                    if (key == t_2.b) {
                        Y collectJob = (Y) collectElement;
                        Y emissionJob = (Y) element;
                        // climb from the emitting job through scope coroutines to its owning job
                        while (true) {
                            Y parentJob = null;
                            if (emissionJob == null) {
                                emissionJob = null;
                                break;
                            }
                            if (emissionJob == collectJob || !(emissionJob instanceof o_2)) {
                                break;
                            }
                            o_2 scopeCoroutine = (o_2) emissionJob;
                            l_2 parentHandle = (l_2) e0_2.b.get(scopeCoroutine);
                            // A scope coroutine with no parent handle ends the climb at null,
                            // which then fails the check unless the collector also has no job.
                            if (parentHandle != null) {
                                parentJob = parentHandle.getParent();
                            }
                            emissionJob = parentJob;
                        }
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                        }
                        // A null collecting job is not counted; for example, a count of 2 stays 2.
                        result = collectJob != null ? intValue + 1 : intValue;
                    } else {
                        // Integer.MIN_VALUE marks an element that differs from the collecting context
                        result = element != collectElement ? Integer.MIN_VALUE : intValue + 1;
                    }
                    return result;
                }
        }
    }
}
