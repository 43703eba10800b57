/*
 * Checks CmgpSmsPushClient's answer codes against a broker from the SmsQueue rule: 1500 when the
 * data is queued, and 1501 with nothing queued for bad fields or a stopped broker. Objects are
 * compared by their POJOUtil text because equals is not overridden.
 */
package com.zentezo.cmgp.smspush.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentezo.cmgp.smspush.common.POJOUtil;
import com.zentezo.cmgp.smspush.entity.SmsSendData;
import com.zentezo.cmgp.smspush.entity.SmsSendDataNew;

import org.junit.ClassRule;
import org.junit.Test;

public class CmgpSmsPushClientTest {

	/**
	 * One broker serves the whole class, so a test that queues a message must also receive it, or
	 * later receives would see it.
	 */
	@ClassRule
	public static SmsQueue queue = new SmsQueue();

	// 与下面发送调用相同的字段
	private static <T extends SmsSendData> T sent(T data) {
		// Sets the values that the send calls below pass, so the expected and received texts
		// match.
		data.setMsisdn("13800000000");
		data.setContent("游戏平台门户首页");
		data.setSendType((byte)1);
		data.setPushUrl("http://push.example/p");
		data.setOrigin("gameorder");
		return data;
	}

	@Test
	public void sendMessageOriginalPutsDataOnQueue() throws Exception {
		assertEquals("1500", CmgpSmsPushClient.sendMessageOriginal("13800000000", "游戏平台门户首页", 1, "http://push.example/p", "gameorder"));
		assertEquals(POJOUtil.toString(sent(new SmsSendData())), POJOUtil.toString(queue.receive(5000)));
	}

	@Test
	public void badFieldsAnswer1501AndSendNothing() throws Exception {
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("1380000", "内容", 0, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal(null, "内容", 0, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "", 0, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "内容", 2, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "内容", 0, null, ""));
		// If any of the five calls queued a message, this would be non-null.
		assertNull(queue.receive(1000));
	}

	@Test
	public void sendMessageNewCarriesSource() throws Exception {
		assertEquals("1500", CmgpSmsPushClient.sendMessageNew("13800000000", "游戏平台门户首页", 1, "http://push.example/p", "gameorder", "10658838"));
		SmsSendDataNew expected = sent(new SmsSendDataNew());
		expected.setSource("10658838");
		assertEquals(POJOUtil.toString(expected), POJOUtil.toString(queue.receive(5000)));
	}

	@Test
	public void serverDownAnswers1501() throws Exception {
		// Restarting the broker in finally keeps it up for the tests that run after this one.
		queue.after();
		try {
			assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "内容", 0, null, "gameorder"));
			assertEquals("1501", CmgpSmsPushClient.sendMessageNew("13800000000", "内容", 0, null, "gameorder", "10658838"));
		} finally {
			queue.before();
		}
	}
}
