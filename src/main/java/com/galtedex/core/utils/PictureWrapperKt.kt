package com.galtedex.core.utils
