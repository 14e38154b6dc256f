/*
 * Names three running modes as plain constants that carry no data.
 */
package com.torravio.m5k.enums;

public enum RunningMode {
    NORMAL,
    DISTANCE,
    TIME
}
