package com.torravio.renlatia.core.domain.rxException;

/**
 * Interface that represents any error that can interferes the execution of any interactor.
 */
public interface ErrorBundle {
  /**
   * Implementations expose both the underlying exception and a message string. This interface
   * requires neither to be non-null.
   */
  Exception getException();
  String getErrorMessage();
}
