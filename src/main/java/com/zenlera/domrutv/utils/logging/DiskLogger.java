/*
 * Persists log entries to a private app file in batches. emit pushes timestamped entries into a
 * processor. A background pipeline buffers them and, at each boundary, appends the non-empty batch
 * on the io scheduler. getLogFile forces a boundary before returning the file, and flush empties
 * the file by deleting and recreating it.
 */
package com.zenlera.domrutv.utils.logging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.zenlera.core.api.repository.DefaultSubscriber;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.Quad;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.LogMessage;
import com.zenlera.core.utils.logging.Logger;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiskLogger extends BaseLogger<File> {
    private final File logFile;
    /**
     * Entries as (timestamp in ms, tag, level, formatted message).
     */
    private final io.reactivex.processors.FlowableProcessor<Quad<Long, String, LogLevel, String>> logEntries;
    /**
     * Each emission, together with the periodic ticks, closes a batch; only the act of emitting
     * matters, not the value.
     */
    private final io.reactivex.processors.PublishProcessor<Boolean> releaseRequests;
    private final Handler uiHandler;

    @SuppressLint("CheckResult")
    public DiskLogger(Context context) {
        super(true, LogLevel.VERBOSE);
        releaseRequests = io.reactivex.processors.PublishProcessor.create();
        logEntries = io.reactivex.processors.PublishProcessor.create();
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one.
        uiHandler = new Handler();
        logFile = context.getDir("release_log.txt", Context.MODE_PRIVATE);
        // Captured once here so failures in the pipeline are reported against the constructor's
        // call site.
        CallSite callSite = CallSite.capture();
        // Entries are buffered and written in batches whenever a release request arrives
        logEntries.buffer(Flowable.combineLatest(Flowable.interval(5, TimeUnit.SECONDS),
                releaseRequests, (tick, release) -> passThrough(tick, release)))
                .filter(s -> !s.isEmpty())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(s -> {
                            try {
                                this.writeEntries(s);
                            } catch (IOException e) {
                                Logger.tag("DiskReleaseSavedLogger").logCaught(callSite, e);
                            }
                        },
                        error -> Logger.tag("DiskReleaseSavedLogger").logCaught(callSite, error));
        // combineLatest emits nothing until both sources have emitted, so this first request,
        // posted one second later, starts the batching. After that, each 5-second tick and each
        // release request closes a batch. Entries logged earlier stay in the open buffer until
        // then.
        uiHandler.postDelayed(() -> this.requestFlush(), 1000);
    }

    private void requestFlush() {
        releaseRequests.onNext(true);
    }

    public File getLogFile() {
        releaseRequests.onNext(true);
        return logFile;
    }

    /**
     * Runs on the io scheduler. Because of &&, createNewFile is attempted only if delete
     * succeeded, and the boolean result goes to DefaultSubscriber.
     */
    @Override
    public void flush() {
        Observable.just(true)
                .map(ignore -> {
                    return logFile.delete() && logFile.createNewFile();
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DefaultSubscriber());
    }

    @Override
    protected void emit(String tag, LogLevel level, LogMessage message) {
        // Entries tagged networkLogging are never written to disk.
        if ("networkLogging".equals(tag)) {
            return;
        }
        // The timestamp is taken at emit time, so it reflects when the message was logged rather
        // than when its batch is written.
        final Quad<Long, String, LogLevel, String> logEntry = new Quad<>(System.currentTimeMillis(),
                tag, level, message.formatMessage());
        logEntries.onNext(logEntry);
    }

    @Override
    protected void emitRaw(String tag, String message, String uid) {

    }

    private boolean writeEntries(List<Quad<Long, String, LogLevel, String>> quads) throws IOException {
        Writer writer = null;
        try {
            // Opened in append mode, so every batch extends the file until flush() recreates it.
            writer = new BufferedWriter(new FileWriter(logFile, true));
            for (Quad<Long, String, LogLevel, String> entry : quads) {
                writeEntry((BufferedWriter) writer, entry.first, entry.second, entry.third, entry.fourth);
            }
            // Closing here flushes the buffered text; the second close in finally has no effect on
            // an already-closed writer.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so the subscriber logs the failure.
            throw e;
        } finally {
            closeQuietly(writer);
        }
        return true;
    }

    /**
     * Skips a null writer, which happens when the FileWriter constructor failed; otherwise any
     * IOException from close propagates to the caller.
     */
    private void closeQuietly(Writer writer) throws IOException {
        if (writer == null) return;
        writer.close();
    }

    /**
     * Each entry starts with a newline; e.g. timestamp T, level DEBUG, tag Player and message
     * ready become "\n<formatted T>: DEBUG: Player ready".
     */
    private void writeEntry(BufferedWriter bufferedWriter, long timestamp, String tag, LogLevel level, String message) throws IOException {
        final String entry = "\n" + DateUtils2.formatTimestamp(timestamp)
                + ": " + level.name() + ": " + tag + " " + message;
        bufferedWriter.write(entry);
    }

    /**
     * Combiner for combineLatest: it discards the tick and returns the release flag, which serves
     * only as a boundary signal.
     */
    private static Boolean passThrough(Long tick, Boolean release) {
        return release;
    }
}
