// Stand-in for mjpeg-view (com.github.niqdev.mjpeg): a camera stream; no connection, it carries the URL.
package com.github.niqdev.mjpeg;

public class MjpegInputStream {
    private final String url;

    MjpegInputStream(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
