package com.zentezo.cmgp.smspush.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentezo.cmgp.smspush.common.POJOUtil;
import com.zentezo.cmgp.smspush.entity.SmsSendData;
import com.zentezo.cmgp.smspush.entity.SmsSendDataNew;

import org.junit.ClassRule;
import org.junit.Test;

public class CmgpSmsPushClientTest {

	@ClassRule
	public static SmsQueue queue = new SmsQueue();

	@Test
	public void sendMessageOriginalPutsDataOnQueue() throws Exception {
		assertEquals("1500", CmgpSmsPushClient.sendMessageOriginal("13800000000", "游戏平台门户首页", 0, "http://push.example/p", "gameorder"));
		SmsSendData expected = new SmsSendData();
		expected.setMsisdn("13800000000");
		expected.setContent("游戏平台门户首页");
		expected.setSendType((byte)0);
		expected.setPushUrl("http://push.example/p");
		expected.setOrigin("gameorder");
		assertEquals(POJOUtil.toString(expected), POJOUtil.toString(queue.receive(5000)));
	}

	@Test
	public void badFieldsAnswer1501AndSendNothing() throws Exception {
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("1380000", "内容", 0, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal(null, "内容", 0, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "", 0, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "内容", 2, null, "gameorder"));
		assertEquals("1501", CmgpSmsPushClient.sendMessageOriginal("13800000000", "内容", 0, null, ""));
		assertNull(queue.receive(1000));
	}

	@Test
	public void sendMessageNewCarriesSource() throws Exception {
		assertEquals("1500", CmgpSmsPushClient.sendMessageNew("13800000000", "内容", 1, null, "gameorder", "10658838"));
		SmsSendDataNew expected = new SmsSendDataNew();
		expected.setMsisdn("13800000000");
		expected.setContent("内容");
		expected.setSendType((byte)1);
		expected.setOrigin("gameorder");
		expected.setSource("10658838");
		assertEquals(POJOUtil.toString(expected), POJOUtil.toString(queue.receive(5000)));
	}
}
