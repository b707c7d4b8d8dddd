/*
 * Lets callers drive audio playback from any thread and have the work happen on the executor's
 * thread instead. Each of the ten AudioController methods copies its arguments into a Runnable and
 * returns at once. The executor therefore controls the order and timing in which the wrapped
 * controller sees the calls. Results come back only through the ResultCallback passed to loadAudio
 * and loadAudioUrl. Unlike the presenter's listener, the wrapped controller is fixed at
 * construction and is never null-checked.
 */
package com.fenleren.android.coursereader;

import android.content.Context;

import com.fenleren.android.document.DocumentDetails;
import com.fenleren.android.coursereader.audio.PlayerListener;
import com.fenleren.android.coursereader.playback.AudioController;

import java.util.concurrent.Executor;

/**
 * Forwards every call to the wrapped controller on the given executor.
 */
public final class ExecutingAudioPlaybackListener implements AudioController{

    private final Executor executor;
    /**
     * Final and never replaced; if it is null, each task fails with NullPointerException on the
     * executor thread, not at the caller.
     */
    private final AudioController listener;


    public ExecutingAudioPlaybackListener(Executor executor, AudioController listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Position values are passed through unchanged; no range or sign check happens here.
     */
    @Override
    public void seekTo(final long position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.seekTo(position);
            }
        });
    }

    @Override
    public void preload(final long position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.preload(position);
            }
        });
    }

    @Override
    public void release(final long position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.release(position);
            }
        });
    }

    @Override
    public void stop() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.stop();
            }
        });
    }

    @Override
    public void startPlayer(final Context context, final long documentId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.startPlayer(context, documentId);
            }
        });
    }

    @Override
    public void bindPlayer(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.bindPlayer(context);
            }
        });
    }

    @Override
    public void loadAudio(final long documentId, final PlayerListener.ResultCallback resultCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadAudio(documentId, resultCallback);
            }
        });
    }

    @Override
    public void loadAudioUrl(final long documentId, final PlayerListener.ResultCallback resultCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.loadAudioUrl(documentId, resultCallback);
            }
        });
    }

    @Override
    public void pause() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.pause();
            }
        });
    }

    @Override
    public void playLesson(final DocumentDetails documentId, final boolean autoPlay, final long position) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.playLesson(documentId, autoPlay, position);
            }
        });
    }

}
