package com.galtedex.player.ui.event

//截图场景
sealed class SnapScene {
    //通道画面
    object VIDEO : SnapScene()
    //云台
    object PTZ : SnapScene()
}
