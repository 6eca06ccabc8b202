/*
 * Lists two modes, None and Grow, with no fields or behaviour.
 */
package com.aw.accessorial;

public enum ModifyMode {
    None, Grow
}
