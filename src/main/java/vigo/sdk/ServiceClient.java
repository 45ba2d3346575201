/*
 * Gathers Android network, telephony, Wi-Fi, serving-cell and battery readings and serializes them
 * into nested binary PacketBuilder records. The class registers itself as a telephony listener.
 * Signal-strength callbacks rewrite a shared signal packet. Cell-location and data-connection
 * callbacks build a full type-5 report with buildReport and copy it into up to three queues, gated
 * by the running, fastReporting and attributes state. A cell-location change also restarts a
 * one-second timer whose ticks rebuild the report and enqueue it only when the sorted key of
 * registered cells has changed. appendQueryParams combines device info, a fresh report and the
 * drained buffer into one Base64 query parameter; start must run before anything is buffered, and
 * stop discards the buffer.
 */
package vigo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Base64;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ServiceClient extends PhoneStateListener {
    /**
     * Countdown of timer ticks still to run, and also the monitor that serializes replacing and
     * cancelling the timer between onCellLocationChanged and tick.
     */
    private final AtomicInteger refCount = new AtomicInteger();

    private Context context;
    private TelephonyManager telephony;
    private android.net.ConnectivityManager connectivity;
    /**
     * Base that enqueueCellEvent subtracts from SystemClock.elapsedRealtime() to get the interval
     * it writes; this class only reads it.
     */
    private volatile long lastSendTime;
    /**
     * Base for the time offsets written by bufferSignal and enqueueRecord; set by start and reset
     * to 0 by stop.
     */
    private volatile long reportTime;
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * A non-empty map keeps the telephony callbacks and tick active even when not running, and is
     * the only condition enqueueRecord checks.
     */
    private ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<String, Object>();

    /**
     * Records copied in by enqueueRecord, each a report followed by a time offset and the total
     * received byte count.
     */
    private final RecycledQueue<PacketBuilder> reportQueue = new RecycledQueue<PacketBuilder>();
    /**
     * Records copied in by bufferSignal while running; emptied by drainBuffer or stop, and cleared
     * when building the query fails.
     */
    private final RecycledQueue<PacketBuilder> bufferQueue = new RecycledQueue<PacketBuilder>();
    private final PacketBuilder emptyPacket = new PacketBuilder();
    /**
     * Fast-reporting events; enqueueCellEvent either closes the head event with an interval or
     * drops it, then appends a new one.
     */
    private final RecycledQueue<EventContext> cellQueue = new RecycledQueue<EventContext>();
    /**
     * Type-1 device description built once in the constructor and copied into every query payload.
     */
    private PacketBuilder deviceInfo;
    /**
     * Latest type-0 signal reading; it is also the lock that keeps buildReport from copying it
     * while onSignalStrengthsChanged is rewriting it.
     */
    private PacketBuilder signalPacket;
    /**
     * Replaced on every cell-location change, and cancelled by tick once the countdown reaches
     * zero.
     */
    private volatile Timer timer;

    private volatile boolean fastReporting;
    private volatile boolean running;

    /**
     * A null context leaves every field unset. With emulation true no system services, listeners
     * or packets are set up, so signalPacket stays null and onSignalStrengthsChanged returns at
     * once.
     */
    public ServiceClient(Context context, boolean emulation) {
        if(context == null) return;
        this.context = context;
        if(emulation == false) {
            telephony = (TelephonyManager) this.context.getSystemService(this.context.TELEPHONY_SERVICE);
            connectivity = (ConnectivityManager) this.context.getSystemService(this.context.CONNECTIVITY_SERVICE);
            try {
                if(telephony != null) {
                    // On API 23 and later without coarse location permission, only data-connection
                    // state is subscribed; signal and cell-location callbacks are added when the
                    // permission is granted or on older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        telephony.listen(this, LISTEN_DATA_CONNECTION_STATE);
                    } else {
                        telephony.listen(this, LISTEN_SIGNAL_STRENGTHS | LISTEN_CELL_LOCATION | LISTEN_DATA_CONNECTION_STATE);
                    }
                }
            }
            catch(Exception e) {
            }
            try {
                // appendDeviceInfo fills and returns the same builder, so deviceInfo keeps the
                // type set just before even when writing fails and the builder is terminated.
                deviceInfo = PacketBuilder.obtain();
                deviceInfo.setType((short)1);
                deviceInfo = appendDeviceInfo(deviceInfo);
            }
            catch(Exception e) {
            }

            try {
                signalPacket = PacketBuilder.obtain();
                signalPacket.setType((short)0);
            }
            catch(Exception e) {
            }
        }
    }

    private boolean hasAttributes() {
        return attributes.size() > 0;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of s, always 32 characters for a 16-byte
     * digest; any exception, including a null argument, yields an empty string instead.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            //Create Hex String
            return toHex(messageDigest);
        } catch (Exception e) {
        }
        return "";
    }

    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes two characters per byte, high nibble first. For byte 0xA3 (-93), -93 & 0xF0 is 0xA0,
     * and shifting gives 10 ('a'); -93 & 0xF is 3, so the output is "a3". Masking before the shift
     * keeps the sign bits out of the index.
     */
    private static String toHex(byte data[]) {
        String output = new String();

        for (int i = 0; i < data.length; i++) {
            output += String.valueOf(HEX_DIGITS[(data[i] & 0xF0) >> 4]);
            output += String.valueOf(HEX_DIGITS[data[i] & 0xF]);
        }
        return output;
    }

    /**
     * Reads a private int field of the concrete SignalStrength class by name; throws when the
     * platform class has no such field.
     */
    private int readSignalField(SignalStrength ss, String field) throws Exception {
        Field f = ss.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(ss);
    }

    /**
     * The whole update runs under the signalPacket lock. The packet is terminated first, so a
     * non-GSM reading or any failure leaves it terminated rather than holding stale values. GSM
     * and LTE fields are read in separate try blocks, so missing LTE fields do not discard the GSM
     * pair; a failure keeps the defaults of -1, or 0x7FFF for RSRP, RSRQ and RSSNR.
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if(signalPacket == null)
            return;
        synchronized(signalPacket) {
        try {
            signalPacket.terminate();
            if(!signalStrength.isGsm())
                return;
        }
        catch(Exception e) {
            return;
        }
        int gsmStrength = -1;
        int gsmBitErrorRate = -1;
        try {
            gsmStrength = readSignalField(signalStrength, "mGsmSignalStrength");
            gsmBitErrorRate = readSignalField(signalStrength, "mGsmBitErrorRate");
        }
        catch(Exception e) {
        }

        int lteSignalStrength = -1;
        int lteRsrp = 0x7FFF;
        int lteRsrq = 0x7FFF;
        int lteRssnr = 0x7FFF;
        int lteCqi = -1;
        try {
            lteSignalStrength = readSignalField(signalStrength, "mLteSignalStrength");
            lteRsrp = readSignalField(signalStrength, "mLteRsrp");
            lteRsrq = readSignalField(signalStrength, "mLteRsrq");
            lteRssnr = readSignalField(signalStrength, "mLteRssnr");
            lteCqi = readSignalField(signalStrength, "mLteCqi");
        }
        catch(Exception e) {
        }
        try {
            // Six shorts and one byte; values outside the target range become the field's
            // sentinel. For example RSRP 40000 becomes 0x7FFF and a CQI of 200 becomes -1.
            signalPacket.writeShort(gsmStrength > 0x7FFF || gsmStrength < -0x8000?(short)-1:(short)gsmStrength)
                    .writeShort(gsmBitErrorRate > 0x7FFF || gsmBitErrorRate < -0x8000?(short)-1:(short)gsmBitErrorRate)
                    .writeShort(lteSignalStrength > 0x7FFF || lteSignalStrength < -0x8000?(short)-1:(short)lteSignalStrength)
                    .writeShort(lteRsrp > 0x7FFF || lteRsrp < -0x8000?(short)0x7FFF:(short)lteRsrp)
                    .writeShort(lteRsrq > 0x7FFF || lteRsrq < -0x8000?(short)0x7FFF:(short)lteRsrq)
                    .writeShort(lteRssnr > 0x7FFF || lteRssnr < -0x8000?(short)0x7FFF:(short)lteRssnr)
                    .writeByte(lteCqi > 0x7F || lteCqi < -0x80?(byte)-1:(byte)lteCqi)
                    .writeLength();
        }
        catch(Exception e) {
            // A failure partway through the chain must not leave a half-written reading for
            // buildReport to copy, so the packet is terminated again.
            try {
                signalPacket.terminate();
            }
            catch(Exception e1) {
            }
        }
        }
    }

    /**
     * Appends an entry for each visible access point: a tag byte (2 for the connected one, 1 for
     * the others), the level as a short, and the BSSID without colons. The starting length is
     * saved so that an exception rolls back any partial entries.
     */
    private PacketBuilder appendWifi(PacketBuilder packet) {
        int bookmark = packet.getLength();

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // When Wi-Fi is disabled no entries are written, but the length is still closed.
            if(wifiManager.isWifiEnabled()) {
                ConnectivityManager connManager = connectivity;
                NetworkInfo wifi = null;
                if(connManager != null)
                    wifi = connManager.getActiveNetworkInfo();
                String currentBssid = "";
                // The connected BSSID is only taken when the active network is Wi-Fi; colons are
                // removed so it compares equal to the scan BSSIDs normalized below.
                if(wifi != null && wifi.isConnectedOrConnecting() && wifi.getType() == ConnectivityManager.TYPE_WIFI) {
                    currentBssid = wifiManager.getConnectionInfo().getBSSID();
                    if(currentBssid != null)
                        currentBssid = currentBssid.replace(":", "");
                    else
                        currentBssid = "";
                }
                List<ScanResult> results = wifiManager.getScanResults();
                // strongest networks first
                Collections.sort(results, new Comparator<ScanResult>() {
                    @Override
                    public int compare(ScanResult o1, ScanResult o2) {
                        // Orders by descending level, so an access point at -40 dBm comes before
                        // one at -70 dBm.
                        return Integer.valueOf(o2.level).compareTo(o1.level);
                    }
                });
                int index = 0;
                for(ScanResult r : results) {
                    if(null != r.BSSID) {
                        String bssid = r.BSSID.replace(":", "");
                        // Only BSSIDs of exactly 12 characters once colons are removed, that is
                        // six hex pairs, are written.
                        if(12 == bssid.length()) {
                            if(bssid.equals(currentBssid)) {
                                packet.writeByte((byte) 2)
                                        .writeShort(r.level > 0x7FFF || r.level < -0x8000?(short)0x7FFF:(short)r.level)
                                        .writeString(bssid);
                                ++index;
                            }
                            else {
                                // Once more than six entries have been counted, access points
                                // below 3 of 5 bars are skipped while still counted; stronger ones
                                // are always written, and the connected one is never skipped.
                                if(index > 5 && WifiManager.calculateSignalLevel(r.level, 5) < 3) {
                                    ++index;
                                }
                                else {
                                    packet.writeByte((byte) 1)
                                            .writeShort(r.level > 0x7FFF || r.level < -0x8000?(short)0x7FFF:(short)r.level)
                                            .writeString(bssid);
                                    ++index;
                                }
                            }
                        }
                    }
                }
            }
            packet.writeLength();
        }
        catch(Exception e) {
            // Restoring the saved length drops whatever this call wrote before the failure,
            // leaving the caller's earlier content intact.
            packet.setLength(bookmark);
        }
        return packet;
    }

    /**
     * The signalPacket parameter hides the field of the same name; the caller's builder, or a new
     * one when null, receives deviceInfo, a fresh type-5 report and, when anything is buffered, a
     * type-6 packet of drained records. It is always released in the finally block, so the caller
     * must not use it afterwards.
     */
    public Uri.Builder appendQueryParams(Uri.Builder httpRequest, String serviceId, String sessionId, PacketBuilder signalPacket) {
        try {
            if (signalPacket == null) {
                signalPacket = PacketBuilder.obtain();
            }
            try {
                PacketBuilder fullReport = PacketBuilder.obtain();
                try {
                    fullReport.setType((short) 5);
                    PacketBuilder resultReports = PacketBuilder.obtain();
                    try {
                        resultReports.setType((short) 6);
                        signalPacket.writeBuilder(deviceInfo);
                        fullReport = buildReport(fullReport, null);
                        signalPacket.writeBuilder(fullReport);
                        // The type-6 packet is only built and appended when there are buffered
                        // records.
                        if (bufferQueue.isEmpty() == false) {
                            resultReports = drainBuffer(resultReports);
                            signalPacket.writeBuilder(resultReports);
                        }
                    } catch (Exception e) {
                        // Terminates the payload when building the device info, the report or the
                        // drained records fails.
                        signalPacket.terminate();
                    } finally {
                        resultReports.release();
                    }
                } catch (Exception e) {
                } finally {
                    fullReport.release();
                }
                byte[] data = signalPacket.toByteArray();
                // The eid parameter is the MD5 of ANDROID_ID, and pb is the payload encoded as
                // URL-safe Base64 without padding or line breaks, so it fits in a query string.
                httpRequest = httpRequest.appendQueryParameter("svcid", serviceId)
                        .appendQueryParameter("cid", VigoSdk.serviceUserId)
                        .appendQueryParameter("sid", sessionId)
                        .appendQueryParameter("eid", context != null ? md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)) : "")
                        .appendQueryParameter("v", "1")
                        .appendQueryParameter("pb", Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            } catch (Exception e) {
                // On failure the buffered records are discarded, so a failed request never sends
                // them later.
                bufferQueue.clear();
            } finally {
                signalPacket.release();
            }
            return httpRequest;
        } catch (Exception e) {
            // Returns null only when the outer setup fails; inner failures still return the
            // builder, possibly without the pb parameter.
            return null;
        }
    }

    /**
     * Enables buffering and draining and stores the base for time offsets; bufferSignal measures
     * against SystemClock.elapsedRealtime(), so the offsets are only meaningful if startTime comes
     * from the same clock.
     */
    public void start(long startTime) {
        try {
            running = true;
            reportTime = startTime;
        } catch (Exception e) {

        }
    }

    /**
     * Each buffered record is released one by one rather than just clearing the queue.
     */
    public void stop() {
        try {
            running = false;
            reportTime = 0;
            for(;;) {
                if(bufferQueue.isEmpty())
                    break;
                PacketBuilder p = bufferQueue.poll();
                p.release();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fallback for buildReport when appendCellLocation throws: LAC, ID and PSC are -1 and ARFCN is
     * 0, with no nested cell list.
     */
    private PacketBuilder appendUnknownCell(PacketBuilder packet) {
        return packet.writeShort((short) -1) // LAC
                .writeInt(-1) // ID
                .writeShort((short) -1) // PSC
                .writeShort((short) 0); // ARFCN

    }

    /**
     * Writes the serving location, LAC as a short, cell ID as an int and PSC, then a nested type-0
     * packet of registered cells. It also recomputes lastCellKey, on which tick's change detection
     * depends. An exception outside the nested packet restores the starting length.
     */
    private PacketBuilder appendCellLocation(CellLocation cellLocation, PacketBuilder packet) {
        int bookmark = packet.getLength();
        try {
            if(cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCell = (GsmCellLocation) cellLocation;
                // A LAC that does not fit in 16 bits becomes -1: -1 (0xFFFFFFFF) and 70000 both
                // have high bits set and give -1, while 0x1234 is kept.
                packet.writeShort((short) ((gsmCell.getLac() & 0xffff0000) != 0 ? -1 : gsmCell.getLac())) // LAC
                        .writeInt(gsmCell.getCid()) // ID
                        .writeShort(
                                (short) (gsmCell.getPsc() > 0x7FFF || gsmCell.getPsc() < -0x8000 ? -1 : gsmCell
                                        .getPsc())); // PSC
            }
            else {
                // Locations that are not GSM, including null, write -1 placeholders so the layout
                // stays the same.
                packet.writeShort((short) -1) // LAC
                        .writeInt(-1) // ID
                        .writeShort((short) -1); // PSC
            }
            PacketBuilder cellsPacket = PacketBuilder.obtain();
            try {
                cellsPacket.setType((short)0);
                List<String> cellList = new ArrayList<String>();
                try {
                    // Before API 17 the nested packet is closed empty and lastCellKey keeps its
                    // earlier value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        List<CellInfo> cells = null;
                        if(telephony != null)
                            cells = telephony.getAllCellInfo();
                        if(cells != null) {
                            Iterator<CellInfo> it = cells.iterator();
                            while (it.hasNext()) {
                                CellInfo cell = it.next();
                                // Only cells the device is registered on are written or keyed.
                                if (!cell.isRegistered())
                                    continue;
                                if (cell instanceof CellInfoGsm) {
                                    appendGsmCell(cellsPacket, cellList, (CellInfoGsm)cell);
                                }
                                else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && cell instanceof CellInfoWcdma) {
                                    appendWcdmaCell(cellsPacket, cellList, (CellInfoWcdma)cell);
                                }
                                else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && cell instanceof CellInfoLte) {
                                    appendLteCell(cellsPacket, cellList, (CellInfoLte)cell);
                                }
                            }
                        }
                        try {
                            String cellKey = "";
                            // Sorting makes the key independent of the order getAllCellInfo
                            // returns, so only a real change in registered cells alters it.
                            Collections.sort(cellList);
                            for(String cell : cellList) {
                                cellKey += cell;
                            }
                            lastCellKey = cellKey;
                        } catch (Exception e) {
                            // A failure resets the key to an empty string, which tick treats as a
                            // change when the earlier key was not empty.
                            lastCellKey = "";
                        }
                    }
                    cellsPacket.writeLength();
                } catch (Exception e) {
                    // A failure while listing cells terminates only the nested packet; the
                    // serving-location fields written above are kept.
                    cellsPacket.terminate();
                }
                packet.writeBuilder(cellsPacket);
            } catch (Exception e) {
            } finally {
                cellsPacket.release();
            }
        } catch (Exception e) {
            packet.setLength(bookmark);
        }
        return packet;
    }

    /**
     * Skips the cell entirely, with no bytes written and no key added, when MCC, MNC or TAC is
     * Integer.MAX_VALUE. The key is hex digits of the tag 3 followed by MCC, MNC, TAC and CI, each
     * masked to unsigned 32 bits. For MCC 250, MNC 1, TAC 0x1A2B and CI 0x12345 the key is
     * "3FA11A2B12345", and a value of -1 would print as FFFFFFFF.
     */
    private void appendLteCell(PacketBuilder packet, List<String> cellList, CellInfoLte cellInfo) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return;
        CellIdentityLte cellIdentity = cellInfo.getCellIdentity();
        CellSignalStrengthLte signal = cellInfo.getCellSignalStrength();
        if (cellIdentity.getMcc() != Integer.MAX_VALUE && cellIdentity.getMnc() != Integer.MAX_VALUE &&
                cellIdentity.getTac() != Integer.MAX_VALUE) {
            cellList.add(String.format("%X%X%X%X%X", 3L, cellIdentity.getMcc() & 0xFFFFFFFFL, cellIdentity.getMnc() & 0xFFFFFFFFL,
                    cellIdentity.getTac() & 0xFFFFFFFFL, cellIdentity.getCi() & 0xFFFFFFFFL));
            int signalStrength = -1;
            int rsrp = 0x7FFF;
            int rsrq = 0x7FFF;
            int rssnr = 0x7FFF;
            int cqi = -1;
            int timingAdvance = -1;
            // Each private field is read with its accessible flag restored afterwards; a failure
            // keeps that field and every later one at its default.
            try {
                Field f = signal.getClass().getDeclaredField("mSignalStrength");
                boolean accessible = f.isAccessible();
                f.setAccessible(true);
                signalStrength = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mRsrp");
                accessible = f.isAccessible();
                f.setAccessible(true);
                rsrp = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mRsrq");
                accessible = f.isAccessible();
                f.setAccessible(true);
                rsrq = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mRssnr");
                accessible = f.isAccessible();
                f.setAccessible(true);
                rssnr = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mCqi");
                accessible = f.isAccessible();
                f.setAccessible(true);
                cqi = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mTimingAdvance");
                accessible = f.isAccessible();
                f.setAccessible(true);
                timingAdvance = f.getInt(signal);
                f.setAccessible(accessible);
            }
            catch(Exception e) {
            }
            // Layout: tag 3, MCC, MNC and TAC as shorts (-1 when they do not fit 16 bits), CI as
            // an int, PCI as a short, then EARFCN, which is only available from API 24 and is
            // otherwise -1.
            packet.writeByte((byte) 3)
                    .writeShort((short) ((cellIdentity.getMcc() & 0xffff0000) != 0 ? -1 : cellIdentity.getMcc())) // MCC
                    .writeShort((short) ((cellIdentity.getMnc() & 0xffff0000) != 0 ? -1 : cellIdentity.getMnc())) // MNC
                    .writeShort((short) ((cellIdentity.getTac() & 0xffff0000) != 0 ? -1 : cellIdentity.getTac())) // LAC
                    .writeInt(cellIdentity.getCi()) // ID
                    .writeShort((short) (cellIdentity.getPci() > 0x7FFF || cellIdentity.getPci() < -0x8000 ? -1
                    : cellIdentity.getPci())); // PSC

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                packet.writeInt(cellIdentity.getEarfcn()); // ARFCN
            } else {
                packet.writeInt(-1);
            }

            // Signal fields follow, with the same sentinels as onSignalStrengthsChanged; a timing
            // advance of Integer.MAX_VALUE is written as -1.
            packet.writeShort(signalStrength > 0x7FFF || signalStrength < -0x8000?(short)-1:(short)signalStrength)
                    .writeShort(rsrp > 0x7FFF || rsrp < -0x8000?(short)0x7FFF:(short)rsrp)
                    .writeShort(rsrq > 0x7FFF || rsrq < -0x8000?(short)0x7FFF:(short)rsrq)
                    .writeShort(rssnr > 0x7FFF || rssnr < -0x8000?(short)0x7FFF:(short)rssnr)
                    .writeByte(cqi > 0x7F || cqi < -0x80?(byte)-1:(byte)cqi)
                    .writeInt(timingAdvance == Integer.MAX_VALUE?-1:timingAdvance);
        }
    }

    /**
     * Same scheme as the LTE cell with tag 2: skipped when MCC, MNC or LAC is Integer.MAX_VALUE,
     * keyed on MCC, MNC, LAC and CID, and written with PSC, UARFCN (-1 before API 24), signal
     * strength and bit error rate.
     */
    private void appendWcdmaCell(PacketBuilder packet, List<String> cellList, CellInfoWcdma cellInfo) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return;
        CellIdentityWcdma cellIdentity = cellInfo.getCellIdentity();
        CellSignalStrengthWcdma signal = cellInfo.getCellSignalStrength();
        if (cellIdentity.getMcc() != Integer.MAX_VALUE && cellIdentity.getMnc() != Integer.MAX_VALUE &&
                cellIdentity.getLac() != Integer.MAX_VALUE) {
            cellList.add(String.format("%X%X%X%X%X", 2L, cellIdentity.getMcc() & 0xFFFFFFFFL, cellIdentity.getMnc() & 0xFFFFFFFFL,
                    cellIdentity.getLac() & 0xFFFFFFFFL, cellIdentity.getCid() & 0xFFFFFFFFL));
            int signalStrength = -1;
            int bitErrorRate = -1;
            try {
                Field f = signal.getClass().getDeclaredField("mSignalStrength");
                boolean accessible = f.isAccessible();
                f.setAccessible(true);
                signalStrength = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mBitErrorRate");
                accessible = f.isAccessible();
                f.setAccessible(true);
                bitErrorRate = f.getInt(signal);
                f.setAccessible(accessible);
            }
            catch(Exception e) {
            }
            packet.writeByte((byte) 2)
                    .writeShort((short) ((cellIdentity.getMcc() & 0xffff0000) != 0 ? -1 : cellIdentity.getMcc())) // MCC
                    .writeShort((short) ((cellIdentity.getMnc() & 0xffff0000) != 0 ? -1 : cellIdentity.getMnc())) // MNC
                    .writeShort((short) ((cellIdentity.getLac() & 0xffff0000) != 0 ? -1 : cellIdentity.getLac())) // LAC
                    .writeInt(cellIdentity.getCid()) // ID
                    .writeShort((short) (cellIdentity.getPsc() > 0x7FFF || cellIdentity.getPsc() < -0x8000 ? -1
                                        :cellIdentity.getPsc())); // PSC
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                packet.writeInt(cellIdentity.getUarfcn()); // ARFCN
            } else {
                packet.writeInt(-1);
            }
            packet.writeShort(signalStrength > 0x7FFF || signalStrength < -0x8000?(short)-1:(short)signalStrength)
                  .writeShort(bitErrorRate > 0x7FFF || bitErrorRate < -0x8000?(short)-1:(short)bitErrorRate);
        }
    }

    /**
     * GSM entry with tag 1: same identity fields as the WCDMA entry but without a PSC short, then
     * ARFCN (-1 before API 24), signal strength and bit error rate, with -1 for missing readings.
     */
    private void appendGsmCell(PacketBuilder packet, List<String> cellList, CellInfoGsm cellInfo) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return;
        CellIdentityGsm cellIdentity = cellInfo.getCellIdentity();
        CellSignalStrengthGsm signal = cellInfo.getCellSignalStrength();
        if (cellIdentity.getMcc() != Integer.MAX_VALUE && cellIdentity.getMnc() != Integer.MAX_VALUE &&
                cellIdentity.getLac() != Integer.MAX_VALUE) {
            cellList.add(String.format("%X%X%X%X%X", 1L, cellIdentity.getMcc() & 0xFFFFFFFFL, cellIdentity.getMnc() & 0xFFFFFFFFL,
                    cellIdentity.getLac() & 0xFFFFFFFFL, cellIdentity.getCid() & 0xFFFFFFFFL));
            int signalStrength = -1;
            int bitErrorRate = -1;
            try {
                Field f = signal.getClass().getDeclaredField("mSignalStrength");
                boolean accessible = f.isAccessible();
                f.setAccessible(true);
                signalStrength = f.getInt(signal);
                f.setAccessible(accessible);
                f = signal.getClass().getDeclaredField("mBitErrorRate");
                accessible = f.isAccessible();
                f.setAccessible(true);
                bitErrorRate = f.getInt(signal);
                f.setAccessible(accessible);
            }
            catch(Exception e) {
            }
            packet.writeByte((byte) 1)
                    .writeShort((short) ((cellIdentity.getMcc() & 0xffff0000) != 0 ? -1 : cellIdentity.getMcc())) // MCC
                    .writeShort((short) ((cellIdentity.getMnc() & 0xffff0000) != 0 ? -1 : cellIdentity.getMnc())) // MNC
                    .writeShort((short) ((cellIdentity.getLac() & 0xffff0000) != 0 ? -1 : cellIdentity.getLac())) // LAC
                    .writeInt(cellIdentity.getCid()); // ID
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                packet.writeInt(cellIdentity.getArfcn()); // ARFCN
            } else {
                packet.writeInt(-1);
            }
            packet.writeShort(signalStrength > 0x7FFF || signalStrength < -0x8000?(short)-1:(short)signalStrength)
                    .writeShort(bitErrorRate > 0x7FFF || bitErrorRate < -0x8000?(short)-1:(short)bitErrorRate);
        }
    }

    /**
     * Does nothing when neither running, fast reporting nor attributes would use a report.
     * Otherwise it builds one report from the supplied location and restarts the timer: the old
     * one is cancelled so only one ever ticks, and the countdown is set to 3 for ticks one, two
     * and three seconds later. Each queue copies the report, so releasing it in the finally block
     * is safe.
     */
    @Override
    public void onCellLocationChanged(CellLocation cellLocation) {
        if(!running && !fastReporting && !hasAttributes())
            return;
        try {
            PacketBuilder p = PacketBuilder.obtain();
            try {
                p.setType((short) 5);
                p = buildReport(p, cellLocation);
                synchronized (refCount) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                refCount.set(3);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        tick();
                    }
                }, 1000, 1000);
                }
                enqueueCellEvent(p);
                bufferSignal(p);
                enqueueRecord(p);
            } catch (Exception e) {
            } finally {
                p.release();
            }
        } catch (Exception e) {

        }        
    }

    /**
     * The callback only spawns a thread, so building the report, including Wi-Fi and subscription
     * reads, happens off the callback thread; the activity check runs inside the thread.
     */
    @Override
    public void onDataConnectionStateChanged(final int state, final int networkType) {
        Logger.debug("sdk", "state = " + state + "; network type = " + networkType);
        try {
            new Thread(new Runnable() {
                public void run() {
                    if (!running && !fastReporting && !hasAttributes())
                        return;
                    try {
                        // Only fully connected and disconnected states produce a report;
                        // intermediate states are ignored.
                        if(state == TelephonyManager.DATA_DISCONNECTED || state == TelephonyManager.DATA_CONNECTED) {
                            PacketBuilder p = PacketBuilder.obtain();
                            try {
                                p.setType((short) 5);
                                p = buildReport(p, null);
                                enqueueCellEvent(p);
                                bufferSignal(p);
                                enqueueRecord(p);
                            } catch (Exception e) {
                            } finally {
                                p.release();
                            }

                            // When the data connection comes back while running, a playback event
                            // with code 7 is also sent through the SDK monitor.
                            if(running && state == TelephonyManager.DATA_CONNECTED)
                                VigoSdk.monitor.getStats().sendPlaybackEvent((byte) 7, -1L, 0L);
                        }
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
        catch(Throwable t) {
            Logger.debug("Sdk", "onDataConnectionStateChanged exception");
        }
    }

    /**
     * Key of the registered cells from the most recent buildReport; tick compares it before and
     * after rebuilding.
     */
    private volatile String lastCellKey = "";

    /**
     * Only active in fast-reporting mode. The head event is closed by writing the elapsed interval
     * when it has collected statistics, or is released when it has none; then a new event holding
     * a copy of the report and the same interval is added.
     */
    private void enqueueCellEvent(PacketBuilder p) {
        if(!fastReporting)
            return;
        try {
            // Milliseconds since lastSendTime, truncated to int.
            final int interval = (int) (SystemClock.elapsedRealtime() - lastSendTime);
            cellQueue.transformHead(new RecycledQueue.Transformer<EventContext>() {
                @Override
                public EventContext transform(EventContext v) {
                    if (v != null) {
                        if(!v.statsByKey.isEmpty()) {
                            v.packet.writeInt(interval);
                            return v;
                        }
                        else {
                            v.packet.release();
                            v.release();
                            return null;
                        }
                    }
                    else
                        return null;
                }
            });
            EventContext event = EventContext.obtain();
            event.packet = PacketBuilder.obtain();
            event.packet.writeBuilder(p);
            event.packet.writeInt(interval);
            cellQueue.add(event);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the report followed by the milliseconds since start and the device's total received
     * bytes. With reportTime at 10000 and the event at 12500, the offset written is 2500.
     */
    private void bufferSignal(PacketBuilder packet) {
        if (!running)
            return;
        try {
            int timeOffset = (int) (SystemClock.elapsedRealtime() - reportTime);

            PacketBuilder p = PacketBuilder.obtain();
            p.writeBuilder(packet);
            p.writeInt(timeOffset);
            p.writeLong(TrafficStats.getTotalRxBytes());
            bufferQueue.add(p);
        } catch (Exception e) {
        }
    }

    /**
     * Same record layout as bufferSignal but goes to reportQueue. It does not check running, so
     * after stop reset reportTime to 0 the offset is the full elapsed time since boot.
     */
    private void enqueueRecord(PacketBuilder p) {
        if(!hasAttributes())
            return;
        try {
            int timeOffset = (int) (SystemClock.elapsedRealtime() - reportTime);

            PacketBuilder t = PacketBuilder.obtain();
            t.writeBuilder(p);
            t.writeInt(timeOffset);
            t.writeLong(TrafficStats.getTotalRxBytes());
            reportQueue.add(t);
        } catch (Exception e) {
        }
    }

    /**
     * When not running, returns the packet untouched and without a closed length. Otherwise it
     * moves every buffered record in and releases each one even when copying fails. Any other
     * failure clears the buffer and terminates the packet.
     */
    private PacketBuilder drainBuffer(PacketBuilder packet) {
        if (!running)
            return packet;
        try {
            for (;;) {
                if(bufferQueue.isEmpty())
                    break;
                PacketBuilder buffered = bufferQueue.poll();
                try {
                    packet.writeBuilder(buffered);
                }
                catch(Exception e) {
                }
                finally {
                    buffered.release();
                }
            }
            packet.writeLength();
        } catch (Exception e) {
            bufferQueue.clear();
            packet.terminate();
        }
        return packet;
    }

    /**
     * Writes network type and subtype, telephony state and operators, a nested subscription list,
     * the cell location, a copy of the signal packet and a nested Wi-Fi list, closes the length,
     * then appends battery fields. Any failure before the battery part terminates the packet and
     * returns it without battery data.
     */
    @SuppressLint("MissingPermission")
    private PacketBuilder buildReport(PacketBuilder packet, CellLocation cellLocation) {
        try {
            if (null != connectivity) {
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network != null)
                    packet.writeShort((short) (network.getType() > 0x7FFF || network.getType() < -0x8000?-1:network.getType()))
                        .writeShort((short) (network.getSubtype() > 0x7FFF || network.getSubtype() < -0x8000?-1:network.getSubtype()));
                else
                    packet.writeShort((short) -1).writeShort((short) -1);
            } else {
                packet.writeShort((short) -1).writeShort((short) -1);
            }
            if (null != telephony) {
                packet.writeShort((short) (telephony.getNetworkType() > 0x7FFF || telephony.getNetworkType() < -0x8000?-1:telephony.getNetworkType()))
                      .writeString(telephony.getNetworkOperator())
                      .writeBoolean(telephony.isNetworkRoaming()).writeByte((byte)(telephony.getDataState() > 0x7F || telephony.getNetworkType() < -0x80?-1:telephony.getDataState()))
                      .writeString(telephony.getSimOperator());
            }
            else {
                // Placeholders when telephony is unavailable: -1 for types, empty operator strings
                // and -1 bytes for roaming and data state.
                packet.writeShort((short) -1)
                        .writeString("")
                        .writeByte((byte) -1)
                        .writeByte((byte) -1)
                        .writeString("");
            }

            PacketBuilder subscriptionInfo = PacketBuilder.obtain();
            try {
                subscriptionInfo.setType((short) 0);
                // The subscription list is only filled from API 22; each active SIM adds its MCC
                // and MNC truncated to shorts. A null list throws inside the try, and the nested
                // packet is then terminated.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        SubscriptionManager manager = SubscriptionManager.from(context);
                        List<SubscriptionInfo> subscriptions = manager.getActiveSubscriptionInfoList();
                        for(SubscriptionInfo i : subscriptions) {
                            subscriptionInfo.writeShort((short)i.getMcc());
                            subscriptionInfo.writeShort((short)i.getMnc());
                        }
                        subscriptionInfo.writeLength();
                    } catch (Exception e) {
                        subscriptionInfo.terminate();
                    }
                }
                packet.writeBuilder(subscriptionInfo);
            } catch (Exception e) {
            } finally {
                subscriptionInfo.release();
            }

            try {
                CellLocation cell = cellLocation;
                // Callers without a location (timer ticks and data-connection changes) use the
                // current telephony location.
                if(telephony != null && cell == null)
                    cell = telephony.getCellLocation();
                packet = appendCellLocation(cell, packet);
            }
            catch(Exception e) {
                // If appendCellLocation itself throws, the fixed unknown-cell layout is written
                // instead.
                packet = appendUnknownCell(packet);
            }
            // Synchronizing on signalPacket means a concurrent onSignalStrengthsChanged cannot
            // change it mid-copy.
            synchronized(signalPacket) {
                packet.writeBuilder(signalPacket);
            }
            PacketBuilder wifi = PacketBuilder.obtain();
            try {
                wifi.setType((short) 0);
                // Scan results are only read before API 23 or with ACCESS_WIFI_STATE granted;
                // otherwise an empty type-0 Wi-Fi packet is appended.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                   context.checkSelfPermission(android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                    wifi = appendWifi(wifi);
                }
                packet.writeBuilder(wifi).writeLength();
            }
            catch(Exception e) {
            }
            finally {
                wifi.release();
            }
        }
        catch(Exception e) {
            packet.terminate();
            return packet;
        }

        try {
            appendBatteryInfo(context, packet);
            packet.writeLength();
        }
        catch(Exception e) {

        }
        return packet;
    }

    /**
     * Writes the platform name, SDK level as a string, a zero byte, manufacturer/model, the build
     * display string, the MD5 of ANDROID_ID, the screen size bucket (for example "2" for a normal
     * screen) and versionName/versionCode. If package info cannot be read the last field becomes
     * "/-1". A write failure terminates the packet.
     */
    private PacketBuilder appendDeviceInfo(PacketBuilder packet) {
        String versionName = "";
        int versionCode = -1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        }
        catch(Exception e) {
        }
        try {
            packet.writeString("Android").writeString(Integer.toString(Build.VERSION.SDK_INT))
                  .writeByte((byte) 0).writeString(Build.MANUFACTURER + "/" + Build.MODEL)
                  .writeString(Build.DISPLAY)
                  .writeString(context != null ? md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)) : "").writeString((context != null ? Integer.toString(context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) : ""))
                  .writeString(versionName + "/" + versionCode).writeLength();
        } catch (Exception e) {
            packet.terminate();
        }
        return packet;
    }

    /**
     * Returns early without decrementing when nothing is active, so the countdown pauses rather
     * than expires. The tick that brings the count to zero cancels the timer but still builds its
     * report. The key is captured before buildReport, which recomputes it, and the report is only
     * queued when the set of registered cells differs.
     */
    private void tick() {
        if(!running && !fastReporting && !hasAttributes())
            return;
        try {
            synchronized (refCount) {
            if (refCount.decrementAndGet() <= 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
            }
            String oldLocationKey = lastCellKey;
            PacketBuilder p = PacketBuilder.obtain();
            try {
                p.setType((short) 5);
                p = buildReport(p, null);
                if(!lastCellKey.equals(oldLocationKey)) {
                    enqueueCellEvent(p);
                    bufferSignal(p);
                    enqueueRecord(p);
                }
            } catch (Exception e) {
            } finally {
                p.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the rate config in the background when no current ExpiringInfo exists or force is
     * set; otherwise it only logs the current expiry time and the time now.
     */
    public static void updateRateConfig(boolean force) {
        if(ExpiringInfo.getCurrent() == null || force) {
            Logger.error("asyncRunInfoUpdate", "Update!");
            VigoSdk.initTask = new AsyncTask() {
                protected Void fetchRate(Void... params) {
                    Response2 r = HttpRequests.executeGet("https://api.sdk.example/uxzoom/1/service/rate?svcid=" + VigoSdk.apiKey + "&cid=" + VigoSdk.serviceUserId, new HashMap<String, String>());
                    boolean quota = false;
                    int monthFreq = 1;
                    // The default lifetime is 24 hours (86,400,000 ms) with quota false and
                    // monthly frequency 1.
                    long ttl = 60*60*1000*24L;
                    try {
                        String content = new String(r.body);
                        JSONObject j = new JSONObject(content);
                        quota = j.getBoolean("quota");
                        monthFreq = j.getInt("month_freq");
                    } catch (Exception e) {
                        // Any failure, whether the request, a null response or malformed JSON,
                        // shortens the lifetime to one hour (3,600,000 ms) and keeps the defaults.
                        ttl = 60*60*1000L;
                        Logger.error("sdk update config", e.getMessage());
                    }
                    // ExpiringInfo is built from the fetched or default values; this method keeps
                    // no reference to the instance.
                    new ExpiringInfo(monthFreq, ttl, quota);
                    return null;
                }

                @Override
                protected Object doInBackground(Object[] params) {
                    // execute receives a Void array, so the cast of the parameters holds.
                    return fetchRate((Void[]) params);
                }
            };
            VigoSdk.initTask.execute(new Void[0]);
        } else {
            try {
                Logger.error("update old", String.valueOf(ExpiringInfo.getCurrent().timestamp + ExpiringInfo.getCurrent().ttl));
                Logger.error("update new", String.valueOf(Calendar.getInstance().getTime().getTime()));
            } catch(NullPointerException npe) {
            }
        }
    }

    /**
     * Registering a null receiver for the battery-changed action returns the last battery
     * broadcast without registering anything. The method writes a status byte and level and scale
     * ints; when the broadcast or any extra is missing it writes -1 for all three.
     */
    public static PacketBuilder appendBatteryInfo(Context context, PacketBuilder packet) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(intent == null) {
            packet.writeByte((byte)-1);
            packet.writeInt(-1);
            packet.writeInt(-1);
            packet.writeLength();
            return packet;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if(status == -1 || level == -1 || scale == -1) {
            packet.writeByte((byte)-1);
            packet.writeInt(-1);
            packet.writeInt(-1);
            packet.writeLength();
            return packet;
        }

        // 0 = unknown level, 1 = charging, 2 = above 15%, 3 = 15% or less
        int batStatus = 0;
        // Charging or full always gives status 1 whatever the level. Otherwise 45 of 100 gives
        // 0.45 > 0.15 and status 2, exactly 15 of 100 is not above 0.15 and gives 3, and a level
        // or scale of 0 leaves status 0.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        if(isCharging) {
            batStatus = 1;
        }
        else {
            if(level > 0 && scale > 0) {
                if((float) level / scale > 0.15F)
                    batStatus = 2;
                else
                    batStatus = 3;
            }
        }
        packet.writeByte((byte)batStatus);
        packet.writeInt(level);
        packet.writeInt(scale);
        packet.writeLength();
        return packet;
    }
}
