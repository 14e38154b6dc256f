/*
 * Login screen contract: login success with the user DTO, toast messages, confirmation that
 * password recovery was requested for an email, and a no-connection error.
 */
package com.torravio.m5k.presenter.view;

import com.torravio.m5k.dto.UsuarioDto;

public interface LogInView extends BaseView {

    void onLoginSuccess(UsuarioDto usuarioDto);

    void showToastMessage(String message);

    void showSuccessRequestingPasswordRecovery(String email);

    void onNoConnectionError();
}
