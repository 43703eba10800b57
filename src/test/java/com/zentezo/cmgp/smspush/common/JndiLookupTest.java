/*
 * Checks JndiLookup: the SmsAcceptControlRemote class name resolves to an object of that type, and
 * an unbound name gives null from the one-argument lookup but a NamingException from the
 * two-argument one.
 */
package com.zentezo.cmgp.smspush.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentezo.cmgp.smspush.session.stateless.SmsAcceptControlRemote;

import javax.naming.NamingException;

import org.junit.Test;

public class JndiLookupTest {

	@Test
	public void findsTheEjb() {
		assertTrue(JndiLookup.lookup(SmsAcceptControlRemote.class.getName()) instanceof SmsAcceptControlRemote);
	}

	@Test
	public void unboundNameGivesNullOrThrows() {
		assertNull(JndiLookup.lookup("smsUnbound"));
		try {
			JndiLookup.lookup("smsUnbound", "cmgp-smspush");
			fail();
		} catch (NamingException e) {
		}
	}
}
