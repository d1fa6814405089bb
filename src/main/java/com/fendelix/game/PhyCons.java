/*
 * An empty interface that declares no constants or methods.
 */
package com.fendelix.game;

public interface PhyCons {
}
