// Stand-in for the JBoss 4.2 server's JNDI: ActiveMQ's context, plus a plain object under the
// SMS accept EJB's name. The EJB itself runs on the JBoss server and is not rebuilt.
package com.zentezo.cmgp.smspush.stub;

import com.zentezo.cmgp.smspush.session.stateless.SmsAcceptControlRemote;

import java.util.Hashtable;
import java.util.Map;

import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.apache.activemq.jndi.ReadOnlyContext;

public class JbossInitialContextFactory extends ActiveMQInitialContextFactory {

	protected ReadOnlyContext createContext(Hashtable environment, Map<String, Object> data) {
		data.put(SmsAcceptControlRemote.class.getName(), new SmsAcceptControlRemote() {
			public String toString() {
				return "SmsAcceptControlRemote stand-in of the JBoss 4.2 server";
			}
		});
		return super.createContext(environment, data);
	}
}
