/*
 * An empty marker interface; implementing it requires no members.
 */
package com.ralrevel.bean

interface IChannelEntity
