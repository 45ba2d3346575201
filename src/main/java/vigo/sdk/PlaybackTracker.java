/*
 * Turns player callbacks into QoS event requests. Each callback updates the session state
 * (quality, bitrate, buffering, pause) and calls sendPlaybackEvent. That method builds session,
 * content and playback-event blocks, concatenates them in a pooled PacketBuilder, has
 * VigoSdk.service add query parameters and queues the URI on PlaybackMonitor.WORKER. startDetailed
 * should run first because it creates the session id and start time every event carries.
 * onPlaybackStart starts the service and opens the first buffering period.
 */
package vigo.sdk;

import android.net.TrafficStats;
import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;

import java.util.Calendar;
import java.util.UUID;

public class PlaybackTracker
{
    /**
     * A quality of 0 lets onAutoBitrateChange adopt the player's quality; 100 makes
     * setInitialQuality set notifiedWhenAuto.
     */
    private byte quality;
    private short height;
    private String contentId;

    /**
     * startTime is monotonic elapsed time used for event offsets; startWallClock is epoch time
     * sent in the session block.
     */
    private long startTime;
    private long startWallClock;
    private String sessionId;
    /**
     * Minutes from UTC; for example, an offset of 10800000 ms gives 180.
     */
    private int timezoneOffset;
    /**
     * Elapsed time of the last event; 0 makes the next onBufferingUpdate send, because currentTime
     * minus 0 exceeds any interval.
     */
    private long lastSent;
    /**
     * Pre-incremented when each playback block is built, so the first event of a session carries
     * 1.
     */
    private int seqNum;
    private int bufferingCount;
    private long bufferingStart; // non-zero when buffering is started, zero when buffering is finished
    private int reportIntervalMs;
    private boolean bufferedFull;
    /**
     * Set when the initial quality is 100; the next manual bitrate change then keeps the current
     * quality and height and clears the flag.
     */
    private boolean notifiedWhenAuto;
    /**
     * Set when a seek interrupts buffering, so onSeek reopens buffering at the new position.
     */
    private boolean bufferingAfterSeek;
    private boolean isQualityAdviserSupported = true;
    private boolean isAutoQuality;

    private int bitrate;

    private boolean paused;
    private boolean errored;

    private String host;

    /**
     * null means unknown and is written as -1.
     */
    private Integer bufferPercent;

    public PlaybackTracker()
    {
        lastSent = 0L;
        seqNum = 0;
        reportIntervalMs = 30000;
        bufferedFull = false;
        notifiedWhenAuto = false;
        bufferingAfterSeek = false;
        isAutoQuality = true;
        paused = false;
    }

    public void start(String videoUrl, String contentId, byte initialQuality, boolean autoQuality)
    {
        // A height of -1 means no height was given.
        startDetailed(videoUrl, contentId, initialQuality, (short) -1, autoQuality);
    }

    /**
     * Starts a new session. The random session id is also stored in VigoSdk.sessionToken. Event
     * offsets are measured from the monotonic startTime. Counters and flags are reset.
     */
    public void startDetailed(String videoUrl, String contentId, byte initialQuality, short height, boolean autoQuality)
    {

        quality = initialQuality;
        this.height = height;
        this.contentId = contentId;
        errored = false;
        lastSent = 0;
        isAutoQuality = autoQuality;

        sessionId = UUID.randomUUID().toString();
        VigoSdk.sessionToken = sessionId;

        startTime = SystemClock.elapsedRealtime();
        seqNum = 0;
        bufferingCount = 0;
        bufferingStart = 0;
        bufferPercent = null;

        startWallClock = System.currentTimeMillis();
        // getOffset includes daylight saving at the start instant; for example, 10800000 ms gives
        // 180.
        timezoneOffset = Calendar.getInstance().getTimeZone().getOffset(startWallClock) / 60000;

        bitrate = 0;
        bufferedFull = false;
        paused = false;
        reportIntervalMs = 30000;

        notifiedWhenAuto = false;
        bufferingAfterSeek = false;

        // A URL that fails to parse leaves host unchanged, because setUri swallows the exception.
        setUri(Uri.parse(videoUrl));
    }

