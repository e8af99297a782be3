/*
 * Hosts the plan calendar widget. setDataJson stores three page URLs in the view model under
 * decoded keys. onCreate wires the calendar, the movement toggle and a ViewPager2 whose pages are
 * the view model's fragment list. Each date picked is reduced to the start of its day, stored as
 * the view model's current date, and dispatched. The view model answers through its state and
 * refresh flows, and either one makes the pager re-read the fragment list. The check for a saved
 * first day runs only after the first dispatch.
 */
package com.torrerix.baby.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.Gson
import com.torrerix.baby.data.BabyPlanIntent
import com.torrerix.baby.data.BabyPlanViewData
import com.torrerix.baby.databinding.BabyViewBabyPlanBinding
import com.torrerix.baby.dialog.BabyPlanFirstDialog
import com.torrerix.baby.viewmodel.BabyPlanViewmodel
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * The baby plan calendar: a day chosen in the calendar shows its plans as pages, one each and a blank one
 * last, and its movement toggle. With no first day saved, it asks for one.
 */
class BabyPlanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {

    /**
     * Inflated without a parent and then added in init, so any layout params on the root are not
     * applied.
     */
    val binding = BabyViewBabyPlanBinding.inflate(LayoutInflater.from(context))

    /**
     * Created as a plain object rather than through a ViewModelProvider, so it lives exactly as
     * long as this view.
     */
    val viewmodel = BabyPlanViewmodel()

    /**
     * The defaults stay in place when setDataJson receives blank JSON.
     */
    var data = BabyPlanViewData()

    /** Pages are told apart by fragment, so the pages of another day replace those shown. */
    private val pagerAdapter by lazy {
        // Built lazily because requireActivity casts the context to FragmentActivity; the adapter
        // works with that activity's fragment manager and lifecycle.
        object : FragmentStateAdapter(requireActivity()) {
            override fun getItemCount() = viewmodel.fragmentList.size

            override fun createFragment(position: Int): Fragment = viewmodel.fragmentList[position]

            /**
             * Ids come from the fragments' identity hash codes. A new fragment list therefore gets
             * new ids, and ViewPager2 drops the old pages instead of reusing them. containsItem
             * has to apply the same rule.
             */
            override fun getItemId(position: Int) = viewmodel.fragmentList[position].hashCode().toLong()

            override fun containsItem(itemId: Long) = viewmodel.fragmentList.any { it.hashCode().toLong() == itemId }
        }
    }

    init {
        addView(binding.root)
    }

    /**
     * Blank JSON keeps the previous data. Either way, all three URLs are written again, and any
     * missing one becomes an empty string.
     */
    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, BabyPlanViewData::class.java)
        }
        // The keys come from StringDecoder, so they must match the keys the view model reads.
        viewmodel.urlMap[StringDecoder.decode("osrgpM7q")] = data.forgetUrl.orEmpty()
        viewmodel.urlMap[StringDecoder.decode("o9TAp9Ly")] = data.checkUrl.orEmpty()
        viewmodel.urlMap[StringDecoder.decode("otDipcvV")] = data.waitUrl.orEmpty()
    }

    override fun onCreate() {
        // The adapter is attached here, after the host has handed over the JSON.
        binding.planPager.adapter = pagerAdapter
        // The calendar opens on the view model's current date, split into year, zero-based month
        // and day.
        val shown = Calendar.getInstance().apply { timeInMillis = viewmodel.currentDate }
        val (shownYear, shownMonth, shownDay) = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map(shown::get)
        // Each pick is reduced to the start of its day before it is stored and sent, so stored
        // dates compare by day.
        binding.calendar.init(shownYear, shownMonth, shownDay) { _, year, month, dayOfMonth ->
            viewmodel.currentDate = dayStart(year, month, dayOfMonth)
            viewmodel.dispatch(BabyPlanIntent.SelectCalendarDate(viewmodel.currentDate, context))
        }
        binding.movement.setOnClickListener {
            // Sends the toggle's new state; CompoundButton flips isChecked before it calls the
            // click listener.
            viewmodel.dispatch(BabyPlanIntent.IsMovement(binding.movement.isChecked, context))
        }
        // lifecycleScope comes from the activity's lifecycle, because getLifecycle returns the
        // activity's, so both collectors stop when the activity is destroyed.
        lifecycleScope.launch {
            viewmodel.state.collect {
                viewmodel.isMovement = it.isMovement
                // Setting isChecked does not fire the click listener, so mirroring the state here
                // never dispatches again.
                binding.movement.isChecked = it.isMovement
                // Makes ViewPager2 read the fragment list and its ids again.
                pagerAdapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            // A refresh emission redraws the pages without touching the toggle.
            viewmodel.refresh.collect { pagerAdapter.notifyDataSetChanged() }
        }
        // Loads the current day once at start, before any pick is made in the calendar.
        viewmodel.dispatch(BabyPlanIntent.SelectCalendarDate(viewmodel.currentDate, context))
        // 0 means no first day has been saved yet; the date picked in the dialog is saved as the
        // start of that day.
        if (viewmodel.getFirstDay(context) == 0L) {
            BabyPlanFirstDialog(context) {
                viewmodel.saveFirstDay(context, dayStart(it.year, it.monthOfYear, it.dayOfMonth))
            }.show()
        }
    }

    /**
     * Calendar.set leaves the current time of day in place, and getDayTimestamp then clears it to
     * midnight; the month is zero-based.
     */
    private fun dayStart(year: Int, month: Int, dayOfMonth: Int): Long =
        CalendarUtil.getDayTimestamp(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.timeInMillis)
}
