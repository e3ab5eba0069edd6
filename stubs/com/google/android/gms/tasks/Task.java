// Stand-in for Play services' Task (not served here): a task that is already complete; listeners
// are called at once, on the caller's thread.
package com.google.android.gms.tasks;

public class Task<TResult> {
    Task() {
    }

    public boolean isSuccessful() {
        return true;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
