/*
 * Names share permissions as string vars, each holding its own name, e.g. Ptz is "Ptz". Being var,
 * any code can reassign them.
 */
package com.ralrevel.constant

object SharePermissionsType {

    var Real = "Real"

    var Talk = "Talk"

    var Ptz = "Ptz"

    var Upgrade = "Upgrade"

    var Format = "Format"

    var Capture = "Capture"

    var RecordReplay = "RecordReplay"

    var Alarm = "Alarm"

    var Config = "Config"

    var CallTalk = "CallTalk"

}