    public void setUri(Uri uri)
    {
        try
        {
            host = uri.getHost();
        }
        catch (Exception e)
        {
        }
    }

    public int getBufferingCount()
    {
        return bufferingCount;
    }

    public void setInitialQuality(String uri, byte quality, short height)
    {
        setUri(Uri.parse(uri));
        this.quality = quality;
        this.height = height;
        if (100 == quality)
        {
            notifiedWhenAuto = true;
        }
    }

    /**
     * Only the first pause sends an event. With auto quality, stats then slow to every 120000 ms.
     * With manual quality, lastSent 0 makes the next buffering update send at once.
     */
    public void onPausePlayback(long playbackDuration, long currentPosition)
    {
        if (isQualityAdviserSupported)
        {
            if (!paused)
            {
                Logger.debug("qos.delegate", "onPausePlayback: " + currentPosition + " bufferPct = " + bufferPercent + " isQualityAdviserSupported " + isQualityAdviserSupported);
                sendPlaybackEvent(EVENT_PLAYBACK_PAUSE, currentPosition, playbackDuration);
            }

            paused = true;

            if (isAutoQuality)
            {
                reportIntervalMs = 60000 * 2; // paused, send playback stats not so often
            }
            else // manual quality
            {
                lastSent = 0;
            }
        }
    }

    public void onResumePlayback(long playbackDuration, long currentPosition)
    {
        if (isQualityAdviserSupported)
        {
            // A resume without a prior pause sends nothing but still restores the 30000 ms
            // interval.
            if (paused)
            {
                Logger.debug("qos.delegate", "onResumePlayback: " + currentPosition + " bufferPct " + bufferPercent);
                sendPlaybackEvent(EVENT_PLAYBACK_RESUME, currentPosition, playbackDuration);
            }

            paused = false;

            // resumed, send playback stats normally
            reportIntervalMs = 30000;
        }
    }

    /**
     * Always sends and always updates the bitrate; quality and height change only if
     * notifiedWhenAuto was not set.
     */
    public void onManualBitrateChange(byte newQuality, short newHeight, int newBitrate, long playbackDuration, long currentPosition) {
        if (isQualityAdviserSupported) {
            this.bitrate = newBitrate;
            Logger.debug("qos.delegate", "onManualBitrateChange: notified_when_auto: " + notifiedWhenAuto);
            if (!notifiedWhenAuto) {
                quality = newQuality;
                height = newHeight;
            }
            else
            {
                notifiedWhenAuto = false;
            }
            Logger.debug("qos.delegate", "onManualBitrateChange: newBitrate " + newBitrate + " bufferPct " + bufferPercent + ", quality = " + quality + ", height = " + height + ", quality_update = " + newQuality);
            sendPlaybackEvent(EVENT_MANUAL_BITRATE_UPDATE, currentPosition, playbackDuration);
        }
    }

    public void onAutoBitrateChange(byte newQuality, short newHeight, int newBitrate, long playbackDuration, long currentPosition) {
        if (isQualityAdviserSupported) {
            // Sends only when the bitrate actually changed. Quality and height are adopted only if
            // the current quality is 0 and the new one is not.
            if (bitrate != newBitrate) {
                bitrate = newBitrate;

                if (0 == quality && 0 != newQuality)
                {
                    quality = newQuality;
                    height = newHeight;
                }

                Logger.debug("qos.delegate", "onAutoBitrateChange: newBitrate " + newBitrate + " bufferPct " + bufferPercent + ", quality = " + quality + ", height = " + height + ", quality_update = " + newQuality);
                sendPlaybackEvent(EVENT_STATS_UPDATE, currentPosition, playbackDuration);
            }
        }
    }

    public void setHeight(short player_height)
    {
        this.height = player_height;
    }

