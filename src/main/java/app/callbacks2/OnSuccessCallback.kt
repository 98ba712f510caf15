/*
 * Stateless one-argument callback whose kind picks a small fixed action. The actions are a null
 * test, picking a dispatcher out of a coroutine context element, a constant, identity, SQLite
 * statement stepping and reading, LocalDataDao_Impl calls on a connection, a Remote Config
 * settings change, or debug logging. Only kind is stored, so calls share no state and may come in
 * any order.
 */
package app.callbacks2

import kotlinx.coroutines.CoroutineDispatcher as ContinuationDispatcher
import app.log.LogHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.LocalDataDao_Impl
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.coroutines.CoroutineContext

class OnSuccessCallback(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {


        when (kind){
            0 -> {
                return (p1 == null) as Boolean
            }
            1 ->{
                // Returns the element when it is a CoroutineDispatcher and null otherwise; the as?
                // cast returns null instead of throwing for any other element.
                return (p1 as CoroutineContext.Element?) as? ContinuationDispatcher
            }
            2->{
                return 1000L
            }
            3->{
                // Identity: the argument is handed back unchanged.
                return p1
            }
            4 ->{
                val statement = p1 as SQLiteStatement
                return statement.step()
            }
            5 ->{
                val statement = p1 as SQLiteStatement
                // Steps through every row and collects the first column as Int into a set.
                // Duplicate ids collapse, and values outside Int range are truncated by toInt;
                // e.g. rows 5, 5, 7 give {5, 7}.
                return buildSet {
                    while ((statement.step() as Boolean)) {
                        add(statement.getLong(0).toInt())
                    }
                }

            }
            6 ->{
                return LocalDataDao_Impl.runQueryAllLocalData(p1 as SQLiteConnection);
            }
            7 -> {
                return LocalDataDao_Impl.runDeleteAllLocalData(p1 as SQLiteConnection);
            }

            8 ->{
                // Kinds 6 and 8 run the same query and return its result.
                return LocalDataDao_Impl.runQueryAllLocalData(p1 as SQLiteConnection);
            }

            9 -> {
                val config = p1 as FirebaseRemoteConfigSettings.Builder
                // With a 3600-second minimum, fetches within an hour of the last successful one
                // are served from cached values.
                config.setMinimumFetchIntervalInSeconds(3600L)
                return Unit
            }

            10->{
                // The value is only cast, so a wrong type fails, and is otherwise ignored.
                val flag = p1 as LocationValue;
                return Unit
            }

            11 -> {
                var result = p1 as Pair<*, *>?
                LogHolder.logger.debugMessage(result.toString())

                return Unit
            }

            else -> {
                // Only null passes this cast, since Void has no instances, so the logged JSON
                // always describes a null value.
                p1 as Void?
                val reviewInfo = p1
                val logger = LogHolder.logger
                logger.setTag("ReviewProcess")
                logger.debugMessage("addOnSuccessListener ${Gson().toJson(reviewInfo)}")
                return Unit
            }
        }



    }
}
