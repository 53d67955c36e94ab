/*
 * Posts a nullable Long into one of four ExerciseModel LiveData fields, picked by kind, and every
 * kind above 2 goes to exerciseLevel. An argument that is not a Long fails the cast before
 * anything is posted.
 */
package app.exercise

import androidx.lifecycle.MutableLiveData
import com.callato.beat.ui.model.ExerciseModel

class ExerciseLiveDataPoster(
    private val model: ExerciseModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(count: Any?) {
        val value = count as Long?
        when (kind) {
            0 -> model.exerciseList.postValue(value)
            1 -> model.exerciseType.postValue(value)
            2 -> model.exerciseCategory.postValue(value)
            else -> model.exerciseLevel.postValue(value)
        }
    }
}
