/*
 * Sorts users by total distance, largest first. Because it uses only < and >, a NaN distance
 * compares equal to every other value.
 */
package com.torravio.m5k.utils;

import com.torravio.m5k.dto.UsuarioDto;

import java.util.Comparator;

public class UserTotalDistanceComparator implements Comparator<UsuarioDto> {

    @Override
    public int compare(UsuarioDto o1, UsuarioDto o2) {
        if (o1.getTotalDistance() < o2.getTotalDistance())
            return 1;
        else if (o1.getTotalDistance() > o2.getTotalDistance())
            return -1;
        else
            return 0;
    }
}
