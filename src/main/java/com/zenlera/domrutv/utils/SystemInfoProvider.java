/*
 * Gathers device and network facts as display strings and joins them into one multi-line report.
 * Most getters fetch a system service from the stored Context on each call, so nothing is cached
 * and every report reflects the state at that moment. Wi-Fi-derived values fall back to a fixed
 * word or an empty string when the WifiManager or its DHCP info is absent. getSystemInfoText calls
 * each getter in a fixed order and formats every value through its own string resource.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.zenlera.domrutv.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class SystemInfoProvider {
    private Context context;

    public SystemInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Avoids repeating the maker: manufacturer "M" with model "M 10" gives "M 10", and with model
     * "10" also gives "M 10"; the prefix test is case-sensitive, so a model starting with "m"
     * keeps both parts.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return String.format("%s %s", manufacturer, model);
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Three outcomes: a fixed unknown word when no WifiManager is available, otherwise an enabled
     * or disabled word taken from isWifiEnabled.
     */
    public String getWifiStatus() {
        WifiManager wifi = (WifiManager) this.context.getSystemService("wifi");
        if (wifi == null) {
            return "неизвестно";
        }
        if (wifi.isWifiEnabled()) {
            return "включен";
        }
        return "выключен";
    }

    public String getWifiMacAddress() {
        WifiManager wifi = (WifiManager) this.context.getSystemService("wifi");
        if (wifi == null) {
            return "неизвестно";
        }
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * Answers yes as soon as a DhcpInfo object exists; its fields are not inspected.
     */
    public String getDhcpStatus() {
        WifiManager wifi = (WifiManager) this.context.getSystemService("wifi");
        if (wifi == null || wifi.getDhcpInfo() == null) {
            return "нет";
        }
        return "да";
    }

    private boolean isWifiOn() {
        WifiManager wifi = (WifiManager) this.context.getSystemService("wifi");
        return wifi != null && wifi.isWifiEnabled();
    }

    public String getIpAddress() {
        // The DHCP ipAddress is a packed int, which Formatter.formatIpAddress turns into dotted
        // text.
        if (isWifiOn()) {
            return Formatter.formatIpAddress(((WifiManager) this.context.getSystemService("wifi")).getDhcpInfo().ipAddress);
        }
        // Without Wi-Fi, use the first non-loopback address of any interface.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // There is no address-family filter, so the first non-loopback address may be
                    // IPv4 or IPv6, in whatever order the interfaces are enumerated.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "";
    }

    public String getMobileReachableStatus() {
        ConnectivityManager connManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        // Reports connected only when an active network exists, its type is 0 and it is connected
        // or connecting; every other case gives the disconnected word.
        if (mWifi == null || mWifi.getType() != 0 || !mWifi.isConnectedOrConnecting()) {
            return "отключено";
        }
        return "подключено";
    }

    public String getGsmType() {
        return getNetworkTypeName((TelephonyManager) this.context.getSystemService("phone"));
    }

    /**
     * Returns the constant's own name for each listed type, except HSPAP, which shows as
     * "NETWORK_TYPE_HSPA+"; any value not listed gives "unknown".
     */
    private String getNetworkTypeName(TelephonyManager manager) {
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "NETWORK_TYPE_UNKNOWN";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "NETWORK_TYPE_GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "NETWORK_TYPE_EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "NETWORK_TYPE_UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "NETWORK_TYPE_CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "NETWORK_TYPE_EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "NETWORK_TYPE_EVDO_A";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "NETWORK_TYPE_1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "NETWORK_TYPE_HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "NETWORK_TYPE_HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "NETWORK_TYPE_HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "NETWORK_TYPE_IDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "NETWORK_TYPE_EVDO_B";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "NETWORK_TYPE_LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "NETWORK_TYPE_EHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "NETWORK_TYPE_HSPA+";
            default:
                return "unknown";
        }
    }

    /**
     * Netmask, gateway and DNS follow one pattern: format a DhcpInfo int field, or return an empty
     * string when the service or DhcpInfo is missing; DNS reports only dns1.
     */
    public String getNetmask() {
        WifiManager wm = (WifiManager) this.context.getSystemService("wifi");
        if (wm != null && wm.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wm.getDhcpInfo().netmask);
        }
        return "";
    }

    public String getGateway() {
        WifiManager wm = (WifiManager) this.context.getSystemService("wifi");
        if (wm != null && wm.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wm.getDhcpInfo().gateway);
        }
        return "";
    }

    public String getDns() {
        WifiManager wm = (WifiManager) this.context.getSystemService("wifi");
        if (wm != null && wm.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wm.getDhcpInfo().dns1);
        }
        return "";
    }

    /**
     * Builds eleven lines in fixed order (model, version, GSM type, mobile reachability, Wi-Fi
     * status, MAC, DHCP, IP, netmask, gateway, DNS), each from its own one-argument resource
     * template, joined by newlines with none at the end, so changing the report order means
     * reordering this chain.
     */
    public String getSystemInfoText() {
        return String.format(this.context.getResources().getString(R.string.systemsParametersModel), new Object[]{getDeviceName()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersVersion), new Object[]{getAndroidVersion()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersGSMType), new Object[]{getGsmType()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersReachableMobile), new Object[]{getMobileReachableStatus()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersWifiStatus), new Object[]{getWifiStatus()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersWifiMAC), new Object[]{getWifiMacAddress()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersDHCPStatus), new Object[]{getDhcpStatus()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersIpAddress), new Object[]{getIpAddress()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersNetmask), new Object[]{getNetmask()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersGateway), new Object[]{getGateway()}) + "\n" + String.format(this.context.getResources().getString(R.string.systemsParametersDNS), new Object[]{getDns()});
    }
}
