/*
 * As a ClassRule it starts the broker before a test class and stops it after. receive needs only
 * the running broker, because it opens and closes its own connection on each call.
 */
package com.zentezo.cmgp.smspush.client;

import com.zentezo.cmgp.smspush.common.JndiLookup;
import com.zentezo.cmgp.smspush.stub.JbossServer;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerService;
import org.junit.rules.ExternalResource;

/**
 * 测试用：启动JBoss替身的broker，并从queue/smsAccept接收消息
 */
public class SmsQueue extends ExternalResource {

	private BrokerService broker;

	protected void before() throws Exception {
		broker = JbossServer.startBroker();
	}

	protected void after() {
		try {
			broker.stop();
		} catch (Exception e) {
			// after cannot throw checked exceptions, so a failed stop is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	// 返回收到的消息内容，超时返回null
	public Object receive(long timeout) throws Exception {
		Connection connection = JbossServer.createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			Message message = session.createConsumer((Queue)JndiLookup.lookup("queue/smsAccept")).receive(timeout);
			if (message instanceof TextMessage) {
				return ((TextMessage)message).getText();
			}
			// Any other message is cast to ObjectMessage; getObject relies on the connection
			// trusting the entity package.
			return message == null ? null : ((ObjectMessage)message).getObject();
		} finally {
			connection.close();
		}
	}
}