    public void onSeek(float newPosition, long playbackDuration, long currentPosition)
    {
        Logger.debug("qos.delegate", "onSeek: offset " + newPosition + " bufferPct " + bufferPercent + ", duration " + playbackDuration + ", position " + currentPosition + ", host " + host);
        if (isQualityAdviserSupported)
        {
            // Closes an open buffering period at the old position before reporting the seek.
            if (bufferingStart != 0)
            {
                Logger.debug("qos.delegate", "onBufferingEnd (in Seek): " + currentPosition + " bufferPct " + bufferPercent);
                sendPlaybackEvent(EVENT_BUFFERING_STOP, currentPosition, playbackDuration);
                // Cleared only after sending, because the stop block reads bufferingStart to
                // compute the buffering duration.
                bufferingStart = 0;
                bufferingAfterSeek = true;
            }

            sendPlaybackEvent(EVENT_STATS_UPDATE, currentPosition, playbackDuration);
            // The seek event and any reopened buffering report -1 for the buffer level.
            bufferPercent = null;

            // The float position is truncated to whole units by the cast.
            sendPlaybackEvent(EVENT_SEEK_TO, (long) newPosition, playbackDuration);

            if (bufferingAfterSeek)
            {
                Logger.debug("qos.delegate", "onBufferingStart (after Seek): " + (long) newPosition + " bufferPct " + bufferPercent);
                bufferingStart = SystemClock.elapsedRealtime();
                // Reopening buffering here pairs the stop sent before the seek with a new start at
                // the seek target.
                sendPlaybackEvent(EVENT_BUFFERING_START, (long) newPosition, playbackDuration);
                bufferingAfterSeek = false;
            }
        }
    }

    public void onPlaybackStop(long playbackDuration, long currentPosition)
    {
        Logger.debug("qos.delegate", "onPlaybackStop: duration " + playbackDuration + ", position " + currentPosition + ", bufferPct " + bufferPercent);
        if (isQualityAdviserSupported)
        {
            sendPlaybackEvent(EVENT_PLAYBACK_STOP, currentPosition, playbackDuration);
            // lastSent 0 makes the next buffering update send immediately.
            lastSent = 0;
            // Stopped after the stop event is queued.
            VigoSdk.service.stop();
        }
    }

    public void onBufferingUpdate(int bufferingPercent, long playbackDuration, long currentPosition)
    {
        if (isQualityAdviserSupported)
        {
            bufferPercent = bufferingPercent;
            long currentTime = SystemClock.elapsedRealtime();

            // Example: with a 30000 ms interval, last sent at 10000 and an update at 45000, 35000
            // exceeds 30000, so it sends. The first update to reach 100 also sends at once, and
            // bufferedFull holds back repeats until a send below 100 clears it.
            if (reportIntervalMs < (currentTime - lastSent) || (!bufferedFull && (100 == bufferingPercent)))
            {
                // Updated only when sending, so it reflects the percent in the last event sent.
                bufferedFull = (100 == bufferingPercent);
                Logger.debug("qos.delegate", "onBufferingUpdate: percent " + bufferingPercent + "%, pos = " + currentPosition + ", bufferPct " + bufferPercent + ", seqNum " + seqNum + " isQualityAdviserSupported " + isQualityAdviserSupported);

                sendPlaybackEvent(EVENT_STATS_UPDATE, currentPosition, playbackDuration);
            }
        }
    }

    public void onBufferingEnd(long playbackDuration, long currentPosition)
    {
        // Only an open buffering period produces a stop event.
        if (isQualityAdviserSupported && bufferingStart != 0)
        {
            Logger.debug("qos.delegate", "onBufferingEnd: " + currentPosition + " bufferPct " + bufferPercent);
            sendPlaybackEvent(EVENT_BUFFERING_STOP, currentPosition, playbackDuration);
            // Cleared after sending so the stop block can still compute the duration from
            // bufferingStart.
            bufferingStart = 0;
        }
    }

