package com.torravio.renlatia.core.domain.entities.elements;

/**
 * The detail of one element.
 */
public class ElementData {
}
