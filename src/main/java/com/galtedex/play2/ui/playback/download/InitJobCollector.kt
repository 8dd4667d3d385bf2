/*
 * For each emitted job, saves every value in the job map to jobRepository when one is set; the
 * emitted value itself is not used.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector

object InitJobCollector: FlowCollector<IRecordDownloadJob> {

    override suspend fun emit(value: IRecordDownloadJob) =
        RecordDownloadManager.jobRepository?.save(RecordDownloadManager.downloadJobMap.values.toList()) ?: Unit

}
