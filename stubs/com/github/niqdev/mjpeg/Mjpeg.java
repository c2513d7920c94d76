// Stand-in for mjpeg-view (com.github.niqdev.mjpeg): opens a camera stream without connecting.
package com.github.niqdev.mjpeg;

import java.net.MalformedURLException;
import java.net.URL;

import rx.Observable;

public class Mjpeg {
    private Mjpeg() {
    }

    public static Mjpeg newInstance() {
        return new Mjpeg();
    }

    public Mjpeg credential(String user, String password) {
        return this;
    }

    /** Emits the stream for a well-formed URL, an error for any other; the timeout goes unused. */
    public Observable<MjpegInputStream> open(String url, int timeoutSeconds) {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            return Observable.error(e);
        }
        return Observable.just(new MjpegInputStream(url));
    }
}
