package com.garbenia.myapplicationlatest.di

import android.content.Context

import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.ui.MainActivity

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object HomeActivityModule {

    @Provides
    fun providePicker(context: Context): MediaPicker {
        // The cast throws ClassCastException if this activity component belongs to any activity
        // other than MainActivity.
        return MediaPicker(context as MainActivity)
    }
}
