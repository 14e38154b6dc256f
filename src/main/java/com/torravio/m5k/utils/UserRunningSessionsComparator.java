/*
 * Sorts users by total running sessions, highest first, with ties treated as equal; for example,
 * counts 3, 7 and 5 sort to 7, 5, 3.
 */
package com.torravio.m5k.utils;

import com.torravio.m5k.dto.UsuarioDto;

import java.util.Comparator;

public class UserRunningSessionsComparator implements Comparator<UsuarioDto> {

    @Override
    public int compare(UsuarioDto o1, UsuarioDto o2) {
        if (o1.getTotalRunningSessions() < o2.getTotalRunningSessions())
            return 1;
        else if (o1.getTotalRunningSessions() > o2.getTotalRunningSessions())
            return -1;
        else
            return 0;
    }
}
