package com.torravio.multiplegridrecyclerview.entities;

/**
 * One cell of a multi-column grid.
 */
public class Cell {
}
