package com.velmeren.media.entity;

/** One frame of PCM audio the media engine hands on: its sample rate, bytes per sample and channels. */
public class TKAudioFrame {
    public int samplesPerSec;
    public int bytesPerSample;
    public int channels;
}
