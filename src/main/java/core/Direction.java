/*
 * The eight grid directions, with up as +y and right as +x, and their conversions to an opposite,
 * a clockwise quarter turn, a float vector, an integer offset, an angle and separate x or y
 * components. At class load two fixed orderings are built, both running clockwise from up: four
 * cardinal directions and all eight. Random4 and Random8 pick from those orderings, and ListOf4
 * and ListOf8 return the result of copy() on them. ToVector2Int returns Vector2Int's shared
 * constants, and Vector2Int.toDirection maps an offset back by scanning ListOf8.
 */
package core;

import app.collections.PrintList;
import app.components.ComponentHealth;
import game.util.Vector2;

public enum Direction {
	left,
	right,
	up,
	down,
	up_left,
	up_right,
	down_left,
	down_right;

	/**
	 * down_right falls into the default branch, which gives it up_left.
	 */
	public Direction Opposite() {
		switch ( this ) {
			case left:
				return right;
			case right:
				return left;
			case up:
				return down;
			case down:
				return up;
			case up_left:
				return down_right;
			case up_right:
				return down_left;
			case down_left:
				return up_right;
			case down_right:
			default:
				return up_left;
		}
	}

	/**
	 * Turns clockwise by a quarter turn: up goes to right, right to down, down to left and left to
	 * up. Diagonals cycle up_left, up_right, down_right, down_left. No constant reaches the
	 * trailing null.
	 */
	public Direction RotateRight() {
		switch ( this ) {
			case left:
				return up;
			case right:
				return down;
			case up:
				return right;
			case up_left:
				return up_right;
			case up_right:
				return down_right;
			case down:
				return Direction.left;
			case down_left:
				return up_left;
			case down_right:
				return down_left;
		}
		return null;
	}

	public Vector2 ToVector2( float length ) {
		switch ( this ) {
			case left:
				return Vector2.left( length );
			case right:
				return Vector2.right( length );
			case up:
				return Vector2.up( length );
			case down:
				return Vector2.down( length );
			case up_left:
				return Vector2.upLeft( length );
			case up_right:
				return Vector2.upRight( length );
			case down_left:
				return Vector2.downLeft( length );
			case down_right:
				return Vector2.downRight( length );
		}
		return null;
	}

	/**
	 * Returns Vector2Int's shared static instances. Their x and y fields are public, so writing to
	 * the result changes the constant for every caller.
	 */
	public Vector2Int ToVector2Int() {
		switch ( this ) {
			case left:
				return Vector2Int.LEFT;
			case right:
				return Vector2Int.RIGHT;
			case up:
				return Vector2Int.UP;
			case down:
				return Vector2Int.DOWN;
			case up_left:
				return Vector2Int.UP_LEFT;
			case up_right:
				return Vector2Int.UP_RIGHT;
			case down_left:
				return Vector2Int.DOWN_LEFT;
			case down_right:
				return Vector2Int.DOWN_RIGHT;
		}
		return null;
	}

	public Vector2Int ToVector2Int( int factor ) {
		// scale builds a new Vector2Int, so the shared constant is not changed. For example,
		// down_left with factor 3 gives (-3,-3).
		return ToVector2Int().scale( factor );
	}

	private static final PrintList<Direction> listOf4;

	private static final PrintList<Direction> listOf8;

	static {
		ComponentHealth.allValid();
		listOf4 = new PrintList<Direction>( new Direction[] {
			up,
			right,
			down,
			left
		} );
		listOf8 = new PrintList<Direction>( new Direction[] {
			up,
			up_right,
			right,
			down_right,
			down,
			down_left,
			left,
			up_left
		} );
	}

	public static final PrintList<Direction> ListOf4() {
		return listOf4.copy();
	}

	public static final PrintList<Direction> ListOf8() {
		return listOf8.copy();
	}

	public static final Direction Random4() {
		return listOf4.random();
	}

	public static final Direction Random8() {
		return listOf8.random();
	}

	/**
	 * Gives degrees counterclockwise from +x, from -135 to 180. right is not listed, so it reaches
	 * the final 0.
	 */
	public float ToRotation() {
		switch ( this ) {
			case left:
				return 180;
			case up:
				return 90;
			case down:
				return -90;
			case up_left:
				return 135;
			case up_right:
				return 45;
			case down_left:
				return -135;
			case down_right:
				return -45;
		}
		return 0;
	}

	/**
	 * up and down fall through to 0. ToY mirrors this, with up as +1 to match Vector2Int.UP.
	 */
	public int ToX() {
		switch ( this ) {
			case left:
			case down_left:
			case up_left:
				return -1;
			case right:
			case up_right:
			case down_right:
				return 1;
		}
		return 0;
	}

	public int ToY() {
		switch ( this ) {
			case down:
			case down_right:
			case down_left:
				return -1;
			case up:
			case up_right:
			case up_left:
				return 1;
		}
		return 0;
	}
}
