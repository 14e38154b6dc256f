package com.torravio.renlatia.core.utils;

/**
 * The credentials used for Vimeo videos.
 */
public class VimeoCredentials {
}
