// Stand-in for mjpeg-view (com.github.niqdev.mjpeg): how a frame fits the view.
package com.github.niqdev.mjpeg;

public enum DisplayMode {
    BEST_FIT, FULLSCREEN
}
