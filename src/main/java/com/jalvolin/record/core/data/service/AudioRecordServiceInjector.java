package com.jalvolin.record.core.data.service;

import app.compat.BooleanHolder;
import app.recording.CallPreferences;

import audiorecord.RecordController;

import com.jalvolin.record.core.data.CallRecListeners;

import dagger.MembersInjector;

import events.RecordRegistry;

public abstract class AudioRecordServiceInjector implements MembersInjector<AudioRecordService> {
    public static void injectRecordController(AudioRecordService instance, RecordController recordController) {
        instance.recordController = recordController;
    }

    public static void injectRecordRegistry(AudioRecordService instance, RecordRegistry recordRegistry) {
        instance.recordRegistry = recordRegistry;
    }

    public static void injectCallPreferences(AudioRecordService instance, CallPreferences callPreferences) {
        instance.callPreferences = callPreferences;
    }

    public static void injectBooleanHolder(AudioRecordService instance, BooleanHolder serviceConfig) {
        instance.serviceConfig = serviceConfig;
    }

    public static void injectRecordingListeners(AudioRecordService instance, CallRecListeners recordingListeners) {
        instance.recordingListeners = recordingListeners;
    }
}
