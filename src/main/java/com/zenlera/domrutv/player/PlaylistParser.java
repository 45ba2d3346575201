/*
 * Downloads an HLS master playlist on an AsyncTask background thread, then on the main thread
 * pairs each EXT-X-STREAM-INF bandwidth with the variant URL line that follows it.
 * parseFileManifest starts the download. On success parse fills mResolutions and mUrlsResolutions
 * and calls onLoad, and on a failed download it calls onError. Read getResolutions,
 * getUrlsResolutions or getUrlResolition only after onLoad, because the collections are filled
 * asynchronously.
 */
package com.zenlera.domrutv.player;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Класс для парсинга manifest плейлиста к формату видеоплеера
 * Получает ссылку на HLS плейлист и парсит его, после выдает готовый список ссылок для работы плейлиста к плееру
 */
public class PlaylistParser {
    private final static String BANDWIDTH = "BANDWIDTH";

    private final ArrayList<String> mResolutions, mUrls;
    /**
     * Maps bandwidth in bits per second to the variant URL, sorted by key. Key 0 always holds the
     * master playlist URL and backs the AUTO choice.
     */
    private final TreeMap<Long, String> mUrlsResolutions;
    private final TreeMap<String, String> mUrlsAudio, mUrlsSubt;

    private final String mUrl;

    private OnParserListener onParserListener;

    // Список строк содержимого плейлиста
    private ArrayList<String> mManifest;

    public interface OnParserListener {
        public void onLoad();

        public void onError();
    }

    public PlaylistParser(String sUrl, OnParserListener mOnParserListener) {
        mUrl = sUrl;
        onParserListener = mOnParserListener;
        mResolutions = new ArrayList<>();
        mUrls = new ArrayList<>();
        mUrlsResolutions = new TreeMap<>();
        mUrlsAudio = new TreeMap<>();
        mUrlsSubt = new TreeMap<>();
        mManifest = new ArrayList<>();
    }

    /**
     * Looks up the URL for a bandwidth string. A non-numeric value such as "AUTO" makes parseLong
     * throw, so it falls back to key 0, the master URL. A numeric value with no entry returns
     * null.
     */
    public String getUrlResolition(String res) {
        String url;
        try {
            url = mUrlsResolutions.get(Long.parseLong(res));
        } catch (Exception e) {
            url = mUrlsResolutions.get(0L);
        }
        return url;
    }

    public boolean parseFileManifest() {
        try {
            getFileManifest();
        } catch (IOException e) {
            e.printStackTrace();
            onParserListener.onError();
        }
        return false;
    }

    private void getFileManifest() throws IOException {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                BufferedReader in = null;
                try {
                    URL url = new URL(mUrl);
                    URLConnection conn = url.openConnection();
                    // Only the connect phase is bounded, to 10 seconds. No read timeout is set
                    // here.
                    conn.setConnectTimeout(10000);
                    in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        // Filled on the background thread and read by parse only after
                        // onPostExecute hands control back to the main thread.
                        mManifest.add(inputLine);
                    }
                    in.close();
                    return true;

                } catch (Exception e) {
                    return false;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // True only when the whole body was read without an exception.
                if (result) {
                    parse();
                } else {
                    onParserListener.onError();
                }
            }
        }.execute();
    }

    /* Обрабатывает из общего файла манифеста ссылки и промежуточные файлы плейлистов,
      добавляет соответсвие ссылок(mUrls) для каждого значения допустимого битрейда(mResolutions)
    */
    private void parse() {
        String sUrlSource = getUrlSource();

        for (String line : mManifest) {
            String sRes = getResolution(line);
            if (!sRes.isEmpty()) {
                mResolutions.add(sRes);
            }
            if (line.indexOf('#') < 0)
                mUrls.add(line.contains("://") ? line : sUrlSource + line);
        }

        // Pairing must run before sorting, because it matches mResolutions and mUrls by their
        // manifest order.
        combineUrlsResolutions();

        Collections.sort(mResolutions, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Compares numerically, so "96000" sorts before "800000", unlike string order. A
                // value above Integer.MAX_VALUE makes parseInt throw.
                int left = Integer.parseInt(o1);
                int right = Integer.parseInt(o2);

                if (left < right) {
                    return -1;
                } else if (left == right) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        // AUTO is inserted after sorting so it stays first. It has no map entry of its own and
        // resolves through key 0.
        mResolutions.add(0, "AUTO");
        onParserListener.onLoad();
    }

    /**
     * Соединяет битрейды - ссылки
     */
    private void combineUrlsResolutions() {

        // The i-th bandwidth is paired with the i-th URL line. If two streams share a bandwidth,
        // the later URL replaces the earlier one.
        for (int i = 0; i < mResolutions.size(); i++) {
            mUrlsResolutions.put(Long.parseLong(mResolutions.get(i)), mUrls.get(i));
        }
        mUrlsResolutions.put(0L, mUrl);
    }

    /**
     * Выделяет битрейд из строки которая содержит #EXT-X-STREAM-INF
     */
    private String getResolution(String str) {
        String sRes = "";
        if (str.startsWith("#EXT-X-STREAM-INF") && str.contains(BANDWIDTH)) {
            // For "#EXT-X-STREAM-INF:BANDWIDTH=1280000,RESOLUTION=640x360", id points at '='. The
            // +1 skips it, and cutting at the first comma leaves "1280000".
            int id = str.indexOf(BANDWIDTH) + BANDWIDTH.length();
            sRes = str.substring(id + 1, str.length());
            if (sRes.indexOf(',') > 0)
                sRes = sRes.substring(0, sRes.indexOf(','));
        }
        return sRes;
    }

    public ArrayList<String> getResolutions() {
        return mResolutions;
    }

    public Map<Long, String> getUrlsResolutions() {
        return mUrlsResolutions;
    }

    /* Возвращает строку пути до файла плейлиста/общего манифеста,
     */
    private String getUrlSource() {
        String sRes = "";
        int id = mUrl.lastIndexOf('/') + 1;
        if (id > 0) {
            sRes = mUrl.substring(0, id);
        }
        return sRes;
    }

}