    public void onBufferingStart(long playbackDuration, long currentPosition)
    {
        if (isQualityAdviserSupported)
        {
            // Cleared first, so the start event reports -1 for the buffer level.
            bufferPercent = null;
            Logger.debug("qos.delegate", "onBufferingStart: " + currentPosition + " bufferPct " + bufferPercent);
            bufferingStart = SystemClock.elapsedRealtime();
            sendPlaybackEvent(EVENT_BUFFERING_START, currentPosition, playbackDuration);
        }
    }

    public void onError(int what, int extra)
    {
        Logger.debug("qos.delegate", "onError: " + what);
        // Only the first error of a session sends, because startDetailed resets errored. Position
        // and duration are both written as -1.
        if (isQualityAdviserSupported && !errored)
        {
            errored = true;
            sendPlaybackEvent(EVENT_PLAYBACK_ERROR, -1, -1);
            lastSent = 0;
        }
    }

    public void onHeartbeat(long duration, long position)
    {
        if (isQualityAdviserSupported)
        {
            Logger.debug("qos.delegate", "onHeartbeat: position " + position + ", bufferPct " + bufferPercent);
            sendPlaybackEvent(EVENT_STATS_UPDATE, position, duration);
        }
    }

    public void onPlaybackStart()
    {
        if (isQualityAdviserSupported)
        {
            Logger.debug("qos.delegate", "onPlaybackStart: isQualityAdviserSupported = " + isQualityAdviserSupported);
            // The start event carries position -1 and duration 0.
            VigoSdk.service.start(startTime);

            sendPlaybackEvent(EVENT_PLAYBACK_START, -1, 0L);
            // Set after the start event is built; the first onBufferingEnd then sends a stop with
            // the time spent buffering.
            bufferingStart = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Written as the first byte of each type-4 playback block.
     */
    private static final byte EVENT_PLAYBACK_START = 1;
    private static final byte EVENT_BUFFERING_START = 2;
    private static final byte EVENT_BUFFERING_STOP = 3;
    private static final byte EVENT_PLAYBACK_PAUSE = 4;
    private static final byte EVENT_PLAYBACK_RESUME = 5;
    private static final byte EVENT_SEEK_TO = 6;
    private static final byte EVENT_STATS_UPDATE = 7;
    private static final byte EVENT_MANUAL_BITRATE_UPDATE = 8;
    private static final byte EVENT_PLAYBACK_STOP = 9;
    private static final byte EVENT_PLAYBACK_ERROR = 10;

    private void sendRequest(PacketBuilder pb)
    {
        String api_endpoint = "https://api.qos.example/3/notify";

        try
        {
            Uri.Builder uri_builder = Uri.parse(api_endpoint).buildUpon();

            // Receives the api key, session id and combined packet and returns the builder with
            // query parameters added.
            uri_builder = VigoSdk.service.appendQueryParams(uri_builder, VigoSdk.apiKey, sessionId, pb);
            Uri uri = uri_builder.build();

            PendingEvent event = new PendingEvent();
            event.uri = uri;
            event.timestamp = System.currentTimeMillis();

            // Queues the event; EventSender delivers it later, so a failure in this method is only
            // logged.
            PlaybackMonitor.WORKER.enqueue(event);
        }
        catch (Exception e)
        {
            Logger.warn("qos.delegate", "Error sending qos event", e);
        }
    }

    /**
     * Type-2 block: byte 1, quality, bitrate, duration, host, height and content id. A duration of
     * C.TIME_UNSET is written as 0. Longs are truncated to int.
     */
    private PacketBuilder setupContentInformation(byte quality, short height, long bitrate, long playbackDuration, String url, String contentId)
    {
        PacketBuilder pb = PacketBuilder.obtain();
        pb.setType((short)2);

        try
        {
            pb.writeByte((byte)1).writeByte(quality).writeInt((int)bitrate)
                .writeInt((playbackDuration == C.TIME_UNSET) ? 0 : (int)playbackDuration)
                .writeString(url == null ? "" : url).writeShort(height).writeString(contentId == null ? "" : contentId)
                .writeLength();
            Logger.debug("qos.delegate", "setupContentInformation: duration " + playbackDuration + " bitrate " + bitrate + " quality " + quality);
        }
        catch (Exception e)
        {
            // terminate drops any partly written fields and leaves just the header, so a failed
            // block adds only 4 bytes.
            pb.terminate();
        }

        return pb;
    }

    private PacketBuilder setupSessionInformation()
    {
        PacketBuilder pb = PacketBuilder.obtain();
        pb.setType((short)3);

        try
        {
            // Session block fields in order: session id, epoch start time, time zone minutes and a
            // fixed client tag string.
            pb.writeString(sessionId).writeLong(startWallClock)
                .writeShort((short)timezoneOffset).writeString("AndroidExoP")
                .writeLength();
        }
        catch (Exception e)
        {
            pb.terminate();
        }

        return pb;
    }

    private PacketBuilder setupPlaybackEventInformation(byte eventType, long eventTime, long currentPosition)
    {
        PacketBuilder pb = PacketBuilder.obtain();
        pb.setType((short)4);

        try
        {
            // Fields in order: event type, sequence number, milliseconds since startTime, position
            // (-1 for C.TIME_UNSET), buffer percent times 1000000 (45 becomes 45000000, null
            // becomes -1), total device bytes received, bitrate, and 1 while buffering is open.
            pb.writeByte(eventType).writeInt(++seqNum).writeInt((int)(eventTime - startTime))
                .writeInt((currentPosition == C.TIME_UNSET) ? -1 : (int)currentPosition)
                .writeInt((bufferPercent != null) ? (1000000 * bufferPercent) : -1).writeLong(TrafficStats.getTotalRxBytes())
                .writeInt(bitrate).writeByte((bufferingStart != 0) ? (byte)1 : (byte)0);
            Logger.debug("qos.delegate", "setupPlaybackEventInformation: position " + currentPosition + " bytes " + TrafficStats.getTotalRxBytes() + " bitrate " + bitrate);

            if (EVENT_BUFFERING_STOP == eventType)
            {
                // Example: buffering started at 5000 and the event at 6200 gives a duration of
                // 1200 ms.
                pb.writeInt(bufferingCount).writeInt((int)(eventTime - bufferingStart));
                Logger.debug("qos.delegate", "setupPlaybackEventInformation: buffering duration " + (int)(eventTime - bufferingStart));
            }
            else if (EVENT_BUFFERING_START == eventType)
            {
                // Incremented before writing, so the first buffering period is numbered 1.
                pb.writeInt(++bufferingCount);
                Logger.debug("qos.delegate", "setupPlaybackEventInformation: buffering number " + bufferingCount);
            }

            pb.writeLength();
        }
        catch (Exception e)
        {
            pb.terminate();
        }

        return pb;
    }

    void sendPlaybackEvent(byte eventType, long currentPosition, long playbackDuration)
    {
        // Every event, not just stats, restarts the report interval measured by onBufferingUpdate.
        long eventTime = lastSent = SystemClock.elapsedRealtime();

        try
        {
            PacketBuilder pbSession = setupSessionInformation();
            PacketBuilder pbContent = setupContentInformation(quality, height, bitrate, playbackDuration, host, contentId);
            PacketBuilder pbPlayback = setupPlaybackEventInformation(eventType, eventTime, currentPosition);

            try
            {
                PacketBuilder p = PacketBuilder.obtain();
                // The combined builder has no type, so it adds no header and holds the three
                // blocks back to back: content, then session, then playback.
                p.writeBuilder(pbContent).writeBuilder(pbSession).writeBuilder(pbPlayback);
                sendRequest(p);
            }
            finally
            {
                // The block bytes have already been copied, so the blocks can go back to the pool.
                pbContent.release();
                pbSession.release();
                pbPlayback.release();
            }

        }
        catch (Exception ignored) {}
    }
}
