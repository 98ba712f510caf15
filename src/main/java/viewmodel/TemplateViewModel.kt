/*
 * Created with no initial value, so observers are called only after the first setValue or
 * postValue.
 */
package viewmodel

import android.location.Address
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A template's view model: the templates redraw their address when resultLiveData changes. */
class TemplateViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<Address?>()
}
