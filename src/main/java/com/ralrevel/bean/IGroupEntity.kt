/*
 * Group contract with a read-only groupId and a writable groupName.
 */
package com.ralrevel.bean

interface IGroupEntity {
    val groupId : String
    var groupName: String
}
