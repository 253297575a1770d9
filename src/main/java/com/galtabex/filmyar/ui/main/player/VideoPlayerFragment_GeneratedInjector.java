/*
 * Component hook through which Hilt_VideoPlayerFragment.inject() fills a VideoPlayerFragment's
 * fields.
 */
package com.galtabex.filmyar.ui.main.player;

public interface VideoPlayerFragment_GeneratedInjector {
    void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment);
}
