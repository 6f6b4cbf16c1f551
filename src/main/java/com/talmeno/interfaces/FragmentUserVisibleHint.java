package com.talmeno.interfaces;

/** Told when the whiteboard's drawing layer has its view (the screen then sizes and shows it). */
public interface FragmentUserVisibleHint {
    void setUserVisibleHint();
}
