package com.zentezo.cmgp.smspush.client;

import static org.junit.Assert.assertEquals;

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
}
