/*
 * Holds the app's Room database and runs Rx Singles and Completables on the io scheduler,
 * observing results on the Android main thread. Every subscription goes into one shared
 * CompositeDisposable, so clearing it disposes all of them together. Errors reach the caller's
 * consumer when one is given; otherwise they go to an RxConsumer wrapping an ErrorIgnorer.
 */
package app.db

import com.callato.room.AppDatabase

import app.ui.compose.RxConsumer

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 描述：数据库管理
 */
object DbManager {
    /**
     * The getter throws NullPointerException until a database is assigned, so the field must be
     * set before any use.
     */
    var database: AppDatabase? = null
        get() = field ?: throw NullPointerException("DbManger no init")

    @JvmStatic
    fun database(): AppDatabase = database!!

    @JvmField
    val disposables = CompositeDisposable()

    @JvmStatic
    fun <T : Any?> subscribeSingle(single: Single<T>, callback: RxConsumer?) {
        // Errors from every Single always go to ALT_HANDLER, whose invoke does nothing.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).let { single ->
            disposables.add(
                single.subscribe(
                    callback,
                    RxConsumer(ErrorIgnorer.ALT_HANDLER, 9)  // Use singleton handler
                )
            )
        }
    }

    /**
     * Chooses the subscription by argument: complete and error are used as given, complete alone
     * gets the default ignorer for errors, and a missing complete is replaced by an empty Action.
     */
    fun Completable.subscribeCompletable(complete: Action?, error: Consumer<in Throwable>?) {
        this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { completable ->
                if (complete != null) {
                    if (error != null) {
                        disposables.add(
                            completable.subscribe(
                                complete,
                                error
                            )
                        )
                    } else {
                        disposables.add(
                            completable.subscribe(
                                complete,
                                RxConsumer(ErrorIgnorer.DEFAULT_HANDLER, 8)  // Use singleton handler
                            )
                        )
                    }
                } else {
                    // Without a completion action, errors go to the error consumer or are ignored.
                    val onError: Consumer<in Throwable> = error ?: RxConsumer(ErrorIgnorer.DEFAULT_HANDLER, 8)
                    disposables.add(
                        completable.subscribe(Action {}, onError)
                    )
                }
            }
    }
}
