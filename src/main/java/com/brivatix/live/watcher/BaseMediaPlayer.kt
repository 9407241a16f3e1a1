package com.brivatix.live.watcher

/**
 * Base of the live stream players (EVTXMediaPlayer).
 */
abstract class BaseMediaPlayer
