package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torrerix.baby.data.BabyMainData

/** Hands a new growth record from BabyDevelopActivity to the view; an observer only gets records posted after it came. */
object BabyDataBus {
    private val liveData = object : MutableLiveData<BabyMainData>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in BabyMainData>) {
            // A value already set when observing is replayed by LiveData at once. This flag
            // swallows that one delivery.
            var old = value != null
            super.observe(owner) { if (old) old = false else observer.onChanged(it) }
        }
    }

    fun getLiveData(): MutableLiveData<BabyMainData> = liveData
}
