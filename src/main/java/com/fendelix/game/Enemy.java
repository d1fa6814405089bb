/*
 * An Actor that adds only an enable flag, true when constructed.
 */
package com.fendelix.game;

public class Enemy extends Actor {
	public boolean enable = true;
}
