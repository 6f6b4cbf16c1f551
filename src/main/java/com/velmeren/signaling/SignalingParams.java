package com.velmeren.signaling;

/** Settings a signalling connection is made with; each connection type extends it. */
public class SignalingParams {
}
