/*
 * Holds a single in-memory group list shared across the process and records the selected group
 * through each entity's own select mark. Writers change the list in place, and most of them post a
 * matching event on FlowEventBus so listeners can refresh; clear posts nothing. Readers get
 * copies, so the stored list changes only through these methods. setGroupData carries the
 * selection over by group id, markGroupSelect moves it, and wholeGroupEntity stands outside the
 * list as the fallback selection.
 */
package com.ralrevel.home.manager

import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.ui.wholeGroupEntity

object GroupManager {
    private const val TAG = "GroupManager"
    const val WHOLE_GROUP_ID: String = "-1"
    const val FAVORITE_GROUP_ID: String = "-2"

    /**
     * Backing list. Order matters because addGroup inserts at index 0 and removeGroupAt removes by
     * position.
     */
    private val _groupData: MutableList<GroupEntity> = mutableListOf()

    /**
     * 设置分组列表
     *
     */
    fun setGroupData(
        groups: List<GroupEntity>,
        triggerType: Int = 1
    ) {
        //给新设置的分组列表打上选中标记
        val selectedGroup = findSelectGroup()
        // selectedGroup was read from the old list before the replacement below. If the new list
        // holds an entity with the same id, that entity gets the mark; otherwise wholeGroupEntity
        // does. For example, an old selection "7" that is missing from the new list falls back to
        // the whole entity.
        val matchSelect = groups.firstOrNull { it.groupId == selectedGroup?.groupId }
        if (matchSelect != null) {
            matchSelect.markSelect()
        } else {
            wholeGroupEntity.markSelect()
        }
        _groupData.apply {
            clear()
            addAll(groups)
        }
        FlowEventBus.post(Event.GroupRefreshEvent(triggerType))
    }

    /**
     * 根据分组id查找分组
     *
     */
    fun getGroupById(id: String): GroupEntity? {
        return _groupData.firstOrNull { it.groupId == id }
    }

    /**
     * 获取选定的分组
     *
     */
    fun findSelectGroup(): GroupEntity? {
        return _groupData.firstOrNull { it.isMarkSelect() }
    }

    /**
     * 获取分组列表
     *
     */
    fun getGroupData(): MutableList<GroupEntity> {
        // Returns a copy, so callers can add or remove items without touching the stored list or
        // firing events.
        return _groupData.toMutableList()
    }

    /**
     * 获取包含混合分组的分组列表
     * Compatible mixed group
     */
    fun getCompatGroupData(): MutableList<GroupEntity> {
        // wholeGroupEntity goes first, but only on this fresh copy, not in the stored list.
        return getGroupData().apply { add(0, wholeGroupEntity) }
    }

    /**
     * 根据分组id修改原有分组名称
     *
     */
    fun modifyGroupById(id: String, name: String) {
        //找到修改的group
        _groupData.forEach {
            if (it.groupId == id) {
                it.groupName = name
                FlowEventBus.post(Event.GroupModifyEvent(id, name))
                // forEach is inline, so this return leaves modifyGroupById after the first match.
                // An unknown id changes nothing and posts no event.
                return
            }
        }
    }

    /**
     * 添加一个分组
     *
     */
    fun addGroup(group: GroupEntity) {
        _groupData.add(0, group)
        FlowEventBus.post(Event.GroupAddEvent(group))
    }

    /**
     * 移除一个分组
     *
     */
    fun removeGroup(group: GroupEntity) {
        // The event is posted only when the group was actually in the list.
        if (_groupData.remove(group)) {
            FlowEventBus.post(Event.GroupRemoveEvent(group))
        }
    }

    /**
     * 按下标移除分组
     *
     */
    fun removeGroupAt(index: Int) {
        // An index outside the list throws from removeAt before any event is posted.
        val removedEntity = _groupData.removeAt(index)
        FlowEventBus.post(Event.GroupRemoveEvent(removedEntity))
    }

    /**
     * 根据分组id移除分组
     *
     */
    fun removeGroupById(groupId: String) {
        val group = _groupData.firstOrNull { it.groupId == groupId }
        if (group != null) {
            removeGroup(group)
        }
    }

    fun clear() {
        _groupData.clear()
    }

    /**
     * 给指定的groupId的分组打上选中标记
     *
     */
    fun markGroupSelect(groupId: String?) {
        // A null id leaves the current selection untouched.
        groupId ?: return

        //上一个选中的group标志取消
        GroupManager.findSelectGroup()?.clearMark()
        // Both marks are cleared because findSelectGroup searches only the list and cannot see a
        // mark on wholeGroupEntity. An id that is not in the list leaves nothing marked.
        wholeGroupEntity.clearMark()
        if (groupId == WHOLE_GROUP_ID) {
            wholeGroupEntity.markSelect()
        } else {
            GroupManager.getGroupById(groupId)?.markSelect()
        }
    }

    fun isEmpty(): Boolean {
        return _groupData.isEmpty()
    }
}
