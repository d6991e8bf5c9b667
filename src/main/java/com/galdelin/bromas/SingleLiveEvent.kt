/*
 * A LiveData that hands each new value to observers at most once. setValue raises a pending flag,
 * and the wrapping observer delivers a change only if it can clear that flag, so later
 * re-observations do not replay the old value.
 */
package com.galdelin.bromas

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {

    private val mPending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        if (hasActiveObservers()) {
            Log.w(SingleLiveEvent.TAG, "Multiple observers registered but only one will be notified of changes.")
        }



        // Observe the internal MutableLiveData
        super.observe(owner, object : Observer<T>{
            override fun onChanged(t: T?) {
                // The first observer to clear the flag receives the value, which is why
                // registering several observers triggers a warning.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    companion object {
        private val TAG = "SingleLiveEvent"
    }
    @MainThread
    fun call() {
        // Fires the event with no payload; it still goes through setValue and sets the pending
        // flag.
        value = null
    }


}
