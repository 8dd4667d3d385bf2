package com.galtedex.play2.ui.playback
