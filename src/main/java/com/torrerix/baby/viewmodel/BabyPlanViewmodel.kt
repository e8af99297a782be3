/*
 * Keeps a day-by-day baby plan calendar: the whole calendar is one JSON list of BabyPlanData
 * stored in MMKV, and the chosen day is published through a StateFlow. The UI sends BabyPlanIntent
 * values to dispatch, which routes them to movement or selectCalendarData. Each of those reads the
 * full stored list, looks up or changes one day's entry, and then emits a new BabyPlanState.
 * selectCalendarData also rebuilds fragmentList, so the pager shows one BabyPlanFragment per plan
 * followed by an empty one. Days are matched by exact equality on the stored timestamp, so callers
 * must pass timestamps in the same form as currentDate, which comes from
 * CalendarUtil.getDayTimestamp.
 */
package com.torrerix.baby.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torrerix.baby.data.BabyPlanData
import com.torrerix.baby.data.BabyPlanInfo
import com.torrerix.baby.data.BabyPlanIntent
import com.torrerix.baby.data.BabyPlanState
import com.torrerix.baby.fragment.BabyPlanFragment
import com.torrerix.component.data.DateInfo
import com.torrerix.component.util.CalendarUtil
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.MmkvUtil
import unnamed.StringDecoder

class BabyPlanViewmodel(): ViewModel() {
    var urlMap = mutableMapOf(
        StringDecoder.decode("o9HGp/Dd") to "",
        StringDecoder.decode("osrgpM7q") to "",
        StringDecoder.decode("o9TAp9Ly") to "",
        StringDecoder.decode("otDipcvV") to "",
    )

    val iconMap = mutableMapOf(
        StringDecoder.decode("osrgpM7q") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2EZcFkCcEdKShUcWDxSBklnA39aVnJJFh8VG1M7UgtOYA5pHgkm"),
        StringDecoder.decode("o9TAp9Ly") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2EZcF5XeRIRS0tBCG1TBkhjAX8PASBFQUwSHFk6BgdLZ1VpHgkm"),
        StringDecoder.decode("otDipcvV") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2EZcgxRI0QTQhYbX2EJBk1gBiZcBHkSExhHG1hhUgMbZwFpHgkm")
    )

    val smallIconUrl = mutableMapOf(
        StringDecoder.decode("osrgpM7q") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2AZclgBIxdGSktNXj8GBh5lBX9YXiNBSktFHQhsVVdOMgVpHgkm"),
        StringDecoder.decode("o9TAp9Ly") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2AZIVdWJEFHHkFIXGpSBkgyB39aVnNIEUsVGg44AgMcY1dpHgkm"),
        StringDecoder.decode("otDipcvV") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2AZI15TJEdDSBFKXToFBkoyU35fBHlFS0lEQAxqAwpNYgFpHgkm"),
        StringDecoder.decode("ofLvpsr9") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2AZIVpVcUEQTBcaDGhTBk5gUn5dV3RIF0MQSAs9AlAYawNpHgkm"),
        StringDecoder.decode("r+3ppPva") to StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEHS2AZcVhfckNLHxIaCWtVBh43UH4LA3ZFSkJLS109VFYeMQVpHgkm")
    )

    /**
     * Gives each of the five keys a distinct rank from 0 to 4. These are the same encoded literals
     * used as keys in smallIconUrl, but iconMap has entries for only three of them, so looking up
     * the other two in iconMap returns null.
     */
    val priorityMap = mutableMapOf(
        StringDecoder.decode("osrgpM7q") to 2,
        StringDecoder.decode("o9TAp9Ly") to 1,
        StringDecoder.decode("otDipcvV") to 0,
        StringDecoder.decode("ofLvpsr9") to 4,
        StringDecoder.decode("r+3ppPva") to 3
    )

    var isMovement = false

    /**
     * Starts with one placeholder fragment built from an empty BabyPlanInfo and date 0L. Every
     * fragment created here or in selectCalendarData receives this viewmodel.
     */
    var fragmentList: MutableList<Fragment> = mutableListOf(
        BabyPlanFragment(
            BabyPlanInfo(
                "",
                "",
                "",
                ""),
            0L,
            this)
    )

    //获取当天时间戳
    var currentDate = CalendarUtil.getDayTimestamp(System.currentTimeMillis())

    /**
     * Holds 0, 0, 0 until getCurrentDay is called.
     */
    var dateInfo = DateInfo(0, 0, 0)

    /**
     * Starts with zero dates, false and an empty entry until the first intent replaces it.
     */
    private val _state: MutableStateFlow<BabyPlanState> = MutableStateFlow(BabyPlanState(0L, false, 0L, BabyPlanData(mutableListOf(), false, 0L)))
    val state: StateFlow<BabyPlanState> = _state.asStateFlow()

    /**
     * Toggled rather than set to true, because a StateFlow ignores an assignment equal to its
     * current value. Flipping the value makes each call a change that collectors can see.
     */
    private val _refresh: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refresh: StateFlow<Boolean> = _refresh.asStateFlow()

