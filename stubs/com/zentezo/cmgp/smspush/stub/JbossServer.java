// Stand-in for the JBoss 4.2 server's JMS side: an ActiveMQ broker that holds the queue, and a
// listener that prints every message that arrives on it.
package com.zentezo.cmgp.smspush.stub;

import com.zentezo.cmgp.smspush.common.ConfigManager;
import com.zentezo.cmgp.smspush.common.JndiLookup;

import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/**
 * Starts an ActiveMQ broker on the configured provider URL, with no persistence or JMX, then only
 * prints each text or object message reaching the configured queue, without processing or storing
 * it, until the broker stops.
 */
public class JbossServer {

	// 在cmgp-smspush配置的java.naming.provider.url上启动broker
	public static BrokerService startBroker() throws Exception {
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector(ConfigManager.getInstance("cmgp-smspush").getStringConfigItem("java.naming.provider.url"));
		broker.start();
		return broker;
	}

	// 信任实体包的连接，用于接收ObjectMessage
	public static Connection createConnection() throws Exception {
		ActiveMQConnectionFactory factory = (ActiveMQConnectionFactory)JndiLookup.lookup("ConnectionFactory");
		factory.setTrustedPackages(Arrays.asList("com.zentezo.cmgp.smspush.entity"));
		return factory.createConnection();
	}

	public static void main(String[] args) throws Exception {
		BrokerService broker = startBroker();
		Connection connection = createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		Queue queue = (Queue)JndiLookup.lookup(ConfigManager.getInstance("messaging").getStringConfigItem("messaging.destination", "queue/smsAccept"));
		session.createConsumer(queue).setMessageListener(message -> {
			try {
				if (message instanceof TextMessage) {
					System.out.println("收到文本消息:\n" + ((TextMessage)message).getText());
				} else if (message instanceof ObjectMessage) {
					System.out.println("收到对象消息:\n" + ((ObjectMessage)message).getObject());
				}
			} catch (Exception e) {
				System.out.println("读取消息出错：" + e.toString());
			}
		});
		connection.start();
		System.out.println("JBoss stand-in listening on " + queue);
		broker.waitUntilStopped();
	}
}
