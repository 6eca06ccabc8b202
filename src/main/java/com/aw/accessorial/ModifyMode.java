package com.aw.accessorial;

public enum ModifyMode {
    Grow
}
