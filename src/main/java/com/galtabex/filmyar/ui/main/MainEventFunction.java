package com.galtabex.filmyar.ui.main;

import kotlin.jvm.functions.Function1;

import android.view.View;

import java.util.List;

import kotlin.Unit;

import resource.Resource;

/** One-argument function that forwards to a MainActivity handler chosen by {@code kind}. */
public final class MainEventFunction implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainEventFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument type depends on kind: a List for 0, a Throwable for 1, a View for 3 and 4,
        // and a Resource for 2 and for 5 and above. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: MyketPurchaseChecker.Companion.onTokensReceived(activity, (List) arg); return Unit.INSTANCE;
            case 1: MyketPurchaseChecker.Companion.onQueryFailed(activity, (Throwable) arg); return Unit.INSTANCE;
            case 2: return MainActivity.observeCafebazaarSubscriptionResult(activity, (Resource) arg);
            case 3: return MainActivity.onStarRatingExitClick(activity, (View) arg);
            case 4: return MainActivity.onNegativeCommentExitClick(activity, (View) arg);
            case 5: return MainActivity.observeCheckOrderResult(activity, (Resource) arg);
            default: return MainActivity.observePostCommentResult(activity, (Resource) arg);
        }
    }
}
