/*
 * Selects whether a ranking row shows total distance or training session count.
 */
package com.torravio.m5k.enums;

public enum RankingType {
    DISTANCE,
    RUNNING_SESSIONS
}
