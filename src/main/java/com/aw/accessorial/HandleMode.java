/*
 * Always draws a frame's edge handles at all times; Changing draws them only while the frame is
 * grown.
 */
package com.aw.accessorial;

public enum HandleMode {
    Always, Changing
}
