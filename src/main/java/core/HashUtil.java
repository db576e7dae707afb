/*
 * Turns an object's toString text into a lowercase 64-character hex SHA-256 digest, using one
 * MessageDigest created at class load and shared by all calls.
 */
package core;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil extends GameGlobals {
	public static MessageDigest digest;

	static {
		ComponentHealth.allValid();
		// If the algorithm lookup throws, the exception is swallowed and digest stays null, so a
		// later sha256 call throws NullPointerException.
		try {
			digest = MessageDigest.getInstance( "SHA-256" );
		} catch (Exception e) {}
	}

	public static String hashOf( Object o ) {
		if ( o == null ) {
			return toHex( sha256( "null" ) ); //Warning: returns a hash rather than an empty String
		}
		else {
			return toHex( sha256( o.toString() ) );
		}
	}

	public static String toHex(byte[] bytes) {
		BigInteger bi = new BigInteger( 1, bytes );
		StringBuilder hashtext = new StringBuilder( bi.toString( 16 ) );
		// BigInteger drops leading zero digits, so the text is padded back to 64 characters. For
		// example, a digest whose first byte is 0x0a would otherwise start with "a".
		while ( hashtext.length() < 64 ) {
			hashtext.insert( 0, '0' );
		}
		return hashtext.toString();
	}

	public static byte[] sha256(String input) {
		// getBytes uses the platform default charset, so non-ASCII text can hash differently on
		// different systems.
		return digest.digest( input.getBytes() );
	}
}
