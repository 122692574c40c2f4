package com.garbenia.myapplicationlatest.di

import android.content.Context

import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.ui.MainActivity

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

@Module
@InstallIn(ActivityComponent::class)
object HomeActivityModule {

    /**
     * One picker per activity, made when MainActivity is injected in onCreate: its launchers can only
     * be registered before the activity starts.
     */
    @Provides
    @ActivityScoped
    fun providePicker(@ActivityContext context: Context): MediaPicker {
        // The cast throws ClassCastException if this activity component belongs to any activity
        // other than MainActivity.
        return MediaPicker(context as MainActivity)
    }
}
