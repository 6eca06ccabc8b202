package com.aw.broadcast;

/**占位用的空类*/
class BroadcastPlaceholder {
}
