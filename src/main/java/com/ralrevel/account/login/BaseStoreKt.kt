package com.ralrevel.account.login
