/*
 * Sends text through QueueSend's init, send, destroy sequence and reads it back from the queue,
 * once with the default session and once with the static messagingTransaction flag switched on by
 * reflection.
 */
package com.zentezo.cmgp.smspush.client;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.ClassRule;
import org.junit.Test;

public class QueueSendTest {

	@ClassRule
	public static SmsQueue queue = new SmsQueue();

	@Test
	public void sendTextMessagePutsTextOnQueue() throws Exception {
		QueueSend queueSend = new QueueSend();
		queueSend.init();
		queueSend.sendTextMessage("短信内容");
		queueSend.destroy();
		assertEquals("短信内容", queue.receive(5000));
	}

	@Test
	public void transactedSessionDeliversText() throws Exception {
		Field transaction = QueueSend.class.getDeclaredField("messagingTransaction");
		transaction.setAccessible(true);
		transaction.setBoolean(null, true);
		try {
			QueueSend queueSend = new QueueSend();
			queueSend.init();
			queueSend.sendTextMessage("事务内容");
			queueSend.destroy();
		} finally {
			// Resetting the static flag in finally keeps the transacted setting from leaking into
			// other tests.
			transaction.setBoolean(null, false);
		}
		assertEquals("事务内容", queue.receive(5000));
	}
}
