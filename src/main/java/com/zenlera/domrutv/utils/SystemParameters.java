/*
 * Collects device, Wi-Fi, mobile and IP settings from Build, WifiManager, ConnectivityManager,
 * TelephonyManager and the network interfaces, and turns them into display strings. The only state
 * is the Context given at construction; each network getter fetches its system service afresh and
 * nothing is cached, so every call reflects the current device state. Status values are Russian
 * words, DHCP addresses are dotted IPv4 strings, and DHCP-derived fields fall back to an empty
 * string. getSystemInfo ties the getters together by filling localized templates in a fixed order
 * into one multi-line report.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.zenlera.domrutv.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class SystemParameters {
    /**
     * Held for the object's life; the network getters look up system services through it, and
     * getSystemInfo reads its string resources.
     */
    private Context mContext;

    public SystemParameters(Context context) {
        this.mContext = context;
    }

    /**
     * Prefixes the manufacturer unless the model already starts with it (a case-sensitive check):
     * manufacturer "Acme" with model "X1" gives "Acme X1", while model "Acme X1" is returned
     * unchanged.
     */
    public String getModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            return String.format("%s %s", manufacturer, model);
        }
        return model;
    }

    public String getVersion() {

        return Build.VERSION.RELEASE;

    }

    /**
     * Returns one of three Russian status words: one for a missing WifiManager, one for Wi-Fi
     * enabled, one for disabled. It reports whether the radio is switched on, not whether it is
     * connected.
     */
    public String getWifiStatus() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "неизвестно";
        }
        if (wifiManager.isWifiEnabled() == true) {
            return "включен";
        } else {
            return "выключен";
        }
    }

    public String getWifiMAC() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Answers yes or no in Russian by whether DhcpInfo is present; the values inside it are not
     * examined.
     */
    public String getDHCPStatus() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getDhcpInfo() == null) {
            return "нет";
        }
        return "да";
    }

    private boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public String getIpAddress() {
        String ip = "";
        if (isWifiEnabled()) {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getDhcpInfo().ipAddress;
            ip = Formatter.formatIpAddress(ipAddress);
        } else {
            // No Wi-Fi: take the first non-loopback address of any interface
            try {
                // Interfaces and their addresses are visited in the order the platform returns
                // them, and the first match may be IPv6 as well as IPv4. If none qualifies, or a
                // SocketException is thrown, the loop ends and the empty string is returned.
                for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = (NetworkInterface) en.nextElement();
                    for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
            }
        }

        return ip;

    }

    /**
     * Only the active network counts: while Wi-Fi is the active network this reports disconnected
     * even if mobile data is available. A network that is still connecting counts as connected.
     */
    public String getReachableMobile() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE
                && netInfo.isConnectedOrConnecting()) {
            return "подключено";
        }
        return "отключено";
    }

    public String getGSMType() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return getNetworkType(tm);
    }

    /**
     * Maps TelephonyManager network type constants to their names, reporting HSPAP as
     * "NETWORK_TYPE_HSPA+". A value with no matching case keeps the lowercase "unknown", which
     * differs from the "NETWORK_TYPE_UNKNOWN" returned for the explicit unknown constant.
     */
    private String getNetworkType(TelephonyManager phonyManager) {
        int networkType = phonyManager.getNetworkType();
        String typeName = "unknown";
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                typeName = "NETWORK_TYPE_1xRTT";
                break;

            case TelephonyManager.NETWORK_TYPE_CDMA:

                typeName = "NETWORK_TYPE_CDMA";
                break;

            case TelephonyManager.NETWORK_TYPE_EDGE:

                typeName = "NETWORK_TYPE_EDGE";
                break;

            case TelephonyManager.NETWORK_TYPE_EHRPD:

                typeName = "NETWORK_TYPE_EHRPD";
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:

                typeName = "NETWORK_TYPE_EVDO_0";
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_A:

                typeName = "NETWORK_TYPE_EVDO_A";
                break;

            case TelephonyManager.NETWORK_TYPE_EVDO_B:

                typeName = "NETWORK_TYPE_EVDO_B";
                break;

            case TelephonyManager.NETWORK_TYPE_GPRS:

                typeName = "NETWORK_TYPE_GPRS";
                break;

            case TelephonyManager.NETWORK_TYPE_HSDPA:

                typeName = "NETWORK_TYPE_HSDPA";
                break;

            case TelephonyManager.NETWORK_TYPE_HSPA:

                typeName = "NETWORK_TYPE_HSPA";
                break;

            case TelephonyManager.NETWORK_TYPE_HSPAP:

                typeName = "NETWORK_TYPE_HSPA+";
                break;

            case TelephonyManager.NETWORK_TYPE_HSUPA:

                typeName = "NETWORK_TYPE_HSUPA";
                break;

            case TelephonyManager.NETWORK_TYPE_IDEN:

                typeName = "NETWORK_TYPE_IDEN";
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:

                typeName = "NETWORK_TYPE_LTE";
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS:

                typeName = "NETWORK_TYPE_UMTS";
                break;

            case TelephonyManager.NETWORK_TYPE_UNKNOWN:

                typeName = "NETWORK_TYPE_UNKNOWN";
        }
        return typeName;
    }


    /**
     * Netmask, gateway, DNS and DHCP server follow one pattern: read DhcpInfo, format the chosen
     * int field as a dotted IPv4 string, or return an empty string when DhcpInfo is absent. The
     * null check and the read are two separate getDhcpInfo calls.
     */
    public String getNetmask() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask);
        }
        return "";
    }

    public String getGateway() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        }
        return "";
    }

    public String getDNS() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Only the first DNS server is reported.
        if (wifiManager.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
        }
        return "";
    }

    public String getDHCPServer() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.getDhcpInfo() != null) {
            return Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress);
        }
        return "";
    }

    /**
     * Each line is a string resource used as a format pattern, with one getter's value as its
     * argument; lines are joined with "\n", and the last has no trailing newline. The getters run
     * in the order written, so an exception from any of them ends the whole report.
     */
    public String getSystemInfo() {
        return (String.format(mContext.getResources().getString(R.string.systemsParametersModel), getModel()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersVersion), getVersion()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersGSMType), getGSMType()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersReachableMobile), getReachableMobile()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersWifiStatus), getWifiStatus()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersWifiMAC), getWifiMAC()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersDHCPStatus), getDHCPStatus()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersIpAddress), getIpAddress()) + "\n") +

        (String.format(mContext.getResources().getString(R.string.systemsParametersNetmask), getNetmask()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersGateway), getGateway()) + "\n") +
        (String.format(mContext.getResources().getString(R.string.systemsParametersDNS), getDNS()));
    }
}
