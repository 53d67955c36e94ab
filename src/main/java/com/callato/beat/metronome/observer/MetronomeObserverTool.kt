package com.callato.beat.metronome.observer

import observers.TrainObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object MetronomeObserverTool : DefaultLifecycleObserver {

    private val observersByOwner = mutableMapOf<LifecycleOwner, MutableList<TrainObserver>>()

    // 查找指定类型的观察者
    fun <T> getObservers(kClass: Class<T>): ArrayList<T> {
        val areaList = ArrayList<T>()
        observersByOwner.forEach {
            it.value.forEach { d ->
                if (kClass.isInstance(d)) {
                    @Suppress("UNCHECKED_CAST")
                    areaList.add(d as T)
                }
            }
        }
        return areaList
    }

    fun observe(owner: LifecycleOwner, vararg observer: TrainObserver) {
        // Observers are appended, so adding one twice lists it twice and getObservers returns it
        // twice.
        val list = observersByOwner[owner] ?: mutableListOf()
        list.addAll(observer)
        observersByOwner[owner] = list
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        // Dropping the entry on destroy releases the owner and its observers from this singleton
        // map.
        observersByOwner.remove(owner)
    }

}
