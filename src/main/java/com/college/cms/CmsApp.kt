package com.college.cms

import android.app.Application

class CmsApp : Application() {

    // The singleton component that the Hilt_ activities inject from.
    val component: DaggerCmsApp_HiltComponents_SingletonC by lazy {
        DaggerCmsApp_HiltComponents_SingletonC.create(this)
    }
}
