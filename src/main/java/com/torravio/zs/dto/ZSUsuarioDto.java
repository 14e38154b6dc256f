/*
 * Declares three String getters, getIdentificador, getLoginToken and getNotificationToken, for
 * implementing types to supply.
 */
package com.torravio.zs.dto;

public interface ZSUsuarioDto {

    String getIdentificador();
    String getLoginToken();
    String getNotificationToken();

}