    /**
     * Only ever sets the flag for currentDate, never for a selected calendar day. The whole list
     * is saved again before the new state is emitted.
     */
    private fun movement(_isMovement: Boolean, context: Context) {
        //获取当前天的数据
        val data = getBabyFromDate(currentDate, context)
        val list = getBabyPlan(context)
        if (data != null) {
            data.second.isMovement = _isMovement
            // data.second comes from a separate parse, so it is not the same object as the element
            // in list. Writing it back at its index is what makes the change reach storage. The
            // index is valid because both reads parse the same stored JSON with no write in
            // between.
            list[data.first] = data.second
        } else {
            // When the day has no entry yet, a new one is appended with an empty plan list and the
            // given flag.
            list.add(BabyPlanData(mutableListOf(), _isMovement, currentDate))
        }
        saveBabyPlan(context, list)

        // If the day was newly added, the emitted data is a default entry dated 0L, not the
        // appended one; only the state's second field carries the new flag.
        _state.value = BabyPlanState(currentDate, _isMovement, getFirstDay(context),data?.second ?: BabyPlanData(mutableListOf(), false, 0L))
    }

    private fun refresh() {
        _refresh.value = !_refresh.value
    }

    /**
     * Example: a stored day with two plans gives three fragments, the two plans followed by an
     * empty placeholder dated 0L. A day with no entry gives only the placeholder. The list is
     * cleared first so fragments from the previous day do not remain.
     */
    private fun selectCalendarData(date: Long, context: Context) {
        val data = getBabyFromDate(date, context)

        if (data == null) {
            fragmentList.clear()
            fragmentList.add(
                BabyPlanFragment(BabyPlanInfo(
                    "",
                    "",
                    "",
                    ""),
                    0L,
                    this)
            )
        } else {
            fragmentList.clear()
            data.second.planList.forEach {
                fragmentList.add(BabyPlanFragment(it, date, this))
            }
            fragmentList.add(
                BabyPlanFragment(BabyPlanInfo(
                    "",
                    "",
                    "",
                    ""),
                    0L,
                    this)
            )
        }
        // For a day with no entry, the state still carries the requested date, but isMovement is
        // false and the data is a default entry dated 0L.
        _state.value = BabyPlanState(
            date,
            data?.second?.isMovement ?: false,
            getFirstDay(context),
            data?.second ?: BabyPlanData(mutableListOf(), false, 0L)
        )

    }

    /**
     * SelectDate and SelectCalendarDate take the same path. PlanAdd reloads currentDate's entry,
     * whichever day was shown before.
     */
    fun dispatch(intent: BabyPlanIntent) {
        when(intent) {
            is BabyPlanIntent.Refresh -> refresh()
            is BabyPlanIntent.IsMovement -> {
                movement(intent.isMovement, intent.context)
            }
            is BabyPlanIntent.SelectDate -> selectCalendarData(intent.date, intent.context)
            is BabyPlanIntent.SelectCalendarDate -> selectCalendarData(intent.date, intent.context)
            is BabyPlanIntent.PlanAdd -> selectCalendarData(currentDate, intent.context)
        }
    }

    /**
     * Calendar.MONTH is zero-based, so January is stored as month 0. The result is only written to
     * dateInfo and not returned.
     */
    fun getCurrentDay() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        dateInfo = DateInfo(year, month, day)
    }

    /**
     * Serializes and overwrites the entire calendar, so every change rewrites all days.
     */
    fun saveBabyPlan(context: Context, babyPlanList: MutableList<BabyPlanData>) {
        val json = Gson().toJson(babyPlanList)
        MmkvUtil.getMmkv(context).putString(StringDecoder.decode("JQ8FOCEeGx08Dy1QWxY="), json)
    }

    /**
     * Returns a new empty list when nothing is stored. Otherwise it parses a fresh copy on every
     * call, using the type token so elements come back as BabyPlanData.
     */
    fun getBabyPlan(context: Context): MutableList<BabyPlanData> {
        val json = MmkvUtil.getMmkv(context).getString(StringDecoder.decode("JQ8FOCEeGx08Dy1QWxY="), "") ?: ""
        return if (json.isBlank()) mutableListOf<BabyPlanData>() else Gson().fromJson(json, BabyPlanListToken().type)
    }

    /**
     * Scans the list in order and returns the index and entry of the first one whose date is
     * equal. It returns null when no date matches.
     */
    fun getBabyFromDate(date: Long, context: Context): Pair<Int, BabyPlanData>?{
        val list = getBabyPlan(context)
        if (list.isNotEmpty()) {
            list.forEachIndexed { index, babyPlanData ->
                if (date == babyPlanData.date) {
                    return Pair(index, babyPlanData)
                }
            }
        }
        return null
    }

    /**
     * Returns 0L if this value has never been saved.
     */
    fun getWaitOutDay(context: Context): Long {
        return MmkvUtil.getMmkv(context).getLong(StringDecoder.decode("BQ8FOCEeGx0vCzBFfQ8n"), 0L)
    }

    /**
     * Returns 0L if this value has never been saved. Each emitted state carries this value.
     */
    fun getFirstDay(context: Context): Long {
        return MmkvUtil.getMmkv(context).getLong(StringDecoder.decode("BQ8FOCEeGx0+AytCRj4yTw=="), 0L)
    }

    fun saveWaitOutDay(context: Context, date: Long) {
        MmkvUtil.getMmkv(context).putLong(StringDecoder.decode("BQ8FOCEeGx0vCzBFfQ8n"), date)
    }

    fun saveFirstDay(context: Context, date: Long) {
        MmkvUtil.getMmkv(context).putLong(StringDecoder.decode("BQ8FOCEeGx0+AytCRj4yTw=="), date)
    }


}
