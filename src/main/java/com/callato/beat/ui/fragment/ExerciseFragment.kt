/*
 * Shows the exercise screen through ScreenLambda and, on each resume, reloads four training-record
 * counts into the ExerciseModel. The total row count of trainRecord runs as a Room RxJava Single.
 * Three per-type counts for today's date string use types 0, 1 and 2. Each result reaches an
 * ExerciseLiveDataPoster with its own slot from 0 to 3 through DbManager.subscribeSingle.
 */
package com.callato.beat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import com.callato.beat.ui.model.ExerciseModel
import app.beat.ui.ScreenLambda
import app.ui.compose.RxConsumer
import app.database.TrainRecordCountCopyTask
import app.database.TrainRecordDaoImpl
import app.db.DbManager
import app.exercise.ExerciseLiveDataPoster
import java.text.SimpleDateFormat
import java.util.Date

class ExerciseFragment : Fragment() {

    val viewModel: ExerciseModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenLambda(0, this, this@ExerciseFragment)()
            }
        }
    }

    /**
     * Counts are queried on every resume, so records added while the screen was hidden are
     * included on return.
     */
    override fun onResume() {
        super.onResume()
        val model = viewModel

        // The cast assumes Room generated TrainRecordDaoImpl, and another implementation would
        // throw ClassCastException.
        val dao = DbManager.database().trainRecordDao() as TrainRecordDaoImpl
        // acquire takes the SQL and its number of bind arguments, and this query has none.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM trainRecord", 0)
        val countSingle = RxRoom.createSingle(TrainRecordCountCopyTask(dao, query))
        DbManager.subscribeSingle(countSingle, RxConsumer(ExerciseLiveDataPoster(model, 0), 4))

        // Today's date as yyyy-MM-dd text, formatted with the default locale and time zone. The
        // per-type counts match records against this string.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        DbManager.subscribeSingle(
            DbManager.database().trainRecordDao().countByTypeAndRoughData(0, date),
            RxConsumer(ExerciseLiveDataPoster(model, 1), 5)
        )
        DbManager.subscribeSingle(
            DbManager.database().trainRecordDao().countByTypeAndRoughData(1, date),
            RxConsumer(ExerciseLiveDataPoster(model, 2), 6)
        )
        DbManager.subscribeSingle(
            DbManager.database().trainRecordDao().countByTypeAndRoughData(2, date),
            RxConsumer(ExerciseLiveDataPoster(model, 3), 7)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
