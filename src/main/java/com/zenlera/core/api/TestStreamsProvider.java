/*
 * Reads the list from the single relative path "channel_list" and exposes it as an RxJava stream
 * of lines. The Retrofit client is built with no converter, so the body arrives as a raw
 * ResponseBody and is split into lines by hand. The call runs on the RxJava io scheduler through
 * RxCallAdapterFactory.
 */
package com.zenlera.core.api;

import com.zenlera.core.rx.RxCallAdapterFactory;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * Lazily created singleton that reads a newline-separated list from the test-streams host, which
 * the middleware.url setting moves as it does the other servers.
 */
public class TestStreamsProvider {

    private static TestStreamsProvider instance;

    private TestStreamsService service;

    public static TestStreamsProvider getInstance() {
        // Built on the first call; later calls return the same object and its client.
        if (instance == null) {
            instance = new TestStreamsProvider();
        }
        return instance;
    }

    private TestStreamsProvider() {
        // No converter factory is added, so the service methods must return ResponseBody, which
        // Retrofit handles without one.
        service = new Retrofit.Builder()
                .addCallAdapterFactory(new RxCallAdapterFactory(io.reactivex.schedulers.Schedulers.io()))
                .baseUrl(com.zenlera.domrutv.api.ApiEndpoints.middlewareUrl("/", "http://test-streams.example/"))
                .build()
                .create(TestStreamsService.class);
    }

    public Observable<List<String>> fetchStreams() {
        return service.getStreamsInfo()
                .map(TestStreamsProvider::parseStreams);
    }

    private static List<String> parseStreams(ResponseBody streamInfo) {
        try {
            // split drops trailing empty strings, so "a\nb\n" gives ["a", "b"]; an empty body
            // gives [""], and "\r\n" endings leave "\r" on each line. The result is fixed-size.
            return Arrays.asList(streamInfo.string().split("\n"));
        } catch (IOException e) {
            // A read failure gives an empty list instead of an error in the stream.
            return new ArrayList<>();
        }
    }

    interface TestStreamsService {

        @GET("channel_list") Observable<ResponseBody> getStreamsInfo();
    }
}
