/*
 * Passes each non-null alarm type from the emitted list to the fragment's alarm type popup; a null
 * list shows as empty.
 */
package com.galtedex.play2.ui.message

import com.galtedex.play2.bean.res.GetAlarmTypeBean
import kotlinx.coroutines.flow.FlowCollector

class AlarmTypeCollector(private val fragment: MessageFragment) : FlowCollector<List<GetAlarmTypeBean?>?> {
	override suspend fun emit(value: List<GetAlarmTypeBean?>?) {
		fragment.showAlarmTypePop(value.orEmpty().filterNotNull())
	}

}
