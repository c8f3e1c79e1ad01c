/*
 * Supplies the two app-wide objects: a SessionManager over the Application, and a Retrofit
 * ApiService whose bodies pass through Gson. Retrofit resolves the relative api/auth paths against
 * the base address and rejects one whose path lacks a trailing slash.
 */
package com.college.cms.di

import android.app.Application
import com.college.cms.R
import com.college.cms.data.remote.ApiService
import com.college.cms.util.SessionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Installed in the singleton component, which wraps both providers in DoubleCheck so each is built
 * once.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideSessionManager(app: Application): SessionManager = SessionManager(app)

    // The address is the api_base_url setting in res/values/strings.xml.
    @Provides
    @Singleton
    fun provideApiService(app: Application): ApiService =
        Retrofit.Builder()
            .baseUrl(app.getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
