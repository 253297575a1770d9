/*
 * A two-argument callback switched by id over an untyped target. Id 0 navigates from a
 * HomeFragment to genre details with an Integer id and String name, and id 1 forwards a
 * subscription item click to a PremiumFragment. Any other id is a fold step over a SafeCollector's
 * coroutine context. It returns a running count of matching elements, or Integer.MIN_VALUE for an
 * element that differs from the collector's own. It throws if the emitting job does not lead up,
 * through scope coroutines, to the collecting job.
 */
package com.galtabex.filmyar.ui.main.home;

import kotlin.coroutines.CoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.view.View;

import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions;
import com.galtabex.filmyar.ui.main.premium.PremiumFragment;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlinx.coroutines.flow.internal.SafeCollector;

public final class HomeFragmentFunction2 implements Function2 {
    public final int id;
    /**
     * Cast per id: HomeFragment for 0, PremiumFragment for 1, SafeCollector otherwise.
     */
    public final Object target;

    public HomeFragmentFunction2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return HomeFragmentFunction1.navigate((HomeFragment) this.target, HomeFragmentDirections.actionToGenreDetails(((Integer) obj).intValue(), (String) obj2, ((HomeFragment) this.target).getViewModel().getMovieType().getValue()));
            case 1:
                ((PremiumFragment) this.target).onSubscribeItemClick((ResponseSubscriptions.SubscriptionsItem) obj, (View) obj2);
                return Unit.INSTANCE;
            default:
                {
                    int intValue = (Integer) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    CoroutineContext.Key key = element.getKey();
                    CoroutineContext.Element collectElement = ((SafeCollector) this.target).collectContext.get(key);
                    int result;
                    if (key == Job.Key) {
                        Job collectJob = (Job) collectElement;
                        Job emissionJob = (Job) element;
                        // climb from the emitting job through scope coroutines to its owning job
                        while (true) {
                            Job parentJob = null;
                            if (emissionJob == null) {
                                break;
                            }
                            // Stops at the collecting job or at the first job that is not a scope
                            // coroutine, so only scope coroutines are climbed through.
                            if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                                break;
                            }
                            ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                            ChildHandle parentHandle = scopeCoroutine.getParentHandle$kotlinx_coroutines_core();
                            // A scope coroutine without a parent handle ends the climb with null,
                            // which then differs from a non-null collecting job and throws.
                            if (parentHandle != null) {
                                parentJob = parentHandle.getParent();
                            }
                            emissionJob = parentJob;
                        }
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                        }
                        // A null collecting job with a null emitting chain passes and leaves the
                        // count unchanged, so 2 stays 2, while a present job turns 2 into 3.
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
