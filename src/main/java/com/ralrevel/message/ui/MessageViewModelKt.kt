/*
 * Factory functions wrap request steps as lambdas of three shapes: flow bodies run with a
 * FlowCollector receiver, catch handlers that also take the Throwable, and plain suspend blocks.
 * There are also factories that return collector instances. Each lambda builds its step object
 * only when it is invoked, so every run gets a fresh object tied to the given model or parameters.
 * The generic pair at the end builds a flow body that emits one CommonResp and a catch handler
 * that passes the cause on to a callback.
 */
package com.ralrevel.message.ui

import android.graphics.Bitmap
import com.ralrevel.message.bean.MessageBean
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared top-level text constant that no function in this file reads.
 */
const val ERROR_TIPS = "网络出小差"

// The view model's request steps, each built from its block, error handler and collector classes.

internal fun deviceChannelFlow(): suspend FlowCollector<GetMessageForDeviceChannelResp?>.() -> Unit =
    { DeviceChannelMessageFlowBlock().invoke(this) }

internal fun deviceChannelError(model: MessageViewModel): suspend FlowCollector<GetMessageForDeviceChannelResp?>.(Throwable) -> Unit =
    { DeviceChannelMessageErrorHandler(model).invoke(this, it) }

internal fun deviceChannelCollector(model: MessageViewModel) = DeviceChannelMessageCollector(model)

internal fun deleteMessageFlow(params: DeleteMessageParam): suspend FlowCollector<DeleteMessageResp?>.() -> Unit =
    { DeleteMessageFlow(params).invoke(this) }

internal fun deleteMessageError(model: MessageViewModel): suspend FlowCollector<DeleteMessageResp?>.(Throwable) -> Unit =
    { DeleteMessageErrorHandler(model).invoke(this, it) }

internal fun deleteMessageErrorHandler(model: MessageViewModel): suspend FlowCollector<DeleteMessageResp?>.(Throwable) -> Unit =
    { DeleteMessageErrorHandler(model).invoke(this, it) }

/**
 * The collector always gets true as its second argument, whichever caller builds it.
 */
internal fun deleteMessageCollector(model: MessageViewModel) = DeleteMessageCollector(model, true)

internal fun deleteMessageBlock(refresh: Boolean, model: MessageViewModel, msgIdList: List<String>): suspend () -> Unit =
    { DeleteMessageBlock(refresh, model, msgIdList).invoke() }

/**
 * SetReadMessageTask shows loading only when refresh is true, and it emits refresh and badge
 * events only on a successful response.
 */
internal fun setReadMessageBlock(refresh: Boolean, model: MessageViewModel, messages: List<String>): suspend () -> Unit =
    { SetReadMessageTask(refresh, model, messages).run() }

/**
 * Unlike the other blocks, this one calls the view model directly instead of building a step
 * object.
 */
internal fun subMessageListBlock(deviceType: String, channelId: String, deviceId: String, model: MessageViewModel): suspend () -> Unit =
    { model.loadSubMessageList(deviceType, channelId, deviceId) }

internal fun messageDetailFlow(messageId: String): suspend FlowCollector<GetMessageInfoResp?>.() -> Unit =
    { MessageDetailFlowBlock(messageId).invoke(this) }

internal fun messageDetailError(model: MessageViewModel): suspend FlowCollector<GetMessageInfoResp?>.(Throwable) -> Unit =
    { MessageDetailErrorHandler(model).invoke(this, it) }

internal fun messageDetailCollector(model: MessageViewModel) = MessageDetailCollector(model)

internal fun decryptBitmapBlock(bean: MessageBean, model: MessageViewModel, callback: (Bitmap) -> Unit): suspend () -> Unit =
    { DecryptBitmapTask(bean, model, callback)() }

/**
 * The nullable cause goes unchanged to the view model's errorHandler.
 */
internal fun defaultRetrofitCatch(model: MessageViewModel): suspend (Throwable?) -> Unit =
    { e -> model.errorHandler(e) }

/**
 * Emits exactly one value, the request result, which may be null; an exception thrown by
 * requestBlock propagates out of the flow body.
 */
internal fun <T> retrofitRequestFlow(requestBlock: suspend () -> CommonResp<T>?): suspend FlowCollector<CommonResp<T>?>.() -> Unit =
    { emit(requestBlock()) }

internal fun <T> retrofitRequestCatch(catchCallback: suspend (Throwable?) -> Unit): suspend FlowCollector<CommonResp<T>?>.(Throwable) -> Unit =
    { RetrofitRequestCatch(catchCallback).handle(this, it) }
