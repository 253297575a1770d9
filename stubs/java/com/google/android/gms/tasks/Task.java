// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks, not
// served here): the members the app calls on a finished task.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract TResult getResult();
}
