/*
 * Loads one page of house points through the player adapter. Each entry becomes an unchecked
 * GetHousePointBean that holds a new PresetInfo. On failure it throws BusinessException with the
 * result's code and errMsg.
 */
package com.galtedex.player.ui.live.ptzmenu.collection

import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.bean.req.GetHousePointReq
import com.galtedex.player.bean.res.GetHousePointBean
import com.galtedex.player.projson.YLPlayerAdapterImpl

class CollectionPointSelectModel : BaseViewModel() {

      fun getHousePoint(req: GetHousePointReq):List<GetHousePointBean>{
          val result = YLPlayerAdapterImpl.get().getHousePoint(req)
          if (result.success) {
              return ArrayList<GetHousePointBean>().apply {
                  // inViewPosition is the entry's position across all pages. For example, with
                  // pageNum 3 and pageSize 10, index 4 gives (3-1)*10+4 = 24.
                  result.data.result.forEachIndexed { index, dhPointBean ->

                      add(GetHousePointBean(check = false,inViewPosition = (result.data.pageNum-1)*result.data.pageSize+index,
                          presetInfo = PresetInfo().apply {
                              // A null entry gets index 0 and keeps PresetInfo's default name and
                              // pic.
                              this.index = dhPointBean?.getPointIndex() ?: 0
                              dhPointBean?.getPointName()?.let { this.name = it }
                              dhPointBean?.pic?.let { this.pic = it }
                          }))
                  }
              }
          }
          throw BusinessException(result.code,result.errMsg)

      }

}
