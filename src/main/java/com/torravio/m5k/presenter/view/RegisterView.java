/*
 * Registration screen contract reporting a successful sign-up, with the user DTO it produced.
 */
package com.torravio.m5k.presenter.view;

import com.torravio.m5k.dto.UsuarioDto;

public interface RegisterView extends BaseView {

    void onRegisterSuccess(UsuarioDto usuarioDto);
}
