/*
 * Forwards a clicked view, together with a stored callback and activity, to the request or confirm
 * handler of the notification dialog.
 */
package com.galtabex.filmyar.ui.main;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import android.view.View;

/** View callback for the notification dialog; the constructor used decides the handler. */
public final class MainViewFunction implements Function1 {
    public final int kind;
    public final Function0 callback;
    public final MainActivity activity;

    /**
     * Argument order picks the handler: (callback, activity) here sets kind 1, the confirm
     * handler, while (activity, callback) in the second constructor sets kind 0, the request
     * handler.
     */
    public MainViewFunction(Function0 callback, MainActivity activity) {
        this.kind = 1;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return MainActivity.onNotificationDialogRequestClick(this.callback, this.activity, (View) arg);
            default: return MainActivity.onNotificationDialogConfirmClick(this.callback, this.activity, (View) arg);
        }
    }

    public MainViewFunction(MainActivity activity, Function0 callback) {
        this.kind = 0;
        this.activity = activity;
        this.callback = callback;
    }
}
