/*
 * Keeps train observers grouped by the lifecycle owner that registered them, lets callers collect
 * every registered observer of one class, and drops an owner's group when that owner is destroyed.
 */
package com.callato.beat.train.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import observers.TrainObserver

object TrainObserverTool: DefaultLifecycleObserver{

    val observersByOwner = mutableMapOf<Any, MutableList<TrainObserver>>()

    /**
     * Walks every owner's list, so an observer registered under two owners is returned twice; the
     * result is an empty list when nothing matches.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getObserver(clazz: Class<T>):ArrayList<T>{
        val trainObservers = arrayListOf<T>()

        observersByOwner.forEach {
            it.value.forEach {
                if(clazz.isInstance(it)){

                    trainObservers += it as T
                }
            }
        }

        return trainObservers
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Unregistering stops further callbacks from this owner's lifecycle.
        owner.lifecycle.removeObserver(this)
        observersByOwner.remove(owner)
    }
}
